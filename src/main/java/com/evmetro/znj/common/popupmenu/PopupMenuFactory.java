/*
 * Builds a drop-down menu in a PopupWindow around a RightPopLayout. The constructor inflates the
 * layout and sets up the window. initPopupMenus then loads item texts and icons from array
 * resources and fills the layout, and showPopupWindowMenu measures the menu and shows it under an
 * anchor. Unread state set through updateUnReadMsgNum is kept in fields and passed again on every
 * fill, so it can be set before or after initPopupMenus.
 */
package com.evmetro.znj.common.popupmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evmetro.znj.R;
import com.evmetro.znj.news.widget.RightPopLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 标题栏“更多”弹出菜单：消息、首页、分享
 */
public class PopupMenuFactory {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final RightPopLayout mPopLayout;

    private List<String> mTexts;
    private TypedArray mDrawables;
    private SimplePopupMenuItemClickListener mListener;
    private int mHasUnRead;
    private int mUnReadNum;

    private PopupMenuFactory(Context context) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_right_pop, null);
        mPopLayout = (RightPopLayout) contentView.findViewById(R.id.rigth_pop_layout);
        // The final true makes the window focusable, so it takes key events such as back while it
        // is open.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, here fully transparent, lets the outside-touchable window react
        // to touches outside it and dismiss.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Each call returns a new factory, and instances share no state.
     */
    public static PopupMenuFactory getInstatnce(Context context) {
        return new PopupMenuFactory(context);
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void initPopupMenus(int drawableArrayId, int textArrayId, SimplePopupMenuItemClickListener listener) {
        mTexts = Arrays.asList(mContext.getResources().getStringArray(textArrayId));
        // The TypedArray is kept in a field because showMenus passes it again on every
        // unread-count update.
        mDrawables = mContext.getResources().obtainTypedArray(drawableArrayId);
        mListener = listener;
        showMenus();
    }

    /**
     * 显示在 anchor 正下方，右边与 anchor 对齐，宽度取菜单项所需
     */
    public void showPopupWindowMenu(View anchor) {
        View contentView = mPopupWindow.getContentView();
        // UNSPECIFIED gives the content its natural size, which the wrap_content window needs
        // before it is first laid out.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow.setWidth(contentView.getMeasuredWidth());
        // The x offset moves the menu left so that its right edge lines up with the anchor's. For
        // example, an anchor 48px wide and a menu 200px wide give an offset of -152.
        mPopupWindow.showAsDropDown(anchor, anchor.getWidth() - contentView.getMeasuredWidth(), 0);
    }

    /**
     * 消息菜单项的未读数
     */
    public void updateUnReadMsgNum(boolean show, int num) {
        // When show is false the count is forced to 0 whatever num is, so a hidden badge never
        // keeps an old number.
        mHasUnRead = show ? 1 : 0;
        mUnReadNum = show ? num : 0;
        showMenus();
    }

    private void showMenus() {
        // Until initPopupMenus runs there are no items, so unread updates only store their values.
        if (mTexts == null) {
            return;
        }
        mPopLayout.showContent(mTexts, mDrawables, mHasUnRead, mUnReadNum, mListener);
    }
}
