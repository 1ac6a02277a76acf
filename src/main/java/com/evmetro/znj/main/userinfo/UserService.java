/*
 * Declares the Retrofit HTTP API behind the user's account screens. It covers profile, login and
 * registration, payment passwords, collections, addresses, orders, comments, refunds and returns,
 * coupons, red envelopes, bank cards, invite income, tags and medals. Each method is one request
 * that Retrofit builds from its annotations, and the RxJava Observable it returns delivers the
 * response parsed either into JsonCallback, parameterized by the expected result, or into
 * BaseJsonCallback. Many methods share the generic gdmm paths (list, findById, save, update,
 * delete, count, invoke) and differ only in the service_name and method_name strings their callers
 * supply. The interface holds no state and imposes no call order, so each request stands alone.
 */
package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.html5.Html5ShareItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.CouponsCountBean;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.balance.entity.TradeItem;
import com.evmetro.znj.mine.business.model.BusinessItemBean;
import com.evmetro.znj.mine.collect.bean.CollectFMItem;
import com.evmetro.znj.mine.collect.bean.CollectForumItem;
import com.evmetro.znj.mine.collect.bean.CollectLocalItem;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.invite.bean.DayProfitBean;
import com.evmetro.znj.mine.invite.bean.InviteRewardBean;
import com.evmetro.znj.mine.invite.bean.InviteValidBean;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoChooseItemBean;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.model.MainPageBean;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsInfo;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.mine.order.logistics.LogisticsInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.RechargeInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeItem;
import com.evmetro.znj.mine.refund.RefundCountInfo;
import com.evmetro.znj.mine.refund.RefundInfo;
import com.evmetro.znj.mine.refund.protocol.ProtocolInfo;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.mine.returngoods.bean.ExpressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressBean;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.ConvertRecordBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.MyCatFoodItemBean;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.bank.model.AddBankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankItem;
import com.evmetro.znj.mine.settings.setting.model.UserCloseNum;
import com.evmetro.znj.mine.shielduser.ShieldUserBean;
import com.evmetro.znj.mine.vouchers.VouchersItem;
import com.evmetro.znj.register.InviteInfo;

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
import retrofit2.http.Url;

public interface UserService {
    @POST("users/findUserInfoById")
    Observable<JsonCallback<UserInfo>> getUserInfo();

    /**
     * Also an empty-body POST. Its result type differs from getUserInfo, so the two calls cannot
     * be swapped even though both take no input.
     */
    @POST("users/getuinfo")
    Observable<JsonCallback<EditUserInfoChooseItemBean>> getUserInfoChooseItemData();

    /**
     * A plain GET with no query, and the only GET here whose payload is a bare String rather than
     * a bean.
     */
    @GET("copyRight/getInfo")
    Observable<JsonCallback<String>> getCopyRight();

    /**
     * The uid field is written first, then every entry of the map in the map's own iteration
     * order. If the map also holds a "uid" key, the body carries uid twice. Any null value in the
     * map aborts the call with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("users/edituserinfo")
    Observable<BaseJsonCallback> editUserInfo(@Field("uid") int uid, @FieldMap Map<String, String> map);

    /**
     * 查询个人积分详情
     *
     * @param monthtime
     * @param page
     * @param ppp
     * @return
     */
    @FormUrlEncoded
    @POST("siteAccountFlowApp/list")
    Observable<JsonCallback<TradeItem>> getTransactionRecords(@Field("uid") int uid, @Field("monthtime") int monthtime, @Field("page") int page, @Field("ppp") int ppp);

    /**
     * 查询统计积分
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("users/balance")
    Observable<JsonCallback<BalanceInfo>> getBalance(@Field("uid") int uid);

    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> login(@Url String url, @Field("logintype") int type, @Field("loginname") String name, @Field("password") String pwd);

    /**
     * The Java parameter is named type, but its value is sent under the form key uid. The endpoint
     * again comes entirely from the url argument.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> logout(@Url String url, @Field("uid") int type);

    /**
     * The target is caller-supplied, and each Java name maps to a wire key that can differ from
     * it; ctype, for example, is sent as rtype. Passing a null invitationCode simply drops that
     * field from the body instead of sending an empty value. The three ints (invitationType,
     * deviceType, appType) are always present because primitives cannot be null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> register(@Url String url,
                                          @Field("rtype") int ctype,
                                          @Field("mobile") String mobile,
                                          @Field("vcode") String vcode,
                                          @Field("invitationType") int invitationType,
                                          @Field("invitationCode") String invitationCode,
                                          @Field("password") String password,
                                          @Field("deviceType") int deviceType,
                                          @Field("appType") int appType);

    /**
     * Same caller-supplied endpoint pattern as login and register. The mobile, new password and
     * verification code all travel as form fields in one request.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> modifyLoginPwd(@Url String url, @Field("mobile") String mobile, @Field("password") String password, @Field("vcode") String vcode);

    /**
     * Argument order matters here. The first String becomes paypwd and the second becomes
     * oldpaypwd, so swapping them would send the old password as the new one.
     */
    @FormUrlEncoded
    @POST("paymentPasswordApp/resetpwd.action")
    Observable<BaseJsonCallback> resetPaymentPassword(@Field("paypwd") String rpassword, @Field("oldpaypwd") String opassword);

    /**
     * The Java parameter yzm is sent under the key vcode. The three Strings are positional, so the
     * order paypwd, code, mobile must match the call site.
     */
    @FormUrlEncoded
    @POST("paymentPasswordApp/setPwd")
    Observable<BaseJsonCallback> setPayPwd(@Field("paypwd") String paypwd, @Field("vcode") String yzm, @Field("mobile") String mobile);

    /**
     * Sends an empty POST body. Because the result is BaseJsonCallback with no typed payload, the
     * answer has to be read from that wrapper itself.
     */
    @POST("paymentPasswordApp/isExist")
    Observable<BaseJsonCallback> checkPaymentPasswordIsExist();

    /**
     * Carries only the old payment password under oldpaypwd. Nothing in this interface ties it to
     * resetPaymentPassword, so any required sequence between them is up to the caller.
     */
    @FormUrlEncoded
    @POST("paymentPasswordApp/checkpaypwd")
    Observable<BaseJsonCallback> checkOldPaymentPassword(@Field("oldpaypwd") String opassword);

    /**
     * A single itemids string carries whatever id list the caller built, and ctype is sent as
     * text. The server replies with one Integer for the whole query, not one value per id.
     */
    @FormUrlEncoded
    @POST("siteCollectApp/isCollected")
    Observable<JsonCallback<Integer>> queryCollected(@Field("itemids") String ids, @Field("ctype") String type);

    /**
     * The name with three d's is the method name callers use, so renaming it means changing every
     * call site. The reply is an Integer inside JsonCallback.
     */
    @FormUrlEncoded
    @POST("siteCollectApp/addcollect")
    Observable<JsonCallback<Integer>> adddCollectById(@Field("itemid") String id, @Field("ctype") String type, @Field("itemname") String itemname);

    /**
     * The id argument is sent under collectedid, not itemid. Deleting therefore needs whatever id
     * the server uses for the collection record, which may differ from the item id given to
     * adddCollectById.
     */
    @FormUrlEncoded
    @POST("siteCollectApp/deletecollect")
    Observable<BaseJsonCallback> deleteCollectById(@Field("collectedid") String id, @Field("ctype") String type);

    /**
     * Posts one resourceId and expects a JSON list back, which is parsed into Html5ShareItem
     * elements.
     */
    @FormUrlEncoded
    @POST("ecsShare/search")
    Observable<JsonCallback<List<Html5ShareItem>>> queryHtml5Share(@Field("resourceId") String resourceId);

    /**
     * Both values are Strings here, whereas getRewardRecord sends rewardType and beRewardUid as
     * ints. On the wire this makes no difference: the int 3 and the String "3" both encode as
     * rewardType=3.
     */
    @FormUrlEncoded
    @POST("gdmmCatFlow/check")
    Observable<BaseJsonCallback> checkReward(@Field("rewardType") String rewardType, @Field("beRewardUid") String beRewardUid);

    /**
     * Posts the name and identity number as plain form fields. The outcome comes back only as a
     * BaseJsonCallback.
     */
    @FormUrlEncoded
    @POST("ecsAuthentication/authentication")
    Observable<BaseJsonCallback> doAuthentication(@Field("name") String name, @Field("identityId") String identityId);

    /**
     * Uses the shared gdmm/list path, so serviceName decides which server list is returned. Paging
     * here uses currentPage and pageSize, while the siteCollectApp and siteAccountFlowApp methods
     * use page and ppp. A method moved between these endpoint families needs its keys renamed as
     * well.
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<VouchersItem>>> getVoucherList(@Field("service_name") String serviceName, @Field("status") int status,
                                                                @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 查询未使用的优惠券数量.
     *
     * @param serviceName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/count")
    Observable<JsonCallback<CommonCountBean>> getVoucherUnusedCount(@Field("service_name") String serviceName);

    /**
     * Same path as getVoucherList, with service_name as the only field. The response is parsed
     * into List<AddressItemBean> whatever the server sends, so the serviceName passed must name a
     * service that returns address records.
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<AddressItemBean>>> getAddressList(@Field("service_name") String serviceName);

    /**
     * The service_name field is written before the map entries. Here the map supplies all address
     * attributes and must not contain null values. The payload is a String rather than a bean.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<String>> addAddress(@Field("service_name") String serviceName, @FieldMap Map<String, String> map);

    /**
     * Same shape as addAddress but posted to gdmm/update. The map must carry whatever identifies
     * the address being changed, because no separate id field is declared.
     */
    @FormUrlEncoded
    @POST("gdmm/update")
    Observable<BaseJsonCallback> updateAddress(@Field("service_name") String serviceName, @FieldMap Map<String, String> map);

    /**
     * The misspelled name is what callers invoke. The id is a String here, unlike deleteBankCard,
     * which sends an int id; both encode to the same text form.
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deteleAddress(@Field("service_name") String serviceName, @Field("id") String id);

    //*************************************************************************************************************
    //用户地址 *** 结束  ***************************************************************************************

    /**
     * 普通商品收藏--本地资讯--攻略区
     *
     * @param page
     * @param ppp
     * @param ctype
     * @return
     */
    @FormUrlEncoded
    @POST("siteCollectApp/mycollect")
    Observable<JsonCallback<List<CollectLocalItem>>> getLocalCollectList(@Field("ctype") String ctype, @Field("page") int page, @Field("ppp") int ppp);

    //////////////----------------------------------普通商品收藏--社区区
    @FormUrlEncoded
    @POST("siteCollectApp/mycollect")
    Observable<JsonCallback<List<CollectFMItem>>> getFmCollectList(@Field("ctype") String ctype, @Field("page") int page, @Field("ppp") int ppp);

    //////////////----------------------------------普通商品收藏--论坛区
    @FormUrlEncoded
    @POST("siteCollectApp/mycollect")
    Observable<JsonCallback<List<CollectForumItem>>> getForumCollectList(@Field("ctype") String ctype, @Field("page") int page, @Field("ppp") int ppp);

    /**
     * Sends an empty POST. The count it returns is parsed into FoodstampCountBean.
     */
    @POST("gdmmCat/findByUid")
    Observable<JsonCallback<FoodstampCountBean>> getFoodstampsCount();

    //////////--我的金粮积分记录--
    @FormUrlEncoded
    @POST("gdmmCatFlow/findByUid")
    Observable<JsonCallback<List<MyCatFoodItemBean>>> getMyCatFoodList(@Field("type") int type, @Field("currentPage") int pagenum, @Field("pageSize") int pagesize);

    //////////--积分转换记录--
    @FormUrlEncoded
    @POST("gdmmCatFlow/exchangeList")
    Observable<JsonCallback<List<ConvertRecordBean>>> getConvertRecordList(@Field("currentPage") int page, @Field("pageSize") int pagesize);

    //////////--积分转换商品列表--
    @GET("gdmmExchange/list")
    Observable<JsonCallback<List<ConvertGoodsBean>>> getConvertGoodsList(@Query("currentPage") int page, @Query("pageSize") int pagesize);

    //////////--积分转换商品详情--
    @GET("gdmmExchange/findById")
    Observable<JsonCallback<ConvertDetailBean>> getConvertDetailData(@Query("id") int id);

    //////////--积分转换验证--
    @FormUrlEncoded
    @POST("gdmmCatFlow/exchangeCheck")
    Observable<BaseJsonCallback> convertCheck(@Field("exchangeId") int exchangeId);

    //////////--积分转换支付密码验证--
    @FormUrlEncoded
    @POST("gdmmCatFlow/exchange")
    Observable<BaseJsonCallback> payConvertGoods(@Field("exchangeId") int exchangeId, @Field("paypwd") String payPassword);

    //////////////--论坛点赞信息.-没有为0 有为1---
    @POST("bcComment/hasNewComment")
    Observable<JsonCallback<CommonCountBean>> hasNewComment();

    /**
     * Takes no input and returns a list of ints. These have the same type as the monthtime field
     * of getTransactionRecords, so any element can be passed there unchanged.
     */
    @POST("siteAccountFlowApp/month")
    Observable<JsonCallback<List<Integer>>> getTradeMonths();

    /**
     * Looks up one record on gdmm/findById using module and code. getMedalFoodieId and
     * getHelpInfoList send the same module and code style of keys to gdmm/list and get a list of
     * HelpInfo instead.
     */
    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<HelpInfo>> getHelpInfo(@Field("service_name") String serviceName, @Field("module") String module,
                                                   @Field("code") String code);

    //********************************************************************************************************************
    //订单相关
    //********************************************************************************************************************

    /**
     * 查询所有订单（包括拆分后的子订单）
     *
     * @param serviceName
     * @param type
     * @param keyword
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<OrderInfo>>> queryOrderList(@Field("service_name") String serviceName, @Field("type") int type,
                                                             @Field("keyword") String keyword, @Field("currentPage") int currentPage,
                                                             @Field("pageSize") int pageSize);

    /**
     * 根据父订单编号，查询此父订单拆分的所有子订单
     *
     * @param serviceName
     * @param parentOrderSn
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<OrderInfo>>> queryOrderListByParentSn(@Field("service_name") String serviceName, @Field("type") int type,
                                                                       @Field("parentOrderSn") String parentOrderSn);

    /**
     * 查询订单详情
     *
     * @param serviceName
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<OrderDetailInfo>> queryOrderDetail(@Field("service_name") String serviceName, @Field("id") String orderId);

    /**
     * 查询微信或支付宝支付参数
     *
     * @param paymentId：普速，微信传1，支付宝传 2
     * @param orderId
     * @param type：默认0，普速商品订单，退款 1
     * @return
     */
    @FormUrlEncoded
    @POST("orderApp/extrapay")
    Observable<JsonCallback<PayParamItem>> queryPayParams(@Field("paymentid") int paymentId, @Field("order_id") int orderId, @Field("ordertype") int type);

    /**
     * 根据商品ID查询评价标签
     *
     * @param serviceName
     * @param methodName
     * @param goodsId:
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<LabelInfo>>> getCommentLabels(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                               @Field("goodsId") int goodsId, @Field("currentPage") int currentPage,
                                                               @Field("pageSize") int pageSize);

    /**
     * 根据商品ID、评价标签查询评价列表
     *
     * @param serviceName
     * @param goodsId
     * @param commentLabelId
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<CommentInfo>>> getCommentList(@Field("service_name") String serviceName, @Field("goodsId") int goodsId,
                                                               @Field("commentLabelId") int commentLabelId, @Field("currentPage") int currentPage,
                                                               @Field("pageSize") int pageSize);

    /**
     * 填写评价（包括商家配送评价）
     *
     * @param serviceName
     * @param goodsId：商品ID
     * @param commentRank
     * @param rankLabelIds：标签ID, 多个以逗号分隔
     * @param content
     * @param imgIds：图片ID, 多个以逗号分隔
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> publishComment(@Field("service_name") String serviceName, @Field("productId") int goodsId,
                                                @Field("commentRank") int commentRank, @Field("rankLabelIds") String rankLabelIds,
                                                @Field("content") String content, @Field("imgIds") String imgIds);

    /**
     * 查询评论详情
     *
     * @param serviceName
     * @param methodName
     * @param orderId
     * @param productId
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<CommentInfo>> queryCommentDetail(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                             @Field("orderId") String orderId, @Field("productId") String productId);

    /**
     * 追加评论
     *
     * @param serviceName
     * @param type：0：表示商品追评；1：表示配送追评
     * @param id:追评使用
     * @param orderId
     * @param orderItemId
     * @param content
     * @param imgIds：同评论
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/update")
    Observable<BaseJsonCallback> appendComment(@Field("service_name") String serviceName, @Field("type") int type, @Field("id") int id,
                                               @Field("orderId") int orderId, @Field("orderItemId") int orderItemId,
                                               @Field("content") String content, @Field("imgIds") String imgIds);

    /**
     * 查询用户订单统计数量
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<OrderStatisticsNumBean>> getOrderStatisticsNum(@Field("service_name") String serviceName, @Field("method_name") String methodName);


    /**
     * 查询物流信息
     *
     * @param serviceName
     * @param methodName
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<LogisticsInfo>> queryLogisticsDetail(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("orderId") int orderId);

    /**
     * 查询退货物流信息
     *
     * @param serviceName
     * @param methodName
     * @param orderRefundId
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<LogisticsInfo>> queryRegoodsLogisticsDetail(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("orderRefundId") int orderRefundId);

    /**
     * 删除订单
     *
     * @param serviceName
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteOrder(@Field("service_name") String serviceName, @Field("id") int orderId);


    /**
     * 查询售后列表
     *
     * @param serviceName
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<ReturnGoodsInfo>>> queryReturnGoodsList(@Field("service_name") String serviceName, @Field("currentPage") int page, @Field("pageSize") int pageSize);

    /**
     * 申请售后
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> applyReturnGoods(@FieldMap Map<String, String> param);


    /**
     * 根据订单ID和skuId查询产品sku属性信息
     *
     * @param serviceName：service_name
     * @param methodName：method_name
     * @param orderId：订单ID
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> invokeGoods(@Field("service_name") String serviceName,
                                                            @Field("method_name") String methodName, @Field("orderId") String orderId);

    /**
     * 猜你喜欢
     *
     * @param params
     * @return
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> queryYourLike(@QueryMap Map<String, String> params);

    /**
     * 查询余额支付方式
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<PaymentInfo>>> getPayments(@Field("service_name") String serviceName, @Field("method_name") String methodName);

    /**
     * 余额充值接口
     *
     * @param uid、uid=bat.uid;
     * @param amount、amount=bat.amount;
     * @param payment_id：payment_id=bat.payment_id;微信：13,支付宝：1
     * @return
     */
    @FormUrlEncoded
    @POST("balanceRecharge/charge")
    Observable<JsonCallback<RechargeInfo>> submitOrderByRecharge(@Field("uid") int uid, @Field("amount") double amount, @Field("payment_id") int payment_id);

    /**
     * 申请退货--查询物流公司
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<ExpressBean>>> getExpressInfo(@Field("service_name") String serviceName, @Field("method_name") String methodName);

    /**
     * 查询提现手续费
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<Double>> calculPoundageFee(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                       @Field("backMoney") int backMoney, @Field("backType") int backType);

    /**
     * 申请退款
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<RefundCountInfo>> doRefund(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                       @Field("userBankId") int userBankId, @Field("reason") String reason,
                                                       @Field("backMoney") double backMoney, @Field("phone") String phone,
                                                       @Field("payPwd") String payPwd, @Field("backType") int backType);


    /**
     * 进行普速退货
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> cancelReGoods(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("id") String id);

    /**
     * On gdmm/invoke, the service_name and method_name pair selects the server routine, and phone
     * is its only argument. The reply is parsed into InviteInfo.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<InviteInfo>> queryInviteer(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("phone") String phone);

    /**
     * The request shape is identical to queryInviteer. Only the method_name value the caller
     * passes and the declared result type, InviteValidBean, tell the two calls apart.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<InviteValidBean>> checkInvitePerson(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("phone") String phone);

    /**
     * The Java parameter page is sent as currentPage. status and sort are always sent because they
     * are ints; for example, status 0, sort 1 and page 1 give status=0&sort=1&currentPage=1 plus
     * pageSize.
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<RefundInfo>>> queryRefundList(@Field("service_name") String serviceName, @Field("status") int status,
                                                               @Field("sort") int sort,
                                                               @Field("currentPage") int page, @Field("pageSize") int pageSize);


    /**
     * 查询退货进度
     *
     * @param serviceName
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<RegoodsProgressBean>> getRegoodsProgressInfo(@Field("service_name") String serviceName, @Field("id") String id);

    /**
     * Sends a single code field and expects a list of ProtocolInfo back.
     */
    @FormUrlEncoded
    @POST("ecsShopConfig/qdset")
    Observable<JsonCallback<List<ProtocolInfo>>> getRefundProtocol(@Field("code") String code);

    /**
     * The whole batch travels as one JSON string under the key commetJson, spelled as shown. The
     * caller must serialize it, and form encoding percent-escapes its braces and quotes in
     * transit.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> batchComments(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("commetJson") String commetJson);

    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> confirmRegoods(@FieldMap Map<String, String> param);

    /**
     * Works like confirmRegoods: the map must include the service and method names alongside the
     * return data. This call returns a CouponRegoodsBean payload instead of a bare status.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<CouponRegoodsBean>> applyRegoodsVirtual(@FieldMap Map<String, String> params);

    /**
     * 锁定用户--解锁用户
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> doShieldUserOrNot(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                   @Field("friendUid") int friendUid, @Field("type") int type);

    /**
     * 查询所有已屏蔽用户
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<ShieldUserBean>>> getAllShieldedUserList(@Field("service_name") String serviceName, @Field("method_name") String methodName);

    /**
     * 查询已屏蔽用户数量
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<UserCloseNum>> getShieldNum(@Field("service_name") String serviceName, @Field("method_name") String methodName);

    /**
     * 关注--取消关注
     *
     * @param serviceName
     * @param methodName
     * @param type
     * @param friendUid
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> doFollowOrUndoFollow(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                      @Field("type") int type, @Field("friendUid") int friendUid);

    /**
     * 查询关注与粉丝列表
     *
     * @param serviceName
     * @param methodName
     * @param uid
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<FollowAndFansItemBean>>> getFollowAndFansList(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                                               @Field("uid") int uid, @Field("type") int type);

    /**
     * 查询邀友
     *
     * @param serviceName
     * @param methodName
     * @param pageSize
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<RecommonedBean>>> getRecommonDetailList(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                                         @Field("pageSize") int pageSize, @Field("currentPage") int page);

    /**
     * 通过ID查询所有图片----查询配图标签
     *
     * @param serviceName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<UserTagBean>>> getUserAllTags(@Field("service_name") String serviceName, @Field("pageSize") int pageSize);

    /**
     * 查询用户已获得的标签
     *
     * @param serviceName
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<UserTagBean>>> getUserGotTags(@Field("service_name") String serviceName, @Field("pageSize") int pageSize);

    /**
     * 设置背景图片---创建标签
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> setUserBackground(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("id") String id);

    /**
     * 设置个人主页图片---设置人头像
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> setUserHomePageImage(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("id") int id);


    /**
     * 删除个人主页封面------- 封面
     *
     * @param serviceName
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteUserBackground(@Field("service_name") String serviceName, @Field("ids") String ids);


    /**
     * 删除个人主页图片
     *
     * @param serviceName
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteUserHomePageImage(@Field("service_name") String serviceName, @Field("ids") String ids);


    /**
     * 设置个人昵称
     *
     * @param serviceName
     * @param userName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/update")
    Observable<BaseJsonCallback> editUserName(@Field("service_name") String serviceName, @Field("userName") String userName);

    /***我的概览开始*/

    /**
     * 个人主页信息---查询某个用户信息
     *
     * @param serviceName
     * @param methodName
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<MainPageBean>> getMainPageInfo(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("id") int id);

    /**
     * 通过userId查询自己的社区评论---他的回复
     *
     * @param uid
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("sqComment/listByUid")
    Observable<JsonCallback<List<ReplyItemBean>>> getCommunityReplyList(@Field("uid") int uid, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 通过userId查询自社区主贴信息---他的主帖
     *
     * @param uid
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("sqPost/listByUid")
    Observable<JsonCallback<List<PostItemBean>>> getCommunityPostList(@Field("uid") int uid, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 通过userId查询自社区主贴信息---社区主贴
     *
     * @param isOwen：如果为0查询自己下的
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("sqPost/list")
    Observable<JsonCallback<List<PostItemBean>>> getTopicCommunityPostList(@Field("isOwen") int isOwen, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 通过userId查询自己的社区评论-----他的评论
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("sqComment/listMyReply")
    Observable<JsonCallback<List<ReplyItemBean>>> getTopicCommunityReplyList(@Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 社区区的帖子删除.
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("sqPost/delete")
    Observable<BaseJsonCallback> deleteCommunityPost(@Field("id") int id);

    /**
     * 社区区的评论删除.
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("sqComment/delete")
    Observable<BaseJsonCallback> deleteCommunityReply(@Field("id") int id);

    /**
     * 通过userId查询自社区主贴信息---论坛主贴
     *
     * @param isOwen：如果为0查询自己下的
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("bcPost/list")
    Observable<JsonCallback<List<PostItemBean>>> getTopicFMPostList(@Field("isOwen") int isOwen, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 通过userId查询自己的论坛评论----他的评论
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("bcComment/listMyReply")
    Observable<JsonCallback<List<ReplyItemBean>>> getTopicFMReplyList(@Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //*******原创论坛 **************************************************************

    /**
     * 用户删除原创主帖
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("bcPost/delete")
    Observable<BaseJsonCallback> deleteFMPost(@Field("id") int id, @Field("forumId") int forumId);

    /**
     * 用户删除论坛评论
     *
     * @param forumId
     * @return
     */
    @FormUrlEncoded
    @POST("bcComment/delete")
    Observable<BaseJsonCallback> deleteFMReply(@Field("id") int forumId);



    /**
     * 通过userId查询自己的论坛评论----主帖被回复
     *
     * @param uid
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("bcComment/listByUid")
    Observable<JsonCallback<List<ReplyItemBean>>> getFMReplyList(@Field("uid") int uid, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 通过userId查询自己的论坛主帖
     *
     * @param uid
     * @param currentPage
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("bcPost/listByUid")
    Observable<JsonCallback<List<PostItemBean>>> getFMPostList(@Field("uid") int uid, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);



    /*****************************我的论坛结束***********************************************************/


    ///////////////////////////////////////////////我的概览结束//////////////////////////////////////////////////////

    ///////////////////////////////////////////////金粮领取//////////////////////////////////////////////////////

    @FormUrlEncoded
    @POST("gdmmCatFlow/findByResourceId")
    Observable<JsonCallback<RewardRecordBean>> getRewardRecord(@Field("rewardType") int rewardType, @Field("resourceId") String resourceId,
                                                               @Field("beRewardUid") int uid);

    /**
     * 金粮打赏.
     *
     * @param num
     * @param rewardType
     * @param resourceId
     * @return
     */
    @FormUrlEncoded
    @POST("gdmmCatFlow/reward")
    Observable<JsonCallback<BaseJsonCallback>> toRewardPay(@Field("num") int num, @Field("rewardType") int rewardType,
                                                           @Field("resourceId") String resourceId);

    ///////////////////////////////////////////////拼团开始//////////////////////////////////////////////////////

    /**
     * 拼团 使用优惠券.
     *
     * @return
     */
    @POST("ecsCouponFlow/saveAll")
    Observable<BaseJsonCallback> getAllCoupons();

    /**
     * 领取优惠券.
     *
     * @param uid
     * @param couponId
     * @return
     */
    @FormUrlEncoded
    @POST("ecsCouponFlow/save")
    Observable<BaseJsonCallback> obtainCoupons(@Field("uid") int uid, @Field("couponId") int couponId);

    /**
     * 拼团 查询有效优惠券数量.
     *
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/count")
    Observable<JsonCallback<String>> getAvailableVoucherNum(@Field("service_name") String service_name);

    /**
     * 优惠券统计.
     *
     * @param uid
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("ecsCouponFlow/count")
    Observable<JsonCallback<CouponsCountBean>> getCouponsCount(@Field("uid") int uid, @Field("type") int type);

    /**
     * 使用优惠券.
     *
     * @param param 查询参数
     * @return
     */
    @FormUrlEncoded
    @POST("ecsCouponFlow/count")
    Observable<JsonCallback<CommonCountBean>> getCouponsCount(@FieldMap Map<String, Object> param);

    /**
     * 使用优惠券.
     *
     * @param param 查询参数
     * @return 优惠券集合
     */
    @FormUrlEncoded
    @POST("ecsCouponFlow/list")
    Observable<JsonCallback<List<CouponsInfo>>> getCouponsList(@FieldMap Map<String, Object> param);

    /**
     * 抢红包.
     *
     * @param redEnvelopeId 红包id
     * @return
     */
    @FormUrlEncoded
    @POST("ecsRedEnvelope/receiveRedEnvelope")
    Observable<BaseJsonCallback> obtainRedEnvelope(@Field("redEnvelopeId") int redEnvelopeId);

    /**
     * 查询红包.
     *
     * @param type        状态：0未拆 1已拆 2已过期
     * @param productJson 产品信息：json格式
     * @param currentPage 页号
     * @param pageSize    页条数
     * @return 红包集合
     */
    @FormUrlEncoded
    @POST("ecsRedEnvelope/list")
    Observable<JsonCallback<RedEnvelopeItem>> getRedEnvelopeInfoList(@Field("type") int type, @Field("productJson") String productJson,
                                                                     @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 红包统计.
     *
     * @param productJson 产品信息：json格式
     * @return 红包数量 和红包总价值
     */
    @FormUrlEncoded
    @POST("ecsRedEnvelope/total")
    Observable<JsonCallback<CommonCountBean>> getRedEnvelopeTotalCount(@Field("productJson") String productJson);

    ///////////////////////////////////////////////拼团结束//////////////////////////////////////////////////////

    ///////////////////////////////////////////////zfb开始///////////////////////////////////////////////////////
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<BankInfo>>> getBankCardList(@Field("service_name") String service_name, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    @GET("gdmm/list")
    Observable<JsonCallback<List<BankItem>>> getBankItemList(@Query("service_name") String service_name, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * The entire request comes from the map, including service_name, so a map without it gives
     * gdmm/save no service to dispatch to. Unlike addBankAccount, this call returns an AddBankInfo
     * payload.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<AddBankInfo>> addBankCard(@FieldMap Map<String, String> param);

    /**
     * The card is chosen by its int id, and the service and method names route the request on
     * gdmm/invoke.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> setDefaultBankCard(@Field("service_name") String service_name, @Field("method_name") String method_name, @Field("id") int id);

    /**
     * Posts service_name and the int id to gdmm/delete. The id is sent as decimal text, so 57
     * becomes id=57.
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteBankCard(@Field("service_name") String service_name, @Field("id") int id);

    /**
     * Seven named fields are posted to gdmm/save. type and isDefault are ints and always sent,
     * while a null String such as bankPlace is omitted.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> addBankAccount(@Field("service_name") String service_name, @Field("bankName") String bankName,
                                                @Field("bankNum") String bankNum, @Field("type") int type, @Field("ownerName") String ownerName,
                                                @Field("bankPlace") String bankPlace, @Field("isDefault") int isDefault);

    /**
     * 提现时获取可用的银行卡.
     *
     * @param service_name
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<BankInfo>>> queryMyBankList(@Field("service_name") String service_name);

    /**
     * 收入明细.
     *
     * @param serviceName
     * @param monthtime
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<InviteRewardBean>>> getAmounthList(@Field("service_name") String serviceName, @Field("monthtime") String monthtime,
                                                                    @Field("pageSize") int pageSize, @Field("currentPage") int currentPage);

    /**
     * 查询收入汇总.
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<RewardTotalBean>> getInviteRewardTotal(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                                   @Field("monthtime") String monthtime);

    /**
     * Here monthtime is a String, whereas getTransactionRecords takes an int. Both reach the
     * server as the same text, so only the caller's conversion differs.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<DayProfitBean>>> getRewardDetailList(@Field("service_name") String serviceName, @Field("method_name") String methodName, @Field("monthtime") String monthtime);

    ///////////////////////////////////////////////zfb结束///////////////////////////////////////////////////////


    ///////////////////////////////////////////////授权开始//////////////////////////////////////////////////////
    @FormUrlEncoded
    @POST("ecsLabel/listByUid")
    Observable<JsonCallback<List<UserTagBean>>> getUserTags(@Field("uid") int uid);

    /**
     * 美食直播查询标签全量数据列表.
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("ecsLabel/list")
    Observable<JsonCallback<List<UserTagBean>>> getAllUserTags(@Field("type") int type);

    ///////////////////////////////////////////////授权结束//////////////////////////////////////////////////////


    ///////////////////////////////////////////////勋章开始//////////////////////////////////////////////////////

    /**
     * 获取授权信息
     *
     * @return
     */
    @POST("ecsAuthentication/findByUid")
    Observable<JsonCallback<AuthenticationBean>> getAuthenticationInfo();

    /**
     * 查询用户认证状态
     *
     * @return
     */
    @POST("ecsAuthentication/hasAuthentication")
    Observable<JsonCallback<CommonCountBean>> getUserAuthState();

    /**
     * Sends an empty POST to ecsMedal/findById and parses the reply as a list of BusinessItemBean,
     * not medal beans.
     */
    @POST("ecsMedal/findById")
    Observable<JsonCallback<List<BusinessItemBean>>> getBusiness();

    /**
     * Posts the int id to ecsMedal/unsubscribe, sent as decimal text (42 becomes id=42). The
     * server reports the result only through BaseJsonCallback.
     */
    @FormUrlEncoded
    @POST("ecsMedal/unsubscribe")
    Observable<BaseJsonCallback> unsubscribeBusiness(@Field("id") int id);


    /**
     * 获取美食直播所有已获取勋章.
     *
     * @param serviceName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<MedalItemBean>>> getReceivedMedalList(@Field("service_name") String serviceName);

    /**
     * 获取勋章详情.
     *
     * @param serviceName
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<MedalItemBean>> getMedalDetails(@Field("service_name") String serviceName, @Field("id") int id);

    /**
     * 查询美食直播所有勋章.
     *
     * @param serviceName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<MedalItemBean>>> getAllMedals(@Field("service_name") String serviceName);

    /**
     * 领取勋章.
     *
     * @param serviceName
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> receiveMedal(@Field("service_name") String serviceName, @Field("id") int id);

    /**
     * 美食直播查询已领取的勋章.
     *
     * @param serviceName
     * @param methodName
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<MedalListBean>> getHasMedalAvailable(@Field("service_name") String serviceName, @Field("method_name") String methodName);

    /**
     * 美食家申请.
     *
     * @param uid
     * @param userName
     * @param phone
     * @param contactTime
     * @return
     */
    @FormUrlEncoded
    @POST("ecsLabel/save")
    Observable<BaseJsonCallback> requestTagApplication(@Field("id") int uid, @Field("userName") String userName, @Field("phone") String phone, @Field("contactTime") int contactTime);

    /**
     * 查询勋章条件列表.
     *
     * @param serviceName
     * @param mId
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<HelpInfo>>> getMedalFoodieId(@Field("service_name") String serviceName, @Field("module") String module,
                                                              @Field("code") String mId);

    /**
     * 美食家权利.
     *
     * @param serviceName
     * @param module
     * @return
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<HelpInfo>>> getHelpInfoList(@Field("service_name") String serviceName, @Field("module") String module,
                                                             @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    ///////////////////////////////////////////////勋章结束//////////////////////////////////////////////////////
}
