/*
 * EditText that forwards every cursor or selection change to an optional EditTextSelectChange
 * listener. onSelectionChanged runs the normal TextView handling first and then the callback, so
 * the listener sees the updated selection.
 */
package com.evmetro.znj.mine.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 光标位置改变时回调的EditText
 */
public class SelectEditText extends EditText {

    private EditTextSelectChange mEditTextSelectChange;

    public SelectEditText(Context context) {
        super(context);
    }

    public SelectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEditTextSelectChange(EditTextSelectChange editTextSelectChange) {
        mEditTextSelectChange = editTextSelectChange;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Until setEditTextSelectChange is called the field is null, and selection changes pass
        // without a callback.
        if (mEditTextSelectChange != null) {
            mEditTextSelectChange.change(selStart, selEnd);
        }
    }

    public interface EditTextSelectChange {
        void change(int start, int end);
    }
}
