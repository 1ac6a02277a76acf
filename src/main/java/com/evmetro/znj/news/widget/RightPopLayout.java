/*
 * Fills a vertical container with popup rows, each inflated from one item layout with an icon, a
 * badge, a label and a separator line. There are two ways to fill it: parallel lists of names and
 * icon resources with badge counts, or a list of MenuInfo entries. Every row is tagged with its
 * position and given the caller's single click listener, so the listener reads the tag to tell
 * which row was tapped. The container is bound in onFinishInflate, so showContent can only work
 * after the layout has been inflated. setShowFlag must be called before showContent to take
 * effect.
 */
package com.evmetro.znj.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;

import java.util.List;

public class RightPopLayout extends LinearLayout{

    @BindView(R.id.pop_content_ll)
    LinearLayout contentView;

    private LayoutInflater mLayoutInflater;
    /**
     * When true, the name-list variant of showContent requires a drawable array of matching length
     * and shows icons; when false, icons are hidden and the array is not checked.
     */
    private boolean showIcon=true;

    public RightPopLayout(Context context) {
        this(context, null);
    }

    public RightPopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setShowFlag(boolean showIcon){
        this.showIcon=showIcon;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds contentView from this view's own inflated children; showContent depends on this
        // having run, since contentView is null before it.
        ButterKnife.bind(this,this);
        initView();
    }

    private void initView() {
    }

    ///二级列表（footNumFlag为false时不显示最后一项）
    public void showContent(List<String> namesList, TypedArray drawableList, int unPointMaxNum, int unReadMsgList,boolean footNumFlag, OnClickListener listener) {
        // Clears the old rows first, so repeated calls replace the list rather than append to it;
        // an empty or null name list leaves the popup empty.
        contentView.removeAllViews();
        if (ListUtils.isEmpty(namesList)){
            return;
        }
        // With icons on, a missing or mismatched icon array yields no rows at all: for example 4
        // names with 3 drawables returns right after clearing.
        if (showIcon && (drawableList == null || drawableList.length() != namesList.size())) {
            return;
        }
        // With footNumFlag false the last name is skipped: for 5 names, only rows 0 to 3 are
        // built.
        int footlen=namesList.size();
        if (!footNumFlag){
            footlen=footlen-1;
        }
        for (int i = 0; i < footlen; i++) {
            View view = mLayoutInflater.inflate(R.layout.layout_right_pop_item, null);
            View lin = view.findViewById(R.id.pop_item_ll);
            ImageView img = (ImageView) view.findViewById(R.id.pop_item_img_iv);
            BadgeView dot = (BadgeView) view.findViewById(R.id.pop_item_point_iv);
            TextView txt = (TextView) view.findViewById(R.id.pop_item_text_tv);
            View line = (View) view.findViewById(R.id.pop_item_line);
            // The badge is set from the row index together with the two count arguments;
            // BadgeViewUtil decides what is shown.
            BadgeViewUtil.setBadgeNumber(dot,i,unPointMaxNum,unReadMsgList);
            txt.setText(namesList.get(i));
            // The separator line is hidden only on the row whose index is the last position of
            // namesList.
            line.setVisibility(i<namesList.size()-1?View.VISIBLE:View.GONE);
            // The tag and listener go on the inner pop_item_ll view, not the inflated root, so the
            // listener receives that view and its Integer tag.
            lin.setTag(i);
            lin.setOnClickListener(listener);
            img.setVisibility(View.VISIBLE);
            if (showIcon){
                // getResourceId falls back to ic_pop_message when the array entry at this index is
                // not a resource.
                img.setImageResource(drawableList.getResourceId(i, R.drawable.ic_pop_message));
            } else {
                img.setVisibility(View.GONE);
            }
            contentView.addView(view);
        }
    }

    ///二级列表（显示全部条目）
    public void showContent(List<String> namesList, TypedArray drawableList, int unPointNum, int unReadMsgList, OnClickListener listener) {
        showContent(namesList,drawableList,unPointNum,unReadMsgList,true,listener);
    }

    ///菜单列表
    public void showContent(List<MenuInfo> menuInfoList, OnClickListener listener) {
        contentView.removeAllViews();
        for (int i = 0; i < menuInfoList.size(); i++) {
            MenuInfo info=menuInfoList.get(i);
            // Menu rows ignore showIcon and always set an icon; the separator is hidden on the
            // last entry only.
            View view=inflateView(info.getMenuName(),info.getDrawableId(), info.getUnReadMsgNum(), i < menuInfoList.size() - 1);
            // Here the tag and listener are set on the inflated root view, unlike the name-list
            // variant.
            view.setTag(i);
            view.setOnClickListener(listener);
            contentView.addView(view);
        }
    }

    private View inflateView(String title,int drawable, int unReadMsgNum, boolean lineVisible) {
        View v = mLayoutInflater.inflate(R.layout.layout_right_pop_item, null);
        ImageView img = (ImageView) v.findViewById(R.id.pop_item_img_iv);
        BadgeView dot = (BadgeView) v.findViewById(R.id.pop_item_point_iv);
        TextView txt = (TextView) v.findViewById(R.id.pop_item_text_tv);
        View line = (View) v.findViewById(R.id.pop_item_line);
        txt.setText(title);
        img.setImageResource(drawable);
        // The badge is visible only for a positive count, so zero or negative counts hide it.
        dot.setVisibility(unReadMsgNum > 0 ? View.VISIBLE : View.GONE);
        dot.setNumber(unReadMsgNum);
        line.setVisibility(lineVisible ? View.VISIBLE : View.GONE);
        return v;
    }

}
