/*
 * Hosts one content view and sizes itself from the width it is given and an aspect ratio. It then
 * scrolls that content horizontally by an offset measured from its own right edge. setContent must
 * be called before a measure or layout pass, because onMeasure and onLayout use the content view
 * directly. setAspectRatio triggers a new layout.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomViewRight extends ViewGroup {

    private View mContent;
    private float aspectRatio;

    public CustomViewRight(Context context) {
        this(context, null);
    }

    public CustomViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        // Height is width divided by the ratio, so a 600px width with ratio 2.0 gives 300px; a
        // ratio of zero or below gives height 0.
        int height = aspectRatio > 0 ? (int) (width / aspectRatio) : 0;
        setMeasuredDimension(width, height);

        int contentWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, width);
        int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, (int) (width / aspectRatio));

        mContent.measure(contentWidthSpec, contentHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content fills the whole view, sized from the bounds passed in.
        mContent.layout(0, 0, r - l, b - t);
    }

    /**
     * 滚动右视图
     */
    public void scrollRightTo(int targetX, int targetY) {
        // Shifts the target x left by this view's measured width, so a targetX equal to that width
        // scrolls the content to 0.
        mContent.scrollTo(targetX - getMeasuredWidth(), targetY);
    }

    /**
     * 设置内容视图
     */
    public void setContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }

        mContent = content;

        addView(mContent);
    }

    /**
     * 设置长宽比例
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public int getRightWidth() {
        return mContent.getWidth();
    }
}
