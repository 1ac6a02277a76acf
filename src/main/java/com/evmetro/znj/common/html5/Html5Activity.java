/*
 * Hosts a web page in an embedded browser view and connects it to native screens, login, sharing,
 * photo picking and payment results. onCreate builds the presenter, registers a login broadcast
 * receiver and configures the view. initView then picks the first page: a self-submitting payment
 * form for type "boc_pay", the intent's data URL, or a share item fetched by resource id whose
 * link loads when showHtmlItem is called. Page scripts call WebviewUtil, registered as "JS", and
 * the activity answers by loading "javascript:" calls such as getUid, agentresponsefromapp and
 * shareActionResponseFromApp. Photo picks pass through the uri, isSelected and select_flag fields
 * shared by the dialog listeners, onActivityResult and handlePopWindow.
 */
package com.evmetro.znj.common.html5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.LoginCallback;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.locallife.pay.entity.ResponseBankPayParamItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.VersionUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能：WebView加载Html5页面
 */
@SuppressLint({"HandlerLeak", "SetJavaScriptEnabled"})
public class Html5Activity extends BaseActivity<Html5Contract.Presenter> implements Html5Contract.View {

    // The one page host; every reload, bridge reply and lifecycle notification to the page goes
    // through this view.
    @BindView(R.id.webview)
    X5WebView mCurrentWebView;

    @BindView(R.id.WebViewProgress)
    ProgressBar mProgressBar;

    // Created in onCreate before initView runs, so the listeners and bridge methods set up
    // afterwards can call it directly.
    Html5Presenter mPresenter;

    @BindView(R.id.toolbar_left)
    ImageView backIv;

    @BindView(R.id.toolbar_close)
    ImageView closeTv;

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;

    @BindView(R.id.swipe_container)
    ScrollSwipeRefreshLayout swipeLayout;
    @BindView(R.id.toolbar_right)
    ImageView seting_icon;

    // Filled from the "pushFlag" extra; isPushMsgOpenPage reads it.
    private String pushFlag = "";
    // Kept from parserIntent so initView can later read the data string and the "bocPayItem" extra
    // from the same intent.
    Intent intent;

    private boolean backFlag = false;

    // Passed to the right-hand popup; set when a share item exists and cleared when the page sends
    // an empty or "undefined" share title.
    private boolean isShareVisible = false;
    private Html5ShareItem html5Item = null;

    // Set only from a share item's isArea flag and never reset here, so once the cart icon is
    // added it stays for this page.
    private boolean isArea = false;

    // Copied into the "order_id" extra of every payment result this activity sets.
    private String orderId = null;
    private String flag;
    private String type;
    private String resId;

    // Gates pull-to-refresh; updateHtmlItem can only turn it on, while the page's setIsRefresh
    // call can turn it on or off.
    private boolean isRefresh = false;

    // Last agent request from the page. The login callback reads these fields when it runs, not
    // when it is created, so a newer request overwrites what a pending login will send.
    private String agentReqId = null;
    private String agentParamers;
    private String agentEncodetype;

    // Set in onCreate and never cleared, so onResume always sees it as true.
    private boolean isCreate = false;
    private String agentReqUrl;
    private String agentPosParam;
    private String agentEncryptType;

    // Payment item from the intent; supplies the target URL and every hidden field of the
    // generated POST form.
    private ResponseBankPayParamItem bocItem;

    private boolean isHome = false;
    // Unread-message state cached from isShowMessagePoint so the right popup can show the same
    // counts later.
    private int isHasNotReadMsg = 0;
    private int notReadMsgNum = 0;

    // Callback for the older single-file chooser entry points; the array form below is used by
    // onShowFileChooser. Whichever one is set must get a value, a uri or null, to release the
    // page's file input.
    public ValueCallback<Uri> mFilePathCallback;
    public ValueCallback<Uri[]> mFilePathCallbacks;

    // Message 0 hides the toolbar's right icon and message 1 shows it; any other code is ignored.
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    toolBar.setRightImgVisibility(false);
                    break;
                case 1:
                    toolBar.setRightImgVisibility(true);
                    break;
            }
        }
    };

    // The web client reports whether the close button should show, so the user can leave at once
    // from a page deep in history.
    MyWebViewClient.OverrideUrlLoadListener loadListener = new MyWebViewClient.OverrideUrlLoadListener() {

        public void OverrideUrlLoad(boolean isShow) {
            if (isShow) {
                closeTv.setVisibility(View.VISIBLE);
            } else {
                closeTv.setVisibility(View.GONE);
            }

        }

        // Left empty because the toolbar title comes from onReceivedTitle instead.
        @Override
        public void setTitle(String mTitle) {

        }

    };


    // Handles the photo source dialog. select_flag is set before dismiss so that the dismiss
    // listener's handlePopWindow only clears the flag and keeps the page's callbacks waiting for
    // onActivityResult; Cancel leaves it false, so the same call answers the page with null.
    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            int i = view.getId();
            if (i == R.id.dialog_take_picture) {
                select_flag = true;
                dialog.dismiss();
                // Camera and vibrate permissions are requested before the camera is opened; the
                // result comes back through the listener below.
                Acp.getInstance(mContext).request(
                        new AcpOptions.Builder().setPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.VIBRATE)
                                .build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Set again because the dismissal path has reset it; the
                                // handlePopWindow run after the camera result then depends on it.
                                select_flag = true;
                                openSystemCamera();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // The toast lists the denied permissions; handlePopWindow then
                                // answers the page, which is null when the dismissal has already
                                // cleared select_flag.
                                ToastUtil.showShortToast(permissions.toString()
                                        + "权限拒绝");
                                handlePopWindow();
                            }
                        });
            } else if (i == R.id.dialog_gallery) {
                select_flag = true;
                dialog.dismiss();
                // onActivityResult accepts a gallery pick only under SELECT_PHOTO with non-null
                // data.
                mPresenter.selectPicture();
            } else if (i == R.id.shop_tell_cancel_tv) {
                dialog.dismiss();
                select_flag = false;
            }
        }
    };

    // Any dismissal, including from a button above, clears isSelected and lets handlePopWindow
    // decide between waiting and answering null.
    OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogPlus dialog) {
            isSelected = false;
            handlePopWindow();
        }
    };
    // True only between a successful pick in onActivityResult and the handlePopWindow call that
    // hands uri to the page.
    boolean isSelected = false;
    // Marks that a camera or gallery pick is under way, so the dismissal that follows does not
    // cancel the page's file input.
    boolean select_flag = false;

    // Created lazily by the first agent request and reused; onActivityResult calls it for
    // LOGIN_RESULTCODE results.
    private LoginCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        isCreate = true;
        mPresenter = new Html5Presenter(this, this);
        // Paired with unregisterReceiver in onDestroy.
        registerBroadcast();
        // initView reads type, resId and intent, which parserIntent fills.
        initView();
    }

    @Override
    protected void parserIntent() {
        // Missing extras leave these fields null; the later checks use TextUtils.isEmpty, so a
        // null type or resId just skips that branch.
        super.parserIntent();
        intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        type = intent.getStringExtra("type");
        flag = intent.getStringExtra("flag");
        pushFlag = intent.getStringExtra("pushFlag");
        resId = intent.getStringExtra("resourcesId");
    }

    public void initView() {
        initWebView();
        // Pull-to-refresh is enabled only at scroll offset 0, so dragging down inside a scrolled
        // page scrolls it instead of reloading it.
        mCurrentWebView.setOnScrollChangedCallback(new X5WebView.OnScrollChangedCallback() {

            @Override
            public void onScroll(int x, int y) {
                if (swipeLayout != null) {
                    if (y == 0) {// 判断webview是否在顶部
                        swipeLayout.setEnabled(true);
                    } else {
                        swipeLayout.setEnabled(false);
                    }
                }
            }
        });

        // isRefresh is still false here; updateHtmlItem and setIsRefresh update the layout later.
        swipeLayout.setMyRefresh(isRefresh);
        // Reloads the current URL when refresh is allowed; otherwise the spinner is stopped at
        // once, so the pull has no effect.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (isRefresh) {
                    if (mCurrentWebView != null) {
                        mCurrentWebView.loadUrl(mCurrentWebView.getUrl());
                    }
                } else {
                    swipeLayout.setRefreshing(false);
                }
            }
        });

        // The popup gets the unread counts cached by isShowMessagePoint and the current share
        // visibility.
        toolBar.setUpRigthIcon(R.drawable.shop_seting_icon, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPresenter.showRightPopwindow(findViewById(R.id.toolbar_right), isHasNotReadMsg, notReadMsgNum, isShareVisible);
            }
        });


        // First-page precedence: a "boc_pay" POST form, then the intent's data URL, then a share
        // item looked up by resource id. If all three are empty, nothing is loaded.
        if (!TextUtils.isEmpty(type) && type.equals("boc_pay")) {
            bocItem = intent.getParcelableExtra("bocPayItem");
            bocUrlJump(bocItem.getBankUrl());
        } else {
            String url = intent.getDataString();
            if (!TextUtils.isEmpty(url)) {
                mCurrentWebView.loadUrl(url);
            } else {
                if (!TextUtils.isEmpty(resId)) {
                    // The presenter answers through showHtmlItem, which loads the item's link.
                    mPresenter.queryHtml5Share(resId);
                }
            }
        }
    }

    // Sets each flag only to true: an item with isRefresh 1 enables pull-to-refresh, isArea 1 adds
    // the cart icon, and any item makes sharing visible. Values left by an earlier item stay.
    public void updateHtmlItem() {
        if (html5Item != null && html5Item.getIsRefresh() == 1) {
            isRefresh = true;
        }

        if (html5Item != null && html5Item.getIsArea() == 1) {
            isArea = true;
        }

        if (html5Item != null) {
            isShareVisible = true;
        }

        swipeLayout.setMyRefresh(isRefresh);

        if (isArea) {
            // The count comes back through showShoppingCartNum.
            mPresenter.getShoppingCartNum();
            toolBar.setUpRightIcon2(R.drawable.ic_user_info_shopping_cart_black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toShoppingCart((Activity) mContext);
                }
            });
        }

    }

    @Override
    public void showHtmlItem(Html5ShareItem item) {
        html5Item = item;

        String url = html5Item.getLinkUrl();
        if (!TextUtils.isEmpty(url)) {
            mCurrentWebView.loadUrl(url);
        }
        updateHtmlItem();
    }


    @OnClick(R.id.toolbar_close)
    public void closeClick() {
        // Only "ccb_pay" and "abc_pay" return RESULT_OK with the order id here; any other type
        // just finishes.
        if (!TextUtils.isEmpty(type)
                && (type.equals("ccb_pay") || type.equals("abc_pay"))) {
            Intent intent = new Intent();
            intent.putExtra("order_id", orderId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @OnClick(R.id.toolbar_left)
    public void backClick() {
        // Same path as the hardware back key.
        handlerBack();
    }


    public void initWebView() {
        // Matches the 0 to 100 range that onProgressChanged feeds in.
        mProgressBar.setMax(100);
        /**
         * 清除网页缓存
         */
        mCurrentWebView.clearCache(true);

        mCurrentWebView.getSettings().setJavaScriptEnabled(true);
        // 解决android5.0以上的WebView无法加载http和https混合模式下载的页面
        if (Build.VERSION.SDK_INT >= 21) {
            mCurrentWebView.getSettings().setMixedContentMode(0);
        }

        // Exposes WebviewUtil to page scripts as the global object "JS"; only its
        // @JavascriptInterface methods are callable from the page.
        mCurrentWebView.addJavascriptInterface(new WebviewUtil(), "JS");


        String userAgentString = mCurrentWebView.getSettings().getUserAgentString();
        // Pages can detect the app from this suffix; with version name 1.0 the agent gains "
        // AppVersion/1.0/ByAndroid".
        String versionName = " AppVersion/" + VersionUtils.getVersionName(mContext) + "/ByAndroid";
        // 在用户代理中增加客户端应用版本名称
        mCurrentWebView.getSettings().setUserAgentString(userAgentString + versionName);

        mCurrentWebView.getSettings().setLoadWithOverviewMode(true);
        mCurrentWebView.getSettings().setUseWideViewPort(true);

        // 是否允许访问文件
        mCurrentWebView.getSettings().setAllowFileAccess(true);

        // 自适应屏幕
        mCurrentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 支持缩放
        mCurrentWebView.getSettings().setSupportZoom(true);
        mCurrentWebView.getSettings().setBuiltInZoomControls(true);

        // 不支持多窗口
        mCurrentWebView.getSettings().setSupportMultipleWindows(false);

        // 启动应用缓存
        mCurrentWebView.getSettings().setAppCacheEnabled(true);

        // 支持缓存数据
        mCurrentWebView.getSettings().setDomStorageEnabled(true);

        // 支持定位
        mCurrentWebView.getSettings().setGeolocationEnabled(true);

        // 设置应用缓存最大容量
        mCurrentWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);

        // 设置应用缓存路径

        mCurrentWebView.getSettings().setAppCachePath(this.getDir("appcache", 0).getPath());

        // 设置数据库路径
        mCurrentWebView.getSettings().setDatabasePath(this.getDir("databases", 0).getPath());
        // 设置地理位置路径
        mCurrentWebView.getSettings().setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());

        mCurrentWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Clients are attached after the settings; downloads are handed to another app instead of
        // being saved here.
        initializeCurrentWebView();
        mCurrentWebView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    private void bocUrlJump(String urlText) {
        // With an empty bank URL nothing is loaded and the page stays blank.
        if (TextUtils.isEmpty(urlText)) {
            return;
        }
        // The field order of a HashMap is unspecified, so the hidden inputs come out in arbitrary
        // order. orderAmount is turned into text with String.valueOf.
        Map<String, String> map = new HashMap<String, String>();
        map.put("merchantNo", bocItem.getMerchantNo());
        map.put("orderNo", bocItem.getOrderNo());
        map.put("payType", bocItem.getPayType());
        map.put("curCode", bocItem.getCurCode());
        map.put("orderAmount", String.valueOf(bocItem.getOrderAmount()));
        map.put("orderTime", bocItem.getOrderTime());
        map.put("orderNote", bocItem.getOrderNote());
        map.put("orderUrl", bocItem.getOrderUrl());
        map.put("orderTimeoutDate", bocItem.getOrderTimeoutDate());
        map.put("signData", bocItem.getSignData());
        Set<Map.Entry<String, String>> sets = map.entrySet();
        createBocForum(mCurrentWebView, urlText, sets);
    }

    private void createBocForum(WebView webView, String posturl,
                                Collection<Map.Entry<String, String>> postData){
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head></head>") ;
        sb.append("<body onload='form1.submit()'>") ;
        sb.append(String.format("<form id='form1' action='%s' method='%s'>", TextUtils.htmlEncode(posturl), "post")) ;
        for (Map.Entry<String, String> item : postData) {
            sb.append(String.format("<input name='%s' type='hidden' value='%s' />", item.getKey(),
                    item.getValue() == null ? "" : TextUtils.htmlEncode(item.getValue()))) ;
        }
        sb.append("</form></body></html>") ;
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
    }

    private void handlerBack() {
        // Walks the page history first; the activity finishes only from the first page, returning
        // RESULT_OK with the order id for the three payment types.
        if (mCurrentWebView.canGoBack()) {
            mCurrentWebView.goBack();
        } else {
            if (!TextUtils.isEmpty(type) && (type.equals("ccb_pay")
                    || type.equals("abc_pay")
                    || type.equals("boc_pay"))) {
                Intent intent = new Intent();
                intent.putExtra("order_id", orderId);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }



    private boolean isPushMsgOpenPage() {
        // True whenever the "pushFlag" extra was non-empty.
        return !TextUtils.isEmpty(pushFlag);
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions stop before the view they update is destroyed, and the receiver
        // from registerBroadcast is removed. The view's children are removed and the view
        // destroyed before super.onDestroy.
        mPresenter.unSubscribe();
        mCurrentWebView.clearCache(true);
        unregisterReceiver(doUidReceiver);
        mCurrentWebView.getSettings().setBuiltInZoomControls(true);
        mCurrentWebView.setVisibility(View.GONE);
        mCurrentWebView.removeAllViews();
        mCurrentWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_html5);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is neither stored nor read, so a relaunch into this instance keeps the
        // current page.
        super.onNewIntent(intent);
    }

    private void chageInputState(Context context) {
        // toggleSoftInput flips the keyboard's state; it runs just before the picker dialog, while
        // the focused file input may have the keyboard open.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initializeCurrentWebView() {

        // The close-button listener goes to the web client; the chrome client below handles
        // progress, title, dialogs and file choosing.
        MyWebViewClient wvc = new MyWebViewClient(mContext, loadListener);
        mCurrentWebView.setWebViewClient(wvc);
        mCurrentWebView.setWebChromeClient(new WebChromeClient() {
            View myNormalView;
            View myVideoView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar uses the view's own progress and hides at 95 or more. The refresh
                // spinner is forced on below 10 and off at 10 or more: at 5 both show, at 50 only
                // the bar shows, at 96 neither does.
                int progres = mCurrentWebView.getProgress();
                mProgressBar.setProgress(progres);
                mProgressBar.setVisibility(progres >= 95 ? View.GONE : View.VISIBLE);
                if (newProgress >= 10) {
                    swipeLayout.setRefreshing(false);
                } else {
                    if (!swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page's document title replaces the toolbar title.
                toolBar.setTitle(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // Non-cancelable with a single OK button, so the page's alert is always confirmed;
                // returning true stops the view showing its own dialog.
                new AlertDialog.Builder(Html5Activity.this)//
                        .setTitle(mContext.getString(R.string.prompt)).setMessage(message)//
                        .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setCancelable(false).create().show();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                // OK confirms, while Cancel and the back key both cancel, so every way out
                // resolves the page's confirm() call.
                new AlertDialog.Builder(Html5Activity.this)//
                        .setTitle(mContext.getString(R.string.prompt)).setMessage(message)//
                        .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                }).create().show();

                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message msg) {
                // Refuses new windows, so links that ask for one do not open a second view.
                return false;

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

            }

            /**
             * 网页选择文件
             * @param uploadFile
             */
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                // Older file chooser entry point: the single-value callback is stored, then the
                // photo source dialog is shown.
                mFilePathCallback = uploadFile;
                chageInputState(Html5Activity.this);
                showSelectPhone();
            }

            /**
             * 网页选择文件
             * @param uploadFile
             * @param acceptType
             */
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                // Same handling as the one-argument form; acceptType is ignored.
                mFilePathCallback = uploadFile;
                chageInputState(Html5Activity.this);
                showSelectPhone();
            }

            /**
             * 网页选择文件
             * @param uploadFile
             * @param acceptType
             * @param capture
             */
            @SuppressWarnings("unused")
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                // Same handling; acceptType and capture are ignored, so the user always chooses
                // between camera and gallery.
                mFilePathCallback = uploadFile;
                chageInputState(Html5Activity.this);
                showSelectPhone();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes charge of filePathCallback, which must later receive a
                // value through handlePopWindow or onActivityResult.
                mFilePathCallbacks = filePathCallback;
                chageInputState(Html5Activity.this);
                showSelectPhone();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                return true;
            }

        });

    }



    private void showSelectPhone() {
        // The presenter shows the dialog and reports through listener and dismissListener.
        mPresenter.showSelectPhoto(listener, dismissListener);
    }

    // Camera output file and its content URI, kept until the result for request code 6 arrives.
    private File picFile;
    private Uri picFileUri;

    /**
     * 打开系统相机
     */
    private void openSystemCamera() {
        // Nothing launches when no camera app resolves or the file cannot be created. Otherwise
        // the camera writes to a FileProvider URI built with Constants.AUTHORITIES, and
        // onActivityResult matches request code 6.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 判断是否有相机
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            picFile = null;
            try {
                picFile = mPresenter.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (picFile != null) {
                picFileUri = FileProvider.getUriForFile(mContext,
                        Constants.AUTHORITIES, picFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, picFileUri);
                startActivityForResult(intent, 6);
            }
        }
    }

    // The picked image handed to the page by handlePopWindow.
    Uri uri;
    public static final String TYPE_PHOTO = "image/*";
    public static final int CAMERA = 1000;

    // Request code onActivityResult matches for gallery picks.
    public static final int SELECT_PHOTO = 3000;

    // Three cases. After a pick (isSelected) the uri goes to whichever callbacks are set. During a
    // pick in progress (select_flag) the flag is just cleared and the callbacks keep waiting.
    // Otherwise both callbacks get null and are released. Example: choosing Gallery sets
    // select_flag, the dismissal clears it, then a RESULT_OK with data sets isSelected and this
    // call delivers data.getData().
    private void handlePopWindow() {
        if (isSelected) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(uri);
            }
            if (mFilePathCallbacks != null) {
                mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
            }
            isSelected = false;
        } else {
            //弹出框选择图片的逻辑
            //选择相册或拍照不为空
            if (select_flag) {
                select_flag = false;
            } else {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
                if (mFilePathCallbacks != null) {
                    mFilePathCallbacks.onReceiveValue(null);
                    mFilePathCallbacks = null;
                }
            }
        }
    }

    // Request code used for login started by agent requests; its result drives callback.
    public static final int LOGIN_RESULTCODE = 10200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login results return early. Login started with codes 14444 or 1001 falls through to the
        // photo handling below.
        if (requestCode == LOGIN_RESULTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    callback.onLogin();
                }
            } else {
                if (callback != null) {
                    callback.onCancel();
                }
            }
            return;
        }
        // A successful camera result uses the URI prepared in openSystemCamera; a gallery result
        // uses the returned data URI.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6) {
                uri = picFileUri;
                isSelected = true;
            } else if (requestCode == SELECT_PHOTO && data != null) {
                uri = data.getData();
                isSelected = true;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A canceled result releases the page's file input with null before handlePopWindow
            // runs.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            if (mFilePathCallbacks != null) {
                mFilePathCallbacks.onReceiveValue(null);
                mFilePathCallbacks = null;
            }
        }
        handlePopWindow();

    }


    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                moveTaskToBack(true);
                return true;
            default:
                break;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {

                handlerBack();
                return true;
            }
            default:
                break;
        }

        return super.onKeyUp(keyCode, event);

    }

    @Override
    protected void onPause() {
        // Tells the page it is hidden; the call is posted to the view's queue and runs after
        // super.onPause has returned.
        if (mCurrentWebView != null) {
            mCurrentWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentWebView != null) {
                        mCurrentWebView.loadUrl("javascript:didAppear('0')");
                    }
                }
            });
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // isCreate is never cleared, so every resume tells the page it is visible, then refreshes
        // the unread state when logged in.
        if (isCreate) {
            if (mCurrentWebView != null) {
                mCurrentWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentWebView != null) {
                            mCurrentWebView.loadUrl("javascript:didAppear('1')");
                        }
                    }
                });
            }
        }
        super.onResume();

        if (mPresenter != null && LoginManager.checkLoginState()) {
            mPresenter.getHasMessage();
        }
    }


    // Methods page scripts reach through the "JS" object. Replies that touch the view are posted
    // to it or loaded as "javascript:" calls.
    public class WebviewUtil {
        /**
         * 广告、专题列表跳转
         *
         * @param linkType
         * @param linkUrl
         * @param linkModId
         * @param id
         * @param jump
         */
        @JavascriptInterface
        public void linkToAndroid(String linkType, String linkUrl,
                                  String linkModId, String id, String jump) {
            // A linkModId is parsed only when non-empty and not the literal text "undefined",
            // which is what a missing script argument turns into; "12" becomes 12.
            AdInfo item = new AdInfo();
            item.setLinkType(linkType);
            item.setLinkUrl(linkUrl);
            if (!TextUtils.isEmpty(linkModId)
                    && !"undefined".equals(linkModId)) {
                item.setLinkModid(Integer.parseInt(linkModId));
            }
            item.setResourceId(id);
            item.setLinkTo(jump);
            NavigationUtil.toCommonAd(mContext, item);
        }

        /**
         * 广告、专题列表、购买跳转
         *
         * @param linkType
         * @param linkUrl
         * @param linkModId
         * @param id
         * @param jump
         * @param number
         */
        @JavascriptInterface
        public void linkToBuyAndroid(String linkType, String linkUrl,
                                 String linkModId, String id, String jump, String number) {

            // Same mapping as linkToAndroid, plus the item count passed on as text.
            AdInfo item = new AdInfo();
            item.setLinkType(linkType);
            item.setLinkUrl(linkUrl);
            if (!TextUtils.isEmpty(linkModId)
                    && !"undefined".equals(linkModId)) {
                item.setLinkModid(Integer.parseInt(linkModId));
            }
            item.setResourceId(id);
            item.setLinkTo(jump);
            item.setItemcount(number);
            NavigationUtil.toCommonAd(mContext, item);
        }



        /**
         * 需要用户的uid
         */
        @JavascriptInterface
        public void needUidfromAndroid() {

            // Logged in: getUid is sent back. Otherwise login opens with code 14444; a later
            // LOGIN_ACTION broadcast makes doUidReceiver send the uid instead.
            if (LoginManager.checkLoginState() && mCurrentWebView != null) {
                mCurrentWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentWebView != null) {
                            mCurrentWebView.loadUrl("javascript:getUid('" + LoginManager.getUid() + "')");
                        }
                    }
                });
            } else {
                backFlag = true;
                NavigationUtil.toLogin((Activity) mContext, 14444);
            }

        }

        /**
         * 银信协议
         *
         * @param status
         */
        @JavascriptInterface
        public void toPingAnPayResponse(String status) {
            // "0" finishes without a result and "1" sets PINGAN_PAY_SUCCESS; any other status
            // leaves the page open.
            if (status.equals("0")) {// 充值失败(0)
                finish();

            } else if (status.equals("1")) { //充值成功(1)
                setResult(PINGAN_PAY_SUCCESS);
                finish();
            }
        }

        /**
         * 农行支付返回
         *
         * @param status
         * @see #ABC_PAY_SUCCESS 支付成功
         * @see #ABC_PAY_ERROR   支付失败
         */
        @JavascriptInterface
        public void toABCPayResponse(String status) {
            // "0" and "1" map to ABC_PAY_ERROR and ABC_PAY_SUCCESS with the order id; any other
            // status finishes without setting a result.
            Intent intent = new Intent();
            if (status.equals("0")) {// 支付失败(0)
                intent.putExtra("order_id", orderId);
                setResult(ABC_PAY_ERROR, intent);
            } else if (status.equals("1")) {// 支付成功(1)
                intent.putExtra("order_id", orderId);
                setResult(ABC_PAY_SUCCESS, intent);
            }
            finish();
        }

        /**
         * 中行支付返回
         *
         * @param status
         * @see #BOC_PAY_ERROR   支付失败
         * @see #BOC_PAY_SUCCESS 支付成功
         */
        @JavascriptInterface
        public void toBOCPayResponse(String status) {
            // Same mapping as the other bank, with BOC_PAY_ERROR and BOC_PAY_SUCCESS.
            Logger.d("resCode :" + status + ",orderId =" + orderId);
            Intent intent = new Intent();
            if (status.equals("0")) {// 支付失败(0)
                intent.putExtra("order_id", orderId);
                setResult(BOC_PAY_ERROR, intent);
            } else if (status.equals("1")) { // 支付成功(1)
                intent.putExtra("order_id", orderId);
                setResult(BOC_PAY_SUCCESS, intent);
            }
            finish();
        }

        @JavascriptInterface
        public void toHtml5AgentRequestJs(String reqId, String reqUrl, String isLogin, String paramers, String encodetype, String posParam, String encryptType) {
            // Stores the request so the login callback can send it later. If isLogin is "1" and no
            // user is logged in, login opens under LOGIN_RESULTCODE; otherwise the request goes
            // out at once. Replies come through agentRequestSuccess or agentRequestFail, tagged
            // with reqId.
            agentReqId = reqId;
            agentParamers = paramers;
            agentEncodetype = encodetype;
            agentReqUrl = reqUrl;
            agentPosParam = posParam;
            agentEncryptType = encryptType;
            if (callback == null) {
                callback = new LoginCallback() {
                    @Override
                    public void onLogin() {
                        String params = getParams(agentParamers, agentEncodetype);
                        mPresenter.sendAgentRequest(agentReqUrl, params, agentPosParam, agentEncryptType);
                    }

                    @Override
                    public void onCancel() {
                        if (mCurrentWebView != null) {
                            mCurrentWebView.loadUrl("javascript:agentresponsefromapp('" + agentReqId + "','notlogin')");
                        }
                    }
                };
            }
            if ("1".equals(isLogin) && !LoginManager.checkLoginState()) {
                NavigationUtil.toLogin((Activity) mContext, LOGIN_RESULTCODE);
            } else {
                callback.onLogin();
            }
        }

        @JavascriptInterface
        public void toHtml5AgentRequestJs(String reqId, String reqUrl, String isLogin, String paramers, String encodetype) {
            // Five-argument form; posParam and encryptType are sent as null.
            toHtml5AgentRequestJs(reqId, reqUrl, isLogin, paramers, encodetype, null, null);
        }

        @JavascriptInterface
        public void toHtml5ShareJs(String actionNumber, String title, String content, String imgUrl, String targetUrl, String shareType) {
            // Sharing needs a login; the actionNumber is kept so the share result sent back to the
            // page carries the same number.
            if (!LoginManager.checkLoginState()) {
                NavigationUtil.toLogin((Activity) mContext, 1001);
            } else {
                Html5Activity.this.actionNumber = actionNumber;
                mPresenter.setShareCallBack(shareCallBack);
                mPresenter.toHtml5ShareJs(title, content, imgUrl, targetUrl, shareType);
            }
        }

        @JavascriptInterface
        public void videoonplaying() {
            // Sends an event with play set to false over RxBus to any subscribers.
            StartAndStopEvent startAndStopEvent=new StartAndStopEvent();
            startAndStopEvent.setStartAndStopPlay(false);
            RxBus.getInstance().send(startAndStopEvent);
        }




        @JavascriptInterface
        public void setIsRefresh(String status) {

            // "1" enables pull-to-refresh and any other value, null included, disables it.
            if ("1".equals(status)) {
                isRefresh = true;
            } else {
                isRefresh = false;
            }

            if (swipeLayout != null) {
                swipeLayout.setMyRefresh(isRefresh);
            }

        }

        @JavascriptInterface
        public void setHtml5ShareContent(String title, String content, String imgUrl, String shareUrl) {
            // An empty or "undefined" title clears the share item and hides sharing. Otherwise the
            // current item is reused, so flags from a share item queried by resource id are kept.
            if (TextUtils.isEmpty(title) || "undefined".equals(title)) {
                html5Item = null;
                isShareVisible = false;
                return;
            }

            isShareVisible = true;
            if (html5Item == null) {
                html5Item = new Html5ShareItem();
            }

            html5Item.setTitle(title);
            html5Item.setContent(content);

            try {
                // Image and share URLs arrive URL-encoded and are stored decoded; "a%2Fb" becomes
                // "a/b". Title and content are stored as they are.
                html5Item.setImgUrl(URLDecoder.decode(imgUrl, "UTF-8"));
                html5Item.setShareUrl(URLDecoder.decode(shareUrl, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void getHtml5ShareContent() {
            /*{
                "title":"分享标题", "content":"分享内容", "imgUrl":"图地址", "shareUrl":"网页地址"}*/
            Gson gson = new Gson();
            // With no share item the map stays empty and the page receives "{}".
            Map<String, String> map = new HashMap<String, String>();
            if (html5Item != null) {
                map.put("title", html5Item.getTitle());
                map.put("content", html5Item.getContent());
                try {
                    // Re-encodes the two URLs, which is the reverse of setHtml5ShareContent;
                    // URLEncoder also escapes single quotes, so these fields cannot end the quoted
                    // argument early.
                    map.put("imgUrl", URLEncoder.encode(html5Item.getImgUrl(), "UTF-8"));
                    map.put("shareUrl", URLEncoder.encode(html5Item.getShareUrl(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
            final String json = gson.toJson(map);
            if (mCurrentWebView != null) {
                mCurrentWebView.post(new Runnable() {

                    @Override
                    public void run() {
                        String cmdStr = "javascript:catchShareModelFromApp('" + json + "')";
                        if (mCurrentWebView != null) {
                            mCurrentWebView.loadUrl(cmdStr);
                        }
                    }
                });
            }

        }
    }


    // On LOGIN_ACTION the uid is posted to the page through getUid, the same call
    // needUidfromAndroid makes when already logged in.
    BroadcastReceiver doUidReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String ac = intent.getAction();
            if (ac.equals(Constants.Action.LOGIN_ACTION)) {
                if (mCurrentWebView != null) {

                    mCurrentWebView.post(new Runnable() {

                        @Override
                        public void run() {
                            if (mCurrentWebView != null) {
                                mCurrentWebView.loadUrl("javascript:getUid('" + LoginManager.getUid() + "')");
                            }

                        }
                    });

                }

            }


        }
    };

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.Action.LOGIN_ACTION);
        registerReceiver(doUidReceiver, filter);
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 分享到微信对朋友
     */
    @Override
    public void shareWxFriend() {
        if (html5Item == null) {
            return;
        }
        // Constants.APP_SCHEME is appended as an extra query part: "p" becomes "p?" plus the
        // scheme, and "p?a=1" becomes "p?a=1&" plus it.
        String shareUrl = html5Item.getShareUrl();
        if (shareUrl.contains("?")) {
            shareUrl += "&";
        } else {
            shareUrl += "?";
        }
        shareUrl += Constants.APP_SCHEME;

        ShareUtil.getInstance().shareToWeChatSession(shareUrl, html5Item.getTitle(), html5Item.getContent(), html5Item.getImgUrl());
    }

    /**
     * 分享到微信朋友圈
     */
    @Override
    public void shareWxFriendCircle() {
        if (html5Item == null) {
            return;
        }
        // Same URL building as shareWxFriend, sent to the timeline instead of a chat session.
        String shareUrl = html5Item.getShareUrl();
        if (shareUrl.contains("?")) {
            shareUrl += "&";
        } else {
            shareUrl += "?";
        }
        shareUrl += Constants.APP_SCHEME;

        ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, html5Item.getTitle(), html5Item.getContent(), html5Item.getImgUrl());

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void agentRequestSuccess(String params) {
        if (mCurrentWebView != null) {
            mCurrentWebView.loadUrl("javascript:agentresponsefromapp('" + agentReqId + "'," + JSONObject.quote(params) + ")");
        }
    }

    @Override
    public void agentRequestFail() {
        // The page tells failure from data by the literal text 'requestfail'.
        if (mCurrentWebView != null) {
            mCurrentWebView.loadUrl("javascript:agentresponsefromapp('" + agentReqId + "','requestfail')");
        }
    }

    @Override
    public void showShoppingCartNum(int num) {
        toolBar.setCartNum(num);
    }

    @Override
    public void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum) {
        this.isHasNotReadMsg = isHasNotReadMsg;
        this.notReadMsgNum = notReadMsgNum;
        toolBar.showMessagePoint(isHasNotReadMsg, notReadMsgNum);
    }

    // Empty or null input returns "". Plus signs and spaces are first written as %2B and %20, so
    // URL decoding keeps them: for "urlencode", "a+b%3D1" becomes "a%2Bb%3D1", decodes to "a+b=1",
    // and ends as "a%2Bb=1". Any other encodeType decodes Base64 with the platform charset. On a
    // decode error the exception is logged and the text from the replacement step is kept.
    public String getParams(String params,String encodeType){
        if (TextUtils.isEmpty(params)) {
            return "";
        }

        params = params.replace("+", "%2B");
        params = params.replace(" ", "%20");

        if ("urlencode".equals(encodeType)) {
            try {
                params = URLDecoder.decode(params, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            try {
                byte[] decode = Base64.decode(params.getBytes(), Base64.DEFAULT);
                params = new String(decode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // The same replacement is applied again to the decoded text before it is returned.
        params = params.replace("+", "%2B");
        params = params.replace(" ", "%20");
        return params;
    }
    // Set by toHtml5ShareJs and echoed in each share result.
    private String actionNumber;
    // Handed to the presenter before each share; each outcome is passed on to the page.
    IShareCallBack shareCallBack = new IShareCallBack() {

        @Override
        public void shareSuccess() {
            shareSuccessImpl();
        }

        @Override
        public void shareFailure() {
            shareFailureImpl();
        }

        @Override
        public void shareCancel() {
            shareCancelImpl();
        }
    };
    // Posts the 'success' result for the last actionNumber to the page.
    public void shareSuccessImpl() {
        if (mCurrentWebView != null) {
            mCurrentWebView.post(new Runnable() {

                @Override
                public void run() {
                    mCurrentWebView.loadUrl("javascript:shareActionResponseFromApp('"+actionNumber+"','success')");
                }
            });
        }
    }
    // Posts the 'failure' result for the last actionNumber.
    public void shareFailureImpl() {
        if (mCurrentWebView != null) {
            mCurrentWebView.post(new Runnable() {

                @Override
                public void run() {
                    mCurrentWebView.loadUrl("javascript:shareActionResponseFromApp('"+actionNumber+"','failure')");
                }
            });
        }
    }

    // Posts the 'canceled' result for the last actionNumber.
    public void shareCancelImpl() {
        if (mCurrentWebView != null) {
            mCurrentWebView.post(new Runnable() {

                @Override
                public void run() {
                    mCurrentWebView.loadUrl("javascript:shareActionResponseFromApp('"+actionNumber+"','canceled')");
                }
            });
        }
    }

    private long startTime = 0;
    // Result codes returned to the caller. Each payment flow uses its own values, so the caller
    // can tell which bank page finished and how.
    public static final int PINGAN_PAY_SUCCESS = 0X1;
    public static final String PINGAN_PAY_ERROR = "0";
    // 农行
    public static final int ABC_PAY_SUCCESS = 0X2;
    public static final int ABC_PAY_ERROR = 0X3;
    // 中行
    public static final int BOC_PAY_SUCCESS = 0X4;
    public static final int BOC_PAY_ERROR = 0X5;
    private long stopTime;
}
