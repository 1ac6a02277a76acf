/*
 * Keeps a template taken from the placeholder attribute, or else from the inflated text, and
 * setTxt fills it. A template containing % goes through String.format; any other template has the
 * arguments appended in order.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evmetro.lib.R;

/**
 * A text view whose text is a format ({@code placeholder} attribute, else the text it was
 * inflated with) filled by {@link #setTxt(Object...)}.
 */
public class PlaceHolderTextView extends AppCompatTextView {

    private String mPlaceHolder;

    public PlaceHolderTextView(Context context) {
        this(context, null);
    }

    public PlaceHolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PlaceHolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderTextView, defStyleAttr, 0);
        mPlaceHolder = a.getString(R.styleable.PlaceHolderTextView_placeholder);
        a.recycle();
        // Runs after super, so getText() already holds the inflated text.
        if (mPlaceHolder == null && getText() != null) {
            mPlaceHolder = getText().toString();
        }
    }

    public void setTxt(Object... args) {
        // Any % makes the template a format string, so it must be valid for the arguments or
        // String.format throws; e.g. "%d min" with 5 gives "5 min".
        if (!TextUtils.isEmpty(mPlaceHolder) && mPlaceHolder.contains("%")) {
            setText(String.format(mPlaceHolder, args));
            return;
        }
        // e.g. template "Total " with 3 and "x" gives "Total 3x".
        StringBuilder builder = new StringBuilder(mPlaceHolder == null ? "" : mPlaceHolder);
        for (Object arg : args) {
            builder.append(arg);
        }
        setText(builder.toString());
    }
}
