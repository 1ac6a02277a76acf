/*
 * Sizes itself from a video's dimensions through MeasureHelper, then measures each child against
 * the incoming specs and places the children as one vertical stack, centred both ways.
 * setVideoSize passes positive sizes to the helper and requests a new layout, which runs onMeasure
 * and then onLayout. The LayoutParams subclass and the params overrides give every child
 * MarginLayoutParams, so the casts in measuring and layout hold.
 */
package com.lorverio.lib.ijkplayer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AspectRatioLayout extends ViewGroup {

    /**
     * Created with this view and used to compute this layout's own measured size from the video
     * size.
     */
    private MeasureHelper mMeasureHelper = new MeasureHelper(this);

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public AspectRatioLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getVisibility() == View.GONE) {
            return;
        }

        // The layout's own size comes from the helper after it has seen the same specs; the
        // children below are still measured against the original parent specs, not against that
        // result.
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View childView = getChildAt(childIndex);
            measureContentView(childView, widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    private void measureContentView(View childView, int widthMeasureSpec, int heightMeasureSpec) {

        final MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

        // Padding and margins are taken off the available space, and lp.width and lp.height (for
        // example MATCH_PARENT) set the mode of each child spec.
        final int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin,
                lp.width);
        final int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin,
                lp.height);

        childView.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (getVisibility() == View.GONE) {
            return;
        }

        final int childWidth = r - l;
        final int childHeight = b - t;

        // 计算所有子View（含外边距）的总高度，用于垂直居中
        int totalHeight = 0;
        final int childCount = getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {

            final View childView = getChildAt(childIndex);
            final MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            totalHeight += lp.topMargin + lp.bottomMargin + childView.getMeasuredHeight();
        }

        // Example: a height of 1000 and two children of 300 and 200, each with top and bottom
        // margins of 10, give a total of 540 and a start of 230. The first child spans 240 to 540
        // and the second 560 to 760, which leaves 230 below. Children taller than the layout make
        // the start negative, so the block overflows equally at top and bottom.
        int topOffset = (childHeight - totalHeight) / 2;
        for (int childIndex = 0; childIndex < childCount; childIndex++) {

            final View childView = getChildAt(childIndex);
            final MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

            // Centred within the full width; the left and right margins and the padding are not
            // used here.
            final int leftOffset = (childWidth - childView.getMeasuredWidth()) / 2;
            topOffset += lp.topMargin;
            childView.layout(leftOffset, topOffset, leftOffset + childView.getMeasuredWidth(), topOffset + childView.getMeasuredHeight());
            topOffset += childView.getMeasuredHeight() + lp.bottomMargin;
        }
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, so the previous video size stays in effect.
        if (videoWidth <= 0 || videoHeight <= 0)
            return;

        mMeasureHelper.setVideoSize(videoWidth, videoHeight);

        requestLayout();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {

        // Rejecting other params makes addView convert them through
        // generateLayoutParams(ViewGroup.LayoutParams), so every child ends up with margin-aware
        // params.
        return p != null && p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {

        // FILL_PARENT is the older name of MATCH_PARENT: a child added without params fills the
        // available space minus padding and margins.
        return new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {

        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {

        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
