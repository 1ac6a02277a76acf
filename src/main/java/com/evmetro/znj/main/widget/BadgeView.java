package com.evmetro.znj.main.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 角标：红点或数字
 */
public class BadgeView extends AppCompatTextView {

    private static final int MAX_NUMBER = 99;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumber(int number) {
        setText(number > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(number));
    }
}
