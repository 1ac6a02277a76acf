/*
 * Runs a live video call screen: it sizes the local and remote SurfaceViews, keeps the camera
 * preview turned with the display, and sends audio to the speaker or the headset. The lifecycle
 * drives it. onCreate registers the broadcast receiver, the call-state listener and an orientation
 * listener, and onResume starts both previews, picks audio routing and registers the sensors.
 * Later callbacks undo these and may stop a push-only live stream when the app leaves the
 * foreground, the screen turns off or a phone call rings. Accelerometer readings become a rotation
 * in degrees that passes through a PropertyChangeSupport to the connection adapter and
 * CallingData, while sizes sit in public static fields for other code to read.
 */
package com.galnefen.livesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.component.HeadsetPlugReceiver;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.impl.InterLiveController;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public class BaseVideoActivityYF extends Activity {

    /**
     * Audio mode handed to CallAudioPlayer when a headset is plugged in: below API 11 it is 2
     * (AudioManager MODE_IN_CALL), from API 11 on it is 3 (MODE_IN_COMMUNICATION).
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = (android.os.Build.VERSION.SDK_INT < 11) ? 2
            : 3;

    /**
     * Static views shared with subclasses; onResume calls setZOrderOnTop on localVideoSurfaceview
     * without a null check, so both must be assigned before this onResume runs.
     */
    public static SurfaceView localVideoSurfaceview;
    public static SurfaceView remoteVideoSurfaceview;

    private static BaseVideoActivity2 instance;

    protected static final String TAG = "BaseVideoActivityYF";
    /**
     * Last computed local preview size in pixels; it starts at 1x1, is overwritten by
     * adjustSelfSurfaceSize or adjustSurfaceFullScreen, and is then read by adjustLocalView.
     */
    public static int localVideoWidth = 1;
    public static int localVideoHeight = 1;
    /**
     * Set by adjustRomoteSurfaceSizeByOrientation from getSelfPreviewSize, with width and height
     * swapped when the remote side is rotated 90 or 270 degrees.
     */
    public static int remoteVideoWidth;
    public static int remoteVideoHeight;
    /**
     * Handler message codes; the direction message makes the handler reapply the camera display
     * orientation.
     */
    private final int MSG_ADJUST_SELFVIEW = 2;
    private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;
    private final int MSG_DELAY_AUTOFOCUS = 7;

    public static LinearLayout buttonGroup;
    /**
     * Last rotation taken from the accelerometer (0, 90, 180 or 270); it lives across events, so a
     * reading where z dominates leaves it unchanged.
     */
    private int rorate_degree = 0;
    /**
     * Counts accelerometer events so only every third one publishes a rotation.
     */
    private long count = 0;
    protected boolean b_active_finish = false;

    /**
     * When false, adjustLocalView shrinks the local view to 1x1 pixel instead of its computed
     * size.
     */
    public static boolean isCameraOpen = true;

    BaseVideoActivityYF act;

    /**
     * Lazily creates a BaseVideoActivity2 in the static field on the first call; later calls
     * return that same object.
     */
    public static BaseVideoActivity2 instance() {
        if (instance == null) {
            instance = new BaseVideoActivity2();
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Full screen, screen kept on, and shown above the lock screen so a call can be seen
        // without unlocking.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The receiver registered here stays active until onDestroy unregisters it and sets it to
        // null.
        bindBroadcast();
        //如下代码 使windows全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The PropertyChangeSupport must exist before addListner is called just below, or that
        // call throws NullPointerException.
        lChangeSupport = new PropertyChangeSupport(this);
        act = this;
        act.addListner(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                LogUtil.d("oldDegree=" + evt.getOldValue());
                LogUtil.d("newDegree=" + evt.getNewValue());
                // The accelerometer path passes a decimal string such as "90" through setMyDegree;
                // a non-numeric value would throw NumberFormatException here.
                int rot = Integer.parseInt((String) evt.getNewValue());
                onMySensorChanged(rot);
            }
        });

        // Subscribes to call-state changes so a ringing call can stop the stream; onDestroy
        // cancels it with LISTEN_NONE, and an exception from listen is only logged.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(mTelephonyListener,
                        PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                ManageLog.D(TAG, "Exception=" + e.toString());
            }
        }
    }

    HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * Called from each onResume and paired with unregisterHearSet in onPause, so one receiver is
     * registered per visible period.
     */
    private void registerHeadsetPlugReceiver() {
        if (headsetPlugReceiver == null) {
            headsetPlugReceiver = new HeadsetPlugReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, filter);
    }

    /**
     * Returns early when nothing is registered, and clearing the field makes a second call a no-op
     * instead of a failing unregisterReceiver.
     */
    private void unregisterHearSet() {
        if (headsetPlugReceiver == null) {
            return;
        }
        unregisterReceiver(headsetPlugReceiver);
        headsetPlugReceiver = null;
    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * One filter covers connectivity changes, screen-off and the custom GALNEFEN_* actions;
     * mReceiver checks the action string to tell them apart.
     */
    public void bindBroadcast() {
        IntentFilter filter = null;

        filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("GALNEFEN_ROTATE");
        filter.addAction("GALNEFEN_OPEN_CAMERA");
        filter.addAction("GALNEFEN_INIT_VEDIO_END");
        filter.addAction("GALNEFEN_SWIHCH_CAMERA");
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        registerReceiver(mReceiver, filter);
    }

    /**
     * Delayed messages run on the thread that built the activity; MSG_ADJUST_SELFVIEW_DIRECTION is
     * posted 1000 ms after onResume and after GALNEFEN_INIT_VEDIO_END to reapply the camera
     * display orientation.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADJUST_SELFVIEW:
                    break;
                case MSG_ADJUST_SELFVIEW_DIRECTION:
                    Log.i("IpVedioConnectedActivity", "MSG_ADJUST_SELFVIEW_DIRECTION");
                    setCameraDisplayOrientation();
                    break;
                case MSG_DELAY_AUTOFOCUS:
                    ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
                    break;
            }
        }
    };
    private Sensor sensorAcceleromete = null;
    private Sensor mProximity = null;// 距离感应器
    private Sensor mLight = null;

    /**
     * Picks a preview width and height in pixels from the shorter screen side and whether the
     * video format is CIF. The result is read from indices 0 and 1, and callers use it as remote
     * view size.
     */
    public ArrayList<Integer> getSelfPreviewSize() {
        ArrayList<Integer> list = new ArrayList<Integer>();

        // Defaults stay only if no branch below inserts values; each branch inserts ahead of them,
        // pushing them to indices 2 and 3.
        list.add(0, 250);
        list.add(1, 188);
        boolean isCif = false;//是否CIF
        // Video format codes 2 and 8 select the CIF size table.
        if (2 == CallingData
                .getVideoformat()
                || 8 == CallingData
                .getVideoformat()
                ) {
            isCif = true;
        }
        int screenres = 0;
        int screenWidth = CommonUtil.getScreenWidth(this.getBaseContext());
        int screenHeight = CommonUtil.getScreenHeight(this.getBaseContext());

        // Uses the shorter side so the result does not depend on orientation, e.g. 1920x1080 and
        // 1080x1920 both give 1080.
        if (screenWidth > screenHeight) {
            screenres = screenHeight;
        } else {
            screenres = screenWidth;
        }

        switch (screenres) {
            case 1440:
                if (isCif) {
                    // add(index, value) inserts rather than replaces: [250,188] becomes
                    // [468,250,188], then [468,382,250,188], so get(0) and get(1) return the
                    // chosen pair.
                    list.add(0, 468);
                    list.add(1, 382);
                } else {
                    list.add(0, 500);
                    list.add(1, 376);
                }
                break;

            case 1080:
                if (isCif) {
                    list.add(0, 352);
                    list.add(1, 288);
                } else {
                    list.add(0, 376);
                    list.add(1, 282);
                }
                break;

            case 720:
            case 768:
            case 540:
                if (isCif) {
                    list.add(0, 234);
                    list.add(1, 191);
                } else {
                    list.add(0, 250);
                    list.add(1, 188);
                }
                break;

            case 480:
                if (isCif) {
                    list.add(0, 156);
                    list.add(1, 128);
                } else {
                    list.add(0, 166);
                    list.add(1, 125);
                }
                break;
            // Sizes not listed fall into ranges, e.g. 600 gives 234x191 for CIF or 250x188
            // otherwise, and 1200 gives 352x288 or 376x282.
            default:
                if (isCif) {
                    if (screenres < 480) {
                        list.add(0, 156);
                        list.add(1, 128);
                    } else if (screenres > 480 && screenres < 1080) {
                        list.add(0, 234);
                        list.add(1, 191);
                    } else {
                        list.add(0, 352);
                        list.add(1, 288);
                    }
                } else {
                    if (screenres < 480) {
                        list.add(0, 166);
                        list.add(1, 125);
                    } else if (screenres > 480 && screenres < 1080) {
                        list.add(0, 250);
                        list.add(1, 188);
                    } else {
                        list.add(0, 376);
                        list.add(1, 282);
                    }
                }
                break;
        }
        logD("getSelfPreviewSize " + "width=" + list.get(0).intValue()
                + " height=" + list.get(1).intValue());

        return list;
    }

    TelephonyManager telephonyManager = null;
    PhoneStateListener mTelephonyListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:

                    // 挂断

                    System.out.println("挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:

                    // 响铃:来电号码

                    System.out.println("响铃:来电号码" + incomingNumber);
                    LiveSDKLog.d("响铃:来电号码" + incomingNumber);
                    ManageLog.D("slk---", "响铃:来电号码" + incomingNumber);

                    // An incoming ringing call stops the live stream regardless of whether
                    // interaction has started.
                    LiveController.getInstance().stopLive();

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:

                    // 接听

                    System.out.println("接听");
                    break;

            }
        }

    };

    /**
     * Sets the static local size to the full screen and writes it into the view's layout params;
     * getSelfPreviewSize is called here only for its log output.
     */
    public void adjustSelfSurfaceSize(SurfaceView surfaceview, boolean first) {


        logD("adjustSelfSurfaceSize first:" + first);

        int screenWidth = CommonUtil.getScreenWidth(this.getBaseContext());
        int screenHeight = CommonUtil.getScreenHeight(this.getBaseContext());

        getSelfPreviewSize();

        logD("adjustSelfSurfaceSize   w = " + screenWidth + " h ="
                + screenHeight);
        // A null view returns before the static size fields change.
        if (surfaceview == null) {
            ManageLog.D(TAG, "adjustSelfSurfaceSize surfaceview==null");
            return;
        }
        if (null != surfaceview) {
            localVideoWidth = screenWidth;
            localVideoHeight = screenHeight;
            // The cast requires the view to sit in a RelativeLayout; any other parent throws
            // ClassCastException.
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) surfaceview
                    .getLayoutParams();
            para.width = screenWidth;
            para.height = screenHeight;
            logD(".......w<h   w = " + remoteVideoWidth
                    + " h =" + remoteVideoHeight);

        }
        logD("adjustSelfSurfaceSize end");
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerHeadsetPlugReceiver();

        GalnefenConnEvtAdapter.getService().mianTi(true);
        // Delays the orientation fix by one second after resume.
        if (null != handler)
            handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);

        // With a headset, the speaker is turned off and communication mode used; without one, the
        // speaker is on and mode 0 (AudioManager MODE_NORMAL) is set.
        if (SpeakerUtil.isHeadsetOn(getBaseContext())) {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
            CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        } else {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
            CallAudioPlayer.getInstance().setAudioMode(0);
        }
        // Starts both previews on the static views assigned by the subclass.
        GalnefenConnEvtAdapter.getService().startCameraPreview(localVideoSurfaceview);
        GalnefenConnEvtAdapter.getService().StartRemotePreview(remoteVideoSurfaceview);
        localVideoSurfaceview.setZOrderOnTop(false);

        // Registers the sensors only when sensorManager is null; unregisterSensorListener nulls it
        // in onDestroy, so repeated resumes do not register twice. All three sensors share
        // proxiListener, which branches on sensor type.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorAcceleromete = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);//距离感应器
            mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);//光感应器

            if (sensorManager != null && sensorAcceleromete != null) {
                sensorManager.registerListener(proxiListener, sensorAcceleromete,
                        SensorManager.SENSOR_DELAY_NORMAL);
                Log.e("slk", "-----register");
            }
            if (sensorManager != null && mProximity != null) {
                sensorManager.registerListener(proxiListener, mProximity,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (sensorManager != null && mLight != null) {
                sensorManager.registerListener(proxiListener, mLight,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }

        }
    }

    /**
     * 设置调整本地视频大小
     */
    protected void adjustLocalView(SurfaceView localView) {
        // Applies the stored local size, or 1x1 when the camera is closed so the surface stays
        // attached but takes almost no room, then reapplies camera orientation to match.
        if (localView == null) {
            ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
            return;
        }
        RelativeLayout.LayoutParams fullScreenlp = (RelativeLayout.LayoutParams) localVideoSurfaceview
                .getLayoutParams();
        logD("2 width" + localVideoHeight);
        logD("2 height" + localVideoWidth);
        if (isCameraOpen) {
            fullScreenlp.height = localVideoHeight;
            fullScreenlp.width = localVideoWidth;
        } else {
            fullScreenlp.height = 1;
            fullScreenlp.width = 1;
        }
        localVideoSurfaceview.setLayoutParams(fullScreenlp);
        // Reapplies camera orientation after the resize.
        setCameraDisplayOrientation();
    }

    protected void adjustButtonGruopSize() {

        // Monitor X1 devices keep their button layout as it is.
        if (CallingData.isMonitorX1()) {
            return;
        }
        if (buttonGroup == null) {
            return;
        }
        int screenWidth = CommonUtil.getScreenWidth(this.getBaseContext());
        int screenHeight = CommonUtil.getScreenHeight(this.getBaseContext());

        int vertical_margin = 0;

        // In landscape the margin centres the buttons over a square region, e.g. 1920x1080 gives
        // (1920-1080)/2 = 420 plus 20, so 440 on each side; portrait uses a fixed 20.
        if (screenWidth > screenHeight) {

            logD("adjustButtonGruopSize()-横屏");

            int base = (screenWidth - screenHeight) / 2;
            vertical_margin = base + 20;

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buttonGroup
                    .getLayoutParams();
            lp.leftMargin = vertical_margin;
            lp.rightMargin = vertical_margin;
            buttonGroup.setLayoutParams(lp);
        } else {

            logD("adjustButtonGruopSize()-竖屏");
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buttonGroup
                    .getLayoutParams();
            lp.leftMargin = 20;
            lp.rightMargin = 20;
            buttonGroup.setLayoutParams(lp);

        }

    }

    // 设置远端大小+方向调整
    public void adjustRomoteSurfaceSizeByOrientation(SurfaceView surfaceview) {

        // Sizes the remote view from getSelfPreviewSize according to the remote rotation stored in
        // CallingData.
        logD("adjustRomoteSurfaceSizeByOrientation()ScreenWidth  = "
                + CommonUtil.getScreenWidth(this.getBaseContext())
                + " ScreenHeight =" + CommonUtil.getScreenHeight(this.getBaseContext()));
        int rv_rotate = CallingData.getRemoterotate();
        logD("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏...");
        ArrayList<Integer> list = getSelfPreviewSize();
        // Remote rotation 0 or 180 keeps the pair as width x height, e.g. 376x282 on a 1080
        // screen; 90 or 270 swaps it to 282x376.
        if (rv_rotate == 0 || rv_rotate == 180) {
            logD("adjustRomoteSurfaceSizeByOrientation-w<h 对方横屏(竖屏-横屏) ");
            remoteVideoWidth = list.get(0);
            remoteVideoHeight = list.get(1);
        } else {
            remoteVideoWidth = list.get(1);
            remoteVideoHeight = list.get(0);
        }

        logD(".........remoteVideoWidth:" + remoteVideoWidth + ",remoteVideoHeight:" + remoteVideoHeight);

        if (null != surfaceview) {
            // Requires a RelativeLayout parent, as in adjustSelfSurfaceSize.
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) surfaceview
                    .getLayoutParams();
            para.width = remoteVideoWidth;
            para.height = remoteVideoHeight;
            ManageLog.D(TAG, "4 remoteVideoSurfaceview setLayoutParams:"
                    + remoteVideoWidth + "," + remoteVideoHeight);
            surfaceview.setLayoutParams(para);
        }

    }

    @SuppressLint("NewApi")
    public void setCameraDisplayOrientation() {
        // Reads the camera index and the open Camera from the adapter; without an open camera
        // there is nothing to turn.
        int num = GalnefenConnEvtAdapter.instance().getCameraType();
        Camera mCameras = GalnefenConnEvtAdapter.instance().getCurOpenCamera();
        if (mCameras == null) {
            return;
        }

        CameraInfo cameraInfo = new CameraInfo();
        // An index outside the device's camera range falls back to camera 0, e.g. -1 becomes 0.
        int cameraId = (num >= 0 && num < Camera.getNumberOfCameras()) ? num : 0;
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // Display rotation constants become degrees; any other value leaves 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        logD("setCameraDisplayOrientation()" + "degrees = " + degrees);
        int result;
        // For the front camera the sum is negated to undo the mirrored preview, e.g. sensor 270
        // and display 90 give (270+90)%360 = 0, then (360-0)%360 = 0.
        if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            // For the back camera the display rotation is subtracted, e.g. sensor 90 and display
            // 90 give (90-90+360)%360 = 0; the added 360 keeps the result non-negative.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }

        logD("setCameraDisplayOrientation()" + "result = " + result);
        // setDisplayOrientation is only called on API 14 and up.
        if (Build.VERSION.SDK_INT >= 14) {
            mCameras.setDisplayOrientation(result);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Undoes onCreate and onResume registrations: sensors, call-state listener, broadcast
     * receiver, and delayed messages that would otherwise call setCameraDisplayOrientation after
     * the activity is gone.
     */
    protected void onDestroy() {
        super.onDestroy();

        unregisterSensorListener();
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(mTelephonyListener,
                        PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                ManageLog.D(TAG, "Exception=" + e.toString());
            }
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            // Nulling the receiver keeps a repeated onDestroy from unregistering it twice.
            mReceiver = null;

        }
        if (handler != null) {
            handler.removeMessages(MSG_ADJUST_SELFVIEW);
            handler.removeMessages(MSG_ADJUST_SELFVIEW_DIRECTION);
        }

    }

    protected void logD(String msg) {
        ManageLog.D(TAG, msg);
    }

    protected void logE(String msg) {
        ManageLog.E(TAG, msg);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Turning the screen off stops a push-only live stream; if interaction has started,
            // the stream keeps running.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                LiveSDKLog.d("---黑屏");

                LiveController.getInstance();
                if(LiveController.isPushLive) {


                    //如果互动没有开始 则推流停止
                    InterLiveController.getInstance();
                    if(!InterLiveController.isInterActive){

                    LiveController.getInstance().stopLive();

                    }
                }

            }

            // Camera open posts MSG_ADJUST_SELFVIEW one second later.
            if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
                if (handler != null) {
                    ManageLog.D(TAG, "onReceive" + "GALNEFEN_OPEN_CAMERA" + "---");
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 1000);
                }
            }

            // A camera switch reapplies orientation at once for the newly opened camera.
            if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {

                setCameraDisplayOrientation();

                if (handler != null)
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);

            }
            // When video setup ends, the orientation fix is posted after one second.
            if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
                if (handler != null)
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
                if (null != handler)
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);

                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END" + " onReceive  end");
            }

        }
    };

    @Override
    protected void onPause() {
        // Matches the headset receiver registration done in onResume.
        super.onPause();
        unregisterHearSet();
    }

    @Override
    protected void onStop() {
        super.onStop();

        LiveSDKLog.d("------onStop");


        // onStop also runs when another activity covers this one; the process importance check
        // stops the stream only when the whole app has left the foreground.
        if (!isRunningForeground()) {
            LiveSDKLog.d("!:没在前台");

            LiveSDKLog.d("------>>>>>>>>>>>>切到后台 activity process zhangsan要求只有推流挂断");

            LiveController.getInstance();
            if (LiveController.isPushLive) {
                //如果互动没有开始 则推流停止
                InterLiveController.getInstance();
                if (!InterLiveController.isInterActive) {

                    LiveSDKLog.d("------>>>>>>>>>>>>只有推流才停止");
                    LiveController.getInstance().stopLive(6041);

                }
            }
        }
    }

    /**
     * Setting sensorManager to null lets the next onResume fetch the manager and register all
     * sensors again.
     */
    protected void unregisterSensorListener() {
        if (sensorManager != null) {
            if (sensorAcceleromete != null)
                sensorManager.unregisterListener(proxiListener, sensorAcceleromete);
            if (mLight != null)
                sensorManager.unregisterListener(proxiListener, mLight);
            if (mProximity != null)
                sensorManager.unregisterListener(proxiListener, mProximity);
            sensorManager = null;
        }
    }

    /**
     * Stores the local rotation in the adapter and CallingData; the remote preview UI is rotated
     * only when a remote rotation is known, i.e. not negative.
     */
    private void onMySensorChanged(int rotate) {
        GalnefenConnEvtAdapter.instance().setLocalRotate(rotate);
        CallingData.setLocalrotate(rotate);
        int rv_rotate = CallingData.getRemoterotate();
        if (rv_rotate >= 0) {
            ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + rotate);
            GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(rotate);
        }
    }

    /**
     * Created in onCreate; addListner, removeListener and setMyDegree all need it to exist.
     */
    private PropertyChangeSupport lChangeSupport;

    public void addListner(PropertyChangeListener listenter) {
        lChangeSupport.addPropertyChangeListener(listenter);
    }

    public void removeListener(PropertyChangeListener listenter) {
        lChangeSupport.removePropertyChangeListener(listenter);
    }

    /**
     * Starts at "45", which the accelerometer never produces, so the first published rotation
     * always differs and reaches listeners.
     */
    private String myDegree = "45";

    /**
     * firePropertyChange sends no event when old and new values are equal and non-null, so
     * listeners only see real rotation changes.
     */
    public void setMyDegree(String newDegree) {
        String oldDegree = myDegree;
        myDegree = newDegree;
        lChangeSupport.firePropertyChange("myDegree", oldDegree, newDegree);
    }

    /**
     * 根据角度设置屏幕方向
     */
    protected void setScreenOrientation(int rorate_degree) {

        // Maps degrees to ActivityInfo orientations: 0 to 0 (landscape), 180 to 8 (reverse
        // landscape), 90 to 1 (portrait), 270 to 9 (reverse portrait). A request is made only when
        // the current one differs; other degrees do nothing.
        int orig = getRequestedOrientation();

        if (rorate_degree == 0 && orig != 0) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + rorate_degree);
            setRequestedOrientation(0);// 横屏
        }
        if (rorate_degree == 180 && orig != 8) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + rorate_degree);
            setRequestedOrientation(8);// 横屏

        }
        if (rorate_degree == 90 && orig != 1) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + rorate_degree);
            setRequestedOrientation(1);// 竖屏
        }
        if (rorate_degree == 270 && orig != 9) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + rorate_degree);

            setRequestedOrientation(9);// 竖屏 向上或向下
        }

    }

    protected SensorManager sensorManager;


    /**
     * Previous accelerometer axes for movement detection, and the last light level that counted as
     * a jump.
     */
    float mLastX;
    float mLastY;
    float mLastZ;
    float lastVal;

    private SensorEventListener proxiListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Takes the rotation from whichever of x or y has the largest magnitude, e.g. x=9.8,
            // y=0.3, z=0.5 picks x, so 0 degrees.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                int mainDimen = getMaxDimenFactor(x, y, z);
                switch (mainDimen) {
                    case 0:
                        // A zero value on the dominant axis matches neither sign test and keeps
                        // the previous rotation.
                        if (x > 0) {
                            rorate_degree = 0;
                        }
                        if (x < 0) {
                            rorate_degree = 180;
                        }
                        break;

                    case 1:
                        if (y > 0) {
                            rorate_degree = 90;
                        }
                        if (y < 0) {
                            rorate_degree = 270;
                        }
                    default:
                        break;
                }

                // Movement beyond 0.5 on x or y, or beyond 20 on z, clears the adapter's
                // mAutoFocus flag.
                float deltaX = Math.abs(mLastX - x);
                float deltaY = Math.abs(mLastY - y);
                float deltaZ = Math.abs(mLastZ - z);

                if (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 20) {
                    if (GalnefenConnEvtAdapter.instance().mAutoFocus) {
                        ManageLog.D(TAG, "deltaX" + deltaX + "deltaY" + deltaY
                                + "deltaZ" + deltaZ);
                        GalnefenConnEvtAdapter.instance().mAutoFocus = false;

                        ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");
                    }

                }

                mLastX = x;
                mLastY = y;
                mLastZ = z;


                // Events 1 and 2 return here and event 3 publishes; every event still updates the
                // rotation and last values above.
                count++;
                if (count % 3 != 0) {
                    return;
                }

                String rotate_to_str = rorate_degree + "";

                setMyDegree(rotate_to_str);
            } else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

                // Proximity readings are only logged, and only while the manager and sensor are
                // still set.
                if (sensorManager == null) {
                    return;
                }
                if (mProximity == null) {
                    return;
                }

                float distance = event.values[0];
                logD("Sensor.TYPE_PROXIMITY getMaximumRange:"
                        + mProximity.getMaximumRange());

            } else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                // lastVal moves only on a jump over 200, e.g. from 0, a reading of 150 is ignored
                // and 250 becomes the new base.
                float thisVal = event.values[0];
                float dValue = thisVal - lastVal;
                if (Math.abs(dValue) > 200) {
                    logD("光传感器控制聚焦Sensor.TYPE_LIGHT lastVal value:" + lastVal
                            + "  thisVal value:" + thisVal);
                    lastVal = thisVal;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * 获取绝对值最大的坐标轴（0:x 1:y 2:z）
     */
    public static int getMaxDimenFactor(float x, float y, float z) {
        // Only strict maxima win; ties fall to 2, e.g. (3,3,1) returns 2 because neither x nor y
        // is strictly larger than the other.
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {// x轴
            return 0;
        } else if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) {// y轴
            return 1;
        } else if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) {// z轴
            return 2;
        }
        return 2;
    }


    /**
     * 重定义表面全屏摄像头SurfaceView的布局参数
     *
     * @param surfaceview
     */
    protected void adjustSurfaceFullScreen(SurfaceView surfaceview) {
        // Fills the screen height with a 4:3 frame and crops the sides, e.g. 1080x1920 gives
        // 1440x1920 with margins -(1440-1080)/2 = -180 on each side to centre it.
        int screenWidth = CommonUtil.getScreenWidth(this.getBaseContext());
        int screenHeight = CommonUtil.getScreenHeight(this.getBaseContext());
        localVideoHeight = screenHeight;
        localVideoWidth = (localVideoHeight * 3) / 4;// 4:3

        if (surfaceview != null) {

            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) surfaceview
                    .getLayoutParams();
            para.width = localVideoWidth;
            para.height = localVideoHeight;
            para.topMargin = 0;
            para.bottomMargin = 0;
            para.leftMargin = -(localVideoWidth - screenWidth) / 2;
            para.rightMargin = -(localVideoWidth - screenWidth) / 2;
            surfaceview.setLayoutParams(para);
        }
    }


    /**
     * 初始化远端和本地视频SurfaceView
     */
    protected void initVedioSurface(SurfaceView remoteSurfaceView, SurfaceView localSurfaceview) {

        // With either view missing the activity finishes and b_active_finish records that;
        // otherwise the remote view fills the screen and the local view is set up as an overlay.
        if ((remoteSurfaceView == null) || (localSurfaceview == null)) {
            // 如果其中有一个空，说明异常，直接退出
            logD("initVedioSurface surfaceview is null, hangup call");
            finish();
            b_active_finish = true;
        } else {
            remoteSurfaceView.setVisibility(View.VISIBLE);
            SurfaceHolder holder2 = localSurfaceview.getHolder();
            holder2.setKeepScreenOn(true);
            holder2.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder2.setSizeFromLayout();
            // Draws the local view above the remote surface within the window.
            localSurfaceview.setZOrderMediaOverlay(true);
            adjustSurfaceFullScreen(remoteSurfaceView);

        }
    }

    //判断程序在前台还是后台
    public boolean isRunningForeground() {
        // True only when a process with this app's process name has foreground importance.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfoList) {

            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(getApplicationInfo().processName)) {
                LiveSDKLog.d("-----oh myGod YF isRunningForeGround");
                return true;
            }
        }
        Log.d(TAG, "EntryActivity isRunningBackGround");
        return false;
    }

}
