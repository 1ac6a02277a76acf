/*
 * Loads one page of live programs into a list and opens a detail screen on tap, in video or TV
 * mode as chosen by the launching intent. The video request returns a MapBean whose
 * bcProgramLiveList is pulled out, while the TV request returns the list directly, so both reach
 * one retried subscription that fills FMBackAdapter. The isTv flag set in onCreate also picks the
 * detail route on each click, and onDestroy disposes the request.
 */
package com.evmetro.znj.broadcast.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.radio.broadcast.adapter.FMBackAdapter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部视频直播 / 电视直播：一个电台的视频直播（id 为 -1 时全部），或一类电视直播（intent_key_type 1）
 */
public class VideoLiveAllListActivity extends BaseActivity implements ItemClickSupport.OnItemClickListener {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.rv_video_live)
    RecyclerView mRecyclerView;

    private FMBackAdapter mAdapter;
    /**
     * Set once in onCreate from intent_key_type and must stay in step with the request branch
     * there, because onItemClicked uses it to decide whether an item's id goes to the TV detail
     * route or the whole item goes to the video detail route.
     */
    private boolean isTv;
    /**
     * Held only so onDestroy can cancel the list request; after disposal onNext no longer reaches
     * mAdapter.
     */
    private Disposable mDisposable;

    /**
     * Starts video mode; intent_key_type stays absent, which onCreate reads as 0.
     */
    public static void actionStart(Context context, int id) {
        Intent intent = new Intent(context, VideoLiveAllListActivity.class);
        intent.putExtra("intent_key_index", id);
        context.startActivity(intent);
    }

    /**
     * Starts TV mode; the id is sent as bcProgramTvLiveTypeId, so here it is a live type id, not a
     * station id.
     */
    public static void actionTvStart(Context context, int id) {
        Intent intent = new Intent(context, VideoLiveAllListActivity.class);
        intent.putExtra("intent_key_index", id);
        intent.putExtra("intent_key_type", 1);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_live_all_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate sets the layout and binds views, so mToolbar and mRecyclerView are
        // usable only after this call.
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_video_live_all_list);
        // 广告进入时 id 在 intent_key_forum_id
        int id = getIntent().getIntExtra("intent_key_index", getIntent().getIntExtra("intent_key_forum_id", -1));
        isTv = getIntent().getIntExtra("intent_key_type", 0) == 1;
        mAdapter = new FMBackAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

        FMService fmService = RetrofitManager.getInstance().getFMService();
        Map<String, Object> params = new HashMap<>();
        // One request for page 1 with at most 100 entries; this screen never asks for later pages.
        params.put("currentPage", 1);
        params.put("pageSize", 100);
        Observable<List<VideoLiveInfoItem.BcProgramLiveListBean>> lives;
        if (isTv) {
            params.put("service_name", "bcProgramTvLive");
            params.put("bcProgramTvLiveTypeId", id);
            lives = fmService.getTvLiveList(params)
                    .map(RxUtil.<List<VideoLiveInfoItem.BcProgramLiveListBean>>transformerJson());
        } else {
            // Example: actionStart(context, 5) adds fmId 5. An intent with neither id extra yields
            // -1, so no fmId key is sent at all.
            if (id > 0) {
                params.put("fmId", id);
            }
            lives = fmService.getVideoLiveListInfo(params)
                    .map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson())
                    .map(new Function<VideoLiveInfoItem.MapBean, List<VideoLiveInfoItem.BcProgramLiveListBean>>() {
                        @Override
                        public List<VideoLiveInfoItem.BcProgramLiveListBean> apply(VideoLiveInfoItem.MapBean mapBean) {
                            return mapBean.getBcProgramLiveList();
                        }
                    });
        }
        mDisposable = lives.compose(RxUtil.<List<VideoLiveInfoItem.BcProgramLiveListBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<VideoLiveInfoItem.BcProgramLiveListBean>>() {
                    @Override
                    public void onNext(List<VideoLiveInfoItem.BcProgramLiveListBean> list) {
                        mAdapter.addAll(list);
                    }
                });
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        VideoLiveInfoItem.BcProgramLiveListBean item = mAdapter.getItem(position);
        if (isTv) {
            NavigationUtil.toLiveTvDetailActivity(this, String.valueOf(item.getId()));
        } else {
            NavigationUtil.toVideoLiveDetail(this, item);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the click listener and cancels the request before the base class unbinds the
        // views.
        ItemClickSupport.removeFrom(mRecyclerView);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
