/*
 * Holds a single TextView for refund tip text, found by id through ButterKnife once the layout's
 * children have been inflated. Callers set the text through setText, which only works after
 * onFinishInflate has bound the view.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;

public class RefundTipsLayout extends LinearLayout {

    /**
     * Stays null until ButterKnife.bind runs in onFinishInflate.
     */
    @BindView(R.id.refund_tips)
    TextView mTextTips;

    public RefundTipsLayout(Context context) {
        this(context, null);
    }

    public RefundTipsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundTipsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens after super.onFinishInflate, when the child with id refund_tips exists.
        ButterKnife.bind(this);
    }

    /**
     * Calling this before inflation finishes would hit the unbound null field.
     */
    public void setText(String text) {
        mTextTips.setText(text);
    }
}
