/*
 * Declares the Retrofit HTTP endpoints behind shopping, auctions, messaging, payment passwords,
 * sign-in, utility accounts and coupons, each returning an RxJava Observable (one returns a plain
 * Call) that emits the decoded reply. Many methods share a few generic paths: gdmm/invoke,
 * gdmm/list, gdmm/save, gdmm/update and gdmm/delete. On those paths the service_name field, plus
 * method_name for invoke, picks the server-side operation, so one path yields several result
 * types. Other methods post to dedicated paths. No request is sent until a caller subscribes to
 * the returned Observable, and replies are wrapped in JsonCallback or BaseJsonCallback.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategory;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeRecord;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.message.IMsgDetailBean;
import com.evmetro.znj.locallife.message.IMsgDetailItemBean;
import com.evmetro.znj.locallife.message.IMsgSuperBean;
import com.evmetro.znj.locallife.message.MessageBean;
import com.evmetro.znj.locallife.message.MsgIndexBean;
import com.evmetro.znj.locallife.message.system.MsgSystemBean;
import com.evmetro.znj.locallife.pay.entity.ResponseBankPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderItem;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.locallife.productdetail.entity.AdditionalInfo;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.sign.SignRuleBean;
import com.evmetro.znj.locallife.sign.bean.SevenRateBean;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.bean.SignProtocolBean;
import com.evmetro.znj.locallife.sign.bean.SignReportBean;
import com.evmetro.znj.locallife.sign.bean.SignRewardBean;
import com.evmetro.znj.locallife.sign.bean.WeatherBean;
import com.evmetro.znj.locallife.twolevel.bean.FirstAreaBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.search.model.TypeItemBean;
import com.evmetro.znj.splash.SensitiveWordBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LocalLifeService {
    /**
     * All checkBeforeShopping overloads post to the same invoke path and decode an ErrorInfo. They
     * differ only in which form fields go out, so the server sees just the fields of the chosen
     * overload. This one sends no product id or count.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> checkBeforeShopping(@Field("service_name") String service_name, @Field("method_name") String method_name,
                                                            @Field("type") int typeId,
                                                            @Field("code") String code, @Field("productJson") String productJson);

    /**
     * Adds an int sdmType beside productId and num; int fields are always sent, so a zero goes out
     * as 0 rather than being left out.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> checkBeforeShoppingForWaterEtc(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("type") int typeId, @Field("sdmType") int sdmtype,
                                                                       @Field("code") String code, @Field("productId") int productId, @Field("num") int num, @Field("productJson") String productJson);

    /**
     * Sends product id and count with productJson; Retrofit drops a null String argument such as
     * code from the body instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> checkBeforeShopping(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("type") int typeId,
                                                            @Field("code") String code, @Field("productId") int productId, @Field("num") int num, @Field("productJson") String productJson);

    /**
     * Same fields as the previous overload plus an int checkStatus.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> checkBeforeShopping(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("type") int typeId,
                                                            @Field("code") String code, @Field("productId") int productId, @Field("num") int num, @Field("productJson") String productJson, @Field("checkStatus") int checkStatus);

    /**
     * The Java parameter money is sent under the field name amount; as a String it is left out
     * when null.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> checkBeforeShopping(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("type") int typeId,
                                                            @Field("code") String code, @Field("productId") int productId
            , @Field("num") int num, @Field("productJson") String productJson, @Field("amount") String money);

    /**
     * Map form for callers that build their own field set; each value is written through its
     * toString, and Retrofit throws if the map, a key or a value is null.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> checkBeforeShopping(@FieldMap Map<String, Object> params);

    /**
     * Decodes only the base reply wrapper, with no data payload.
     */
    @FormUrlEncoded
    @POST("shake/check")
    Observable<BaseJsonCallback> checkShakePermission(@Field("type") int typeId, @Field("id") String id);

    /**
     * Unlike checkBeforeShopping, productId travels here as a String, so a null id is left out of
     * the body.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> auctionCheckPermission(@Field("service_name") String service_name, @Field("method_name") String method_name,
                                                               @Field("type") int typeId,
                                                               @Field("code") String code, @Field("productId") String productId, @Field("num") int num);

    /**
     * The caller supplies the whole form as a String map; a null map, key or value makes Retrofit
     * throw.
     */
    @FormUrlEncoded
    @POST("ecsAuction/auction")
    Observable<BaseJsonCallback> auctionPay(@FieldMap HashMap<String, String> hashMap);

    /**
     * Cancelling needs only the goods id.
     */
    @FormUrlEncoded
    @POST("ecsAuction/cancelAuction")
    Observable<BaseJsonCallback> auctionCancel(@Field("goodsId") String goodsId);

    /**
     * Posts a caller-built map to a different auction path from auctionPay, under the same null
     * rules for its entries.
     */
    @FormUrlEncoded
    @POST("ecsAuction/zjpAuction")
    Observable<BaseJsonCallback> auctionRisePay(@FieldMap HashMap<String, String> hashMap);

    /**
     * 搜索店铺
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<ShopInfoBean>>> searchShop(@QueryMap Map<String, String> params);

    /**
     * 搜索店铺的商品
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> searchShopGoods(@QueryMap Map<String, String> params);

    /**
     * 向购物车中增加商品
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> addToCart(@Field("service_name") String service_name, @Field("productId") int productId, @Field("num") int num);

    /**
     * Carries only the service and method names, so the request names no target beyond the session
     * the client sends.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> clearPushMessage(@Field("service_name") String service_name, @Field("method_name") String method_name);

    /**
     * 购物车中的商品分组
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<CartGroup>>> getProductsInCart(@Field("service_name") String service_name, @Field("nst") String nst);


    /**
     * 获取缴费账号分组列表
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<RechargeGroup>>> getGroupList(@Field("service_name") String service_name, @Field("type") int type);

    /**
     * 删除某条信息
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteMsg(@Field("service_name") String service_name, @Field("id") String id);

    /**
     * 获取分类列表
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<CategoryBean>>> getCategoryList(@Query("service_name") String service_name, @Query("parentId") int parentId
            , @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取购物车中的商品数量
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<CommonCountBean>> getProductNumForCart(@Field("service_name") String service_name, @Field("method_name") String method_name);

    /**
     * 更新商品数量
     */
    @FormUrlEncoded
    @POST("gdmm/update")
    Observable<BaseJsonCallback> operateGoodNumInCart(@Field("service_name") String service_name, @Field("cartItemId") int cartItemId, @Field("productId") int productId, @Field("num") int num);

    /**
     * The Java parameter productId is sent under the field name id.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> setRushPurchaseRemind(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("id") int productId, @Field("type") int type);

    /**
     * 删除购物车中的一组商品
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteGoodsInCart(@Field("service_name") String service_name, @Field("cartItemIds") String cartItemIds);

    /**
     * 添加新的分组
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> addGroup(@Field("service_name") String service_name, @Field("type") int type, @Field("name") String name);
    /**
     * 修改分组
     */
    @FormUrlEncoded
    @POST("gdmm/update")
    Observable<BaseJsonCallback> editGroup(@Field("service_name") String service_name, @Field("id") String id, @Field("name") String name);
    /**
     * 删除分组
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteGroup(@Field("service_name") String service_name, @Field("id") String id);


    /**
     * 获取天气信息
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<WeatherBean>>> getWeather(@Field("service_name") String service_name);

    /**
     * Paged list where currentPage and pageSize always go out as ints, while a null nst is left
     * out.
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<MsgSystemBean>>> getMsgSystemList(@Field("service_name") String service_name, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, @Field("nst") String nst);

    /**
     * Same invoke path as getMsgIndex; only the method_name value and the decoded type differ.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<HasMessageBean>> hasNotReadMessage(@Field("service_name") String service_name, @Field("method_name") String method_name);

    /**
     * Sends a single id; a null id omits the field.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> updateReadedMessage(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("id") String id);

    /**
     * Takes no parameters and so needs no form annotation; the POST carries no fields.
     */
    @POST("paymentPasswordApp/isExist")
    Observable<BaseJsonCallback> isExistPayPassword();

    /**
     * Sends the current password as oldpaypwd and decodes only the base wrapper.
     */
    @FormUrlEncoded
    @POST("paymentPasswordApp/checkpaypwd")
    Observable<BaseJsonCallback> checkOldPayPassword(@Field("oldpaypwd") String oldpaypwd);

    /**
     * Sends the new value as paypwd and the old one as oldpaypwd in a single request.
     */
    @FormUrlEncoded
    @POST("paymentPasswordApp/resetpwd")
    Observable<BaseJsonCallback> resetPayPassword(@Field("paypwd") String paypwd, @Field("oldpaypwd") String oldpaypwd);

    /**
     * Sends only paypwd, with no old value.
     */
    @FormUrlEncoded
    @POST("paymentPasswordApp/setPwd")
    Observable<BaseJsonCallback> setPayPassword(@Field("paypwd") String paypwd);

    /**
     * Decodes the message index from the invoke path, picked by method_name.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<MsgIndexBean>> getMsgIndex(@Field("service_name") String service_name, @Field("method_name") String method_name);

    /**
     * The Java parameter lastId goes out as latestId.
     */
    @FormUrlEncoded
    @POST("sqMessage/systemList")
    Observable<JsonCallback<List<MessageBean>>> getMsgListByType(@Field("type") String type, @Field("latestId") String lastId);

    /**
     * Both fields are Strings, so a null latestId is left out of the form.
     */
    @FormUrlEncoded
    @POST("sqMessage/list")
    Observable<JsonCallback<IMsgDetailBean>> getIMessageDetail(@Field("friendUid") String friendUid, @Field("latestId") String latestId);

    /**
     * Paged by currentPage and pageSize, both always sent.
     */
    @FormUrlEncoded
    @POST("sqMessage/friendList")
    Observable<JsonCallback<IMsgSuperBean>> getIMessageList(@Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * Multipart request in which each RequestBody part is named by its annotation, while the final
     * MultipartBody.Part carries its own name and file body. Retrofit skips a null part, so a
     * message without a file can pass null there.
     */
    @Multipart
    @POST("sqMessage/save")
    Observable<JsonCallback<IMsgDetailItemBean>> sendIMessage(@Part("fileName") RequestBody path,
                                                              @Part("type") RequestBody type,
                                                              @Part("friendUid") RequestBody friendUid,
                                                              @Part("content") RequestBody content,
                                                              @Part MultipartBody.Part file);

    /**
     * deleteMessage and deleteImMessage send the same id field to different delete paths, so which
     * path handles the id depends on the method called.
     */
    @FormUrlEncoded
    @POST("sqMessage/deleteSystem")
    Observable<BaseJsonCallback> deleteMessage(@Field("id") String id);

    /**
     * Deletes a single entry by id on its own delete path.
     */
    @FormUrlEncoded
    @POST("sqMessage/delete")
    Observable<BaseJsonCallback> deleteImMessage(@Field("id") String id);

    /**
     * clearMessage and getClearSystem post to the same path; this one sends type as an int, the
     * other as a String that is left out when null.
     */
    @FormUrlEncoded
    @POST("sqMessage/clearSystemList")
    Observable<BaseJsonCallback> clearMessage(@Field("type") int type);

    /**
     * Same path as clearMessage, with type taken as a String.
     */
    @FormUrlEncoded
    @POST("sqMessage/clearSystemList")
    Observable<BaseJsonCallback> getClearSystem(@Field("type") String type);

    /**
     * No fields and no form annotation, so the POST has no body fields.
     */
    @POST("sqMessage/clear")
    Observable<BaseJsonCallback> clearImMessage();

    /**
     * The Java parameter id is sent under the field name friendUid.
     */
    @FormUrlEncoded
    @POST("sqMessage/clearByFriendUid")
    Observable<BaseJsonCallback> clearByFriendUid(@Field("friendUid") String id);

    /**
     * 创建订单
     *
     * @param params 订单参数
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<ResponseOrderInfo>> createOrder(@FieldMap Map<String, Object> params);

    /**
     * Same save path as createOrder, but the reply decodes into ResponseOrderItem instead of
     * ResponseOrderInfo. The caller's map must select an operation whose data fits that type.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<ResponseOrderItem>> createBankOrder(@FieldMap Map<String, Object> params);

    /**
     * 在线支付获取支付参数
     */
    @FormUrlEncoded
    @POST("orderApp/payParam")
    Observable<JsonCallback<PayParamItem>> getPayParam(@FieldMap Map<String, Object> params);

    /**
     * 获取商品详情
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<ProductDetailInfo>> getProductDetail(@Query("service_name") String service_name, @Query("method_name") String method_name, @Query("id") int id, @Query("catId") int catId);


    /**
     * 查询银行支付订单信息
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ResponseOrderInfo>> queryBankOrder(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("code") String code,
                                                               @Field("orderIdForBank") String orderIdForBank);

    /**
     * 银行支付获取支付参数
     */
    @FormUrlEncoded
    @POST("abc/getAbcUrl")
    Observable<JsonCallback<ResponseBankPayParamItem>> getAbcUrl(@Field("orderIdForBank") int orderIdForBank);

    /**
     * Same int orderIdForBank field and ResponseBankPayParamItem result as getAbcUrl, on a
     * different path.
     */
    @FormUrlEncoded
    @POST("boc/getBocUrl")
    Observable<JsonCallback<ResponseBankPayParamItem>> getBocUrl(@Field("orderIdForBank") int orderIdForBank);

    /**
     * 查询商品
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<ProductInfo>> queryProductById(@Query("service_name") String service_name, @Query("method_name") String method_name, @Query("goodsId") int goodsId, @Query("idStr") String idStr);

    /**
     * 获取商品规格，配送方式，商品留言等信息
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<AdditionalInfo>> getGoodsAdditional(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("productId") int productId, @Field("goodsId") int goodsId, @Field("shopId") int shopId,
                                                                @Field("canUseCoupon") int canUseCoupon);


    /**
     * 获取运费信息
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ShippingFeeInfo>> queryShippingFee(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("shop_id") int shopId, @Field("products") String products
            , @Field("address_id") int addressId);

    /**
     * 查询商品评论的信息
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<ProductCommentItem>> getGoodsComments(@Query("service_name") String service_name, @Query("method_name") String method_name, @Query("id") int goodsId);


    /**
     * Posts outside the gdmm family and pages with currentPage and pageSize.
     */
    @FormUrlEncoded
    @POST("sqPost/listByGoodsId")
    Observable<JsonCallback<DiscussItem>> getGoodsDiscussList(@Field("goodsId") int goodsId, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 根据type查询区域接口的更新时间
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<String>> getHotUpdateTime(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("type") int areaType);


    /**
     * 根据区域id查询单个的区域
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<FirstAreaBean>> getAreaInfoById(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("id") int id);

    /**
     * 获取店铺的全部商品
     *
     * @param params 参数map
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<ProductInfo>>> getShopAllGoods(@QueryMap Map<String, String> params);

    /**
     * 查询店铺详情
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<ShopInfoBean>> getShopDetail(@Query(value = "service_name") String service_name, @Query(value = "method_name") String method_name, @Query(value = "id") int id);


    /**
     * Takes no parameters and decodes only the base wrapper.
     */
    @POST("ecsQianDao/qd")
    Observable<BaseJsonCallback> toSignQianDao();

    /**
     * 获取签到收益
     */
    @POST("ecsQianDao/shouyi")
    Observable<JsonCallback<SignIncomeBean>> getSignIncome();

    /**
     * Sends no fields and decodes a list of strings.
     */
    @POST("siteAccountFlowApp/month")
    Observable<JsonCallback<List<String>>> getSignMouth();

    /**
     * 获取签到规则
     */
    @FormUrlEncoded
    @POST("ecsShopConfig/qdset")
    Observable<JsonCallback<List<SignRuleBean>>> getSignRule(@Field("code") String code);

    /**
     * 获取签到协议
     */
    @FormUrlEncoded
    @POST("ecsShopConfig/qdset")
    Observable<JsonCallback<List<SignProtocolBean>>> getSignProtocol(@Field("code") String code);

    /**
     * 签到奖励
     */
    @FormUrlEncoded
    @POST("ecsQianDao/mlist")
    Observable<JsonCallback<SignRewardBean>> getSignReward(@Field("monthtime") String monthtime, @Field("page") int page, @Field("ppp") int ppp);

    /**
     * 签到记录
     */
    @FormUrlEncoded
    @POST("ecsQianDao/hasRegList")
    Observable<JsonCallback<SignReportBean>> getSignReport(@Field("monthtime") String monthtime, @Field("currentPage") int current, @Field("pageSize") int pageSize);

    /**
     * Takes no parameters and decodes a SevenRateBean.
     */
    @POST("ecsQianDao/rate")
    Observable<JsonCallback<SevenRateBean>> getSeven();

    /**
     * Decodes a bare Integer as its data; no fields are sent.
     */
    @POST("ecsQianDao/hasreg")
    Observable<JsonCallback<Integer>> hasSign();


    /**
     * Plain GET with no query parameters.
     */
    @GET("convenience/index")
    Observable<JsonCallback<List<ConvenienceCategory>>> getConvenienceCategories();

    /**
     * The annotation holds an absolute URL, which Retrofit uses as is instead of resolving against
     * the base URL, so this call goes to another host.
     */
    @GET("http://t.service.example/special/action/servertimestamp.php")
    Observable<JsonCallback<Integer>> getServerTimeByPhp();

    /**
     * Lists accounts filtered by an int type.
     */
    @FormUrlEncoded
    @POST("ecsUtilities/accountList")
    Observable<JsonCallback<List<RechargeAccount>>> getAccountList(@Field("type") int type);

    /**
     * 水电煤气账号查看及查询缴费记录
     *
     * @param type 缴费类型
     */
    @FormUrlEncoded
    @POST("ecsUtilities/list")
    Observable<JsonCallback<List<RechargeRecord>>> getRechargePayRecordList(@Field("type") int type);

    /**
     * 水费电费煤气费查询
     *
     * @param type      缴费类型
     * @param accountId 账号
     * @param groupId   分组id
     */
    @FormUrlEncoded
    @POST("ecsUtilities/queryMoney")
    Observable<JsonCallback<AccountStateBean>> queryAccountState(@Field("type") int type, @Field("account") String accountId, @Field("groupId") String groupId);

    /**
     * 水费，电费，煤气费添加用户账号
     */
    @FormUrlEncoded
    @POST("ecsUtilities/update")
    Observable<JsonCallback<AccountStateBean>> updateAccount(@Field("id") int accoundId, @Field("type") int type, @Field("account") String accountId, @Field("groupId") String groupId);

    /**
     * Sends the account id, a String groupId that is left out when null, and the int type.
     */
    @FormUrlEncoded
    @POST("ecsUtilities/updateUtilitiesGroup")
    Observable<BaseJsonCallback> updateAccountGroup(@Field("id") int id, @Field("groupId") String groupId, @Field("type") int type);

    /**
     * Deletes by int id.
     */
    @FormUrlEncoded
    @POST("ecsUtilities/delete")
    Observable<BaseJsonCallback> deleteAccount(@Field("id") int id);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> agentRequest(@Url() String service, @FieldMap HashMap<String, String> params);

    /**
     * getMobileHintMsg and getMobileDiscountRate send identical fields to the same path; only
     * method_name and the decoded type differ.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<MobileHintBean>> getMobileHintMsg(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("module") String module, @Field("code") String code);

    /**
     * Same fields as getMobileHintMsg, decoded into MobileDiscountBean.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<MobileDiscountBean>> getMobileDiscountRate(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("module") String module, @Field("code") String code);

    /**
     * Fetches one entry by int id through the invoke path.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<SensitiveWordBean>> getSensitiveWord(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("id") int id);

    /**
     * The Java parameter areaId is sent under the field name type.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<String>>> getHotWordList(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("type") int areaId);

    /**
     * 参加摇一摇
     */
    @FormUrlEncoded
    @POST("shake/shake")
    Call<ResponseBody> getShakeRewardInfo(@Field("type") int item, @Field("id") String item1);

    /**
     * 出价记录
     */
    @FormUrlEncoded
    @POST("ecsAuction/auctionOfferList")
    Observable<JsonCallback<List<AuctionOfferItem>>> getAuctionOfferList(@Field("id") String id, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * GET where a null areaId is left out of the query string.
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<TypeItemBean>>> getTypeListByArea(@Query("service_name") String service_name, @Query("areaId") String areaId);

    /**
     * 优惠券列表
     */
    @FormUrlEncoded
    @POST("ecsCouponFlow/list")
    Observable<JsonCallback<List<CouponsInfo>>> getCouponsList (@Field("uid") int uid, @Field("type") int type, @Field("goodsId") int goodId, @Field("goodsnum") int num, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * The id goes out as a String query value, so null omits it.
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<AuctionInfoItem>> getAuctionDetail(@Query("service_name") String service_name, @Query("method_name") String method_name, @Query("id") String id);

    /**
     * Caller-built query map; Retrofit throws on a null map, key or value.
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<AuctionInfoItem>>> getAuctionList(@QueryMap HashMap<String, String> params);
}
