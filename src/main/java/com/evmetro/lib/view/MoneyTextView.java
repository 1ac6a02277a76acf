package com.evmetro.lib.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Shows an amount of money: a smaller currency symbol, then the amount with two decimals.
 */
public class MoneyTextView extends AppCompatTextView {

    private static final String SYMBOL = "¥";

    private double mAmount;
    private int mBaseColor;
    private int mSymbolColor;

    public MoneyTextView(Context context) {
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBaseColor = getCurrentTextColor();
        mSymbolColor = mBaseColor;
        display();
    }

    public void setAmount(double amount) {
        mAmount = amount;
        display();
    }

    public double getAmount() {
        return mAmount;
    }

    public void setBaseColor(@ColorInt int color) {
        mBaseColor = color;
        display();
    }

    public void setSymbolColor(@ColorInt int color) {
        mSymbolColor = color;
        display();
    }

    private void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder(SYMBOL);
        builder.setSpan(new ForegroundColorSpan(mSymbolColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.75f), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        builder.append(String.format(Locale.US, "%.2f", mAmount));
        builder.setSpan(new ForegroundColorSpan(mBaseColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
