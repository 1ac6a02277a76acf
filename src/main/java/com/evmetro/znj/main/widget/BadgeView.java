package com.evmetro.znj.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 角标：红点或数字（红底白字，一位数时为圆形）
 */
public class BadgeView extends AppCompatTextView {

    /**
     * Numbers above this are shown as "99+".
     */
    private static final int MAX_NUMBER = 99;

    public BadgeView(Context context) {
        super(context);
        init();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(Color.RED);
        // A radius larger than any side rounds both ends fully, giving a pill, or a circle when
        // width equals height.
        fill.setCornerRadius(Float.MAX_VALUE);
        setBackgroundDrawable(fill);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Three dp of horizontal padding in pixels; at density 2 this is 6 px.
        int padding = Math.round(3 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setIncludeFontPadding(false);
        // With no vertical padding and no font padding the height is about one line, so this
        // minimum width keeps a single digit round.
        setMinWidth(getLineHeight());
    }

    public void setNumber(int number) {
        // 100 shows "99+", 99 shows "99"; zero and negatives are shown as they are.
        setText(number > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(number));
    }
}
