/*
 * Loads a station's program list and its video-live header through FMService, unwraps each JSON
 * response and passes the result to the view. Every subscription goes through addSubscribe, so the
 * presenter base class holds it. Only the list request reports errors to the view, by showing the
 * error page.
 */
package com.evmetro.znj.broadcast.radio.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GbFmPresenter extends RxPresenter implements GbFmFragmentContract.Presenter {

    private final GbFmFragmentContract.View mView;
    private final FMService mFMService;

    public GbFmPresenter(GbFmFragmentContract.View view) {
        mView = view;
        mFMService = RetrofitManager.getInstance().getFMService();
    }

    /**
     * 电台的节目列表：currentPage、fmId、pageSize
     */
    @Override
    public void getData(Map<String, Object> params) {
        // The caller supplies the paging and station keys; the map goes to the service as given.
        addSubscribe(mFMService.getFmForumList(params)
                .map(RxUtil.<List<GbForumInfo>>transformerJson())
                .compose(RxUtil.<List<GbForumInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<GbForumInfo>>() {
                    @Override
                    public void onNext(List<GbForumInfo> gbForumInfos) {
                        mView.showContent(gbForumInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the error page is shown in place of the
                        // content.
                        super.onError(e);
                        mView.showErrorPage();
                    }
                }));
    }

    /**
     * 电台的视频直播，做头部轮播
     */
    @Override
    public void getDataHead(int fmId) {
        Map<String, Object> params = new HashMap<>();
        // Always asks for the first page of 10 entries. For example, fmId 7 gives {fmId=7,
        // currentPage=1, pageSize=10}.
        params.put("fmId", fmId);
        params.put("currentPage", 1);
        params.put("pageSize", 10);
        addSubscribe(mFMService.getVideoLiveListInfo(params)
                .map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson())
                .compose(RxUtil.<VideoLiveInfoItem.MapBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<VideoLiveInfoItem.MapBean>() {
                    @Override
                    public void onNext(VideoLiveInfoItem.MapBean mapBean) {
                        // Only the live-list part of the map bean reaches the view.
                        mView.showContentHead(mapBean.getBcProgramLiveList());
                    }
                }));
    }
}
