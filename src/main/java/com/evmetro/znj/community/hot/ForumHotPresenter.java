/*
 * Loads forum posts for the view and runs its delete, reward and shield actions. Without a goods
 * id, getData zips the hot-board ad request with the first post page so both reach the view
 * together; with one, it loads only posts. loadData pages by lastId, which the post observable
 * updates from the last item of each non-empty response. Every request is registered through
 * addSubscribe, and the constructor registers this presenter on the view.
 */
package com.evmetro.znj.community.hot;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.hot.bean.ForumHotBean;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumHotPresenter extends BaseForumPresenter implements ForumHotCantract.Presenter {

    /**
     * Id of the last post in the most recent non-empty response, first pages included; it is sent
     * as latestId on load-more. Example: a page ending with post 57 makes the next load-more send
     * latestId=57.
     */
    private String lastId = null;
    Context mContext;
    ForumHotCantract.View contractView;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    private String goodsId = null;

    public ForumHotPresenter(Context mContext, ForumHotCantract.View view) {
        this.mContext = mContext;
        this.contractView = view;
        this.contractView.setPresenter(this);
    }

    @Override
    public void getData() {
        // Goods mode skips the ads and fetches a first page with no cursor.
        if (goodsId != null) {
            loadData(false);
            return;
        }
        // zip emits only when both requests have produced a list; each source retries on its own,
        // and a failure of either ends the combined stream. goodsId is null on this path, so the
        // post query uses isHot.
        addSubscribe(Observable.zip(getForumAd(), getForumHotPostObservable(null, "1",goodsId), new BiFunction<List<AdInfo>, List<ForumDetailPostItemBean>,
                ForumHotBean>() {
            @Override
            public ForumHotBean apply(@NonNull List<AdInfo> adInfoList, @NonNull List<ForumDetailPostItemBean> forumDetailPostItemBeen) throws Exception {
                ForumHotBean bean = new ForumHotBean();
                bean.setAdInfoList(adInfoList);
                bean.setPostItemBeen(forumDetailPostItemBeen);
                return bean;
            }
        }).compose(RxUtil.<ForumHotBean>applyLoadingIndicator(contractView)).subscribeWith(new SimpleDisposableObserver<ForumHotBean>(contractView){
            @Override
            public void onNext(ForumHotBean bean) {
                super.onNext(bean);
                contractView.showAdContent(bean.getAdInfoList());
                contractView.showPostContent(bean.getPostItemBeen());
            }
        }));
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        // Only load-more sends the cursor; a first page is requested with no latestId.
        addSubscribe(getForumHotPostObservable(isLoadMore ? lastId : null, "1",goodsId)
                .compose(RxUtil.<List<ForumDetailPostItemBean>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>(contractView) {
                    @Override
                    public void onNext(List<ForumDetailPostItemBean> data) {
                        super.onNext(data);
                        contractView.showContent(data, isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public void showDeleteDialog(final String postId, final int position) {
        // Deletion starts only from the confirm callback.
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.forum_delete_post), new ConfirmCallBack() {
            @Override
            public void callBack() {
                deletePost(postId, position);
            }
        });
    }

    @Override
    public void deletePost(String postId, final int position) {
        addSubscribe(deletePostById(postId).compose(RxUtil.<Boolean>transformerRetryWhen(contractView)).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // On success the view removes the item at the position captured when the dialog
                // was opened.
                contractView.deleteShowItem(position);
            }
        }));
    }

    /**
     * Fetches ads for the hot board and fills each ad's action id, module and code from its own ad
     * id and that board's enum values.
     */
    private Observable<List<AdInfo>> getForumAd() {
        return RetrofitManager.getInstance().getApiService().getAdData("gdmmAd",
                AdEnum.SHEQU_HOT.getModule(), AdEnum.SHEQU_HOT.getCode(), "1", null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .doOnNext(new Consumer<List<AdInfo>>() {
                    @Override
                    public void accept(@NonNull List<AdInfo> adInfos) throws Exception {
                        if(ListUtils.isEmpty(adInfos)) return;
                        for(AdInfo info : adInfos){
                            info.setActionId(info.getAdId());
                            info.setActionModule(AdEnum.SHEQU_HOT.getModule());
                            info.setActionCode(AdEnum.SHEQU_HOT.getCode());
                        }
                    }
                })
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                ;
    }

    private Observable<List<ForumDetailPostItemBean>> getForumHotPostObservable(String latestId, String isHot,String goodsId) {
        // latestId is added only when non-empty, and isHot and goodsId are exclusive. Example:
        // goodsId "12" with cursor "57" sends {latestId=57, goodsId=12}; no goodsId and no cursor
        // sends {isHot=1}.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(latestId))
            map.put("latestId", latestId);
        if(TextUtils.isEmpty(goodsId))
            map.put("isHot", isHot);
        else map.put("goodsId",goodsId);
        return RetrofitManager.getInstance().getForumService().getForumPosts(map)
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson())
                .doOnNext(new Consumer<List<ForumDetailPostItemBean>>() {
                    @Override
                    public void accept(@NonNull List<ForumDetailPostItemBean> forumDetailPostItemBeen) throws Exception {
                        // An empty page leaves lastId unchanged, so a repeated load-more sends the
                        // same cursor again.
                        if (!ListUtils.isEmpty(forumDetailPostItemBeen)) {
                            ForumDetailPostItemBean postItem = forumDetailPostItemBeen.get(forumDetailPostItemBeen.size() - 1);
                            lastId = postItem.getId() + "";
                        }
                    }
                })
                .compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen());
    }

    public void checkReward(final RewardBean rewardBean) {
        if (rewardBean == null) return;
        String type = "" + rewardBean.getType();
        String userId = rewardBean.getUserId();
        if (rewardBean == null || TextUtils.isEmpty(userId)) return;
        // userId must be a numeric string or parseInt throws; rewarding one's own post shows a
        // toast and stops.
        if (LoginManager.getUid() == Integer.parseInt(userId)) {
            ToastUtil.showShortToast(R.string.toast_reward_error_own);
            return;
        }
        // After the permission request emits, the reward screen opens with the bean under
        // "key_reward_bean".
        addSubscribe(checkRewardPermission(type, userId).compose(RxUtil.<Boolean>transformerRetryWhen(contractView)).subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_reward_bean", rewardBean);
                NavigationUtil.toRewardDoActivity(mContext, bundle);
            }
        }));
    }

    @Override
    public void shieldUser(int uid) {
        // Runs the base handling first, then doShieldUser with the view for this uid.
        super.shieldUser(uid);
        doShieldUser(uid, 0, contractView);
    }

    @Override
    public void refreshPage() {

    }
}
