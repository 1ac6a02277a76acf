/*
 * Shows the account-and-security settings: the unlock pattern, fingerprint password and payment
 * password, each labelled 'in use' or 'not set' in a matching colour, plus entries that open the
 * screens that change them. Pattern and fingerprint states are read from local storage on every
 * resume. The payment state is requested through the presenter, which later calls
 * showPaymentPasswordState. The presenter and fingerprint helper are created in onCreate and
 * released in onDestroy.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.account.presenter.AccountContract;
import com.evmetro.znj.mine.settings.account.presenter.AccountPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class AccountAndSecurityActivity extends BaseActivity<AccountContract.Presenter>
        implements AccountContract.AccountAndSecurityView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.account_unlock_pattern_state)
    TextView mUnloadPatternState;
    @BindView(R.id.account_pay_password)
    TextView mPayPwdTextView;
    @BindView(R.id.account_fingerprint_password)
    TextView mFingerprintPwdTextView;
    @BindView(R.id.account_fingerprint_password_container)
    RelativeLayout mFingerprintContainer;
    private AccountPresenter mPresenter;
    private FingerprintCore mFingerprintCore;
    private boolean isSettingPaypwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before onResume, because setUpView uses mPresenter and
        // mFingerprintCore without null checks.
        initView();
        initData();
    }

    private void initData() {
        mPresenter = new AccountPresenter(this);
        mFingerprintCore = new FingerprintCore(this);

    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_account_and_security);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // States are refreshed on each resume, so changes made on the screens opened from here
        // appear when the user returns.
        setUpView();
    }

    private void setUpView() {
        boolean hasPattern = Util.hasPattern();
        mUnloadPatternState.setText(getStringResId(hasPattern));
        mUnloadPatternState.setTextColor(Util.resolveColor(getColorId(hasPattern)));

        boolean hasFingerPrintPassword = SharedPreferenceManager.instance().getHasFingerPrintPassword();
        mFingerprintPwdTextView.setText(getStringResId(hasFingerPrintPassword));
        mFingerprintPwdTextView.setTextColor(Util.resolveColor(getColorId(hasFingerPrintPassword)));

        // This starts an asynchronous request; the payment label changes only when the presenter
        // calls back.
        mPresenter.getPaymentPasswordState();
        // The fingerprint row is hidden when the helper reports no support or the platform is
        // below API 23; nothing here makes it visible again.
        if (!mFingerprintCore.isSupport() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFingerprintContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.account_gesture_password)
    void onLockPatternClick() {
        if (Util.hasPattern()) {
            NavigationUtil.toModifyLockPattern(this);
        } else {
            NavigationUtil.toSetLockPattern(this);
        }
    }

    @OnClick(R.id.account_update_login_password)
    void modifyLoginPassword() {
        String phone = SharedPreferenceManager.instance().getPhone();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", phone);
        bundle.putBoolean("intent_key_boolean", true);
        NavigationUtil.toModifyLoginPwd2(this, bundle);
    }

    @OnClick(R.id.account_pay_password_container)
    void setPaymentPassword() {
        NavigationUtil.setPaymentPassword(this);
    }

    @OnClick(R.id.account_fingerprint_password)
    public void setFingerPrintPwd() {
        NavigationUtil.toFingerPrintPwd(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_and_security);
    }

    @Override
    public void showPaymentPasswordState(boolean hasSetPayment) {
        // Stores the result and applies the same text and colour rules as the other rows, e.g.
        // false gives the not-set text in red.
        isSettingPaypwd = hasSetPayment;
        mPayPwdTextView.setText(getStringResId(hasSetPayment));
        mPayPwdTextView.setTextColor(Util.resolveColor(getColorId(hasSetPayment)));
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before super.onDestroy. The fingerprint helper is released
        // and nulled, so the null check skips it on any later pass.
        mPresenter.unSubscribe();
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        super.onDestroy();
    }

    /**
     * Shared by all three rows: true maps to the grey colour and false to the red one. The result
     * is a resource id passed to Util.resolveColor.
     */
    private int getColorId(boolean hasSet) {
        return hasSet ? R.color.font_color_999999_gray : R.color.font_color_e52f17_red;
    }

    /**
     * Pairs with getColorId: true gives the 'in use' string resource and false the 'no setting'
     * one.
     */
    private int getStringResId(boolean hasSet) {
        return hasSet ? R.string.account_security_using : R.string.account_security_no_setting;
    }
}
