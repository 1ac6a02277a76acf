/*
 * A text view that draws a line through its text; it is used for original prices, which get a
 * currency prefix. Strike-through is applied when the view is built, and setStrikeThru can switch
 * it on or off later.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 带有线的textview
 *
 */

@SuppressLint("AppCompatCustomView")
public class StrikeThruTextView extends TextView {
    /**
     * Read from the isStrikeThru attribute only in the three-argument constructor, where it
     * defaults to true; the other two constructors always strike through.
     */
    private boolean isStrikeThru;

    public StrikeThruTextView(Context context) {
        super(context);
        initPaint();
    }

    public StrikeThruTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StrikeThruTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrikeThruTextView, defStyleAttr, 0);
        try {
            isStrikeThru = ta.getBoolean(R.styleable.StrikeThruTextView_isStrikeThru, true);
        } finally {
            ta.recycle();
        }
        if (isStrikeThru) initPaint();
    }

    /**
     * setFlags replaces every paint flag instead of adding one, so anti-aliasing has to be
     * switched back on straight after.
     */
    private void initPaint() {
        TextPaint paint = getPaint();
        paint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
    }

    /**
     * Puts the rmb string resource in front of the price as formatted by Tool.getString.
     */
    public void setDefaultSymbolTexet(double price) {
        setText(Util.getString(R.string.rmb) + Tool.getString(price));
    }

    /**
     * Turning strike-through off sets the flags to 0, which also drops anti-aliasing.
     * postInvalidate asks for a redraw and may be called off the UI thread.
     */
    public void setStrikeThru(boolean strikeThru) {
        isStrikeThru = strikeThru;
        if (isStrikeThru) {
            initPaint();
        } else {
            getPaint().setFlags(0);
        }
        postInvalidate();
    }
}
