/*
 * Quantity stepper for a returned-goods count: a number between a minus and a plus button, with
 * the upper limit supplied through setTotalNum. After inflation ButterKnife binds the three child
 * views and wires the buttons to sub and add. Both handlers go through numChange. It reads the
 * shown number, steps it, and rejects results below 1 or above the limit. Otherwise it updates
 * both buttons' clickability and color, then writes the new number back.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class RegoodsAddnumLayout extends LinearLayout {
    @BindView(R.id.subtract_btn_tv)
    AwesomeTextView subButton;
    @BindView(R.id.regoods_nums_edittext)
    TextView numsEdit;
    @BindView(R.id.add_btn_tv)
    AwesomeTextView addButtonTv;
    /**
     * Upper limit for the count. It stays 0 until setTotalNum is called, and while it is 0 every
     * increment is rejected with the tip toast.
     */
    private int totalNum = 0;

    public RegoodsAddnumLayout(Context context) {
        super(context);
    }

    public RegoodsAddnumLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RegoodsAddnumLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until inflation has created the child views, and initView needs
        // numsEdit to be bound already.
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        // Backs the count box with a drawable built from the white and light grey colors.
        GradientDrawable gradientDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                Util.resolveColor(R.color.color_cccccc_white), 2, 0, 2, AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(numsEdit, gradientDrawable);
    }

    @OnClick(R.id.subtract_btn_tv)
    public void sub() {
        numChange(0);
    }

    @OnClick(R.id.add_btn_tv)
    public void add() {
        numChange(1);
    }


    /**
     * A type of 0 decrements and any other value increments. The shown text must parse as an int.
     * Example with totalNum 3: "2" plus gives 3, which is accepted; minus stays enabled and plus
     * is disabled and greyed. "1" minus gives 0, which returns without changing anything.
     */
    public void numChange(int type) {
        int num = Integer.parseInt(numsEdit.getText().toString());
        if (type == 0) {
            num--;
        } else {
            num++;
        }
        // Zero or below is ignored without a message, so the count never drops under 1.
        if (num <= 0) {
            return;
        }
        if (num > totalNum) {
            ToastUtil.showShortToast(R.string.regoods_num_tips);
            return;
        }
        // At 1 the minus button is disabled and greyed; at or above the limit the plus button is.
        subButton.setClickable(num != 1);
        subButton.setDefaultColor(num == 1 ? R.color.color_cccccc_white : R.color.color_333333_gray, num == 1 ? R.color.color_cccccc_white : R.color.color_333333_gray);
        addButtonTv.setClickable(num < totalNum);
        addButtonTv.setDefaultColor(num >= totalNum ? R.color.color_cccccc_white : R.color.color_333333_gray, num >= totalNum ? R.color.color_cccccc_white : R.color.color_333333_gray);
        numsEdit.setText(num + "");
    }
}
