/*
 * Loads the user's followed forum sections. The constructor registers itself as the view's
 * presenter. getData requests the list, unwraps it, applies the view's retry handling and loading
 * indicator, and on success shows the result as a fresh list. Each request is added to the
 * presenter's subscriptions, which unSubscribe cancels.
 */
package com.evmetro.znj.community.follow;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 社区 - 关注的版块
 */
public class ForumFocusPresenter extends RxPresenter implements ForumFocusContract.Presenter {

    private final Context mContext;
    private final ForumFocusContract.View mView;

    public ForumFocusPresenter(Context context, ForumFocusContract.View view) {
        this.mContext = context;
        this.mView = view;
        // The view holds this presenter from construction on, so it can call getData right away.
        this.mView.setPresenter(this);
    }

    @Override
    public void getData() {
        addSubscribe(RetrofitManager.getInstance().getForumService().getForumFocusList()
                .map(RxUtil.<List<ForumModuleChildItem>>transformerJson())
                .compose(RxUtil.<List<ForumModuleChildItem>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<ForumModuleChildItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumModuleChildItem>>(mView) {
                    @Override
                    public void onNext(List<ForumModuleChildItem> data) {
                        super.onNext(data);
                        // false marks the result as a new list rather than a load-more page.
                        mView.showContent(data, false);
                    }
                }));
    }

    @Override
    public void refreshPage() {
        unSubscribe();
    }
}
