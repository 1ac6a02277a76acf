/*
 * Runs a full-screen video call screen that sizes the local and remote SurfaceViews, keeps the
 * camera preview rotation in step with the display, and follows device tilt through the
 * accelerometer. Broadcasts from the SDK adapter (rotate, open camera, switch camera, video init
 * end) drive the layout work, often through delayed Handler messages. Accelerometer samples become
 * a 0, 90, 180 or 270 degree value, published every third sample through a PropertyChangeSupport
 * property; its listener pushes the value to GalnefenConnEvtAdapter and CallingData and may change
 * the requested screen orientation. Sizes and several flags are static fields shared by every
 * instance and readable by other classes. onCreate must run before the listeners, sensors and
 * receivers are used, and onDestroy undoes those registrations.
 */
package com.galnefen.connectevent.utils;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.galnefen.connectevent.base.CallStatus;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.component.HeadsetPlugReceiver;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

public class BaseVideoActivity extends Activity {
    /**
     * Lazily filled by instance(); an object made there with new is not started by the system, so
     * onCreate and the setup it does (lChangeSupport, receivers, sensors) do not run for it unless
     * called.
     */
    private static BaseVideoActivity instance;

    protected static final String TAG = "BaseVideoActivity";
    /**
     * Below API 11 this falls back to MODE_IN_CALL; it is passed to CallAudioPlayer in onResume
     * when a headset is plugged in.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = Build.VERSION.SDK_INT < 11 ? AudioManager.MODE_IN_CALL : 3;

    /**
     * Message codes for the handler below; each case reads the current state when it runs instead
     * of carrying data in the Message.
     */
    private final int MSG_ADJUST_SELFVIEW = 2;
    private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;
    private final int MSG_DELAY_AUTOFOCUS = 7;

    BaseVideoActivity act;
    Context contex;
    /**
     * Cleared in onResume and set in onStop, so it is true while the screen is not in the
     * foreground; static so other classes can read it.
     */
    protected static boolean isBaseVideoFinished = false;
    /**
     * Local preview size in pixels, written by adjustSelfSurfaceSize only when first is false and
     * read by adjustLocalView; until then adjustLocalView would size the local view 1x1.
     */
    public static int localVideoWidth = 1;
    public static int localVideoHeight = 1;
    /**
     * Remote view size, recomputed from the screen size and the remote rotation each time
     * adjustRomoteSurfaceSizeByOrientation runs outside fixed mode.
     */
    public static int remoteVideoWidth = 0;
    public static int remoteVideoHeight = 0;
    /**
     * Set just before onResume calls finish() because the call status is not 4.
     */
    private boolean b_active_finish = false;
    /**
     * Static, so one value is shared by every instance; written through setPortrait by
     * adjustLocalView and read by setCameraDisplayOrientation.
     */
    private static boolean isPortrait = true;

    /**
     * Last angle derived from the accelerometer, one of 0, 90, 180 or 270; kept between samples so
     * a sample where the Z axis dominates leaves it unchanged.
     */
    private int rorate_degree = 0;
    /**
     * Bound property reported through setMyDegree; kept as a String because the listener parses it
     * back with Integer.parseInt.
     */
    private String myDegree = "45";
    private int pre_rorate_degree = 0;
    /**
     * Counts accelerometer samples so only every third one reports an angle.
     */
    private long count = 0;

    private Sensor mLight;
    private Sensor mProximity;
    private Sensor sensorAcceleromete = null;// 声明一个加速度传感器对象
    /**
     * Light level that last triggered an autofocus request; it starts at 0, so the first reading
     * above 200 triggers.
     */
    float lastVal;
    static boolean isBaiduTest = false;
    /**
     * When false, adjustLocalView shrinks the local view to 1x1 instead of using the stored
     * preview size.
     */
    public static boolean isCameraOpen = true;

    public static SurfaceView localVideoSurfaceview;
    public static SurfaceView remoteVideoSurfaceview;

    /**
     * Created in onCreate; addListner, removeListener and setMyDegree all depend on it being set
     * first.
     */
    private PropertyChangeSupport lChangeSupport;

    /**
     * Previous accelerometer reading per axis, used to measure movement between samples; all start
     * at 0, so the first sample is compared against zero.
     */
    float mLastX;
    float mLastY;
    float mLastZ;

    public static BaseVideoActivity instance() {
        if (instance == null)
            instance = new BaseVideoActivity();
        return instance;
    }

    public static boolean isPortrait() {
        return isPortrait;
    }

    /**
     * Writes the static flag through an instance, so the new value is seen by every instance.
     */
    public void setPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the Activity, normally the main thread, which lets its cases touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Rebroadcast through the adapter as SLK_DELAY_AUTOFOCUS; this message is sent by
                // the light sensor branch when brightness jumps.
                case MSG_DELAY_AUTOFOCUS:
                    ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
                    GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
                    break;
                // Queued one or two seconds after a camera open, switch or video init; the size is
                // recomputed with first=false so localVideoWidth and localVideoHeight are updated,
                // then applied for the current orientation.
                case MSG_ADJUST_SELFVIEW:
                    //摄像头已经打开
                    adjustSelfSurfaceSize(localVideoSurfaceview, false);
                    // An undefined orientation matches neither branch and leaves the view as sized
                    // above.
                    if (BaseVideoActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        adjustLocalView(Configuration.ORIENTATION_LANDSCAPE);
                    } else if (BaseVideoActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        adjustLocalView(Configuration.ORIENTATION_PORTRAIT);
                    }
                    break;
                // Reapplies the camera preview rotation once the display has had time to settle
                // after a resume or video init.
                case MSG_ADJUST_SELFVIEW_DIRECTION:
                    Log.i("IpVedioConnectedActivity", "MSG_ADJUST_SELFVIEW_DIRECTION");
                    setCameraDisplayOrientation();
                    break;
            }

        }
    };

    /**
     * Registers mReceiver for the SDK actions plus connectivity and outgoing call actions;
     * onReceive matches action strings exactly, spelling included, and acts on the four GALNEFEN
     * actions it checks. The receiver is unregistered in onDestroy.
     */
    protected void bindBroadcast() {
        IntentFilter mFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        mFilter.addAction("GALNEFEN_ROTATE");
        mFilter.addAction("GALNEFEN_OPEN_CAMERA");
        mFilter.addAction("GALNEFEN_INIT_VEDIO_END");
        mFilter.addAction("GALNEFEN_SWIHCH_CAMERA");
        mFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        registerReceiver(mReceiver, mFilter);
    }

    /**
     * PropertyChangeSupport keeps every listener added, duplicates included, and calls each one on
     * every change.
     */
    public void addListner(PropertyChangeListener mListener) {
        lChangeSupport.addPropertyChangeListener(mListener);
    }

    public void removeListener(PropertyChangeListener mListener) {
        lChangeSupport.removePropertyChangeListener(mListener);
    }

    /**
     * firePropertyChange notifies only when old and new differ by equals; the starting value "45"
     * is not one of the four angles, so the first reported angle always fires.
     */
    public void setMyDegree(String myDegree) {
        String oldMyDegree = this.myDegree;
        this.myDegree = myDegree;
        lChangeSupport.firePropertyChange("myDegree", oldMyDegree, myDegree);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ManageLog.D("slk", "---");

        // Must exist before addListner below and before any sensor event reaches setMyDegree.
        lChangeSupport = new PropertyChangeSupport(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(1024);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // requestWindowFeature only takes effect before content is set, so subclasses must call
        // setContentView after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        act = this;

        // Turns each reported angle string back into an int and applies it; the only value source
        // is setMyDegree, fed with rorate_degree converted to text.
        act.addListner(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                LogUtil.d("oldDegree=" + event.getOldValue());
                LogUtil.d("newDegree=" + event.getNewValue());
                int newDegree = Integer.parseInt((String) event.getNewValue());
                onMySensorChanged(newDegree);

            }
        });
        bindBroadcast();
        // A remote rotation of -1 forces landscape; otherwise the local rotation picks landscape
        // for 0 or 180 and portrait for 90 or 270, and any other value leaves the requested
        // orientation as it was.
        if (CallingData.getRemoterotate() == -1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            logD("对方传递的角度值为-1或没有收到对方的角度值");
        } else {
            int LocalRomoteRomoterotate = CallingData.getLocalrotate();
            logD("己方的角度值为：" + LocalRomoteRomoterotate);
            if (LocalRomoteRomoterotate == 0 || LocalRomoteRomoterotate == 180) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            if (LocalRomoteRomoterotate == 90 || LocalRomoteRomoterotate == 270) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The sensors are looked up here but their listeners are registered only when
        // GALNEFEN_INIT_VEDIO_END arrives; getDefaultSensor returns null for a sensor the device
        // lacks, which is why every later use checks for null.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 建立加速度传感器对象

        mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);// 建立距离传感器对象
        mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);// 建立光传感器对象
        registerHeadsetPlugReceiver();
        // Failures from listen are logged and do not stop onCreate; the listener is removed again
        // in onDestroy with LISTEN_NONE.
        if (telephonyManager == null)
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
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
     * Keeps the same receiver object across calls; it is registered from onCreate and unregistered
     * by the no-argument unregisterReceiver in onDestroy.
     */
    private void registerHeadsetPlugReceiver() {
        if (headsetPlugReceiver == null) {
            headsetPlugReceiver = new HeadsetPlugReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, intentFilter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        ManageLog.D("slk", "---");
    }

    /**
     * Picks the local preview width and height from the shorter screen side and the video format,
     * with formats 2 and 8 using a second size table. The list starts as [250, 188] and each
     * branch inserts a new pair at indexes 0 and 1 in front of it, so get(0) and get(1) read the
     * pair added last; e.g. a 1080x1920 screen with format 0 gives [376, 282, 250, 188], read as
     * 376x282. When is720P is set the list is replaced by [501, 282] whatever the screen.
     */
    public ArrayList<Integer> getSelfPreviewSize() {
        int mWidth = 250;
        int mHeight = 188;
        boolean isNativeCameraVideo = true;
        if(2 == CallingData.getVideoformat() || 8 == CallingData.getVideoformat()){
            isNativeCameraVideo = false;
        }else{
            isNativeCameraVideo = true;
        }

        ArrayList<Integer> mArr = new ArrayList<Integer>();
        mArr.add(0, mWidth);
        mArr.add(1, mHeight);

        // Only the shorter of the two screen sides chooses the size, so the result is the same in
        // portrait and landscape.
        int ll = CommonUtil.getScreenWidth(getBaseContext());
        int ts = CommonUtil.getScreenHeight(getBaseContext());
        int size = ll;
        if (ll > ts)
            size = ts;

        // 按屏幕短边选择本地预览大小
        switch (size) {
            // Exact matches for common short sides; any other value goes to default, which buckets
            // by range.
            case 480:
                if (isNativeCameraVideo) {
                    mArr.add(0, 166);
                    mArr.add(1, 125);
                } else {
                    mArr.add(0, 156);
                    mArr.add(1, 128);
                }
                break;
            case 1080:
                if (isNativeCameraVideo) {
                    mArr.add(0, 376);
                    mArr.add(1, 282);
                } else {
                    mArr.add(0, 352);
                    mArr.add(1, 288);

                }
                break;
            case 1440:
                if (isNativeCameraVideo) {
                    mArr.add(0, 500);
                    mArr.add(1, 376);
                } else {
                    mArr.add(0, 468);
                    mArr.add(1, 382);
                }
                break;
            case 540:
            case 768:
            case 720:
                if (isNativeCameraVideo) {
                    mArr.add(0, 250);
                    mArr.add(1, 188);
                } else {
                    mArr.add(0, 234);
                    mArr.add(1, 191);
                }
                break;
            // A short side below 480 takes the 480 sizes, between 480 and 1080 the 720 sizes, and
            // 1080 or more the 1080 sizes; e.g. 600 with native video gives 250x188 and 1200 gives
            // 376x282. 480 itself never gets here because it has its own case.
            default:
                if (isNativeCameraVideo) {
                    if (size < 480) {
                        mArr.add(0, 166);
                        mArr.add(1, 125);
                    } else if (size > 480 && size < 1080) {
                        mArr.add(0, 250);
                        mArr.add(1, 188);
                    } else {
                        mArr.add(0, 376);
                        mArr.add(1, 282);
                    }
                } else {
                    if (size < 480) {
                        mArr.add(0, 156);
                        mArr.add(1, 128);
                    } else if (size > 480 && size < 1080) {
                        mArr.add(0, 234);
                        mArr.add(1, 191);
                    } else {
                        mArr.add(0, 352);
                        mArr.add(1, 288);
                    }
                }
                break;
        }
        // Overrides every choice above with a single fixed pair.
        if (GalnefenConnEvtAdapter.is720P) {
            mArr = new ArrayList<Integer>();
            mArr.add(0, 501);
            mArr.add(1, 282);

        }

        logD("getSelfPreviewSize width" + "=" + mArr.get(0) + " " + "height"
                + "=" + mArr.get(1));

        return mArr;
    }

    /**
     * Applies the size from getSelfPreviewSize to the view's existing layout params; both
     * orientation branches set the same width and height and differ only in their log text. The
     * view must already have layout params, as it does once added to a layout. With first true the
     * view is resized but localVideoWidth and localVideoHeight keep their old values, so the
     * shared size is only updated by a later call with first false, such as the delayed
     * MSG_ADJUST_SELFVIEW.
     */
    public void adjustSelfSurfaceSize(SurfaceView selfSurfaceView, boolean first) {// 调整本地surfaceview画幅
        LogUtil.d("---" + "first" + first);
        int w = CommonUtil.getScreenWidth(getBaseContext());
        int h = CommonUtil.getScreenHeight(getBaseContext());
        ArrayList<Integer> previewSize = getSelfPreviewSize();

        logD("adjustSelfSurfaceSize" + "   " + "w" + " " + "=" + " " + w + " "
                + "h" + " " + "=" + h);
        // Checked after the preview size is computed, so a null view still costs the screen
        // lookups but changes nothing.
        if (selfSurfaceView == null) {
            logD("adjustSelfSurfaceSize surfaceview==null");
            return;
        }
        if (w > h) {
            if (selfSurfaceView != null) {
                ViewGroup.LayoutParams linearParma = selfSurfaceView
                        .getLayoutParams();
                linearParma.width = previewSize.get(0);
                linearParma.height = previewSize.get(1);
                selfSurfaceView.setLayoutParams(linearParma);

                // Only a non-first call records the size that adjustLocalView later reads.
                if (!first) {
                    localVideoWidth = linearParma.width;
                    localVideoHeight = linearParma.height;
                }
                Log.d("slk", "w" + ">" + "h" + "   " + "w" + " " + "=" + " "
                        + localVideoWidth + " " + "h" + " " + "=" + localVideoHeight);
                logD("adjustSelfSurfaceSize" + " " + "w" + ">" + "h" + "   "
                        + "w" + " " + "=" + " " + localVideoWidth + " " + "h"
                        + " " + "=" + localVideoHeight);
                selfSurfaceView.setLayoutParams(linearParma);
            }
        } else {
            if (selfSurfaceView != null) {
                ViewGroup.LayoutParams linearParma = selfSurfaceView
                        .getLayoutParams();
                linearParma.width = previewSize.get(0);
                linearParma.height = previewSize.get(1);
                selfSurfaceView.setLayoutParams(linearParma);
                if (!first) {
                    localVideoWidth = linearParma.width;
                    localVideoHeight = linearParma.height;
                }

                Log.d("slk", "w" + "<" + "h" + "   " + "w" + " " + "=" + " "
                        + localVideoWidth + " " + "h" + " " + "="
                        + localVideoHeight);
                logD("adjustSelfSurfaceSize" + " " + "w" + "<" + "h" + "   "
                        + "w" + " " + "=" + " " + localVideoWidth + " " + "h"
                        + " " + "=" + localVideoHeight);
                selfSurfaceView.setLayoutParams(linearParma);
            }
        }
        logD("adjustSelfSurfaceSize end");

    }

    @Override
    protected void onResume() {
        super.onResume();
        act = this;
        act.addListner(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                LogUtil.d("oldDegree=" + event.getOldValue());
                LogUtil.d("newDegree=" + event.getNewValue());
                int newDegree = Integer.parseInt((String) event.getNewValue());
                onMySensorChanged(newDegree);

            }
        });
        ManageLog.D("slk", "---");

        // Reset so code reading the flag sees the screen as active again after onStop.
        isBaseVideoFinished = false;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)// 调整本地SurfaceView窗口大小
            adjustLocalView(Configuration.ORIENTATION_LANDSCAPE);
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustLocalView(Configuration.ORIENTATION_PORTRAIT);
        }
        // Runs setCameraDisplayOrientation one second later on the handler thread instead of now.
        if (handler != null)
            handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);

        // With a headset plugged in the speaker goes off and the audio mode becomes
        // in-communication; otherwise the speaker goes on with the normal mode.
        if (SpeakerUtil.isHeadsetOn(getBaseContext())) {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
            CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        } else {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
            CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
        }

        // Only a CallStatus value of 4 keeps the screen open; any other value marks
        // b_active_finish and finishes the Activity, returning before anything else runs.
        GalnefenConnEvtAdapter.getStatus();
        if (CallStatus.getStatus() != 4) {
            b_active_finish = true;
            finish();
            return;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback runs instead of recreating the Activity only for configuration changes the
        // manifest declares as handled.
        adjustLocalView(newConfig.orientation);
    }

    /**
     * Resizes the local view for an orientation: landscape uses localVideoWidth by
     * localVideoHeight, portrait swaps them, e.g. 250x188 becomes 188 wide by 250 high, and a
     * closed camera gives 1x1. It also records the portrait state, keeps the local surface above
     * other surfaces, reapplies the camera rotation and resizes the remote view. Does nothing when
     * localVideoSurfaceview is null. The cast needs a RelativeLayout parent; a failure is printed
     * and the remaining steps still run.
     */
    protected void adjustLocalView(int newConfig) {// 调整surfaceview的大小
        if (localVideoSurfaceview == null) {
            ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
            return;
        }
        if (newConfig == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.d("landscape");

            // 横向
            setPortrait(false);
            try {
                RelativeLayout.LayoutParams mSubLayoutParams = (RelativeLayout.LayoutParams) localVideoSurfaceview
                        .getLayoutParams();
                if(isCameraOpen){
                    mSubLayoutParams.height = (localVideoHeight);
                    mSubLayoutParams.width = (localVideoWidth);
                }else{
                    mSubLayoutParams.height = 1;
                    mSubLayoutParams.width = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Puts the local surface above the remote one so the small preview stays visible over
            // the full-screen video.
            localVideoSurfaceview.setZOrderOnTop(true);
            setCameraDisplayOrientation();

            adjustRomoteSurfaceSizeByOrientation();
        } else {
            LogUtil.d("portrait");
            // 竖向
            setPortrait(true);
            try {
                RelativeLayout.LayoutParams mSubLayoutParams = (RelativeLayout.LayoutParams) localVideoSurfaceview
                        .getLayoutParams();
                if(isCameraOpen){
                    mSubLayoutParams.height = (localVideoWidth);// 布局参数
                    mSubLayoutParams.width = (localVideoHeight);// 布局参数
                }else{
                    mSubLayoutParams.height = 1;// 布局参数
                    mSubLayoutParams.width = 1;// 布局参数
                }
                // In fixed mode the params built by setLocalFixMode replace the computed ones.
                if (isFixLocal) {
                    localVideoSurfaceview.setLayoutParams(localParams);
                } else {
                    localVideoSurfaceview.setLayoutParams(mSubLayoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            localVideoSurfaceview.setZOrderOnTop(true);
            setCameraDisplayOrientation();

            adjustRomoteSurfaceSizeByOrientation();
        }

    }

    /**
     * In fixed mode applies remoteParams as set by setRemoteFixMode. Otherwise fits the remote
     * video to the screen's short side with a 16:9 or 9:16 shape chosen by the remote rotation and
     * centres it with margins. Landscape example, 1920x1080: remote 0 gives 1920x1080 with zero
     * margins; remote 90 gives width 1080*9/16 = 607, left and right margins (1920-607)/2 = 656.
     * Portrait example, 1080x1920: remote 0 gives height 607 with top and bottom margins 656;
     * remote 90 gives height 1920 with zero margins.
     */
    public void adjustRomoteSurfaceSizeByOrientation() {
        LogUtil.d("---");
        if (isFixRemote) {
            if (remoteVideoSurfaceview != null)
                remoteVideoSurfaceview.setLayoutParams(remoteParams);
        } else {
            int ScreenWidth = CommonUtil.getScreenWidth(getBaseContext());
            int ScreenHeight = CommonUtil.getScreenHeight(getBaseContext());
            logD("adjustRomoteSurfaceSizeByOrientation()" + "ScreenWidth" + " "
                    + " " + "= " + ScreenWidth + " " + "ScreenHeight" + " " + "="
                    + ScreenHeight);

            // Any value other than 0 or 180, including -1 when no remote angle is known, takes the
            // tall-video branch.
            int remoteRearRotate = CallingData.getRemoterotate();
            if (ScreenWidth > ScreenHeight) {
                logD("adjustRomoteSurfaceSizeByOrientation-w>h"
                        + " " + "\u5c0f\u732b\u81EA\u5DF1\u6A2A\u5C4F");
                if (remoteRearRotate == 0 || remoteRearRotate == 180) {
                    logD("slk-w>h" + " "
                            + "\u81EA\u5DF1\u6A2A\u5C4F \u5BF9\u65B9\u6A2A\u5C4F ...");
                    remoteVideoHeight = ScreenHeight;
                    // Multiplying before dividing keeps integer precision; dividing first would
                    // give ScreenHeight/9*16 and lose up to 15 pixels.
                    remoteVideoWidth = ScreenHeight * 16 / 9;
                } else {
                    logD("adjustRomoteSurfaceSizeByOrientation-w>h"
                            + " "
                            + "\u5C0F\u732B\u81EA\u5DF1\u6A2A\u5C4F \u5BF9\u65B9\u7AD6\u5C4F... ");
                    remoteVideoHeight = ScreenHeight;
                    remoteVideoWidth = ScreenHeight * 9 / 16;
                }
                if (remoteVideoSurfaceview != null) {
                    RelativeLayout.LayoutParams mSubLayoutParams = (RelativeLayout.LayoutParams) remoteVideoSurfaceview
                            .getLayoutParams();
                    mSubLayoutParams.width = (remoteVideoWidth);
                    mSubLayoutParams.height = (remoteVideoHeight);
                    // When the video is wider than the screen these margins are negative, so the
                    // view extends equally past both edges; a narrower video gives positive
                    // margins and is centred.
                    mSubLayoutParams. leftMargin = -(remoteVideoWidth - ScreenWidth)/2;
                    mSubLayoutParams. rightMargin = -(remoteVideoWidth - ScreenWidth)/2;
                    mSubLayoutParams.topMargin = 0;
                    mSubLayoutParams.bottomMargin = 0;

                    remoteVideoSurfaceview.setLayoutParams(mSubLayoutParams);

                }
            } else {
                logD("adjustRomoteSurfaceSizeByOrientation-w<h"
                        + " "
                        + "\u5C0F\u732B\u81EA\u5DF1\u7AD6\u5C4F...");
                if (remoteRearRotate == 0 || remoteRearRotate == 180) {
                    logD("adjustRomoteSurfaceSizeByOrientation-w<h"
                            + " "
                            + "\u5BF9\u65B9\u6A2A\u5C4F(\u7AD6\u5C4F-\u6A2A\u5C4F) ");
                    remoteVideoWidth = ScreenWidth;
                    remoteVideoHeight = (ScreenWidth * 9 / 16);

                } else {
                    logD("adjustRomoteSurfaceSizeByOrientation-w<h"
                            + " "
                            + "\u5BF9\u65B9\u7AD6\u5C4F(\u7AD6\u5C4F-\u7AD6\u5C4F)");
                    remoteVideoWidth = ScreenWidth;
                    remoteVideoHeight = (ScreenWidth * 16 / 9);

                }
                if (remoteVideoSurfaceview != null) {
                    RelativeLayout.LayoutParams mSubLayoutParams = (RelativeLayout.LayoutParams) remoteVideoSurfaceview
                            .getLayoutParams();
                    mSubLayoutParams.width = (remoteVideoWidth);
                    mSubLayoutParams.height = (remoteVideoHeight);
                    // Same centring as the landscape case, applied vertically to the height.
                    mSubLayoutParams.topMargin = -(remoteVideoHeight - ScreenHeight) / 2;
                    mSubLayoutParams.bottomMargin = -(remoteVideoHeight - ScreenHeight) / 2;
                    mSubLayoutParams.leftMargin = 0;
                    mSubLayoutParams.rightMargin = 0;

                    remoteVideoSurfaceview.setLayoutParams(mSubLayoutParams);
                }
            }
        }
        if (remoteVideoSurfaceview != null)
            LogUtil.d("remoteVideoSurfaceview-w-h" + remoteVideoSurfaceview.getLayoutParams().height
                    +"---" + remoteVideoSurfaceview.getLayoutParams().width);
    }


    /**
     * Computes the preview rotation from the open camera's sensor orientation and the display
     * rotation, then applies it. Front camera: (orientation + degrees) % 360, then reversed to
     * undo the mirror; e.g. sensor 270 at display 90 gives 0, then (360 - 0) % 360 = 0. Back
     * camera: (orientation - degrees + 360) % 360; e.g. sensor 90 at display 0 gives 90. Returns
     * early when no camera is open.
     */
    @SuppressLint("NewApi")
    public void setCameraDisplayOrientation() {
        int cameraId = GalnefenConnEvtAdapter.instance().getCameraType();
        android.hardware.Camera camera = GalnefenConnEvtAdapter.instance().getCurOpenCamera();
        if (camera == null)
            return;
        int degrees = 0;

        android.hardware.Camera.CameraInfo info = new Camera.CameraInfo();
        // An out-of-range camera id falls back to camera 0 so getCameraInfo gets a valid index.
        if (cameraId < 0 || cameraId >= android.hardware.Camera.getNumberOfCameras()) {
            cameraId = 0;
        }
        Camera.getCameraInfo(cameraId, info);

        switch (getWindowManager().getDefaultDisplay().getRotation()) {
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
        logD("setCameraDisplayOrientation()" + "degrees" + " " + "= " + degrees);

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            // The front preview is mirrored, so the rotation is reversed to turn in the same
            // direction as the display.
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        logD("setCameraDisplayOrientation()" + "result" + " " + "= "
                + result);

        // On API levels below 14 the rotation is computed and logged but never applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int myResult = result;
            // With isBaiduTest set and the screen in portrait, the rotation is forced to 0 instead
            // of the computed value.
            if(isBaiduTest && isPortrait()){
                myResult = 0;
            }else{
                myResult = result;
            }
            camera.setDisplayOrientation(myResult);

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ManageLog.D("slk", "---");

        // Repeats the layout and the delayed camera rotation that onResume also performs, since
        // onStart and onResume follow onRestart.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)

            adjustLocalView(Configuration.ORIENTATION_LANDSCAPE);
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustLocalView(Configuration.ORIENTATION_PORTRAIT);
        }
        if (handler != null)
            handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ManageLog.D("slk", "---");

        // Undoes the registrations made in onCreate and on video init; mReceiver is set to null
        // after unregistering so a repeat call skips it.
        unregisterSensorListener();
        if (telephonyManager != null) {
            telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        unregisterReceiver();
    }

    /**
     * Takes no argument, so it does not clash with Context.unregisterReceiver(BroadcastReceiver),
     * which it calls for the headset receiver.
     */
    private void unregisterReceiver() {
        unregisterReceiver(headsetPlugReceiver);
    }

    /**
     * Registered with registerReceiver and no Handler, so onReceive runs on the main thread; each
     * action is checked with its own if, and getAction() is expected to be non-null.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("GALNEFEN_ROTATE")) {
                adjustRomoteSurfaceSizeByOrientation();
            }
            if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
                // In monitor mode (isMonitorX1) the local preview is not resized after a camera
                // opens.
                if (handler != null && !CallingData.isMonitorX1()){
                    ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 1000);
                }
            }
            // Camera rotation is reapplied at once, then the local size is recomputed two seconds
            // later.
            if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
                setCameraDisplayOrientation();
                if (handler != null && !CallingData.isMonitorX1())
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
            }
            // Order on video init: size the local view with first=true, queue a full local resize
            // after two seconds, size the remote view, queue the camera rotation after one second,
            // register the sensors unless in monitor mode, then resize for the current
            // orientation. Orientation tracking therefore starts only after video init.
            if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
                adjustSelfSurfaceSize(localVideoSurfaceview, true);
                if (handler != null && !CallingData.isMonitorX1())
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
                adjustRomoteSurfaceSizeByOrientation();

                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);

                }

                if (!CallingData.isMonitorX1()) {
                    // Proximity and light listeners are registered only when an accelerometer
                    // exists, all sharing proxiListener at the normal rate.
                    if (sensorManager != null && sensorAcceleromete != null) {
                        sensorManager.registerListener(proxiListener, sensorAcceleromete, SensorManager.SENSOR_DELAY_NORMAL);
                        if (sensorManager != null && mProximity != null) {
                            sensorManager.registerListener(proxiListener, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
                        }
                        if (sensorManager != null && mLight != null) {
                            sensorManager.registerListener(proxiListener, mLight, SensorManager.SENSOR_DELAY_NORMAL);
                        }
                    }
                }
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    adjustLocalView(Configuration.ORIENTATION_LANDSCAPE);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    adjustLocalView(Configuration.ORIENTATION_PORTRAIT);
                }
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
            }
        }
    };

    /**
     * Tags every message with the class name so subclasses log under the same tag.
     */
    protected void logD(String mes) {
        ManageLog.D("BaseVideoActivity", mes);
    }

    protected void logE(String mes) {
        ManageLog.E("BaseVideoActivity", mes);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Marks the screen as not in the foreground; cleared again by onResume.
        isBaseVideoFinished = true;

    }

    /**
     * Always stores the local rotation in the adapter and CallingData; only when a remote rotation
     * is known (0 or more) does it also rotate the screen and ask the adapter to rotate the remote
     * preview. With a remote value of -1 the angle is recorded but the screen keeps its
     * orientation.
     */
    private void onMySensorChanged(int rorate_degree) {
        GalnefenConnEvtAdapter.instance().setLocalRotate(rorate_degree);
        CallingData.setLocalrotate(rorate_degree);
        if (CallingData.getRemoterotate() >= 0) {
            setScreenOrientation(rorate_degree);
            ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + rorate_degree);
            GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(rorate_degree);

        }
    }

    /**
     * Maps 0 to landscape, 180 to reverse landscape, 90 to portrait and 270 to reverse portrait,
     * requesting a change only when it differs from the current request so repeated angles cause
     * no new request; any other value does nothing.
     */
    protected void setScreenOrientation(int degrees) {
        int mOrientation = getRequestedOrientation();
        if (degrees == 0 && mOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右"+" "+"degree："+degrees);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (degrees == 180 && mOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右"+" "+"degree："+degrees);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
        if (degrees == 90 && mOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下"+"degree：" + degrees);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (degrees == 270 && mOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下"+"degree："+degrees);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }
    }

    // 加速度传感器控制聚焦监听
    private SensorManager sensorManager;    // 声明一个传感器管理对象

    /**
     * Accelerometer: the axis with the largest absolute value picks the angle, X positive 0 and
     * negative 180, Y positive 90 and negative 270; e.g. (0.3, 9.7, 1.2) is Y-dominant and
     * positive, giving 90. A Z-dominant or exactly zero reading keeps the previous angle.
     * Proximity only logs, and light can request autofocus.
     */
    private SensorEventListener proxiListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float axisX = event.values[0];
                float axisY = event.values[1];
                float axisZ = event.values[2];
                switch (getMaxDimenFactor(axisX, axisY, axisZ)) {
                    case 0:
                        if (axisX > 0)
                            rorate_degree = 0;
                        if (axisX < 0)
                            rorate_degree=180;
                        break;
                    case 1:
                        if (axisY > 0)
                            rorate_degree = 90;
                        if (axisY < 0)
                            rorate_degree = 270;
                        break;
                    case 2:
                        break;
                    default:
                        break;
                }
                // 手机方向及是否自动聚焦判断
                float deltaX = Math.abs(mLastX - axisX);
                float deltaY = Math.abs(mLastY - axisY);
                float deltaZ = Math.abs(mLastZ - axisZ);
                // A change of more than 0.5 on X or Y, or more than 20 on Z, since the previous
                // sample clears the adapter's mAutoFocus flag; nothing happens when the flag is
                // already false.
                if((deltaX > 0.5 || deltaY > 0.5 || deltaZ > 20) && GalnefenConnEvtAdapter.instance().mAutoFocus){
                    ManageLog.D(TAG,"deltaX"+deltaX+"deltaY"+deltaY + "deltaZ"+deltaZ);
                    GalnefenConnEvtAdapter.instance().mAutoFocus = false;
                    ManageLog.D(TAG,"加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");
                }
                mLastX = axisX;
                mLastY = axisY;
                mLastZ = axisZ;

                // 每三次采样上报一次角度
                count++;
                // Samples in between still update rorate_degree and the last values; since
                // setMyDegree fires only on a change, listeners run only when the angle differs
                // from the last reported one.
                if (count % 3 != 0)
                    return;
                String tmp = rorate_degree + "";
                setMyDegree(tmp);

            } else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // sensorManager is nulled by unregisterSensorListener, so an event arriving after
                // that returns here.
                if (sensorManager == null) {
                    return;
                }
                if (mProximity == null) {
                    return;
                }
                float value = event.values[0];
                logD("Sensor.TYPE_PROXIMITY" + " " + "getMaximumRange:" + mProximity.getMaximumRange());

            } else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {//光传感器控制聚焦
                float currentVal = event.values[0];
                // A jump over 200 from the last triggering value sends MSG_DELAY_AUTOFOCUS at
                // once; lastVal moves only on a trigger, so slow drift adds up. E.g. from 50, a
                // reading of 180 differs by 130 and does not trigger, but 260 differs by 210 and
                // does.
                if (Math.abs(currentVal - lastVal) > 200) {
                    logD("光传感器控制聚焦"+"Sensor.TYPE_LIGHT lastVal value"+":"+lastVal+"  thisVal value"+":"+currentVal);
                    lastVal = currentVal;
                    handler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);
                }

            }

        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    //取最大方向因子
    public static int getMaxDimenFactor(float x, float y, float z) {
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {
            return 0;
        } else if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) {
            return 1;
        } else if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) {
            return 2;
        }
        return 2;// 默认z轴
    }

    /************电话相关****************************/
    TelephonyManager telephonyManager = null;
    // 创建一个侦听对象，监听电话通话状态的改变
    PhoneStateListener mTelephonyListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // incomingNumber是来电电话号
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("响铃:来电号码" + incomingNumber);
                    ManageLog.D(TAG, "响铃:来电号码" + incomingNumber);
                    break;
                // 通话状态
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("接听");
                    break;
                // 空闲状态
                case TelephonyManager.CALL_STATE_IDLE:
                    System.out.println("挂断");
                    break;
            }
        }
    };

    /**
     * Removes each registered sensor that exists, then nulls sensorManager so a second call does
     * nothing and later registration on video init is skipped.
     */
    private void unregisterSensorListener() {
        if (sensorManager != null) {
            if (sensorAcceleromete != null) {
                sensorManager.unregisterListener(proxiListener,
                        sensorAcceleromete);
            }
            if (mLight != null) {
                sensorManager.unregisterListener(proxiListener, mLight);
            }
            if (mProximity != null) {
                sensorManager.unregisterListener(proxiListener, mProximity);

            }
            sensorManager = null;
        }
    }

    /**
     * Static, so fixed mode set on one instance applies to every instance; the params they select
     * are per instance.
     */
    protected static boolean isFixRemote = false;
    protected static boolean isFixLocal = false;
    /**
     * Default fixed sizes, used until a setter builds new params.
     */
    RelativeLayout.LayoutParams remoteParams = new RelativeLayout.LayoutParams(160, 90);
    RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(90, 160);
    protected int leftMarginRemote;
    protected int upMarginRemote;
    protected int rightMarginRemote;
    protected int downMarginRemote;
    protected int widthRemote;
    protected int heightRemote;
    protected int ruleRemote;
    protected int leftMarginLocal;
    protected int upMarginLocal;
    protected int rightMarginLocal;
    protected int downMarginLocal;
    protected int widthLocal;
    protected int heightLocal;
    protected int ruleLocal;

    /**
     * Stores all values and, only when isFix is true, builds new params with the given
     * RelativeLayout rule and margins; with false the old remoteParams stay but are not used. The
     * change shows the next time adjustRomoteSurfaceSizeByOrientation runs.
     */
    public void setRemoteFixMode(boolean isFix, int rule, int width,
                                 int height, int leftMargin, int upMargin, int rightMargin, int downMargin) {
        isFixRemote = isFix;
        ruleRemote = rule;
        widthRemote = width;
        heightRemote = height;
        this.leftMarginRemote = leftMargin;
        this.upMarginRemote = upMargin;
        this.rightMarginRemote = rightMargin;
        this.downMarginRemote = downMargin;

        if (isFixRemote) {
            remoteParams = new RelativeLayout.LayoutParams(
                    widthRemote, heightRemote);
            remoteParams.addRule(ruleRemote);
            remoteParams.setMargins(leftMarginRemote, upMarginRemote,
                    rightMarginRemote, downMarginRemote);
        }
    }

    /**
     * Same as setRemoteFixMode for the local view; adjustLocalView uses localParams only in its
     * portrait branch.
     */
    public void setLocalFixMode(boolean isFix, int rule, int width,
                                int height, int leftMargin, int upMargin, int rightMargin, int downMargin) {
        isFixLocal = isFix;
        ruleLocal = rule;
        widthLocal = width;
        heightLocal = height;
        this.leftMarginLocal = leftMargin;
        this.upMarginLocal = upMargin;
        this.rightMarginLocal = rightMargin;
        this.downMarginLocal = downMargin;
        if (isFixLocal) {
            localParams = new RelativeLayout.LayoutParams(widthLocal,
                    heightLocal);
            localParams.addRule(ruleLocal);
            localParams.setMargins(leftMarginLocal, upMarginLocal,
                    rightMarginLocal, downMarginLocal);
        }
    }

    /**
     * Returns the adapter's result unchanged after logging it.
     */
    public int enableMute(boolean flag) {
        int ret = GalnefenConnEvtAdapter.instance().enableMute(flag);
        ManageLog.D(TAG, "EnableMute sync result=" + ret);
        return ret;
    }

    /**
     * Enabling the camera means unmuting video, so the flag is inverted; a true result from the
     * adapter maps to 0 and false to 1.
     */
    public int enableCamera(boolean flag) {
        boolean ret = GalnefenConnEvtAdapter.instance().setVideoMute(!flag);
        ManageLog.D(TAG, "setVideoMute=" + !flag + " sync result=" + ret);
        if (ret) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Always returns 0 whatever the adapter does.
     */
    public int switchCamera(int param) {
        GalnefenConnEvtAdapter.instance().switchCamera(param);
        ManageLog.D(TAG, "SwitchCamera sync result=" + 0);
        return 0;
    }

    /**
     * Hands both views to the adapter; the static localVideoSurfaceview and remoteVideoSurfaceview
     * used for sizing are separate fields.
     */
    public void initVideoSurface(SurfaceView localView, SurfaceView remoteView) {
        GalnefenConnEvtAdapter.instance().initVideoSurface(
                localView, remoteView);
    }

    /**
     * Ends the call through the adapter with reason code 0.
     */
    public void hangup() {
        final int reason = 0;
        GalnefenConnEvtAdapter.instance().hungupcall(reason);
    }

    public boolean isMute() {
        return GalnefenConnEvtAdapter.instance().isMute();
    }
}
