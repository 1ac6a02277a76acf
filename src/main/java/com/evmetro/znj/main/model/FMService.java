package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.radio.broadcast.model.TabIndicatorInfo;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FMService {

    /**
     * 广播页的 tab（直播、电视、广播）
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<TabIndicatorInfo>>> getFmTabInfo(@FieldMap Map<String, Object> params);

    /**
     * 电台列表
     *
     * @param flag        1 首页
     * @param currentPage 当前页
     * @param pageSize    加载条数
     */
    @GET("bcFm/list")
    Observable<JsonCallback<List<GbFMInfo>>> getGbFmList(@Query("flag") int flag, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 热门互动（电台节目的帖子）
     */
    @GET("bcForum/list")
    Observable<JsonCallback<List<GbForumInfo>>> getGbForumList(@Query("flag") int flag, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 热点电视台
     */
    @GET("bcProgramTv/list")
    Observable<JsonCallback<List<GbVideoLiveItem.DataBean>>> getVideoLiveAllList();

    /**
     * 直播节目列表：currentPage、pageSize、flag，或 id 查单个节目
     */
    @GET("bcProgramLive/list")
    Observable<JsonCallback<VideoLiveInfoItem.MapBean>> getVideoLiveListInfo(@QueryMap Map<String, ?> params);

    /**
     * 电视直播分类：service_name bcProgramTvLiveType，currentPage、pageSize
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<GbVideoLiveItem.DataBean>>> getLiveTvListInfo(@FieldMap Map<String, Object> params);

    /**
     * 电视直播详情
     */
    @FormUrlEncoded
    @POST("gdmm/detail")
    Observable<JsonCallback<VideoLiveInfoItem.BcProgramLiveListBean>> getTvLiveDetail(@Field("service_name") String serviceName, @Field("id") String id);

    /**
     * 节目直播间的广告
     */
    @GET("bcForum/ad")
    Observable<JsonCallback<List<AdInfo>>> getBcoastAd(@Query("type") int type);

    /**
     * 电台节目帖子详情
     *
     * @param postId 帖子 id
     * @param type   0 帖子
     */
    @FormUrlEncoded
    @POST("bcPost/findById")
    Observable<JsonCallback<PostDetailInfo>> getForumDetailInfo(@Field("postId") int postId, @Field("type") int type);
}
