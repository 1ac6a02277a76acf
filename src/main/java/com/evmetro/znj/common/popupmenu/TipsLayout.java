/*
 * Stacks an icon and a small red badge text in one frame: the icon fills the frame centred, and
 * the badge sits top-right, hidden at first. Setting the unread number changes only the badge
 * text. Only showOrHideTips decides whether the badge shows, and setRadius shapes it.
 */
package com.evmetro.znj.common.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 带红点/未读数角标的图标按钮
 */
public class TipsLayout extends FrameLayout {

    private final ImageView mImageView;
    private final TextView mTipsView;
    private final GradientDrawable mTipsBackground;
    private int mUnReadMsgNum;

    public TipsLayout(Context context) {
        this(context, null);
    }

    public TipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The badge background is kept in a field so that setRadius can round its corners later.
        mTipsBackground = new GradientDrawable();
        mTipsBackground.setColor(Color.RED);
        mTipsView = new TextView(context);
        mTipsView.setTextColor(Color.WHITE);
        // The size is in scaled pixels, the default unit of TextView.setTextSize.
        mTipsView.setTextSize(10);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setBackgroundDrawable(mTipsBackground);
        mTipsView.setVisibility(GONE);
        addView(mTipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
    }

    public void setImageDrawable(int resId) {
        mImageView.setImageResource(resId);
    }

    public void setUnReadMsgNum(int num) {
        mUnReadMsgNum = num;
        // Zero or a negative count clears the text but still stores the number. With the tips
        // shown, this leaves an empty red dot.
        mTipsView.setText(num > 0 ? String.valueOf(num) : null);
    }

    public int getUnReadMsgNum() {
        return mUnReadMsgNum;
    }

    public void showOrHideTips(boolean show) {
        mTipsView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A minimum width and height of twice the radius make a one-digit badge a circle. For example,
     * radius 8 gives a 16 by 16 dot, and longer numbers stretch it into a pill.
     */
    public void setRadius(int radius) {
        mTipsBackground.setCornerRadius(radius);
        mTipsView.setMinWidth(radius * 2);
        mTipsView.setMinHeight(radius * 2);
    }
}
