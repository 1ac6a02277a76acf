/*
 * Runs the shared side of a video-call screen: it hands the local and remote SurfaceViews to
 * GalnefenConnEvtAdapter, keeps the screen on, picks the starting orientation from the angles in
 * CallingData and sizes both views for landscape or portrait. Broadcasts from the call layer and a
 * Handler drive timed steps that resize the local preview and set the camera's display
 * orientation. Sensor events request autofocus and turn accelerometer readings into a rotation
 * degree, which a PropertyChangeSupport carries back into the adapter and the requested screen
 * orientation. Views, video sizes and the current fragment instance live in static fields shared
 * by the static methods and the Handler.
 */
package com.galnefen.connectevent.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.galnefen.connectevent.api.ICommonGalnefenConn_V2_4;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.component.HeadsetPlugReceiver;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 *
 * 包含了横竖屏的逻辑
 *
 * 包含了传感器的逻辑
 *
 */
public class BaseGalnefenFragment extends Fragment {
	private final static String TAG = "BaseGalnefenFragment";
	
	/**
	 * Below API 11 the communication mode does not exist, so in-call mode is used instead;
	 * onResume applies this value when a headset is plugged in.
	 */
	public static final int AUDIO_MODE_IN_COMMUNICATION = Build.VERSION.SDK_INT < 11 ? 
			AudioManager.MODE_IN_CALL : AudioManager.MODE_IN_COMMUNICATION;
	ICommonGalnefenConn_V2_4 client;
	HeadsetPlugReceiver headsetPlugReceiver;
	/**
	 * Static so the static sizing methods and the static Handler can reach them; set by
	 * initSurfaceView and read by the sizing routines, which skip their work while they are null.
	 */
	public static SurfaceView mLocalview, mRemoteview;
	// 加速度传感器
	private Sensor sensorAcceleromete = null;
	private Sensor mProximity = null;
	private Sensor mLight = null;
	private SensorManager sensorManager;// 感应器管理器

	/** 横竖屏切换的消息常量 */
	private static final int MSG_ADJUST_SELFVIEW = 2;
	private static final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;
	/** 延时自动聚焦消息，防抖动 */
	private static final int MSG_DELAY_AUTOFOCUS = 7;
	private boolean mInvalidate;
	private PropertyChangeSupport lChangeSupport;

	/** 是否竖屏 */
	private static boolean isPortrait = true;
	/**
	 * Points at the most recently created instance; the static Handler, bindBroadcast, onDestroy
	 * and the listener registration in onCreate all go through it rather than through this.
	 */
	static BaseGalnefenFragment baseGalnefenFragment;

	/**
	 * Landscape size of the local preview in pixels; adjustLocalView swaps the two for portrait.
	 * They stay 1x1 until a MSG_ADJUST_SELFVIEW run of adjustSelfSurfaceSize copies in the pair
	 * from getSelfPreviewSize.
	 */
	public static int localVideoWidth = 1;
	public static int localVideoHeight = 1;

	/**
	 * When false, adjustLocalView shrinks the local view to 1x1 instead of using the stored
	 * preview size.
	 */
	public static boolean isCameraOpen = true;

	/**
	 * Last reading on each axis, used by proxiListener to detect motion; shared by all three
	 * sensors.
	 */
	float mLastX, mLastY, mLastZ;
	/**
	 * Light level that last triggered autofocus; it starts at 0, so the first reading above 200
	 * triggers once.
	 */
	float lastVal;

	/**
	 * Must run before the sizing methods can do anything, since they return early or skip work
	 * while the static views are null.
	 */
	protected void initSurfaceView(SurfaceView mLocalSv, SurfaceView mRemoteSv) {
		mLocalview = mLocalSv;
		mRemoteview = mRemoteSv;
		GalnefenConnEvtAdapter.instance().initVideoSurface(mLocalview, mRemoteview);
	}

	// 挂断
	protected void hangup(int callId) {
		GalnefenConnEvtAdapter.instance().hungupcall(callId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.d("---");
		// Set first: bindBroadcast and the listener registration below reach the activity and the
		// change support through this static reference.
		baseGalnefenFragment = BaseGalnefenFragment.this;
		// The Handler holds only a weak reference to the activity, so queued delayed messages are
		// dropped once it is gone.
		fragmentHandler = new MyHandler(getActivity());
		
		// 绑定广播
		bindBroadcast();
		
		getActivity().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	
		// Exactly -1 means no usable angle from the other side, so landscape is forced; otherwise
		// the local angle picks landscape for 0 or 180 and portrait for 90 or 270, and any other
		// value leaves the orientation as it is.
		if (CallingData.getRemoterotate() == -1) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			LogUtil.d("对方传递的角度值为-1或没有收到对方的角度值");
		} else {
			int localrotate = CallingData.getLocalrotate();// 旋转角度
			LogUtil.d("己方的角度值为：" + localrotate);
			if (localrotate == 0 || localrotate == 180) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			if (localrotate == 90 || localrotate == 270) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		// Sensors are only looked up here; listeners are registered later, by onStart after an
		// onStop or by the GALNEFEN_INIT_VEDIO_END broadcast. A missing sensor yields null and is
		// skipped everywhere.
		sensorManager = ((SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE));// 获得传感器管理器
		sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 获得加速度传感器
		mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);// 获得距离传感器
		mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);// 获得光传感器
		registerHeadsetPlugReceiver();

		// The change support must exist before addListner; setMyDegree fires through it and
		// propertyChangeListener turns each new degree into onMySensorChanged.
		lChangeSupport = new PropertyChangeSupport(baseGalnefenFragment);
		baseGalnefenFragment.addListner(propertyChangeListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.d("---");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.d("---");
	}

	/**
	 * Registered on the activity and removed in onDestroy through unregisterPlugReceiver.
	 */
	private void registerHeadsetPlugReceiver() {
		headsetPlugReceiver = new HeadsetPlugReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.HEADSET_PLUG");// 插入耳机；拔出耳机
		getActivity().registerReceiver(headsetPlugReceiver, filter);
	}

	private void unregisterPlugReceiver() {
		getActivity().unregisterReceiver(headsetPlugReceiver);
	}

	/**
	 * Unregisters proxiListener from each sensor that was found and drops the manager, which is
	 * what lets onStart register the listeners again on the next start.
	 */
	protected void unregisterSensorListener() {
		if (sensorManager != null) {// 注销监听器
			if (sensorAcceleromete != null){
				sensorManager.unregisterListener(proxiListener, sensorAcceleromete);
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
	 * 绑定广播
	 */
	protected void bindBroadcast() {
		// The four custom actions are handled in mReceiver; registration goes through the static
		// instance's activity and is undone in onDestroy.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("GALNEFEN_ROTATE");
		filter.addAction("GALNEFEN_OPEN_CAMERA");
		filter.addAction("GALNEFEN_INIT_VEDIO_END");
		filter.addAction("GALNEFEN_SWIHCH_CAMERA");
		baseGalnefenFragment.getActivity().registerReceiver(mReceiver, filter);
	}
	
    /**根据传感器得到的角度调整本地角度和屏幕方向*/
	private void onMySensorChanged(int myDegree) {
		// The local angle is always stored and passed to the adapter; the screen orientation and
		// the remote preview rotation change only when the other side sent an angle of 0 or more.
		GalnefenConnEvtAdapter.instance().setLocalRotate(myDegree);
		CallingData.setLocalrotate(myDegree);
		if (CallingData.getRemoterotate() >= 0) {
			setScreenOrientation(myDegree);
			ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + myDegree);
			GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(myDegree);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil.d("---");
		// A null manager means onStop ran, so the listeners are registered again; on the first
		// start after onCreate the manager is already set and nothing is registered here.
		if (sensorManager == null) {
			sensorManager = ((SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE));// 重新获得传感器管理器
			if (sensorManager != null && sensorAcceleromete != null) {
				sensorManager.registerListener(proxiListener, sensorAcceleromete, SensorManager.SENSOR_DELAY_NORMAL);
			}
			if (sensorManager != null && mProximity != null) {
				sensorManager.registerListener(proxiListener, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
			}
			if (sensorManager != null && mLight != null) {
				sensorManager.registerListener(proxiListener, mLight, SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.d("---");
        // Lays out the local and remote views for the current orientation, then fixes the camera
        // display orientation one second later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adjustLocalView(Configuration.ORIENTATION_LANDSCAPE, getActivity());
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustLocalView(Configuration.ORIENTATION_PORTRAIT, getActivity());
        }
        if (fragmentHandler != null) {
            fragmentHandler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
        }
    	//根据耳机状态切换扬声器和音频模式
        if (SpeakerUtil.isHeadsetOn(getActivity().getBaseContext())) {
        	// Headset plugged in: speaker off and communication audio mode.
        	SpeakerUtil.setSpeakerOnOrOff(getActivity().getBaseContext(),false);
        	CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        } else {
        	// No headset: speaker on and normal audio mode.
        	SpeakerUtil.setSpeakerOnOrOff(getActivity().getBaseContext(),true);
        	CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
        }
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.d("---");
        // Same re-layout as onResume, for the new orientation, through the static instance's
        // activity.
        adjustLocalView(newConfig.orientation,baseGalnefenFragment.getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtil.d("---");
		// Sensors stop while the fragment is not visible; unregisterSensorListener already clears
		// the manager.
		if (sensorManager != null) {
			unregisterSensorListener();
			sensorManager = null;
		}

	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Receivers and the degree listener go away here rather than in onStop, so broadcasts
		// still resize views while the fragment is stopped.
		if (mReceiver != null) {
			baseGalnefenFragment.getActivity().unregisterReceiver(mReceiver);
		}
		unregisterPlugReceiver();

		baseGalnefenFragment.removeListener(propertyChangeListener);
		LogUtil.d("---");
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/****************************************** 横竖屏相关的逻辑 ****************************************/

	/**
	 * 根据屏幕方向和对方的角度调整远端画面的大小和位置
	 * @param context
	 */
	public static void adjustRomoteSurfaceSizeByOrientation(Context context) {
		// Fits the remote view by the remote angle: 0 or 180 uses a 16:9 frame, any other a 9:16
		// frame. In landscape the height fills the screen and the width is centred with side
		// margins; in portrait the width fills and the height is centred with top and bottom
		// margins. The view's parent must use RelativeLayout params.
		int w = CommonUtil.getScreenWidth(context);
		int h = CommonUtil.getScreenHeight(context);
		LogUtil.d("adjustRomoteSurfaceSizeByOrientation");

		int remoterotate = CallingData.getRemoterotate();

		// For a 1920x1080 screen and remote angle 0 the width is 16*1080/9 = 1920 with no margins;
		// for angle 90 the width is 9*1080/16 = 607 and each side margin -(607-1920)/2 = 656.
		if (w > h) {
			if (remoterotate == 0 || remoterotate == 180) {
				remoteVideoHeight = h;
				remoteVideoWidth = (16 * h) / 9;
			} else {
				remoteVideoHeight = h;
				remoteVideoWidth = (9 * h) / 16;
			}

			if (mRemoteview != null) {
				RelativeLayout.LayoutParams lp = (LayoutParams) mRemoteview.getLayoutParams();
				// 远端播放
				lp.width = remoteVideoWidth;
				lp.height = remoteVideoHeight;
				// Negative margins let a frame wider than the screen overflow equally on both
				// sides; positive ones pad a narrower frame.
				lp.leftMargin = -(remoteVideoWidth - w) / 2;
				lp.rightMargin = -(remoteVideoWidth - w) / 2;
				lp.topMargin = 0;
				lp.bottomMargin = 0;
				mRemoteview.setLayoutParams(lp);
			}
		} else {
			// For 1080x1920 and remote angle 0 the height is 9*1080/16 = 607 with top and bottom
			// margins of 656; for angle 90 it is 16*1080/9 = 1920 with no margins.
			if (remoterotate == 0 || remoterotate == 180) {
				remoteVideoWidth = w;
				remoteVideoHeight = (9 * w) / 16;
			} else {
				remoteVideoWidth = w;
				remoteVideoHeight = (16 * w) / 9;
			}

			if (mRemoteview != null) {
				RelativeLayout.LayoutParams lp = (LayoutParams) mRemoteview.getLayoutParams();
				// 远端播放
				lp.width = remoteVideoWidth;
				lp.height = remoteVideoHeight;
				lp.topMargin = -(remoteVideoHeight - h) / 2;
				lp.bottomMargin = -(remoteVideoHeight - h) / 2;
				lp.leftMargin = 0;
				lp.rightMargin = 0;
				mRemoteview.setLayoutParams(lp);
			}
		}
	}

	/**
	 * 横竖屏切换
	 */
	protected void adjustLocalView(int orientation,final Context context) {
		if (mLocalview == null) { // 本地视频控件还没有初始化
			LogUtil.d("localVideoSurfaceview==null");
			return;
		}
		// Records the orientation, sizes the local view from the stored landscape pair (swapped in
		// portrait) or 1x1 with the camera closed, keeps its surface on top of the window, asks
		// the Handler to fix the camera orientation and refits the remote view.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogUtil.d("landscape");
			setPortrait(false);
			try {
				// The params object is changed in place; a cast failure when the parent is not a
				// RelativeLayout is caught and only printed.
				LayoutParams lp = (LayoutParams) mLocalview.getLayoutParams();
				if (isCameraOpen) {
					lp.height = localVideoHeight;
					lp.width = localVideoWidth;
				} else {
					lp.height = 1;
					lp.width = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
            mLocalview.setZOrderOnTop(true);
            
			if (fragmentHandler != null) {
				fragmentHandler.sendEmptyMessage(MSG_ADJUST_SELFVIEW_DIRECTION);
			}

			adjustRomoteSurfaceSizeByOrientation(context);
		} else {
			LogUtil.d("portrait");
			setPortrait(true);
			try {
				LayoutParams lp = (LayoutParams) mLocalview.getLayoutParams();
				if (isCameraOpen) {
					// Portrait swaps the stored pair, so a 250x188 landscape preview becomes 188
					// wide and 250 tall.
					lp.height = localVideoWidth;
					lp.width = localVideoHeight;
				} else {
					lp.height = 1;
					lp.width = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
            mLocalview.setZOrderOnTop(true);
            
			if (fragmentHandler != null) {
				fragmentHandler.sendEmptyMessage(MSG_ADJUST_SELFVIEW_DIRECTION);
			}

			adjustRomoteSurfaceSizeByOrientation(context);
		}
	}

	/**
	 * Turns the open camera's preview to match the current display rotation; nothing happens when
	 * no camera is open, and an out-of-range camera index falls back to camera 0.
	 */
	@SuppressLint("NewApi")
	/**
	 * 根据变化事件调整相机的方向
	 */
	public static void setCameraDisplayOrientation(Activity activity) {
		int camaraIndex = GalnefenConnEvtAdapter.instance().getCameraType();
		Camera curCamera = GalnefenConnEvtAdapter.instance().getCurOpenCamera();
		if (curCamera == null) {
			return;
		}

		Camera.CameraInfo info = new Camera.CameraInfo();
		int cameraId = 0;
		if (camaraIndex >= 0 && camaraIndex < Camera.getNumberOfCameras()) {
			cameraId = camaraIndex;
		} else {
			// 超出摄像头范围时默认使用0号摄像头
			cameraId = 0;
		}

		Camera.getCameraInfo(cameraId, info);
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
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
		LogUtil.d("setCameraDisplayOrientation()degrees = " + degrees);

		int result;
		// A front camera is mirrored, so the angles are added and then inverted: orientation 270
		// at rotation 90 gives (270+90)%360 = 0, then (360-0)%360 = 0. A back camera subtracts:
		// orientation 90 at rotation 0 gives 90.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			result = (info.orientation - degrees + 360) % 360;
		}
		LogUtil.d("setCameraDisplayOrientation result = " + result);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			curCamera.setDisplayOrientation(result);
		}
		
	}

	/**
	 * 切换方向调用
	 * 
	 * @param mLocalview
	 * @param isFirst
	 * @param context
	 */
	public void adjustSelfSurfaceSize(SurfaceView mLocalview,boolean isFirst, Context context) {
		
		// Applies the pair from getSelfPreviewSize to the given view. With isFirst true only the
		// view changes; with false the pair is also stored in localVideoWidth and localVideoHeight
		// for adjustLocalView. Both orientations apply the same pair unchanged.
		LogUtil.d("surfaceview:"+mLocalview+"  isFirst:"+isFirst+"   context:"+context);
		int w = CommonUtil.getScreenWidth(context);
		int h = CommonUtil.getScreenHeight(context);
		LogUtil.d("w="+w+"  h="+h);
		
		//获取本地视频窗口的预览分辨率  :第一个是宽度,第二个是高度
		ArrayList<Integer> sizeList = getSelfPreviewSize(context);
		
		if (mLocalview == null) {
			ManageLog.D( TAG, "adjustSelfSurfaceSize surfaceview==null");
			return;
		}

		if (w > h) {
			if (mLocalview != null) {
				ViewGroup.LayoutParams lp = mLocalview.getLayoutParams();
				lp.width = sizeList.get(0);
				lp.height = sizeList.get(1);
				mLocalview.setLayoutParams(lp);
				if (!isFirst) {
					localVideoWidth = sizeList.get(0);
					localVideoHeight = sizeList.get(1);
				}
				
				LogUtil.d("w>h   w = "+localVideoWidth+" h ="+localVideoHeight);
			}
		} else {
			if (mLocalview != null) {
				ViewGroup.LayoutParams lp = mLocalview.getLayoutParams();
				lp.width = sizeList.get(0);
				lp.height = sizeList.get(1);
				mLocalview.setLayoutParams(lp);
				if (!isFirst) {
					localVideoWidth = sizeList.get(0);
					localVideoHeight = sizeList.get(1);
				}
				
				LogUtil.d("w<h   w = "+localVideoWidth+" h ="+localVideoHeight);
			}
		}
		
		LogUtil.d("surfaceview width="+mLocalview.getLayoutParams().width);
		LogUtil.d("surfaceview height="+mLocalview.getLayoutParams().height);
	}
	
	
	/**
	 * 获取本地视频窗口的预览分辨率 :第一个是宽度,第二个是高度
	 */
	public static ArrayList<Integer> getSelfPreviewSize(Context context){
		// Starts with the default 250x188 pair. Every branch below inserts its own pair at the
		// front with add(index, value), pushing the defaults back, so [250,188] becomes for
		// example [156,128,250,188] and the chosen pair always sits at indices 0 and 1.
		ArrayList<Integer> sizeList = new ArrayList<Integer>();
		sizeList.add(0,250);
		sizeList.add(1,188);
		
		// 视频格式为2或8时按4:3处理
		boolean isVideo4_3=(2==CallingData.getVideoformat()||8==CallingData.getVideoformat());
		
		int w= CommonUtil.getScreenWidth(context);
		int h=CommonUtil.getScreenHeight(context);
		// Keyed on the shorter screen side, so 1920x1080 and 1080x1920 both use 1080, giving
		// 352x288 for 4:3 formats and 376x282 otherwise.
		if(w>h)w=h;
		switch (w) {
		case 480:
			if(isVideo4_3){
				sizeList.add(0,156); sizeList.add(1,128);
			}else {
				sizeList.add(0,166);sizeList.add(1,125);
			}
			break;
		case 720: case 768: case 540:
			if(isVideo4_3){ sizeList.add(0,234);sizeList.add(1,191);}
			else{sizeList.add(0,250);sizeList.add(1,188);}
			break;
		case 1080:
			if(isVideo4_3){sizeList.add(0,352); sizeList.add(1,288);}
			else{sizeList.add(0,376); sizeList.add(1,282);}
			break;
		case 1440:
			if(isVideo4_3){sizeList.add(0,468); sizeList.add(1,382);}
			else{sizeList.add(0,500); sizeList.add(1,376);}
			break;
		// Unlisted sides fall into bands: below 480 the smallest pair, between 480 and 1080 the
		// middle pair, anything above the 1080 pair; a 1200-pixel side with a non-4:3 format gives
		// 376x282.
		default:
			if(isVideo4_3){
				if (w<480) {
					sizeList.add(0,156); sizeList.add(1,128);
				} else if(w>480 && w<1080){
					sizeList.add(0,234); sizeList.add(1,191);
				} else {
					sizeList.add(0,352); sizeList.add(1,288);
				}
				
			}
			else{
				if (w<480) {  //w<480
					sizeList.add(0,166); sizeList.add(1,125);
				} else if (w>480 && w<1080) {
					sizeList.add(0,250); sizeList.add(1,188);
				} else {
					sizeList.add(0,376); sizeList.add(1,282);
				}
			}
			break;
		}
		
		return sizeList;
	}

	/**
	 * 判断重力方向 x y z哪个值最大，哪个方向占主要方向
	 * 
	 * @param x
	 * @param y
	 * @param z
	 * @return
	 */
	public static int getMaxDimenFactor(float x, float y, float z) {
		// Returns 0, 1 or 2 for the axis with the strictly largest magnitude; ties and a dominant
		// z return 2. For x=9.8, y=0.5, z=0.3 the result is 0.
		if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {
			return 0;
		}
		if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) {
			return 1;
		}
		if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) {
			return 2;
		}
		// 其余情况按z方向处理
		return 2;
	}

	/**
	 * 设置横竖屏
	 * @param rorate_degree
	 */
	protected void setScreenOrientation(int rorate_degree) {
		// Maps 0 to landscape, 180 to reverse landscape, 90 to portrait and 270 to reverse
		// portrait, requesting a change only when a different orientation is currently requested;
		// any other degree does nothing.
		int currentOrientation = getActivity().getRequestedOrientation();
		if (rorate_degree == 0 && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		if (rorate_degree == 180 && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		}
		if (rorate_degree == 90 && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (rorate_degree == 270 && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		}
	}

	/**
	 * Needs lChangeSupport from onCreate; called before that it throws NullPointerException.
	 */
	public void addListner(PropertyChangeListener ls) {
		lChangeSupport.addPropertyChangeListener(ls);
	}

	public void removeListener(PropertyChangeListener ls) {
		lChangeSupport.removePropertyChangeListener(ls);
	}

	/**
	 * Receives each degree from setMyDegree as a String and parses it; PropertyChangeSupport skips
	 * the event when old and new values are equal, so onMySensorChanged runs only when the degree
	 * changes.
	 */
	PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			LogUtil.d("oldDegree=" + evt.getOldValue());
			LogUtil.d("newDegree=" + evt.getNewValue());
			int rorate_degree = Integer.parseInt((String) evt.getNewValue());
			BaseGalnefenFragment.this.onMySensorChanged(rorate_degree);
		}
	};

	private MyHandler fragmentHandler;
	/**
	 * Counts accelerometer readings so only every third one publishes a degree.
	 */
	private long count = 0;
	/**
	 * Last computed degree; left unchanged while the device lies flat.
	 */
	private int rorate_degree = 0;

	/**
	 * Starts at "0", so a first published degree of 0 fires no change event.
	 */
	private String myDegree = "0";
	private boolean mInitialized = false; // 是否已记录初始的传感器值
	/**
	 * Shared by the accelerometer, proximity and light sensors. Any event that moves an axis by
	 * more than 0.5 can request autofocus; accelerometer events also derive the rotation degree,
	 * and light events request autofocus on large jumps.
	 */
	private SensorEventListener proxiListener = new SensorEventListener() {
		
		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values.length > 1 ? event.values[1] : 0;
			float z = event.values.length > 2 ? event.values[2] : 0;
			// Seeds the last values from the first event so it does not count as motion. Because
			// the last values are shared, each event is compared with the previous event of
			// whichever sensor reported.
			if (!mInitialized) {
				mLastX = x;
				mLastY = y;
				mLastZ = z;
				mInitialized = true;
			}
			float deltaX = Math.abs(mLastX - x);
			float deltaY = Math.abs(mLastY - y);
			float deltaZ = Math.abs(mLastZ - z);
			if (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 0.5) {
				if (GalnefenConnEvtAdapter.instance().mAutoFocus) {
					ManageLog.D(TAG, "deltaX" + deltaX + "deltaY" + deltaY + "deltaZ" + deltaZ);
					// The adapter's flag is cleared before posting, so continued motion sends no
					// further requests until the flag is true again.
					GalnefenConnEvtAdapter.instance().mAutoFocus = false;
					fragmentHandler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);
					ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");
				}
			}
			mLastX = x;
			mLastY = y;
			mLastZ = z;
			// x dominant gives 0 when positive and 180 when negative; y dominant gives 90 or 270;
			// a dominant z, or exactly 0 on the dominant axis, keeps the previous degree.
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				float x1 = event.values[0];
				float y1 = event.values[1];
				float z1 = event.values[2];
				int maxDimen = getMaxDimenFactor(x1, y1, z1);
				switch (maxDimen) {
				case 0:
					if (x1 > 0) {
						rorate_degree = 0;
					}
					if (x1 < 0) {
						rorate_degree = 180;
					}
					break;
				case 1:
					if (y1 > 0) {
						rorate_degree = 90;
					}
					if (y1 < 0) {
						rorate_degree = 270;
					}
					break;
				case 2:
					break;
				}
				// With count at 1 and 2 the reading is dropped, at 3 the degree is published,
				// which thins the rate of change events.
				count++;
				if (count % 3 != 0)
					return;
				String degree = "" + rorate_degree;
				setMyDegree(degree);
			} else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
				float thisVal = event.values[0];
				// A jump of more than 200 updates the reference level and requests autofocus;
				// smaller changes leave lastVal untouched, so slow drift adds up until it crosses
				// 200.
				if (Math.abs(thisVal - lastVal) > 200) {
					ManageLog.D(TAG, "光传感器控制聚焦Sensor.TYPE_LIGHT lastVal value:" + lastVal + "  thisVal value:" + thisVal);
					lastVal = thisVal;
					fragmentHandler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	};
	
	
	/**
	 * Runs on the main thread for the actions registered in bindBroadcast, testing each action
	 * separately; camera open and switch steps are skipped when CallingData reports isMonitorX1.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("GALNEFEN_ROTATE")) {
				BaseGalnefenFragment.adjustRomoteSurfaceSizeByOrientation(context);
			}

			// Resizes the local preview one second after the camera opens.
			if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
				if (fragmentHandler != null && !CallingData.isMonitorX1()) {
					ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
					fragmentHandler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 1000);
				}
			}

			// On a camera switch the display orientation is fixed at once and the local preview
			// resized two seconds later.
			if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
				if (fragmentHandler != null && !CallingData.isMonitorX1()) {
					fragmentHandler.sendEmptyMessage(MSG_ADJUST_SELFVIEW_DIRECTION);
				}

				if (fragmentHandler != null && !CallingData.isMonitorX1()) {
					fragmentHandler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
				}
			}

			if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
				
				ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
				
				// Applies the preview size without storing it (isFirst true); the two-second
				// MSG_ADJUST_SELFVIEW below stores it and lays out again.
				BaseGalnefenFragment.this.adjustSelfSurfaceSize(mLocalview,true, context);

				if (fragmentHandler != null) {
					LogUtil.d("sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW");
					fragmentHandler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
				}

				BaseGalnefenFragment.adjustRomoteSurfaceSizeByOrientation(context);

				if (fragmentHandler != null) {
					fragmentHandler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
				}

				// This is where the sensor listeners are first registered after onCreate.
				if (sensorManager != null && sensorAcceleromete != null) {
					sensorManager.registerListener(proxiListener, sensorAcceleromete, SensorManager.SENSOR_DELAY_NORMAL);
				}
				if (sensorManager != null && mProximity != null) {
					sensorManager.registerListener(proxiListener, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
				}
				if (sensorManager != null && mLight != null) {
					sensorManager.registerListener(proxiListener, mLight, SensorManager.SENSOR_DELAY_NORMAL);
				}
				
				//按当前的屏幕方向再调整一次本地视图
				if (BaseGalnefenFragment.this.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					BaseGalnefenFragment.this.adjustLocalView(Configuration.ORIENTATION_LANDSCAPE, context);
		        } else if (BaseGalnefenFragment.this.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		        	BaseGalnefenFragment.this.adjustLocalView(Configuration.ORIENTATION_PORTRAIT, context);
		        }

				ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
			}

		}
	};

	// 当前屏幕是否是竖屏
	public static void setPortrait(boolean isPortraitMode) {
		isPortrait = isPortraitMode;
	}

	/**
	 * Stores the new degree and notifies listeners under the property name "myDegree"; an equal
	 * old and new value produces no event.
	 */
	public void setMyDegree(String remoterotate) {
		String oldValue = myDegree;
		this.myDegree = remoterotate;
		lChangeSupport.firePropertyChange("myDegree", oldValue, myDegree);
	}

	/**
	 * Instances of static inner classes do not hold an implicit reference to their outer class.
	 */
	private static class MyHandler extends Handler {

		/**
		 * Weak so queued delayed messages do not keep a finished activity alive; messages arriving
		 * after it is collected are ignored.
		 */
		private final WeakReference<Activity> mActivity;

		public MyHandler(Activity activity) {
			mActivity = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			Activity activity = mActivity.get();
			LogUtil.d("msg="+msg.what+"  activity="+activity);
			if (activity != null) {
				// Each message runs on the main thread: camera orientation, local preview resize
				// with re-layout, or the autofocus broadcast; the resize goes through the static
				// fragment instance and the static local view.
				switch (msg.what) {
				case MSG_ADJUST_SELFVIEW_DIRECTION:
					Log.i("IpVedioConnectedActivity", "MSG_ADJUST_SELFVIEW_DIRECTION");
					setCameraDisplayOrientation(activity);
					break;
				case MSG_ADJUST_SELFVIEW:
					LogUtil.d("MSG_ADJUST_SELFVIEW adjustSelfSurfaceSize");
					// isFirst false stores the new size, so the adjustLocalView that follows uses
					// it instead of the 1x1 start values.
					baseGalnefenFragment.adjustSelfSurfaceSize(mLocalview,false,activity.getApplicationContext());
					if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						baseGalnefenFragment.adjustLocalView(Configuration.ORIENTATION_LANDSCAPE, activity);
			        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			        	baseGalnefenFragment.adjustLocalView(Configuration.ORIENTATION_PORTRAIT, activity);
			        }
					break;
				case MSG_DELAY_AUTOFOCUS:
					ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
					GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
					break;
				}
			}
		}
	}

	/**
	 * Remote frame size in pixels, set as a side effect of adjustRomoteSurfaceSizeByOrientation.
	 */
	public static int remoteVideoWidth;
	public static int remoteVideoHeight;
}
