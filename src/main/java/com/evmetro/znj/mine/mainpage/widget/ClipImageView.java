/*
 * Fresco drawee view that accepts only the MATRIX scale type and, on every size change, builds a
 * matrix so the drawable covers the padded area. If the image is taller than the area in
 * proportion, it is scaled to the width and pinned to the top, so the bottom overflows. Otherwise
 * it is scaled to the height and centred horizontally, so both sides overflow equally.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ClipImageView extends SimpleDraweeView {

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Goes through the override below, which is why only MATRIX may be passed here.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Any other type would make the matrix set in onSizeChanged have no effect, so it is
        // rejected outright.
        if(scaleType!=ScaleType.MATRIX){
            throw new IllegalArgumentException("This ImageView only supports Matrix scale type.");
        }
        super.setScaleType(scaleType);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable img = getDrawable();
        // With no drawable there is nothing to scale, and the matrix is only rebuilt on the next
        // size change.
        if(img==null){
            return;
        }
        Matrix scaleMatrix = new Matrix();
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        int imageWidth = img.getIntrinsicWidth();
        int imageHeight = img.getIntrinsicHeight();
        float scale;
        float dx;
        // Cross-multiplied aspect comparison. View 100x100 with image 200x400: 40000 > 20000, so
        // scale = 0.5 and the image is 100x200, with its top half shown. Image 400x200: 20000 is
        // not > 40000, so scale = 0.5 and dx = (100 - 200) * 0.5 = -50.
        if(imageHeight*width>height*imageWidth){
            scale = (float) width / (float) imageWidth;
            dx = 0;
        } else {
            scale = (float) height / (float) imageHeight;
            dx = (width - imageWidth*scale)*0.5f;
        }
        scaleMatrix.setScale(scale, scale);
        // The vertical offset is always 0, so the top edge of the image stays aligned with the top
        // of the area.
        scaleMatrix.postTranslate(dx, 0);
        setImageMatrix(scaleMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
