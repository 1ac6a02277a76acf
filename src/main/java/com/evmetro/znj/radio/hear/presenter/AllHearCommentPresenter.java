/*
 * Loads and deletes comments for a post on behalf of an AllHearCommentContract.View. Both requests
 * go through the FMService taken from RetrofitManager and share one chain shape: the response is
 * mapped to a typed value, passed through RxUtil's retry and loading-indicator transformers, and
 * observed by an observer handed to addSubscribe. Results go straight back to the view.
 */
package com.evmetro.znj.radio.hear.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Map;

public class AllHearCommentPresenter extends RxPresenter implements AllHearCommentContract.Presenter {

    private AllHearCommentContract.View mView;
    /**
     * Fetched once in the constructor and shared by both requests.
     */
    private FMService mFMService;

    public AllHearCommentPresenter(AllHearCommentContract.View view) {
        mView = view;
        mFMService = RetrofitManager.getInstance().getFMService();
    }

    /**
     * Left empty, because comments are loaded through getAllComment with explicit query
     * parameters.
     */
    @Override
    public void getData() {

    }

    @Override
    public void getAllComment(Map<String, String> map) {
        // The query map goes unchanged to getAllCommentList, and the whole result list is handed
        // to showContent. This class does no paging or merging.
        addSubscribe(mFMService.getAllCommentList(map)
                .map(RxUtil.<List<PostDetailsComment>>transformerJson())
                .compose(RxUtil.<List<PostDetailsComment>>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<PostDetailsComment>>() {

                    @Override
                    public void onNext(List<PostDetailsComment> list) {
                        mView.showContent(list);
                    }
                }));
    }

    /**
     * pos is captured only so the view can remove the matching row. deleteComment(pos) runs
     * whenever a Boolean arrives, whether it is true or false.
     */
    public void deletForumComment(String forumId, int commentId, final int pos) {
        addSubscribe(mFMService.deleteForumComment(forumId, commentId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.deleteComment(pos);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
