/*
 * Two-choice question dialog built on the payment-password-error layout. setText fills the title
 * and both buttons from an AdInfo's question and options. Tapping either button closes the dialog
 * and then calls onForget or onRetry on the listener, if one was given.
 */
package com.evmetro.znj.locallife.sign.signview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.dialog.BaseDialog;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;

public class SignQuestionDialog extends BaseDialog implements View.OnClickListener {

    private TextView mRetryText;
    private TextView mForgetText;
    private OnViewClikListener onClickListener;

    public SignQuestionDialog(Context context, OnViewClikListener listener) {
        // The layout's retry and forget buttons show option1 and option2 respectively.
        super(context, R.layout.pay_password_error_dialog);
        this.onClickListener = listener;
    }

    @Override
    protected void initViews() {
        mRetryText = (TextView) findViewById(R.id.pay_pwd_error_dialog_retry);
        mForgetText = (TextView) findViewById(R.id.pay_pwd_error_dialog_forget);
    }

    @Override
    protected void bindLinsenter() {
        mRetryText.setOnClickListener(this);
        mForgetText.setOnClickListener(this);
    }

    /**
     * initViews must have found the two buttons before this runs, or setText on them throws
     * NullPointerException. A null item leaves the texts unchanged.
     */
    public void setText(AdInfo item) {
        if (item != null) {
            ((TextView) findViewById(R.id.dialog_title)).setText(StringUtils.checkNull(item.getQuestions()));
            mRetryText.setText(StringUtils.checkNull(item.getOption1()));
            mForgetText.setText(StringUtils.checkNull(item.getOption2()));
        }

    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener is called, so it closes even when no
        // listener was given.
        dismiss();
        switch (v.getId()) {
            // The forget button shows option2 and triggers onForget. The retry button shows
            // option1 and triggers onRetry.
            case R.id.pay_pwd_error_dialog_forget:
                if (onClickListener != null) {
                    onClickListener.onForget();
                }
                break;

            case R.id.pay_pwd_error_dialog_retry:
                if (onClickListener != null) {
                    onClickListener.onRetry();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Callback for the two buttons: onForget for the option2 button and onRetry for the option1
     * button.
     */
    public interface OnViewClikListener {
        void onForget();

        void onRetry();
    }
}
