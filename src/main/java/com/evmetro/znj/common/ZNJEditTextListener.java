/*
 * Watches a fixed set of input fields with one TextWatcher. After any of them changes, it checks
 * whether every field has non-blank text and reports that to onTextChanged. When all fields are
 * filled, it also calls onEditTextInput.
 */
package com.evmetro.znj.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

/**
 * 监听一组输入框的输入变化
 */
public class ZNJEditTextListener implements TextWatcher {

    public interface ZNJWatcher {
        /**
         * 所有输入框都有内容
         */
        void onEditTextInput(List<EditText> inputs);

        /**
         * 输入变化，isTextNoEmpty 为所有输入框都有内容
         */
        void onTextChanged(List<EditText> inputs, boolean isTextNoEmpty);
    }

    private final ZNJWatcher mWatcher;
    private final List<EditText> mInputs;

    public ZNJEditTextListener(ZNJWatcher watcher, EditText... inputs) {
        mWatcher = watcher;
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        mInputs = Arrays.asList(inputs);
        for (EditText input : inputs) {
            // Registers this watcher on each field. Passing the same field twice registers it
            // twice, so its callbacks fire twice.
            input.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isTextNoEmpty = true;
        for (EditText input : mInputs) {
            // trim makes whitespace-only text count as empty, so "  " fails. The loop stops at the
            // first empty field.
            if (input.getText().toString().trim().length() == 0) {
                isTextNoEmpty = false;
                break;
            }
        }
        // onTextChanged fires on every edit, and onEditTextInput follows only when every field is
        // filled, so with all fields filled both fire on each edit.
        mWatcher.onTextChanged(mInputs, isTextNoEmpty);
        if (isTextNoEmpty) {
            mWatcher.onEditTextInput(mInputs);
        }
    }
}
