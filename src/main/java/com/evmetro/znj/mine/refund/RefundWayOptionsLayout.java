/*
 * Offers a choice between a free refund and a normal refund as two radio buttons in one group. The
 * free option starts disabled after binding and is switched on or off by setIsFreeRefund, which
 * also selects the matching button. getRefundWay turns the selection into 0 for normal and 1
 * otherwise. A click listener set on this layout is not attached to the layout itself; it is
 * stored and called with whichever button was clicked.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.znj.R;

public class RefundWayOptionsLayout extends LinearLayout {

    @BindView(R.id.radio_button_free)
    RadioButton mFreeRefundButton;

    @BindView(R.id.radio_button_normal)
    RadioButton mNormalRefundButton;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * Set through the overridden setOnClickListener and used only by the two button handlers.
     */
    private View.OnClickListener listener;

    public RefundWayOptionsLayout(Context context) {
        this(context, null);
    }

    public RefundWayOptionsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundWayOptionsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Free refund stays unavailable until setIsFreeRefund(true) is called.
        mFreeRefundButton.setEnabled(false);
    }

    /**
     * true enables and checks the free button. false disables it and checks normal, so a disabled
     * free option is never left selected by this method.
     */
    public void setIsFreeRefund(boolean enabled) {
        mFreeRefundButton.setEnabled(enabled);
        int id = enabled ? R.id.radio_button_free : R.id.radio_button_normal;
        mRadioGroup.check(id);
    }

    /**
     * Returns 0 only when normal is checked. Free returns 1, and so does no selection, because
     * getCheckedRadioButtonId then gives -1.
     */
    public int getRefundWay() {
        int checkedRadioId = mRadioGroup.getCheckedRadioButtonId();
        return checkedRadioId == R.id.radio_button_normal ? 0 : 1;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the clicked button as the view, so the listener can tell the two options apart by
     * comparing it.
     */
    @OnClick(R.id.radio_button_free)
    public void onClickFreeButton() {
        if (listener != null) {
            listener.onClick(mFreeRefundButton);
        }
    }

    @OnClick(R.id.radio_button_normal)
    public void onClickNormalButton() {
        if (listener != null) {
            listener.onClick(mNormalRefundButton);
        }
    }
}
