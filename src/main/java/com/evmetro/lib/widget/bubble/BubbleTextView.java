/*
 * Shows BabushkaText text on a bubble-shaped background with an arrow along its top edge. The
 * arrow sizes are fixed in dp and turned into pixels once, in the constructor. Each time the view
 * gets a real size, a new BubbleDrawable is built to cover the whole view and set as its
 * background.
 */
package com.evmetro.lib.widget.bubble;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.evmetro.lib.widget.textview.BabushkaText;

/**
 * A {@link BabushkaText} on a bubble whose arrow points up from its top left.
 */
public class BubbleTextView extends BabushkaText {

    /**
     * Arrow and corner sizes in pixels. The constructor sets them from dp values scaled by the
     * screen density, and the drawable builder reads them on each size change.
     */
    private final float mArrowWidth;
    private final float mArrowHeight;
    private final float mArrowPosition;
    private final float mAngle;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mArrowWidth = 12 * density;
        mArrowHeight = 6 * density;
        mArrowPosition = 16 * density;
        mAngle = 3 * density;
        // Adds the arrow's height to the top padding so the text starts below the arrow and not
        // under it. The cast drops the fraction: at density 1.5 the arrow is 9.0 px and adds 9 px.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) mArrowHeight, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would give an empty rect, so no background is built until the
        // view has been laid out with a real size.
        if (w > 0 && h > 0) {
            // The drawable is rebuilt on every size change because its rect is fixed at the view's
            // current width and height.
            setBackgroundDrawable(new BubbleDrawable.Builder()
                    .rect(new RectF(0, 0, w, h))
                    .arrowWidth(mArrowWidth)
                    .arrowHeight(mArrowHeight)
                    .arrowPosition(mArrowPosition)
                    .angle(mAngle)
                    .arrowLocation(BubbleDrawable.ArrowLocation.TOP)
                    .bubbleType(BubbleDrawable.BubbleType.COLOR)
                    .bubbleColor(0xFFF5F5F5)
                    .build());
        }
    }
}
