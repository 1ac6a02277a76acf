/*
 * Shows a verification-code entry panel with a tip line built around the stored phone number, a
 * code field, a resend button with a 60-second countdown, and a confirm button. After inflation it
 * binds its child views and fills the tip. It also watches the field so that the confirm button is
 * red and enabled only once enough text is entered. Clicking resend starts the countdown and then
 * calls the resend listener, while clicking confirm calls the confirm listener only when the field
 * is not blank. Callers register both listeners and call cancelCountDown to stop a running
 * countdown and restore the resend button.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VerifyCodeLayout extends LinearLayout {
    /**
     * The bound views below stay null until ButterKnife.bind runs in onFinishInflate, so no method
     * that touches them may be called before inflation finishes.
     */
    @BindView(R.id.dialog_close_imageview)
    ImageView mCloseButton;
    @BindView(R.id.dialog_tips)
    BabushkaText mTips;
    @BindView(R.id.dialog_input_verify_code)
    EditText mInputVCodeEditText;
    @BindView(R.id.dialog_reobtain_verify_code)
    AwesomeTextView mObtainVerifyCode;
    @BindView(R.id.dialog_confirm_button)
    AwesomeTextView mConfirmButton;
    /**
     * Serves both as the countdown length in seconds and as the number of ticks taken from the
     * interval, so the two always change together.
     */
    private final int MINUTE = 60;

    /**
     * Both listeners are optional; while one is null, its click does only this view's own
     * handling.
     */
    private OnClickListener obtainVCodeListener;
    private OnClickListener onConfirmListener;

    public VerifyCodeLayout(Context context) {
        super(context);
    }

    public VerifyCodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resets the tip view, then adds a grey lead-in, then the phone as formatted by Tool.getPhone,
     * then a grey tail. The phone is added only when it is non-empty and exactly 11 characters
     * long, so a 10-character number is left out and only the two grey pieces are shown.
     */
    public void setPhone(String phone) {
        mTips.reset();
        BabushkaText.Piece piece = Util.createPiece(Util.getString(R.string.confirm_order_input_vcode_tips),
                R.color.font_color_999999_gray,
                R.dimen.sp_13);
        mTips.addPiece(piece);
        if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
            BabushkaText.Piece phone_piece = Util.createPiece(Tool.getPhone(phone),
                    R.color.font_color_333333_gray,
                    R.dimen.sp_13);
            mTips.addPiece(phone_piece);
        }
        BabushkaText.Piece piece1 = Util.createPiece(Util.getString(R.string.confirm_order_input_vcode_tips_1),
                R.color.font_color_999999_gray,
                R.dimen.sp_13);
        mTips.addPiece(piece1);
        mTips.display();
    }

    @OnClick(R.id.dialog_reobtain_verify_code)
    public void onClickObtainVCode() {
        // The countdown starts before the listener runs, so the button is already disabled and
        // cannot be tapped again while the listener does its work.
        execCountDown();
        if (obtainVCodeListener != null) {
            obtainVCodeListener.onClick(mObtainVerifyCode);
        }
    }

    @OnClick(R.id.dialog_confirm_button)
    public void onConfirmClick() {
        // Blank or all-whitespace input is dropped without calling the listener.
        if (StringUtils.isEmpty(mInputVCodeEditText.getText().toString().trim())) {
            return;
        }
        if (onConfirmListener != null) {
            onConfirmListener.onClick(mConfirmButton);
        }
    }

    /**
     * Holds the latest countdown subscription so cancelCountDown can dispose it; it stays null
     * until the first resend click.
     */
    private SimpleDisposableObserver<Long> mCountDownObserver;

    /**
     * 根据指定频率轮询
     */
    private void execCountDown() {
        // The full 60 is shown right away because interval emits its first tick only after one
        // second.
        mObtainVerifyCode.setEnabled(false);
        mObtainVerifyCode.setText(getSecondStr(MINUTE));
        mCountDownObserver = Observable.interval(1, TimeUnit.SECONDS)
                .take(MINUTE)
                .compose(RxUtil.<Long>applySchedulers())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        // Ticks run from 0 to 59. Tick 0 shows 59 and tick 58 shows 1, while tick
                        // 59 gives 0, the only value the filter lets through. So onNext fires
                        // once, 60 seconds after the click, and resets the button.
                        int laterSeconds = (int) (MINUTE - aLong - 1);
                        if (laterSeconds > 0) {
                            String secondStr = getSecondStr(laterSeconds);
                            mObtainVerifyCode.setText(secondStr);
                        }
                        return laterSeconds == 0;
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        resetObtaionVCode();
                    }
                });
    }

    @NonNull
    private String getSecondStr(int laterSeconds) {
        return Util.getString(R.string.register_reobtain_verification_code, laterSeconds);
    }

    /**
     * Restores the resend label and re-enables the button; this runs both when the countdown ends
     * and when it is cancelled.
     */
    private void resetObtaionVCode() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    /**
     * Resets the button even when no countdown ran; the null check covers the case where resend
     * was never clicked.
     */
    public void cancelCountDown() {
        resetObtaionVCode();
        if (mCountDownObserver != null) {
            mCountDownObserver.dispose();
        }
    }

    /**
     * Returns the trimmed text, so surrounding spaces never reach the caller.
     */
    public String getVerifyCode() {
        return mInputVCodeEditText.getText().toString().trim();
    }

    public void setObtainVCodeListener(OnClickListener obtainVCodeListener) {
        this.obtainVCodeListener = obtainVCodeListener;
    }

    public void setOnConfirmListener(OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, since setPhone and the listener setup below use the bound
        // views.
        ButterKnife.bind(this);
        setPhone(SharedPreferenceManager.instance().getPhone());

        ViewUtils.setBackgroundDrawable(mInputVCodeEditText, makeInputEditTextBg());
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onEditTextInput(List<EditText> editTexts) {
            }

            @Override
            public void onTextChanged(List<EditText> editTexts, boolean isBack) {
                boolean canClick = false;
                // Confirm is enabled only when the watcher reports isBack and the trimmed input
                // has at least 4 characters. For example, "123" leaves the button grey and
                // disabled, while "1234" turns it red and enabled.
                if (isBack && mInputVCodeEditText.getText().toString().trim().length() >= 4) {
                    canClick = true;
                }
                int colorResId = canClick ? R.color.bg_color_e52f17_red : R.color.bg_color_dddddd_gray;
                mConfirmButton.setDefaultFillColor(colorResId);
                mConfirmButton.setEnabled(canClick);
            }
        }, mInputVCodeEditText);

        /**
         *  软键盘隐藏
         */
        findViewById(R.id.dialog_root_container)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.hideSoftInputWindow(getContext());
                    }
                });
    }

    public EditText getInputEditText() {
        return mInputVCodeEditText;
    }


    /**
     * Builds the code field's background: a transparent fill, a grey outline of width 1, no
     * minimum width, and corners of the dp_2 dimension in pixels.
     */
    public Drawable makeInputEditTextBg() {
        int radius = Util.getDimensionPixelSize(R.dimen.dp_2);
        int rectWidth = 1;
        int strokeColor = Util.resolveColor(R.color.color_999999_gray);
        int solidColor = Util.resolveColor(R.color.transparent);
        int minWidth = 0;
        return DrawableUtils.makeRoundDrawable(solidColor, strokeColor, rectWidth, minWidth, radius);
    }

}
