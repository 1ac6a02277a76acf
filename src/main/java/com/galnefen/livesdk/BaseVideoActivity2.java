/*
 * Base activity for a video call that keeps a fullscreen window awake and shows it over the lock
 * screen. It turns accelerometer readings into a device rotation of 0, 90, 180 or 270 and passes
 * it through a property-change listener to GalnefenConnEvtAdapter and CallingData. Accelerometer
 * and light changes also request a delayed autofocus broadcast. It also sizes the local and remote
 * SurfaceViews, sets the camera preview angle and picks speaker or earpiece audio on resume. The
 * static surface views and video sizes are shared state: subclasses must assign the surfaces
 * before onResume starts the previews. The broadcast receiver lives from onCreate to onDestroy;
 * the sensor listeners live from onResume to onStop.
 */
package com.galnefen.livesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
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
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.SpeakerUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/**
 * 对视频连接公有的代码进行封装
 */
public class BaseVideoActivity2 extends Activity {
    protected static final String TAG = "BaseVideoActivity2";
    private static BaseVideoActivity2 instance = null;
    /**
     * Static, so every instance and subclass shares the same remote and local surfaces; onResume
     * dereferences both without a null check.
     */
    public static SurfaceView remoteVideoSurfaceview = null;
    public static SurfaceView localVideoSurfaceview = null;
    public static LinearLayout buttonGroup;

    /**
     * Carries the "myDegree" property; it must exist before addListner is called in onCreate.
     */
    private PropertyChangeSupport lChangeSupport;

    BaseVideoActivity2 act;

    float mLastX;
    float mLastY;
    float mLastZ;
    float lastVal;
    private boolean mInvalidate;

    /**
     * Rewritten by adjustSelfSurfaceSize, adjustSurfaceFullScreen and
     * adjustSurfaceFullScreenLandscape, and read by adjustLocalView when it sizes the local
     * preview.
     */
    public static int localVideoWidth = 1;// 摄像头采集的视频图像宽
    public static int localVideoHeight = 1;// 摄像头采集的视频图像高
    public static int remoteVideoWidth = 0;// 摄像头预览的视频图像宽
    public static int remoteVideoHeight = 0;// 摄像头预览的视频图像高

    public static boolean isCameraOpen = true;

    /**
     * Below API 11 the mode falls back to 2; from API 11 on it takes the value of
     * AudioManager.MODE_IN_COMMUNICATION. onResume uses it when a headset is plugged in.
     */
    public final static int AUDIO_MODE_IN_COMMUNICATION = android.os.Build.VERSION.SDK_INT < 11 ? 2
            : 3;// AudioManager.MODE_IN_COMMUNICATION;//兼容3.0以下的版本，编译运行都要3.0以上

    private final int MSG_ADJUST_SELFVIEW = 2;
    private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;
    private final int MSG_DELAY_AUTOFOCUS = 7;
    protected SensorManager sensorManager;

    final static String ROTATE_UP = "0";

    /**
     * Kept as a string because setMyDegree compares old and new values through
     * PropertyChangeSupport, which skips the event when they are equal.
     */
    private String myDegree = ROTATE_UP;// （正常方向）

    /**
     * Last rotation derived from the accelerometer; it keeps its previous value while the device
     * lies flat (Z dominant).
     */
    private int rorate_degree = 0;

    /**
     * Counts accelerometer events so that only every third one publishes a rotation.
     */
    private long count = 0;

    // 是否主动挂断
    protected boolean b_active_finish = false;

    // 进行多媒体连接之后的UI更新
    Handler handler = new Handler() {
        // Runs on the thread that created the activity, so the delayed messages sent from the
        // receiver and onResume can touch the camera and views.
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_ADJUST_SELFVIEW:

                    return;
                case MSG_ADJUST_SELFVIEW_DIRECTION:

                    Log.i("IpVedioConnectedActivity",
                            "MSG_ADJUST_SELFVIEW_DIRECTION");

                    // Reapplies the preview angle after a rotation, a resume or the end of video
                    // setup.
                    setCameraDisplayOrientation();//修改自己预览角度
                    return;
                // Cleared from the sensor listener; it sends the autofocus broadcast and then
                // falls through to the empty default.
                case MSG_DELAY_AUTOFOCUS:
                    ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
                    GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the listener is added a few lines below, which would otherwise fail on a
        // null support object.
        lChangeSupport = new PropertyChangeSupport(this);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // requestWindowFeature only works before content is set, so subclasses must call
        // setContentView after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        act = BaseVideoActivity2.this;
        // The callback runs only when setMyDegree changes the stored degree string. It parses the
        // new value, for example "90" becomes 90, and forwards it to onMySensorChanged.
        act.addListner(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent event) {
                LogUtil.d("oldDegree=" + event.getOldValue());
                LogUtil.d("newDegree=" + event.getNewValue());
                int rorate_degree = Integer.parseInt((String) event.getNewValue());
                //呼叫过程中，me端旋转，，把me端图像方向告知be端,更新be端预览显示角度
                onMySensorChanged(rorate_degree);

            }

        });
        // The receiver registered here is unregistered in onDestroy.
        bindBroadcast();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The sensors are only looked up here; the listeners are registered in onResume, and each
        // lookup may return null on devices without that sensor.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    /**
     * Always records the local rotation in both the adapter and CallingData. Only when the remote
     * side has reported a rotation (a value of 0 or more) does it also turn the requested screen
     * orientation and the remote preview UI to match.
     */
    private void onMySensorChanged(int rorate_degree) {
        GalnefenConnEvtAdapter.instance().setLocalRotate(rorate_degree);//设置主控端图像旋转角度
        CallingData.setLocalrotate(rorate_degree);//设置主控端图像旋转角度
        if (CallingData.getRemoterotate() >= 0) {//对方已经获取我方旋转角度后,通回对方的角度进行图像旋转
            //设置全螢幕跟著主控感測方向旋轉
            setScreenOrientation(rorate_degree);
            ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + rorate_degree);
            GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(rorate_degree);
        }
    }

    public void addListner(PropertyChangeListener Listener) {
        lChangeSupport.addPropertyChangeListener(Listener);
    }

    public void removeListener(PropertyChangeListener Listener) {
        lChangeSupport.removePropertyChangeListener(Listener);
    }

    /**
     * Fires "myDegree" to the listener from onCreate. Repeating the same value, such as "90" after
     * "90", triggers nothing, so the call chain runs only on a real change.
     */
    public void setMyDegree(String myDegree) {
        String oldDegree = this.myDegree;
        this.myDegree = myDegree;

        lChangeSupport.firePropertyChange("myDegree", oldDegree, myDegree);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * One listener handles the accelerometer, proximity and light sensors; onResume registers it
     * for each sensor that exists and unregisterSensorListener removes it.
     */
    private SensorEventListener proxiListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        // Belongs to this listener object, so the baseline is taken once per activity instance.
        boolean mInitialized = false;

        public void onSensorChanged(SensorEvent se) {
            if (se.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = se.values[SensorManager.DATA_X];
            float y = se.values[SensorManager.DATA_Y];
            float z = se.values[SensorManager.DATA_Z];
            // Seeding the last values with the first reading makes the first deltas zero, so no
            // autofocus fires just because listening started.
            if (!mInitialized)// 首次回调时记录初始数值
            {
                mLastX = x;
                mLastY = y;
                mLastZ = z;
                mInitialized = true;
            }
            float deltaX = Math.abs(mLastX - x);
            float deltaY = Math.abs(mLastY - y);
            float deltaZ = Math.abs(mLastZ - z);
            // A jump of more than 0.5 on any axis since the previous event counts as movement. For
            // example, X going from 0.1 to 0.7 gives 0.6 and triggers.
            final float performanceVal = 0.5f;
            if (deltaX > performanceVal || deltaY > performanceVal || deltaZ > performanceVal) {
                // The adapter flag is cleared before the message is sent, so continued shaking
                // yields one autofocus broadcast until the flag is set true again.
                if (GalnefenConnEvtAdapter.instance().mAutoFocus) {
                    ManageLog.D(TAG, "deltaX" + deltaX + "deltaY" + deltaY + "deltaZ" + deltaZ);
                    GalnefenConnEvtAdapter.instance().mAutoFocus = false;
                    handler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);

                    ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");
                }
            }
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            }

            // The second accelerometer branch turns the dominant gravity axis into a rotation.
            // Example: values (0.2, 9.7, 0.5) pick DATA_Y with a positive Y, giving 90.
            if (se.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                int dimension = getMaxDimenFactor(se.values[0], se.values[1], se.values[2]);
                float absX = se.values[0];
                float absY = se.values[1];
                switch (dimension) {
                    // X dominant means the device is on its side: positive X gives 0 and negative
                    // gives 180. An exact 0 cannot win, because getMaxDimenFactor needs a strict
                    // maximum.
                    case SensorManager.DATA_X:
                        if (absX > 0) {
                            rorate_degree = 0;
                        }
                        if (absX < 0) {
                            rorate_degree = 180;
                        }
                        break;
                    case SensorManager.DATA_Y:
                        if (absY > 0) {
                            rorate_degree = 90;
                        }
                        if (absY < 0) {
                            rorate_degree = 270;
                        }
                        break;
                    // Flat device: the rotation stays as it was.
                    case SensorManager.DATA_Z:
                        break;
                }
                // 隔三帧处理一次
                count++;
                // With SENSOR_DELAY_NORMAL this sends every third event on to setMyDegree, for
                // example events 3, 6 and 9.
                if (count % 3 != 0)
                    return;
                String degress = "";
                degress = "" + rorate_degree;
                setMyDegree(degress);

            } else if (se.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // onStop sets sensorManager to null, so late events after unregistering end here.
                if (sensorManager == null)
                    return;
                if (mProximity == null)
                    return;
                // The proximity reading is only logged along with the sensor's maximum range;
                // nothing else changes.
                float range = se.values[0];
                float max = mProximity.getMaximumRange();
                logD("Sensor.TYPE_PROXIMITY getMaximumRange:" + max);
            } else if (se.sensor.getType() == Sensor.TYPE_LIGHT) {//光传感器控制聚焦
                float thisVal = se.values[0];
                // Compares against the last value that caused a refocus, not the previous reading.
                // lastVal starts at 0, so the first reading above 200 triggers. Slow drift
                // triggers only once the total change since that refocus passes 200.
                if (Math.abs(thisVal - lastVal) > 200) {
                    logD("光传感器控制聚焦Sensor.TYPE_LIGHT lastVal value:" + lastVal + "  thisVal value:" + thisVal);
                    lastVal = thisVal;
                    handler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);
                }
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("---onConfigurationChanged");

    }


    /**
     * 注册网络变化及摄像头、视频相关的广播
     */
    public void bindBroadcast() {
        // Of the actions added here, only GALNEFEN_OPEN_CAMERA, GALNEFEN_SWIHCH_CAMERA and
        // GALNEFEN_INIT_VEDIO_END have branches in the receiver.
        IntentFilter mfilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);

        mfilter.addAction("GALNEFEN_ROTATE");
        mfilter.addAction("GALNEFEN_OPEN_CAMERA");
        mfilter.addAction("GALNEFEN_INIT_VEDIO_END");
        mfilter.addAction("GALNEFEN_SWIHCH_CAMERA");

        // Each call registers the same receiver again, and onDestroy unregisters it only once, so
        // this should run once per activity; onCreate already does that.
        registerReceiver(mReceiver, mfilter);

    }

    /**
     * Set to null in onDestroy after unregistering, which guards against a second unregister.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action strings are compared with equals on getAction(), so an intent without an
            // action would throw here.
            if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
                // 点击开启关闭镜头
                if (handler != null) {
                    ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
                    handler.sendEmptyMessageDelayed(
                            MSG_ADJUST_SELFVIEW, 1000);// 延时处理，防止卡顿
                }
            }
            // Switching cameras changes the facing and mounting angle, so the preview angle is
            // recomputed at once against the newly opened camera.
            if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {

                setCameraDisplayOrientation();

                if (handler != null) {
                    handler.sendEmptyMessageDelayed(
                            MSG_ADJUST_SELFVIEW, 2000);// 延时处理，防止卡顿
                }
            }
            // 对端点对点的渲染开启后
            if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
                // Once rendering is up, the remote surface is resized from the remote rotation in
                // CallingData. One second later the handler reapplies the local preview angle.
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(
                            MSG_ADJUST_SELFVIEW, 2000);// 延时处理，防止卡顿
                }
                // 调整w<h,对方横屏，自己竖屏需要设置对端横屏，切换
                adjustRomoteSurfaceSizeByOrientation(remoteVideoSurfaceview);
                // Delayed by one second so the camera has opened before
                // setCameraDisplayOrientation reads it.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(
                            MSG_ADJUST_SELFVIEW_DIRECTION, 1000);

                }

                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
            }
        }
    };

    /**
     * Returns a two-entry width/height pair chosen by the shorter screen side and video format.
     * The defaults are put at indexes 0 and 1 first; each later add(0,…) and add(1,…) inserts in
     * front of them, so get(0) and get(1) always hold the chosen pair and the list ends up with
     * four entries.
     */
    public ArrayList<Integer> getSelfPreviewSize() {

        ArrayList<Integer> arraylist = new ArrayList<Integer>();
        arraylist.add(0, 250);
        arraylist.add(1, 188);

        // Video formats 2 and 8 use the squarer size set, for example 156x128 instead of 166x125
        // at 480.
        boolean w_h = (2 == CallingData.getVideoformat() || 8 == CallingData.getVideoformat())
                ? true : false;

        int scrWidth = CommonUtil.getScreenWidth(getBaseContext());
        int scrHeight = CommonUtil.getScreenHeight(getBaseContext());

        // Uses the shorter side, so a 1920x1080 screen matches case 1080 in either orientation.
        int width = scrWidth > scrHeight ? scrHeight : scrWidth;

        switch (width) {

            case 480:
                if (w_h) {
                    arraylist.add(0, 156);
                    arraylist.add(1, 128);
                } else {
                    arraylist.add(0, 166);
                    arraylist.add(1, 125);
                }
                break;
            case 720:
            case 540:
            case 768:
                if (w_h) {
                    arraylist.add(0, 234);
                    arraylist.add(1, 191);
                } else {
                    arraylist.add(0, 250);
                    arraylist.add(1, 188);
                }
                break;
            case 1080:
                if (w_h) {
                    arraylist.add(0, 352);
                    arraylist.add(1, 288);
                } else {
                    arraylist.add(0, 376);
                    arraylist.add(1, 282);
                }
                break;
            case 1440:
                if (w_h) {
                    arraylist.add(0, 468);
                    arraylist.add(1, 382);
                } else {
                    arraylist.add(0, 500);
                    arraylist.add(1, 376);
                }
                break;

            // Default covers widths not listed. Below 480 gives the smallest pair, 481 to 1079 the
            // middle pair, and 1080 or more the 1080 pair. For example, 600 gives 234x191 or
            // 250x188, and 1200 gives 352x288 or 376x282.
            default:
                if (w_h) {
                    if (width < 480) {
                        arraylist.add(0, 156);
                        arraylist.add(1, 128);
                    } else {
                        if (width > 480 && width < 1080) {
                            arraylist.add(0, 234);
                            arraylist.add(1, 191);
                        } else {
                            arraylist.add(0, 352);
                            arraylist.add(1, 288);
                        }
                    }
                } else {
                    if (width < 480) {
                        arraylist.add(0, 166);
                        arraylist.add(1, 125);
                    } else {
                        if (width > 480 && width < 1080) {
                            arraylist.add(0, 250);
                            arraylist.add(1, 188);
                        } else {
                            arraylist.add(0, 376);
                            arraylist.add(1, 282);
                        }
                    }
                }
                break;
        }
        logD("getSelfPreviewSize width=" + arraylist.get(0) + " height=" + arraylist.get(1));
        return arraylist;
    }

    // 把自己的预览大小设为屏幕大小
    public void adjustSelfSurfaceSize(SurfaceView surfaceview, boolean fullscreen) {
        // Resizes the given view to the full screen and stores that size as the local video size.
        // The preview-size result is computed and logged but not used.
        logD("adjustSelfSurfaceSize first:" + fullscreen);
        int scrWidth = CommonUtil.getScreenWidth(getBaseContext());
        int scrHeight = CommonUtil.getScreenHeight(getBaseContext());
        getSelfPreviewSize();
        logD("adjustSelfSurfaceSize   w = " + scrWidth + " h =" + scrHeight);

        if (surfaceview == null) {
            ManageLog.D(TAG, "adjustSelfSurfaceSize surfaceview==null");
            return;

        } else if (surfaceview != null) {
            localVideoWidth = scrWidth;
            localVideoHeight = scrHeight;
            // Changes the existing layout parameters object in place and does not call
            // setLayoutParams, so the new size shows after the next layout pass.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceview
                    .getLayoutParams(); // 获取SurfaceView的布局参数
            layoutParams.width = localVideoWidth;
            layoutParams.height = localVideoHeight;
            logD(".......w<h   w = " + remoteVideoWidth + " h =" + remoteVideoHeight);

        }
        logD("adjustSelfSurfaceSize end");
    }

    /**
     * Refreshes the video image, reapplies the preview angle after one second, picks the audio
     * route, starts both previews and then registers the sensors. localVideoSurfaceview and
     * remoteVideoSurfaceview must already be set, or the setZOrderOnTop calls throw.
     */
    protected void onResume() {
        super.onResume();

        // 进入可视范围进行一次强制刷新清晰度
        GalnefenConnEvtAdapter.getService().mianTi(true);

        // 视频恢复时刷新预览角度
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);// 延时处理，防止卡顿
        }

        // With a headset on, the speaker is turned off and the communication mode is used;
        // otherwise the speaker is turned on with MODE_NORMAL.
        if (SpeakerUtil.isHeadsetOn(getBaseContext())) {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
            CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        } else {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
            CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
        }
        GalnefenConnEvtAdapter.getService().startCameraPreview(localVideoSurfaceview);
        GalnefenConnEvtAdapter.getService().StartRemotePreview(remoteVideoSurfaceview);

        // The remote view is drawn above the local one.
        localVideoSurfaceview.setZOrderOnTop(false);
        remoteVideoSurfaceview.setZOrderOnTop(true);

        // unregisterSensorListener nulls sensorManager in onStop, so it is fetched again here when
        // the activity returns.
        if (sensorManager == null)
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null && sensorAcceleromete != null)
            sensorManager.registerListener(proxiListener, sensorAcceleromete,
                    SensorManager.SENSOR_DELAY_NORMAL);

        if (sensorManager != null && mProximity != null) {
            sensorManager.registerListener(proxiListener, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (sensorManager != null && mLight != null) {
            sensorManager.registerListener(proxiListener, mLight, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Sizes the shared localVideoSurfaceview; the argument is only checked for null. The size
     * comes from the stored local video size, or 1x1 when isCameraOpen is false, which hides the
     * preview but keeps its surface.
     */
    protected void adjustLocalView(SurfaceView local) {
        if (local == null) {
            ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
            return;
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) localVideoSurfaceview
                .getLayoutParams();

        logD("2 width" + localVideoHeight);
        logD("2 height" + localVideoWidth);
        if (isCameraOpen) {
            layoutParams2.height = localVideoHeight;
            layoutParams2.width = localVideoWidth;
        } else {
            layoutParams2.height = 1;
            layoutParams2.width = 1;
        }
        localVideoSurfaceview.setLayoutParams(layoutParams2);

        // Reapplies the preview angle after the resize.
        setCameraDisplayOrientation();
    }

    /**
     * 调整按钮组大小，调整了横竖屏不同宽度边距
     */
    protected void adjustButtonGruopSize() {
        // Skipped when CallingData reports the X1 monitor mode, or when buttonGroup has not been
        // assigned.
        if (CallingData.isMonitorX1()) {
            return;
        }
        if (buttonGroup == null) {
            return;
        }
        int scrWidth = CommonUtil.getScreenWidth(getBaseContext());
        int scrHeight = CommonUtil.getScreenHeight(getBaseContext());
        if (scrWidth > scrHeight) { //横屏
            logD("adjustButtonGruopSize()-横屏");
            // In landscape, the extra width beyond a square is split between both sides. For
            // example, a 1920x1080 screen gives 20 + 420 = 440 pixels on each side; portrait uses
            // a flat 20.
            int leftmar_left = 20 + (scrWidth - scrHeight) / 2;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonGroup.getLayoutParams();
            layoutParams.leftMargin = leftmar_left;
            layoutParams.rightMargin = leftmar_left;
            buttonGroup.setLayoutParams(layoutParams);
        } else {
            logD("adjustButtonGruopSize()-竖屏");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonGroup.getLayoutParams();
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            buttonGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * 根据对方的旋转角度调整远端视频的大小
     *
     * @param surfaceview 远端视频
     */
    public void adjustRomoteSurfaceSizeByOrientation(SurfaceView surfaceview) {
        logD("adjustRomoteSurfaceSizeByOrientation()ScreenWidth  = " + CommonUtil.getScreenWidth(getBaseContext()) + " ScreenHeight =" + CommonUtil.getScreenHeight(getBaseContext()));
        // Rotations 0 and 180 from the remote side give a 352x198 landscape box; any other value,
        // including a negative one, gives 198x352 portrait. The preview-size call result is not
        // used.
        int rorate_degree = CallingData.getRemoterotate();
        logD("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏...");
        getSelfPreviewSize();
        if (rorate_degree == 0 || rorate_degree == 180) {// 对方横屏
            logD("adjustRomoteSurfaceSizeByOrientation-w<h 对方横屏(竖屏-横屏) ");
            remoteVideoWidth = 352;
            remoteVideoHeight = 198;

        } else {
            remoteVideoWidth = 198;
            remoteVideoHeight = 352;
        }
        logD("---remoteVideoWidth:" + remoteVideoWidth + ",remoteVideoHeight:" + remoteVideoHeight);
        // The static size fields are updated even when the view is null.
        if (surfaceview != null) {
            android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) surfaceview
                    .getLayoutParams();
            layoutParams.width = remoteVideoWidth;
            layoutParams.height = remoteVideoHeight;

            ManageLog.D(TAG, "4 remoteVideoSurfaceview setLayoutParams:" + remoteVideoWidth + "," + remoteVideoHeight);
            surfaceview.setLayoutParams(layoutParams);
        }
    }

    /**
     * 根据屏幕旋转方向和摄像头朝向设置摄像头预览的显示角度
     */
    @SuppressLint("NewApi")
    public void setCameraDisplayOrientation() {
        // Falls back to camera index 0 when the adapter's camera type is out of range, and does
        // nothing when no camera is open.
        int index = GalnefenConnEvtAdapter.instance().getCameraType();
        Camera mCamera = GalnefenConnEvtAdapter.instance().getCurOpenCamera();
        if (mCamera == null)
            return;
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (index < 0 || index >= Camera.getNumberOfCameras())
            index = 0;
        Camera.getCameraInfo(index, info);
        // The display rotation constant becomes degrees, and the camera's mounting angle then sets
        // how far the preview must turn.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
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
        logD("setCameraDisplayOrientation()degrees = " + degrees);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: the angles are added, then the result is mirrored. Example: mounted at
            // 270 with a display at 0 gives 270, and then (360-270)%360 = 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            // Back camera: the display angle is subtracted, with 360 added to stay non-negative.
            // Example: mounted at 90 with a display at 90 gives 0.
            result = (info.orientation - degrees + 360) % 360;
        }
        logD("setCameraDisplayOrientation()result = " + result);

        // setDisplayOrientation is only called from API 14 on; on older versions the preview angle
        // is not set here.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            mCamera.setDisplayOrientation(result);
        }
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the two layout messages are removed; an autofocus message already queued may still
        // run after destroy.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if(handler != null){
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

    /**
     * The three sensors are fetched in onCreate and may be null; each registration and
     * unregistration checks for null first.
     */
    private Sensor sensorAcceleromete = null;
    private Sensor mProximity = null;
    private Sensor mLight = null;

    /**
     * Removes the listener from each sensor and then drops sensorManager. That turns away any late
     * events in the listener and makes onResume fetch the manager again.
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

    @Override
    protected void onStop() {
        super.onStop();
        unregisterSensorListener();
    }

    /**
     * Maps 0 to landscape, 180 to reverse landscape, 90 to portrait and 270 to reverse portrait.
     * It requests a change only when the current request differs, and ignores any other value.
     */
    protected void setScreenOrientation(int degrees) {
        int oientation = getRequestedOrientation();
        if (degrees == 0 && oientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + degrees);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏 向左或向右
        }
        if (degrees == 180 && oientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + degrees);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);//横屏 向左或向右
        }
        if (degrees == 90 && oientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + degrees);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏 向上或向下
        }
        if (degrees == 270 && oientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + degrees);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);//竖屏 向上或向下
        }
    }

    /**
     * 根据重力感应数据返回绝对值最大的坐标轴
     *
     * @param dx 重力感应x轴数值
     * @param dy 重力感应y轴数值
     * @param dz 重力感应z轴数值
     * @return SensorManager.DATA_X、DATA_Y或DATA_Z
     */
    public static int getMaxDimenFactor(float dx, float dy, float dz) {

        // Strict comparisons mean a tie for the largest magnitude matches none of the three
        // checks. For example, (5, 5, 1) falls through to DATA_Z, which the sensor listener treats
        // as flat.
        if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > Math.abs(dz)) {

            return SensorManager.DATA_X;
        }

        if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > Math.abs(dz)) {

            return SensorManager.DATA_Y;
        }

        if (Math.abs(dz) > Math.abs(dy) && Math.abs(dz) > Math.abs(dx)) {

            return SensorManager.DATA_Z;
        }

        return SensorManager.DATA_Z;

    }

    /**
     * Fills the screen height with a 3:4 (width:height) box and centres it horizontally with equal
     * negative margins. Example: on a 1080x1920 screen the height is 1920, the width 1440, and
     * each side margin -(1440-1080)/2 = -180.
     */
    protected void adjustSurfaceFullScreen(SurfaceView remotesurface) {
        int scrWidth = CommonUtil.getScreenWidth(getBaseContext());
        localVideoHeight = CommonUtil.getScreenHeight(getBaseContext());
        localVideoWidth = localVideoHeight * 3 / 4;
        if (remotesurface != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) remotesurface
                    .getLayoutParams(); // 获取SurfaceView的布局参数
            layoutParams.width = localVideoWidth;
            layoutParams.height = localVideoHeight;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.leftMargin = -(localVideoWidth - scrWidth) / 2;
            layoutParams.rightMargin = -(localVideoWidth - scrWidth) / 2;
            remotesurface.setLayoutParams(layoutParams);
        }
    }

    protected void adjustSurfaceFullScreenLandscape(SurfaceView remotesurface) {
        int scrWidth = CommonUtil.getScreenWidth(getBaseContext());
        int scrHeight = CommonUtil.getScreenHeight(getBaseContext());
        // Uses the screen height as the width and three quarters of it as the height. The top and
        // bottom margins are -(width - screen width)/2; on a 1920x1080 screen that is a 1080x810
        // box with margins of 420.
        localVideoHeight = scrHeight * 3 / 4;
        localVideoWidth = scrHeight;
        if (remotesurface != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) remotesurface.getLayoutParams(); // 获取SurfaceView的布局参数
            layoutParams.width = localVideoWidth;
            layoutParams.height = localVideoHeight;
            layoutParams.topMargin = -(localVideoWidth - scrWidth) / 2;
            layoutParams.bottomMargin = -(localVideoWidth - scrWidth) / 2;
            remotesurface.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets up both call surfaces before playback. If either view is null it finishes the activity
     * and sets b_active_finish so that other code can tell this was a local hang-up.
     */
    protected void initVedioSurface(SurfaceView mLocalView, SurfaceView mRemoteView) {
        if (mLocalView == null || mRemoteView == null) {
            logD("initVedioSurface surfaceview is null, hangup call");
            finish();
            b_active_finish = true;
            return;
        }
        mLocalView.setVisibility(View.VISIBLE);
        mRemoteView.setVisibility(View.VISIBLE);

        SurfaceHolder holder = mRemoteView.getHolder();

        holder.setKeepScreenOn(true);

        // The push-buffers type and a layout-driven size let the remote surface take decoder
        // frames at whatever size the layout gives it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setSizeFromLayout();

        // The remote view is put on top and flagged as a media overlay so it draws over the
        // full-screen local view.
        mRemoteView.setZOrderOnTop(true);
        mRemoteView.setZOrderMediaOverlay(true);
        adjustRomoteSurfaceSizeByOrientation(mRemoteView);

        // The local view gets the full-screen 3:4 layout, while the remote view keeps the smaller
        // box set just above.
        adjustSurfaceFullScreen(mLocalView);
    }
}
