/*
 * Loads a forum's home screen. getData resets paging on the three child lists, then fetches the
 * forum info and the first page of three post lists together, joining them with Observable.zip
 * into one ForumDetailBean. Results for order "1", "2" and "3" go to the latest-published,
 * last-reply and recommend child views in turn. Those views are held in fields set by their
 * setters, so they are registered before getData or paging results arrive. Other methods load ads,
 * delete posts, page further, toggle collection, check posting and reward permissions and shield
 * users, mostly through addSubscribe from BaseForumPresenter.
 */
package com.evmetro.znj.community.forum.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function4;

import java.util.List;

/**
 * Inherits addSubscribe, deletePostById, checkRewardPermission, shieldUser and doShieldUser from
 * BaseForumPresenter.
 */
public class ForumPresenter extends BaseForumPresenter implements ForumContract.Presenter {
    private final ForumContract.View mView;
    /**
     * Taken from the shared RetrofitManager in the constructor.
     */
    private ForumService mForumService;

    /**
     * The child list views for order types 1, 2 and 3; each stays null until its setter is called.
     */
    private ForumContract.ChildView mLatestPublishView;
    private ForumContract.ChildView mLastReplyView;
    private ForumContract.ChildView mRecommendView;

    /**
     * The forum id sent with the home-data request and with every post-list request.
     */
    private String mForumId;

    public ForumPresenter(@NonNull ForumContract.View view, String mForumId) {
        this.mView = view;
        this.mForumId = mForumId;
        if (mForumService == null) {
            mForumService = RetrofitManager.getInstance().getForumService();
        }
    }

    /**
     * 区前三个重置当前页码，再请求第一页数据
     */
    @Override
    public void getData() {
        // Each registered child view resets its paging before the reload, and views not yet set
        // are skipped.
        if (mLastReplyView != null) {
            mLastReplyView.resetCurPageSize();
        }

        if (mLatestPublishView != null) {
            mLatestPublishView.resetCurPageSize();
        }

        if (mRecommendView != null) {
            mRecommendView.resetCurPageSize();
        }

        // zip waits for all four requests and emits a single combined bean; if any source fails
        // after its retries, no combined result reaches onNext.
        Observable.zip(mForumService.getForumHomeData(mForumId).compose(RxUtil.transformerRetryWhen())
                        .map(RxUtil.<ForumDetailBaseInfoBean>transformerJson()),

                getForumDetailPostObservable("1", null),
                getForumDetailPostObservable("2", null),
                getForumDetailPostObservable("3", null),
                new Function4<ForumDetailBaseInfoBean, List<ForumDetailPostItemBean>, List<ForumDetailPostItemBean>, List<ForumDetailPostItemBean>,
                        ForumDetailBean>() {
                    @Override
                    public ForumDetailBean apply(@NonNull ForumDetailBaseInfoBean forumDetailBaseInfo,
                                                 @NonNull List<ForumDetailPostItemBean> latestPublishList,
                                                 @NonNull List<ForumDetailPostItemBean> lastReplyList,
                                                 @NonNull List<ForumDetailPostItemBean> recommendList) throws Exception {
                        return new ForumDetailBean(forumDetailBaseInfo, latestPublishList, lastReplyList, recommendList);
                    }
                }).compose(RxUtil.<ForumDetailBean>applyLoadingIndicator(mView))
                .subscribe(new SimpleDisposableObserver<ForumDetailBean>() {
                    @Override
                    public void onNext(ForumDetailBean forumDetailBean) {
                        super.onNext(forumDetailBean);
                        if (forumDetailBean == null || mLatestPublishView == null) {
                            return;
                        }
                        mView.setUpForumInfoAndTopPost(forumDetailBean.getForumDetailBaseInfoBean());

                        // The false flag marks a fresh first page, in contrast to getNextPagePost,
                        // which passes true for further pages.
                        mLatestPublishView.showContent(forumDetailBean.getLatestPublishedList(), false);
                        mLastReplyView.showContent(forumDetailBean.getLastReplyList(), false);
                        mRecommendView.showContent(forumDetailBean.getRecommendList(), false);
                    }
                });
    }

    /**
     * 获取话题贴列表
     *
     * @param orderBy 排序方式
     * @param cursor  游标
     * @return 话题贴列表
     */
    private Observable<List<ForumDetailPostItemBean>> getForumDetailPostObservable(String orderBy, String cursor) {
        // Used by getData with a null cursor and by the cursor variant of getNextPagePost; the
        // orderBy values used in this class are "1", "2" and "3".
        return mForumService.getForumHomePostList(cursor, mForumId, orderBy)
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson()).compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen());
    }

    @Override
    public void getForumAd(final String communityId, String businessId) {
        // The community id is prefixed with the literal "1000", so a communityId of "25" is sent
        // as "100025"; the module and code both come from AdEnum.SHEQU_FORUM.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AdEnum.SHEQU_FORUM.getModule(), AdEnum.SHEQU_FORUM.getCode(), "1000".concat(communityId), businessId)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> list) {
                        super.onNext(list);
                        // Each ad gets its own adId as its action id, plus the forum ad module and
                        // code. An empty list skips this loop and is still passed to the view.
                        if (!ListUtils.isEmpty(list)) {
                            for (AdInfo info : list) {
                                info.setActionId(info.getAdId());
                                info.setActionModule(AdEnum.SHEQU_FORUM.getModule());
                                info.setActionCode(AdEnum.SHEQU_FORUM.getCode());
                            }
                        }
                        mView.showForumAd(list);
                    }
                }));
    }

    /**
     * mFilter is the order type (1, 2 or 3) of the list holding the post; it is forwarded as
     * deletePost's id, so the matching child view drops the row.
     */
    public void showDeleteDialog(final int mFilter, Context context, final String postId, final int position) {
        DialogUtil.showConfirmDialog(context, context.getString(R.string.forum_delete_post), new ConfirmCallBack
                () {
            @Override
            public void callBack() {
                deletePost(mFilter, postId, position);
            }
        });
    }

    @Override
    public void deletePost(final int id, String postId, final int position) {
        // This runs with no loading indicator. On success the row at position is removed only from
        // the child view matching id; any other id leaves the UI unchanged.
        addSubscribe(deletePostById(postId)
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        super.onNext(o);
                        switch (id) {
                            case 3:
                                mRecommendView.deleteShowItem(position);
                                break;
                            case 2:
                                mLastReplyView.deleteShowItem(position);
                                break;
                            case 1:
                                mLatestPublishView.deleteShowItem(position);
                                break;
                        }
                    }
                }));

    }

    @Override
    public void checkPostForumPermission(String operate, String bcId, String need_hint) {
        // Any successful emission calls checkPostingPermissionSuccess whatever the Boolean value;
        // the observer here is also built with mView, unlike most others in this class.
        addSubscribe(mForumService.checkPostingPermissions(operate, bcId, need_hint)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        mView.checkPostingPermissionSuccess();
                    }
                }));
    }

    @Override
    public void getNextPagePost(final String orderId, String cursor) {
        // Cursor paging: orderId is parsed as an integer to pick the child view, "1" to "3" append
        // their list with true, and any other value drops the result.
        addSubscribe(getForumDetailPostObservable(orderId, cursor)
                .subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>() {
                    @Override
                    public void onNext(List<ForumDetailPostItemBean> list) {
                        switch (Integer.parseInt(orderId)) {
                            case 1:
                                mLatestPublishView.showContent(list, true);
                                break;
                            case 2:
                                mLastReplyView.showContent(list, true);
                                break;
                            case 3:
                                mRecommendView.showContent(list, true);
                                break;
                            default:
                                break;
                        }
                    }
                }));
    }

    @Override
    public void getNextPagePost(final String orderId, int currentPage, int pageSize) {
        // The page-number variant of the same paging, calling the service overload that takes
        // currentPage and pageSize instead of a cursor; results are routed the same way as in the
        // cursor version.
        addSubscribe(mForumService.getForumHomePostList(currentPage, pageSize, mForumId, orderId)
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson())
                .compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>() {
                    @Override
                    public void onNext(List<ForumDetailPostItemBean> list) {
                        switch (Integer.parseInt(orderId)) {
                            case 1:
                                mLatestPublishView.showContent(list, true);
                                break;
                            case 2:
                                mLastReplyView.showContent(list, true);
                                break;
                            case 3:
                                mRecommendView.showContent(list, true);
                                break;
                            default:
                                break;
                        }
                    }
                }));
    }

    @Override
    public void sendCollectPost(String postId, int authorId, final int type) {
        // type 0 adds a collection and type 1 removes it. On removal the view receives an empty
        // string in place of the string emitted by the add request, and any other type sends
        // nothing.
        if (type == 0) {
            addSubscribe(mForumService.addForumCollect(postId, authorId)
                    .map(RxUtil.<String>transformerJson())
                    .compose(RxUtil.<String>transformerRetryWhen())
                    .compose(RxUtil.<String>applyLoadingIndicator(mView))
                    .subscribeWith(new SimpleDisposableObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            mView.showCollectSuccess(s);
                        }
                    }));
        } else if (type == 1) {
            addSubscribe(mForumService.deleteForumCollection(authorId, postId)
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen())
                    .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {

                        @Override
                        public void onNext(Boolean o) {
                            mView.showCollectSuccess("");
                        }
                    }));

        }
    }


    /**
     * Registers the latest-publish child view. getData, deletePost and getNextPagePost call their
     * child views from callbacks, so the views are set before those results arrive.
     */
    public void setLatestPublishView(ForumContract.ChildView mLatestPublishView) {
        this.mLatestPublishView = mLatestPublishView;
    }

    public void setLastReplyView(ForumContract.ChildView mLastReplyView) {
        this.mLastReplyView = mLastReplyView;
    }

    public void setRecommendView(ForumContract.ChildView mRecommendView) {
        this.mRecommendView = mRecommendView;
    }


    /**
     * 检查打赏权限，有权限打开赏金发放页面
     */
    public void checkReward(final Context mContext, final RewardBean rewardBean) {
        // Returns without a request or message when the bean or its user id is missing.
        if (rewardBean == null) {
            return;
        }
        final String rewardType = String.valueOf(rewardBean.getType());
        final String userId = rewardBean.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // userId is parsed as an integer and compared with the logged-in uid; rewarding oneself is
        // refused with a toast before any request is made.
        if (LoginManager.getUid() == Integer.parseInt(userId)) {
            ToastUtil.showShortToast(R.string.toast_reward_error_own);
            return;
        }
        // The reward page opens only when the permission request emits, and the bean is handed to
        // it under the key key_reward_bean.
        addSubscribe(checkRewardPermission(rewardType, userId)
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("key_reward_bean", rewardBean);
                        NavigationUtil.toRewardDoActivity(mContext, bundle);
                    }
                }));
    }

    @Override
    public void shieldUser(int uid) {
        // Runs the base class handling first, then doShieldUser for the same uid with 0 and this
        // presenter's view.
        super.shieldUser(uid);
        doShieldUser(uid, 0, mView);
    }
}
