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

public class VideoManager {

    public static final String MOBILE_NETWORK = "ijkplayer_mobile_network";

    public static final int MSG_NET_CHANGE = 103;

    private Context mContext;

    private BroadcastReceiver receiver;

    private WeakHandler mHandler;

    private boolean isFirstRegNetReceiver = true;

    private final SharedPreferences mPreferenceManager;

    private VideoManager(Context context) {
        mContext = context;
        mPreferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
    }


    public static VideoManager get(Context context) {
        return new VideoManager(context.getApplicationContext());
    }

    public void handleDefMsg(Message msg, ICling cling) {
        switch (msg.what) {
            case MSG_NET_CHANGE:
                cling.checkNetWork();
                break;
        }
    }

    public void registerReceiver(ICling iCling) {
        if (receiver == null) {
            receiver = new NetworkBroadcastReceiver();
        }
        mHandler = new WeakHandler(iCling);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(receiver, filter);
    }

    public void unRegisterReceiver() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }

    public void showToast() {
        String msg = mContext.getString(R.string.ijkplayer_player_use_mobile_network);
        Toast t = Toast.makeText(mContext, Html.fromHtml(msg), Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean connected = false;
        if (networkInfo != null) {
            connected = networkInfo.isConnected();
        }
        return connected;
    }

    public boolean isMobileConnected() {
        boolean conntected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            conntected = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conntected;
    }

    public void applyMobileNetwork() {
        mPreferenceManager.edit().putBoolean(VideoManager.MOBILE_NETWORK, true).apply();
    }

    public boolean isShownMobileNetwork() {
        return mPreferenceManager.getBoolean(MOBILE_NETWORK, false);
    }

    public void removeMessage() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_NET_CHANGE);
        }
    }

    public boolean isFirstRegNetReceiver() {
        return isFirstRegNetReceiver;
    }

    public void setFirstRegNetReceiver(boolean isFirstRegNetReceiver) {
        this.isFirstRegNetReceiver = isFirstRegNetReceiver;
    }

    class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.d("NetworkReceiver", "\u7f51\u7edc\u6539\u53d8\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300bisFirstRegNetReceiver=" + isFirstRegNetReceiver());
                if (isFirstRegNetReceiver()) {
                    setFirstRegNetReceiver(false);
                    return;
                }
                if (mHandler != null) {
                    Log.e("NetworkReceiver", "\u7f51\u7edc\u6539\u53d8@@@@@@@@@@@@@\u53d1\u9001\u6d88\u606fisFirstRegNetReceiver=" + isFirstRegNetReceiver());
                    mHandler.removeMessages(MSG_NET_CHANGE);
                    mHandler.sendEmptyMessageDelayed(MSG_NET_CHANGE, 2500);
                }
            }
        }
    }

    public class WeakHandler extends Handler {

        private final WeakReference<ICling> mCling;

        public WeakHandler(ICling iCling) {
            mCling = new WeakReference<>(iCling);
        }

        @Override
        public final void handleMessage(Message msg) {
            ICling clingLocal = mCling.get();
            if (clingLocal != null) {
                handleDefMsg(msg, clingLocal);
            }
        }
    }
}
