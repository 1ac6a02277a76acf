/*
 * Presenter for the two tag lists. It is built either with the all-tags view or with the
 * earned-tags view, and it keeps the other view field null. Each load method runs the JSON, retry
 * and loading-indicator transformers, registers the subscription with the base presenter and
 * passes the list to its own view. A presenter made for one view should only have that view's
 * method called.
 */
package com.evmetro.znj.mine.tag.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.tag.presenter.contract.TagContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class TagPresenter extends RxPresenter implements TagContract.Presenter {

    /**
     * Fetched once from RetrofitManager and shared by both load methods.
     */
    private final UserService mUserService;
    private TagContract.TagListView tagListView;
    private TagContract.TagGotListView tagGotListView;

    /**
     * Private so that every instance is created through one of the public constructors, which also
     * set a view.
     */
    private TagPresenter() {
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * Leaves tagGotListView null, so getTagsUserGotList is not for use on this instance.
     */
    public TagPresenter(TagContract.TagListView tagListView) {
        this();
        this.tagListView = tagListView;
    }

    /**
     * Leaves tagListView null, so getData is not for use on this instance.
     */
    public TagPresenter(TagContract.TagGotListView tagGotListView) {
        this();
        this.tagGotListView = tagGotListView;
    }

    /**
     * 全部标签
     */
    @Override
    public void getData() {
        // Requests all tags with the argument 0. The loading indicator and the observer both use
        // tagListView.
        addSubscribe(mUserService.getAllUserTags(0)
                .map(RxUtil.<List<UserTagBean>>transformerJson())
                .compose(RxUtil.<List<UserTagBean>>transformerRetryWhen())
                .compose(RxUtil.<List<UserTagBean>>applyLoadingIndicator(tagListView))
                .subscribeWith(new SimpleDisposableObserver<List<UserTagBean>>(tagListView) {
                    @Override
                    public void onNext(List<UserTagBean> list) {
                        // Lets the shared observer do its own handling before the view receives
                        // the list.
                        super.onNext(list);
                        tagListView.showContent(list);
                    }
                }));
    }

    /**
     * 用户已获得的标签
     */
    @Override
    public void getTagsUserGotList() {
        // Requests tags for the uid that is logged in at call time.
        addSubscribe(mUserService.getUserTags(LoginManager.getUid())
                .map(RxUtil.<List<UserTagBean>>transformerJson())
                .compose(RxUtil.<List<UserTagBean>>transformerRetryWhen())
                .compose(RxUtil.<List<UserTagBean>>applyLoadingIndicator(tagGotListView))
                .subscribeWith(new SimpleDisposableObserver<List<UserTagBean>>(tagGotListView) {
                    @Override
                    public void onNext(List<UserTagBean> list) {
                        super.onNext(list);
                        tagGotListView.showContent(list);
                    }
                }));
    }
}
