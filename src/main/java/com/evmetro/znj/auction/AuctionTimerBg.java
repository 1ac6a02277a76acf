/*
 * Paints a translucent slanted tab as the countdown background: the filled shape is the given
 * rectangle with its right edge cut at an angle. The constructor picks colour and alpha from type.
 * Type 1 and any unlisted type, including 0, get red at alpha 70. Types 2 and 3 get black at alpha
 * 30.
 */
package com.evmetro.znj.auction;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class AuctionTimerBg extends Drawable {
    private Paint paint;
    private RectF rectF;

    public AuctionTimerBg(RectF rectF, int type) {
        this.rectF = rectF;
        int bgColor = Util.resolveColor(R.color.color_e52f17_red);
        // This default alpha, and the red colour above, also apply when type matches no case.
        int alpha = 70;
        switch (type) {
            case 1: //1:拍卖倒计时
                bgColor = Util.resolveColor(R.color.color_e52f17_red);

                break;
            case 2: //2:已结束
            case 3: //3:拍卖未开始
                bgColor = Util.resolveColor(R.color.black);
                alpha = 30;
                break;
        }

        paint = new Paint();
        paint.setColor(bgColor);
        // Alpha is set after the colour, because setColor would otherwise replace it with the
        // colour's own alpha.
        paint.setAlpha(alpha);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Path path = new Path();
        path.moveTo(rectF.left, rectF.top);
        path.lineTo(rectF.right, rectF.top);
        // The bottom-right corner sits at right - bottom + 30. For a rect of 0,0,200,50 it lands
        // at x = 180, so the edge slopes 20 px inward from top to bottom.
        path.lineTo(rectF.right - rectF.bottom + 30, rectF.bottom);
        path.lineTo(rectF.left, rectF.bottom);
        path.lineTo(rectF.left, rectF.top);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int i) {
        // Replaces the alpha chosen from type in the constructor.
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the paint alpha is below 255.
        return PixelFormat.TRANSLUCENT;
    }
}
