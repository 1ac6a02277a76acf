/*
 * Declares the Retrofit endpoints used by the news screens: the category list, a paged article
 * list per category, a local article's detail, a raw fetch from a caller-supplied address, and
 * comment lists. Every method but getChinaSoNews returns an RxJava Observable of a JsonCallback
 * envelope, so the request starts when a caller subscribes. getChinaSoNews returns a Retrofit Call
 * holding the unparsed body, which the caller must execute or enqueue and then read.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * getArticleCommentList and getNewsCommentList post to the same path and differ only in the form
 * field they send: articleId for top-level comments, or parentId for the replies to one comment.
 */
public interface NewsService {

    /**
     * 获取新闻分类
     */
    @Headers({"Connection:close"})
    @GET("gdmmArticleCat/list")
    Observable<JsonCallback<List<NewsCategory>>> getNewsCategories();




    /**
     * 获取分类下的新闻列表
     *
     * @param catId          分类id
     * @param currentPage    当前页
     * @param pageSize       加载条数
     * @param lastCreateTime 时间戳
     */
    @GET("gdmmArticle/list")
    Observable<JsonCallback<NewsArticlesResponse>> getNewsArticles(@Query("catId") String catId, @Query("currentPage") int currentPage, @Query("pageSize") String pageSize, @Query("lastCreateTime") String lastCreateTime);


    /**
     * 获取本地新闻内容详情
     *
     * @param articleId 新闻id
     */
    @FormUrlEncoded
    @POST("gdmmArticle/detail")
    Observable<JsonCallback<NewsContentItem>> getLocalNewsDetail(@Field("articleId") String articleId);

    /**
     * 获取中国搜索的新闻内容
     *
     * @param url 请求地址
     */
    @POST
    Call<ResponseBody> getChinaSoNews(@Url String url);


    /**
     * 新闻的评论，每条带前三条回复（commentList）和回复总数（subCommentSize）
     *
     * @param articleId 新闻id
     */
    @FormUrlEncoded
    @POST("gdmmArticleComment/list")
    Observable<JsonCallback<List<NewsCommentItem>>> getArticleCommentList(@Field("articleId") String articleId);

    /**
     * 一条新闻评论的全部回复
     *
     * @param parentId 评论id
     */
    @FormUrlEncoded
    @POST("gdmmArticleComment/list")
    Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentList(@Field("parentId") String parentId);
}
