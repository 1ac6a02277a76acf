/*
 * An `EditText` that keeps its text in the form: `rmb` prefix followed by a number with at most
 * two decimals. It rewrites the text inside `onTextChanged` and reports the parsed value to a
 * listener in `afterTextChanged`. Each rewrite calls `setText`, which runs the watcher again; once
 * the text already fits the rules, nothing changes and the repeats stop.
 */
package com.evmetro.znj.mine.refund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * Used to format the currency input. For example, "￥0.xxx" ---> "￥0.xx"
 **/

@SuppressLint("AppCompatCustomView")
public class AmountEditText extends EditText {
    private String rmb;
    private OnAmountChangeListener listener;

    public AmountEditText(Context context) {
        this(context, null);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        rmb = Util.getString(R.string.rmb);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                onTextChaged(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every change, including the internal rewrites, so the listener
                // can receive several values for one keystroke.
                double amount = getAmount();
                if (listener != null) {
                    listener.setAmount(amount);
                }
            }
        });
    }

    /**
     * The rules run in order on the local `text`, each building on the previous rewrite. Example:
     * ".5" becomes "0.5" and then gets the `rmb` prefix. With the prefix in place, "12.345" has 3
     * digits after the dot (length − 1 − dot index), so it is cut at dot index + 3 to "12.34".
     */
    private void onTextChaged(CharSequence charSequence) {
        if (StringUtils.isEmpty(charSequence)) return;
        String text = charSequence.toString().trim();

        if (text.startsWith(".")) { //以"."开头，如".xx"
            text = "0" + text;
            setInputText(text);
        }
        // 判断小数点后只能输入两位
        if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
            text = text.subSequence(0,
                    text.indexOf(".") + 3).toString();
            setInputText(text);
        }

        if (!text.startsWith(rmb)) {
            text = rmb + text;
            setInputText(text);
        }

        // If only the prefix is left after deletion, the box is emptied; the resulting empty text
        // returns at the first check.
        if (text.equals(rmb)) {
            setText(null);
        }
    }

    /**
     * Programmatic `setText` moves the caret, so it is put back at the end to let typing continue.
     */
    private void setInputText(String text) {
        setText(text);
        // 新的文本框中的内容
        String content = getText().toString().trim();
        if (!StringUtils.isEmpty(content)) {
            setSelection(content.length());
        }
    }

    /**
     * Parses everything after the first character; empty text, or a remainder that is not a
     * number, gives 0.
     */
    public double getAmount() {
        String text = getText().toString().trim();
        if (StringUtils.isEmpty(text)) return 0;
        try {
            return Double.valueOf(text.substring(1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getString() {
        return getText().toString().trim();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    public interface OnAmountChangeListener {
        void setAmount(double amount);
    }
}
