/*
 * Connects the soft keyboard to a PasswordView. The keyboard's editable, batch edits, committed
 * text and deletions all go to that view. Only digit characters are passed on.
 */
package com.evmetro.znj.mine.settings.widget;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;

/**
 * 把输入法的输入交给 PasswordView
 */
public class PasswordViewInputConnection extends BaseInputConnection {

    private final PasswordView mPasswordView;

    public PasswordViewInputConnection(PasswordView passwordView) {
        // Passing false marks this as not a full editor.
        super(passwordView, false);
        mPasswordView = passwordView;
    }

    @Override
    public Editable getEditable() {
        // Hands the keyboard the view's own text, so both work on the same content.
        return mPasswordView.getEditableText();
    }

    @Override
    public boolean beginBatchEdit() {
        mPasswordView.beginBatchEdit();
        return true;
    }

    @Override
    public boolean endBatchEdit() {
        mPasswordView.endBatchEdit();
        return true;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Each committed character is checked on its own. For "a1b2" the view gets insert("1") and
        // then insert("2"); letters and symbols are dropped.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                mPasswordView.insert(String.valueOf(c));
            }
        }
        // Returns true even when no digit was inserted.
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Calls delete once for each character before the cursor, so a beforeLength of 2 removes
        // two characters; 0 removes nothing.
        for (int i = 0; i < beforeLength; i++) {
            mPasswordView.delete();
        }
        return true;
    }
}
