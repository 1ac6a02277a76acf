/*
 * Drives the user profile screens by building RxJava requests against the UserService from
 * RetrofitManager and handing the results to the contract view the instance was built with. Each
 * request's response is decoded with an RxUtil transformer, and home page, tag, post, reply and
 * follow-list queries are all issued for the stored uid. Most methods follow one pipeline: service
 * call, map through transformerJson or transformerBaseJson, compose transformerRetryWhen,
 * optionally applyLoadingIndicator, then subscribeWith a SimpleDisposableObserver registered
 * through addSubscribe. Screens that need several sources use Observable.zip, so the view is
 * updated once, after every part has arrived.
 */
package com.evmetro.znj.mine.mainpage.presenter;

import android.text.TextUtils;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoChooseItemBean;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.model.MainPageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.util.List;
import java.util.Map;

/**
 * Extends UploadPhotoPresenter for addSubscribe, doUploadAvatar and compressAndUpload, which the
 * avatar and background image flows below build on.
 */
public class MainPagePresenter extends UploadPhotoPresenter implements MainPageContract.Presenter {

    /**
     * Retrofit service behind every request; it is set once, in the private constructor.
     */
    private final UserService mUserService;
    /**
     * User whose home page, tags, posts, replies and follow lists are queried; it is fixed at
     * construction and returned by getUid.
     */
    private int uid;
    /**
     * The constructor used sets exactly one of these view fields and leaves the rest null. A
     * method may only be called on an instance built for the view it reports to: getMainPageData
     * and doShieldUserOrNot use myPageView, while getUserDetailInfo, uploadAvatar,
     * addUserBackgroundImages and getAuthenticationState use editMyPageView.
     */
    private MainPageContract.MyPageView myPageView;
    private MainPageContract.EditMyPageView editMyPageView;
    private MainPageContract.EditUserInfoView editUserInfoView;
    private MainPageContract.FollowView followView;
    private MainPageContract.FansView fansView;
    private MainPageContract.EditUserNameView editUserNameView;

    /**
     * Common base of all public constructors. The ones without a uid argument pass
     * LoginManager.getUid(), so their queries target the signed-in user.
     */
    private MainPagePresenter(int uid) {
        this.uid = uid;
        // Fetched from the RetrofitManager singleton, so every presenter instance works through
        // the service it hands out.
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    public MainPagePresenter(int uid, MainPageContract.MyPageView myPageView) {
        this(uid);
        this.myPageView = myPageView;
    }

    public MainPagePresenter(MainPageContract.EditMyPageView editMyPageView) {
        this(LoginManager.getUid());
        this.editMyPageView = editMyPageView;
    }

    public MainPagePresenter(MainPageContract.EditUserInfoView view) {
        this(LoginManager.getUid());
        this.editUserInfoView = view;
    }

    public MainPagePresenter(int uid, MainPageContract.FollowView view) {
        this(uid);
        this.followView = view;
    }

    public MainPagePresenter(int uid, MainPageContract.FansView view) {
        this(uid);
        this.fansView = view;
    }

    public MainPagePresenter(MainPageContract.EditUserNameView view) {
        this(LoginManager.getUid());
        this.editUserNameView = view;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public void getMainPageData(int state) {//0:饭米饭，1:社区
        // The same module and method literals are used again by addUserBackgroundImages when it
        // reloads the home page after an upload.
        String module = "gdmmUsers";
        String method = "homePageDetail";
        // transformerRetryWhen is composed after the JSON map, so an error thrown while decoding
        // reaches the retry logic just as a request error does.
        Observable<MainPageBean> mainPageBeanObservable = mUserService.getMainPageInfo(module, method, uid).map(RxUtil.<MainPageBean>transformerJson()).compose(RxUtil.<MainPageBean>transformerRetryWhen());
        // zip needs one item from each of the four sources, so the view sees nothing until the
        // detail, tags, first post page and first reply page have all arrived; an error from any
        // of them ends the stream. With state 0 the FM helpers are used, with any other value the
        // community helpers; page 1 is requested in both cases.
        Observable<MainPageModel> mainPageModelObservable = Observable.zip(mainPageBeanObservable, getUserTags(), state == 0 ?
                getFMPostListObservable(1) : getCommunityPostListObservable(1), state == 0 ?
                getFMReplyListObservable(1) : getCommunityReplyListObservable(1), new Function4<MainPageBean, List<UserTagBean>, List<PostItemBean>, List<ReplyItemBean>, MainPageModel>() {
            @Override
            public MainPageModel apply(@NonNull MainPageBean mainPageBean, @NonNull List<UserTagBean> userTagBeen, @NonNull List<PostItemBean> postItemBeans, @NonNull List<ReplyItemBean> replyItemBeans) throws Exception {
                // Post and reply lists go into the FM-named setters whichever tab state selected,
                // so readers of MainPageModel must not infer the source from the field name.
                MainPageModel mainPageModel = new MainPageModel();
                mainPageModel.setMainPageBean(mainPageBean);
                mainPageModel.setUserTagBean(userTagBeen);
                mainPageModel.setFMPostList(postItemBeans);
                mainPageModel.setFMReplyList(replyItemBeans);
                return mainPageModel;
            }
        });
        addSubscribe(mainPageModelObservable
                .subscribeWith(new SimpleDisposableObserver<MainPageModel>() {
                    @Override
                    public void onNext(MainPageModel mainPageModel) {
                        super.onNext(mainPageModel);
                        // Fires once, with the combined model, because each zipped request yields
                        // a single page.
                        myPageView.showContent(mainPageModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reached when any one of the four zipped requests fails, so a partial
                        // result is never shown.
                        myPageView.showWhenError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                }));
    }

    /**
     * One page of ten FM posts for uid; the page size is fixed here, and callers pass 1 for the
     * first page and higher numbers when paging.
     */
    private Observable<List<PostItemBean>> getFMPostListObservable(int pageNum) {
        return mUserService.getFMPostList(uid, pageNum, 10).map(RxUtil.<List<PostItemBean>>transformerJson()).compose(RxUtil.<List<PostItemBean>>transformerRetryWhen());
    }

    /**
     * Same shape as the post helper, with the page size likewise fixed at ten: one page of FM
     * replies for uid.
     */
    private Observable<List<ReplyItemBean>> getFMReplyListObservable(int pageNum) {
        return mUserService.getFMReplyList(uid, pageNum, 10).map(RxUtil.<List<ReplyItemBean>>transformerJson()).compose(RxUtil.<List<ReplyItemBean>>transformerRetryWhen());
    }

    /**
     * One page of ten community posts for uid, decoded and retried like the FM helpers.
     */
    private Observable<List<PostItemBean>> getCommunityPostListObservable(int pageNum) {
        return mUserService.getCommunityPostList(uid, pageNum, 10).map(RxUtil.<List<PostItemBean>>transformerJson()).compose(RxUtil.<List<PostItemBean>>transformerRetryWhen());
    }

    /**
     * One page of ten community replies for uid.
     */
    private Observable<List<ReplyItemBean>> getCommunityReplyListObservable(int pageNum) {
        return mUserService.getCommunityReplyList(uid, pageNum, 10).map(RxUtil.<List<ReplyItemBean>>transformerJson()).compose(RxUtil.<List<ReplyItemBean>>transformerRetryWhen());
    }

    /**
     * Tags of uid. Both getMainPageData and getUserDetailInfo zip this in, so a tag failure blocks
     * either screen.
     */
    private Observable<List<UserTagBean>> getUserTags() {
        return mUserService.getUserTags(uid).map(RxUtil.<List<UserTagBean>>transformerJson()).compose(RxUtil.<List<UserTagBean>>transformerRetryWhen());
    }

    @Override
    public void getMainPageFMPost(int pageNum, final MainPageContract.FMPostView fmPostView) {
        // Unlike getMainPageData, the view arrives as an argument, so this paging call works on
        // any instance whatever view it was built with; applyLoadingIndicator drives that same
        // view.
        Observable<List<PostItemBean>> fmPostListObservable = getFMPostListObservable(pageNum);
        addSubscribe(fmPostListObservable
                .compose(RxUtil.<List<PostItemBean>>applyLoadingIndicator(fmPostView))
                .subscribeWith(new SimpleDisposableObserver<List<PostItemBean>>() {
                    @Override
                    public void onNext(List<PostItemBean> postItemBeen) {
                        super.onNext(postItemBeen);
                        // Only the page just requested is passed to showNextPage.
                        fmPostView.showNextPage(postItemBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fmPostView.showWhenError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void getMainPageFMReply(int pageNum, final MainPageContract.FMReplyView fmReplyView) {
        // Same pattern for FM replies: the per-call view gets the loading indicator, the page, or
        // the error.
        Observable<List<ReplyItemBean>> fmPostListObservable = getFMReplyListObservable(pageNum);
        addSubscribe(fmPostListObservable
                .compose(RxUtil.<List<ReplyItemBean>>applyLoadingIndicator(fmReplyView))
                .subscribeWith(new SimpleDisposableObserver<List<ReplyItemBean>>() {
                    @Override
                    public void onNext(List<ReplyItemBean> postItemBeen) {
                        super.onNext(postItemBeen);
                        fmReplyView.showNextPage(postItemBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fmReplyView.showWhenError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void getMainPageCommunityPost(int pageNum, final MainPageContract.CommunityPostView communityPostView) {
        // Same pattern for community posts, reported to the view passed in.
        Observable<List<PostItemBean>> fmPostListObservable = getCommunityPostListObservable(pageNum);
        addSubscribe(fmPostListObservable
                .compose(RxUtil.<List<PostItemBean>>applyLoadingIndicator(communityPostView))
                .subscribeWith(new SimpleDisposableObserver<List<PostItemBean>>() {
                    @Override
                    public void onNext(List<PostItemBean> postItemBeen) {
                        super.onNext(postItemBeen);
                        communityPostView.showNextPage(postItemBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        communityPostView.showWhenError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void getMainPageCommunityReply(int pageNum, final MainPageContract.CommunityReplyView communityReplyView) {
        // Same pattern for community replies, reported to the view passed in.
        Observable<List<ReplyItemBean>> fmPostListObservable = getCommunityReplyListObservable(pageNum);
        addSubscribe(fmPostListObservable
                .compose(RxUtil.<List<ReplyItemBean>>applyLoadingIndicator(communityReplyView))
                .subscribeWith(new SimpleDisposableObserver<List<ReplyItemBean>>() {
                    @Override
                    public void onNext(List<ReplyItemBean> postItemBeen) {
                        super.onNext(postItemBeen);
                        communityReplyView.showNextPage(postItemBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        communityReplyView.showWhenError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void getData() {

    }

    @Override
    public void getUserDetailInfo() {
        // Fetches the signed-in user's info (getUserInfo takes no uid) and the tags for uid, and
        // zip joins them into one EditMyPageModel.
        Observable<EditMyPageModel> modelObservable = Observable.zip(mUserService.getUserInfo()
                .map(RxUtil.<UserInfo>transformerJson()).doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(@NonNull UserInfo userInfo) throws Exception {
                        LoginManager.saveUserInfo(userInfo);//改变资料 保存资料
                    }
                }).compose(RxUtil.<UserInfo>transformerRetryWhen()), getUserTags(), new BiFunction<UserInfo, List<UserTagBean>, EditMyPageModel>() {
            @Override
            public EditMyPageModel apply(@NonNull UserInfo userInfo, @NonNull List<UserTagBean> userTagBeen) throws Exception {
                EditMyPageModel pageModel = new EditMyPageModel();
                pageModel.setUserInfo(userInfo);
                pageModel.setUserTagBeanList(userTagBeen);
                return pageModel;
            }
        });
        addSubscribe(modelObservable.compose(RxUtil.<EditMyPageModel>applyLoadingIndicator(editMyPageView))
                .subscribeWith(new SimpleDisposableObserver<EditMyPageModel>() {
                    @Override
                    public void onNext(EditMyPageModel editMyPageModel) {
                        super.onNext(editMyPageModel);
                        editMyPageView.showContent(editMyPageModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only get SimpleDisposableObserver's default handling;
                        // editMyPageView receives no callback beyond the loading indicator.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void editUserInfo(Map<String, String> map, final Runnable doNext) {
        // Edits the user from LoginManager.getUid(), not the uid field, and transformerBaseJson
        // reduces the reply to a Boolean. The loading indicator goes to editMyPageView when this
        // instance was built for it, and to editUserInfoView otherwise.
        Observable<Boolean> booleanObservable = mUserService.editUserInfo(LoginManager.getUid(), map).map(RxUtil.<Boolean>transformerBaseJson()).compose(RxUtil.<Boolean>transformerRetryWhen()).compose(RxUtil.<Boolean>applyLoadingIndicator(editMyPageView != null ? editMyPageView :editUserInfoView));
        addSubscribe(
                booleanObservable
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Success shows the toast first, then runs the caller's follow-up, which
                        // may be null.
                        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_modify_success));
                        if (doNext != null)
                            doNext.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure shows the toast_modify_fail string through the same
                        // showSuccessWithMsg call used for success.
                        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_modify_fail));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void loadCommunityTabDataFirst(final MainPageContract.CommunityView communityView) {
        // Reloads page 1 of community posts and replies together, and the view is called once both
        // have arrived. MainPageModel's FM-named fields serve only to carry the two lists to
        // onNext.
        Observable<MainPageModel> mainPageModelObservable = Observable.zip(getCommunityPostListObservable(1), getCommunityReplyListObservable(1), new BiFunction<List<PostItemBean>, List<ReplyItemBean>, MainPageModel>() {
            @Override
            public MainPageModel apply(@NonNull List<PostItemBean> postItemBeanList, @NonNull List<ReplyItemBean> replyItemBeanList) throws Exception {
                MainPageModel mainPageModel = new MainPageModel();
                mainPageModel.setFMPostList(postItemBeanList);
                mainPageModel.setFMReplyList(replyItemBeanList);
                return mainPageModel;
            }
        });
        addSubscribe(mainPageModelObservable
                .compose(RxUtil.<MainPageModel>applyLoadingIndicator(communityView))
                .subscribeWith(new SimpleDisposableObserver<MainPageModel>() {
                    @Override
                    public void onNext(MainPageModel mainPageModel) {
                        super.onNext(mainPageModel);
                        // The two lists are read straight back out of the model and passed
                        // separately.
                        communityView.showCommunityFirst(mainPageModel.getFMPostList(),
                                mainPageModel.getFMReplyList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void uploadAvatar(String path) {
        // doUploadAvatar comes from UploadPhotoPresenter. Whatever Boolean it emits, the flatMap
        // re-reads the user info, so the view receives the head image URL from getUserInfo rather
        // than the local path.
        addSubscribe(doUploadAvatar(path)
                .flatMap(new Function<Boolean, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(@NonNull Boolean aBoolean) throws Exception {
                        // This re-read has no transformerRetryWhen, unlike the getUserInfo call in
                        // getUserDetailInfo, so one failure here fails the whole avatar change.
                        return mUserService.getUserInfo().map(RxUtil.<UserInfo>transformerJson());
                    }
                }).map(new Function<UserInfo, String>() {
                    @Override
                    public String apply(@NonNull UserInfo userInfo) throws Exception {
                        // Only the head image survives; the rest of the refreshed UserInfo is not
                        // saved to LoginManager here.
                        return userInfo.getHeadImg();
                    }
                }).compose(RxUtil.<String>applySchedulers())
                .compose(RxUtil.<String>applyLoadingIndicator(editMyPageView))
                .subscribeWith(new SimpleDisposableObserver<String>() {
                    @Override
                    public void onNext(String url) {
                        super.onNext(url);
                        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_modify_avater_success));
                        // The success toast is shown before the view swaps in the new avatar URL.
                        editMyPageView.refreshAvatar(url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_modify_avater_fail));
                    }
                })
        );
    }

    @Override
    public void addUserBackgroundImages(List<String> images) {
        // Each String emitted by compressAndUpload triggers a fresh home page detail request for
        // uid. Each reply's image list goes to showUserBackgroundImages, so several emissions mean
        // several requests and several view updates.
        addSubscribe(compressAndUpload(images, 6)
        .flatMap(new Function<String, ObservableSource<MainPageBean>>() {
            @Override
            public ObservableSource<MainPageBean> apply(@NonNull String s) throws Exception {
                // The uploaded string itself is not used; the image list always comes from the
                // reloaded home page detail.
                return mUserService.getMainPageInfo("gdmmUsers", "homePageDetail", uid).map(RxUtil.<MainPageBean>transformerJson());
            }
        })
        .map(new Function<MainPageBean, List<MainPageImageBean>>() {
            @Override
            public List<MainPageImageBean> apply(@NonNull MainPageBean mainPageBean) throws Exception {
                // Passes the home page image list through so the edit screen shows what is now
                // stored for uid.
                if(mainPageBean != null)
                    return mainPageBean.getHomepageImgList();
                return null;
            }
        })
        .compose(RxUtil.<List<MainPageImageBean>>applySchedulers())
                .compose(RxUtil.<List<MainPageImageBean>>applyLoadingIndicator(editMyPageView))
                .subscribeWith(new SimpleDisposableObserver<List<MainPageImageBean>>() {
            @Override
            public void onNext(List<MainPageImageBean> imageBeanList) {
                super.onNext(imageBeanList);
                editMyPageView.showUserBackgroundImages(imageBeanList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * Reads the choice list for the given field type. When it is empty, retryWhen fetches the
     * choice data from the server, stores it with saveToPreference and resubscribes, so
     * getChooseItemArray runs again.
     */
    public void getUserInfoSelectItemList(final EditUserInfoType editUserInfoType) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                String chooseItemArray = EditUserInfoChooseItemBean.getChooseItemArray(editUserInfoType);
                // A null or empty string becomes an error, and that error is what starts the
                // refetch in retryWhen below.
                if(!TextUtils.isEmpty(chooseItemArray))
                    e.onNext(chooseItemArray);
                else
                    e.onError(new NullPointerException("从未获取用户兴趣爱好、职业等选择信息"));
            }
        })
        .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                // on a miss, load the choose items from the server and save them, then read again (at most twice)
                return throwableObservable.zipWith(Observable.range(1, 2), new BiFunction<Throwable, Integer, Integer>() {
                    // Each error is paired with the next value from range(1, 2); once both values
                    // are used, no further refetch is triggered.
                    @Override
                    public Integer apply(@NonNull Throwable throwable, @NonNull Integer retryCount) throws Exception {
                        return retryCount;
                    }
                }).flatMap(new Function<Integer, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Integer retryCount) throws Exception {
                        // Each item this inner request emits is the signal for retryWhen to
                        // resubscribe, so the refetched bean never reaches onNext; only the
                        // re-read string does.
                        return mUserService.getUserInfoChooseItemData()
                                .map(RxUtil.<EditUserInfoChooseItemBean>transformerJson())
                                .compose(RxUtil.<EditUserInfoChooseItemBean>transformerRetryWhen())
                                .doOnNext(new Consumer<EditUserInfoChooseItemBean>() {
                                    @Override
                                    public void accept(@NonNull EditUserInfoChooseItemBean chooseItemBean) throws Exception {
                                        // Must run before the resubscribe, otherwise the re-read
                                        // would find the same empty value.
                                        chooseItemBean.saveToPreference();
                                    }
                                });
                    }
                });
            }
        })
        .subscribeWith(new SimpleDisposableObserver<String>(){
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Receives the raw choice string exactly as getChooseItemArray returned it.
                editUserInfoView.showContent(s);
            }
        });
    }

    @Override
    public void getFollowUsersList() {
        // The last argument 1 is the only difference from getFansUsersList, which sends 2 with the
        // same module and method.
        addSubscribe(
                mUserService.getFollowAndFansList("gdmmUsers", "attentionList", uid, 1)
        .map(RxUtil.<List<FollowAndFansItemBean>>transformerJson())
        .compose(RxUtil.<List<FollowAndFansItemBean>>transformerRetryWhen())
        .compose(RxUtil.<List<FollowAndFansItemBean>>applyLoadingIndicator(followView))
        .subscribeWith(new SimpleDisposableObserver<List<FollowAndFansItemBean>>() {
            @Override
            public void onNext(List<FollowAndFansItemBean> followAndFansItemBeanList) {
                super.onNext(followAndFansItemBeanList);
                followView.showContent(followAndFansItemBeanList);
            }

            @Override
            public void onError(Throwable e) {
                // An ApiException with code 200 is shown as an empty list through
                // showContent(null) and skips the default error handling; any other error goes to
                // super.onError.
                if(e instanceof ApiException && (((ApiException) e).getCode()) == 200){
                    followView.showContent(null);
                    return;
                }
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void getFansUsersList() {
        addSubscribe(
                mUserService.getFollowAndFansList("gdmmUsers", "attentionList", uid, 2)
                        .map(RxUtil.<List<FollowAndFansItemBean>>transformerJson())
                        .compose(RxUtil.<List<FollowAndFansItemBean>>transformerRetryWhen())
                        .compose(RxUtil.<List<FollowAndFansItemBean>>applyLoadingIndicator(fansView))
                        .subscribeWith(new SimpleDisposableObserver<List<FollowAndFansItemBean>>() {
                            @Override
                            public void onNext(List<FollowAndFansItemBean> followAndFansItemBeanList) {
                                super.onNext(followAndFansItemBeanList);
                                fansView.showContent(followAndFansItemBeanList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Same code 200 rule as the follow list: the fans view gets
                                // showContent(null) instead of an error.
                                if(e instanceof ApiException && (((ApiException) e).getCode()) == 200){
                                    fansView.showContent(null);
                                    return;
                                }
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        }));
    }

    @Override
    public void undoFollow(final int userId, final BaseView view, final Runnable doNext) {
        // Sends flag 1 where doFollow sends 0. The loading indicator and doNext both come from the
        // caller, so any BaseView can start it.
        addSubscribe(
                mUserService.doFollowOrUndoFollow("gdmmUsers", "attention", 1, userId)
                        .map(RxUtil.<Boolean>transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen())
                        .compose(RxUtil.<Boolean>applyLoadingIndicator(view))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                if(doNext != null)
                                    doNext.run();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Code 200 leads to showContent(null) only when the caller's view
                                // is a FollowView, and that call goes through the followView
                                // field, not the view argument.
                                if(e instanceof ApiException && view instanceof MainPageContract.FollowView && (((ApiException) e).getCode()) == 200){
                                    followView.showContent(null);
                                    return;
                                }
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        }));
    }

    @Override
    public void doFollow(final int userId, BaseView view, final Runnable doNext) {
        addSubscribe(
                mUserService.doFollowOrUndoFollow("gdmmUsers", "attention", 0, userId)
                        .map(RxUtil.<Boolean>transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen())
                        .compose(RxUtil.<Boolean>applyLoadingIndicator(view))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                if(doNext != null)
                                    doNext.run();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // super.onError is not called in any branch. Code 30021 shows the
                                // mine_shield_user_cant_follow message, while other ApiExceptions
                                // and every other Throwable end here without output.
                                if(e instanceof ApiException){
                                    if((((ApiException) e).getCode()) == 30021){
                                        ToastUtil.showErrorWithMsg(Util.getString(R.string.mine_shield_user_cant_follow));
                                    }
                                    return;
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        }));
    }

    public void getAuthenticationState() {
        // Fetches the signed-in user's authentication state; getUserAuthState takes no uid.
        addSubscribe(mUserService.getUserAuthState()
        .map(RxUtil.<CommonCountBean>transformerJson())
        .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
        .compose(RxUtil.<CommonCountBean>applyLoadingIndicator(editMyPageView))
        .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
            @Override
            public void onNext(CommonCountBean o) {
                super.onNext(o);
                // Only the hasAuthentication value of the CommonCountBean reaches the view.
                editMyPageView.toDoAuthenticationOrResult(o.getHasAuthentication());
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to the view's showErrorCallback instead of the default handler.
                editMyPageView.showErrorCallback(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void editUserName(String userName, final Runnable doNext) {
        // Sends only the module and the new name. Success shows the modify-success toast and runs
        // doNext if one was given; errors get the default handling.
        addSubscribe(mUserService.editUserName("gdmmUsers", userName)
        .map(RxUtil.<Boolean>transformerBaseJson())
        .compose(RxUtil.<Boolean>transformerRetryWhen())
        .compose(RxUtil.<Boolean>applyLoadingIndicator(editUserNameView))
        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                super.onNext(b);
                ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_modify_success));
                if(doNext != null)
                    doNext.run();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void doShieldUserOrNot(int userId, final int state) {
        // state is sent to the server as is, and on success onShieldUserResult receives true
        // exactly when state was 0. Errors get only the default handling, since onError is not
        // overridden.
        addSubscribe(mUserService.doShieldUserOrNot("gdmmUsers", "close", userId, state)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(myPageView))
        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean s) {
                super.onNext(s);
                myPageView.onShieldUserResult(state == 0);
            }
        }));
    }
}
