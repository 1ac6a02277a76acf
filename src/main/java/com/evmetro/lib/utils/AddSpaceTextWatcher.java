/*
 * Formats an EditText as the user types by removing all spaces and then inserting new ones at
 * fixed positions. A length filter is applied when the watcher is created. afterTextChanged
 * rewrites the text only when formatting actually changes it, and moves the cursor by the change
 * in length.
 */
package com.evmetro.lib.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时按类型插入空格，如手机号 "138 1234 5678"
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        mobilePhoneNumberType
    }

    private final EditText mEditText;
    private SpaceType mSpaceType = SpaceType.mobilePhoneNumberType;
    private boolean mFormatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        mEditText = editText;
        // Replaces any filters already on the view. maxLength counts the inserted spaces too.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mEditText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        mSpaceType = spaceType;
        // Setting the text again fires afterTextChanged, so the current content is reformatted for
        // the new type.
        mEditText.setText(mEditText.getText());
        mEditText.setSelection(mEditText.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before digit index 3 and index 7: 13812345678 becomes 138 1234 5678.
            if (mSpaceType == SpaceType.mobilePhoneNumberType && (i == 3 || i == 7)) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            // Stops the replace below from triggering another round of formatting inside
            // afterTextChanged.
            mFormatting = true;
            int selection = mEditText.getSelectionEnd();
            int oldLength = s.length();
            s.replace(0, s.length(), formatted);
            // For example, with the cursor at 4 in 1381, the text becomes 138 1 and grows by one,
            // so the cursor moves to 5. The result is clamped to the bounds of the text.
            int newSelection = Math.max(0, Math.min(s.length(), selection + s.length() - oldLength));
            mEditText.setSelection(newSelection);
            mFormatting = false;
        }
    }
}
