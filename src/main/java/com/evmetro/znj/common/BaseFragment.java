/*
 * Gives fragments a content layout wrapped together with an ErrorView overlay, plus shared
 * loading, error and EventBus handling. onCreateView builds the wrapper and binds views,
 * onViewCreated and onDestroyView register and unregister EventBus for each view, and onDestroy
 * releases the bindings. Subclasses report whether they have data through hasContent, which
 * decides whether showWhenError, showContentOrEmptyView and showEmptyView reveal the overlay. A
 * tap on the overlay's retry button calls onRetryFetchData.
 */
package com.evmetro.znj.common;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：布局由 getLayoutId() 给出，ButterKnife 在 onCreateView 中绑定；
 * 布局外包一层空白/无网络页面
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView<T> {

    protected T mPresenter;

    protected ProgressUtil mProgressUtil;

    protected ErrorView mBaseErrorView;

    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressUtil = ProgressUtil.instance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The FrameLayout is the returned root. Passing it as parent with attachToRoot false lets
        // the content's XML layout params resolve as FrameLayout params before the explicit
        // addView.
        FrameLayout root = new FrameLayout(inflater.getContext());
        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content);
        // Added after the content, so when visible it draws over the content and fills the whole
        // frame; it starts GONE.
        mBaseErrorView = new ErrorView(inflater.getContext());
        mBaseErrorView.setVisibility(View.GONE);
        mBaseErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryFetchData();
            }
        }));
        root.addView(mBaseErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding against the wrapper root also finds the views inside the inflated content.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView ties EventBus delivery to the view's
        // life, so a fragment whose view is recreated registers again.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 视图解绑放在 onDestroy：子类在 onDestroy 中先取消请求，此前回来的请求仍可更新视图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 宿主 Activity
     */
    @Override
    public FragmentActivity getContext() {
        // Narrows the return type to FragmentActivity. It is null before attach and after detach,
        // which showLoading and getActionBarSize check.
        return getActivity();
    }

    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    public void showLoading() {
        if (mProgressUtil != null && getContext() != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }

    public void hideLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    /**
     * 请求失败：有内容时保留内容，否则显示无网络页面
     */
    public void showWhenError() {
        if (mBaseErrorView == null) {
            return;
        }
        // hasContent is true in this class, so without an override a failure keeps the normal view
        // and the network error page never shows.
        if (hasContent()) {
            mBaseErrorView.showNormalView();
        } else {
            mBaseErrorView.showNetErrorView();
        }
    }

    public void showErrorCallback(Throwable e) {
        // Only a non-empty display message from an ApiException is toasted; everything else gets
        // the generic network error text.
        if (e instanceof ApiException && !StringUtils.isEmpty(((ApiException) e).getDisplayMessage())) {
            ToastUtil.showShortToast(((ApiException) e).getDisplayMessage());
        } else {
            ToastUtil.showShortToast(R.string.state_network_error);
        }
    }

    /**
     * 有内容显示内容，否则显示空白页面
     */
    protected void showContentOrEmptyView() {
        if (mBaseErrorView == null) {
            return;
        }
        if (hasContent()) {
            mBaseErrorView.showNormalView();
        } else {
            mBaseErrorView.showEmptyView();
        }
    }

    /**
     * 没有内容时显示空白页面
     */
    protected void showEmptyView() {
        // Unlike showContentOrEmptyView, this never hides the overlay when content exists; it
        // leaves the current state as it is.
        if (mBaseErrorView != null && !hasContent()) {
            mBaseErrorView.showEmptyView();
        }
    }

    protected boolean hasContent() {
        return true;
    }

    /**
     * 无网络页面点击重试
     */
    protected void onRetryFetchData() {
    }

    /**
     * 显示或隐藏宿主页面的状态栏占位
     */
    protected void showStatusBarHolder(boolean show) {
        if (getActivity() == null) {
            return;
        }
        View holder = getActivity().findViewById(R.id.status_holder);
        if (holder != null) {
            holder.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 页面顶部标题栏的高度
     */
    protected int getActionBarSize() {
        TypedValue value = new TypedValue();
        // Resolves the theme's actionBarSize and converts it to pixels, e.g. 56dp at a density of
        // 3 gives 168. Returns 0 when detached or when the attribute is missing.
        if (getContext() != null && getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
        return 0;
    }

    protected void hide_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 put no restriction on hiding, so the keyboard is hidden even if it was shown
        // explicitly; the call acts on the window that owns view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void show_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example through
        // hide_keyboard_from.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBean event) {
        if (event != null) {
            eventHandle(event);
        }
    }

    public void eventHandle(EventBean event) {
    }
}
