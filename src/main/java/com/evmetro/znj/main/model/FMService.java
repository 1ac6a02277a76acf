/*
 * Declares the radio, TV-live and forum HTTP calls as a Retrofit interface. Each method returns an
 * RxJava Observable, and no request is sent until it is subscribed. Paths are relative to the base
 * URL of the Retrofit instance that creates the interface. Several paths are shared: gdmm/list
 * serves the tab, TV category and TV channel lists, told apart by the service_name in the form
 * map, while bcFm/list, bcForum/list and bcComment/save each back two methods with different
 * parameters or result types. Deletes, updates and the shield call return BaseJsonCallback; the
 * others wrap a typed body in JsonCallback.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.radio.broadcast.model.TabIndicatorInfo;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetails;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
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
     * 广播 fm 专区的全部电台（分页标签）
     */
    @GET("bcFm/list")
    Observable<JsonCallback<List<GbAllFmInfos>>> getGbAllFmList(@Query("flag") int flag, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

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
    Observable<JsonCallback<VideoLiveInfoItem.MapBean>> getVideoLiveListInfo(@QueryMap Map<String, Object> params);

    /**
     * 电视直播分类：service_name bcProgramTvLiveType，currentPage、pageSize
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<GbVideoLiveItem.DataBean>>> getLiveTvListInfo(@FieldMap Map<String, Object> params);

    /**
     * 一类电视直播：service_name bcProgramTvLive，bcProgramTvLiveTypeId、currentPage、pageSize
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<VideoLiveInfoItem.BcProgramLiveListBean>>> getTvLiveList(@FieldMap Map<String, Object> params);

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

    /**
     * 收藏节目：itemid、ctype
     */
    @FormUrlEncoded
    @POST("siteCollectApp/addcollect")
    Observable<JsonCallback<String>> addForumCollect(@FieldMap Map<String, Object> params);

    /**
     * 取消收藏：collectedid、ctype
     */
    @FormUrlEncoded
    @POST("siteCollectApp/deletecollect")
    Observable<BaseJsonCallback> deleteForumCollection(@FieldMap Map<String, Object> params);

    /**
     * 删除节目帖子
     */
    @FormUrlEncoded
    @POST("bcPost/delete")
    Observable<BaseJsonCallback> deleteForumInfo(@Field("id") int id, @Field("forumId") int forumId);

    /**
     * 屏蔽用户：service_name gdmmUsers、method_name close、type、friendUid
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> GoShieldUser(@FieldMap Map<String, Object> params);

    /**
     * 评论节目帖子
     */
    @FormUrlEncoded
    @POST("bcComment/save")
    Observable<JsonCallback<GbCommentItem>> submitHearComment(@FieldMap Map<String, Object> params);

    /**
     * 删除评论：评论 id，status 1 删除自己的，2 以版主身份删除
     */
    @FormUrlEncoded
    @POST("bcComment/delete")
    Observable<BaseJsonCallback> deleteForumComment(@Field("id") String commentId, @Field("status") int status);

    /**
     * 修改帖子状态（推荐、置顶）
     */
    @FormUrlEncoded
    @POST("bcPost/update")
    Observable<BaseJsonCallback> updateForumStatus(@Field("id") int id, @Field("status") int status);

    /**
     * 上传录音（回听评论）
     */
    @Multipart
    @POST("upload/record")
    Observable<JsonCallback<ImageInfo>> uploadRecord(@Part("fileName") RequestBody fileName, @Part("type") RequestBody type,
                                                     @Part("width") RequestBody width, @Part("height") RequestBody height,
                                                     @Part("time") RequestBody time, @Part MultipartBody.Part file);

    /**
     * 电台的节目（互动区）列表：fmId、currentPage、pageSize
     */
    @GET("bcForum/list")
    Observable<JsonCallback<List<GbForumInfo>>> getFmForumList(@QueryMap Map<String, Object> params);

    /**
     * 互动区帖子列表：forumId、limitType、latestId、pageSize
     */
    @GET("bcPost/list")
    Observable<JsonCallback<List<GbCardItem>>> getForumList(@QueryMap Map<String, String> params);

    /**
     * 互动区（节目）详情
     *
     * @param type    1 直播，2 回听
     * @param forumId 节目互动区 id
     */
    @GET("bcForum/detail")
    Observable<JsonCallback<GbDetailItem>> getForumDetail(@Query("type") int type, @Query("forumId") int forumId);

    /**
     * 节目的全部回听：forumId、currentPage、pageSize
     */
    @GET("bcForum/replayList")
    Observable<JsonCallback<List<AllHearInfo>>> getAllHearInfo(@QueryMap Map<String, Object> params);

    /**
     * 回听音频的帖子
     */
    @GET("bcPost/audio")
    Observable<JsonCallback<PostDetails>> getPostDetailsList(@Query("weId") String weId, @Query("audioId") String audioId);

    /**
     * 语音评论：postId、type、commentId、isAnonymous、audioSecond、content、bcImgIds（录音文件）
     */
    @FormUrlEncoded
    @POST("bcComment/save")
    Observable<JsonCallback<PostDetailsComment>> submitRecordComment(@FieldMap Map<String, Object> params);

    /**
     * 帖子的评论列表：postId、type、limitType、latestId、pageSize、isDescByDate
     */
    @GET("bcComment/list")
    Observable<JsonCallback<List<PostDetailsComment>>> getAllCommentList(@QueryMap Map<String, String> params);
}
