/*
 * A custom title bar that inflates its layout into itself and keeps its child views. It offers
 * setters for the title, the left icon, the right icons and text, the cart count badge, the
 * message badges, the background and the divider. A back click first asks an optional
 * OnBackListener and otherwise calls the hosting Activity's onBackPressed. The right-side views
 * become visible only when a setter configures them.
 */
package com.evmetro.znj.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;

/**
 * 页面标题栏：返回、标题、右侧图标或文字、购物车数量、消息角标
 */
public class ToolbarActionbar extends RelativeLayout {

    /**
     * Lets a screen take over the back icon; returning false lets the default back handling run.
     */
    public interface OnBackListener {
        /**
         * @return true 表示已处理返回
         */
        boolean onBackPressed(View v);
    }

    private ImageView mLeftView;
    private TextView mTitleView;
    private ImageView mRightView;
    private ImageView mRightView2;
    private TextView mRightTextView;
    private BadgeView mCartNumView;
    private BadgeView mMessagePointView;
    private BadgeView mMessageNumView;
    private View mDivider;

    private OnBackListener mOnBackListener;

    public ToolbarActionbar(Context context) {
        this(context, null);
    }

    public ToolbarActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's views under this RelativeLayout, so the lookups
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_actionbar, this, true);
        mLeftView = (ImageView) findViewById(R.id.toolbar_left);
        mTitleView = (TextView) findViewById(R.id.toolbar_title);
        mRightView = (ImageView) findViewById(R.id.toolbar_right);
        mRightView2 = (ImageView) findViewById(R.id.toolbar_right2);
        mRightTextView = (TextView) findViewById(R.id.toolbar_right_text);
        mCartNumView = (BadgeView) findViewById(R.id.toolbar_cart_num);
        mMessagePointView = (BadgeView) findViewById(R.id.toolbar_message_point);
        mMessageNumView = (BadgeView) findViewById(R.id.toolbar_message_num);
        mDivider = findViewById(R.id.toolbar_divider);
        // The back arrow is the default icon. setLefDrawable changes only the icon, not the click
        // behaviour.
        mLeftView.setImageResource(R.drawable.ic_toolbar_back);
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that returns true consumes the click; false, or no listener at all,
                // falls through to the default.
                if (mOnBackListener != null && mOnBackListener.onBackPressed(v)) {
                    return;
                }
                // When the view's context is not an Activity, for example a wrapping themed
                // context, the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * colorResId is a color resource id, resolved through ContextCompat, not a color value.
     */
    public void setTitle(int resId, int colorResId) {
        mTitleView.setText(resId);
        mTitleView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setOnBackListener(OnBackListener listener) {
        mOnBackListener = listener;
    }

    /**
     * GONE, not INVISIBLE, so the icon's space is removed from the layout.
     */
    public void setBackVisibility(boolean visible) {
        mLeftView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLefDrawable(int resId) {
        mLeftView.setImageResource(resId);
    }

    /**
     * Makes the right text visible and sets its label, color and listener; nothing in this class
     * hides it again.
     */
    public void setRigthText(int textResId, int colorResId, OnClickListener listener) {
        mRightTextView.setVisibility(VISIBLE);
        mRightTextView.setText(textResId);
        mRightTextView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        mRightTextView.setOnClickListener(listener);
    }

    /**
     * Gives callers the view itself for changes these setters do not cover.
     */
    public TextView getRightText() {
        return mRightTextView;
    }

    /**
     * Showing the icon is a side effect here; setRightImgVisibility can hide it again.
     */
    public void setUpRigthIcon(int resId, OnClickListener listener) {
        mRightView.setVisibility(VISIBLE);
        mRightView.setImageResource(resId);
        mRightView.setOnClickListener(listener);
    }

    /**
     * The second right icon also becomes visible, and this class has no method to hide it.
     */
    public void setUpRightIcon2(int resId, OnClickListener listener) {
        mRightView2.setVisibility(VISIBLE);
        mRightView2.setImageResource(resId);
        mRightView2.setOnClickListener(listener);
    }

    public void setRightImgVisibility(boolean visible) {
        mRightView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Zero or a negative number hides the badge, but the value is still passed to setNumber.
     */
    public void setCartNum(int num) {
        mCartNumView.setVisibility(num > 0 ? VISIBLE : GONE);
        mCartNumView.setNumber(num);
    }

    /**
     * Passes both badges and both counts to BadgeViewUtil.setBadgeNumber, which sets their state.
     */
    public void showMessagePoint(int hasNotRead, int notReadNum) {
        BadgeViewUtil.setBadgeNumber(mMessagePointView, mMessageNumView, hasNotRead, notReadNum);
    }

    /**
     * Takes a color resource id and resolves it before applying it.
     */
    public void setActionBarBg(int colorResId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * This class has no method to show the divider again.
     */
    public void hideDivider() {
        mDivider.setVisibility(GONE);
    }
}
