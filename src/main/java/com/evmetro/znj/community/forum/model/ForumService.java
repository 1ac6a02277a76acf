/*
 * A Retrofit interface for the forum, comment and collection endpoints, with paths resolved
 * against the Retrofit base URL. Each method returns an RxJava Observable that performs its
 * request when subscribed to. Methods marked @FormUrlEncoded send their @Field and @FieldMap
 * values as a form body, and GET methods send @Query values in the URL. Most replies are parsed as
 * JsonCallback wrapping the payload; the delete, cancel-collect and permission-check calls parse
 * straight into BaseJsonCallback.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ForumService {
    /**
     * Takes no parameters and returns the full module list that feeds the expandable module
     * screen.
     */
    @GET("sqForum/list")
    Observable<JsonCallback<List<ForumModuleItem>>> getForumModuleList();

    /**
     * 内容标题 title
     * 版块ID forumId
     * 正文 content
     * 帖子标签 labels
     * 图片id bcImgIds
     * type 0 普通贴 1热帖 2 晒贴
     */

    @FormUrlEncoded
    @POST("sqPost/save")
    Observable<JsonCallback<BaseJsonCallback>> postNewForum(@FieldMap Map<String, String> paramsMap,
                                                            @Field("bcImgIds") String ids);

    /**
     * Same form shape as postNewForum, including the separate bcImgIds field, but posts to the
     * bcPost path instead of sqPost.
     */
    @FormUrlEncoded
    @POST("bcPost/save")
    Observable<JsonCallback<BaseJsonCallback>> postRadioNewForum(@FieldMap Map<String, String> paramsMap,
                                                                 @Field("bcImgIds") String ids);

    /**
     * currentPage 当前页
     * pageSize 页面显示数量
     * forumId 版块ID
     * orderBy 是否按照置顶排序
     */
    @FormUrlEncoded
    @POST("sqPost/list")
    Observable<JsonCallback<List<ForumDetailPostItemBean>>> getForumPosts(@FieldMap Map<String, String> paramsMap);

    /**
     * latestId 上次的activityId
     * forumId 版块ID
     * orderBy 是否按照置顶排序
     */
    @FormUrlEncoded
    @POST("sqPost/list")
    Observable<JsonCallback<List<ForumDetailPostItemBean>>> getForumHomePostList(@Field("latestId") String latestId
            , @Field("forumId") String forumId, @Field("orderBy") String orderBy);

    /**
     * An overload of the sqPost/list call that pages by currentPage and pageSize, where the other
     * overload continues from a latestId.
     */
    @FormUrlEncoded
    @POST("sqPost/list")
    Observable<JsonCallback<List<ForumDetailPostItemBean>>> getForumHomePostList(@Field("currentPage") int page
            , @Field("pageSize") int pagesize, @Field("forumId") String forumId, @Field("orderBy") String orderBy);

    /**
     * 获取论坛收藏列表
     */
    @POST("sqForum/collect")
    Observable<JsonCallback<List<ForumModuleChildItem>>> getForumFocusList();

    /**
     * 获取论坛首页数据
     */
    @GET("sqForum/findById")
    Observable<JsonCallback<ForumDetailBaseInfoBean>> getForumHomeData(@Query("id") String groupId);

    /**
     * postId and orderBy are sent as integers here, while other calls send ids as strings.
     */
    @FormUrlEncoded
    @POST("sqPost/findById")
    Observable<JsonCallback<ForumDetailInfo>> getForumDetailInfo(@Field("postId") int id, @Field("orderBy") int orderBy);

    @FormUrlEncoded
    @POST("sqComment/save")
    Observable<JsonCallback<GbCommentItem>> submitForumComment(@FieldMap Map<String, String> paramsMap);

    /**
     * Shares the sqComment/list path with getAllCommentList below; the two differ only in the item
     * type the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("sqComment/list")
    Observable<JsonCallback<List<ForumCommentItem>>> getForumCommentList(@FieldMap Map<String, String> paramsMap);

    /**
     * Same request as getForumCommentList, parsed as GbCommentItem, which is also the reply type
     * of submitForumComment.
     */
    @FormUrlEncoded
    @POST("sqComment/list")
    Observable<JsonCallback<List<GbCommentItem>>> getAllCommentList(@FieldMap Map<String, String> paramsMap);
    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("siteCollectApp/deletecollect")
    Observable<BaseJsonCallback> deleteForumCollection(@Field("ctype") int type, @Field("collectedid") String id);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("siteCollectApp/addcollect")
    Observable<JsonCallback<String>> addForumCollect(@Field("itemid") String id, @Field("ctype") int type );

    /**
     * 删除当前评论
     */
    @FormUrlEncoded
    @POST("sqComment/delete")
    Observable<BaseJsonCallback> deleteForumComment(@Field("id") String discussionId, @Field("status")
            int status);

    /**
     * 删除帖子
     */
    @FormUrlEncoded
    @POST("sqPost/delete")
    Observable<BaseJsonCallback> deleteForumPostById(@Field("id") String id);

    /**
     * 设置帖子类型
     */
    @FormUrlEncoded
    @POST("sqPost/update")
    Observable<JsonCallback<BaseJsonCallback>> updateForumType(@Field("id") int id, @Field("type") int type);

    /**
     * Sends id, type and flag as strings and returns only the base reply, so the outcome has to be
     * read from BaseJsonCallback.
     */
    @FormUrlEncoded
    @POST("sqForum/check")
    Observable<BaseJsonCallback> checkPostingPermissions(@Field("id") String id, @Field("type") String type,
                                                         @Field("flag") String flag);
}
