/*
 * Singleton around one IWXAPI, created and registered the first time getInstance runs, that sends
 * web-page shares to WeChat. Each public share method passes its arguments to the private share
 * method, which sends the request. Results come back later through onResp and go to the single
 * IShareCallBack field. That callback has to be set before sharing to hear the outcome, and
 * setting it again replaces it for every share still in flight.
 */
package com.evmetro.znj.util;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.main.model.ShareEnum;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class ShareUtil {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * volatile, so a thread that sees a non-null value at the unsynchronized first check also sees
     * the fields set in the constructor.
     */
    private static volatile ShareUtil instance;

    private IWXAPI mWXApi;
    private IShareCallBack mShareCallBack;

    private ShareUtil() {
        // The same app id is used to create the API object and to register it; registering must
        // happen before sendReq.
        mWXApi = WXAPIFactory.createWXAPI(ZNJApplication.getInstance().getContext(), WX_APP_ID);
        mWXApi.registerApp(WX_APP_ID);
    }

    public static ShareUtil getInstance() {
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 分享页地址：gdmm/invoke?service_name=&method_name=&id=
     */
    public static String getShareUrl(ShareEnum shareEnum, String id) {
        // Example: a ShareEnum whose name is "a", module "b" and id "gid", with id "42", gives
        // ROOT_URL + "gdmm/invoke?service_name=a&method_name=b&gid=42".
        String url = Constants.Host.ROOT_URL + "gdmm/invoke?service_name=" + shareEnum.getName()
                + "&method_name=" + shareEnum.getModule();
        // When the enum has no id key, the id argument is dropped entirely.
        if (shareEnum.getId() != null) {
            url += "&" + shareEnum.getId() + "=" + id;
        }
        return url;
    }

    /**
     * 社区分享页地址：sq/share?service_name=&method_name=&id=
     */
    public static String getShareUrl2(ShareEnum shareEnum, String id) {
        String url = Constants.Host.ROOT_URL + "sq/share?service_name=" + shareEnum.getName()
                + "&method_name=" + shareEnum.getModule();
        if (shareEnum.getId() != null) {
            url += "&" + shareEnum.getId() + "=" + id;
        }
        return url;
    }

    public void setmShareCallBack(IShareCallBack shareCallBack) {
        mShareCallBack = shareCallBack;
    }

    public void shareToWeChatSession(String url, String title, String description, String imgUrl) {
        share(url, title, description, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWeChatTimeline(String url, String title, String description, String imgUrl) {
        share(url, title, description, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToWeChatSession(String url, String title, String description, int imgResId) {
        share(url, title, description, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 朋友圈只显示标题
     */
    public void shareToWeChatTimeline(String url, String title, int imgResId) {
        // The title is passed as the description too, so both fields carry the same text.
        share(url, title, title, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void share(String url, String title, String description, int scene) {
        // Without WeChat installed, no request is built: the user sees a toast and the callback
        // gets shareFailure right away instead of going through onResp.
        if (!mWXApi.isWXAppInstalled()) {
            ToastUtil.showShortToast("请先安装微信");
            if (mShareCallBack != null) {
                mShareCallBack.shareFailure();
            }
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    /**
     * 微信回调的分享结果
     */
    public void onResp(int errCode) {
        if (mShareCallBack == null) {
            return;
        }
        // Only ERR_OK and ERR_USER_CANCEL get their own outcome; every other SDK code, such as a
        // send or auth failure, is reported as shareFailure.
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                mShareCallBack.shareSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                mShareCallBack.shareCancel();
                break;
            default:
                mShareCallBack.shareFailure();
                break;
        }
    }
}
