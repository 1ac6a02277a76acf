/*
 * Presenter for the screen that publishes a new forum post, with two target endpoints:
 * postNewForum and postRadioNewForum. Each endpoint is reached either directly with the caller's
 * parameters or after compressAndUpload has uploaded the pictures, whose result string is then
 * added to the request. Every request is unwrapped with RxUtil.transformerBaseJson, wrapped in
 * retry and loading-indicator transformers, and reports success through mView.postForumSuccess.
 * checkPermission chooses a permission query by reward type and answers through
 * mView.checkPermissionStatus. All observers are passed to addSubscribe so the base presenter can
 * track them.
 */
package com.evmetro.znj.community.forum.presenter;

import android.support.annotation.NonNull;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.PostNewForumContract;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostNewForumPresenter extends UploadPhotoPresenter implements PostNewForumContract.Presenter {
    private PostNewForumContract.View mView;
    /**
     * Fetched once, when the presenter is constructed, and shared by all four posting methods.
     */
    private ForumService forumService = RetrofitManager.getInstance().getForumService();

    public PostNewForumPresenter(PostNewForumContract.View view) {
        mView = view;
    }

    /**
     * Nothing is loaded up front; work starts only when a post or a permission check is requested.
     */
    @Override
    public void getData() {

    }

    /**
     * Uploads first, then posts. The string the upload stream emits becomes both the "bcImgIds"
     * parameter and the second argument of postNewForum, so the post cannot start until the upload
     * has produced it.
     */
    @Override
    public void postNewForumWithPics(final Map<String, String> paramsMap, List<String> pics) {
        // The retry and loading transformers are composed after flatMap, so they wrap the upload
        // and the post together rather than the post alone.
        SimpleDisposableObserver<Boolean> postNewForumSubscriber =
                compressAndUpload(pics, 2)
                        .flatMap(new Function<String, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(@NonNull String s) throws Exception {
                                // A fresh map is built for each emission so the caller's paramsMap
                                // is never changed, and an earlier attempt's "bcImgIds" value
                                // cannot leak into a later one.
                                HashMap<String, String> map = new HashMap<>();
                                map.putAll(paramsMap);
                                // This overwrites any "bcImgIds" key the caller may already have
                                // put in paramsMap.
                                map.put("bcImgIds", s);
                                return forumService.postNewForum(map, s)
                                        .map(RxUtil.transformerBaseJson());
                            }
                        })
                        .compose(RxUtil.transformerRetryWhen())
                        .compose(RxUtil.applyLoadingIndicator(mView))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                mView.postForumSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only delegates to the base observer's error handling; the view
                                // gets no separate failure callback from this method.
                                super.onError(e);
                            }
                        });

        // Registering the observer lets the base presenter dispose it later, so the callbacks stop
        // reaching mView after teardown.
        addSubscribe(postNewForumSubscriber);
    }

    /**
     * Text-only post: null is passed where the picture variant passes the uploaded image id
     * string.
     */
    @Override
    public void postNewForum(Map<String, String> paramsMap) {
        SimpleDisposableObserver<Boolean> subscriber =
                forumService.postNewForum(paramsMap, null)
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.transformerRetryWhen())
                        .compose(RxUtil.applyLoadingIndicator(mView))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                mView.postForumSuccess();
                            }

                            // Overridden empty, so completion adds nothing beyond the success
                            // already signalled in onNext.
                            @Override
                            public void onComplete() {

                            }
                        });

        addSubscribe(subscriber);
    }

    /**
     * Picks the permission query from rewardType. Types 1 and 3 share checkSqPermission, type 2
     * uses checkFmPermission, and the areaId is forwarded unchanged.
     */
    @Override
    public void checkPermission(int rewardType, int areaId) {
        DisposableObserver disposableObserver = null;
        switch (rewardType) {
            case 1:
            case 3:
                disposableObserver =
                        LoginManager.checkSqPermission(areaId).subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                // The count is reduced to a yes/no answer, so 0 gives false and 2
                                // gives true.
                                mView.checkPermissionStatus(integer > 0);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed query is reported as "no permission", so the view
                                // always receives an answer instead of waiting.
                                mView.checkPermissionStatus(false);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            // Same handling as cases 1 and 3; only the permission source differs.
            case 2:
                disposableObserver =
                        LoginManager.checkFmPermission(areaId).subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                mView.checkPermissionStatus(integer > 0);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.checkPermissionStatus(false);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }

        addSubscribe(disposableObserver);
    }

    /**
     * Same pipeline as postNewForum, sent to the radio endpoint with no image id.
     */
    public void postRadioNewForum(Map<String, String> paramsMap) {
        SimpleDisposableObserver<Boolean> subscriber =
                forumService.postRadioNewForum(paramsMap, null)
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.transformerRetryWhen())
                        .compose(RxUtil.applyLoadingIndicator(mView))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                mView.postForumSuccess();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

        addSubscribe(subscriber);
    }


    /**
     * Mirrors postNewForumWithPics step for step, but sends the merged parameters to the radio
     * endpoint.
     */
    public void postRadioNewForumWithPics(final Map<String, String> paramsMap, List<String> pics) {
        SimpleDisposableObserver<Boolean> subscriber =
                compressAndUpload(pics, 2)
                        .flatMap(new Function<String, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(@NonNull String s) throws Exception {
                                // Copied per emission for the same reason as the non-radio
                                // variant: the caller's map stays untouched.
                                HashMap<String, String> map = new HashMap<>();
                                map.putAll(paramsMap);
                                map.put("bcImgIds", s);
                                return forumService.postRadioNewForum(map, s)
                                        .map(RxUtil.transformerBaseJson());
                            }
                        })
                        .compose(RxUtil.transformerRetryWhen())
                        .compose(RxUtil.applyLoadingIndicator(mView))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                mView.postForumSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });

        addSubscribe(subscriber);
    }
}
