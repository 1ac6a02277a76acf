/*
 * Lets the user pick up to a set number of device images from a three-column grid, then returns
 * their file paths. parserIntent reads the limit. onCreate loads every image path from MediaStore,
 * newest first, into mImages, and the inner adapter toggles paths in mChosen on tap. The toolbar's
 * complete button returns mChosen as the result and finishes, even when nothing was picked.
 */
package com.evmetro.znj.photo.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册：列出手机里的图片，最多选 intent_key_max_choose_count 张，经 intent_key_choose_image_list 返回
 */
public class GalleryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.gallery_rv)
    RecyclerView mRecyclerView;

    /**
     * Defaults to 1 when the intent carries no limit; a limit of 0 or less blocks every selection.
     */
    private int mMaxCount;
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Chosen paths in tap order; this same list is returned to the caller.
     */
    private final ArrayList<String> mChosen = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gallery);
    }

    @Override
    protected void parserIntent() {
        mMaxCount = getIntent().getIntExtra("intent_key_max_choose_count", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_gallery);
        mToolbar.setRigthText(R.string.complete, R.color.color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Paths come back in the order they were chosen, with deselected ones removed.
                data.putStringArrayListExtra("intent_key_choose_image_list", mChosen);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Images are loaded before the adapter is attached, so getItemCount sees the full list at
        // first layout. The query runs on the main thread.
        loadImages();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(new GalleryAdapter());
    }

    private void loadImages() {
        // Only the DATA column, the file path, is requested, sorted by DATE_ADDED descending so
        // the newest images come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                // Column 0 is DATA because it is the only projected column.
                mImages.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading throws.
            cursor.close();
        }
    }

    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final String path = mImages.get(position);
            // The image is loaded from a file uri built from the stored path.
            holder.image.setImageURI(Uri.fromFile(new File(path)));
            // The check state is reset from mChosen on every bind, because holders are recycled
            // across positions.
            holder.check.setChecked(mChosen.contains(path));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles the path: a chosen path is removed, otherwise it is added
                    // unless the limit is already reached. E.g. with limit 3 and 3 chosen, a
                    // fourth tap only shows the toast and leaves the box unchecked.
                    if (mChosen.contains(path)) {
                        mChosen.remove(path);
                    } else if (mChosen.size() >= mMaxCount) {
                        ToastUtil.showShortToast(R.string.gallery_max_choose, mMaxCount);
                        return;
                    } else {
                        mChosen.add(path);
                    }
                    // The box is set from mChosen instead of being flipped, so it matches the list
                    // after every tap.
                    holder.check.setChecked(mChosen.contains(path));
                }
            });
        }

        @Override
        public int getItemCount() {
            // One cell per loaded image path.
            return mImages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView image;
            CheckBox check;

            ViewHolder(View itemView) {
                super(itemView);
                image = (SimpleDraweeView) itemView.findViewById(R.id.gallery_item_iv);
                check = (CheckBox) itemView.findViewById(R.id.gallery_item_cb);
            }
        }
    }
}
