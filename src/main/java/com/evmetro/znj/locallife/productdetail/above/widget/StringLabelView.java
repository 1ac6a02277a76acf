/*
 * A label view that shows the text of a Label entity; everything else is left to BaseLabelView.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.evmetro.lib.widget.label.BaseLabelView;
import com.evmetro.znj.locallife.productdetail.entity.Label;

public class StringLabelView extends BaseLabelView<Label> {

    public StringLabelView(@NonNull Context context) {
        super(context);
    }

    public StringLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StringLabelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base class handles the item first, then the label's text is put into the base class's
     * text view.
     */
    @Override
    public void setItem(Label item) {
        super.setItem(item);
        mTextView.setText(item.getText());
    }
}
