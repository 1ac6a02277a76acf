/*
 * Pop-up list of text choices built from a string array picked by type. The current choice is
 * shown in red and every other one in white. Each row is tagged with its index; a tap dismisses
 * the window and reports that index to the callback. The constructor must build the rows before
 * binding listeners, since bindLisener walks the rows initViews created.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * 帖子详情的下拉选择：评论排序（type 1）、帖子类型（type 0）、节目帖推荐（type 2）
 */
public class ForumSelectLayout extends MyPopupWindow {

    private LinearLayout mContainer;
    /**
     * Index of the highlighted row. A value matching no index, such as -1, leaves every row white.
     */
    private final int selected;
    private final int type;
    private final CallBack callBack;

    /**
     * @param selected 当前选中的项，-1 表示不标出
     */
    public ForumSelectLayout(Context context, int selected, int type, CallBack callBack) {
        // Order matters: fields are set before initViews reads selected and type, and bindLisener
        // needs the rows already added.
        super(context, R.layout.layout_forum_select);
        this.selected = selected;
        this.type = type;
        this.callBack = callBack;
        initPopupWindowWrap();
        initViews();
        bindLisener();
    }

    /**
     * type 1 gives the comment sort list and type 2 the radio recommend list. Any other value,
     * including 0, falls back to the post recommend list.
     */
    private int getItemsId() {
        switch (type) {
            case 1:
                return R.array.forum_sort_array;
            case 2:
                return R.array.forum_radio_recommend_array;
            default:
                return R.array.forum_recommend_array;
        }
    }

    @Override
    public void initViews() {
        mContainer = (LinearLayout) view.findViewById(R.id.ll_forum_select);
        // Clears the container first so rebuilding does not duplicate rows.
        mContainer.removeAllViews();
        String[] items = mContext.getResources().getStringArray(getItemsId());
        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(mContext);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setTextColor(Util.resolveColor(i == selected ? R.color.color_e52f17_red : R.color.white));
            // The tag stores the array index, which the click handler reports back as the chosen
            // position.
            item.setTag(i);
            mContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void bindLisener() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is dismissed before the callback runs, so a callback that opens
                    // something new is not covered by this pop-up.
                    onDismiss();
                    if (callBack != null) {
                        // The tag is always an Integer set in initViews, so the cast holds for
                        // every row.
                        callBack.click((Integer) v.getTag());
                    }
                }
            });
        }
    }

    public interface CallBack {
        void click(int position);
    }
}
