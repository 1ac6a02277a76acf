/*
 * Is a TextView that repaints its own background as an AuctionTimerBg sized to the view and styled
 * by the current type. Callers should set the type together with the text, since the background is
 * rebuilt from the type on each draw.
 */
package com.evmetro.znj.auction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.lib.utils.ViewUtils;

@SuppressLint("AppCompatCustomView")
public class AuctionTimerTextView extends TextView {
    /**
     * Defaults to 0, which AuctionTimerBg draws in its red fallback style.
     */
    private int type;

    public AuctionTimerTextView(Context context) {
        super(context);
    }

    public AuctionTimerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Built from the current width and height at draw time, so the slant follows the view's
        // real size after layout.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        ViewUtils.setBackgroundDrawable(this, new AuctionTimerBg(rect, type));
    }
}
