/*
 * A vertical layout holding a multi-line EditText capped at 500 characters, with a right-aligned
 * counter below it showing how many characters remain. A text watcher updates the counter after
 * each edit and tells an optional listener whether the trimmed text is non-empty; getContentText
 * returns that trimmed text.
 */
package com.evmetro.znj.mine.order.commment;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * 带剩余字数提示的输入框
 */
public class CountDownEditText extends LinearLayout {

    /**
     * Shared by the length filter and the counter, so the count reaches 0 exactly when further
     * input is blocked.
     */
    private static final int MAX_COUNT = 500;

    private final EditText mEditText;
    private final TextView mCountView;
    private InputContentChangeListener mInputListener;

    public CountDownEditText(Context context) {
        this(context, null);
    }

    public CountDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // One padding value is used for both children.
        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
        mEditText = new EditText(context);
        // A null background removes the default EditText underline, so only the text shows.
        mEditText.setBackgroundDrawable(null);
        mEditText.setGravity(Gravity.TOP | Gravity.LEFT);
        mEditText.setMinLines(4);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // LengthFilter cuts input beyond 500 characters, pasted text included, so s.length() never
        // exceeds MAX_COUNT and the counter never goes negative.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        mEditText.setPadding(padding, padding, padding, padding);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.RIGHT);
        mCountView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        mCountView.setPadding(padding, 0, padding, padding);
        // Starts at the full 500 because the field starts empty.
        mCountView.setText(String.valueOf(MAX_COUNT));
        addView(mCountView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 typed characters show 488. Spaces count here even though they
                // are trimmed for the listener.
                mCountView.setText(String.valueOf(MAX_COUNT - s.length()));
                if (mInputListener != null) {
                    // Whitespace-only input reports false, so "   " counts as no content.
                    mInputListener.onChange(s.toString().trim().length() > 0);
                }
            }
        });
    }

    public void setHint(@StringRes int resId) {
        mEditText.setHint(resId);
    }

    public void setInputListener(InputContentChangeListener listener) {
        mInputListener = listener;
    }

    public String getContentText() {
        // Trimmed, matching the rule the listener uses.
        return mEditText.getText().toString().trim();
    }
}
