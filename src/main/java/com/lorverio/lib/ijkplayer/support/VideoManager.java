/*
 * Watches connectivity changes and remembers whether the user agreed to play over mobile data.
 * registerReceiver listens for CONNECTIVITY_ACTION, and each change after the first becomes a
 * delayed MSG_NET_CHANGE on a WeakHandler. If the ICling is still reachable, the handler calls
 * handleDefMsg and so view.checkNetWork(). The receiver, handler and first-broadcast flag belong
 * to one instance, so registerReceiver, removeMessage and unRegisterReceiver must be called on the
 * same object returned by get. The consent flag lives in default SharedPreferences under
 * MOBILE_NETWORK, so every instance sees it.
 */
package com.lorverio.lib.ijkplayer.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lorverio.lib.ijkplayer.ICling;
import com.lorverio.lib.ijkplayer.R;

import java.lang.ref.WeakReference;

/**
 * 管理类
 */
public class VideoManager {
  public static final int MSG_NET_CHANGE = 103; // 网络改变
  public static final String MOBILE_NETWORK = "ijkplayer_mobile_network"; // 移动网络的提示
  private final SharedPreferences mPreferenceManager;
  private BroadcastReceiver receiver;
  private WeakHandler mHandler;
  private Context mContext;
  /**
   * 是否第一次注册网络状态广播
   */
  private boolean isFirstRegNetReceiver = true;

  private VideoManager(final Context context) {
    mContext = context;
    mPreferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Each call builds a new manager on the application context, so no Activity is held. Instances
   * share nothing except the preferences.
   */
  public static VideoManager get(final Context context) {
    return new VideoManager(context.getApplicationContext());
  }

  /**
   * Only MSG_NET_CHANGE is acted on; any other what value is ignored.
   */
  public void handleDefMsg(Message msg, ICling view) {
    switch (msg.what) {
      case MSG_NET_CHANGE: {
        view.checkNetWork();
        break;
      }
    }
  }

  /**
   * 注册网络广播
   */
  public void registerReceiver(ICling view) {
    if (receiver == null) {
      receiver = new NetworkBroadcastReceiver();
    }
    // Each call replaces any earlier WeakHandler, so later broadcasts notify only the latest view.
    // The handler is bound to the calling thread's Looper.
    mHandler = new WeakHandler(view);
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    mContext.registerReceiver(receiver, filter);// 网络
  }


  /**
   * 销毁广播
   */
  public void unRegisterReceiver() {
    // The receiver field stays set after unregistering, so a later registerReceiver reuses the
    // same receiver object.
    if (receiver != null) mContext.unregisterReceiver(receiver);
  }

  /**
   * 弹出吐司提示移动网络播放视频的信息
   */
  public void showToast() {
    String str = mContext.getString(R.string.ijkplayer_player_use_mobile_network);
    Toast toast = Toast.makeText(mContext, Html.fromHtml(str), Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  public boolean isConnected() {
    ConnectivityManager manager =
            (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
    if (networkInfo != null) {
      return networkInfo.isConnected();
    }
    return false;
  }

  /**
   * Reports only the mobile network's state. Any exception, such as calling isConnected on a null
   * mobile NetworkInfo, yields false.
   */
  public boolean isMobileConnected() {
    boolean isGrprsConnected = false;
    try {
      ConnectivityManager manager =
              (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      isGrprsConnected = info.isConnected();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isGrprsConnected;
  }

  /**
   * 应用移动网络流量，以后显示操作
   */
  public void applyMobileNetwork() {
    // apply() writes to disk asynchronously, but isShownMobileNetwork sees the new value in memory
    // at once.
    mPreferenceManager.edit().putBoolean(MOBILE_NETWORK, true).apply();
  }

  /**
   * 是否显示移动网络
   *
   * @return true显示，false不显示
   */
  public boolean isShownMobileNetwork() {
    return mPreferenceManager.getBoolean(MOBILE_NETWORK, false);
  }

  /**
   * 网络广播
   */
  class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        Log.d("NetworkReceiver",
                "网络改变》》》》》》》》》》》isFirstRegNetReceiver=" + isFirstRegNetReceiver());
        // CONNECTIVITY_ACTION is sticky, so registering delivers the current state at once. That
        // first delivery is swallowed so registration alone does not start a network check.
        if (isFirstRegNetReceiver()) {
          setFirstRegNetReceiver(false);
          return;
        }
        if (mHandler != null) {
          Log.e("NetworkReceiver",
                  "网络改变@@@@@@@@@@@@@发送消息isFirstRegNetReceiver=" + isFirstRegNetReceiver());
          // Removing the pending message before reposting collapses bursts. For example, changes
          // at 0 ms and 1000 ms give a single check at 3500 ms (1000 + 2500).
          mHandler.removeMessages(VideoManager.MSG_NET_CHANGE);
          mHandler.sendEmptyMessageDelayed(VideoManager.MSG_NET_CHANGE, 3000 - 500);
        }
      }
    }
  }

  /**
   * 移除检查网络的消息
   */
  public void removeMessage() {
    if (mHandler != null) {
      mHandler.removeMessages(VideoManager.MSG_NET_CHANGE);
    }
  }

  public boolean isFirstRegNetReceiver() {
    return isFirstRegNetReceiver;
  }

  public void setFirstRegNetReceiver(boolean firstRegNetReceiver) {
    isFirstRegNetReceiver = firstRegNetReceiver;
  }

  public class WeakHandler extends Handler {
    private final WeakReference<ICling> mCling;

    public WeakHandler(final ICling aci) {
      mCling = new WeakReference<ICling>(aci);
    }

    @Override
    public final void handleMessage(Message msg) {
      // If the view has been collected, the message is dropped silently.
      ICling cling = mCling.get();
      if (cling != null) {
        handleDefMsg(msg, cling);
      }
    }
  }
}
