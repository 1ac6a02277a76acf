/*
 * Acts as a process-wide singleton that creates the SDK connection objects, hands out per-feature
 * client adapters, and turns the SDK's broadcast intents back into typed callback calls.
 * initGlobal must run first: it keeps the context, registers the broadcast receiver once, builds
 * the common connection and derives the group, topic and record connections from it. The register,
 * login and logout methods and the group, topic and record getters all go through that connection.
 * The call, live and interactive getters share one static business id as a single-holder slot, so
 * only one of them succeeds until releaseButeClient clears it. Events arrive as intents whose
 * action picks a handler; the handler parses the "myData" string extra field by field with
 * StringUtils and then invokes the matching stored callback, if one is set.
 */
package com.galnefen.global.api.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.galnefen.connectevent.api.CommonGalnefenConnSDKAPI_V2_4;
import com.galnefen.connectevent.api.IAdvGalnefenConn_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConn_V2_4;
import com.galnefen.connectevent.api.IGroupGalnefenConn_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConn_V2_4;
import com.galnefen.connectevent.api.ITopicGalnefenConn_V2_4;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.StringUtils;
import com.galnefen.global.api.GalnefenCallClient;
import com.galnefen.global.api.GalnefenGlobalConnect;
import com.galnefen.global.api.GalnefenGroupClient;
import com.galnefen.global.api.GalnefenIMClient;
import com.galnefen.global.api.GalnefenInteractiveClient;
import com.galnefen.global.api.GalnefenLiveClient;
import com.galnefen.global.api.GalnefenRecordClient;
import com.galnefen.global.api.GalnefenTopicClient;
import com.galnefen.livesdk.CommonGalnefenConnLiveSDKAPI;
import com.galnefen.livesdk.ICommonGalnefenConnLive;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.ICommonInterLive;

import java.text.NumberFormat;
import java.util.Locale;

public class BusinessAdapter {
    private static final String TAG = "BusinessAdapter";
    /**
     * Static slot shared by the call, live and interactive getters. An empty string means free.
     * Any other value names the current holder, and while it is set those getters refuse with
     * onNotify(-1, ...) and return null until releaseButeClient resets it to empty.
     */
    public static String mAppBusinessId = "";
    /**
     * Callback adapters handed to the SDK connections. The global, group, topic, record and IM
     * ones are created lazily and reused across calls, while the call, live and interactive ones
     * are replaced on each successful getter call.
     */
    private GalnefenGlobalClientImp galnefenGlobalClientImp = null;
    private GalnefenCallClientImp mGalnefenCallClientImp = null;
    private GalnefenInteractiveClientImp mGalnefenInteractiveClientImp = null;
    private GalnefenImClientImp mClientImpIM = null;
    private GalnefenTopicClientImp mClientImpTopic = null;
    private GalnefenGroupClientImp mClientImpGroup = null;
    private GalnefenRecordClientImp mClientImpRecord = null;
    private GalnefenGlobalConnect.GalnefenGlobalConnectCb mGalnefenGlobalConnectCb = null;
    private GalnefenCallClient.GalnefenCallClientCb mGalnefenCallClientCb = null;
    private GalnefenLiveClient.GalnefenLiveClientCb mGalnefenLiveClientCb = null;
    private GalnefenInteractiveClient.GalnefenInteractiveClientCb mGalnefenInteractiveClientCb = null;
    /**
     * First context passed to initGlobal; it is used for the receiver registration and for
     * creating the call, live and interactive connections, and later initGlobal calls never
     * replace it.
     */
    private Context mContext = null;
    /**
     * Common SDK connection created by initGlobal and replaced by getButeCallClient; the group,
     * topic, record and adv connections are obtained from it, and each register, login and logout
     * method returns -100 while it is null.
     */
    private ICommonGalnefenConn_V2_4 eventClient = null;
    private IGroupGalnefenConn_V2_4 groupClient = null;
    private IRecordGalnefenConn_V2_4 recordClient = null;
    private ITopicGalnefenConn_V2_4 topicClient = null;
    /**
     * Only set by getButeCallClient, and only when a context is held; null until then.
     */
    private IAdvGalnefenConn_V2_4 advClient = null;

    private GalnefenLiveClientImp mGalnefenLiveClientImp = null;
    /**
     * Callbacks the broadcast receiver reads at delivery time, together with
     * mGalnefenGlobalConnectCb: each handler checks its callback for null and drops the event when
     * none is set, so the matching getter must have stored one before those events can reach the
     * app.
     */
    private GalnefenIMClient.GalnefenIMClientCb mGalnefenIMClientCb;
    private GalnefenGroupClient.GalnefenGroupClientCb mGalnefenGroupClientCb;
    private GalnefenTopicClient.GalnefenTopicClientCb mGalnefenTopicClientCb;
    private GalnefenRecordClient.GalnefenRecordConnCb mGalnefenInsideRecordConnCb;
    /**
     * Live and interactive connections, created by their getters only when a context is already
     * held.
     */
    private ICommonGalnefenConnLive liveClient;
    private ICommonInterLive interLiveClient;

    /**
     * The connection getters return whatever is current, null before the creating method ran; a
     * reference taken earlier can differ from eventClient after getButeCallClient replaces it.
     */
    public ICommonGalnefenConn_V2_4 getEventClient() {
        return eventClient;
    }

    public IRecordGalnefenConn_V2_4 getRecordClient() {
        return recordClient;
    }

    public IGroupGalnefenConn_V2_4 getGroupClient() {
        return groupClient;
    }

    public ITopicGalnefenConn_V2_4 getTopicClient() {
        return topicClient;
    }

    public IAdvGalnefenConn_V2_4 getAdvClient() {
        return advClient;
    }

    public ICommonGalnefenConnLive getLiveClient() {
        return liveClient;
    }

    public ICommonInterLive getInterLiveClient() {
        return interLiveClient;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the single instance, only
     * on the first getInstance call, and class-initialization locking makes that creation happen
     * once across threads.
     */
    private static class GlobalBusinessAdapterHolder {
        private final static BusinessAdapter Instance = new BusinessAdapter();
    }

    public static String getAppBusinessId() {
        return mAppBusinessId;
    }

    /**
     * Returns the same instance on every call; all state, including the registered receiver, lives
     * in it.
     */
    public static final BusinessAdapter getInstance() {
        return GlobalBusinessAdapterHolder.Instance;
    }

    public int initGlobal(Context context, GalnefenGlobalConnect.GalnefenGlobalConnectCb galnefenGlobalConnectCb) {
        // The callback is replaced even on repeat calls, so global events are always reported to
        // the most recently passed callback.
        setGalnefenGlobalConnectCb(galnefenGlobalConnectCb);
        // Guarding on mContext keeps later initGlobal calls from registering the receiver again;
        // the first context stays in use.
        if (mContext == null) {
            mContext = context;
            bindBroadcast();
        }
        // On the first call the global adapter gets the callback and the connection is built
        // around it; the group, topic and record connections are derived from that connection
        // using their lazily created adapters, and the IM adapter is created without requesting
        // any SDK connection.
        if (eventClient == null) {
            if (galnefenGlobalClientImp == null) {
                galnefenGlobalClientImp = new GalnefenGlobalClientImp();
            }
            galnefenGlobalClientImp.setGalnefenGlobalConnectCb(galnefenGlobalConnectCb);
            eventClient = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(context, galnefenGlobalClientImp);
            if (mClientImpGroup == null) {
                mClientImpGroup = new GalnefenGroupClientImp();
            }
            groupClient = eventClient.getGroupConn(mClientImpGroup);
            if (mClientImpTopic == null) {
                mClientImpTopic = new GalnefenTopicClientImp();
            }
            topicClient = eventClient.getTopicConn(mClientImpTopic);
            if (mClientImpRecord == null) {
                mClientImpRecord = new GalnefenRecordClientImp();
            }
            recordClient = eventClient.getRecordConn(mClientImpRecord);
            if (mClientImpIM == null) {
                mClientImpIM = new GalnefenImClientImp();
            }

        } else {
            // On later calls the connection is recreated with a null callback, while the group,
            // topic and record connections keep the values from the first call.
            eventClient = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(context, null);
        }

        // Init receives an empty string and its int result is returned directly; the receiver
        // separately forwards the global_10001 broadcast to onInit with its reason field.
        return eventClient.Init("");
    }

    public int registerGlobal(String szUserName, String szPasswd) {
        LiveSDKLog.d("---registerGlobal");
        if (eventClient == null) {
            // -100 is this class's code for a call made before initGlobal has created the
            // connection; unregister, login, login-with-token and logout return the same value.
            return -100;
        }
        return eventClient.Register(szUserName, szPasswd);
    }

    public int unRegisterGlobal(String strAccount, String strPsw, String strAppKey) {
        if (eventClient == null) {
            return -100;
        }
        return eventClient.Unregister(strAccount, strPsw, strAppKey);
    }

    public int loginGlobal(String strAccount, String strPsw, String strAppKey, String strDeviceID, String extra) {
        if (eventClient == null) {
            return -100;
        }
        return eventClient.Login(strAccount, strPsw, strAppKey, strDeviceID, extra);
    }

    public int loginWithTokenGlobal(String strAccount, String strToken, String strAppKey, String strDeviceID, String extra) {
        if (eventClient == null) {
            return -100;
        }
        return eventClient.LoginWithToken(strAccount, strToken, strAppKey, strDeviceID, extra);

    }

    public int logoutGlobal() {
        if (eventClient == null) {
            return -100;
        }
        return eventClient.Logout();
    }


    public GalnefenCallClient getButeCallClient(String appBusinessId, GalnefenCallClient.GalnefenCallClientCb galnefenCallConnectCb1) {
        // The callback is stored before the holder check, so a refused request still replaces
        // mGalnefenCallClientCb.
        setGalnefenCallConnectCb(galnefenCallConnectCb1);
        // Refuses when another client holds the business id. Example: after
        // getGalnefenLiveClient("a", cb) succeeded, this call reports onNotify(-1, "...client
        // holder is:a") and returns null until releaseButeClient runs.
        if (mAppBusinessId != null && !mAppBusinessId.equals("")) {
            globalResult(-1, "APP_Business_ID is not released,client holder is:" + mAppBusinessId);
            return null;
        }
        // The id is claimed before the context check, so a call made before initGlobal still
        // occupies the slot.
        mAppBusinessId = appBusinessId;

        // With a context, a fresh call adapter becomes the callback of a new common connection
        // that replaces eventClient, so later register, login and logout calls go through it; the
        // adv connection is derived with the same adapter. Without a context, the previously
        // stored adapter is returned, which is null if none was ever made.
        if (mContext != null) {
            mGalnefenCallClientImp = new GalnefenCallClientImp();
            mGalnefenCallClientImp.setGalnefenCallClientCb(galnefenCallConnectCb1);
            eventClient = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(mContext, mGalnefenCallClientImp);
            advClient = eventClient.getAdvConn(mGalnefenCallClientImp);
        }
        return mGalnefenCallClientImp;
    }

    public GalnefenGlobalConnect.GalnefenGlobalConnectCb getGalnefenGlobalConnectCb() {
        return mGalnefenGlobalConnectCb;
    }

    public GalnefenLiveClient getGalnefenLiveClient(String appBusinessId, GalnefenLiveClient.GalnefenLiveClientCb liveClientCb) {

        // Same single-holder rule as the call client. The live adapter and its callback are set up
        // even when no context exists, but liveClient is only created once initGlobal has stored a
        // context.
        if (mAppBusinessId != null && !mAppBusinessId.equals("")) {
            globalResult(-1, "APP_Business_ID is not released,client holder is:" + mAppBusinessId);
            return null;
        }
        mAppBusinessId = appBusinessId;
        mGalnefenLiveClientImp = new GalnefenLiveClientImp();
        mGalnefenLiveClientCb = liveClientCb;

        mGalnefenLiveClientImp.setGalnefenLiveClientCb(mGalnefenLiveClientCb);
        if (mContext != null) {
            liveClient = CommonGalnefenConnLiveSDKAPI.createLiveClient(mContext, mGalnefenLiveClientImp);
        }
        return mGalnefenLiveClientImp;
    }

    public GalnefenInteractiveClient getGalnefenInteractiveClient(String appBusinessId, GalnefenInteractiveClient.GalnefenInteractiveClientCb interactiveClientCb) {

        // Shares the holder check and id claim with the call and live getters, so only one of the
        // three can be active at a time.
        if (mAppBusinessId != null && !mAppBusinessId.equals("")) {
            globalResult(-1, "APP_Business_ID is not released,client holder is:" + mAppBusinessId);
            return null;
        }
        mAppBusinessId = appBusinessId;
        mGalnefenInteractiveClientImp = new GalnefenInteractiveClientImp();
        mGalnefenInteractiveClientCb = interactiveClientCb;

        mGalnefenInteractiveClientImp.setGalnefenInteractiveClientCb(mGalnefenInteractiveClientCb);
        if (mContext != null) {
            interLiveClient = CommonGalnefenConnLiveSDKAPI.createInterLive(mContext, mGalnefenInteractiveClientImp);
        }
        return mGalnefenInteractiveClientImp;

    }

    public GalnefenIMClient getGalnefenIMClient(GalnefenIMClient.GalnefenIMClientCb galnefenIMClientCb) {
        // IM events reach the app through this stored field, which the receiver reads directly;
        // the callback is not passed to the IM adapter, and no SDK connection is requested here.
        mGalnefenIMClientCb = galnefenIMClientCb;
        if (mClientImpIM == null) {
            mClientImpIM = new GalnefenImClientImp();
        }
        return mClientImpIM;
    }

    public GalnefenTopicClient getGalnefenTopicClient(GalnefenTopicClient.GalnefenTopicClientCb galnefenTopicClientCb) {
        mGalnefenTopicClientCb = galnefenTopicClientCb;

        if (mClientImpTopic == null) {
            mClientImpTopic = new GalnefenTopicClientImp();
            ManageLog.D(TAG, "====setGalnefenTopicClientCb galnefenTopicClientCb");
        }
        mClientImpTopic.setGalnefenTopicClientCb(galnefenTopicClientCb);
        // Requires eventClient to exist, otherwise getTopicConn is called on null. Every call
        // replaces topicClient with a new topic connection, wired to the reused adapter that now
        // carries the new callback.
        topicClient = eventClient.getTopicConn(mClientImpTopic);
        return mClientImpTopic;
    }

    public GalnefenGroupClient getGalnefenGroupClient(GalnefenGroupClient.GalnefenGroupClientCb galnefenGroupClientCb) {
        mGalnefenGroupClientCb = galnefenGroupClientCb;

        if (mClientImpGroup == null) {
            mClientImpGroup = new GalnefenGroupClientImp();
        }
        mClientImpGroup.setGalnefenGroupClientCb(mGalnefenGroupClientCb);

        // Same pattern as the topic getter: the adapter is reused and given the new callback, a
        // fresh group connection replaces groupClient, and eventClient must already exist.
        groupClient = eventClient.getGroupConn(mClientImpGroup);
        return mClientImpGroup;
    }

    public GalnefenRecordClient getGalnefenRecordConn(GalnefenRecordClient.GalnefenRecordConnCb galnefenRecordConnCb) {
        mGalnefenInsideRecordConnCb = galnefenRecordConnCb;

        if (mClientImpRecord == null) {
            mClientImpRecord = new GalnefenRecordClientImp();

        }
        mClientImpRecord.setGalnefenRecordConnectCb(mGalnefenInsideRecordConnCb);

        // Record connection follows the same rule; the receiver's record handlers use
        // mGalnefenInsideRecordConnCb, stored at the top of this method.
        recordClient = eventClient.getRecordConn(mClientImpRecord);
        return mClientImpRecord;
    }

    protected void bindBroadcast() {

        // The filter takes the connectivity-change action plus two numbered ranges: global_10000
        // to global_10073 (74 actions) and global_10077 to global_10081 (5 actions). An action not
        // added here is never delivered, so a new handler branch needs its number inside a
        // registered range.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        for (int i = 10000; i < 10074; i++) {
            filter.addAction("global_" + i);
        }

        for (int i = 10077; i < 10082; i++) {
            filter.addAction("global_" + i);
        }

        // On Android 13 (TIRAMISU) and later, the receiver is registered as not exported, so
        // broadcasts from other apps do not reach it; older versions use the two-argument form,
        // which has no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }


    /**
     * Dispatches by action name through a chain of equals checks; each branch reads its fields
     * from the myData extra and calls one stored callback. Actions with no branch, such as the
     * connectivity change, are ignored, and so are global_10007 and global_10008, whose branches
     * are empty.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every field below comes from this one string; nested fields such as text and
            // thumbUrl are read by passing an already extracted sub-string back into StringUtils.
            String data = intent.getStringExtra("myData");

            // Global connection events 10001, 10003, 10004, 10005, 10041 and 10006 go to onInit,
            // onRegister, onUnregister, onLogin, onLoginWithToken and onLogout, each with the
            // reason field; register also passes szNubeNum and token login also passes token.
            if (intent.getAction().equals("global_10001")) {
                if (mGalnefenGlobalConnectCb != null) {
                    LiveSDKLog.d("global oninit=" + StringUtils.getIntValue("reason", data));
                    mGalnefenGlobalConnectCb.onInit(StringUtils.getIntValue("reason", data));
                }
            } else if (intent.getAction().equals("global_10003")) {
                if (mGalnefenGlobalConnectCb != null) {
                    mGalnefenGlobalConnectCb.onRegister(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("szNubeNum", data));
                }
            } else if (intent.getAction().equals("global_10004")) {

                if (mGalnefenGlobalConnectCb != null) {
                    mGalnefenGlobalConnectCb.onUnregister(StringUtils.getIntValue("reason", data));
                }
            } else if (intent.getAction().equals("global_10005")) {

                if (mGalnefenGlobalConnectCb != null) {
                    mGalnefenGlobalConnectCb.onLogin(StringUtils.getIntValue("reason", data));
                }
            } else if (intent.getAction().equals("global_10041")) {
                if (mGalnefenGlobalConnectCb != null) {
                    mGalnefenGlobalConnectCb.onLoginWithToken(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("token", data));
                }
            } else if (intent.getAction().equals("global_10006")) {

                if (mGalnefenGlobalConnectCb != null) {
                    mGalnefenGlobalConnectCb.onLogout(StringUtils.getIntValue("reason", data));
                }
            } else if (intent.getAction().equals("global_10007")) {

            } else if (intent.getAction().equals("global_10008")) {

            } else if (intent.getAction().equals("global_10017")) {

                //=====Im=====
                if (mGalnefenIMClientCb != null) {
                    String message = null;
                    message = StringUtils.getStringValue("msgId", data);
                    int result = 0;
                    result = StringUtils.getIntValue("result", data);
                    long sendTime = 0;
                    String send = StringUtils.getStringValue("sendTime", data);
                    // An empty or blank sendTime becomes the current time in milliseconds before
                    // parsing. Example: "" yields System.currentTimeMillis(), while "12345" is
                    // parsed to 12345.
                    if (send.trim().equals("") || send == null) {
                        send = System.currentTimeMillis() + "";
                    }
                    sendTime = Long.parseLong(send);
                    mGalnefenIMClientCb.OnIM_SendMessage(message, result, sendTime);
                }
            } else if (intent.getAction().equals("global_10018")) {
                if (mGalnefenIMClientCb != null) {
                    String msgType = null;
                    msgType = StringUtils.getStringValue("msgType", data);

                    String title = null;
                    title = StringUtils.getStringValue("title", data);

                    String sender = null;
                    sender = StringUtils.getStringValue("sender", data);

                    String msgId = null;
                    msgId = StringUtils.getStringValue("msgId", data);

                    String Info = null;
                    // The context field is itself a structured string: text, thumbUrl and
                    // durationSec are read from it, and a null text or thumbUrl becomes an empty
                    // string.
                    Info = StringUtils.getStringValue("context", data) == null ? "" : StringUtils.getStringValue("context", data);


                    String contextInfo = null;
                    contextInfo = StringUtils.getStringValue("text", Info) == null ? "" : StringUtils.getStringValue("text", Info);

                    String thumbUrl = null;
                    thumbUrl = StringUtils.getStringValue("thumbUrl", Info) == null ? "" : StringUtils.getStringValue("thumbUrl", Info);


                    int durationInfo = 0;
                    durationInfo = StringUtils.getIntValue("durationSec", Info);

                    String nickName = null;
                    nickName = StringUtils.getStringValue("nickName", data);

                    String sendTime = null;
                    sendTime = StringUtils.getStringValue("sendTime", data);

                    long serverTime = 0;
                    String serverStrTime = StringUtils.getStringValue("serverTime", data);
                    // A blank serverTime falls back to the current time, while sendTime and
                    // serverArrivedTime are passed on as raw strings without parsing.
                    if (serverStrTime.trim().equals("") || serverStrTime == null) {
                        serverStrTime = (System.currentTimeMillis() + "");
                    }
                    serverTime = Long.parseLong(serverStrTime);
                    String serverArriveTime = null;
                    serverArriveTime = StringUtils.getStringValue("serverArrivedTime", data);
                    String appExtends = null;
                    appExtends = StringUtils.getStringValue("appExtendInfo", data);
                    mGalnefenIMClientCb.OnIM_NewMsgArrive(msgType, title, sender, msgId, contextInfo, thumbUrl, nickName, sendTime, durationInfo, serverTime, serverArriveTime, appExtends);
                }
            } else if (intent.getAction().equals("global_10078")) {
                if (mGalnefenIMClientCb != null) {
                    String msgArray = null;
                    msgArray = StringUtils.getStringValue("msgArray", data);

                    int count = 0;
                    // count is converted with Integer.parseInt, so the field must hold an integer
                    // in text form.
                    count = Integer.parseInt(StringUtils.getStringValue("count", data));

                    String time = null;
                    time = StringUtils.getStringValue("ArrivedTime", data);
                    mGalnefenIMClientCb.OnImHistoryMsgArrivel(msgArray, count, time);

                }
            } else if (intent.getAction().equals("global_10019")) {
                if (mGalnefenIMClientCb != null) {
                    String SeqId = null;
                    SeqId = StringUtils.getStringValue("seqId", data);

                    String urlJson = null;
                    urlJson = StringUtils.getStringValue("urlJson", data);

                    mGalnefenIMClientCb.OnIM_Upload(SeqId, urlJson);
                }
            } else if (intent.getAction().equals("global_10022")) {

                if (mGalnefenIMClientCb != null) {
                    int seqNum = 0;
                    String seqNum_id = "seqNum";
                    seqNum = StringUtils.getIntValue(seqNum_id, data);
                    mGalnefenIMClientCb.OnSendOnlineNotify(StringUtils.getIntValue("reason", data), seqNum);
                }
            } else if (intent.getAction().equals("global_10023")) {
                if (mGalnefenIMClientCb != null) {
                    String sender = null;
                    sender = StringUtils.getStringValue("sender", data);

                    String notifyInfo = null;
                    notifyInfo = StringUtils.getStringValue("notifyInfo", data);
                    mGalnefenIMClientCb.OnNewOnlineNotify(sender, notifyInfo);
                }

            } else if (intent.getAction().equals("global_10028")) {
                if (mGalnefenIMClientCb != null) {

                    String msgIdi = null;
                    msgIdi = StringUtils.getStringValue("msgId", data);

                    int result = 0;
                    result = StringUtils.getIntValue("result", data);

                    String send = "0";
                    send = StringUtils.getStringValue("sendTime", data);
                    // Unlike 10017, an empty sendTime here becomes 0, not the current time.
                    send = send.equals("") || send == null ? "0" : send;
                    long sendTime = Long.parseLong(send);
                    mGalnefenIMClientCb.OnIM_SendMessageComb(msgIdi, result, sendTime);
                }

            } else if (intent.getAction().equals("global_10037")) {
                //===Group===
                if (mGalnefenGroupClientCb == null) {
                    // From here on, handlers return early when the callback is missing instead of
                    // nesting their work; the event is dropped either way.
                    return;
                }
                String message = "";
                int seq = 0;
                message = StringUtils.getStringValue("message", data);
                seq = StringUtils.getIntValue("seq", data);
                mGalnefenGroupClientCb.OnGroupOperateCallBack(StringUtils.getIntValue("result", data),

                        StringUtils.getIntValue("type", data), message, seq);
            } else if (intent.getAction().equals("global_10038")) {
                if (mGalnefenGroupClientCb == null) {
                    return;
                }
                String message = "";
                int seq = 0;
                message = StringUtils.getStringValue("message", data);
                seq = StringUtils.getIntValue("seq", data);
                mGalnefenGroupClientCb.OnNewGroupEventNotify(

                        StringUtils.getIntValue("type", data), message, seq);
            } else if (intent.getAction().equals("global_10039")) {
                if (mGalnefenGroupClientCb == null) {
                    return;
                }
                // A blank sendTime passes 0 as the time; otherwise the field is parsed with
                // Long.parseLong.
                if (StringUtils.getStringValue("sendTime", data).trim().equals("")) {
                    mGalnefenGroupClientCb.OnGroupSendMsg(StringUtils.getStringValue("msgId", data),
                            0, StringUtils.getIntValue("result", data));
                } else {
                    mGalnefenGroupClientCb.OnGroupSendMsg(StringUtils.getStringValue("msgId", data),
                            Long.parseLong(StringUtils.getStringValue("sendTime", data).trim().equals("") ||

                                    StringUtils.getStringValue("sendTime", data) == null ?
                                    String.valueOf(System.currentTimeMillis()) :
                                    StringUtils.getStringValue("sendTime", data)),
                            StringUtils.getIntValue("result", data));
                }
            } else if (intent.getAction().equals("global_10047")) {
                if (mGalnefenGroupClientCb == null) {
                    return;
                }
                // Same time rule as 10039 for the combined send result, and a null msgId is passed
                // on as an empty string.
                if (StringUtils.getStringValue("sendTime", data).trim().equals("") || StringUtils.getStringValue("sendTime", data) == null) {
                    mGalnefenGroupClientCb.OnGroupSendMsgComb(
                            StringUtils.getStringValue("msgId", data) == null ? "" : StringUtils.getStringValue("msgId", data),
                            0, StringUtils.getIntValue("result", data));
                } else {
                    mGalnefenGroupClientCb.OnGroupSendMsgComb(StringUtils.getStringValue("msgId", data),
                            Long.parseLong((StringUtils.getStringValue("sendTime", data).trim().equals("") ||

                                    StringUtils.getStringValue("sendTime", data) == null) ?
                                    String.valueOf(System.currentTimeMillis()) :
                                    StringUtils.getStringValue("sendTime", data)),
                            StringUtils.getIntValue("result", data));
                }
            } else if (intent.getAction().equals("global_10040")) {
                if (mGalnefenGroupClientCb == null) {
                    return;
                }
                // serverTime stays 0 when the field is null or empty; otherwise it is parsed and
                // logged before and after conversion. durationSec, text and thumbUrl come from the
                // nested context field, and the remaining values come from the top level.
                long serverTime = 0L;
                String contextData = "";
                contextData = StringUtils.getStringValue("context", data);
                int durationSec = StringUtils.getIntValue("durationSec", contextData);
                String text = StringUtils.getStringValue("text", contextData);
                String thumbUrl = StringUtils.getStringValue("thumbUrl", contextData);
                if ((StringUtils.getStringValue("serverTime", data) == null)


                        || StringUtils.getStringValue("serverTime", data).equals("")) {
                    ManageLog.D(TAG, "serverTime=null");
                } else {
                    ManageLog.D(TAG, "serverTime=" + StringUtils.getStringValue("serverTime", data));
                    serverTime = Long.parseLong(StringUtils.getStringValue("serverTime", data).trim().equals("") ||

                            StringUtils.getStringValue("serverTime", data) == null ?
                            String.valueOf(System.currentTimeMillis()) :

                            StringUtils.getStringValue("serverTime", data));
                    ManageLog.D(TAG, "serverTime=long()" + serverTime);
                }
                mGalnefenGroupClientCb.OnGroupNewMsgArrive(
                        StringUtils.getStringValue("msgType", data),
                        StringUtils.getStringValue("sender", data),

                        StringUtils.getStringValue("msgId", data),
                        text,
                        thumbUrl,
                        StringUtils.getStringValue("nickName", data),
                        StringUtils.getStringValue("sendTime", data),
                        durationSec,
                        StringUtils.getStringValue("groupID", data),

                        serverTime,
                        StringUtils.getStringValue("serverArriveTime", data),
                        StringUtils.getStringValue("appExtendInfo", data));
            } else if (intent.getAction().equals("global_10042")) {
                if (mGalnefenIMClientCb == null) {
                    return;
                }
                // Both msgId and reason are read as integers here, unlike the string msgId of the
                // other IM handlers.
                mGalnefenIMClientCb.OnSendShortMsg(
                        StringUtils.getIntValue("msgId", data),
                        StringUtils.getIntValue("reason", data)
                );
            } else if (intent.getAction().equals("global_10043")) {
                if (mGalnefenIMClientCb == null) {
                    return;
                }
                String sender = "";
                String message = "";
                sender = StringUtils.getStringValue("sender", data);
                message = StringUtils.getStringValue("message", data);
                mGalnefenIMClientCb.OnNewShortMsgArrive(
                        sender,
                        message
                );
            } else if (intent.getAction().equals("global_10081")) {
                if (mGalnefenIMClientCb == null) {
                    return;
                }
                String sData = "";
                int nSeq = 0;
                sData = StringUtils.getStringValue("strData", data);
                nSeq = StringUtils.getIntValue("nSeq", data);
                mGalnefenIMClientCb.onMarkMsgRead(
                        StringUtils.getIntValue("reason", data),
                        sData,
                        nSeq
                );
            } else if (intent.getAction().equals("global_10071")) {
                // Topic handlers log the raw payload before the callback check, so topic events
                // are logged even when no topic callback is set.
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_OPERATE data=" + data);
                if (mGalnefenTopicClientCb == null) {
                    return;
                }
                String operateName = "";
                operateName = StringUtils.getStringValue("operateName", data);
                mGalnefenTopicClientCb.OnTopicOperateCallback(
                        operateName,
                        StringUtils.getIntValue("operateNum", data),
                        StringUtils.getIntValue("code", data),
                        StringUtils.getStringValue("desc", data)
                );
            } else if (intent.getAction().equals("global_10072")) {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_MESSAGE_ARRIVED data=" + data);
                if (mGalnefenTopicClientCb == null) {
                    return;
                }
                String jsonTopic = "";
                jsonTopic = StringUtils.getStringValue("jsonTopic", data);
                mGalnefenTopicClientCb.OnTopicNewMsgArrived(jsonTopic);
            } else if (intent.getAction().equals("global_10073")) {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_EVENT_ARRIVED data=" + data);
                if (mGalnefenTopicClientCb == null) {
                    return;
                }
                String jsonEvent;
                jsonEvent = StringUtils.getStringValue("jsonEvent", data);
                mGalnefenTopicClientCb.OnTopicEventNotify(jsonEvent);
            } else if (intent.getAction().equals("global_10080")) {
                if (mGalnefenIMClientCb == null) {
                    return;
                }
                int reason = 0;
                int nSeq = 0;
                String strData = "";
                strData = StringUtils.getStringValue("strData", data);
                reason = StringUtils.getIntValue("reason", data);
                nSeq = StringUtils.getIntValue("nSeq", data);
                // The arguments go out in a different order than they are read: reason, then nSeq,
                // then strData.
                mGalnefenIMClientCb.onGetHistoryMsg(
                        reason,
                        nSeq, strData);

            } else if (intent.getAction().equals("global_10021")) {
                // Record events use mGalnefenInsideRecordConnCb: 10021 reports a recording with
                // reason, type and recPath, and 10020 reports a picture with reason, seqNum and
                // the picPath field.
                if (mGalnefenInsideRecordConnCb == null) {
                    return;
                }
                int reason = 0;
                reason = StringUtils.getIntValue("reason", data);

                int type = 0;
                type = StringUtils.getIntValue("type", data);

                String recPath = "";
                recPath = StringUtils.getStringValue("recPath", data);

                mGalnefenInsideRecordConnCb.onRecord(
                        reason,
                        type, recPath);
            } else if (intent.getAction().equals("global_10020")) {
                if (mGalnefenInsideRecordConnCb == null) {
                    return;
                }
                int reason = 0;
                reason = StringUtils.getIntValue("reason", data);

                int seqNum = 0;
                seqNum = StringUtils.getIntValue("seqNum", data);

                String imgPath = "";
                imgPath = StringUtils.getStringValue("picPath", data);
                mGalnefenInsideRecordConnCb.onTakePicture(
                        reason,
                        seqNum, imgPath);

            } else if (intent.getAction().equals("global_10035")) {
                if (mGalnefenIMClientCb == null) {
                    return;
                }
                // Upload progress: total and now are logged, then turned into a whole percentage
                // for the seqId field's upload.
                int total = 0;
                total = StringUtils.getIntValue("total", data);
                int now = 0;
                now = StringUtils.getIntValue("now", data);
                ManageLog.E(TAG, "from jni-uploadPercent-total:" + total + "now:" + now);

                // A zero total is dropped after logging, because the float division would produce
                // Infinity or NaN rather than a percentage.
                if (total == 0) {
                    ManageLog.E(TAG, "total percent=0");
                    return;
                }
                // A zero now is reported directly as 0 without any formatting.
                if (now == 0) {
                    mGalnefenIMClientCb.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), now);
                    return;
                }
                // Round the percentage to two decimals; a fixed locale keeps it parseable.
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                // Grouping is off because a value of 1000 or more, which occurs when now is at
                // least ten times total, would otherwise be formatted with a comma that
                // Float.parseFloat rejects.
                numberFormat.setGroupingUsed(false);
                numberFormat.setMaximumFractionDigits(2);
                // Example: now 3, total 7 gives 42.857..., formatted as "42.86", parsed to 42.86
                // and reported as 42 after the int cast; now 1, total 400 gives 0.25.
                String result = numberFormat.format((float) now / (float) total *
                        100);
                float r = Float.parseFloat(result);
                // Below 1 percent this call passes 0, and the following call also passes 0 because
                // the int cast truncates toward zero.
                if (r < 1f) {
                    mGalnefenIMClientCb.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), 0);
                }
                mGalnefenIMClientCb.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), (int) r);
            }
        }
    };

    /**
     * Sends a code and message to onNotify of the global callback and does nothing when initGlobal
     * has not stored one; the getters use -1 for a refused business id, and the release method
     * uses 0 when nothing is held.
     */
    public void globalResult(int global, String msg) {
        if (mGalnefenGlobalConnectCb != null) {
            mGalnefenGlobalConnectCb.onNotify(global, msg);
        }
    }

    /**
     * Sets the global connect callback.
     */
    private void setGalnefenGlobalConnectCb(GalnefenGlobalConnect.GalnefenGlobalConnectCb galnefenGlobalConnectCb) {
        mGalnefenGlobalConnectCb = galnefenGlobalConnectCb;
    }

    /**
     * Sets the call client callback.
     */
    private void setGalnefenCallConnectCb(GalnefenCallClient.GalnefenCallClientCb galnefenCallConnectCb) {
        mGalnefenCallClientCb = galnefenCallConnectCb;
    }

    /**
     * Releases the current business id holder; reports via onNotify when nothing is held.
     */
    public void releaseButeClient(String method) {
        // The method argument only labels this log line.
        ManageLog.D(TAG, "is release=" + method);
        // Comparison is against the empty string, matching how the getters treat an empty id as
        // free.
        if (mAppBusinessId.equals("")) {
            globalResult(0, "当前已经为空  无需释放");
        } else {
            // Clearing the id lets the next call, live or interactive getter succeed; the adapters
            // and connections created for the previous holder are left in place.
            mAppBusinessId = "";
        }
    }

}
