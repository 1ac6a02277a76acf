/*
 * Rounds a bitmap's corners. It draws a rounded-rectangle mask on a new ARGB bitmap of the same
 * size, then draws the source with SRC_IN, which keeps source pixels only where the mask is
 * opaque.
 */
package com.evmetro.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 位图圆角：corners 为 1 时只有左侧两个角为圆角，其余为四角
 */
public class BitmapFillet {

    public static final int ALL = 0;
    public static final int LEFT = 1;

    public Bitmap fillet(Bitmap bitmap, int roundPx, int corners) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, roundPx, roundPx, paint);
        if (corners == LEFT) {
            // With LEFT, a plain rectangle over the right half fills in the right corners and
            // makes them square.
            canvas.drawRect(new RectF(width / 2f, 0, width, height), paint);
        }
        // Set after the mask is drawn, so only the source bitmap is clipped to the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
