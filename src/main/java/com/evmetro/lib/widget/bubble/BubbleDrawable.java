/*
 * Draws a filled speech-bubble shape: a rounded body plus a triangle on one side, in a single path
 * with one paint. Builder gathers sizes, colour and arrow placement, and build() passes them to
 * final fields. Each draw takes either the fixed rect or the current bounds, shrinks the body by
 * the arrow's depth on the arrow side, and adds the arrow triangle with its tip on the outer edge.
 */
package com.evmetro.lib.widget.bubble;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle with a triangular arrow on one side, filled with a color.
 */
public class BubbleDrawable extends Drawable {

    public enum BubbleType {
        COLOR
    }

    public enum ArrowLocation {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /**
     * Optional fixed area; when it is null, draw follows getBounds and the intrinsic size is -1,
     * which Drawable treats as none. The builder's RectF object itself is held, so changes to it
     * show on the next draw.
     */
    private final RectF mRect;
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * mArrowWidth is the depth a LEFT or RIGHT arrow takes from the body, and mArrowHeight is the
     * depth for TOP or BOTTOM.
     */
    private final float mArrowWidth;
    private final float mAngle;
    private final float mArrowHeight;
    /**
     * Offset of the arrow's base from the body's left edge (TOP/BOTTOM) or top edge (LEFT/RIGHT);
     * it is ignored when mArrowCenter is set.
     */
    private final float mArrowPosition;
    private final boolean mArrowCenter;
    private final ArrowLocation mArrowLocation;

    private BubbleDrawable(Builder builder) {
        this.mRect = builder.mRect;
        this.mAngle = builder.mAngle;
        this.mArrowHeight = builder.mArrowHeight;
        this.mArrowWidth = builder.mArrowWidth;
        this.mArrowPosition = builder.mArrowPosition;
        this.mArrowCenter = builder.arrowCenter;
        this.mArrowLocation = builder.mArrowLocation;
        mPaint.setColor(builder.bubbleColor);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = mRect != null ? mRect : new RectF(getBounds());
        RectF body = new RectF(rect);
        // BOTTOM and any other value share the default branch, which shrinks the body from the
        // bottom.
        switch (mArrowLocation) {
            case LEFT:
                body.left += mArrowWidth;
                break;
            case RIGHT:
                body.right -= mArrowWidth;
                break;
            case TOP:
                body.top += mArrowHeight;
                break;
            case BOTTOM:
            default:
                body.bottom -= mArrowHeight;
                break;
        }
        mPath.reset();
        // mAngle is the corner radius on both axes.
        mPath.addRoundRect(body, mAngle, mAngle, Path.Direction.CW);

        boolean horizontal = mArrowLocation == ArrowLocation.TOP || mArrowLocation == ArrowLocation.BOTTOM;
        // the arrow's base: along the side for TOP/BOTTOM it is mArrowWidth wide, for LEFT/RIGHT mArrowHeight tall
        float base = horizontal ? mArrowWidth : mArrowHeight;
        // Centring puts the base in the middle of the body's side. Example: LEFT, bounds 100x50,
        // arrow width 10, height 20. The body runs over x 10..100, the base is 20 and start is (50
        // - 20) / 2 = 15, so the triangle is (10,15), (0,25), (10,35).
        float start = mArrowCenter
                ? (horizontal ? (body.width() - base) / 2 : (body.height() - base) / 2)
                : mArrowPosition;
        Path arrow = new Path();
        switch (mArrowLocation) {
            case LEFT:
                arrow.moveTo(body.left, body.top + start);
                // The tip sits on the outer rect's edge, halfway along the base.
                arrow.lineTo(rect.left, body.top + start + base / 2);
                arrow.lineTo(body.left, body.top + start + base);
                break;
            case RIGHT:
                arrow.moveTo(body.right, body.top + start);
                arrow.lineTo(rect.right, body.top + start + base / 2);
                arrow.lineTo(body.right, body.top + start + base);
                break;
            case TOP:
                arrow.moveTo(body.left + start, body.top);
                arrow.lineTo(body.left + start + base / 2, rect.top);
                arrow.lineTo(body.left + start + base, body.top);
                break;
            case BOTTOM:
            default:
                arrow.moveTo(body.left + start, body.bottom);
                arrow.lineTo(body.left + start + base / 2, rect.bottom);
                arrow.lineTo(body.left + start + base, body.bottom);
                break;
        }
        arrow.close();
        // Body and arrow go into one path so that a single drawPath fills both.
        mPath.addPath(arrow);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mRect == null ? -1 : (int) mRect.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return mRect == null ? -1 : (int) mRect.height();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners and the space around the arrow stay unpainted, and the
        // colour may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private RectF mRect;
        private float mArrowWidth;
        private float mAngle;
        private float mArrowHeight;
        private float mArrowPosition;
        private int bubbleColor;
        private BubbleType bubbleType = BubbleType.COLOR;
        /**
         * Defaults: arrow on the left, uncentred at offset 0, all sizes 0, and colour 0, which is
         * fully transparent.
         */
        private ArrowLocation mArrowLocation = ArrowLocation.LEFT;
        private boolean arrowCenter;

        public Builder rect(RectF rect) {
            this.mRect = rect;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.mArrowWidth = arrowWidth;
            return this;
        }

        public Builder angle(float angle) {
            this.mAngle = angle;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.mArrowHeight = arrowHeight;
            return this;
        }

        public Builder arrowPosition(float arrowPosition) {
            this.mArrowPosition = arrowPosition;
            return this;
        }

        public Builder bubbleColor(int bubbleColor) {
            this.bubbleColor = bubbleColor;
            return this;
        }

        public Builder arrowLocation(ArrowLocation arrowLocation) {
            this.mArrowLocation = arrowLocation;
            return this;
        }

        public Builder bubbleType(BubbleType bubbleType) {
            this.bubbleType = bubbleType;
            return this;
        }

        public Builder arrowCenter(boolean arrowCenter) {
            this.arrowCenter = arrowCenter;
            return this;
        }

        public BubbleDrawable build() {
            return new BubbleDrawable(this);
        }
    }
}
