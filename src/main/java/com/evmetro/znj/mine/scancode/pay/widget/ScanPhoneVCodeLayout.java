/*
 * Provides the phone-and-verification-code row of the scan payment page. After inflation it binds
 * its child views and fills the phone field from stored preferences. A tap on the code button
 * starts a 60-second countdown that disables the button and relabels it every second, then
 * forwards the tap to the listener set through setOnClickListener. changeUI switches the whole row
 * between its active and greyed-out looks, and cancelCountDown restores the button early.
 */
package com.evmetro.znj.mine.scancode.pay.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class ScanPhoneVCodeLayout extends LinearLayout {

    /**
     * This is both the length of the countdown in seconds and the number of ticks taken.
     */
    private final int MINUTE = 60;
    /**
     * The listener is kept here instead of being attached to the layout, so it fires only for
     * code-button taps.
     */
    private View.OnClickListener listener;
    @BindView(R.id.get_verification_code)
    AwesomeTextView mObtainVerifyCode;
    @BindView(R.id.input_phone_number)
    TextView mPhone;
    @BindView(R.id.input_phone_verification_code)
    EditText mVerifyCode;
    @BindView(R.id.sacn_pay_mobile_layout)
    LinearLayout payMobileLayout;
    /**
     * The countdown subscription is held so cancelCountDown can dispose it.
     */
    private SimpleDisposableObserver<Long> mCountDownObserver;

    public ScanPhoneVCodeLayout(Context context) {
        super(context);
    }

    public ScanPhoneVCodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanPhoneVCodeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must happen before any field is touched; every method below relies on the bound
        // views.
        ButterKnife.bind(this);
        mPhone.setText(SharedPreferenceManager.instance().getPhone());
    }

    public void changeUI(boolean canClick) {
        if (canClick) {
            payMobileLayout.setBackgroundColor(Util.resolveColor(R.color.white));
            mPhone.setTextColor(Util.resolveColor(R.color.color_333333_gray));
            mVerifyCode.setTextColor(Util.resolveColor(R.color.color_333333_gray));
            // The fill colour takes a resource id here, while the background and text colours take
            // colours resolved by Util.
            mObtainVerifyCode.setDefaultFillColor(R.color.color_e52f17_red);
            mObtainVerifyCode.setClickable(true);
            mVerifyCode.setEnabled(true);
        } else {
            payMobileLayout.setBackgroundColor(Util.resolveColor(R.color.divide_eeeeee));
            mPhone.setTextColor(Util.resolveColor(R.color.color_cccccc_white));
            mVerifyCode.setTextColor(Util.resolveColor(R.color.color_cccccc_white));
            mObtainVerifyCode.setDefaultFillColor(R.color.color_dddddd_gray);
            mObtainVerifyCode.setClickable(false);
            mVerifyCode.setEnabled(false);
        }
    }

    @OnClick(R.id.get_verification_code)
    public void onClickObtainVCode() {
        // The countdown starts before the listener runs, so the button is already disabled when
        // the code request is sent.
        execCountDown();
        if (listener != null) {
            listener.onClick(mObtainVerifyCode);
        }
    }

    private void execCountDown() {
        // This uses setEnabled, while changeUI uses setClickable, so the two flags are set
        // independently.
        mObtainVerifyCode.setEnabled(false); //设置验证码不可点击
        mObtainVerifyCode.setDefaultFillColor(R.color.color_dddddd_gray);
        String str = getSecondStr(MINUTE);
        mObtainVerifyCode.setText(str);
        // interval emits 0, 1, 2 and so on, one per second, and take(60) stops after 60 values, 0
        // to 59.
        mCountDownObserver = Observable.interval(1, TimeUnit.SECONDS).take(MINUTE)
                .compose(RxUtil.<Long>applySchedulers())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long millis) throws Exception {
                        // Tracing the values: 0 gives 59 and updates the label, 58 gives 1, and 59
                        // gives 0, which skips the label and is the only value that passes the
                        // filter, so onNext runs once, at the end.
                        int second = (int) (MINUTE - millis - 1);
                        if (second > 0) {
                            String str = getSecondStr(second);
                            mObtainVerifyCode.setText(str);
                        }
                        return second == 0;
                    }
                }).subscribeWith(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        // 倒计时结束后重置
                        resetObtaionVCode();
                    }
                });
    }

    @NonNull
    private String getSecondStr(int second) {
        // The seconds count is formatted into the "reobtain" string resource.
        return Util.getString(R.string.register_reobtain_verification_code, second);
    }

    private void resetObtaionVCode() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setDefaultFillColor(R.color.color_e52f17_red);
        mObtainVerifyCode.setEnabled(true);
    }

    public void cancelCountDown() {
        // The button is reset before disposing, and the null check covers a countdown that was
        // never started.
        resetObtaionVCode();
        if (mCountDownObserver != null) {
            mCountDownObserver.dispose();
        }
    }

    public String getPhone() {
        // Both getters return trimmed text, so surrounding spaces never reach the request.
        return mPhone.getText().toString().trim();
    }

    public String getVerifyCode() {
        return mVerifyCode.getText().toString().trim();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
