/*
 * Full-screen fingerprint check. The constructor creates a FingerprintCore and registers this view
 * for its results. After inflation, ButterKnife fills the fields and setUpView sets the toolbar,
 * avatar and nickname, then starts recognition about 100 ms later. Tapping the fingerprint item
 * restarts recognition and shows the dialog container, and cancel hides it and stops
 * authentication. On success the timestamp is reset, and, only if setDialogPlus was called, the
 * dialog is dismissed and the core destroyed.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class FingerprintValifyLayout extends FrameLayout implements FingerprintCore.IFingerprintResultListener {

    @BindView(R.id.toolbar) ToolbarActionbar mToolbar;

    @BindView(R.id.unlock_login_head_img) SimpleDraweeView mAvatar;

    @BindView(R.id.unlock_login_phone) TextView mPhone;

    @BindView(R.id.unlock_login_error_tips) PlaceHolderTextView mLoginErrorTips;

    @BindView(R.id.unlock_login_fingerprint) TextImageView mFingerprintTextView;
    @BindView(R.id.unlock_switch_login_way) TextView mSwithValifyWay;

    @BindView(R.id.fingerprint_valify_box) LinearLayout mDialogLayout;
    @BindView(R.id.fingerprint_valify_container) FrameLayout mDialogContainer;

    /**
     * Created in init; release sets it to null once the dialog has been dismissed after success or
     * the back button.
     */
    FingerprintCore mFingerprintCore;

    /**
     * Supplied through setDialogPlus; while it is null, releaseFingerprint does nothing, so the
     * fingerprint core is neither dismissed nor destroyed.
     */
    private DialogPlus dialogPlus;

    SharedPreferenceManager preferenceManager;

    public FingerprintValifyLayout(Context context) {
        this(context, null);
    }

    public FingerprintValifyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintValifyLayout(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs here, before inflation finishes, so the core exists by the time setUpView
        // schedules recognition.
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before setUpView, which reads every bound field.
        ButterKnife.bind(this);
        setUpView();
    }

    private void init() {
        preferenceManager = SharedPreferenceManager.instance();
        mFingerprintCore = new FingerprintCore(getContext());
        // Registers this view so the onAuthenticate callbacks below receive the results.
        mFingerprintCore.setFingerprintManager(this);
    }

    private void setUpView() {
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        mToolbar.setTitle(R.string.fingerprint_valify);
        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View v) {
                // Closing through the toolbar frees the fingerprint core, zeroes the timestamp and
                // finishes the host; the cast requires the context to be a BaseActivity.
                releaseFingerprint();
                // 关闭app,清除计时
                TimeUtils.setTimeStamp(0L);
                ((BaseActivity) getContext()).finish();
                return true;
            }
        });

        mAvatar.setImageURI(preferenceManager.getHeadImgUrl());
        mPhone.setText(preferenceManager.getNickName());

        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                Util.getDimensionPixelSize(R.dimen.dp_4));
        ViewUtils.setBackgroundDrawable(mDialogLayout, drawable);
        // The posted runnable starts recognition on the UI thread about 100 ms later rather than
        // during inflation.
        mPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFingerprintRecognition();
            }
        }, 100);

        // Hides the switch option when Util.hasFingerPrintPassword reports false.
        if (!Util.hasFingerPrintPassword()) {
            mSwithValifyWay.setVisibility(GONE);
        }
    }

    @OnClick(R.id.fingerprint_valify_container)
    public void onClickDialogContainer() {
        // Only dismisses the dialog; unlike releaseFingerprint it leaves the fingerprint core
        // alive.
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    private void releaseFingerprint() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
            // release sits inside the null check, so without a dialog the core is never destroyed
            // here.
            release();
        }
    }

    @OnClick(R.id.unlock_switch_login_way)
    public void switchValifyWay() {
    }

    @OnClick(R.id.unlock_login_fingerprint)
    public void onClickValifyFingerprint() {
        // The container is shown even when recognition refused to start, for example on an
        // unsupported device, after its toast.
        startFingerprintRecognition();
        mDialogContainer.setVisibility(VISIBLE);
    }

    @OnClick(R.id.finger_print_cancel)
    public void onCancel() {
        mDialogContainer.setVisibility(GONE);
        // Null check because release may already have cleared the core.
        if (mFingerprintCore != null) {
            mFingerprintCore.cancelAuthenticate();
        }
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {

    }

    @Override
    public void onAuthenticateSuccess() {
        // Success resets the stored timestamp to 0 before closing the dialog and freeing the core.
        Util.updateTimeStamp(0L);
        releaseFingerprint();
    }

    @Override
    public void onAuthenticateFailed(int helpId) {
        // helpId is not used; failed reads and errors both show the same toast.
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    private void startFingerprintRecognition() {
        // Three checks run in order (hardware support, enrolled fingerprints, not already
        // authenticating), and any failing check returns without starting.
        boolean isSupport = mFingerprintCore.isSupport();
        if (!isSupport) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
            return;
        }
        boolean isHasEnrolledFingerprints = mFingerprintCore.isHasEnrolledFingerprints();
        if (!isHasEnrolledFingerprints) {
            // From API 23 upward a different not-enrolled message is shown.
            ToastUtil.showShortToast(Build.VERSION.SDK_INT >= 23 ?
                    R.string.fingerprint_recognition_not_enrolled_1
                    : R.string.fingerprint_recognition_not_enrolled);
            return;
        }
        // Prevents a second start when the delayed start and a tap on the fingerprint item
        // overlap.
        if (!mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.startAuthenticate();
        }
    }

    private void release() {
        if (mFingerprintCore != null) {
            // Exceptions from onDestroy are caught and printed so the field is still set to null.
            try {
                mFingerprintCore.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFingerprintCore = null;
        }
    }

    public void setDialogPlus(DialogPlus dialogPlus) {
        this.dialogPlus = dialogPlus;
    }
}
