/*
 * Declares the shared Retrofit endpoints as RxJava Observables. Most calls are @FormUrlEncoded
 * POSTs whose @Field parameters become form body entries. Several distinct operations share the
 * gdmm/list or gdmm/invoke path and are told apart by service_name and other fields. Responses are
 * typed as JsonCallback with a payload or as BaseJsonCallback without one, except download, which
 * is @Streaming, so its raw ResponseBody is not buffered and the subscriber must read and close
 * it. The two getAdData overloads go to different paths, gdmm/list and ad/list.
 */
package com.evmetro.znj.common;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.upgrade.UpgradeInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 公共接口：广告、地区、验证码、上传下载、服务器时间等
 */
public interface ApiService {

    /**
     * 广告位数据
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<AdInfo>>> getAdData(@Field("service_name") String service_name, @Field("module") String module,
                                                     @Field("code") String code, @Field("shopId") String shopId,
                                                     @Field("stationId") String stationId);

    /**
     * 广播页广告位数据
     */
    @FormUrlEncoded
    @POST("ad/list")
    Observable<JsonCallback<List<AdInfo>>> getAdData(@Field("position") int position, @Field("authority") int authority);

    /**
     * 弹窗广告
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<PopupAdBean>>> getPopupAd(@Field("service_name") String service_name, @Field("module") String module,
                                                           @Field("code") String code);

    /**
     * 广告点击统计
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> userActionLog(@Field("service_name") String service_name, @Field("actionType") String actionType,
                                               @Field("actionId") int actionId, @Field("actionModule") String actionModule,
                                               @Field("actionCode") String actionCode);

    /**
     * 地区数据最后修改时间
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<String>> getRegionUpdateTime(@Field("service_name") String service_name, @Field("method_name") String method_name);

    /**
     * 地区列表
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<AdressBean>>> getRegionList(@Field("service_name") String service_name);

    /**
     * 帮助说明列表
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<HelpInfo>>> getHelpInfoList(@Field("service_name") String service_name, @Field("module") String module,
                                                             @Field("code") String code);

    /**
     * 服务器时间戳（秒）
     */
    @GET("app/timestamp")
    Observable<JsonCallback<Integer>> getTimeStamp();

    /**
     * 版本升级信息
     */
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<UpgradeInfo>> getAppVersion(@Url String url, @Field("appType") String appType);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("user/sendcode")
    Observable<BaseJsonCallback> obtainVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> obtainVerifyCode(@Url String url, @Field("mobile") String mobile, @Field("type") String type,
                                                  @Field("appType") int appType);

    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("user/checkcode")
    Observable<BaseJsonCallback> checkVerifyCode(@Field("mobile") String mobile, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> checkVerifyCode(@Url String url, @Field("type") String type, @Field("mobile") String mobile,
                                                 @Field("vcode") String vcode);

    /**
     * 上传头像
     */
    @Multipart
    @POST("upload/avatar")
    Observable<BaseJsonCallback> uploadAvatar(@Part("fileName") RequestBody fileName, @Part MultipartBody.Part file);

    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/image")
    Observable<JsonCallback<ImageInfo>> uploadImage(@Part("fileName") RequestBody fileName, @Part("type") RequestBody type,
                                                    @Part("width") RequestBody width, @Part("height") RequestBody height,
                                                    @Part MultipartBody.Part file);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
