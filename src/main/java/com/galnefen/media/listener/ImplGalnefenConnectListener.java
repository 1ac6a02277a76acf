/*
 * Default connection listener whose callbacks only write a log line under one tag, so subclasses
 * override just the events they need. The context is kept in a protected field for their use.
 */
package com.galnefen.media.listener;

import android.content.Context;
import android.util.Log;

import com.galnefen.media.IPlayer;

/**
 * 连接与话题登录的回调，子类按需覆写
 */
public class ImplGalnefenConnectListener implements IPlayer.OnGalnefenConnListener {

    private static final String TAG = "GalnefenConnect";

    protected Context mContext;

    public ImplGalnefenConnectListener(Context context) {
        mContext = context;
    }

    @Override
    public void onloginTopic(int topicCallback) {
        Log.i(TAG, "onloginTopic " + topicCallback);
    }

    @Override
    public void retryOnce() {
        Log.i(TAG, "retryOnce");
    }
}
