/*
 * Emoji picker panel built in code as a seven-column GridView. It shows every entry from EmojiUtil
 * plus one trailing delete cell. Taps go to an OnEmojiClickListener set by the host. The adapter
 * and the click handler both read the same emojiList, so the delete cell is always at index
 * emojiList.size().
 */
package com.evmetro.znj.community.forum.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 表情面板：点击表情插入文字，最后一格删除
 */
public class FaceFragment extends Fragment {

    /**
     * Seven icons per row; with, for example, 20 emojis the 21 cells fill three rows exactly.
     */
    private static final int COLUMNS = 7;

    /**
     * May stay null; taps are then ignored rather than failing.
     */
    private OnEmojiClickListener listener;
    /**
     * Filled in onCreateView before the adapter is attached, so FaceAdapter can rely on it being
     * set.
     */
    private List<Emoji> emojiList;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        emojiList = EmojiUtil.getEmojiList();
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(COLUMNS);
        gridView.setGravity(Gravity.CENTER);
        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setVerticalSpacing(padding);
        gridView.setAdapter(new FaceAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                // The extra last cell is the delete key. With 20 emojis, position 20 deletes and
                // positions 0 to 19 insert.
                if (position == emojiList.size()) {
                    listener.onEmojiDelete();
                } else {
                    listener.onEmojiClick(emojiList.get(position));
                }
            }
        });
        return gridView;
    }

    /**
     * Inner class so it reads the fragment's emojiList directly; the count and the delete cell
     * both depend on it.
     */
    private class FaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the delete key.
            return emojiList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The delete cell has no Emoji behind it, so it yields null.
            return position < emojiList.size() ? emojiList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as-is, and only the image is reset below, so size and
            // scale type are set once per new ImageView.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                int size = Util.getDimensionPixelSize(R.dimen.dp_30);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // Emoji cells show their own drawable; the final cell shows the delete icon.
            imageView.setImageResource(position < emojiList.size()
                    ? emojiList.get(position).getImageUri() : R.drawable.face_delete);
            return imageView;
        }
    }

    public interface OnEmojiClickListener {

        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }
}
