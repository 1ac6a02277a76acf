/*
 * A pass-through screen. It reads an ad item from the intent, hands it to CommonAdPresenter, and
 * finishes when there is no item or when the presenter calls dismissCallBack. The presenter
 * decides whether errors use the inherited dialog handling or only a toast, and both forum
 * callbacks go back to the presenter's checkCartPermission.
 */
package com.evmetro.znj.common.ad;

import android.os.Bundle;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.util.ToastUtil;

/**
 * 广告跳转中转页：按广告的链接类型打开对应页面后关闭
 */
public class CommonAdActivity extends BaseWithDialogActivity<CommonAdContract.Presenter> implements CommonAdContract.View {

    private CommonAdPresenter mAdPresenter;

    /**
     * false by default, so errors only show a toast until the presenter turns dialog handling on.
     */
    private boolean mNeedErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdPresenter = new CommonAdPresenter(this, this);
        BaseAdBean adBean = getIntent().getParcelableExtra("KEY_AD_ITEM");
        // A missing extra finishes the screen at once. The presenter is already created and still
        // gets unSubscribe in onDestroy.
        if (adBean == null) {
            finish();
            return;
        }
        mAdPresenter.showInfo(adBean);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_ad);
    }

    @Override
    public void setNeedErrorDialog(boolean needErrorDialog) {
        mNeedErrorDialog = needErrorDialog;
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // When enabled, the inherited BaseWithDialogActivity handling takes the error.
        if (mNeedErrorDialog) {
            super.showErrorCallback(e);
            return;
        }
        // Otherwise an ApiException with a message shows that message; anything else, such as an
        // ApiException with an empty message or a non-API error, shows the network error string.
        if (e instanceof ApiException && !StringUtils.isEmpty(((ApiException) e).getDisplayMessage())) {
            ToastUtil.showShortToast(((ApiException) e).getDisplayMessage());
        } else {
            ToastUtil.showShortToast(R.string.state_network_error);
        }
    }

    @Override
    public void checkCartPermission(ForumDetailInfo forumDetailInfo) {
        mAdPresenter.checkCartPermission(this, forumDetailInfo);
    }

    @Override
    public void checkForumMoudle(ForumDetailBaseInfoBean forumDetailBaseInfoBean) {
        // Both forum callbacks call the presenter's checkCartPermission, each with its own
        // argument type.
        mAdPresenter.checkCartPermission(this, forumDetailBaseInfoBean);
    }

    @Override
    public void dismissCallBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mAdPresenter != null) {
            mAdPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
