/*
 * Screen with one switch that turns fingerprint unlock on or off. Turning it off saves false right
 * away. Turning it on resets the switch to unchecked and starts a fingerprint check through
 * FingerprintCore; only onAuthenticateSuccess saves true and checks the switch. The device must
 * support fingerprints and have at least one enrolled, or a toast explains why nothing started.
 * onDestroy releases FingerprintCore.
 */
package com.evmetro.znj.mine.settings.fingerprint;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 指纹密码：开启时先验证一次指纹
 */
public class FingerPrintPasswordActivity extends BaseActivity implements FingerprintCore.IFingerprintResultListener {

    private FingerprintCore mFingerprintCore;
    private CheckBox mSwitch;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_finger_print_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_finger_print_password);
        // The activity is also the listener that receives the authentication callbacks.
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setFingerprintManager(this);
        mSwitch = (CheckBox) findViewById(R.id.finger_print_switch);
        // The initial switch state reflects the stored setting, not any check made on this screen.
        mSwitch.setChecked(Util.hasFingerPrintPassword());
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the CheckBox, so isChecked here is the state the
                // user asked for.
                if (mSwitch.isChecked()) {
                    // Reverted at once so the switch shows on only after a successful fingerprint
                    // check.
                    mSwitch.setChecked(false);
                    startFingerprintRecognition();
                } else {
                    // Turning off needs no fingerprint check and is saved immediately.
                    SharedPreferenceManager.instance().setHasFingerPrintPassword(false);
                }
            }
        });
    }

    private void startFingerprintRecognition() {
        if (!mFingerprintCore.isSupport()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
            return;
        }
        if (!mFingerprintCore.isHasEnrolledFingerprints()) {
            // On API level 23 and above a different message resource is shown for the not-enrolled
            // case.
            ToastUtil.showShortToast(Build.VERSION.SDK_INT >= 23 ?
                    R.string.fingerprint_recognition_not_enrolled_1
                    : R.string.fingerprint_recognition_not_enrolled);
            return;
        }
        // Skips starting again if a check is already running, so repeated taps do not start a
        // second one.
        if (!mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.startAuthenticate();
        }
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {
    }

    @Override
    public void onAuthenticateSuccess() {
        // The only place the setting becomes true, so the stored value and the switch change
        // together.
        SharedPreferenceManager.instance().setHasFingerPrintPassword(true);
        mSwitch.setChecked(true);
    }

    @Override
    public void onAuthenticateFailed(int helpId) {
        // Failure and error show the same toast and leave the switch unchecked, as the click
        // handler left it.
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy.
        mFingerprintCore.onDestroy();
        super.onDestroy();
    }
}
