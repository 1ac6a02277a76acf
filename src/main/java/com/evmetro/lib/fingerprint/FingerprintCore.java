/*
 * Wraps FingerprintManager, which exists only from API 23, so older devices report no support or a
 * failed start. startAuthenticate creates a CancellationSignal and registers a callback. The
 * callback forwards errors, hints, mismatches and success to one result listener and tracks
 * whether a session is running. cancelAuthenticate stops the session through the signal, and
 * onDestroy also drops the listener and the manager.
 */
package com.evmetro.lib.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * 指纹识别：包装系统 FingerprintManager（API 23 起），结果回调 IFingerprintResultListener
 */
public class FingerprintCore {

    /**
     * Null below API 23 and after onDestroy; each method that uses it checks for null first.
     */
    private FingerprintManager mFingerprintManager;
    private IFingerprintResultListener mListener;
    private CancellationSignal mCancellationSignal;
    /**
     * True from a successful start until an error, a success or a cancel; hints and mismatches
     * leave it set.
     */
    private boolean mAuthenticating;

    public FingerprintCore(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    /**
     * Sets the listener for all results; it must be set before startAuthenticate, or the start
     * result is lost.
     */
    public void setFingerprintManager(IFingerprintResultListener listener) {
        mListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isSupport() {
        try {
            // A SecurityException, e.g. from a missing fingerprint permission, counts as no
            // support.
            return mFingerprintManager != null && mFingerprintManager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isHasEnrolledFingerprints() {
        try {
            return mFingerprintManager != null && mFingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isAuthenticating() {
        return mAuthenticating;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void startAuthenticate() {
        if (mFingerprintManager == null) {
            if (mListener != null) {
                mListener.onStartAuthenticateResult(false);
            }
            return;
        }
        // A new signal for each attempt; cancelAuthenticate cancels the most recent one.
        mCancellationSignal = new CancellationSignal();
        try {
            // Passes no crypto object and flags 0, so the result only tells whether an enrolled
            // finger matched.
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // Errors end the session, and the listener gets the system's error id.
                    mAuthenticating = false;
                    if (mListener != null) {
                        mListener.onAuthenticateError(errMsgId);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    // Help hints are reported to the listener as failures carrying the help id.
                    if (mListener != null) {
                        mListener.onAuthenticateFailed(helpMsgId);
                    }
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    mAuthenticating = false;
                    if (mListener != null) {
                        mListener.onAuthenticateSuccess();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (mListener != null) {
                        // A finger that did not match is reported with id 0; the session goes on
                        // scanning.
                        mListener.onAuthenticateFailed(0);
                    }
                }
            }, null);
            // Set only after authenticate returns, so a call that throws never marks a session as
            // running.
            mAuthenticating = true;
            if (mListener != null) {
                mListener.onStartAuthenticateResult(true);
            }
        } catch (SecurityException e) {
            mAuthenticating = false;
            if (mListener != null) {
                mListener.onStartAuthenticateResult(false);
            }
        }
    }

    public void cancelAuthenticate() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        mAuthenticating = false;
    }

    /**
     * Afterwards the manager is null, so any later startAuthenticate reports a failed start.
     */
    public void onDestroy() {
        cancelAuthenticate();
        mListener = null;
        mFingerprintManager = null;
    }

    public interface IFingerprintResultListener {

        void onStartAuthenticateResult(boolean isSuccess);

        void onAuthenticateSuccess();

        void onAuthenticateFailed(int helpId);

        void onAuthenticateError(int errMsgId);
    }
}
