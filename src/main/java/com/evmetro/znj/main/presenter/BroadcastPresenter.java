/*
 * Loads three variants of the broadcast screen and drives the header ad carousel. Each of the
 * three loaders builds one request for ad slot 4 and one for slot 5, using authority 1, 2 or 3
 * depending on the variant. It adds one or two content requests and zips all of them into a single
 * holder object, which is delivered to the view on the schedulers set by applySchedulers.
 * Subscriptions are handed to the inherited addSubscribe. Each loader hides the loading indicator
 * at the end, through onComplete on success or through onError, together with the error view, on
 * failure.
 */
package com.evmetro.znj.main.presenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.BaseAdPresenter;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.GbFMInfo;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.radio.broadcast.adapter.FMAdapter;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadcastPresenter extends BaseAdPresenter implements BroadcastContract.Presenter {

    private static final String TAG = "BroadcastPresenter";
    private static final int DEFAULT_CURRENT_PAGE = 1;
    private static final boolean DEBUG = true;
    /**
     * Fetched once per presenter from the RetrofitManager singleton. The ad requests in getAdData
     * use that singleton's separate API service instead.
     */
    private final FMService mFmService = RetrofitManager.getInstance().getFMService();
    BroadcastContract.View mFMView;
    /**
     * Passed as the second argument of the FM and forum list calls, right after
     * DEFAULT_CURRENT_PAGE. Nothing in this class changes it, so both values are 1.
     */
    private int curPage = 1;


    /**
     * The view must be non-null. setPresenter runs before the constructor returns, so the view
     * holds a reference back to this presenter from the start.
     */
    public BroadcastPresenter(@NonNull BroadcastContract.View mFMView) {
        this.mFMView = mFMView;
        mFMView.setPresenter(this);
    }


    @Override
    public void getData() {

    }


    /**
     * Loads the authority-2 variant: ads for slots 4 and 5, the video live list, and one page of
     * programs. zip pairs the first item from each of the four sources. One slow request therefore
     * delays the whole screen, and one failure that outlasts its retries ends in onError.
     */
    public void getDataBack() {
        // 广告位4、5，权限2
        Observable<List<AdInfo>> mAdData1 = getAdData(4, 2);
        // transformerJson unwraps the JsonCallback envelope to its payload. Content requests get
        // their retry transformer here, while the ad observables get theirs inside the zip call.
        Observable<List<GbVideoLiveItem.DataBean>> mVideoLiveListInfo = mFmService.getVideoLiveAllList().map(RxUtil.<List<GbVideoLiveItem.DataBean>>transformerJson()).compose(RxUtil.<List<GbVideoLiveItem.DataBean>>transformerRetryWhen());
        Observable<List<AdInfo>> mAdData3 = getAdData(5, 2);
        Map<String, Object> map = new HashMap<>();
        // With page 1 and a page size of 1000, any programs past the first 1000 are not requested.
        map.put("currentPage",DEFAULT_CURRENT_PAGE);
        map.put("pageSize",1000);
        map.put("flag",1);
        Observable<VideoLiveInfoItem.MapBean> gbFMProgramList = mFmService.getVideoLiveListInfo(map).map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson()).compose(RxUtil.<VideoLiveInfoItem.MapBean>transformerRetryWhen());
        addSubscribe(Observable.zip(
                mAdData1.compose(RxUtil.<List<AdInfo>>transformerRetryWhen()),
                mVideoLiveListInfo,
                mAdData3.compose(RxUtil.<List<AdInfo>>transformerRetryWhen()),
                gbFMProgramList,
                new Function4<List<AdInfo>, List<GbVideoLiveItem.DataBean>, List<AdInfo>, VideoLiveInfoItem.MapBean, GbFMItemBack>() {
                    // Arguments arrive in the order the sources are passed to zip: slot 4 ads,
                    // video list, slot 5 ads, program map. Swapping the two ad sources would swap
                    // the top and center sections.
                    @Override
                    public GbFMItemBack apply(@io.reactivex.annotations.NonNull List<AdInfo> top, @io.reactivex.annotations.NonNull List<GbVideoLiveItem.DataBean> middle, @io.reactivex.annotations.NonNull List<AdInfo> center, @io.reactivex.annotations.NonNull VideoLiveInfoItem.MapBean forum)  {
                        return new GbFMItemBack(top, middle, center, forum);
                    }
                }).compose(RxUtil.<GbFMItemBack>applySchedulers()).compose(RxUtil.<GbFMItemBack>applyLoadingIndicator(mFMView))
                .subscribeWith(new DisposableObserver<GbFMItemBack>() {
                    @Override
                    public void onNext(GbFMItemBack value) {
                            if (value == null)
                                return;
                            mFMView.showBackContent(value);
                    }

                    // The loading indicator is hidden here before the error view is shown, because
                    // onComplete, the only other place that hides it, does not run after an error.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mFMView.hideLoading();
                        mFMView.showErrorView();
                    }

                    @Override
                    public void onComplete() {
                        mFMView.hideLoading();
                    }
                }));
    }


    /**
     * Loads the authority-1 variant: ads for slots 4 and 5 plus the FM list and forum list, each
     * requested with Integer.MAX_VALUE as the third argument. The result is shown through
     * showContent.
     */
    public void getDataFront() {
        // 广告位4、5，权限1
        Observable<List<AdInfo>> mAdData1 = getAdData(4, 1);
        Observable<List<GbFMInfo>> mGbFM = mFmService.getGbFmList(DEFAULT_CURRENT_PAGE,curPage,Integer.MAX_VALUE).map(RxUtil.<List<GbFMInfo>>transformerJson()).compose(RxUtil.<List<GbFMInfo>>transformerRetryWhen());
        Observable<List<AdInfo>> mAdData3 = getAdData(5, 1);
        Observable<List<GbForumInfo>> mGbFMForumList = mFmService.getGbForumList(DEFAULT_CURRENT_PAGE, curPage,Integer.MAX_VALUE).map(RxUtil.<List<GbForumInfo>>transformerJson()).compose(RxUtil.<List<GbForumInfo>>transformerRetryWhen());
        addSubscribe(Observable.zip(
                mAdData1.compose(RxUtil.<List<AdInfo>>transformerRetryWhen()),
                mGbFM,
                mAdData3.compose(RxUtil.<List<AdInfo>>transformerRetryWhen()),
                mGbFMForumList,
                new Function4<List<AdInfo>, List<GbFMInfo>, List<AdInfo>, List<GbForumInfo>, GbFMItem>() {
                    @Override
                    public GbFMItem apply(@io.reactivex.annotations.NonNull List<AdInfo> top, @io.reactivex.annotations.NonNull List<GbFMInfo> middle, @io.reactivex.annotations.NonNull List<AdInfo> center, @io.reactivex.annotations.NonNull List<GbForumInfo> forum) throws Exception {

                        return new GbFMItem(top, middle, center, forum);
                    }
                }).compose(RxUtil.<GbFMItem>applySchedulers()).compose(RxUtil.<GbFMItem>applyLoadingIndicator(mFMView))
                .subscribeWith(new DisposableObserver<GbFMItem>() {
                    @Override
                    public void onNext(GbFMItem value) {
                           if (value == null)
                               return;
                            mFMView.showContent(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mFMView.hideLoading();
                        mFMView.showErrorView();
                    }

                    @Override
                    public void onComplete() {
                        mFMView.hideLoading();
                    }
                }));
    }

    /**
     * Loads the TV variant with authority 3. It zips three sources instead of four and shows the
     * result through showTvContent.
     */
    public void getTVData() {
        // 广告位4、5，权限3
        Observable<List<AdInfo>> mAdData1 = getAdData(4, 3);
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", DEFAULT_CURRENT_PAGE);
        params.put("pageSize", 1000);
        params.put("service_name","bcProgramTvLiveType");
        // 请求失败时以空列表继续，不影响广告展示
        Observable<List<GbVideoLiveItem.DataBean>> gbFMProgramList = mFmService.getLiveTvListInfo(params)
                .onErrorReturn(new Function<Throwable, JsonCallback<List<GbVideoLiveItem.DataBean>>>() {
                    @Override
                    public JsonCallback<List<GbVideoLiveItem.DataBean>> apply(Throwable throwable) throws Exception {
                        JsonCallback<List<GbVideoLiveItem.DataBean>> itemJsonCallbacks = new JsonCallback<>();
                        itemJsonCallbacks.setCode(200);
                        itemJsonCallbacks.setData(new ArrayList<GbVideoLiveItem.DataBean>());
                        return itemJsonCallbacks;
                    }
                })
                .map(RxUtil.<List<GbVideoLiveItem.DataBean>>transformerJson())
                .compose(RxUtil.<List<GbVideoLiveItem.DataBean>>transformerRetryWhen());
        Observable<List<AdInfo>> mAdData3 = getAdData(5, 3);
        addSubscribe(Observable.zip(
                mAdData1.compose(RxUtil.<List<AdInfo>>transformerRetryWhen()),
                gbFMProgramList,
                mAdData3.compose(RxUtil.<List<AdInfo>>transformerRetryWhen()),
                new Function3<List<AdInfo>, List<GbVideoLiveItem.DataBean>, List<AdInfo>, GbFMTV>() {
                    @Override
                    public GbFMTV apply(@io.reactivex.annotations.NonNull List<AdInfo> top, @io.reactivex.annotations.NonNull List<GbVideoLiveItem.DataBean> jsonCallback, @io.reactivex.annotations.NonNull List<AdInfo> bottom) throws Exception {
                        return new GbFMTV(top, jsonCallback, bottom);
                    }
                }).compose(RxUtil.<GbFMTV>applySchedulers()).compose(RxUtil.<GbFMTV>applyLoadingIndicator(mFMView))
                .subscribeWith(new DisposableObserver<GbFMTV>() {
                    @Override
                    public void onNext(GbFMTV value) {
                            if (value == null)
                                return;
                            mFMView.showTvContent(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mFMView.hideLoading();
                        mFMView.showErrorView();
                    }

                    @Override
                    public void onComplete() {
                        mFMView.hideLoading();
                    }
                }));
    }

    public void getDataError() {

    }

    /**
     * Only the holder at adapter position 0 is checked. findViewHolderForAdapterPosition returns
     * null when that row is not laid out, for example after it scrolls away, and the call then
     * does nothing. It also does nothing when the row is not an FMHeadViewHolder.
     */
    @Override
    public void autoScrollForAd(RecyclerView rv, boolean isStop) {
        RecyclerView.ViewHolder viewHolderForAdapterPosition = rv.findViewHolderForAdapterPosition(0);
        if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition instanceof FMAdapter.FMHeadViewHolder) {
            FMAdapter.FMHeadViewHolder holder = (FMAdapter.FMHeadViewHolder) viewHolderForAdapterPosition;
            if (isStop) {
                holder.mAdContainer.stopAutoScroll();
            } else {
                holder.mAdContainer.startAutoScroll();
            }
        }
    }

    /**
     * No retry is attached here; each loader adds transformerRetryWhen to its two ad observables
     * inside its zip call. For example, getAdData(5, 3) requests slot 5 with authority 3 for the
     * TV variant.
     */
    protected Observable<List<AdInfo>> getAdData(int position, int authority) {
        return RetrofitManager.getInstance().getApiService().getAdData(position, authority).map(RxUtil.<List<AdInfo>>transformerJson());
    }
}
