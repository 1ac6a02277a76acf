/*
 * Gives every activity a fixed start-up order and shared error and loading handling. onCreate runs
 * parserIntent, then the subclass's setContentView, then ButterKnife binding, then optional
 * EventBus registration, so bound fields are ready once a subclass's super.onCreate returns.
 * showErrorCallback routes ApiException codes to overridable hooks and otherwise shows a toast.
 * onDestroy undoes the EventBus registration and the view binding.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类：子类在 setContentView() 中设置布局，ButterKnife 在 onCreate 中绑定
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView<T> {

    protected Context mContext;

    protected T mPresenter;

    protected ProgressUtil mProgressUtil;

    /**
     * Kept so that onDestroy can release the bindings made in onCreate.
     */
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mProgressUtil = ProgressUtil.instance();
        parserIntent();
        setContentView();
        // Must follow setContentView: required bindings look up views in the content and throw if
        // no layout has been set yet.
        mUnbinder = ButterKnife.bind(this);
        // The isRegistered check avoids EventBus's exception when the same subscriber is
        // registered twice; subclasses opt in by overriding isRegisterEventBus.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 设置布局
     */
    protected abstract void setContentView();

    /**
     * 解析 Intent 参数，在布局设置之前调用
     */
    protected void parserIntent() {
    }

    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    public void showLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(this, false);
        }
    }

    public void hideLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    public void showWhenError() {
    }

    /**
     * 请求出错：按错误码引导用户，其余显示错误信息
     */
    public void showErrorCallback(Throwable e) {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            String message = exception.getDisplayMessage();
            // Example: code 30017 calls needToSignIn, which does nothing in this class, so no
            // toast appears unless a subclass overrides it. Codes 30020, 30021 and 30022 toast the
            // message by default.
            switch (exception.getCode()) {
                case 30016:
                    needToRealNameAuth(message);
                    return;
                case 30017:
                    needToSignIn(message);
                    return;
                case 30018:
                    neetToUpgradeMedal(message);
                    return;
                case 30019:
                    needToApplayLabel(message, null);
                    return;
                case 30020:
                    balanceNotEnough(message);
                    return;
                case 30021:
                    needToSetPaymentPassword(message);
                    return;
                case 30022:
                    needToResetPayPwd(message);
                    return;
                default:
                    // An unlisted code with a non-empty message toasts that message. With an empty
                    // message it breaks out to the generic network error toast, which any
                    // non-ApiException also gets.
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtil.showShortToast(message);
                        return;
                    }
                    break;
            }
        }
        ToastUtil.showShortToast(R.string.state_network_error);
    }

    protected void needToSignIn(String message) {
    }

    protected void needToApplayLabel(String message, String url) {
    }

    protected void needToRealNameAuth(String message) {
    }

    protected void needToResetPayPwd(String message) {
        ToastUtil.showShortToast(message);
    }

    protected void neetToUpgradeMedal(String message) {
    }

    protected void needToSetPaymentPassword(String message) {
        ToastUtil.showShortToast(message);
    }

    protected void balanceNotEnough(String message) {
        ToastUtil.showShortToast(message);
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Runs on the main thread; null events are dropped before eventHandle, which subclasses
     * override to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBean event) {
        if (event != null) {
            eventHandle(event);
        }
    }

    public void eventHandle(EventBean event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked with the same isRegisterEventBus flag, so a subclass must return a constant
        // value or the unregister can be skipped.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
