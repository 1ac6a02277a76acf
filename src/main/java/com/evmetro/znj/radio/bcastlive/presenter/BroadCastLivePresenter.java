/*
 * Fetches and updates broadcast data for the broadcast live screen and passes each result to the
 * BroadCastLiveContract.View given at construction. Every method follows the same chain: an
 * FMService request, a JSON transformer, retry on failure, often a loading indicator on the view,
 * and then an observer whose onNext calls one view method. Each subscription is handed to
 * addSubscribe from BaseForumPresenter. Failures only reach the observer's default onError, so the
 * view gets no failure callback. checkReward navigates with mContext, so setContext has to be
 * called before it.
 */
package com.evmetro.znj.radio.bcastlive.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadCastLivePresenter extends BaseForumPresenter {

    /**
     * Receives every result. It is set once in the constructor and never replaced.
     */
    BroadCastLiveContract.View mCastLiveView;
    /**
     * Fetched once from RetrofitManager. getForumLiveAdBanner and getServerTime instead ask
     * RetrofitManager again on each call.
     */
    private FMService fmService;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Null until setContext is called. Only checkReward uses it, to open the reward screen.
     */
    private Context mContext ;


    public BroadCastLivePresenter(BroadCastLiveContract.View liveView) {
        this.mCastLiveView = liveView;
        fmService = RetrofitManager.getInstance().getFMService();
    }

    @Override
    public void getData() {

    }

    /**
     * 获取互动广播列表数据
     *
     * @param map
     */
    public void getForumLiveList(Map<String, String> map) {

        // No loading indicator here, unlike the detail, replay and collect requests.
        addSubscribe(fmService.getForumList(map)
                .map(RxUtil.<List<GbCardItem>>transformerJson())
                .compose(RxUtil.<List<GbCardItem>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<GbCardItem>>() {

                    @Override
                    public void onNext(List<GbCardItem> forumCycles) {
                        mCastLiveView.showForumLiveData(forumCycles);
                    }

                    @Override
                    public void onError(Throwable th) {
                        // Only defers to SimpleDisposableObserver, so on failure showForumLiveData
                        // is not called at all.
                        super.onError(th);
                    }

                }));
    }

    /**
     * 获取广告数据
     *
     * @param type
     */
    public void getForumLiveAdBanner(final int type) {

        addSubscribe(RetrofitManager.getInstance().getFMService().getBcoastAd(type)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> adInfos) {
                        mCastLiveView.showAdBannerData(adInfos);
                    }

                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);

                    }
                }));
    }

    /**
     * 获取广播详情
     *
     * @param bcastId
     */
    public void getForumDetailList(int bcastId, final int dataType) {


        // The loading indicator is bound to mCastLiveView, so the view shows it while the detail
        // request runs.
        addSubscribe(fmService.getForumDetail(bcastId, dataType)
                .map(RxUtil.<GbDetailItem>transformerJson())
                .compose(RxUtil.<GbDetailItem>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mCastLiveView))
                .subscribeWith(new SimpleDisposableObserver<GbDetailItem>() {
                    @Override
                    public void onNext(GbDetailItem gbDetailItem) {
                        mCastLiveView.showForumDetail(gbDetailItem);
                    }

                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                    }
                }));
    }

    /**
     * 点播列表
     *
     * @param params
     */

    public void getReplay(Map<String, Object> params) {

        // No onError override here, so failures go entirely to SimpleDisposableObserver's
        // handling.
        addSubscribe((fmService.getAllHearInfo(params))
                .map(RxUtil.<List<AllHearInfo>>transformerJson())
                .compose(RxUtil.<List<AllHearInfo>>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mCastLiveView))
                .subscribeWith(new SimpleDisposableObserver<List<AllHearInfo>>() {
                    @Override
                    public void onNext(List<AllHearInfo> allHearInfoList) {
                        mCastLiveView.showAllHearList(allHearInfoList);
                    }
                }));
    }

    /**
     * 添加广播收藏 (type 0)
     * 取消广播收藏 (type 1)
     *
     * @param type
     * @param params
     */


    public void updateForumCollect(int type, HashMap<String, Object> params) {

        // type picks the request: 0 adds a collection, 1 deletes it, and any other value sends
        // nothing. For example, type 0 with a reply string passes that string to setCollectId and
        // then calls handlerStatus(2, true). Type 1 with a true reply calls handlerStatus(3,
        // true).
        if (type == 0) {
            addSubscribe(fmService.addForumCollect(params)
                    .map(RxUtil.<String>transformerJson())
                    .compose(RxUtil.<String>transformerRetryWhen())
                    .compose(RxUtil.applyLoadingIndicator(mCastLiveView))
                    .subscribeWith(new SimpleDisposableObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            mCastLiveView.setCollectId(s);
                            mCastLiveView.handlerStatus(2, true);
                        }
                    }));
        } else if (type == 1) {
            // The delete reply is read with transformerBaseJson into a Boolean, while the add
            // reply above is read with transformerJson into a String.
            addSubscribe(fmService.deleteForumCollection(params)
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen())
                    .compose(RxUtil.applyLoadingIndicator(mCastLiveView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            mCastLiveView.handlerStatus(3, aBoolean);
                        }

                    }));
        }

    }

    /**
     * 先检测权限，再开始打赏
     *
     * @param rewardBean
     */
    public void checkReward(final RewardBean rewardBean) {

        String resourceId = "" + rewardBean.getType();
        String targetUserId = rewardBean.getUserId();
        if (rewardBean == null || TextUtils.isEmpty(targetUserId)) {
            return;
        }

        // The target id must be decimal text because it is parsed with Integer.parseInt. If it
        // equals the logged-in uid, for example both 42, a toast refuses the reward and no request
        // is sent.
        if (LoginManager.getUid() == Integer.parseInt(targetUserId)) {
            ToastUtil.showShortToast(R.string.toast_reward_error_own);
            return;
        }

        // Unlike the other requests, the retry and the observer are given mCastLiveView as well.
        addSubscribe(checkRewardPermission(resourceId, targetUserId)
                .compose(RxUtil.transformerRetryWhen(mCastLiveView))
                .compose(RxUtil.applyLoadingIndicator(mCastLiveView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mCastLiveView) {
                    @Override
                    public void onNext(Boolean canGo) {
                        super.onNext(canGo);
                        // After the permission check emits, the bean goes into a Bundle under
                        // key_reward_bean and the reward screen opens with mContext.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("key_reward_bean", rewardBean);
                        NavigationUtil.toRewardDoActivity(mContext, bundle);
                    }
                }));
    }

    /**
     * 删除互动广播
     *
     * @param deleteBcastId
     * @param deleteUserId
     */

    public void deleteForumInfo(int deleteBcastId, int deleteUserId) {
        // Both ids go to the server as given, and the Boolean reply is handed to the view's
        // deleteForumInfo.
        addSubscribe(fmService.deleteForumInfo(deleteBcastId, deleteUserId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mCastLiveView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mCastLiveView.deleteForumInfo(aBoolean);
                    }
                }));
    }

    /**
     * 获取服务器时间
     */

    public void getServerTime() {
        // Uses the general API service and only applySchedulers, with no retry and no loading
        // indicator.
        addSubscribe(RetrofitManager.getInstance().getApiService().getTimeStamp()
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer timeStamp) {
                        // The Integer is turned into text by concatenation, for example 123456
                        // becomes "123456".
                        mCastLiveView.setServerTime(timeStamp + "");
                    }
                }));
    }

    @Override
    public void shieldUser(int uid) {
        // Builds the request for GoShieldUser: service and method names, type "0", and the uid as
        // a String. For example, uid 42 gives friendUid "42".
        HashMap<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmUsers");
        params.put("method_name", "close");
        params.put("type", "0");
        params.put("friendUid", String.valueOf(uid));

        GoShieldUser(params);
    }

    /**
     * Callers passing their own map must put friendUid in as a String, because onNext casts it
     * back with (String) and passes it to the view with the result.
     */
    public void GoShieldUser(final Map<String, Object> parms) {

        addSubscribe((fmService.GoShieldUser(parms))
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mCastLiveView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        mCastLiveView.shieldUser(b, (String) parms.get("friendUid"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only defers to the parent handler, so the view's shieldUser is called
                        // only on success.
                        super.onError(e);
                    }
                }));
    }
}
