/*
 * Serves the web-page screen: it runs network calls through LocalLifeService and UserService and
 * hands the results to the view, builds the toolbar's right popup menu, and prepares sharing,
 * photo picking and temporary image files. Page requests enter through sendAgentRequest. It either
 * calls agentRequest directly, or first fetches the server time in encryptionParam, adds encode_
 * entries in encrypHandleParam, and only then calls agentRequest. getShoppingCartNum and
 * getHasMessage keep their subscriptions through addSubscribe.
 */
package com.evmetro.znj.common.html5;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.util.AesEncryptionUtil;
import com.evmetro.znj.util.AesUtil;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class Html5Presenter extends RxPresenter implements Html5Contract.Presenter{
  Activity mContext;
  Html5Contract.View contractView;
  private CustomPopWindow popWindow = null;
  LocalLifeService localLifeService;
  IShareCallBack shareCallBack;
  //UserService
  UserService userService;
  /**
   * Registers itself as the view's presenter during construction, so the view must accept
   * setPresenter before the presenter is fully built. Both services come from the shared
   * RetrofitManager instance.
   */
  public Html5Presenter(Activity context, Html5Contract.View contractView) {
    this.mContext = context;
    this.contractView = contractView;
    this.contractView.setPresenter(this);
    localLifeService= RetrofitManager.getInstance().getLocalLifeService();
    userService = RetrofitManager.getInstance().getUserService();
  }
  /**
   * Passed on to ShareUtil on each toHtml5ShareJs call; it is null until set.
   */
  public void setShareCallBack(IShareCallBack callBack){
    shareCallBack=callBack;
  }
  //调用分享方法
  public void toHtml5ShareJs(String title,String decrese,String url,String shareUrl,String type){
    // title and decrese arrive Base64 encoded and are turned back into Strings with the platform
    // default charset further down; url and shareUrl arrive URL encoded and are decoded next.
    byte[]btitle = android.util.Base64.decode(title.getBytes(), android.util.Base64.DEFAULT);
    byte[]bdescrese =android.util.Base64.decode(decrese.getBytes(), android.util.Base64.DEFAULT);
    try {
      shareUrl=URLDecoder.decode(shareUrl, "UTF-8");
      url= URLDecoder.decode(url, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      url="";
    }
    // The uid becomes a string, is encrypted with AesUtil, then URL encoded so it can sit in a
    // query string; if encoding fails it is left empty.
    String encodeUid = "" + LoginManager.getUid();
    //对id加密
    encodeUid = AesUtil.AES_Encrypt(encodeUid);
    try {
      encodeUid = URLEncoder.encode(encodeUid, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      encodeUid = "";
    }
    //添加自定义跳转参数
    String html5Scheme = Constants.APP_SCHEME;
    // For example, page?a=1 becomes page?a=1&uid=<encrypted>&<APP_SCHEME>, while page becomes
    // page?uid=<encrypted>&<APP_SCHEME>.
    if (url.contains("?")) {
      url += "&uid=" + encodeUid + "&" + html5Scheme;
    } else {
      url += "?uid=" + encodeUid + "&" + html5Scheme;
    }
    //分享到微信
    ShareUtil.getInstance().setmShareCallBack(shareCallBack);
    // type "0" shares to a chat session and "1" to the timeline; any other value shares nothing,
    // although the callback has already been set.
    if("0".equals(type)){
      ShareUtil.getInstance().shareToWeChatSession(url, new String(btitle), new String(bdescrese), shareUrl);
    }else if("1".equals(type)){
      ShareUtil.getInstance().shareToWeChatTimeline(url, new String(btitle), new String(bdescrese), shareUrl);
    }

  }

  @Override public void showRightPopwindow(View view,int width,int height,boolean autosize) {
    // Labels and drawables come from two parallel resource arrays; the click handler below reads
    // each item's Integer tag as index 0, 1 or 2.
    final List<String> ls = Arrays.asList(StringUtils.getStringArray(mContext, R.array.auction_pop_array));
    TypedArray tArray = mContext.getResources().obtainTypedArray(R.array.auction_pop_drawableIds);
    if (tArray == null) {
      return;
    }
    View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_right_pop, null);
    RightPopLayout popLayout = (RightPopLayout) contentView.findViewById(R.id.rigth_pop_layout);
    popLayout.showContent(ls,tArray,width,height,autosize,new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // popWindow is assigned only after showContent returns, but no click can arrive before the
        // popup is shown, so it is set by then.
        if (popWindow != null) {
          popWindow.dissmiss();
        }
        // A tag outside 0 to 2 only closes the popup.
        switch ((Integer) v.getTag()) {
          case 0://消息
            NavigationUtil.toMessageMainWithLogin(mContext);
            break;
          case 1://首页
            NavigationUtil.toMain(mContext);
            break;
          case 2://分享
            showShareDialog();
            break;
        }
      }
    });
    // Focusable and outside-touchable so a tap outside closes it; the reference is kept so an item
    // click can dismiss it.
    popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
        .setView(contentView)
        .setFocusable(true)
        .setOutsideTouchable(true)
        .create()
        .showAsDropDownZheng(view);
  }
  //异步通用接口请求
  @Override public void agentRequest(String reqUrl, HashMap<String, String> paramHashMap) {
    // Sends the URL and parameter map through the proxy endpoint and reads the body as raw text
    // off the main thread, then delivers it on the main thread. Loading appears on subscribe and
    // disappears in doFinally, so it is hidden after success, error or disposal alike.
    localLifeService
        .agentRequest(reqUrl,paramHashMap)
        .compose(RxUtil.transformerRetryWhen())
        .subscribeOn(Schedulers.newThread())
        .map(new Function<ResponseBody, String>() {
          @Override public String apply(@NonNull ResponseBody responseBody) throws Exception {
            // string() reads the whole body into memory, which is why this step runs before
            // observeOn and off the main thread.
            return responseBody.string();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override public void accept(@NonNull Disposable disposable) throws Exception {
            contractView.showLoading();
          }
        })
        .doFinally(new Action() {
          @Override public void run() throws Exception {
            contractView.hideLoading();
          }
        })
        .subscribeWith(new SimpleDisposableObserver<String>(){
          @Override public void onNext(String data) {
            contractView.agentRequestSuccess(data);
          }

          @Override public void onError(Throwable e) {
            contractView.agentRequestFail();
          }
        });

  }
  //查询购物车数量
  @Override public void getShoppingCartNum() {
    // Requests totalNum from gdmmCartItem, unwraps the JSON reply into a CommonCountBean and
    // passes its count to the view.
    SimpleDisposableObserver observer = localLifeService.getProductNumForCart("gdmmCartItem","totalNum")
        .map(RxUtil.transformerJson())
        .compose(RxUtil.transformerRetryWhen(contractView))
        .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
          @Override
          public void onNext(CommonCountBean bean) {
            super.onNext(bean);
            contractView.showShoppingCartNum(bean.getTotalNum());
          }
        });
    // Kept through addSubscribe alongside the presenter's other subscriptions.
    addSubscribe(observer);
  }

  //消息小红点显示
  @Override public void getHasMessage() {
    // Requests hasNotRead from gdmmMsgPushLog and passes both the flag and the unread count to the
    // view.
    SimpleDisposableObserver observer = RetrofitManager.getInstance().getLocalLifeService().hasNotReadMessage("gdmmMsgPushLog","hasNotRead")
        .map(RxUtil.<HasMessageBean>transformerJson())
        .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
        .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
          @Override
          public void onNext(HasMessageBean bean) {
            super.onNext(bean);
            int hasNot = bean.getHasNotRead();
            contractView.isShowMessagePoint(hasNot, bean.getNotReadNum());
          }
        });
    addSubscribe(observer);
  }
  /**
   * An empty param sends an empty map. Otherwise param must be a flat JSON object of string
   * values. An empty encodeParam, or the text "undefined", sends the map as it is. Any other value
   * routes through encryptionParam, which sends later and asynchronously.
   */
  public void sendAgentRequest(String url,String param,String encodeParam,String encodeType){
    if(TextUtils.isEmpty(param)){ //param为空，直接请求
      agentRequest(url, new HashMap<String, String>());
      return;
    }
    Type type = new TypeToken<HashMap<String, String>>() {}.getType();
    Gson gson  = new Gson();
    HashMap<String,String> paramHashMap = null ;
    try{
      paramHashMap = gson.fromJson(param,type);
      if(TextUtils.isEmpty(encodeParam)||"undefined".equals(encodeParam)){
        agentRequest(url, paramHashMap);
      }else{
        //对数据进行签名处理
        encryptionParam(url,paramHashMap,encodeParam,encodeType);
      }
    }catch (Exception e){
      // Reached for malformed JSON or any exception raised while starting the request; nothing is
      // sent.
      ToastUtil.showShortToast(R.string.data_error);
      e.printStackTrace();
    }
  }

  //服务器时间处理加密
  public void encrypHandleParam(int serverTime,String encodeParam,HashMap<String, String> paramHashMap,String encodeType){
    // Changes paramHashMap in place. Each key listed in encodeParam, split by Tool.slipParams, has
    // its value joined with the server time, so value 138 and time 100 give 138_100. The joined
    // text is encoded with AesEncryptionUtil, and every + in the result becomes %2B. It is stored
    // under encode_<key> next to the original entry.
    String signStr = null;
    String encodeKey;
    String[] keysArr = Tool.slipParams(encodeParam);
    for(String key:keysArr){
      //签名
      if("3DES".equals(encodeType)||TextUtils.isEmpty(encodeType)||"undefined".equals(encodeType)){
        try {
          // A key absent from the map makes get return null, so concat throws and the catch skips
          // that key while later keys are still handled.
          signStr = paramHashMap.get(key).concat("_").concat(String.valueOf(serverTime));
           signStr = AesEncryptionUtil.encode(signStr).replace("+","%2B");
          encodeKey = "encode_".concat(key);
          paramHashMap.put(encodeKey,signStr);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
  //对数据加密处理
  public void encryptionParam(final String url, final HashMap<String, String> paramHashMap, final String encodeParam, final String encodeType){
    // The server time is fetched first so the encode_ values carry the server's clock. onNext is
    // the only place the request is sent, so nothing is sent if the time lookup fails.
    localLifeService.getServerTimeByPhp()//获取服务器时间
        .map(RxUtil.<Integer>transformerJson())
        .compose(RxUtil.<Integer>transformerRetryWhen(contractView))
        .subscribeWith(new SimpleDisposableObserver<Integer>() {
          @Override
          public void onNext(Integer serverTime) {
            super.onNext(serverTime);
            encrypHandleParam(serverTime,encodeParam,paramHashMap,encodeType);
            agentRequest(url, paramHashMap);
          }
        });
  }



  /**
   * 显示分享弹窗
   */
  public void showShareDialog() {
    // Each choice in the dialog is passed back to the view, which performs the actual share.
    DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
      @Override public void shareToWeChatFriend() {
        contractView.shareWxFriend();
      }

      @Override public void shareToWeChatFriendCircle() {
        contractView.shareWxFriendCircle();
      }
    });
  }

  /**
   * 选择本地图片弹窗
   */
  public void showSelectPhoto(OnClickListener onClickListener, OnDismissListener onDismissListener) {
    DialogUtil.showSelectPicDialog(mContext, onClickListener,onDismissListener);
  }

  public void selectPicture() {
    Intent intent = new Intent();
    // Below API 19 an image GET_CONTENT chooser is used; from 19 on, ACTION_PICK on external
    // images is used. Both use request code 3000, which the activity's onActivityResult has to
    // match.
    if (Build.VERSION.SDK_INT < 19) {
      intent.setAction(Intent.ACTION_GET_CONTENT);
      intent.setType("image/*");
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      mContext.startActivityForResult(Intent.createChooser(intent, mContext.getString(R.string.choose_photo)), 3000);
    } else {
      intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      mContext.startActivityForResult(intent, 3000);
    }
  }

  /**
   * Creates an empty file named JPEG_<yyyyMMdd_HHmmss>_<random>.jpg in the external image
   * directory. createTempFile adds the random part, so two calls in the same second still get
   * different files. It throws IOException if the file cannot be created.
   */
  public File createImageFile() throws IOException {
    String timeStamp = TimeUtils.getNowString("yyyyMMdd_HHmmss");
    String imageFileName = "JPEG_" + timeStamp + "_";
    File image = File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",         /* suffix */
        StorageUtils.getExternalImgFilesDir(mContext)      /* directory */
    );
    return image;
  }

  /**
   * 查询Html5分享数据
   * @param id
   */
  @Override
  public void queryHtml5Share(String id) {
    userService.queryHtml5Share(id)
        .map(RxUtil.<List<Html5ShareItem>>transformerJson())
        .compose(RxUtil.<List<Html5ShareItem>>transformerRetryWhen(contractView))
        .subscribeWith(new SimpleDisposableObserver<List<Html5ShareItem>>(){
          @Override
          public void onNext(List<Html5ShareItem> html5ShareItems) {
            super.onNext(html5ShareItems);
            // Only the first item of a non-empty list reaches the view; an empty list shows
            // nothing.
            if(!ListUtils.isEmpty(html5ShareItems)){
              Html5ShareItem item=  html5ShareItems.get(0);
              contractView.showHtmlItem(item);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }
}
