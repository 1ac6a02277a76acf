/*
 * ImageSpan that centres its bitmap on the text's vertical middle instead of the baseline. getSize
 * widens the line metrics around that middle so a tall image is not clipped. draw then centres the
 * image within the line's top and bottom.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片（表情、标识）
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            // Works from the paint's own metrics. With ascent -20 and descent 5 the font height is
            // 25 and the centre is -20 + 12 = -8. A 30px image then sets ascent to -23 and descent
            // to 7.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int center = pfm.ascent + fontHeight / 2;
            fm.ascent = center - rect.height() / 2;
            // top and bottom match ascent and descent so the line reserves exactly the image's
            // height around the centre.
            fm.top = fm.ascent;
            fm.descent = center + rect.height() / 2;
            fm.bottom = fm.descent;
        }
        // The span's width is the drawable's right bound, which equals its width when bounds start
        // at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Centres within the line. With top 0, bottom 40 and an image 30 high, the offset is (40 -
        // 0 - 30) / 2 + 0 = 5.
        int transY = (bottom - top - d.getBounds().height()) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
