/*
 * Collects a payment password in steps using a PasswordView. Type 7 starts with the old password,
 * which is checked on the server before moving on; other types start directly at the new password.
 * Each complete entry calls passwordComplete, which handles it according to mStep and then calls
 * toStep to change the prompt and clear the field. The confirmation must equal the new entry; then
 * type 7 sends old and new passwords, and other types send the new password with the verification
 * code and phone from the intent. Success records that a payment password exists and finishes the
 * screen.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.widget.PasswordView;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 支付密码：key_pwd_type 1 设置、5 忘记后重设（均已校验验证码 key_vcode），7 凭原支付密码修改
 */
public class PaymentPasswordActivity extends BaseActivity implements PasswordView.PasswordListener {

    /**
     * The step values only select prompts and branches in passwordComplete; STEP_CONFIRM is
     * handled by the default case.
     */
    private static final int STEP_OLD = 0;
    private static final int STEP_NEW = 1;
    private static final int STEP_CONFIRM = 2;

    /**
     * Collects both the old-password check and the save request so onDestroy cancels whichever is
     * still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final UserService mUserService = RetrofitManager.getInstance().getUserService();
    private int mType;
    private int mStep;
    private String mOldPassword;
    private String mNewPassword;
    private TextView mTips;
    private PasswordView mPasswordView;

    @Override
    protected void parserIntent() {
        // Defaults to 1 when the extra is absent, which starts at the new-password step.
        mType = getIntent().getIntExtra("key_pwd_type", 1);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_payment_password);
        mTips = (TextView) findViewById(R.id.payment_password_tips);
        mPasswordView = (PasswordView) findViewById(R.id.payment_password_view);
        mPasswordView.setPasswordListener(this);
        // Example: type 7 starts at STEP_OLD with the old-password prompt; type 1 or 5 starts at
        // STEP_NEW.
        toStep(mType == 7 ? STEP_OLD : STEP_NEW);
    }

    private void toStep(int step) {
        mStep = step;
        mTips.setText(step == STEP_OLD ? R.string.pay_password_input_old
                : step == STEP_NEW ? R.string.pay_password_input_new : R.string.pay_password_input_again);
        // Deletes one character per call until getPassword is empty, so every step begins with a
        // blank field.
        while (mPasswordView.getPassword().length() > 0) {
            mPasswordView.delete();
        }
    }

    @Override
    public void passwordChange(String password, boolean isFull) {
    }

    @Override
    public void passwordComplete(final String password) {
        switch (mStep) {
            case STEP_OLD:
                // The old password is checked on the server; the step changes only when the result
                // arrives.
                mDisposables.add(mUserService.checkOldPaymentPassword(password)
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                            @Override
                            public void onNext(Boolean value) {
                                // Kept only after the server accepts it, because the final type 7
                                // request sends it along with the new password.
                                mOldPassword = password;
                                toStep(STEP_NEW);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Returns to STEP_OLD, which clears the field so the user can
                                // retype the old password.
                                super.onError(e);
                                toStep(STEP_OLD);
                            }
                        }));
                break;
            case STEP_NEW:
                // Stored without any server call; it is checked only against the confirmation
                // entry.
                mNewPassword = password;
                toStep(STEP_CONFIRM);
                break;
            default:
                // On mismatch the flow goes back to STEP_NEW, not STEP_OLD, so a verified old
                // password does not need to be entered again.
                if (!password.equals(mNewPassword)) {
                    ToastUtil.showShortToast(R.string.toast_password_not_same);
                    toStep(STEP_NEW);
                    return;
                }
                // Type 7 sends the new password with mOldPassword; every other type sends it with
                // the code and phone extras.
                Observable<Boolean> save = (mType == 7
                        ? mUserService.resetPaymentPassword(password, mOldPassword)
                        : mUserService.setPayPwd(password, getIntent().getStringExtra("key_vcode"),
                        getIntent().getStringExtra("intent_key_phone")))
                        .map(RxUtil.transformerBaseJson());
                mDisposables.add(save.compose(RxUtil.<Boolean>transformerRetryWhen(this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                            @Override
                            public void onNext(Boolean value) {
                                // The local flag is set only after the save request succeeds.
                                SharedPreferenceManager.instance().setHasPayPassword(true);
                                ToastUtil.showShortToast(R.string.toast_pay_password_saved);
                                finish();
                            }
                        }));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still running before teardown.
        mDisposables.dispose();
        super.onDestroy();
    }
}
