/*
 * Drives an on-screen KeyboardView in one of two modes: with a PasswordView, attach shows the
 * number keyboard and each key edits that view; with an EditText, attachTo shows the ID-card
 * keyboard on touch and edits the text at the cursor. onKey routes every key press, deleting,
 * inserting a character or hiding the keyboard on done.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;

/**
 * 数字键盘：支付密码输入和身份证号输入
 */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {

    private Context mContext;
    private KeyboardView mKeyboardView;
    private PasswordView mPasswordView;
    private EditText mEditText;

    public KeyboardHelper(Context context, PasswordView passwordView, KeyboardView keyboardView) {
        mContext = context;
        mPasswordView = passwordView;
        mKeyboardView = keyboardView;
    }

    /**
     * Without a password view, attachTo must be called before keys can edit anything; until then
     * onKey only reacts to done.
     */
    public KeyboardHelper(Context context, KeyboardView keyboardView) {
        mContext = context;
        mKeyboardView = keyboardView;
    }

    /**
     * 键盘输入到密码框
     */
    public void attach() {
        // The keyboard is shown at once, unlike attachTo, which waits for a touch.
        mKeyboardView.setKeyboard(new Keyboard(mContext, R.xml.keyboard_number));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    /**
     * 点击输入框时弹出身份证键盘
     */
    public void attachTo(EditText editText) {
        mEditText = editText;
        // TYPE_NULL keeps the system input method from opening, so only this keyboard types into
        // the field.
        mEditText.setInputType(InputType.TYPE_NULL);
        mKeyboardView.setKeyboard(new Keyboard(mContext, R.xml.keyboard_idcard));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mEditText.requestFocus();
                    mKeyboardView.setVisibility(View.VISIBLE);
                }
                // Returning false lets the EditText still handle the touch itself, such as focus
                // and cursor placement.
                return false;
            }
        });
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // The password view takes precedence when set.
            if (mPasswordView != null) {
                mPasswordView.delete();
            } else if (mEditText != null) {
                Editable editable = mEditText.getText();
                int start = mEditText.getSelectionStart();
                // At the start of the text there is nothing before the cursor, so delete does
                // nothing.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            mKeyboardView.setVisibility(View.GONE);
        } else {
            // Any other key code is taken as one character, so keys in the keyboard XML must use
            // character codes.
            String text = String.valueOf((char) primaryCode);
            if (mPasswordView != null) {
                mPasswordView.insert(text);
            } else if (mEditText != null) {
                // Typed characters go in at the cursor rather than at the end.
                mEditText.getText().insert(mEditText.getSelectionStart(), text);
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
