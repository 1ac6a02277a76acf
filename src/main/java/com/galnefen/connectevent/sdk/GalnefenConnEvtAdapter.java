package com.galnefen.connectevent.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.galnefen.connectevent.api.IAdvGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IGroupGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ITopicGalnefenConnCB_2_4;
import com.galnefen.connectevent.base.GalnefenConnStatus;
import com.galnefen.connectevent.base.CallStatus;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.CommonConstant;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.utils.BaseVideoActivity;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.DeviceDetectInfo;
import com.galnefen.connectevent.utils.FileService;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.NetWorkUtil;
import com.galnefen.connectevent.utils.PermissionUtil;
import com.galnefen.connectevent.utils.RootCmd;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveSDKLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.sql.Date;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenConnEvtAdapter {
    /**
     * EVENT_CONNECT, TIMER_WHOLE_OCCUPY and MSG_DELAY_AUTOFOCUS equal the literal message codes 0,
     * 1 and 2 that UIHandler switches on, and NET_CHANGE is the code of the self-reposting network
     * poll. Changing these values would break the match between the code that sends a message and
     * the handler's case labels.
     */
    public static final int EVENT_CONNECT = 0;
    public static final int MSG_DELAY_AUTOFOCUS = 2;
    public static final int NET_CHANGE = 3;
    public static final int TIMER_WHOLE_OCCUPY = 1;
    /**
     * Bit flags combined into videoStatus. INITED_VCORE is set once the remote surface is handed
     * to the video core, and STARTED_PREVIEW once camera preview runs. Each is a separate power of
     * two, so both can be held at once as the value 3.
     */
    private static final int INITED_VCORE = 1;
    private static final int STARTED_PREVIEW = 2;
    /**
     * Message code for the device-detection fallback. TIMER_ON_DETECT_DEVICE is its delay in
     * milliseconds: 60,000, or one minute.
     */
    private static final int FLAG_ON_DETECT_DEVICE = 110;
    private static final String TAG = "GalnefenConnEvtAdapter";
    private static final int TIMER_ON_DETECT_DEVICE = 60000;
    /**
     * Audio mode used when speaker mode is turned off. API 11 and later get 3, which is
     * AudioManager.MODE_IN_COMMUNICATION. Older releases lack that mode and get 2 instead.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = android.os.Build.VERSION.SDK_INT < 11 ? 2 : 3;
    /*保持后摄像头*/
    public static boolean keepBack = false;
    /**
     * Local and remote render views shared by startCameraPreview, startRemotePreview, setVideoMute
     * and the camera code. They stay null until a preview is started, and several paths check them
     * before changing visibility.
     */
    public static SurfaceView cameraPreview;
    public static SurfaceView remotePreview;
    /**
     * Application context set by SetAppContext. Broadcasts, receiver registration, permission
     * checks and network checks all dereference it, so it must be assigned before the first
     * instance is created.
     */
    public static Context context;
    public static int camera_format_16_9 = 1;
    /**
     * Set by the connect event (10008). It is true only when the negotiated media format is 32,
     * the same format that setCameraSizeByFormat maps to 1280×720.
     */
    public static boolean is720P = false;
    public static String enableRing = "true";
    public static Uri ringUri;
    public static ICommonGalnefenConnCB_V2_4 iGalnefenConnectEventCB;
    /**
     * Callback sinks registered through the Set*CB methods, one per event group. handleNotice
     * routes each event id to one of them, and some branches dereference them without a null
     * check. Register the matching callback before events of that group can arrive.
     */
    private static IRecordGalnefenConnCB_V2_4 iRecordCB;
    private static IAdvGalnefenConnCB_V2_4 iAdvCB;
    private static IGroupGalnefenConnCB_V2_4 iGroupCB;
    private static ITopicGalnefenConnCB_2_4 iTopicCB;
    private static ICommonGalnefenConnCB_V2_4 iCommonCB;
    /**
     * Filled by getProperty from the MediaUrl entry of the bundled ini asset. A built-in default
     * is used when the asset or the key is missing.
     */
    public static String getMediaUrl = "";
    public static String getBackMediaUrl = "http://media-backup.example";
    /**
     * runDi reads this flag before each outgoing video makecall. Incoming video calls (events
     * 10010 and 10044) force it back to true.
     */
    public static boolean openDi = true;// 全局变量,控制滴声检测需求
    /**
     * The eight capability limits below are written only by getDeviceMyAbility. That method clamps
     * the values from getDefaultAbility according to the device tier and then serializes these
     * fields back to JSON.
     */
    private static int camera_size; // Camera支持的最大分辨率
    private static int dev_enc_size_max; //设备的设备编码的最大分辨率
    private static int dev_enc_fr_max; //设备设备编码的最大帧率
    private static int dev_enc_bitrate_max; //设备设备编码的最大码率
    private static int screen_size; //屏幕可支持渲染的分辨率
    private static int dev_dec_size_max; // 设备的设备解码的最大分辨率
    private static int dev_dec_fr_max; // 设备支解码的最大帧率
    private static int dev_dec_bitrate_max; //设备支解码的最大码率
    private static long count = 0;
    /**
     * Cached device identifier, empty until the init event (10001) stores the value from
     * GetDeviceId. After that, GetDeviceId returns it without asking the telephony service again.
     */
    static String deviceId = "";
    private static SensorManager sensorManager;
    private static Sensor sensorAcceleromete;
    private static int pre_rorate_degree;
    private static int rorate_degree = -1;
    /**
     * Runs the same processNetChange check as the three-second NET_CHANGE poll whenever a
     * connectivity broadcast arrives, passing the current 4G/Wi-Fi switch state. bindBroadcast
     * registers it and unregister removes it.
     */
    private static BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                getService().processNetChange(getService().isState_network());
            } else if (intent.getAction().equals("SLK_DELAY_AUTOFOCUS")) {
            }
        }
    };
    String packgeName;
    private int set_fps = 20;
    private int vwidth = 640;
    private int vheight = 480;
    private int vRemotewidth = 640;
    private int vRemoteheight = 352;
    /**
     * Native call handle taken from event 10034, -1 until then. startCameraPreview and
     * startCamera_ copy it into the native camera context, so captured frames are pushed under the
     * current call's handle.
     */
    private long curCallHandle = -1;
    private int remoteVideoHeight = 0;
    private int remoteVideoWidth = 0;
    /**
     * Changed only by set4Gwifi. processNetChange compares it with the requested state to detect
     * that the switch is being toggled.
     */
    private boolean state_network = false; // Wifi开关状态，true为开启，false为关闭
    public boolean mAutoFocus = true;
    int resultFocus = -2;
    /**
     * Next auto-assigned sequence number for getIMHistoryMsg when the caller passes 0. It starts
     * at 1 and increases by one each time it is used.
     */
    private int im_h_seq_no = 1;
    /**
     * -1 is stored when no camera could be opened. switchCamera treats that as nothing to switch.
     */
    private int cameraType = 1;// 0: BACK 1: FRONT
    private Camera camera = null;
    /**
     * Three-state warm-up marker for pushFrame. 0 means no frame has been seen since preview
     * started, a real timestamp means the warm-up is running, and the sentinel 1 means frames may
     * be pushed.
     */
    private long firstFrameTime = 0;
    /**
     * Held as bit flags built from INITED_VCORE and STARTED_PREVIEW. It is changed only through
     * the synchronized addViewStatus and remViewStatus.
     */
    private int videoStatus = 0; //视频状态，0全关闭，1打开了解码器，2打开了编码器
    /**
     * 0 means no handle. isNativeContext4CameraAvailable tests for a non-zero value, and the
     * disconnect event uses that test to decide whether to stop the app's camera preview.
     */
    private long nativeCameraContext = 0;   //编码器句柄
    /**
     * Addresses and the mobile interface name found by the most recent getLocalIpAddress scan.
     * Init, processNetChange and set4Gwifi read them right after a scan, so they reflect only that
     * latest pass.
     */
    private String ip_4g = "";
    private String name_4g = "";
    private String ip_wifi = "";
    /**
     * Reset to false on disconnect (10009). While it is true, pushFrame drops frames and
     * startCamera_ hides the local view.
     */
    private static boolean isVideoMute = false;//本地视频是否关闭
    /**
     * Baseline set by Init and updated after each reported change. processNetChange does nothing
     * while it is empty and reports only when the new address or type differs from these values.
     */
    private static String lastLocalIp;
    private static int lastNetType;
    /**
     * setDelayed only raises this flag. makecall applies it to the native layer at the next
     * outgoing call.
     */
    private static boolean isDelayed = false;//播放延时是否打开  true为打开
    private static boolean isDetectBWs = false;
    /**
     * Set by the detect-device request. When it is true, the forced bandwidth event (10053) also
     * produces the OnDetectDevice report.
     */
    private static boolean isForceDetect = false;
    /**
     * Camera methods looked up once by reflection in startCameraPreview and kept in static fields.
     * null means the buffered-callback API was not found, and startCamera_ then falls back to a
     * plain preview callback.
     */
    private static Method addCallbackBuffer;
    private static Method setPreviewCallbackWithBuffer;
    /**
     * Three preview buffers, each sized for one NV21 frame, queued to the camera so capture can
     * fill one while another is being processed. They are dropped when the camera stops.
     */
    private static byte[] camera_buf_1;
    private static byte[] camera_buf_2;
    private static byte[] camera_buf_3;
    /**
     * Single lazily created instance, shared by instance() and getService().
     */
    private static GalnefenConnEvtAdapter sharedInstance;
    /**
     * Main-looper handler for every native event, timer and network poll. sendNotify replaces it
     * with a new one if a post fails.
     */
    private static Handler eventHandler = new UIHandler();
    private static int localVideoHeight = 1;
    private static int localVideoWidth = 1;
    /**
     * Accepts directory entries named cpu followed only by digits, so cpu0 and cpu12 are counted
     * while cpufreq and cpuidle are not. A bare cpu entry also passes, because the digit loop
     * never runs for it.
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Private, so the class is reached only through instance() or getService(). bindBroadcast uses
     * the static context here, so SetAppContext must already have run.
     */
    private GalnefenConnEvtAdapter() {
        bindBroadcast();
    }

    /**
     * Read by startCamera_: while true, it opens camera id 0 instead of the requested facing and
     * reports facing 0 to the native layer. The disconnect event clears it.
     */
    public static void keepCameraBack(boolean keepBack) {
        GalnefenConnEvtAdapter.keepBack = keepBack;
    }

    public static boolean getBackCameraKeeper() {
        return keepBack;
    }

    /**
     * Replaces any earlier common callback rather than adding a listener. Most events routed by
     * handleNotice go to this one.
     */
    public static void SetCommonCB(ICommonGalnefenConnCB_V2_4 iCommonCB) {
        GalnefenConnEvtAdapter.iCommonCB = iCommonCB;
    }

    public static void SetRecordCB(IRecordGalnefenConnCB_V2_4 iRecordCB) {
        GalnefenConnEvtAdapter.iRecordCB = iRecordCB;
    }

    public static void SetAdvCB(IAdvGalnefenConnCB_V2_4 iAdvCB) {
        GalnefenConnEvtAdapter.iAdvCB = iAdvCB;
    }

    public static void SetGroupCB(IGroupGalnefenConnCB_V2_4 iGroupCB) {
        GalnefenConnEvtAdapter.iGroupCB = iGroupCB;
    }

    public static void SetTopicCB(ITopicGalnefenConnCB_2_4 iTopicCB) {
        GalnefenConnEvtAdapter.iTopicCB = iTopicCB;
    }

    /**
     * Also sets the log root to the application's package name, so logging paths depend on this
     * call having run.
     */
    public static void SetAppContext(Context context) {
        GalnefenConnEvtAdapter.context = context;
        CommonConstant.LOG_ROOT = context.getApplicationContext().getPackageName();
        ManageLog.D(TAG, "CommonConstant.LOG_ROOT=" + CommonConstant.LOG_ROOT);
    }

    // 通话前根据耳机插入状态开关增益
    private void callBefore() {
        // Runs before an outgoing makecall and when an incoming call (10010) is reported, so the
        // native layer receives the gain setting before media starts.
        if (SpeakerUtil.isHeadsetOn(context)) {
            ManageLog.I(TAG, "通话前检测到有耳机插入,关闭增益");
            setExtIntProperty(105, 0);
        } else {
            ManageLog.I(TAG, "通话前未检测到有耳机插入，打开增益");
            setExtIntProperty(105, 1);
        }
    }

    /**
     * Each call builds and releases a short-lived recorder and player. Audio counts as available
     * only when both reach the initialized state.
     */
    public static boolean isAudioAvailable() {
        if (getLuYinExeption() || getFangYinExeption()) {
            return false;
        }
        return true;
    }

    // 根据系统版本设置渲染方式
    public static void setRenderLib() {
        // Takes the major number from the release string. For example, "8.1.0" gives 8 and sends
        // value 3 for property 85, while "5.1" gives 5 and sends 2. The int is widened to compare
        // with 6.0, so any major version of 6 or higher takes the first branch.
        int version = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
        if (version >= 6.0) {
            ManageLog.D(TAG, "setRenderLib>=6.0");
            GalnefenConnEvtJni.SetExtIntProperty(85, 3);
        } else {
            ManageLog.D(TAG, "setRenderLib<6.0   >4.0");
            GalnefenConnEvtJni.SetExtIntProperty(85, 2);
        }
    }

    // 获取手机CPU的最大工作频率
    public static float getMaxCpuFreq() {
        // Runs cat on cpu0's cpuinfo_max_freq, which the kernel reports in kHz, and reads the
        // output in 24-byte chunks. Dividing by 1,000,000 gives GHz: "1800000" becomes 1.8. The
        // 1.1 default stays when the text is empty or cannot be parsed.
        String result = "";
        float max_result = 1.1f;
        ProcessBuilder cmd;
        InputStream in = null;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "1.1";
        }
        LogUtil.d("getMaxCpuFreq1=" + result);
        try {
            if (!"".equalsIgnoreCase(result)) {
                max_result = Float.parseFloat(result) / 1000 / 1000;
            }
        } catch (Exception e) {
        }
        LogUtil.d("getMaxCpuFreq2=" + max_result);
        return max_result;
    }

    //返回本机的视频能力
    public static String getDeviceMyAbility() {
        String videoAbility = "";
        int CpuCores = getNumberOfCPUCores();
        float mHz = getMaxCpuFreq();

        // This first tier wins even on a fast CPU. If NetWorkUtil reports a network too weak for
        // video, the API level is below 14, or internal storage is under 768 MB, every limit is
        // reported as 0.
        if (!NetWorkUtil.isGoodNetSupportVideo(context) || android.os.Build.VERSION.SDK_INT < 14 || getTotalInternalMemorySizeByM() < 768) {
            try {
                JSONObject videoAbilityObj0 = new JSONObject(getDefaultAbility());
                camera_size = 0;
                dev_enc_size_max = 0;
                dev_enc_fr_max = 0;
                dev_enc_bitrate_max = 0;
                screen_size = 0;
                dev_dec_size_max = 0;
                dev_dec_fr_max = 0;
                dev_dec_bitrate_max = 0;
            } catch (JSONException e) {
                LogUtil.d("JSONException=" + e.toString());
                e.printStackTrace();
            }
        } else if (CpuCores >= 4) {
            try {
                JSONObject videoAbilityObj = new JSONObject(getDefaultAbility());
                camera_size = videoAbilityObj.getInt("camera_size") < 16 ? videoAbilityObj.getInt("camera_size") : 16;
                dev_enc_size_max = videoAbilityObj.getInt("dev_enc_size_max") < 16 ? videoAbilityObj.getInt("dev_enc_size_max") : 16;
                dev_enc_fr_max = videoAbilityObj.getInt("dev_enc_fr_max") < 15 ? videoAbilityObj.getInt("dev_enc_fr_max") : 15;
                dev_enc_bitrate_max = videoAbilityObj.getInt("dev_enc_bitrate_max") < 1024 ? videoAbilityObj.getInt("dev_enc_bitrate_max") : 1024;
                screen_size = videoAbilityObj.getInt("screen_size") < 16 ? videoAbilityObj.getInt("screen_size") : 16;
                dev_dec_size_max = videoAbilityObj.getInt("dev_dec_size_max") < 16 ? videoAbilityObj.getInt("dev_dec_size_max") : 16;
                dev_dec_fr_max = videoAbilityObj.getInt("dev_dec_fr_max") < 15 ? videoAbilityObj.getInt("dev_dec_fr_max") : 15;
                dev_dec_bitrate_max = videoAbilityObj.getInt("dev_dec_bitrate_max") < 1024 ? videoAbilityObj.getInt("dev_dec_bitrate_max") : 1024;
            } catch (JSONException e) {
                LogUtil.d("JSONException=" + e.toString());
                e.printStackTrace();
            }
        } else if (CpuCores >= 2 && mHz >= 1) {
            try {
                JSONObject videoAbilityObj2 = new JSONObject(getDefaultAbility());
                camera_size = videoAbilityObj2.getInt("camera_size") < 4 ? videoAbilityObj2.getInt("camera_size") : 4;
                dev_enc_size_max = videoAbilityObj2.getInt("dev_enc_size_max") < 4 ? videoAbilityObj2.getInt("dev_enc_size_max") : 4;
                dev_enc_fr_max = videoAbilityObj2.getInt("dev_enc_fr_max") < 10 ? videoAbilityObj2.getInt("dev_enc_fr_max") : 10;
                dev_enc_bitrate_max = videoAbilityObj2.getInt("dev_enc_bitrate_max") < 400 ? videoAbilityObj2.getInt("dev_enc_bitrate_max") : 400;
                screen_size = videoAbilityObj2.getInt("screen_size") < 16 ? videoAbilityObj2.getInt("screen_size") : 16;
                dev_dec_size_max = videoAbilityObj2.getInt("dev_dec_size_max") < 16 ? videoAbilityObj2.getInt("dev_dec_size_max") : 16;
                dev_dec_fr_max = videoAbilityObj2.getInt("dev_dec_fr_max") < 15 ? videoAbilityObj2.getInt("dev_dec_fr_max") : 15;
                dev_dec_bitrate_max = videoAbilityObj2.getInt("dev_dec_bitrate_max") < 1024 ? videoAbilityObj2.getInt("dev_dec_bitrate_max") : 1024;
            } catch (JSONException e) {
                LogUtil.d("JSONException=" + e.toString());
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject audioVideoAblity = new JSONObject(getDefaultAbility());
                camera_size = audioVideoAblity.getInt("camera_size") < 4 ? audioVideoAblity.getInt("camera_size") : 4;
                dev_enc_size_max = audioVideoAblity.getInt("dev_enc_size_max") < 4 ? audioVideoAblity.getInt("dev_enc_size_max") : 4;
                dev_enc_fr_max = audioVideoAblity.getInt("dev_enc_fr_max") < 10 ? audioVideoAblity.getInt("dev_enc_fr_max") : 10;
                dev_enc_bitrate_max = audioVideoAblity.getInt("dev_enc_bitrate_max") < 400 ? audioVideoAblity.getInt("dev_enc_bitrate_max") : 400;
                screen_size = audioVideoAblity.getInt("screen_size") < 4 ? audioVideoAblity.getInt("screen_size") : 4;
                dev_dec_size_max = audioVideoAblity.getInt("dev_dec_size_max") < 4 ? audioVideoAblity.getInt("dev_dec_size_max") : 4;
                dev_dec_fr_max = audioVideoAblity.getInt("dev_dec_fr_max") < 10 ? audioVideoAblity.getInt("dev_dec_fr_max") : 10;
                dev_dec_bitrate_max = audioVideoAblity.getInt("dev_dec_bitrate_max") < 400 ? audioVideoAblity.getInt("dev_dec_bitrate_max") : 400;
            } catch (JSONException e) {
                LogUtil.d("JSONException=" + e.toString());
                e.printStackTrace();
            }
        }

        // Serializes the static fields, so the report reflects whichever tier ran last. A
        // JSONException leaves the result as an empty string.
        try {
            videoAbility = new JSONObject()
                    .put("camera_size", camera_size)
                    .put("dev_enc_size_max", dev_enc_size_max)
                    .put("dev_enc_fr_max", dev_enc_fr_max)
                    .put("dev_enc_bitrate_max", dev_enc_bitrate_max)
                    .put("screen_size", screen_size)
                    .put("dev_dec_size_max", dev_dec_size_max)
                    .put("dev_dec_fr_max", dev_dec_fr_max)
                    .put("dev_dec_bitrate_max", dev_dec_bitrate_max)
                    .toString();
        } catch (JSONException e) {
            LogUtil.d("JSONException=" + e.toString());
            e.printStackTrace();
        }
        LogUtil.d("videoAbility=" + videoAbility);
        return videoAbility;
    }

    public static int getNumberOfCPUCores() {
        // API 10 and below report a single core without probing. Otherwise the result is the
        // number of cpuN entries in sysfs, so cpu0 through cpu7 give 8. A SecurityException, or a
        // null listing that surfaces as NullPointerException, yields 0, which getDeviceMyAbility
        // places in the lowest tier.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        int cores;
        try {
            cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
        } catch (SecurityException e) {
            cores = 0;
        } catch (NullPointerException e) {
            cores = 0;
        }
        return cores;
    }

    /*获取内部存储总大小，单位G*/
    @SuppressWarnings("deprecation")
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // The data partition's size is block size times block count, reduced by integer division.
        // For example, 4096-byte blocks × 7,864,320 blocks = 32,212,254,720 bytes, which gives 30
        // here and 30,720 from the megabyte variant below. Fractions are truncated.
        long GBytes = (blockSize * totalBlocks) / 1024 / 1024 / 1024;
        LogUtil.d("result" + GBytes);
        return GBytes;
    }

    @SuppressWarnings("deprecation")
    public static long getTotalInternalMemorySizeByM() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Same computation, stopping at megabytes. getDeviceMyAbility compares the result with 768
        // to choose the zero-capability tier.
        long MBytes = (blockSize * totalBlocks) / 1024 / 1024;
        LogUtil.d("result" + MBytes);
        return MBytes;
    }

    // 获取手机CPU的现有工作频率
    @SuppressWarnings("deprecation")
    public static int getCurCpuFreq() {
        String result = "N/A";
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader(
                    "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            br = new BufferedReader(fr);
            String text = br.readLine();
            result = text.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        int Fre = 0;
        try {
            // scaling_cur_freq is in kHz, so two integer divisions by 1000 give whole GHz,
            // truncated: 1,400,000 becomes 1 and 800,000 becomes 0. If the file could not be read,
            // the placeholder "N/A" fails to parse and 0 is returned.
            Fre = Integer.parseInt(result) / 1000 / 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtil.d("result" + Fre);
        return Fre;
    }

    private static void log(String message) {
        Log.d(TAG, message);

    }

    /**
     * Both accessors lazily create and return the same shared instance. The first creation
     * registers the network receiver and starts the network poll, so it needs the static context
     * to be set already.
     */
    public static GalnefenConnEvtAdapter instance() {
        if (sharedInstance == null) {
            sharedInstance = new GalnefenConnEvtAdapter();
        }
        return sharedInstance;
    }

    public static GalnefenConnEvtAdapter getService() {
        if (sharedInstance == null) {
            sharedInstance = new GalnefenConnEvtAdapter();
        }
        return sharedInstance;
    }

    public static String getLastLocalIp() {
        return lastLocalIp;
    }

    /**
     * These setters pass a numeric property id and a value unchanged to the native layer through
     * setExtIntProperty.
     */
    public void setLocalRotate(int rotate) {
        Log.e("slk", "-----rotate=" + rotate);
        setExtIntProperty(53, rotate);
    }

    public void setRemotePreviewUIRotate(int value) {
        setExtIntProperty(54, value);
    }

    public void setSoftRenderColorFormat(int format) {
        setExtIntProperty(63, format);
    }

    public void setRemotePreviewAdjustRotate() {
        setExtIntProperty(56, 90);
    }

    public void enableUseBackCammera(boolean is) {
        setExtIntProperty(57, is ? 1 : 0);
    }

    /**
     * Posts message code 2 to the main handler 3,500 ms later, where UIHandler calls autoFocus on
     * the currently open camera. The return value is always 0 and says nothing about whether focus
     * succeeded.
     */
    public int onClickFocus() {
        eventHandler.sendEmptyMessageDelayed(2, 3500);
        return 0;
    }

    // 测速
    public String DoIperfDetect(int timeout, int nettype, int lineType) {
        return GalnefenConnEvtJni.GalnefenDoIperfDetect(timeout, nettype, lineType);
    }

    public void setAutoFocus(Camera mCamera) {
        if (mCamera == null) {
            Log.d("TAG", "camera对象未获取到");
            return;
        }
        android.hardware.Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            Log.d(TAG, "slk---camera参数未获取到");
            return;
        }
        // Prefers continuous video focus, falls back to single auto focus, and leaves the
        // parameters untouched when neither mode is listed. A missing camera, parameter set or
        // mode list ends the method early.
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes == null) {
            Log.d(TAG, "slk---支持的聚集模式未找到");
            return;
        }
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            Log.d(TAG, "slk---设置连续自动对焦");
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            mCamera.setParameters(parameters);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            Log.d(TAG, "slk---设置自动对焦");
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            mCamera.setParameters(parameters);
        }
    }

    private static void handleNotice(int eventid, String data) {
        // Every event is first rebroadcast inside the app's package as action "global_" plus the
        // id (10008 becomes global_10008), with the raw JSON as the extra. Routing to a callback
        // happens only afterwards, so receivers see each event even when a branch returns early.
        String action = "global_" + eventid;
        sendBroadcase(action, data);
        switch (eventid) {
            case 10001://初始化类型
                // On a successful init (reason 0), the rotation and color-format properties are
                // reset to 0. If the native layer has no unique id yet, one is taken from
                // GetDeviceId and stored both in the static cache and natively, before OnInit is
                // delivered.
                int reason = StringUtils.getIntValue("reason", data);
                if (reason == 0) {
                    ManageLog.E(TAG, "VERSION=Event4.0.0.1a");
                    getService().setLocalRotate(0);
                    getService().setRemotePreviewUIRotate(0);
                    getService().setSoftRenderColorFormat(0);
                    ManageLog.E(TAG, "setLocalRotate--setRemotePreviewUIRotate");
                    ManageLog.D(TAG, "deviceId = " + deviceId);
                    if (GalnefenConnEvtJni.GalnefenGetUniqueId() == null || GalnefenConnEvtJni.GalnefenGetUniqueId().trim().equals("")) {
                        deviceId = instance().GetDeviceId();
                        GalnefenConnEvtJni.GalnefenSetUniqueId(deviceId);
                        ManageLog.D(TAG, "deviceId=" + deviceId);
                    }
                }
                iCommonCB.OnInit(StringUtils.getIntValue("reason", data));
                break;
            case 10002:

                iCommonCB.OnUninit(StringUtils.getIntValue("reason", data));
                break;
            case 10003:

                iCommonCB.OnRegister(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("szNubeNum", data));
                break;
            case 10004:
                Log.e(TAG, "GALNEFEN_ANDROID_ON_UNREGISTER------");
                // The unregister, login and forced-bandwidth events all cancel the pending
                // detect-device fallback, so UIHandler does not send its default report later.
                eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
                iCommonCB.OnUnregister(StringUtils.getIntValue("reason", data));
                break;
            case 10005:
                eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
                iCommonCB.OnLogin(StringUtils.getIntValue("reason", data));
                LogUtil.d("---getAbsolutePath" + context.getApplicationContext().getFilesDir().getAbsolutePath());
                // After a successful login, the render library folder is derived from the app's
                // files directory. setRenderLib runs whatever the reason code.
                if (StringUtils.getIntValue("reason", data) == 0) {
                    GalnefenConnEvtAdapter.SetRKlibPath(context.getApplicationContext().getFilesDir().getAbsolutePath());
                }
                setRenderLib();
                break;
            case 10006:

                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnLogout(StringUtils.getIntValue("reason", data));
                int GetReason4Logout = StringUtils.getIntValue("reason", data);


                break;
            case 10007:

                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnRing(StringUtils.getStringValue("sid", data));
                break;
            case 10008:
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_CONNECT stopRing before");
                stopRing();
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_CONNECT stopRing end");
                // Ringing stops before the format is read. Format 32 marks the call as 720p and
                // every other value clears the flag. setCameraSizeByFormat then resizes capture
                // and remote dimensions before OnConnect is delivered.
                int videoFormat = StringUtils.getIntValue("mediaFormat", data);
                if (videoFormat == 0) {
                    is720P = false;
                } else if (videoFormat == 32) {
                    is720P = true;
                } else {
                    is720P = false;
                }
                Log.d("slk", "onConnect videoFormat=" + videoFormat);
                getService().setCameraSizeByFormat(videoFormat);
                if (iCommonCB == null) {
                    return;
                }

                iCommonCB.OnConnect(videoFormat, StringUtils.getStringValue("sid", data));
                break;
            case 10009:
                String disconnectStatus = data;
                // Disconnect resets per-call state (video mute and the back-camera lock) and stops
                // ringing first, so these resets happen even when no callback is registered.
                isVideoMute = false;
                keepBack = false;
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_DISCONNECT stopRing before");
                stopRing();
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_DISCONNECT stopRing end");
                if (iCommonCB == null) {
                    return;
                }
                sendBroadcase("GALNEFEN_EVENT_SDK_ON_DISCONNECT", disconnectStatus);

                iCommonCB.OnDisconnect(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("sid", data), StringUtils.getStringValue("jsonData", data));
                // If preview was started but the native camera handle is already gone, the app is
                // also asked to stop its camera preview.
                if (getService().isViewStatus(STARTED_PREVIEW) && !getService().isNativeContext4CameraAvailable()) {
                    if (iCommonCB == null) {
                        return;
                    }

                    iCommonCB.OnStopCameraPreview();
                }

                // The stress-disconnect broadcast is skipped when CommonUtil.isFastDoubleClick
                // reports a repeat.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                sendBroadcase("SLK_4_STRESS_DISCONNECT", null);
                break;
            case 10010:

                String newCallData = data;

                String caller = StringUtils.getStringValue("szCallerNum", newCallData);
                String accessNum = StringUtils.getStringValue("szCallerNickname", newCallData);
                String sessionId = StringUtils.getStringValue("sid", newCallData);
                int callType = StringUtils.getIntValue("callType", newCallData);
                String extendSignalInfo = StringUtils.getStringValue("szExtendSignalInfo", newCallData);
                // Video calls (type 2) turn the beep-detection flag back on for runDi. callBefore
                // then sets the gain property before OnNewcall is delivered.
                if (callType == 2) {
                    openDi = true;//视频入呼叫 滴声开
                }
                if (iCommonCB == null) {
                    return;
                }
                getService().callBefore();
                iCommonCB.OnNewcall(caller, accessNum, sessionId, callType, extendSignalInfo);
                break;
            case 10014:

                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnMakeCallQueuePos(StringUtils.getStringValue("accessNum", data), StringUtils.getIntValue("pos", data));
                break;
            case 10015:

                String cuccpyingPos = data;
                iCommonCB.OnOccupyingAgentQueuePos(StringUtils.getStringValue("accessNum", data), StringUtils.getIntValue("pos", data));
                break;
            case 10016:

                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnOccupyingAgent(StringUtils.getStringValue("seqId", data), StringUtils.getIntValue("reason", data), StringUtils.getStringValue("nubeNum", data));
                break;

            case 10017:

                if (iCommonCB == null) {
                    return;
                }
                // A blank sendTime is replaced by the current time in milliseconds before it is
                // parsed as a long.
                iCommonCB.OnIM_SendMessage(StringUtils.getStringValue("msgId", data), StringUtils.getIntValue("result", data), Long.parseLong((StringUtils.getStringValue("sendTime", data).trim()).equals("") || (StringUtils.getStringValue("sendTime", data) == null) ? System.currentTimeMillis() + "" : StringUtils.getStringValue("sendTime", data)));
                break;

            case 10018:
                String newMsgData = data;
                // The message body is a nested JSON string under context. text, thumbUrl and
                // durationSec are read from it, null text fields become empty strings, and a blank
                // serverTime falls back to the current time.
                String msgContext = StringUtils.getStringValue("context", newMsgData) == null ? "" : StringUtils.getStringValue("context", newMsgData);
                String text = StringUtils.getStringValue("text", msgContext) == null ? "" : StringUtils.getStringValue("text", msgContext);
                String mediaurl = StringUtils.getStringValue("thumbUrl", msgContext) == null ? "" : StringUtils.getStringValue("thumbUrl", msgContext);
                int durationSec = StringUtils.getIntValue("durationSec", msgContext);
                iCommonCB.OnIM_NewMsgArrive(StringUtils.getStringValue("msgType", newMsgData), StringUtils.getStringValue("title", newMsgData), StringUtils.getStringValue("sender", newMsgData), StringUtils.getStringValue("msgId", newMsgData), text, mediaurl, StringUtils.getStringValue("nickName", newMsgData), StringUtils.getStringValue("sendTime", newMsgData), durationSec, Long.parseLong((StringUtils.getStringValue("serverTime", newMsgData).trim()).equals("") || (StringUtils.getStringValue("serverTime", newMsgData) == null) ? System.currentTimeMillis() + "" : StringUtils.getStringValue("serverTime", newMsgData)), StringUtils.getStringValue("ArrivedTime", newMsgData), StringUtils.getStringValue("appExtendInfo", newMsgData));
                break;
            case 10019:
                String uploadData = data;
                iCommonCB.OnIM_Upload(StringUtils.getStringValue("seqId", uploadData), StringUtils.getStringValue("urlJson", uploadData));
                break;
            case 10020:
                iRecordCB.OnTakePicture(StringUtils.getIntValue("reason", data), StringUtils.getIntValue("seqNum", data), StringUtils.getStringValue("picPath", data));

                break;
            case 10021:

                iRecordCB.OnRecord(StringUtils.getIntValue("reason", data), StringUtils.getIntValue("type", data), StringUtils.getStringValue("recPath", data));

                break;
            case 10022:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnSendOnlineNotify(StringUtils.getIntValue("reason", data), StringUtils.getIntValue("seqNum", data));
                break;
            case 10023:
                String newOnlineNotifyData = data;
                iCommonCB.OnNewOnlineNotify(StringUtils.getStringValue("sender", data), StringUtils.getStringValue("notifyInfo", data));
                break;
            case 10024:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnRemoteCameraEnabled(StringUtils.getIntValue("bEnabled", data) == 0 ? false : true);
                break;
            case 10025:

                // The callHandler string is parsed as a long and stored as the native camera
                // context before OnStartCameraPreview, so frames pushed after the app starts
                // preview use that handle. A non-numeric value throws NumberFormatException.
                Long callHandle = Long.parseLong(StringUtils.getStringValue("callHandler", data));
                int videoFormat1 = StringUtils.getIntValue("videoFormat", data);
                getService().setNativeContext4Camera(callHandle);

                if (iCommonCB == null) {
                    return;
                }

                iCommonCB.OnStartCameraPreview(videoFormat1);
                break;
            case 10026:
                // Sets the stored handle to 0 and then releases the camera. A new handle arrives
                // with the next start-preview event.
                getService().setNativeContext4Camera(0);
                getService().stopCamera_();
                break;
            case 10027:
                int videoFormat2 = StringUtils.getIntValue("videoFormat", data);
                // The camera is resized for the new format first, so tryRestartCamera reopens it
                // at the new preview size. Status 0 instead leaves the camera closed and marks
                // video as muted.
                getService().setCameraSizeByFormat(videoFormat2);
                ManageLog.D(TAG, "tryRestartCamera() begin----");
                getService().tryRestartCamera(videoFormat2);   //重新回调打开，关闭摄像头操作;
                ManageLog.D(TAG, "tryRestartCamera() end------");
                break;
            case 10028:

                if (iCommonCB == null) {
                    return;
                }

                // Here a blank sendTime becomes 0 rather than the current time.
                iCommonCB.OnIM_SendMessageComb(StringUtils.getStringValue("msgId", data), StringUtils.getIntValue("result", data), Long.parseLong(((StringUtils.getStringValue("sendTime", data).equals("") || StringUtils.getStringValue("sendTime", data) == null) ? "0" : StringUtils.getStringValue("sendTime", data))));
                break;

            case 10030:

                iCommonCB.OnAgentDisconnect(StringUtils.getStringValue("guid", data), StringUtils.getIntValue("reason", data), StringUtils.getStringValue("agentNum", data));
                break;
            case 10031:

                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnNewPermitUserCall(StringUtils.getStringValue("guid", data), StringUtils.getStringValue("agentNum", data), StringUtils.getIntValue("callType", data));
                break;
            case 10032:

                iCommonCB.OnNewUnPermitUserCall(StringUtils.getStringValue("guid", data), StringUtils.getStringValue("agentNum", data), StringUtils.getIntValue("callType", data));
                break;
            case 10033:
                ManageLog.E(TAG, "cdr come from jni---");
                if (iCommonCB == null) {
                    return;
                }

                iCommonCB.OnCdrNotify(StringUtils.getStringValue("cdrInfo", data));
                break;
            case 10034:

                String callHandleStr = data;
                // Stores the call handle that later camera starts copy into the native camera
                // context.
                getService().curCallHandle = Long.parseLong(StringUtils.getStringValue("callHandler", data));

                break;
            case 10035:

                ManageLog.E(TAG, "from jni-uploadPercent----");
                // Progress is now/total as a percentage, formatted with at most two decimals in
                // Locale.US so that Float.parseFloat accepts the decimal point: 150 of 300 gives
                // "50" and reports 50. A total of 0 is dropped to avoid dividing by zero, and a
                // now of 0 reports 0 directly.
                int callHandleData_total = StringUtils.getIntValue("total", data);
                int callHandleData_now = StringUtils.getIntValue("now", data);
                ManageLog.E(TAG, "from jni-uploadPercent-total:" + callHandleData_total + "now:" + callHandleData_now);
                if (callHandleData_total == 0) {
                    ManageLog.E(TAG, "total percent=0");
                    return;
                }
                if (callHandleData_now == 0) {
                    iCommonCB.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), callHandleData_now);
                    return;
                }
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(2);
                String percentStr = numberFormat.format((float) callHandleData_now / (float) callHandleData_total * 100);
                float percent = Float.parseFloat(percentStr);
                if (percent < 1) {
                    iCommonCB.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), 0);
                }
                iCommonCB.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), (int) percent);


                break;
            case 10036:

                String remoteRotate = data;
                // Stores the remote rotation in CallingData before the rotate broadcast is sent,
                // so receivers of that broadcast can read the new value.
                log("GALNEFEN_ANDROID_ON_REMOTEROTATE=" + StringUtils.getIntValue("remoteRotate", data));
                CallingData.setRemoterotate(StringUtils.getIntValue("remoteRotate", data));
                sendBroadcase("GALNEFEN_ROTATE", "null");
                break;
            case 10037:

                String groupOperateCallbackStr = data;
                String message = StringUtils.getStringValue("message", groupOperateCallbackStr);
                int type = StringUtils.getIntValue("type", groupOperateCallbackStr);
                int result = StringUtils.getIntValue("result", groupOperateCallbackStr);
                int seq = StringUtils.getIntValue("seq", groupOperateCallbackStr);
                iGroupCB.OnGroupOperateCallBack(result, type, message, seq);
                break;

            case 10038:

                String groupEventNotify = data;
                String notify_msg = StringUtils.getStringValue("message", groupEventNotify);
                int notify_type = StringUtils.getIntValue("type", groupEventNotify);
                int notfiy_seqnum = StringUtils.getIntValue("seq", groupEventNotify);
                iGroupCB.OnNewGroupEventNotify(notify_type, notify_msg, notfiy_seqnum);
                break;
            case 10039:
                String groupSendMsgJson = data;
                // A blank sendTime reports send time 0 and returns early. Otherwise sendTime is
                // parsed as a long.
                if (StringUtils.getStringValue("sendTime", groupSendMsgJson).trim().equals("")) {
                    iGroupCB.OnGroupSendMsg(StringUtils.getStringValue("msgId", groupSendMsgJson), 0, StringUtils.getIntValue("result", groupSendMsgJson));
                    return;
                }
                iGroupCB.OnGroupSendMsg(StringUtils.getStringValue("msgId", groupSendMsgJson), Long.parseLong((StringUtils.getStringValue("sendTime", groupSendMsgJson).trim()).equals("") || (StringUtils.getStringValue("sendTime", groupSendMsgJson) == null) ? System.currentTimeMillis() + "" : StringUtils.getStringValue("sendTime", groupSendMsgJson)), StringUtils.getIntValue("result", groupSendMsgJson));
                break;
            case 10040:

                String groupNewMsgArrivedStr = data;
                String contextStr = StringUtils.getStringValue("context", groupNewMsgArrivedStr);
                int durationSec1 = StringUtils.getIntValue("durationSec", contextStr);
                String text1 = StringUtils.getStringValue("text", contextStr);
                String mediaurl_group = StringUtils.getStringValue("thumbUrl", contextStr);
                // ArrTime stays 0 unless serverTime is present and non-empty, in which case it is
                // parsed as a long.
                long ArrTime = 0;
                if ((StringUtils.getStringValue("serverTime", groupNewMsgArrivedStr) != null) && !(StringUtils.getStringValue("serverTime", groupNewMsgArrivedStr).equals(""))) {
                    ManageLog.D(TAG, "serverTime=" + StringUtils.getStringValue("serverTime", groupNewMsgArrivedStr));
                    ArrTime = (Long.parseLong((StringUtils.getStringValue("serverTime", groupNewMsgArrivedStr).trim()).equals("") || (StringUtils.getStringValue("serverTime", groupNewMsgArrivedStr) == null) ? System.currentTimeMillis() + "" : StringUtils.getStringValue("serverTime", groupNewMsgArrivedStr)));
                    ManageLog.D(TAG, "serverTime=" + "long()" + Long.parseLong((StringUtils.getStringValue("serverTime", groupNewMsgArrivedStr).trim()).equals("") || (StringUtils.getStringValue("serverTime", groupNewMsgArrivedStr) == null) ? System.currentTimeMillis() + "" : StringUtils.getStringValue("serverTime", groupNewMsgArrivedStr)));
                } else {
                    ManageLog.D(TAG, "serverTime=null");
                }
                iGroupCB.OnGroupNewMsgArrive(StringUtils.getStringValue("msgType", groupNewMsgArrivedStr), StringUtils.getStringValue("sender", groupNewMsgArrivedStr), StringUtils.getStringValue("msgId", groupNewMsgArrivedStr), text1, mediaurl_group, StringUtils.getStringValue("nickName", groupNewMsgArrivedStr), StringUtils.getStringValue("sendTime", groupNewMsgArrivedStr), durationSec1, StringUtils.getStringValue("groupID", groupNewMsgArrivedStr), ArrTime, StringUtils.getStringValue("ArriveTime", groupNewMsgArrivedStr), StringUtils.getStringValue("appExtendInfo", groupNewMsgArrivedStr));
                break;
            case 10041:

                if (iCommonCB == null) {
                    return;
                }

                String tokenStr = data;
                iCommonCB.OnLoginWithToken(StringUtils.getIntValue("reason", tokenStr), StringUtils.getStringValue("token", tokenStr));
                // Unlike plain login, token login sets the render library path regardless of the
                // reason code.
                GalnefenConnEvtAdapter.SetRKlibPath(context.getApplicationContext().getFilesDir().getAbsolutePath());
                setRenderLib();
                break;
            case 10042:
                if (iCommonCB == null) {
                    return;
                }
                String shortMsgStr = data;
                iCommonCB.OnSendShortMsg(StringUtils.getIntValue("msgId", shortMsgStr), StringUtils.getIntValue("reason", shortMsgStr));
                break;
            case 10043:
                if (iCommonCB == null) {
                    return;
                }
                String newShortMsgStr = data;
                iCommonCB.OnNewShortMsgArrive(StringUtils.getStringValue("sender", newShortMsgStr), StringUtils.getStringValue("message", newShortMsgStr));

                break;
            case 10044:
                String newMonicallData = data;
                String callerMnum = StringUtils.getStringValue("szCallerNum", newMonicallData);
                String accessNumMnum = StringUtils.getStringValue("szCallerNickname", newMonicallData);
                String sessionIdMnum = StringUtils.getStringValue("sid", newMonicallData);
                int callTypeMnum = StringUtils.getIntValue("callType", newMonicallData);
                String extendSignalInfoMnum = StringUtils.getStringValue("szExtendSignalInfo", newMonicallData);
                // Same field layout as the new-call event. A video call here also sets calibration
                // property 1 at once, while the new-call event only raises the flag.
                if (callTypeMnum == 2) {
                    openDi = true;//视频入呼叫 开滴声
                    GalnefenConnEvtJni.SetCalibrationProperty(1);
                    ManageLog.D(TAG, "视频入呼叫 滴声检测end---");
                }
                iCommonCB.OnNewMonicall(callerMnum, accessNumMnum, sessionIdMnum, callTypeMnum, extendSignalInfoMnum);
                break;
            case 10045:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnSDKDebugInfo(StringUtils.getStringValue("debugInfo", data));
                break;
            case 10046:

                if (iCommonCB == null) {
                    return;
                }
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_LOG_UPLOAD_CALL_BACK");
                iCommonCB.OnUploadLog(StringUtils.getIntValue("reason", data));
                break;

            case 10047:
                String jsonData = data;
                if ((StringUtils.getStringValue("sendTime", jsonData).trim()).equals("") || (StringUtils.getStringValue("sendTime", jsonData) == null)) {
                    iGroupCB.OnGroupSendMsgComb(StringUtils.getStringValue("msgId", jsonData) == null ? "" : StringUtils.getStringValue("msgId", jsonData), 0, StringUtils.getIntValue("result", jsonData));
                    return;
                }
                iGroupCB.OnGroupSendMsgComb(StringUtils.getStringValue("msgId", jsonData), Long.parseLong((StringUtils.getStringValue("sendTime", jsonData).trim()).equals("") || (StringUtils.getStringValue("sendTime", jsonData) == null) ? System.currentTimeMillis() + "" : StringUtils.getStringValue("sendTime", jsonData)), StringUtils.getIntValue("result", jsonData));
                break;
            case 10048:
                sendBroadcase("GALNEFEN_ON_FIRST_I_FRAME", "null");
                iCommonCB.OnFirstIFrameArrive();
                break;

            case 10049://在这里针对X1做设备防区上报的事件回调
                iCommonCB.X1AlarmNotify(data);
                break;
            case 10050:
                iCommonCB.OnSetExclusiveQueue(StringUtils.getIntValue("reason", data));
                break;
            case 10051:
                iCommonCB.OnRedirectCall(StringUtils.getIntValue("reason", data));
                break;
            case 10052:
                iCommonCB.OnRedirectCallProcessing(StringUtils.getStringValue("num", data));
                break;
            case 10053:
                eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
                // Passes on the measured up and down bandwidth. If the detect request was forced,
                // the same raw JSON becomes the bw field of the detect-device report, together
                // with the capability and permission JSON from DeviceDetectInfo.
                iCommonCB.OnForceDetectBW(StringUtils.getIntValue("upBw", data), StringUtils.getIntValue("downBw", data));
                if (isForceDetect) {
                    String videoAbilityStr = "";
                    try {
                        videoAbilityStr = new JSONObject()
                                .put("bw", data)
                                .put("videoAbility", DeviceDetectInfo.getDeviceMyAbility(context))
                                .put("authority", DeviceDetectInfo.getAuthority())
                                .toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    iCommonCB.OnDetectDevice(videoAbilityStr);
                }
                break;
            case 10054:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnMakecallEnd();
                break;

            case 10055: //X1网络状态监测
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnNetQosNotify(StringUtils.getIntValue("reason", data));
                break;
            case 10056: //创建轮询呼叫结果
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_CREATEADVCALL: " + StringUtils.getIntValue("reason", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvCreateCall(StringUtils.getIntValue("reason", data));
                break;
            case 10057: //添加成员结果通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_ADDMEMBER: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvAddMember(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10058: //设置保持结束通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_ADDMEMBER: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvHold(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10059:  //设置恢复通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_RESUME: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvReusume(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10060: //设置监听通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_MONITOR: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvMonitor(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10061: //激活多媒体通道通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_ENABLEMEDIA: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvEnableMedia(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;

            case 10062: // 转接呼叫通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_REDIRECTCALL: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvRedirectCall(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10063: // 清除成员通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_REMOVEMEMBER: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvRemoveMember(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10064: // 获取轮询呼叫信息通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_GETCALLINFO: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvGetCallInfo(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10065:// 设置远端视频窗口通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_SETREMOTEVIDEO: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvSetRemoteVideo(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10066: // 设置默认视频窗口通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_SETDEFAULTVIDEO: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvSetDefaultVideo(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10067: // 设置播放哪个远端音频通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_SETREMOTEAUDIO: " + StringUtils.getIntValue("reason", data) + " " + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnSetRemoteAudio(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            case 10068: // 广播消息到来通知
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_BROADCAST_MSG_ARRIVED " + "data=" + data);
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnBroadCastMsgArrived(data);
                break;

            case 10069:
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_DETECT_CALL_RESULT_NOTIFY " + "data=" + data);
                if (iAdvCB == null) {
                    return;
                }
                sendBroadcase("OnDetectCallResultNotify", data);
                iAdvCB.OnDetectCallResultNotify(StringUtils.getIntValue("result", data), StringUtils.getStringValue("info", data));
                break;
            case 10070:
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_UP_DOWN_NET_QOS: " + data);
                iCommonCB.OnUpDownNetQosNotify(Integer.parseInt(StringUtils.getStringValue("updown", data)), Integer.parseInt(StringUtils.getStringValue("level", data)), StringUtils.getStringValue("data", data));
                break;
            case 10071: //公众号操作回调
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_OPERATE " + "data=" + data);
                if (iTopicCB == null) {
                    ManageLog.D(TAG, "iTopicCB == null");
                    return;
                }
                iTopicCB.OnTopicOperateCallback(StringUtils.getStringValue("operateName", data),
                                                StringUtils.getIntValue("operateNum", data),
                                                StringUtils.getIntValue("code", data), //响应码
                                                StringUtils.getStringValue("desc", data)); //描述
                break;
            case 10072: //公众号消息到来
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_MESSAGE_ARRIVED " + "data=" + data);
                if (iTopicCB == null) {
                    return;
                }
                iTopicCB.OnTopicNewMsgArrived(StringUtils.getStringValue("jsonTopic", data));
                break;
            case 10073: //公众号事件到来
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_EVENT_ARRIVED " + "data=" + data);
                if (iTopicCB == null) {
                    return;
                }
                iTopicCB.OnTopicEventNotify(StringUtils.getStringValue("jsonEvent", data));
                break;
            case 10076:
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ONDOIPERFDETECT=76");
                iCommonCB.OnDoIperfDetect(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("res", data));
                break;
            case 10077:
                ManageLog.D(TAG, "GALNEFEN_ANDROID_OnImTopicMsgNumOperate: " + data);
                iTopicCB.OnImTopicMsgNumOperate(StringUtils.getStringValue("operateName", data), Integer.parseInt(StringUtils.getStringValue("operateNum", data)), Integer.parseInt(StringUtils.getStringValue("code", data)), StringUtils.getStringValue("desc", data), Integer.parseInt(StringUtils.getStringValue("count", data)));
                break;
            case 10078:
                ManageLog.D(TAG, "GALNEFEN_ANDROID_OnImHistoryMsgArrivel: " + data);
                iCommonCB.OnImHistoryMsgArrive(StringUtils.getStringValue("msgArray", data), Integer.parseInt(StringUtils.getStringValue("count", data)), StringUtils.getStringValue("ArrivedTime", data));
                break;
            case 10079:
                ManageLog.D(TAG, "GALNEFEN_ANDROID_OnImTopicHistoryOperate: " + data);
                iTopicCB.OnImTopicHistoryOperate(StringUtils.getStringValue("operateName", data), Integer.parseInt(StringUtils.getStringValue("operateNum", data)), Integer.parseInt(StringUtils.getStringValue("code", data)), StringUtils.getStringValue("desc", data), StringUtils.getStringValue("index", data));
                break;
            case 10080:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.onGetHistoryMsg(StringUtils.getIntValue("reason", data), StringUtils.getIntValue("nSeq", data), StringUtils.getStringValue("strData", data));
                break;
            case 10081:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.onMarkMsgRead(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("strData", data), StringUtils.getIntValue("nSeq", data));
                break;
            default:
                break;
        }
    }

    /**
     * Builds {isCameraAvailable, isAudioAvailable}. The camera check actually opens and releases a
     * camera, so it reports false while the camera cannot be opened.
     */
    public static String getAuthority() {
        String authority = "";
        try {
            authority = new JSONObject()
                    .put("isCameraAvailable", getCameraAbility())
                    .put("isAudioAvailable", CommonUtil.isRecordUsefull())
                    .toString();
        } catch (JSONException e) {
            LogUtil.d("getAuthority JSONException" + e.toString());
            e.printStackTrace();
        }
        return authority;
    }

    public static boolean getCameraAbility() {
        try {
            // Camera.open() without an id opens the first back-facing camera. Only an exception
            // makes this method return false.
            Camera probe = Camera.open();
            if (probe != null) {
                probe.release();
            }
            return true;
        } catch (Exception e) {
            LogUtil.d("open Exception" + e.toString());
            return false;
        }
    }

    public static boolean getFangYinExeption() {
        // Creates an 8 kHz mono 16-bit track on the voice-call stream with the minimum buffer,
        // reads its state and releases it. State 0 is AudioTrack.STATE_UNINITIALIZED, so true
        // means the player could not be created.
        int bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack localPlayer = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        int res = localPlayer.getState();
        if (res == AudioTrack.STATE_INITIALIZED) {
            localPlayer.stop();
        }
        localPlayer.release();
        if (res == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean getLuYinExeption() {
        // Same probe for the microphone: state 0 is AudioRecord.STATE_UNINITIALIZED, so true means
        // recording could not be set up. The recorder is released before returning.
        int recordBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        System.out.println("record buffer size:" + recordBufferSize);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);
        int res = record.getState();
        if (res == AudioRecord.STATE_INITIALIZED) {
            record.stop();
        }
        record.release();
        if (res == 0) {
            return true;
        } else {
            return false;
        }
    }

    public int sendShortMsg(int dstNum, String msg) {

        ManageLog.D(TAG, "sendShortMsg dstNum =" + dstNum + " msg=" + msg);
        int result = GalnefenConnEvtJni.GalnefenSendShortMsg(dstNum + "",
                                                       msg);
        ManageLog.D(TAG, "groupSendMsg return =" + result);
        return result;
    }

    public int checkMsg() {
        ManageLog.D(TAG, "checkMsg");
        int result = GalnefenConnEvtJni.GalnefenCheckMsg();
        ManageLog.D(TAG, "checkMsg return =" + result);
        return result;
    }

    public int LogUpload() {
        ManageLog.D(TAG, "LogUpload");
        int result = GalnefenConnEvtJni.GalnefenUpLoadLog();
        ManageLog.D(TAG, "LogUpload return =" + result);
        return result;
    }

    private static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer, true);
        throwable.printStackTrace(pw);
        pw.flush();
        writer.flush();
        return writer.toString();
    }

    private static String getFormatCurSystemTime(String format) {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * Single channel for numeric native properties. Ids and values are passed unchanged.
     */
    private void setExtIntProperty(int type, int value) {
        GalnefenConnEvtJni.SetExtIntProperty(type, value);
    }

    private static void setExtStrProperty(int type, String value) {
        GalnefenConnEvtJni.SetExtStrProperty(type, value);
    }

    public int setForceMedia(int force_t, int protocol_t) {
        ManageLog.D(TAG, "setForceMedia(" + force_t + "," + protocol_t + ")");
        int result;
        result = GalnefenConnEvtJni.GalnefenSetForceMedia(force_t, protocol_t);
        return result;
    }

    public void setOrientation(int ori_value) {
        ManageLog.D(TAG, "setOrientation(" + ori_value + ")");

        setExtIntProperty(87, ori_value);
    }

    private String getLocalIpAddress() {
        //* 获取wifi下的 4g下的ip
        ip_wifi = "";
        ip_4g = "";
        String ip = "";
        try {
            Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
            while (networks.hasMoreElements()) {
                NetworkInterface network = networks.nextElement();
                // Skips interfaces that are loopback, virtual, down, or named usbnet0. An address
                // is kept only if it is neither loopback nor link-local and its text is 8 to 15
                // characters long, which keeps most dotted IPv4 strings and drops longer IPv6
                // text.
                if (!network.isLoopback() && !network.isVirtual() && network.isUp() && !"usbnet0".equals(network.getDisplayName())) {
                    String name = network.getName();
                    Enumeration<InetAddress> addresss = network.getInetAddresses();
                    while (addresss.hasMoreElements()) {
                        InetAddress address = addresss.nextElement();
                        if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                            continue;
                        } else if ((address.getHostAddress().length()) > 15||((address.getHostAddress().length()) <= 7)) {
                            continue;
                        }
                        // Addresses starting with 192, or found on an interface whose name
                        // contains wlan0, count as Wi-Fi. All others count as mobile and also
                        // record the interface name. When several addresses match, the last one
                        // scanned wins.
                        if (address.getHostAddress().startsWith("192") || name.contains("wlan0")) {
                            ip_wifi = address.getHostAddress().toString();
                        } else {
                            ip_4g = address.getHostAddress().toString();
                            name_4g = name;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ManageLog.D(TAG, "SocketException" + ex.toString());
        } catch (Exception e) {
            ManageLog.D(TAG, "Exception" + e.toString() + e.toString());
        }
        if (!TextUtils.isEmpty(ip_wifi)) {//*优先wifi下的ip作为配置
            ip = ip_wifi;
        } else {
            ip = ip_4g;
        }
        return ip;
    }

    public String GetDeviceId() {
        if (!deviceId.equals("")) {
            return deviceId;
        }
        // The local variable shadows the static cache, so a fresh lookup is not stored here; the
        // init event assigns the static field. A null or empty telephony id falls back to
        // CommonUtil.getUUID().
        String deviceId = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (deviceId == null || deviceId.equals("")) {
            return CommonUtil.getUUID();
        }
        return deviceId;
    }

    //设置播放延时
    public void setDelayed() {
        ManageLog.D(TAG, "setDelayed---");
        isDelayed = true;

    }

    //清除播放延时
    public void clearDelayed() {
        ManageLog.D(TAG, "clearDelayed---");
        // Clearing takes effect at once by setting property 90 to 1, while setDelayed waits for
        // the next makecall to send 0.
        isDelayed = false;
        GalnefenConnEvtJni.SetExtIntProperty(90, 1);
    }

    //打开滴声检测
    public static void openDi() {
        openDi = true;
    }

    //关闭滴声检测
    public static void closeDi() {
        openDi = false;
    }

    /**
     * Applies the openDi flag to the native layer. When on, it sets properties 33 and 67 and then
     * calibration. When off, it clears calibration first and then the two properties. makecall
     * runs it only for video calls.
     */
    private void runDi() {
        if (openDi) {
            GalnefenConnEvtJni.SetExtIntProperty(33, 1);
            GalnefenConnEvtJni.SetExtIntProperty(67, 1);
            GalnefenConnEvtJni.SetCalibrationProperty(1);
            ManageLog.D(TAG, "open 滴声检测end---");
        } else {
            GalnefenConnEvtJni.SetCalibrationProperty(0);
            GalnefenConnEvtJni.SetExtIntProperty(33, 0);
            GalnefenConnEvtJni.SetExtIntProperty(67, 0);
            ManageLog.D(TAG, "close 滴声检测end---");
        }
    }

    public static void sendNotify(int eventid, String data) {
        if (eventid != 10045) {
            ManageLog.D(TAG, "sendNotify(eventId=" + StringUtils.getString(eventid) + ",data=" + data + ")");
        }
        // Wraps the event in a Notice with code 0 and posts it to the main-looper handler, so
        // handleNotice runs on the main thread in posting order whatever thread calls this. Event
        // 10045 is left out of the log.
        android.os.Message msg = eventHandler.obtainMessage();
        msg.what = 0;
        msg.obj = new Notice(eventid, data);
        // If posting fails, a new UIHandler replaces the static one and the same message is sent
        // again. The result of the retry is not checked.
        if (!eventHandler.sendMessage(msg)) {
            ManageLog.D(TAG, "---send_nok eventId=" + eventid);
            eventHandler = new UIHandler();
            eventHandler.sendMessage(msg);
        }
    }

    public static void getStatus() {
        String jsonStr = GalnefenConnEvtJni.GetGalnefenConnStatus();
        ManageLog.D(TAG, "getStatus -jsonStr" + jsonStr);
        // The Java-side call and connection status are synced from the native JSON only when its
        // reason is 0. Otherwise both keep their previous values.
        if (StringUtils.getIntValue("reason", jsonStr) == 0) {
            ManageLog.D(TAG, "jni获取status同步成功:callStatus=" + StringUtils.getIntValue("callStatus", jsonStr) + "connStatus=" + StringUtils.getIntValue("connStatus", jsonStr));
            CallStatus.setStatus(StringUtils.getIntValue("callStatus", jsonStr));
            GalnefenConnStatus.setCurConnStatus(StringUtils.getIntValue("connStatus", jsonStr));
        }
    }

    public int enableMute(boolean is) {
        ManageLog.D(TAG, "enableMute(" + is + ")");

        // Always returns 0, whatever the native mute property does.
        SetMute(is);
        return 0;
    }

    public int mianTi(boolean isOn) {
        // Turning the speaker on switches audio to normal mode and returns -1 if the speaker still
        // reports off. Turning it off switches to the communication mode constant and returns -2
        // if the speaker still reports on. The result is 0 otherwise.
        if (isOn) {   //打开免提
            CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
            SpeakerUtil.setSpeakerOnOrOff(context, true);
            if (!SpeakerUtil.isSpeakerOpened(context)) {
                return -1;
            }
        } else {
            if (!isOn) {      //cancel handfree
                CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
                SpeakerUtil.setSpeakerOnOrOff(context, false);
                if (SpeakerUtil.isSpeakerOpened(context)) {
                    return -2;
                }
            }
        }
        return 0;
    }

    public void initVideoSurface(SurfaceView _cameraPreview, SurfaceView _remotePreview) {
        // Publishes both views to BaseVideoActivity and shows them. setZOrderMediaOverlay keeps
        // the local view above the remote one. Then the camera and remote surface callbacks are
        // attached. Both views must be non-null.
        CallingData.setStatus(2);
        cameraPreview = _cameraPreview;
        remotePreview = _remotePreview;
        BaseVideoActivity.localVideoSurfaceview = _cameraPreview;
        BaseVideoActivity.remoteVideoSurfaceview = _remotePreview;
        cameraPreview.setVisibility(View.VISIBLE);
        remotePreview.setVisibility(View.VISIBLE);
        cameraPreview.setZOrderMediaOverlay(true);
        instance().startCameraPreview(cameraPreview);
        instance().StartRemotePreview(remotePreview);
    }

    public int setRootFilePath(String filepath) {
        ManageLog.D(TAG, "---setRootFilePath");
        // A null or empty path returns 1 without calling native code. takePicture and
        // startAVRecord call this first and ignore its result.
        if ((filepath == null) || filepath.equals("")) {
            ManageLog.D(TAG, "---filepath.equals||filepath==null");
            return 1;
        }
        int result = 1;
        result = GalnefenConnEvtJni.GalnefenSetRootFilePath(filepath);
        ManageLog.D(TAG, "---GalnefenSetRootFilePath=" + result);

        return result;
    }

    public int GalnefenCreateAdvCall(int callTye) {
        ManageLog.D(TAG, "GalnefenCreateAdvCall:" + callTye);
        return GalnefenConnEvtJni.GalnefenCreateAdvCall(callTye);
    }

    public int GalnefenAddMember(String accessnum) {
        ManageLog.D(TAG, "GalnefenAddMember:" + accessnum);
        return GalnefenConnEvtJni.GalnefenAddMember(accessnum);
    }

    public int GalnefenHold(String jsonData) {
        ManageLog.D(TAG, "GalnefenHold:" + jsonData);
        return GalnefenConnEvtJni.GalnefenHold(jsonData);
    }

    public int GalnefenResume(String jsonData) {
        ManageLog.D(TAG, "GalnefenResume:" + jsonData);
        return GalnefenConnEvtJni.GalnefenResume(jsonData);
    }

    public int GalnefenMonitor(String accessNumber, String accessseqId) {
        return GalnefenConnEvtJni.GalnefenMonitor(accessNumber, accessseqId);
    }

    public int GalnefenEnableMedia(String seqId, int duration, int force, int mediatrans, int sampleRate) {
        ManageLog.D(TAG, "GalnefenEnableMedia:" + seqId + "  " + duration + "  " + force + "  " + mediatrans + "  " + sampleRate);

        return GalnefenConnEvtJni.GalnefenEnableMedia(seqId, duration, force, mediatrans, sampleRate);
    }

    public int GalnefenAdvRedirectCall(String jsonData) {
        ManageLog.D(TAG, "GalnefenAdvRedirectCall:" + jsonData);

        return GalnefenConnEvtJni.GalnefenAdvRedirectCall(jsonData);
    }

    public int GalnefenRemoveMember(String seqId) {
        ManageLog.D(TAG, "ADVCallUserInfo:" + seqId);

        return GalnefenConnEvtJni.GalnefenRemoveMember(seqId);
    }

    public int GalnefenGetCallInfo() {
        ManageLog.D(TAG, "GalnefenGetCallInfo ");

        return GalnefenConnEvtJni.GalnefenGetCallInfo();
    }

    public int GalnefenSetRemoteVideo(String seqId, int duration, String layout) {
        ManageLog.D(TAG, "GalnefenSetRemoteVideo:" + seqId + "  " + duration + "  " + layout);

        return GalnefenConnEvtJni.GalnefenSetRemoteVideo(seqId, duration, layout);
    }

    public int GalnefenSetDefaultVideo(String layout) {
        ManageLog.D(TAG, "GalnefenSetDefaultVideo:" + layout);

        return GalnefenConnEvtJni.GalnefenSetDefaultVideo(layout);
    }

    public static void sendBroadcase(String action, String data) {
        // Sends an ordered broadcast restricted to this app's package, with the payload under the
        // extra myData. Null data omits the extra. Many callers pass the string "null", which is
        // sent as text.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        if (data != null) {
            intent.putExtra("myData", data);
        }
        context.sendOrderedBroadcast(intent, null);//表示一个有序广播。
    }

    public static void testCbThread(final int myint, final String mydata) {
        // Replays an event through handleNotice after 3 seconds on the main handler, without the
        // wrapping and logging done by sendNotify.
        eventHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleNotice(myint, mydata);
            }
        }, 3000);
    }

    /**
     * Ties the camera's lifetime to the local surface. When the surface is created, the front
     * camera (type 1) is opened with this holder. When it is destroyed, a pending delayed
     * autofocus (code 2) is cancelled and the camera is released.
     */
    class CameraSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            ManageLog.D(TAG, "camera surface changed.");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            ManageLog.D(TAG, "camser surfaceCreated open camera.");
            getService().startCamera_(1, holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            ManageLog.D(TAG, "camera surface destroy, close camera.");
            eventHandler.removeMessages(2);
            getService().stopCamera_();

        }

    }

    class CameraPreviewCallback implements Camera.PreviewCallback {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Runs for every preview frame. A frame goes to pushFrame only when VideoFPSController
            // allows a push, but its buffer is always returned, because with buffered callbacks
            // the camera stops delivering frames once its queued buffers run out.
            if (isNativeContext4CameraAvailable()) {
                //此处不发送帧数据
            }
            if (VideoFPSController.isPush()) {
                pushFrame(data);
            }

            addCallbackBuffer(camera, data);
        }

    }

    public void setDeviceInfo(String deviceInfo) {
        // An empty string is replaced by CommonUtil.getDeviceInfo before being sent as string
        // property 72. A null argument is not accepted, because equals is called on it.
        if (deviceInfo.equals("")) {
            deviceInfo = CommonUtil.getDeviceInfo(context);
            ManageLog.D(TAG, "deviceInfo=" + deviceInfo);
        }
        setExtStrProperty(72, deviceInfo);
    }

    public static void bindBroadcast() {
        // Registers the connectivity receiver and posts NET_CHANGE 3 s later. From then on
        // UIHandler reposts NET_CHANGE every 3 s.
        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("SLK_DELAY_AUTOFOCUS");
        context.registerReceiver(mReceiver, intentFilter);
        eventHandler.sendEmptyMessageDelayed(NET_CHANGE, 3000);

    }

    public static void unregister() {
        // Removes only the connectivity receiver; the NET_CHANGE poll keeps running on the
        // handler.
        if (context != null && mReceiver != null) {
            context.unregisterReceiver(mReceiver);
        }
    }

    private void processNetChange(boolean onclick_4g_open) {
        String localIp = getService().getLocalIpAddress();
        int tmpNettype = getNetType();
        if (!isNetworkConnected(context)) {
            ManageLog.D(TAG, "isNetwork UNConnected");
        }
        // Nothing is reported until Init has recorded a baseline IP.
        if (TextUtils.isEmpty(getLastLocalIp())) {
            return;
        }
        // Reports a change when a non-empty address differs from the last one, when the network
        // type changed, or when the switch state differs from the request. The last case is
        // ignored when the switch is being turned on but no mobile address is known yet. For
        // example, if Wi-Fi drops and only a mobile address remains, the address differs from the
        // baseline and the native layer is told the new IP, type and mobile address.
        if ((!TextUtils.isEmpty(localIp) && !localIp.equals(lastLocalIp))
                || (!TextUtils.isEmpty(localIp) && tmpNettype != lastNetType)
                || (!TextUtils.isEmpty(localIp) && (state_network != onclick_4g_open && !(onclick_4g_open && TextUtils.isEmpty(ip_4g))))
                ) {
            // With both a Wi-Fi and a mobile address and the switch on, a routing rule for the
            // mobile address is added through RootCmd on a new thread, so the command does not run
            // on the calling thread.
            if (!TextUtils.isEmpty(ip_wifi) && !TextUtils.isEmpty(ip_4g) && onclick_4g_open) {
                // 设置4g的ip路由
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RootCmd.addIpRule(context, ip_4g, name_4g);
                    }
                }).start();
            }
            ManageLog.D(TAG, "---ip change now lastLocalIp IP=" + lastLocalIp);
            ManageLog.D(TAG, "---ip change now LastestLocalIp IP=" + localIp + ",ip_4g=" + ip_4g + ",tmpNettype=" + tmpNettype);
            GalnefenConnEvtJni.GalnefenProcessNetChange(localIp, tmpNettype, ip_4g);
            // The new values become the baseline only after the native layer has been told.
            StringUtils.setLastip(localIp);
            lastLocalIp = localIp;
            lastNetType = tmpNettype;
            ManageLog.D(TAG, "---After ip change now latest IP=" + localIp + "  lastNetType=" + lastNetType + localIp + ",ip_4g=" + ip_4g);
        }
    }

    private static int getNetType() {
        // Maps NetWorkUtil.checkNetworkType codes to the numbers sent to the native layer: 4
        // becomes 0; 8, 9 and 10 become 3; 12 and 15 become 7; 13 becomes 8; 14 becomes 1;
        // anything else stays 2.
        int tmpNettype = 2;
        int reason = NetWorkUtil.checkNetworkType(context);
        switch (reason) {
            case 4:
                tmpNettype = 0;
                break;
            case 8:
            case 9:
            case 10:
                tmpNettype = 3;
                break;
            case 12:
            case 15:
                tmpNettype = 7;
                break;
            case 13:
                tmpNettype = 8;
                break;
            case 14:
                tmpNettype = 1;
                break;
            default:
                break;
        }
        return tmpNettype;
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context, or no active network, gives false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public static String getDefaultAbility() {
        // Baseline capability JSON that every tier of getDeviceMyAbility clamps. The tab
        // characters between keys and values are ordinary JSON whitespace.
        return "{\"camera_size\":\t16,\"dev_enc_size_max\":\t16,\"dev_enc_fr_max\":\t15,\"dev_enc_bitrate_max\":\t1024,\"screen_size\":\t4,\"dev_dec_size_max\":\t4,\"dev_dec_fr_max\":\t10,\"dev_dec_bitrate_max\":512}";
    }

    public static void startRing(final int type) {
    }

    public static void stopRing() {
        // Called on connect, disconnect and hangup to stop CallAudioPlayer playback.
        ManageLog.D("ring", "stopRing");
        CallAudioPlayer.getInstance().stopPlay();
        ManageLog.D("ring", "stopRing");
    }

    public void adjustRemoteVideoBitrate(boolean isAdjust) {
        // Sends 1 or -1, not 1 or 0.
        setExtIntProperty(45, (isAdjust ? 1 : -1));
    }

    public int enableRing(boolean is) {
        return 0;
    }

    public boolean setVideoMute(boolean record) {
        boolean lastStaus = record;
        // Acts only when the state changes and then returns true. Repeating the current state
        // returns false and changes nothing.
        if (lastStaus != isVideoMute) {
            ManageLog.D(TAG, "1 isMute=" + record);
            isVideoMute = lastStaus;
            if (cameraPreview != null) {
                // While the call status is 4, the preview's visibility follows the mute state. The
                // block below sets the same visibility again and, when muting, also stops the
                // preview.
                if (CallStatus.getStatus() == 4) {
                    if (isVideoMute) {
                        cameraPreview.setVisibility(View.INVISIBLE);
                    } else {
                        cameraPreview.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (isVideoMute) {
                if (cameraPreview != null) {
                    instance().stopCameraPreview();
                    cameraPreview.setVisibility(View.INVISIBLE);
                }
                LogUtil.d("---camera close");
            } else {
                if (cameraPreview != null) {
                    LogUtil.d("---camera open");
                    cameraPreview.setVisibility(View.VISIBLE);
                }
            }
            // The native layer is told whether the camera is enabled, and the open-camera
            // broadcast is sent for both mute and unmute.
            GalnefenConnEvtJni.EnableCamera(!isVideoMute);
            sendBroadcase("GALNEFEN_OPEN_CAMERA", "null");
            ManageLog.D(TAG, "sendBroadcase-GALNEFEN_OPEN_CAMERA");
            return true;
        }
        return false;
    }

    public void setVideoFps(int fps) {
        // The stored rate is used the next time startCamera_ sets the preview fps range. A camera
        // that is already open keeps its current range.
        set_fps = fps;
        setExtIntProperty(15,
                          fps);
    }

    public void answerWithoutVideo() {
        setExtIntProperty(70, 0);
    }

    public void setCameraSizeByFormat(int videoFormat) {
        // Format 4 gives 320×240 capture and 320×176 remote, 16 gives 640×480 and 640×352, and 32
        // gives 1280×720 for both. Any other value keeps the previous sizes. These sizes feed the
        // surface fixed sizes and the camera preview size, so they only take effect when the
        // camera is opened.
        if (videoFormat == 4) {
            vwidth = 320;
            vheight = 240;
            vRemotewidth = 320;
            vRemoteheight = 176;
        } else if (videoFormat == 16) {
            vwidth = 640;
            vheight = 480;
            vRemotewidth = 640;
            vRemoteheight = 352;
        } else if (videoFormat == 32) {
            vwidth = 1280;
            vheight = 720;
            vRemotewidth = 1280;
            vRemoteheight = 720;
        }
    }

    public boolean isState_network() {
        return state_network;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int set4Gwifi(final boolean isopen) {
        // Acts only when the requested state differs from state_network. It returns 0 on every
        // path except a failed mobile-network request.
        if (isopen != state_network) {//需要改变4g、wifi开关状态
            if (isopen) {//打开

                ManageLog.I(TAG, "打开4gfiwi开关");
                // If either address is missing, a mobile network is requested first. The property,
                // the net-change report and the state update then happen in onAvailable, so a
                // return of 0 here only means the request was made. A negative request result
                // returns -1.
                if (TextUtils.isEmpty(ip_wifi) || TextUtils.isEmpty(ip_4g)) {
                    int result = NetWorkUtil.forceSendRequestByMobileData(context, new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            Log.i(TAG, "onAvailable: ---");
                            setExtIntProperty(103, 1);
                            processNetChange(isopen);
                            state_network = isopen;
                        }
                    });
                    if (result < 0) {
                        Log.i(TAG, "21以下，不能强制打开移动网络");
                        return -1;
                    }

                } else {
                    //前一次已记录的4g和wifiIP，直接修改标志位即可，不需要重复获取。
                    setExtIntProperty(103, 1);
                    processNetChange(isopen);
                    state_network = isopen;
                }
            } else {//关闭
                ManageLog.I(TAG, "关闭4gfiwi开关");
                // Turning the switch off applies at once. processNetChange runs before
                // state_network is updated, so it can still see the switch differ from the
                // request.
                setExtIntProperty(103, 0);//修改标志位
                processNetChange(isopen);
                state_network = isopen;
            }
        } else {
            ManageLog.I(TAG, "不需要改变4g、wifi状态：" + state_network);
        }
        return 0;
    }

    public int Init(String initJson) {
        ManageLog.D(TAG, "Init----" + initJson);
        // Returns -4 if any of the six permissions is missing, and 3 if no network is available,
        // before anything else runs.
        if (!PermissionUtil.checkSelfPermission(context,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.GET_ACCOUNTS"})) {
            return -4;
        }
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络不行---");
            return 3;
        }
        // Records the baseline IP and network type that processNetChange compares against. An
        // empty IP returns 3 and leaves the native layer uninitialized.
        lastLocalIp = getService().getLocalIpAddress();
        lastNetType = getNetType();
        String sdcardPath = CommonUtil.getSDPath(context) + "/" + context.getPackageName();
        ManageLog.D(TAG, "Init[" + lastLocalIp + " " + sdcardPath.toString() + "]");
        if (TextUtils.isEmpty(lastLocalIp)) {
            return 3;
        }
        String iniFilePath = CommonUtil.getSDPath(context) + "/" + context.getPackageName() + "/butelconnect.ini";
        ManageLog.E(TAG, "----.ini  FilePath=" + iniFilePath);
        // Copies the bundled ini asset into the app's folder under the SD path, creating the
        // parent folders first. A write failure is only logged, and init continues.
        new File(iniFilePath).getParentFile().mkdirs();
        // 把assets中的配置文件复制到sd卡
        String iniContent = AppInstallReceiver.readAssets(context, "butelconnect.ini");
        try {
            AppInstallReceiver.writeFileSdcardFile(iniFilePath, iniContent);
        } catch (IOException e) {
            Log.d("slk", "error");
            e.printStackTrace();
        }
        // Each pass through here starts another daily log-cleanup timer.
        createTimerForClearLog();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A blank initJson is replaced by a generated one holding the SD path, network type,
        // device model, SDK version and both local addresses. A non-blank one goes to the native
        // layer unchanged. A null initJson is not accepted, because trim is called on it.
        if (initJson.trim().equals("")) {
            JSONObject intJson = new JSONObject();
            try {
                ManageLog.D(TAG, "sdcardPath=" + sdcardPath);
                intJson.put("sdCardPath", sdcardPath);
                intJson.put("netType", getNetType());
                intJson.put("deviceType", 2);
                intJson.put("isTokenMgr", 0);
                intJson.put("deviceModel", Build.MODEL.replace(" ", ""));
                intJson.put("sdkVersion", "Event4.0.0.1a");
                intJson.put("localIp1", lastLocalIp);
                intJson.put("localIp2", ip_4g);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ManageLog.D(TAG, "intJson.toString()=" + intJson.toString());
            return GalnefenConnEvtJni.GalnefenInit(intJson.toString());
        }
        ManageLog.D(TAG, "intJson.toString()=" + initJson);
        return GalnefenConnEvtJni.GalnefenInit(initJson);
    }

    // 每天清理一次日志，只保留最新的10个
    private void createTimerForClearLog(final String PackageName, final String parentname, final String preName, final String endName) {
        new Timer().scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Log.d("NetPhoneApplication", "进入删除多余的日志文件线程");
                try {
                    File logDir = new File(CommonUtil.getSDPath() + File.separator + PackageName + File.separator
                            + parentname);
                    if (!logDir.exists() || !logDir.isDirectory()) {
                        return;
                    }
                    List<File> logFiles = Arrays.asList(logDir.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.startsWith(preName) && name.endsWith(endName);
                        }
                    }));
                    Collections.sort(logFiles, new Comparator<File>() {
                        @Override
                        public int compare(File file, File file1) {
                            return file.getName().replace("-", "").compareTo(file1.getName().replace("-", ""));
                        }
                    });
                    if (logFiles != null && logFiles.size() > 10) {
                        for (int i = 0; i < logFiles.size() - 10; i++) {
                            boolean delete = logFiles.get(i).delete();
                            Log.d("NetPhoneApplication",
                                    "delete log file:" + logFiles.get(i).getName() + "|success:" + delete);
                        }
                    }
                } catch (Exception e) {
                    Log.e("NetPhoneApplication", "delete log file error", e);
                }
            }
        }, 0, 86400000L);
    }

    // 每天清理一次日志，只保留最新的10个
    private void createTimerForClearLog() {
        // Schedules a Timer task that runs at once and then every 86,400,000 ms (24 hours). It
        // lists Log*.txt files in FileService.getFilePath(), sorts them by name with dashes
        // removed, and deletes all but the last 10: with 13 files, the 3 that sort first are
        // removed. A null directory listing ends in the catch and is logged.
        new Timer().scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Log.d("NetPhoneApplication", "进入删除多余的日志文件线程");
                try {
                    File logDir = new File(FileService.getFilePath());
                    if (!logDir.exists() || !logDir.isDirectory()) {
                        return;
                    }
                    List<File> logFiles = Arrays.asList(logDir.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.startsWith("Log") && name.endsWith(".txt");
                        }
                    }));
                    Collections.sort(logFiles, new Comparator<File>() {
                        @Override
                        public int compare(File file, File file1) {
                            return file.getName().replace("-", "").compareTo(file1.getName().replace("-", ""));
                        }
                    });
                    if (logFiles != null && logFiles.size() > 10) {
                        for (int i = 0; i < logFiles.size() - 10; i++) {
                            boolean delete = logFiles.get(i).delete();
                            Log.d("NetPhoneApplication",
                                    "delete log file:" + logFiles.get(i).getName() + "|success:" + delete);
                        }
                    }
                } catch (Exception e) {
                    Log.e("NetPhoneApplication", "delete log file error", e);
                }
            }
        }, 0, 86400000L);
    }

    // 返回绝对值最大的分量下标，0:x 1:y 2:z
    public static int getMaxDimenFactor(float x, float y, float z) {
        // Only a strictly largest magnitude wins; ties fall through to 2. So (3, 3, 1) and (0, 0,
        // 0) both return 2, and (-5, 2, 1) returns 0.
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {
            return 0;
        }
        if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) {
            return 1;
        }
        if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) {
            return 2;
        }
        return 2;
    }

    public int unInit() {
        ManageLog.D(TAG, "unInit()");
        // Uninitializes the native side first, then removes the connectivity receiver.
        int result = GalnefenConnEvtJni.GalnefenUnInit();
        ManageLog.D(TAG, "GalnefenUnInit result=" + result);
        unregister();
        return result;
    }

    public int register(String appkey, String num) {
        // Returns 3 without network, before calling native code.
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        ManageLog.D(TAG, "register[" + appkey + "," + num + "]");
        int result = GalnefenConnEvtJni.GalnefenRegister(appkey, num);
        ManageLog.D(TAG, "GalnefenRegister result=" + result);
        return result;
    }

    public int unregister(String appkey, String num, String pass) {
        // Returns 2 when CommonUtil.isFastDoubleClick(2000) reports a repeat, and 3 without
        // network, both before calling native code.
        if (CommonUtil.isFastDoubleClick(2000)) {
            ManageLog.D(TAG, "快速点击");
            return 2;
        }
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        ManageLog.D(TAG, "unRegister[appkey:" + appkey + ",num:" + num + ",pass:" + "***" + "]");
        int result = GalnefenConnEvtJni.GalnefenUnRegister(appkey, num, pass);
        ManageLog.D(TAG, "GalnefenUnRegister result=" + result);
        return result;
    }

    // 从assets的配置文件读取媒体地址
    public static String getProperty() {
        Properties properties = new Properties();
        try {
            // Reads the MediaUrl key from the bundled ini asset. Built-in defaults are used when
            // the key is missing or the asset cannot be opened. login runs this on a background
            // thread.
            properties.load(context.getApplicationContext().getAssets().open("butelconnect.ini"));
            getMediaUrl = properties.getProperty("MediaUrl", "http://media.example");
            getBackMediaUrl = properties.getProperty("MediaUrl", "http://media-backup.example");
            Log.d(TAG, "getMediaUrl_MediaUrl=" + getMediaUrl);
        } catch (IOException e) {
            Log.d(TAG, "IOException" + e.toString());
            getMediaUrl = "http://media.example";
            e.printStackTrace();
        }
        return getMediaUrl;
    }

    public int login(String appkey, String num, String pass, String nickname, String extInfo) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        ManageLog.D(TAG, "login[appkey:" + appkey + ",num:" + num + ",pass:" + "***" + ",nikename:" + nickname + "]");
        int result = GalnefenConnEvtJni.GalnefenLogin(appkey, num, pass, nickname, extInfo);
        // The media address is loaded on a separate thread after the native login returns, so
        // getMediaUrl may still hold its old value right after login.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GalnefenConnEvtAdapter.getProperty();
            }
        }).start();
        ManageLog.D(TAG, "GalnefenLogin result=" + result);
        return result;
    }

    public int loginWithToken(String appkey, String token, String num, String nickname, String userUniqueIdentifer) {
        ManageLog.D(TAG, "loginWithToken[appkey:" + appkey + ",token:" + "***" + ",num:" + num + ",nikename:" + nickname
                + "userUniqueIdentifer" + userUniqueIdentifer + "]");
        return GalnefenConnEvtJni.GalnefenLoginWithToken(appkey, token, num, nickname, userUniqueIdentifer);
    }

    public int logout() {
        // Returns 2 without calling native code when CommonUtil.isFastDoubleClick(2000) reports a
        // repeat.
        if (CommonUtil.isFastDoubleClick(2000)) {
            ManageLog.D(TAG, "快速点击");
            return 2;
        }
        ManageLog.D(TAG, "logout()");
        int result = GalnefenConnEvtJni.GalnefenLogout();
        ManageLog.D(TAG, "GalnefenLogout result=" + result);
        return result;
    }

    public String galnefenOccupyingAgentEvent(String accessNum, String extInfo, int type, int timeout) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return "3";
        }
        // Returns the JSON {"reason": native result, "guid": generated id}; for example, a result
        // of 0 gives reason 0 and the new guid. Without network it returns the bare string "3"
        // instead of JSON.
        String guid = StringUtils.getUUID();
        ManageLog.D(TAG, "GalnefenOccupyingAgentEvent(" + accessNum + ";" + extInfo + ";" + type + ";" + guid + ";" + timeout + ")");
        int result = GalnefenConnEvtJni.GalnefenOccupyingAgentEvent(accessNum, extInfo, type, guid, timeout);
        ManageLog.D(TAG, "GalnefenOccupyingAgentEvent result=" + result);
        JSONObject resultJson = new JSONObject();
        ManageLog.D(TAG, "GalnefenOccupyingAgentEvent result=" + result);
        if (result == 0) {
            try {
                resultJson.put("reason", 0);
                resultJson.put("guid", guid);
            } catch (Exception e) {
                LogUtil.d("e=" + e.toString());
            }
            return resultJson.toString();
        }
        try {
            resultJson.put("reason", result);
            resultJson.put("guid", guid);
        } catch (Exception e) {
            LogUtil.d("e=" + e.toString());
        }
        return resultJson.toString();
    }

    public int makecall(String destNum, int callType, String nickname, String extendInfo, int param1, int param2) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        // Before the native call, video calls (type 2) apply the beep-detection flag, a pending
        // playback delay is switched on by setting property 90 to 0, and callBefore sets the gain.
        // extendInfo must be non-null, because its length is passed along.
        if (callType == 2) {
            ManageLog.D(TAG, "视频外呼 开滴声---");
            runDi();
            ManageLog.D(TAG, "视频外呼 开滴声end---");
        }
        if (isDelayed) {
            ManageLog.D(TAG, "设置播放延时 ---");
            GalnefenConnEvtJni.SetExtIntProperty(90, 0);
        }
        callBefore();
        ManageLog.D(TAG, "makecall[" + destNum + " " + callType + " " + nickname + " " + extendInfo + " " + param1 + " " + param2 + "]");
        int result = GalnefenConnEvtJni.GalnefenMakeCall(destNum, callType, nickname, extendInfo, extendInfo.length(), param1, param2);
        ManageLog.D(TAG, "GalnefenMakeCall result=" + result);
        return result;
    }

    public int GalnefenSetExtCallType(int callType) {
        ManageLog.D(TAG, "GalnefenSetExtCallType call_type=" + callType);
        int result = GalnefenConnEvtJni.GalnefenSetExtCallType(callType);
        ManageLog.D(TAG, "GalnefenSetExtCallType result=" + result);
        return result;
    }

    public int GalnefenUpdateUniqueTraceID(String traceId) {
        ManageLog.D(TAG, "GalnefenUpdateUniqueTraceID[" + traceId + "]");
        int result = GalnefenConnEvtJni.GalnefenUpdateUniqueTraceID(traceId);
        ManageLog.D(TAG, "GalnefenUpdateUniqueTraceID result=" + result);
        return result;
    }

    public int GalnefenMakeCallByUid(String uid, String nickname, int callType, String extendInfo, int param) {
        ManageLog.D(TAG, "GalnefenMakeCallByUid[" + uid + " " + nickname + " " + callType + extendInfo + "  " + param + "]");
        int result = GalnefenConnEvtJni.GalnefenMakeCallByUid(uid, nickname, callType, extendInfo, param);
        ManageLog.D(TAG, "GalnefenMakeCallByUid result=" + result);
        return result;
    }

    public int monitorcall(String destNum, int callType, String nickname) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        if (callType == 2) {
            ManageLog.D(TAG, "视频外呼 开滴声---");
            ManageLog.D(TAG, "视频外呼 开滴声end---");
        }
        ManageLog.D(TAG, "makecall[" + destNum + " " + callType + " " + nickname + "]");
        int result = GalnefenConnEvtJni.GalnefenMonitorCall(destNum, callType, nickname);
        ManageLog.D(TAG, "GalnefenMakeCall result=" + result);
        return result;
    }

    public int answercall() {
        ManageLog.D(TAG, "answercall()");
        int result = GalnefenConnEvtJni.GalnefenAnswerCall();
        ManageLog.D(TAG, "answercall result=" + result);
        return result;
    }

    public int hungupcall(int reason) {
        ManageLog.D(TAG, "hungupcall(reason:" + reason + ")");
        int result = GalnefenConnEvtJni.GalnefenHangupCall(reason);
        // Ringing is stopped after the native hangup returns, whatever its result.
        stopRing();
        ManageLog.D(TAG, "GalnefenHangupCall result=" + result);
        return result;
    }

    public int markMsgRead(String[] msgIds, String serverId, int seqNo) {
        ManageLog.D(TAG, "markMsgRead size = " + (msgIds == null ? 0 : msgIds.length) + ",server_id = " + serverId + ",seq_no=" + seqNo);
        int count = 0;
        // A null id array is sent as an empty array with count 0.
        if (msgIds == null) {
            msgIds = new String[0];
        } else {
            count = msgIds.length;
        }
        int result = GalnefenConnEvtJni.GalnefenIMMarkMsgRead(msgIds, count, serverId, seqNo);
        ManageLog.D(TAG, "markMsgRead return =" + result);
        return result;
    }

    public int getIMHistoryMsg(String destId, int isGroup, long start, long end, String[] apps, String[] types, int seqNo) {
        String[] appList = apps;
        String[] typeList = types;
        int appsCount;
        if (apps == null) {
            appList = new String[0];
            appsCount = 0;
        } else {
            appsCount = apps.length;
        }
        int typesCount;
        if (types == null) {
            typeList = new String[0];
            typesCount = 0;
        } else {
            typesCount = types.length;
        }
        // A seqNo of 0 takes the next auto number: 1 on the first such call, then 2, and so on.
        // Null app or type lists become empty arrays with count 0.
        if (seqNo == 0) {
            seqNo = im_h_seq_no++;
        }
        ManageLog.D(TAG, "getIMHistoryMsg(dest_id=" + destId + ",is_group=" + isGroup + ",start=" + start + ",end=" + end
                + ",apps_count=" + appsCount + ",types_count=" + typesCount + ",seq_no=" + seqNo);
        int result = GalnefenConnEvtJni.GalnefenIMGetHistoryMsg(destId, isGroup, start, end, appList, appsCount, typeList, typesCount, seqNo);
        ManageLog.D(TAG, "getHistoryMsg return =" + result);
        return result;
    }

    public String imsendmessage(String msgType, String title, String[] receivers, String text, String url, int durationSec, String appExtendInfo) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络不行---");
            return "3";
        }
        // The message id is generated locally and returned whatever the native call returns; the
        // native result appears only in the log. receivers must be non-null. Without network, the
        // string "3" is returned instead of an id.
        String msgId = StringUtils.getUUID();
        ManageLog.D(TAG, "butelimsendmessage(msgtype=" + msgType + ", title=" + title + ",reces.length=" + receivers.length
                + ",msgid=" + msgId + ",text=" + text + ",url=" + url + ",msgid=" + msgId + ",durationSec=" + durationSec
                + ",appExtendInfo=" + appExtendInfo + ")");
        ManageLog.D(TAG, "GalnefenIMSendMessage result="
                + GalnefenConnEvtJni.GalnefenIMSendMessage(msgType, title, receivers, receivers.length, msgId, text, url, durationSec, appExtendInfo));
        return msgId;
    }

    public int tekepicture(int seqNum, int type) {
        ManageLog.D(TAG, "tekepicture(seqNum=" + seqNum + ", +type=" + type + ")");
        int result = GalnefenConnEvtJni.GalnefenTakePicture(seqNum, type);
        ManageLog.D(TAG, "GalnefenTakePicture result=" + result);
        return result;
    }

    public int startrecord(int type, boolean hasSound) {
        ManageLog.D(TAG, "startrecord(type=" + type + ", +hasSound=" + hasSound + ")");
        int result = GalnefenConnEvtJni.GalnefenStartRecord(type, hasSound);
        ManageLog.D(TAG, "GalnefenStartRecord result=" + result);
        return result;
    }

    public int stoprecord(int type) {
        ManageLog.D(TAG, "stoprecord(type=" + type + ")");
        int result = GalnefenConnEvtJni.GalnefenStopRecord(type);
        ManageLog.D(TAG, "GalnefenStopRecord result=" + result);
        return result;
    }

    public int sendonlinenotify(String destNube, String msg) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络不行---");
            return 3;
        }
        ManageLog.D(TAG, "sendonlinenotify(destnube=" + destNube + ", +msg=" + msg + ")");
        int result = GalnefenConnEvtJni.GalnefenSendOnlineNotify(destNube, msg);
        ManageLog.D(TAG, "adapter GalnefenSendOnlineNotify result=" + result);
        return result;
    }

    public String sendImComb(String msgType, String title, String[] receivers, int receiversLen, String text, String filePath,
                             int timeOutSec, int durationSec, String appExtendInfo) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络不行---");
            return "3";
        }
        String msgId = StringUtils.getUUID();
        String realFilePath;
        // Type text2 carries no file: the path becomes a single space and the timeout is forced to
        // 90 seconds.
        if (msgType.equals("text2")) {
            realFilePath = " ";
            timeOutSec = 90;
        } else {
            realFilePath = filePath;
        }
        ManageLog.D(TAG, "sendImComb IMSendMessageComb(msgType=" + msgType + ", title=" + title + ", receiversLen=" + receiversLen
                + ", text=" + text + ", msgid=" + msgId + ", filePath=" + realFilePath + ", timeOutSec=" + timeOutSec
                + ", durationSec=" + durationSec + ", appExtendInfo=" + appExtendInfo + ")");
        ManageLog.D(TAG, "adapter jni IMSendMessageComb result="
                + GalnefenConnEvtJni.IMSendMessageComb(msgType, title, receivers, receiversLen, text, msgId, realFilePath, timeOutSec, durationSec, appExtendInfo));
        return msgId;
    }

    public void initVcore(Surface surface, int androidVersion) {
        ManageLog.D(TAG, "initVcore(surf=" + surface + "AndroidVersion=" + androidVersion + ")");
        GalnefenConnEvtJni.InitVcoreSdk(surface, androidVersion);
    }

    public void uninitVcore() {
        ManageLog.D(TAG, "uninitVcore()");
        GalnefenConnEvtJni.UninitVcoreSdk();
    }

    public int SetExclusiveQueue(String accessNum, String agentNum) {
        return GalnefenConnEvtJni.GalnefenSetExclusiveQueue(accessNum, agentNum);
    }

    /**
     * Returns the camera opened by startCamera_, or null when none is open. UIHandler uses it for
     * the delayed autofocus.
     */
    public Camera getCurOpenCamera() {
        return camera;
    }

    public void startCameraPreview(SurfaceView surface) {
        ManageLog.D(TAG, "startCameraPreview");
        cameraPreview = surface;
        if (cameraPreview == null) {
            ManageLog.E(TAG, "startCameraPreview camera surface null error!");
            return;
        }

        try {
            // Looks up the buffered-callback methods once by reflection. getMethod throws when a
            // method is missing, so that case ends in the catch with the field still null, and
            // startCamera_ checks for null to choose the plain callback.
            if (addCallbackBuffer == null) {
                addCallbackBuffer = Camera.class.getMethod("addCallbackBuffer", byte[].class);
            }
            if (addCallbackBuffer == null) {
                ManageLog.E(TAG, "method addCallbackBuffer no found!");
            }
            if (setPreviewCallbackWithBuffer == null) {
                setPreviewCallbackWithBuffer = Camera.class.getMethod("setPreviewCallbackWithBuffer", Camera.PreviewCallback.class);
            }
            if (setPreviewCallbackWithBuffer == null) {
                ManageLog.E(TAG, "method setPreviewCallbackWithBuffer no found!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copies the current call handle into the native camera context, sizes the holder to the
        // capture dimensions and adds a surface callback. The camera itself opens only when the
        // surface is created. Each call adds another callback to the holder.
        setNativeContext4Camera(curCallHandle);
        cameraPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        cameraPreview.getHolder().setFixedSize(vwidth, vheight);
        cameraPreview.getHolder().addCallback(new CameraSurfaceCallback());

    }

    public void StartRemotePreview(SurfaceView surface) {
        // Sizes the remote holder from its layout, keeps the screen on and hands the view to
        // RemoteSurfaceCallback, then sends the video-init broadcast. Unlike startRemotePreview
        // below, it does not initialize the video core itself.
        remotePreview = surface;
        SurfaceHolder surfaceHolder = remotePreview.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setSizeFromLayout();
        surfaceHolder.addCallback(new RemoteSurfaceCallback(remotePreview));
        sendBroadcase("GALNEFEN_INIT_VEDIO_END", "null");
    }

    public void startRemotePreview(SurfaceView surface) {
        // A null view, or a holder without a surface, hangs up the current call with reason 6102.
        // Otherwise the holder is fixed to the remote size, the surface and API level go to the
        // video core, and INITED_VCORE is recorded.
        if (surface == null) {
            ManageLog.E(TAG, "startRemotePreview remote surface  null error!");
            ManageLog.E(TAG, "videoErr[" + "[videoerror] remotePreview is NULL" + "]");
            GalnefenConnEvtJni.GalnefenHangupCall(6102);
            return;
        }
        remotePreview = surface;
        remotePreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        remotePreview.getHolder().setFixedSize(vRemotewidth, vRemoteheight);
        ManageLog.D(TAG, "remotePreview setFixedSize vwidth=" + vwidth + " vheight=" + vheight);

        if (remotePreview != null) {
            remotePreview.setVisibility(View.VISIBLE);
            Surface s = remotePreview.getHolder().getSurface();
            ManageLog.E(TAG, "startCameraPreview remotepreview  surface [" + s + "].");
            if (s == null) {
                ManageLog.E(TAG, "videoErr[" + "[videoerror] remotePreview is NULL" + "]");
                GalnefenConnEvtJni.GalnefenHangupCall(6102);
                return;
            }
            GalnefenConnEvtJni.InitVcoreSdk(s, android.os.Build.VERSION.SDK_INT);
        }
        getService().addViewStatus(INITED_VCORE);

    }

    public void stopCameraPreview() {
        // Clears STARTED_PREVIEW, tells the native layer that frame pushing stops, and sets the
        // camera handle to 0. The camera itself stays open.
        getService().remViewStatus(STARTED_PREVIEW);
        ManageLog.D(TAG, "stopCameraPreview");
        GalnefenConnEvtJni.PushFrame4Stop();
        setNativeContext4Camera(0);
        if (cameraPreview != null) {
            cameraPreview.setVisibility(View.INVISIBLE);
        }
    }

    public void stopRemotePreview() {
        ManageLog.D(TAG, "stopRemotePreview");
        // Only hides the view; remotePreview must already be set.
        remotePreview.setVisibility(View.INVISIBLE);
    }

    public void stopRemotePreview4Robot() {
        ManageLog.D(TAG, "stopRemotePreview");
        // Uninitializes the video core on a new thread and hides the view at once, so the view may
        // be hidden before uninit finishes.
        if (remotePreview != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GalnefenConnEvtJni.UninitVcoreSdk();
                }
            }).start();
            remotePreview.setVisibility(View.INVISIBLE);
        }
    }

    void releaseCallbackBuffer() {
        camera_buf_1 = null;
        camera_buf_2 = null;
        camera_buf_3 = null;
    }

    void addCallbackBuffer(Camera camera, int width, int height) {
        ManageLog.D(TAG, "addCallbackBuffer width*height:[" + width + "*" + height + "].");
        // NV21 uses 12 bits per pixel, so each buffer is width × height × 3 / 2 bytes: 640×480
        // gives 460,800. Three buffers are queued so the camera has one to fill while earlier
        // frames are processed.
        int byteCount = (width * height * 3 / 2);
        camera_buf_1 = new byte[byteCount];
        camera_buf_2 = new byte[byteCount];
        camera_buf_3 = new byte[byteCount];
        addCallbackBuffer(camera, camera_buf_1);
        addCallbackBuffer(camera, camera_buf_2);
        addCallbackBuffer(camera, camera_buf_3);
    }

    void addCallbackBuffer(Camera camera, byte[] buff) {
        try {
            // Invokes the reflected addCallbackBuffer. If the method was not found, nothing is
            // queued, and any invocation error is only printed.
            if (addCallbackBuffer != null) addCallbackBuffer.invoke(camera, buff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开始预览后前200ms的帧丢弃，之后才推送
    private void pushFrame(byte[] frame) {
        // The first frame after preview start records its time, and frames within the next 200 ms
        // are dropped. The first frame after that sets firstFrameTime to the sentinel 1 without
        // being pushed. From then on every frame is pushed unless video is muted. Only
        // addViewStatus(STARTED_PREVIEW) resets the marker to 0.
        if (firstFrameTime == 1) {
            if (isVideoMute) {
                return;
            }
            GalnefenConnEvtJni.PushFrame(getNativeContext4Camera(), frame);
        } else if (firstFrameTime == 0) {
            firstFrameTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - firstFrameTime > 200) {
            firstFrameTime = 1;
        }
    }

    private synchronized void addViewStatus(int status) {
        // The view-status methods work on videoStatus bits: adding sets a flag with OR, removing
        // clears it with AND NOT, and the check tests for any shared bit. For example, status 3
        // with STARTED_PREVIEW removed leaves 1. Starting preview also restarts the frame warm-up.
        if (STARTED_PREVIEW == status) {
            firstFrameTime = 0;
        }
        videoStatus = status | videoStatus;
    }

    private synchronized void remViewStatus(int status) {
        videoStatus = ~status & videoStatus;
    }

    private synchronized boolean isViewStatus(int status) {
        return (status & videoStatus) > 0;
    }

    /**
     * The handle accessors share the instance lock with the view-status methods, because both the
     * preview callback and event handling read or write the handle.
     */
    private synchronized void setNativeContext4Camera(long nativeCameraContext) {
        this.nativeCameraContext = nativeCameraContext;
    }

    private synchronized long getNativeContext4Camera() {
        return nativeCameraContext;
    }

    private synchronized boolean isNativeContext4CameraAvailable() {
        return nativeCameraContext != 0;
    }

    public int SetVideoAbility(int level) {
        ManageLog.D(TAG, "SetVideoAbility");

        ManageLog.D(TAG, "SetVideoAbility(" + level + ")");

        return GalnefenConnEvtJni.GalnefenSetVideoAbility(level);
    }

    public int SetBandWidth(int tup, int tdown) {
        ManageLog.D(TAG, "SetBandWidth");

        ManageLog.D(TAG, "SetBandWidth(" + tup + "  " + tdown + ")");

        return GalnefenConnEvtJni.GalnefenSetBandWidth(tup, tdown);
    }

    public int NpsChange(String nps) {
        ManageLog.D(TAG, "NpsChange");

        ManageLog.D(TAG, "NpsChange(" + nps + ")");

        return GalnefenConnEvtJni.GalnefenNpsChange(nps);
    }

    public int SetEchoTail(int echotail) {
        ManageLog.D(TAG, "SetEchoTail[" + echotail + "]");
        return GalnefenConnEvtJni.GalnefenSetEchoDelay(echotail);
    }

    public int RecoverDefaultSetting() {
        ManageLog.D(TAG, "RecoverDefaultSetting");

        ManageLog.D(TAG, "RecoverDefaultSetting");

        return GalnefenConnEvtJni.GalnefenRecoverDefaultSetting();
    }

    public String GroupSendMsgComb(String msgType, String groupid, String text,
                                   String thumUrl, int upLoadFilTimeOutSec, int durationSec, String appExtendInfo) {
        // Returns the locally generated id only when the native call returns 0, otherwise null.
        // groupSendMsg below follows the same rule.
        String result = CommonUtil.getUUID();
        ManageLog.D(TAG, "GroupSendMsgComb msgType =" + msgType + " groupId=" + groupid
                + "text =" + text + "filePath =" + thumUrl
                + "upLoadFilTimeOutSec =" + upLoadFilTimeOutSec
                + "durationSec =" + durationSec
                + "appExtendInfo =" + appExtendInfo);
        int param_result = GalnefenConnEvtJni.IMSendGroupMessageComb(msgType, groupid, text,
                                                                  result, thumUrl, upLoadFilTimeOutSec, durationSec, appExtendInfo);
        ManageLog.D(TAG, "GroupSendMsgComb return =" + param_result);
        if (param_result == 0) {
            return result;
        }
        return null;
    }

    public String imuploadfile(String filePath, int timeOutSec) {
        ManageLog.D(TAG, "imuploadfile(path=" + filePath + ", +timerout=" + timeOutSec + ")");
        String seq_no = StringUtils.getUUID();

        int errorCode = GalnefenConnEvtJni.GalnefenIMUpLoadFile(filePath,
                                                          timeOutSec, seq_no);
        ManageLog.D(TAG, "GalnefenIMUpLoadFile=" + errorCode);
        // A negative native code is returned as its decimal string, for example "-3". Otherwise
        // the generated sequence id is returned.
        if (errorCode < 0) {

            return Integer.toString(errorCode);
        }
        return seq_no;
    }

    public void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public void enableRecord(boolean hasSound) {
        if (hasSound) {
            setExtIntProperty(27,
                              1);
        } else {
            setExtIntProperty(27,
                              0);
        }
    }

    public void setRecordFile(String filePath) {
        setExtStrProperty(25,
                          filePath);
    }

    public void setRecordType(boolean isOnlyAudio) {
        if (isOnlyAudio) {
            setExtIntProperty(26,
                              1);
        } else {
            setExtIntProperty(26,
                              0);
        }
    }

    public void SetMute(boolean is) {
        if (is) {
            setExtIntProperty(23, 1);
        } else {
            setExtIntProperty(23, 0);
        }
        // Also records the mute state in CallStatus, which isMute reads back.
        CallStatus.setMuteStatus(is);
    }

    public int takePicture(int seq, int type, String filePath) {
        // Sets the root file path first. An empty path is not sent to the native layer, and the
        // capture still proceeds.
        setRootFilePath(filePath);
        ManageLog.D(TAG, "takePicture-seqNum=" + seq + ";type=" + type + ";filePath=" + filePath);
        return GalnefenConnEvtJni.GalnefenTakePicture(seq, type);
    }

    public int startAVRecord(int type, boolean hasSound, String filePath) {
        setRootFilePath(filePath);
        return GalnefenConnEvtJni.GalnefenStartRecord(type, hasSound);
    }

    public int stopAVRecord(int type) {
        return GalnefenConnEvtJni.GalnefenStopRecord(type);
    }

    public int groupCreate(String strGroupName, String strHeadUrl, String filePath) {
        ManageLog.D(TAG, "groupCreate[strGroupName=" + strGroupName + ",strHeadUrl=" + strHeadUrl + ",filePath=" + filePath + "]");
        // Null arguments are replaced with empty strings before the native call. The other group
        // methods below do the same.
        int ret = GalnefenConnEvtJni.GalnefenGroupCreate(strGroupName == null ? "" : strGroupName,
                                                   strHeadUrl == null ? "" : strHeadUrl, filePath == null ? "" : filePath);
        ManageLog.D(TAG, "groupCreate return " + ret);
        return ret;
    }

    public int groupUpdate(String strGroupID, String strGroupName, String strHeadUrl) {
        ManageLog.D(TAG, "groupUpdate[strGroupID=" + strGroupID + ",strGroupName=" + strGroupName + ",strHeadUrl=" + strHeadUrl + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupUpdate(strGroupID == null ? "" : strGroupID,
                                                   strGroupName == null ? "" : strGroupName, strHeadUrl == null ? "" : strHeadUrl);
        ManageLog.D(TAG, "groupUpdate return " + ret);
        return ret;
    }

    public int groupAddUsers(String strGroupID, String strUserList) {
        ManageLog.D(TAG, "groupAddUsers[strGroupID=" + strGroupID + ",strUserList=" + strUserList + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupAddUsers(strGroupID == null ? "" : strGroupID,
                                                     strUserList == null ? "" : strUserList);
        ManageLog.D(TAG, "groupAddUsers return " + ret);
        return ret;
    }

    public int groupDelUsers(String strGroupID, String strUserList) {
        ManageLog.D(TAG, "groupDelUsers[strGroupID=" + strGroupID + ",strUserList=" + strUserList + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupDelUsers(strGroupID == null ? "" : strGroupID,
                                                     strUserList == null ? "" : strUserList);
        ManageLog.D(TAG, "groupDelUsers return " + ret);
        return ret;
    }

    public int groupQuit(String strGroupID, String strNewOwnerNube) {
        ManageLog.D(TAG, "groupQuit[strGroupID=" + strGroupID + ",strNewOwnerNube=" + strNewOwnerNube + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupQuit(strGroupID == null ? "" : strGroupID,
                                                 strNewOwnerNube == null ? "" : strNewOwnerNube);
        ManageLog.D(TAG, "groupQuit return " + ret);
        return ret;
    }

    public int groupDelete(String strGroupID) {
        ManageLog.D(TAG, "groupQuit[strGroupID=" + strGroupID + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupDelete(strGroupID == null ? "" : strGroupID);
        ManageLog.D(TAG, "groupDelete return " + ret);
        return ret;
    }

    public int groupQueryDetail(String strGroupID) {
        ManageLog.D(TAG, "groupQueryDetail[strGroupID=" + strGroupID + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupQueryDetail(strGroupID == null ? "" : strGroupID);
        ManageLog.D(TAG, "groupQueryDetail return " + ret);
        return ret;
    }

    public int groupGetAll() {
        int ret = GalnefenConnEvtJni.GalnefenGroupGetAll();
        ManageLog.D(TAG, "GalnefenGroupGetAll return " + ret);
        return ret;
    }

    public String groupSendMsg(String msgType, String groupid, String text, String thumUrl, int durationSec, String appExtendInfo) {
        String result = CommonUtil.getUUID();
        ManageLog.D(TAG, "groupSendMsg msgType =" + msgType + " groupId=" + groupid
                + "text =" + text + "thumUrl =" + thumUrl
                + "durationSec =" + durationSec
                + "appExtendInfo =" + appExtendInfo);
        int param_result = GalnefenConnEvtJni.GalnefenSendGroupMessage(result, msgType, groupid, text, thumUrl, durationSec, appExtendInfo);
        ManageLog.D(TAG, "groupSendMsg return =" + param_result);

        if (param_result == 0) {
            return result;
        }
        return null;
    }

    public int FollowTopic(String topicid) {
        ManageLog.D(TAG, "---FollowTopic topicId=" + topicid);
        return GalnefenConnEvtJni.GalnefenFollowTopic(topicid);
    }

    public int UnFollowTopic(String topicid) {
        ManageLog.D(TAG, "---UnFollowTopic topicId=" + topicid);
        return GalnefenConnEvtJni.GalnefenUnFollowTopic(topicid);
    }

    public int SendTopicMessage(String topicid, String title, String content, String thumdnail_url, Long  msgtype,
                                String text, int is_need_report, int durationSec, int ttlSec) {
        ManageLog.D(TAG, "---SendTopicMessage topicId=" + topicid);
        ManageLog.D(TAG, "topicId=" + topicid + " title=" + title + " content=" + content);
        // msgtype is unboxed, so it must be non-null.
        return GalnefenConnEvtJni.GalnefenSendTopicMessage(topicid, title, content, thumdnail_url, msgtype.longValue(), text, is_need_report, durationSec, ttlSec);
    }

    public int GetTopicHistoryMessage(String user, Long timestamp_start, Long timestamp_end, 
    		int index, boolean is_need_report, String bonjour, String seqno) {
        // The Long timestamps are unboxed for the native call, so both must be non-null.
        return GalnefenConnEvtJni.GalnefenGetTopicHistoryMessage(user, timestamp_start, timestamp_end, index,
                                                           is_need_report, bonjour, seqno);
    }

    public int GetTopicMsgNum(String seqno) {
        return GalnefenConnEvtJni.GalnefenGetTopicMsgNum(seqno);
    }

    public int GetTopicUserNum(String seqno) {
        return GalnefenConnEvtJni.GalnefenGetTopicUserNum(seqno);
    }

    public int GetTopN(String seqno) {
        return GalnefenConnEvtJni.GalnefenGetTopicN(seqno);
    }

    public int TopicLogin(String user, String appkey, String password, 
    		String mbid, String token,String bonjour) {
        ManageLog.D(TAG, "---TopicLogin");

        return GalnefenConnEvtJni.GalnefenTopicLogin(user, appkey, password, mbid, token,bonjour);
    }

    public int TopicLogout() {
        return GalnefenConnEvtJni.GalnefenTopicLogout();
    }

    public boolean isMute() {
        return CallStatus.isMute();
    }

    public int SetGpsInfo(float longitude, float latitude, float high) {
        ManageLog.D(TAG, "longitude " + longitude + "latitude  " + latitude + "high " + high);
        return GalnefenConnEvtJni.GalnefenSetGpsInfo(longitude, latitude, high);
    }

    public int RedirectCall(String num, int type) {
        return GalnefenConnEvtJni.GalnefenRedirectCall(num, type);
    }

    public int GalnefenForceDetectUpload(int type) {
        return forceDetectUpload(type);
    }

    public int forceDetectUpload(int type) {
        ManageLog.D(TAG, "forceDetectUpload(" + type + ")");
        // Arms a one-minute fallback (FLAG_ON_DETECT_DEVICE) before the native request. If no
        // forced-bandwidth, login or unregister event cancels it first, UIHandler reports the
        // default 400/400 bandwidth.
        android.os.Message msg = eventHandler.obtainMessage();
        msg.what = FLAG_ON_DETECT_DEVICE;
        eventHandler.sendMessageDelayed(msg, TIMER_ON_DETECT_DEVICE);
        return GalnefenConnEvtJni.GalnefenForceDetectUpload(type);
    }

    public int GalnefenDetectDevice(boolean isForce) {
        ManageLog.D(TAG, "detectDevice(" + isForce + ")");
        // A non-forced request cancels any pending fallback and reports at once with a default 400
        // kb/s up and down. A forced request only sets the flag and waits for the forced-bandwidth
        // event, or for the fallback armed by forceDetectUpload. Always returns 0.
        isForceDetect = isForce;
        if (!isForceDetect) {
            eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
            String videoAbilityStr = "";
            try {
                videoAbilityStr = new JSONObject()
                        .put("bw", "{\"up_bw_kb\": 400,\"down_bw_kb\":400}")
                        .put("videoAbility", DeviceDetectInfo.getDeviceMyAbility(context))
                        .put("authority", DeviceDetectInfo.getAuthority())
                        .toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ManageLog.D(TAG, "---不使等待强制探测回调，立马返回" + videoAbilityStr);
            iCommonCB.OnDetectDevice(videoAbilityStr);
        }
        return 0;
    }

    public int GalnefenSetOfflineInfo(String guid, String reson, int status, String lastTime) {
        return GalnefenConnEvtJni.GalnefenSetOfflineInfo(guid, reson, status, lastTime);
    }

    public int ReleaseAgent(String guid, String uid) {
        ManageLog.D(TAG, "ReleaseAgent(" + guid + ";" + uid + ")");
        return GalnefenConnEvtJni.GalnefenReleaseAgent(guid, uid);
    }

    /**
     * 设置语音播放哪路音频.
     */
    public int GalnefenSetRemoteAudio(String seqId, int type, String groupNum) {
        ManageLog.D(TAG, "GalnefenSetRemoteAudio(" + seqId + ";" + type + groupNum + ")");

        return GalnefenConnEvtJni.GalnefenSetRemoteAudio(seqId, type, groupNum);
    }

    public int GalnefenSetMonitorCode(int type, String seqId) {
        ManageLog.D(TAG, "GalnefenSetMonitorCode(" + type + ";" + seqId + ")");
        return GalnefenConnEvtJni.GalnefenSetMonitorCode(type, seqId);
    }

    public int getCameraType() {
        return cameraType;
    }

    public void switchCamera(int facing) {
        // Does nothing when no camera is open or the last open failed. The new facing is the
        // opposite of the current one (1 becomes 0, anything else becomes 1). The camera is
        // reopened with a null holder, so startCamera_ attaches the stored preview view.
        if (camera == null || cameraType == -1) {
            return;
        }
        getService().stopCamera_();
        if (cameraType == 1) {
            ManageLog.D(TAG, "switch camera to CAMERA_FACING_BACK!");
            facing = 0;
        } else {
            ManageLog.D(TAG, "switch camera to CAMERA_FACING_FRONT!");
            facing = 1;
        }
        if (-1 == facing) {
            facing = 1;
        }
        sendBroadcase("GALNEFEN_SWIHCH_CAMERA", "null");
        cameraType = facing;
        getService().startCamera_(facing, null);


    }

    public void stopCamera_() {
        if (camera == null) {
            return;
        }
        ManageLog.D(TAG, "stopCamera [" + camera + "].");
        // Stops preview, detaches the callback and releases the camera in that order, then drops
        // the buffers. An exception is printed and the remaining steps are skipped.
        try {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            releaseCallbackBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public void startCamera_(int cameraType, SurfaceHolder holder) {
        // Any facing other than 0 or 1 is treated as 1. An already open camera makes this call do
        // nothing, so callers stop the camera before reopening it.
        if (cameraType != 0 && 1 != cameraType) {
            cameraType = 1;
        }
        ManageLog.D(TAG, "startCamera_ Facing [" + cameraType + "], holder [" + holder + "].");
        if (camera != null) {
            ManageLog.D(TAG, "startCamera_ camera!=null && return");
            return;
        }
        int cameraUse = CommonUtil.getCameraUse();
        ManageLog.D(TAG, "getCameraUse=" + cameraUse);
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        ManageLog.D(TAG, "cameraCount [" + cameraCount + "]");
        int cameraIdx = 0;
        // Searches the camera list for the requested facing; with the back-camera lock set, it
        // opens id 0 instead. An open failure hangs up the call with reason 6100 and gives up.
        while (cameraIdx < cameraCount) {
            Camera.getCameraInfo(cameraIdx, info);
            ManageLog.D(TAG, "cameraIdx [" + info.facing + "]");
            try {
                if (info.facing == cameraType) {
                    if (getBackCameraKeeper()) {
                        camera = Camera.open(0);
                    } else if (!keepBack) {
                        camera = Camera.open(cameraIdx);
                    }
                    if (camera != null) {
                        this.cameraType = cameraType;
                        break;
                    }
                    this.cameraType = -1;
                }
                cameraIdx++;
            } catch (RuntimeException e) {
                e.printStackTrace();
                GalnefenConnEvtJni.GalnefenHangupCall(6100);
                this.cameraType = -1;
                return;
            }
        }
        // If no facing matched, falls back by id using CommonUtil.getCameraUse(). With the lock
        // set, use 1 opens id 1 and anything else opens id 0. Without the lock, use 0 opens id 0
        // and anything else opens id 1. A camera opened here is recorded as type 0.
        if (camera == null) {
            if (getBackCameraKeeper()) {
                try {
                    if (cameraUse == 1) {
                        camera = Camera.open(1);
                    } else {
                        camera = Camera.open(0);
                    }
                } catch (Exception e) {
                    ManageLog.D(TAG, "----open 0 failed=" + e.toString());
                }
            } else if (!getBackCameraKeeper()) {
                try {
                    if (cameraUse == 0) {
                        camera = Camera.open(0);
                    } else {
                        camera = Camera.open(1);
                    }
                } catch (Exception e) {
                    ManageLog.D(TAG, "----open 1 failed=" + e.toString());
                }
            }
            if (camera != null) {
                this.cameraType = 0;
            } else {
                this.cameraType = -1;
            }
        }
        if (camera == null) {
            this.cameraType = -1;
            return;
        }
        // The lock overrides the recorded type, and the native layer is told whether the back
        // camera is in use.
        this.cameraType = keepBack ? 0 : this.cameraType;
        if (this.cameraType == 0) {
            enableUseBackCammera(true);
        }
        if (this.cameraType == 1) {
            enableUseBackCammera(false);
        }
        List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();
        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size size = previewSizes.get(i);
            Log.i(TAG, "initCameraPreviewSize,width: " + size.width + " height: " + size.height);
        }
        try {
            // Requests NV21 at the capture size. If the camera rejects it, the error is logged and
            // the settings are not applied.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            parameters.setPreviewSize(vwidth, vheight);
            LiveSDKLog.d("setPreviewSize vwidth=" + vwidth + ";vheight=" + vheight);
            camera.setParameters(parameters);
        } catch (Exception e) {
            ManageLog.D(TAG, set_fps + "-摄像头格式以及宽高设置异常--" + e.toString());
            e.printStackTrace();
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Finds the lowest and highest values across all supported fps ranges, starting from
            // the target, then clamps a target ±1 fps window into them, in thousandths. For
            // example, a target of 20 with a supported 15000–30000 gives 19000–21000. If the
            // camera rejects this, the older single frame-rate setter is tried.
            int minFps = set_fps * 1000;
            int maxFps = set_fps * 1000;
            List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
            for (int i = 0; i < fpsRanges.size(); i++) {
                int[] range = fpsRanges.get(i);
                for (int j = 0; j < range.length; j++) {
                    Log.d(TAG, "PreviewFpsRange---" + range[j]);
                    maxFps = Math.max(range[j], maxFps);
                    minFps = Math.min(range[j], minFps);
                }
            }
            LiveSDKLog.d("setPreviewFpsRange1" + minFps + "---" + maxFps);
            int rangeMin = Math.max(minFps, (set_fps - 1) * 1000);
            int rangeMax = Math.min(maxFps, (set_fps + 1) * 1000);
            parameters.setPreviewFpsRange(rangeMin, rangeMax);
            LiveSDKLog.d("setPreviewFpsRange2" + rangeMin + "---" + rangeMax);
            camera.setParameters(parameters);
        } catch (Exception e) {
            ManageLog.D(TAG, set_fps + "-摄像头帧率设置异常--1-" + e.toString());
            e.printStackTrace();
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewFrameRate(set_fps);
                camera.setParameters(parameters);
            } catch (Exception e1) {
                ManageLog.D(TAG, set_fps + "-摄像头帧率设置异常--2-" + e.toString());
                e.printStackTrace();
            }
        }
        try {
            // Buffered callbacks are used when the reflected method exists, with buffers sized
            // from the capture dimensions. Without a holder, the stored preview view is used; if
            // there is none, the call is hung up with reason 6101.
            if (setPreviewCallbackWithBuffer != null) {
                setPreviewCallbackWithBuffer.invoke(camera, new CameraPreviewCallback());
                addCallbackBuffer(camera, vwidth, vheight);
            } else {
                camera.setPreviewCallback(new CameraPreviewCallback());
            }
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            } else {
                if (cameraPreview == null) {
                    GalnefenConnEvtJni.GalnefenHangupCall(6101);
                    this.cameraType = -1;
                    return;
                }
                camera.setPreviewDisplay(cameraPreview.getHolder());
                cameraPreview.requestLayout();
            }
            // A successful start marks STARTED_PREVIEW, which also resets the frame warm-up. Any
            // failure releases the camera and records type -1.
            camera.startPreview();
            getService().addViewStatus(STARTED_PREVIEW);
        } catch (Exception e) {
            camera.release();
            camera = null;
            this.cameraType = -1;
        }
        // The handle is copied again after opening, so frames use the current call's handle, and
        // muted video hides the view at once.
        setNativeContext4Camera(curCallHandle);
        if (isVideoMute) {
            cameraPreview.setVisibility(View.INVISIBLE);
        }
    }

    void tryRestartCamera(int openStatus) {
        ManageLog.D(TAG, "tryCloseCamera width*height:[" + vwidth + "*" + vheight + "].");
        // Acts only when a camera is open, and always closes it first. Then status 0 marks video
        // muted and hides the view, while any other value reopens the camera with the current
        // facing and sends the open-camera broadcast.
        if (camera == null) {
            ManageLog.D(TAG, "tryCloseCamera camera==null && return");
            return;
        }
        getService().stopCamera_();

        if (openStatus == 0) {//无图传
            isVideoMute = true;
            if (cameraPreview != null) {
                cameraPreview.setVisibility(View.INVISIBLE);
            }

        } else {//有图传
            getService().startCamera_(cameraType, null);
            sendBroadcase("GALNEFEN_OPEN_CAMERA", "null");
        }
    }

    void remoteCameraStatusChange(int open) {
        ManageLog.D(TAG, "update_remote_video_status [" + open + "]");
        // 1 shows the remote view and any other value hides it. Nothing happens before a remote
        // view exists.
        if (remotePreview != null) {
            if (1 == open) {
                remotePreview.setVisibility(View.VISIBLE);
            } else {
                remotePreview.setVisibility(View.INVISIBLE);
            }
        }
    }

    //传入应用files目录路径，在其上一级的lib目录下查找librender.so
    public static void SetRKlibPath(String rPath) {
        if (rPath == null || rPath.equals("")) {
            ManageLog.D(TAG, "SetRKlibPath  path null error!");
            return;
        }
        ManageLog.D(TAG, "SetRKlibPath path " + rPath);
        // Cuts the last path segment and appends lib/, so a files path of /a/b/files becomes
        // /a/b/lib/. If librender.so is there, that folder is sent as string property 36;
        // otherwise /system/lib/ is sent.
        int lastloct = rPath.lastIndexOf('/') + 1;
        rPath = rPath.substring(0, lastloct) + "lib/";
        final String libPath = rPath + "librender.so";//定义librender.so所在的完整路径
        File file = new File(libPath);
        if (file.exists()) {
            ManageLog.D(TAG, "SetRKlibPath file.exists() path = " + rPath);
            setExtStrProperty(36, rPath);
        } else {
            String path = "/system/lib/";
            ManageLog.D(TAG, "SetRKlibPath !file.exists() path = " + path);
            setExtStrProperty(36, path);
        }
    }

    /**
     * Bound to the main looper, so every native event, timer and network poll runs on the main
     * thread.
     */
    static class UIHandler extends Handler {

        UIHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    Notice wrap = (Notice) msg.obj;
                    if (wrap.eventid != 10045) {
                        ManageLog.D(TAG, "handleNotice(eventid=" + wrap.eventid + ":" + StringUtils.getString(wrap.eventid) + " , data=" + wrap.data + ")");
                    }
                    GalnefenConnEvtAdapter.handleNotice(wrap.eventid, wrap.data);
                    break;
                // Code 1 carries a ';'-separated string and reports its first part as an
                // occupying-agent result with reason 211 and agent "null"; for example, "abc;def"
                // reports abc.
                case 1:
                    String jsonData = (String) msg.obj;
                    String[] strs = jsonData.split(";");
                    iCommonCB.OnOccupyingAgent(strs[0], 211, "null");
                    break;
                // Detect-device fallback: reports the default 400/400 bandwidth with the current
                // capability and permission JSON when no forced result arrived in time.
                case FLAG_ON_DETECT_DEVICE:
                    String videoAbilityStr = "";
                    try {
                        videoAbilityStr = new JSONObject()
                                .put("bw", "{\"up_bw_kb\": 400,\"down_bw_kb\":400}")
                                .put("videoAbility", DeviceDetectInfo.getDeviceMyAbility(context))
                                .put("authority", DeviceDetectInfo.getAuthority())
                                .toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ManageLog.D(TAG, "---不使等待forcedetect回调，定时返回" + videoAbilityStr);
                    iCommonCB.OnDetectDevice(videoAbilityStr);
                    break;
                case 10074:
                    ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_SDK_ABNORMAL");
                    iCommonCB.OnSDKAbnormal();
                    break;
                // Network poll: checks for changes using the current switch state and posts itself
                // again 3 s later, a loop that lasts as long as this handler.
                case NET_CHANGE:
                    GalnefenConnEvtAdapter.getService().processNetChange(GalnefenConnEvtAdapter.getService().isState_network());
                    eventHandler.sendEmptyMessageDelayed(NET_CHANGE, 3000);
                    break;
                // Delayed autofocus requested by onClickFocus. The callback sets mAutoFocus back
                // to true whether or not focus succeeded. If the camera has been released,
                // getCurOpenCamera returns null and the step is skipped.
                case 2:
                    Camera mCamera = instance().getCurOpenCamera();
                    if (mCamera != null) {
                        mCamera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera focusCamera) {
                                instance().mAutoFocus = true;
                                LogUtil.d("slk---autoFocus---" + success);
                            }
                        });   //自动对焦。
                        LogUtil.d("slk---autoFocus---");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
