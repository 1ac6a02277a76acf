/*
 * Shows an image under a translucent dark layer that covers a screen-sized view, with
 * rounded-rectangle holes cut through both the layer and the image. Callers pass hole rectangles
 * to setHoles, which can be built with makeRectCenterWith, and each redraw fills the canvas and
 * then clears each hole.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;

import java.util.List;

public class OverlayWithTransparentHoleImageView extends ImageView {

    /**
     * One hole: rectangle edges in view pixels plus a corner radius used on both axes.
     */
    public static class RoundRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
        private float radius;

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        /**
         * Returns a new RectF on each call.
         */
        public RectF getRect() {
            return new RectF(left, top, right, bottom);
        }

        public void setRect(@NonNull Rect rect) {
            this.left = rect.left;
            this.top = rect.top;
            this.right = rect.right;
            this.bottom = rect.bottom;
        }
    }

    private Paint mPaint;
    private List<RoundRect> mHoles;

    public OverlayWithTransparentHoleImageView(Context context) {
        this(context, null);
    }

    public OverlayWithTransparentHoleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayWithTransparentHoleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A software layer gives the view its own bitmap, so the CLEAR mode below erases to
        // transparent pixels and shows what lies under the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures to the full screen size, ignoring the parent's specs.
        setMeasuredDimension(DensityUtils.getScreenWidthPixel(getContext()),DensityUtils.getScreenHeightPixel(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no holes the dark layer is not drawn at all, only the image.
        if (ListUtils.isEmpty(mHoles)) {
            return;
        }

        // The transfer mode is reset because the hole loop leaves CLEAR set on the shared paint.
        mPaint.setXfermode(null);
        mPaint.setColor(0xCC000000);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(mPaint);

        for (int i = 0; i < mHoles.size(); i++){
            RoundRect hole = mHoles.get(i);
            // CLEAR wipes every pixel under the rounded shape, the image included.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRoundRect(hole.getRect(),hole.getRadius(),hole.getRadius(), mPaint);
        }
    }

    public void setHoles(List<RoundRect> holes) {
        this.mHoles = holes;
        invalidate();
    }

    /**
     * Builds a width by height rect centered on holeRect's center: center (200, 500) with size 101
     * by 60 gives 150 to 250 by 470 to 530, so odd sizes lose one pixel to integer halving.
     */
    public static Rect makeRectCenterWith(@NonNull Context context, @NonNull Rect holeRect, int width, int height) {
        Rect rect = new Rect();
        int centerX = holeRect.centerX();
        int centerY = holeRect.centerY();

        // Below KitKat the center moves up by the status bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            centerY -= BarUtils.getStatusBarHeight(context);
        }

        int halfW = width / 2;
        int halfH = height / 2;

        rect.set(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
        return rect;
    }


}
