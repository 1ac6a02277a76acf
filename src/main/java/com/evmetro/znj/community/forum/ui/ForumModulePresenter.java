/*
 * Loads the list of board groups from the forum service and hands it to ForumModuleContract.View.
 * It tracks the request through RxPresenter so it can be disposed with the presenter.
 */
package com.evmetro.znj.community.forum.ui;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 社区 - 版块列表
 */
public class ForumModulePresenter extends RxPresenter implements ForumModuleContract.Presenter {

    private final Context mContext;
    private final ForumModuleContract.View mView;

    public ForumModulePresenter(Context context, ForumModuleContract.View view) {
        this.mContext = context;
        this.mView = view;
        // Registering here means the view holds its presenter as soon as construction returns,
        // before any load is triggered.
        this.mView.setPresenter(this);
    }

    @Override
    public void getData() {
        // The pipeline runs in order. The raw response is mapped into a List<ForumModuleItem> via
        // the JSON transformer. Retries are driven by the view, and a loading indicator is shown
        // while the request runs. addSubscribe keeps the resulting disposable so it is released
        // with the presenter.
        addSubscribe(RetrofitManager.getInstance().getForumService().getForumModuleList()
                .map(RxUtil.<List<ForumModuleItem>>transformerJson())
                .compose(RxUtil.<List<ForumModuleItem>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<ForumModuleItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumModuleItem>>(mView) {
                    @Override
                    public void onNext(List<ForumModuleItem> list) {
                        // The base observer's onNext runs first so its shared handling for mView
                        // happens before the content is shown.
                        super.onNext(list);
                        mView.showContent(list);
                    }
                }));
    }
}
