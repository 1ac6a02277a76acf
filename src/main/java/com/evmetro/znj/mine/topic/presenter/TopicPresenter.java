/*
 * Loads and deletes the current user's FM and community posts and replies, paging the lists. Each
 * instance serves one screen: the public constructor it was built with sets one of four view
 * fields. Every call builds the same RxJava chain: a request on mUserService, a response
 * transformer, RxUtil's retry and loading-indicator transformers bound to that view, then an
 * observer handed to addSubscribe. List loads return the items to the view's showContent together
 * with the requested page number. Deletes run a caller-supplied callback when a result arrives.
 */
package com.evmetro.znj.mine.topic.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.topic.presenter.contract.TopicContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class TopicPresenter extends RxPresenter implements TopicContract.Presenter {

    /**
     * Only one of these four view fields is set, by whichever public constructor was used, and the
     * other three stay null. So call only the load and delete methods that use the view that was
     * passed in.
     */
    private TopicContract.FMMyTopicView fmMyTopicView;
    private TopicContract.FMMyReplyView fmMyReplyView;
    private TopicContract.CommunityMyPostView communityMyPostView;
    private TopicContract.CommunityMyReplyView communityMyReplyView;
    /**
     * Fetched once from the RetrofitManager singleton in the private constructor and shared by
     * every request this instance makes.
     */
    private final UserService mUserService;

    /**
     * Each public constructor chains here through this(), so the service is assigned before the
     * view field.
     */
    private TopicPresenter() {
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * The overload is picked at compile time by the argument's static type. A fragment passing
     * this resolves cleanly only because it implements just one of these view interfaces.
     */
    public TopicPresenter(TopicContract.FMMyTopicView fmMyTopicView) {
        this();
        this.fmMyTopicView = fmMyTopicView;
    }

    public TopicPresenter(TopicContract.FMMyReplyView fmMyReplyView) {
        this();
        this.fmMyReplyView = fmMyReplyView;
    }

    public TopicPresenter(TopicContract.CommunityMyPostView communityMyPostView) {
        this();
        this.communityMyPostView = communityMyPostView;
    }

    public TopicPresenter(TopicContract.CommunityMyReplyView communityMyReplyView) {
        this();
        this.communityMyReplyView = communityMyReplyView;
    }

    @Override
    public void getFMPostList(final int pageNumber) {
        // Requests FM posts with a leading 1, the page number and a trailing 10. transformerJson
        // maps the response to a List of PostItemBean, and the loading indicator is bound to
        // fmMyTopicView.
        addSubscribe(mUserService.getTopicFMPostList(1, pageNumber, 10)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(fmMyTopicView))
                .subscribeWith(new SimpleDisposableObserver<List<PostItemBean>>() {

                    @Override
                    public void onNext(List<PostItemBean> list) {
                        super.onNext(list);
                        // The page number travels back so the view can decide whether to replace
                        // or append. In the fragments, page 1 replaces the list, and page 3
                        // appends to it and becomes the current page.
                        fmMyTopicView.showContent(pageNumber, list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error only the base observer's handling runs, so showContent is not
                        // called for this page.
                        super.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void getFMReplyList(final int pageNumber) {
        // The reply endpoint takes only the page number and 10, with no leading argument.
        addSubscribe(mUserService.getTopicFMReplyList(pageNumber, 10)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(fmMyReplyView))
                .subscribeWith(new SimpleDisposableObserver<List<ReplyItemBean>>() {

                    @Override
                    public void onNext(List<ReplyItemBean> list) {
                        super.onNext(list);
                        fmMyReplyView.showContent(pageNumber, list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void getCommunityPostList(final int pageNumber) {
        // Same shape as getFMPostList, but it calls the community endpoint and binds the loading
        // indicator to communityMyPostView.
        addSubscribe(mUserService.getTopicCommunityPostList(1, pageNumber, 10)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(communityMyPostView))
                .subscribeWith(new SimpleDisposableObserver<List<PostItemBean>>() {

                    @Override
                    public void onNext(List<PostItemBean> list) {
                        super.onNext(list);
                        communityMyPostView.showContent(pageNumber, list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void getCommunityReplyList(final int pageNumber) {
        // Community replies are delivered to communityMyReplyView, whose showContent returns early
        // if its list view is already gone.
        addSubscribe(mUserService.getTopicCommunityReplyList(pageNumber, 10)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(communityMyReplyView))
                .subscribeWith(new SimpleDisposableObserver<List<ReplyItemBean>>() {

                    @Override
                    public void onNext(List<ReplyItemBean> list) {
                        super.onNext(list);
                        communityMyReplyView.showContent(pageNumber, list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void deleteFMPost(int customId, int replyList, final Runnable runnable) {
        // transformerBaseJson maps the response to a Boolean instead of a list. The loading
        // indicator is tied to fmMyTopicView, so only an instance built with that view should call
        // this.
        addSubscribe(mUserService.deleteFMPost(customId, replyList)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(fmMyTopicView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // A null runnable is allowed. When present, it runs on any emitted
                        // Boolean, false included, but never on error.
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void deleteCommunityPost(int customId, final Runnable runnable) {
        // Only onNext is overridden here, so errors and completion are left entirely to
        // SimpleDisposableObserver.
        addSubscribe(mUserService.deleteCommunityPost(customId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(communityMyPostView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }));
    }

    @Override
    public void deleteFMReply(int customId, final Runnable runnable) {
        // Uses fmMyReplyView for the loading indicator, so call it on an instance built for the FM
        // reply screen.
        addSubscribe(mUserService.deleteFMReply(customId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(fmMyReplyView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }));
    }

    @Override
    public void deleteCommunityReply(int customId, final Runnable runnable) {
        // Uses communityMyReplyView for the loading indicator. As with the other deletes, the
        // callback is where the caller refreshes its list.
        addSubscribe(mUserService.deleteCommunityReply(customId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(communityMyReplyView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }));
    }

}
