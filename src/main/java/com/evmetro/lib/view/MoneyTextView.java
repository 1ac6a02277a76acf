/*
 * showAmount rebuilds the whole text from mAmount and the two colors on every setter call. The
 * base color starts as the text color resolved during construction, and the symbol color starts
 * equal to it.
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.evmetro.lib.widget.textview.BabushkaText;

import java.util.Locale;

/**
 * Shows an amount of money: a smaller currency symbol, then the amount with two decimals. A
 * babushka text, so a row that holds it serves the binders that cast to either.
 */
public class MoneyTextView extends BabushkaText {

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
        // Read after super has applied the XML attributes, so a textColor from the layout becomes
        // the default for both parts. Later color changes go through setBaseColor and
        // setSymbolColor, because the spans override the view's own text color.
        mBaseColor = getCurrentTextColor();
        mSymbolColor = mBaseColor;
        // Shows the symbol followed by 0.00 until an amount is set.
        showAmount();
    }

    public void setAmount(double amount) {
        mAmount = amount;
        showAmount();
    }

    public double getAmount() {
        return mAmount;
    }

    public void setBaseColor(@ColorInt int color) {
        mBaseColor = color;
        showAmount();
    }

    public void setSymbolColor(@ColorInt int color) {
        mSymbolColor = color;
        showAmount();
    }

    private void showAmount() {
        SpannableStringBuilder builder = new SpannableStringBuilder(SYMBOL);
        builder.setSpan(new ForegroundColorSpan(mSymbolColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The symbol is drawn at 75% of the text size.
        builder.setSpan(new RelativeSizeSpan(0.75f), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        // Locale.US keeps a dot as the separator; 12.5 shows as 12.50 and 3.456 as 3.46.
        builder.append(String.format(Locale.US, "%.2f", mAmount));
        // EXCLUSIVE_EXCLUSIVE keeps each span from growing over text appended next to it, so the
        // symbol and the amount keep separate colors.
        builder.setSpan(new ForegroundColorSpan(mBaseColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Any text set from outside is replaced on the next setter call.
        setText(builder);
    }
}
