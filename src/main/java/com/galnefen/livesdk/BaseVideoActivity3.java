/*
 * Base screen for a two-way video call. onCreate sets up the window, the broadcast receiver, the
 * phone-state listener and a property-change channel. onResume routes audio to the speaker or a
 * headset, starts the local camera and remote previews on the static surface views, and registers
 * the accelerometer, proximity and light sensors. Accelerometer readings become a rotation of 0,
 * 90, 180 or 270. Every third reading is fired as the "myDegree" property, and the listener passes
 * a changed value to the adapter and CallingData. The handler and receiver schedule
 * camera-orientation and remote-view resizing. Subclasses must assign localVideoSurfaceview and
 * remoteVideoSurfaceview before onResume, which calls methods on both.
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
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.imp.LiveSDKLog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

public class BaseVideoActivity3 extends Activity{
	/**
	 * The literal 3 is the value of AudioManager.MODE_IN_COMMUNICATION, which exists from API 11.
	 * Older levels fall back to MODE_IN_CALL. onResume uses this mode when a headset is plugged
	 * in.
	 */
	public static final int AUDIO_MODE_IN_COMMUNICATION = Build.VERSION.SDK_INT < 11 ? AudioManager.MODE_IN_CALL : 3;// Build.VERSION_CODES.HONEYCOMB
	
	/**
	 * These views and sizes are static, so they are shared by every instance of this activity and
	 * its subclasses. They outlive any single activity.
	 */
	public static LinearLayout buttonGroup;
	public static SurfaceView remoteVideoSurfaceview;
	public static SurfaceView localVideoSurfaceview;
	/**
	 * The local size starts at 1x1. adjustLocalView applies these values while the camera is open,
	 * and the adjust* methods overwrite them.
	 */
	public static int localVideoWidth=1;
	public static int localVideoHeight=1;
	private boolean mInvalidate =false;
	public static int remoteVideoWidth=0;
	public static int remoteVideoHeight=0;
	public static boolean isCameraOpen=true;
	protected static final String TAG = "BaseVideoActivity3";
	private static BaseVideoActivity3 instance;
	BaseVideoActivity3 act;


	/**
	 * Created first thing in onCreate. addListner, removeListener and setMyDegree all dereference
	 * it, so none may run before onCreate.
	 */
	private PropertyChangeSupport lChangeSupport ;
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        lChangeSupport = new PropertyChangeSupport(this);


			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	
			// requestWindowFeature only works before content is added, so subclasses must call
			// setContentView after super.onCreate.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

		
		this.act = this;
	
		// The property value arrives as a String because setMyDegree fires strings. It is parsed
		// back to an int here, so only numeric strings may be fired.
		act.addListner(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				LogUtil.d("oldDegree="+evt.getOldValue());
				LogUtil.d("newDegree="+evt.getNewValue());
				int rorate_degree = Integer.parseInt((String)evt.getNewValue());
				
				onMySensorChanged(rorate_degree);
				
			}
		});
		// mReceiver is a field initializer, so it is already non-null here. It stays registered
		// until onDestroy unregisters it and clears it.
		this.bindBroadcast();
		
		
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.logD("MSG_ADJUST_SELFVIEW_DIRECTION");
		
        
        if(telephonyManager==null){
        	telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        }

        if(telephonyManager!=null){
    		// Exceptions from listen are only logged, so the activity still starts without
    		// call-state monitoring.
    		try{
    			telephonyManager.listen(mTelephonyListener,PhoneStateListener.LISTEN_CALL_STATE);
    			
    		}catch(Exception e){
    			ManageLog.D(TAG,"Exception="+e.toString());
    		}
    	}
        
 
		
    }
	
 
	@Override
	protected void onStart() {
		super.onStart();
		this.logD("onStart");
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		GalnefenConnEvtAdapter.getService().mianTi(true);//免提
		// After one second the handler runs setCameraDisplayOrientation. By then
		// startCameraPreview below should have an open camera; otherwise that method returns
		// without effect.
		if(handler!=null)
		handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);

		// With a headset, the speaker is turned off and communication mode is used. Otherwise the
		// speaker is turned on and normal mode is used.
		if (SpeakerUtil.isHeadsetOn(this.getBaseContext())) {
			SpeakerUtil.setSpeakerOnOrOff(this.getBaseContext(), false);
			CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
		} else {
			SpeakerUtil.setSpeakerOnOrOff(this.getBaseContext(), true);
			CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
	    }
		
		GalnefenConnEvtAdapter.getService().startCameraPreview(localVideoSurfaceview);

		logD("GalnefenConnEvtAdapter startCameraPreview");

        
        GalnefenConnEvtAdapter.getService().StartRemotePreview(remoteVideoSurfaceview);


		// The remote surface is put on top, so it draws over the local preview where the two
		// overlap.
		localVideoSurfaceview.setZOrderOnTop(false);
		remoteVideoSurfaceview.setZOrderOnTop(true);

		// Registration happens only while sensorManager is null. unregisterSensorListener in
		// onStop nulls it, so each stop/resume cycle registers the listeners exactly once.
		if(sensorManager==null){
			sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			//注册传感器驱动（推荐使用频率）
			mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY); // 获取距离传感器类型  
			mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
			if(sensorManager!=null && sensorAcceleromete!=null){
			      sensorManager.registerListener(proxiListener, sensorAcceleromete, SensorManager.SENSOR_DELAY_NORMAL);
		      	Log.e("slk","-----register");
			}
			if(sensorManager!=null && mProximity!=null)
			  sensorManager.registerListener(proxiListener, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
			if(sensorManager!=null && mLight!=null)
			  sensorManager.registerListener(proxiListener, mLight, SensorManager.SENSOR_DELAY_NORMAL);

		}
		
		
		this.logD("onResume");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		Log.i("BaseVideoActivity3","onConfigurationChanged");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		this.logD("onRestart");
	}
	@Override  
	protected void onStop() {  
	
		super.onStop();  
		// Pairs with the registration in onResume. It sets sensorManager to null, so the next
		// onResume re-registers.
		this.unregisterSensorListener();

		Log.i("BaseVideoActivity3","onStop");
	}
	@Override  
	protected void onDestroy() {  
	
		super.onDestroy();  

		if(mReceiver!=null){

			unregisterReceiver(mReceiver);
			mReceiver = null;
		}

		if(telephonyManager!=null){
			telephonyManager.listen(mTelephonyListener,PhoneStateListener.LISTEN_NONE);
		}

		// Pending orientation messages are dropped so they cannot reach
		// setCameraDisplayOrientation after the activity is gone.
		if(handler!=null){
			handler.removeMessages(MSG_ADJUST_SELFVIEW);
			handler.removeMessages(MSG_ADJUST_SELFVIEW_DIRECTION);
		}
		
		this.logD("onDestroy");
		  
	}
 
	/**
	 * Called once from onCreate. A second call would register the same receiver again, while
	 * onDestroy unregisters it once.
	 */
	public void bindBroadcast(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("GALNEFEN_ROTATE");
		filter.addAction("GALNEFEN_OPEN_CAMERA");
		filter.addAction("GALNEFEN_INIT_VEDIO_END");
		filter.addAction("GALNEFEN_SWIHCH_CAMERA");


		registerReceiver(mReceiver, filter);
	}
	private final int MSG_ADJUST_SELFVIEW=2;
	private final int MSG_ADJUST_SELFVIEW_DIRECTION=5;

	private final int MSG_DELAY_AUTOFOCUS=7;
	/**
	 * 返回自主最优的大小， 以调整自主图大小
	 * @return Integer[0]存放width， Integer[1]存放height
	 */
	public ArrayList<Integer> getSelfPreviewSize() {
		// ArrayList.add(index, value) inserts rather than replaces, so each later pair is pushed
		// in front of the 250x188 defaults. Indexes 0 and 1 always hold the last pair chosen. For
		// example, a 480-wide monitor screen ends with [156, 128, 250, 188].
		ArrayList<Integer> newSize = new ArrayList<Integer>();
		
		// 设置预览
		 newSize.add(0, 250);
		 newSize.add(1, 188);
		 int videoformat= CallingData.getVideoformat();
		 boolean isMonitor =false;
			// Video formats 2 and 8 select the monitor size table; any other value selects the
			// normal table.
			if (2 == videoformat) {
				isMonitor = true;
			}
			if (8 == videoformat) {
				isMonitor = true;
			}
		 int screenw=CommonUtil.getScreenWidth(this.getBaseContext());
		 int screenhH=CommonUtil.getScreenHeight(this.getBaseContext());
		 
		 // The shorter screen side picks the size, so a 1920x1080 screen uses the 1080 row in
		 // either orientation.
		 if(screenw>screenhH)
			 screenw=screenhH;
		 
			 switch (screenw) {
			
	             case 480:
	            	 if (isMonitor) {
	            			newSize.add(0, 156);
	            			newSize.add(1, 128);
	            		} else {
	            			newSize.add(0, 166);
	            			newSize.add(1, 125);
	            		}
	            	 break;
	             case 720:
	            	 if (isMonitor) {
	            			newSize.add(0, 234);
	            			newSize.add(1, 191);
	            		} else {
	            			newSize.add(0, 250);
	            			newSize.add(1, 188);
	            		}
	            	 break;
	             case 1080:
	            	 if (isMonitor) {
	            			newSize.add(0, 352);
	            			newSize.add(1, 288);
	            		} else {
	            			newSize.add(0, 376);
	            			newSize.add(1, 282);
	            		}
	            	 break;
	             case 1440:
	            	 if (isMonitor) {
	            			newSize.add(0, 468);
	            			newSize.add(1, 382);
	            		} else {
	            			newSize.add(0, 500);
	            			newSize.add(1, 376);
	            		}
	            	 break;
	             case 768:
	            	 if (isMonitor) {
	            			newSize.add(0, 234);
	            			newSize.add(1, 191);
	            		} else {
	            			newSize.add(0, 250);
	            			newSize.add(1, 188);
	            		}
	            	 break;	
	             
	             case 540:
	            	 if (isMonitor) {
	            			newSize.add(0, 234);
	            			newSize.add(1, 191);
	            		} else {
	            			newSize.add(0, 250);
	            			newSize.add(1, 188);
	            		}
	            	 break;
	             // Widths not listed fall into three ranges: below 480, 481 to 1079, and 1080 or
	             // more. For example, a 600-wide non-monitor screen gets 250x188. A width of
	             // exactly 480 never reaches here.
	             default:
	         		if (isMonitor) {
	        			if (screenw < 480 ) {
	        				newSize.add(0, 156);
	        				newSize.add(1, 128);
	        			} else if (screenw > 480 && screenw < 1080){
	        				newSize.add(0, 234);
	        				newSize.add(1, 191);
	        			} else {
	        				newSize.add(0, 352);
	        				newSize.add(1, 288);
	        			}
	        		} else {
	        			if (screenw < 480) {
	        				newSize.add(0, 166);
	        				newSize.add(1, 125);
	        				
	        			} else if (screenw > 480 && screenw < 1080) {
	        				newSize.add(0, 250);
	        				newSize.add(1, 188);
	        			} else {
	        				newSize.add(0, 376);
	        				newSize.add(1, 282);
	        			}
	        		}
	                 break;
       }
        
    	this.logD("getSelfPreviewSize width="+newSize.get(0)+" height="+newSize.get(1));
  	
    	return newSize;
    }
	/**
	 * Built during construction on the main thread, so messages run on the UI thread. That is
	 * required for camera and view calls.
	 */
	Handler handler=new Handler() {  
		  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            switch(msg.what){  
           
                
                case MSG_ADJUST_SELFVIEW:  
                    break;  
					
                case MSG_ADJUST_SELFVIEW_DIRECTION:

                	Log.i("IpVedioConnectedActivity", "MSG_ADJUST_SELFVIEW_DIRECTION");
               	
					setCameraDisplayOrientation();
                	
					break;
					
                // This case sends its broadcast through the adapter rather than touching the
                // camera here.
                case MSG_DELAY_AUTOFOCUS:
					ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
					GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
            }  
        }  
  
}; 
	
	
	private Sensor sensorAcceleromete =null;
	protected SensorManager sensorManager;
	private Sensor mProximity=null; // 距离传感器  ,
	private Sensor mLight=null;//光传感器
	TelephonyManager telephonyManager=null;
	/**
	 * lastVal and mLast* start at 0. The first accelerometer reading is compared against zero, so
	 * gravity alone usually exceeds the 0.5 threshold on some axis.
	 */
	float lastVal;
	float mLastX;
	float mLastY;
	float mLastZ;
	
	//获取距离和光变化的监听器
	private SensorEventListener proxiListener= new SensorEventListener() { 
	

		@Override
		public void onSensorChanged(SensorEvent event) {
			if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
		
			    float X_lateral= event.values[0];
			    float Y_longitudinal= event.values[1];
			    float Z_vertical= event.values[2];
			  
			    
			    // The axis with the largest gravity component picks the rotation. X gives 0 or
			    // 180, and Y gives 90 or 270. When Z dominates, as with the phone lying flat, or
			    // on ties, rorate_degree keeps its previous value. For example, (0.5, 9.6, 1.2)
			    // gives case 1 and 90.
			    switch (getMaxDimenFactor(X_lateral, Y_longitudinal, Z_vertical)) {  
			    case 0:
			        if (X_lateral>0) {
			        	rorate_degree = 0;
			        }
			        if (X_lateral<0) {
			        	rorate_degree = 180;
			        }
			 
			             
			        break;  
			    case 1:
			        if (Y_longitudinal>0) {
			        	rorate_degree = 90;
			        }
			        if (Y_longitudinal<0) {
			        	rorate_degree = 270;
			        }
			        break;  
			    default:
			        break;  
			    }  
			    
				
			    // The deltas must be computed before mLastX/Y/Z are overwritten below. Moving past
			    // the threshold only clears the adapter's mAutoFocus flag, and only while it is
			    // true.
			    float deltaX = Math.abs(mLastX-X_lateral); 
			    float deltaY = Math.abs(mLastY-Y_longitudinal); 
			    float deltaZ = Math.abs(mLastZ-Z_vertical); 
			    if( (deltaX>0.500 || deltaY>0.500 || deltaZ>20)  //灵敏度
			    		 && GalnefenConnEvtAdapter.instance().mAutoFocus){
					ManageLog.D(TAG, "deltaX"+deltaX+"deltaY"+deltaY+"deltaZ"+deltaZ);
					  GalnefenConnEvtAdapter.instance().mAutoFocus=false;
					  ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");

				}
				mLastX = X_lateral; 
				mLastY = Y_longitudinal; 
				mLastZ = Z_vertical; 
			    
			    // Only every third accelerometer event reaches setMyDegree, which throttles
			    // property changes. Proximity and light events do not advance the count.
			    count++;
			    if(count%3!=0)
					return;
			    
			    
			    String degree=rorate_degree+"";
				
				setMyDegree(degree);
				}else if(event.sensor.getType()==Sensor.TYPE_PROXIMITY){
					// sensorManager is null after unregisterSensorListener, so late proximity
					// events stop here.
					if (sensorManager == null) {  
			            return;  
			        }  
			        if (mProximity == null) {  
			            return;  
			        } 
					float P_sensor= event.values[0];
			         logD("Sensor.TYPE_PROXIMITY getMaximumRange:"+mProximity.getMaximumRange());	
			         // A reading under 5 only logs; nothing else reacts to proximity.
			         if(P_sensor<5){
						ManageLog.D(TAG,"MSG_DELAY_AUTOFOCUS 小于5CM触发");
			        }
				}else if(event.sensor.getType()==Sensor.TYPE_LIGHT){
					float P_sensor= event.values[0];
					 // lastVal moves only on a jump of more than 200. For example, from 0, a
					 // reading of 150 is ignored and 250 is logged and stored, so small flicker
					 // never updates the baseline.
					 if (Math.abs(P_sensor - lastVal) > 200) {
						 	ManageLog.D(TAG,"光传感器控制聚焦MSG_DELAY_AUTOFOCUS Sensor.TYPE_LIGHT lastVal value:"+lastVal+"  thisVal value:"+P_sensor);
						 	lastVal = P_sensor;

					 }
				}
		}
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}
	};
		
	//电话接听的监听
		 PhoneStateListener mTelephonyListener=new PhoneStateListener(){
		        @Override
		        public void onCallStateChanged(int state, String incomingNumber) {
		            super.onCallStateChanged(state, incomingNumber);
		            // Only a ringing incoming call acts, by stopping the live session through
		            // LiveController. Idle and off-hook states only print.
		            switch (state) {   
		            case TelephonyManager.CALL_STATE_IDLE: //手机等待接听或挂断状态 
						{
							System.out.println("挂断");
							break;
						}
		                case TelephonyManager.CALL_STATE_OFFHOOK ://接起电话时 
							System.out.println("接听");
							break;   
		                case TelephonyManager.CALL_STATE_RINGING://电话呼入时
							System.out.println("响铃:来电号码"+incomingNumber);
							LiveSDKLog.d("响铃:来电号码"+incomingNumber);

							ManageLog.D("slk---","响铃:来电号码"+incomingNumber);
							LiveController.getInstance().stopLive();

							break;   
		                default:   
		                    break;   
		                }   
		        }
		    };
	/**
	 * Persists across sensor events, so a flat device keeps reporting the last known rotation.
	 */
	private int rorate_degree=0;
	private long count=0;
	
	protected boolean b_active_finish=false;
	private boolean mInitialized=false;
	
	    
	/**
	 * 本地旋转度 设置本地UI的旋转度，也可发送对端旋转
	 * @param rorate_degree
	 */
	private void onMySensorChanged(int rorate_degree) {
		GalnefenConnEvtAdapter.instance().setLocalRotate(rorate_degree);
	
		CallingData.setLocalrotate(rorate_degree);
		
		if(CallingData.getRemoterotate()>=0){
			ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree="+rorate_degree);
			GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(rorate_degree);
		}
		
	}
	
	public void addListner(PropertyChangeListener listener){
	    lChangeSupport.addPropertyChangeListener(listener);       
	}
	public void removeListener(PropertyChangeListener listener){
	     lChangeSupport.removePropertyChangeListener(listener);
	}
	
	/**
	 * Starts at "0". PropertyChangeSupport skips a fire when old and new values are equal, so
	 * listeners hear only real changes, and an initial 0 is never reported.
	 */
	private String myDegree = "0";
	public void setMyDegree(String myDegree) {
		String oldMyDegree = this.myDegree;
		this.myDegree = myDegree;
		lChangeSupport.firePropertyChange("myDegree", oldMyDegree,
				this.myDegree);
	}
	
	/**自主放大 适应全屏
	 */
	public void adjustSelfSurfaceSize(SurfaceView localVideoSurfaceview,boolean b) {
		 this.logD("adjustSelfSurfaceSize first:"+b);

			
			int w=CommonUtil.getScreenWidth(this.getBaseContext());
		    int h=CommonUtil.getScreenHeight(this.getBaseContext()) ;
				
    		getSelfPreviewSize();
			this.logD("adjustSelfSurfaceSize   w = " + w +" h ="+ h);
    		if(localVideoSurfaceview==null){
    			ManageLog.D(TAG, "adjustSelfSurfaceSize surfaceview==null");
    			return;
    		}
    		
			if (localVideoSurfaceview != null) {
				localVideoWidth=w;
				localVideoHeight=h;
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)localVideoSurfaceview.getLayoutParams();  
				lp.width=w;
				lp.height=h;
				this.logD(".......w<h   w = " + remoteVideoWidth +" h ="+ remoteVideoHeight);
			}
			this.logD("adjustSelfSurfaceSize end");
	}
	
    /**
     * The null check covers the argument, while the layout change goes to the static
     * localVideoSurfaceview, so callers should pass that same view. With the camera closed, the
     * view shrinks to 1x1 instead of being removed. Camera orientation is reapplied afterwards.
     */
    protected void adjustLocalView(SurfaceView localVideoSurfaceview) {
    	
    	if(localVideoSurfaceview==null){
    	    ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
    		return;
    	}
    	
    	RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)BaseVideoActivity3.localVideoSurfaceview.getLayoutParams();
    	this.logD("2 width"+localVideoHeight);
    	this.logD("2 height"+localVideoWidth);
    	
		if(isCameraOpen){
			lp.height=localVideoHeight;
			lp.width=localVideoWidth;
		}else{
			lp.height=1;
			lp.width=1;
		}
		BaseVideoActivity3.localVideoSurfaceview.setLayoutParams(lp);
			
		setCameraDisplayOrientation();
    }
    
    /**
     * 调整按钮组的大小
     */
    protected void adjustButtonGruopSize(){
    	// Monitor-X1 calls and layouts without a button group keep their margins untouched.
    	if(CallingData.isMonitorX1()){
    		return;
    	}
  
    	if (buttonGroup == null) {
			return;
		}
    	int w=CommonUtil.getScreenWidth(this.getBaseContext());
		int h=CommonUtil.getScreenHeight(this.getBaseContext());
		if ( w>h  ) {
			this.logD("adjustButtonGruopSize()-横屏");
			// In landscape the group is inset to the width of a centred square plus 20. For
			// example, on 1920x1080 the margin is (1920-1080)/2+20 = 460 on each side.
			int margin= (w-h)/2+20;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)buttonGroup.getLayoutParams();
			lp.leftMargin=margin;
			lp.rightMargin=margin;
			buttonGroup.setLayoutParams(lp);
		}		
		else{
			this.logD("adjustButtonGruopSize()-竖屏");
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)buttonGroup.getLayoutParams();
			lp.leftMargin=20;
			lp.rightMargin=20;
			buttonGroup.setLayoutParams(lp);		
		}
    }
	   /**根据对端旋转角度调整远端画面大小
     */ 
public void adjustRomoteSurfaceSizeByOrientation(SurfaceView remoteVideoSurfaceview) {
		this.logD("adjustRomoteSurfaceSizeByOrientation()"+"ScreenWidth  = " + CommonUtil.getScreenWidth(this.getBaseContext()) +" ScreenHeight ="
				+ CommonUtil.getScreenHeight(this.getBaseContext()));
		int rorate_degreeRemote=CallingData.getRemoterotate();
		this.logD("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏...");
	
			
		getSelfPreviewSize();
		// A remote rotation of 0 or 180 means the peer is in landscape, so the view is 352x198.
		// Any other value, including an unset negative one, gives portrait 198x352.
		if(rorate_degreeRemote==0 || rorate_degreeRemote==180)//横屏旋转
		{
			this.logD("adjustRomoteSurfaceSizeByOrientation-w<h 对方横屏(竖屏-横屏) ");
			remoteVideoWidth=352;
			remoteVideoHeight=198;
		}  	
		else
		{
			remoteVideoWidth=198;
			remoteVideoHeight=352;
		}
		
		ManageLog.D(TAG,"---remoteVideoWidth:"+remoteVideoWidth+",remoteVideoHeight:"+remoteVideoHeight);

		if (remoteVideoSurfaceview != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams )remoteVideoSurfaceview.getLayoutParams();
			lp.width=remoteVideoWidth;
			lp.height=remoteVideoHeight;
			 ManageLog.D(TAG,"4 remoteVideoSurfaceview setLayoutParams:"+remoteVideoWidth+","+ remoteVideoHeight);
			remoteVideoSurfaceview.setLayoutParams(lp);
		}

	}
	
    @SuppressLint("NewApi")
    public  void setCameraDisplayOrientation()
    {
    	int cameraId=GalnefenConnEvtAdapter.instance().getCameraType();
    	//最重要的代码是camera.setDisplayOrientation();这个参数影响两点，一是实时预览，二是拍照以后的方向，
    	//图像显示时的orientation矫正。
    	Camera camera=null;
    	camera=GalnefenConnEvtAdapter.instance().getCurOpenCamera();
    	if(camera==null)return;
    	
    	android.hardware.Camera.CameraInfo info =
    			        new android.hardware.Camera.CameraInfo();
    	// An out-of-range camera id falls back to camera 0 for the CameraInfo lookup. The camera
    	// used is whichever one the adapter has open.
    	if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
    		cameraId = 0;
    	}
    	
    	android.hardware.Camera.getCameraInfo(cameraId, info);
    	int degrees = 0;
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
		default:
			break;
		}
    	this.logD("setCameraDisplayOrientation()degrees = "+degrees);
    	
    	int result;
    	// The front camera is mirrored, so its angle is added and then negated. For example,
    	// sensor 270 at display 0 gives (270+0)%360 = 270, then (360-270)%360 = 90. For the back
    	// camera, sensor 90 at display 90 gives (90-90+360)%360 = 0.
    	if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
    		result = (info.orientation + degrees) % 360;
    		result = (360 - result) % 360;   // compensate the mirror
    		} else {
    		result = (info.orientation - degrees + 360) % 360;
    		}
    	//向左旋转的角度:  正值逆时针旋转
    	//这个参数影响两点，一是实时预览，二是拍照以后的方向，图像显示时的orientation矫正
    	this. logD("setCameraDisplayOrientation()result = "+result);
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    		camera.setDisplayOrientation(result);
    		}
    	
    	
    	
    	}
  
	protected void logD(String msg){
		ManageLog.D(TAG, msg);
	}
	protected void logE(String msg){
		ManageLog.E(TAG, msg);
	}

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {  
        @Override  
        public void onReceive(Context context, Intent intent) { 
        	// Each action matches only one of these checks. OPEN_CAMERA and SWIHCH_CAMERA post
        	// MSG_ADJUST_SELFVIEW after 1 s and 2 s; SWIHCH_CAMERA also reorients at once.
        	if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
				if (handler != null) {
					ManageLog.D(TAG,"onReceiveGALNEFEN_OPEN_CAMERA---");
					handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW,1000);
				}
			}
			if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
				setCameraDisplayOrientation();
					if (handler != null) {
						handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW,2000);
					}
			}
			
			// When video setup ends, the remote view is resized from the peer's rotation right
			// away. Camera orientation follows one second later, once the preview is running.
			if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
				ManageLog.D(TAG,"GALNEFEN_INIT_VEDIO_END");	
				
				if (handler != null) {
					handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW,2000);
				}
				
				adjustRomoteSurfaceSizeByOrientation(remoteVideoSurfaceview);
				
				if(handler!=null)
					handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);

				ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
			}

        }  
    };


	/**
	 * Only a strictly largest absolute component wins. For example, (6, 6, 3) has no strict
	 * maximum, so it returns 2 like a Z-dominant reading. The sensor listener then leaves the
	 * rotation unchanged.
	 */
	public static int getMaxDimenFactor(float X_lateral,
			float Y_longitudinal, float Z_vertical) {
		if (Math.abs(X_lateral) > Math.abs(Y_longitudinal) && Math.abs(X_lateral) > Math.abs(Z_vertical)) {  
			return 0;
		}
		else if (Math.abs(Y_longitudinal) > Math.abs(X_lateral) && Math.abs(Y_longitudinal) > Math.abs(Z_vertical)) {  
			return 1;
		}
		else if (Math.abs(Z_vertical) > Math.abs(Y_longitudinal) && Math.abs(Z_vertical) > Math.abs(X_lateral)) {
			return 2;
		}
		else
			return 2;
	}
	
	protected void unregisterSensorListener(){
		if (sensorManager != null) {
			if(sensorAcceleromete!=null)
			sensorManager.unregisterListener(proxiListener,sensorAcceleromete);
			if(mLight!=null)
			sensorManager.unregisterListener(proxiListener,mLight); // 注销传感器监听
			if(mProximity!=null)
			sensorManager.unregisterListener(proxiListener,mProximity); // 注销传感器监听
			// Nulling the manager lets onResume register again and makes the proximity branch
			// ignore late events.
			sensorManager = null;
		}
	}
	
    /**
            * 0度, 横屏, 主摄像头在上方
            * 90度, 竖屏, 主摄像头在左侧
            * 180度, 横屏, 主摄像头在下方
            * 270度, 竖屏, 主摄像头在右侧 
     */
	protected void setScreenOrientation(int rorate_degree){		
		// This is the requested orientation, not the current one. A request is made only when the
		// target differs, and degrees other than the four right angles are ignored.
		int screenOrientation =getRequestedOrientation();
		
		if( rorate_degree == 0 && screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){ 
			//横屏 向左或向右
			this.logD("setScreenOrientation横屏 向左或向右"+" degree："+rorate_degree);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} 
		if( rorate_degree == 180 && screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
			//横屏 向左或向右

			this.logD("setScreenOrientation横屏 向左或向右"+" degree："+rorate_degree);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		} 
		if(rorate_degree == 90 && screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			//竖屏 向上或向下
			this.logD("setScreenOrientation竖屏 向上或向下"+" degree："+rorate_degree);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if(rorate_degree == 270 && screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT){
			//竖屏 向上或向下
			this.logD("setScreenOrientation竖屏 向上或向下"+" degree："+rorate_degree);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		}

	}
	
	/**
	 * 将surfaceView适应全屏
	 * */
	protected void adjustSurfaceFullScreen(SurfaceView localVideoSurfaceview) {

		int w = CommonUtil.getScreenWidth(this.getBaseContext());
		int h = CommonUtil.getScreenHeight(this.getBaseContext()) ;
		//这里为全尺寸，横竖屏手机占满
			localVideoHeight=h;
			localVideoWidth=h*3/4;
			
			if (localVideoSurfaceview != null) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
				lp.width=localVideoWidth;
				lp.height=localVideoHeight;
				lp.topMargin=0;
				lp.bottomMargin=0;
				lp.leftMargin=-(localVideoWidth-w)/2;
				lp.rightMargin=-(localVideoWidth-w)/2;
				
				localVideoSurfaceview.setLayoutParams(lp);
			}	
	}

	/**
	 * 将surfaceView适应全屏
	 * */
	protected void adjustSurfaceFullScreenLandscape(SurfaceView localVideoSurfaceview) {
		int w = CommonUtil.getScreenWidth(this.getBaseContext());
		int h = CommonUtil.getScreenHeight(this.getBaseContext());
		localVideoHeight=h;
		// The width is 4:3 of the screen height. On 1920x1080 that gives 1440, so the margins are
		// -(1440-1920)/2 = +240 each. The frame is then pillarboxed rather than cropped.
		localVideoWidth=h*4/3;
		if (localVideoSurfaceview != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
			lp.width=localVideoWidth;
			lp.height=localVideoHeight;
			lp.leftMargin=-(localVideoWidth-w)/2;
			lp.rightMargin=-(localVideoWidth-w)/2;
			lp.topMargin=0;
			lp.bottomMargin=0;
			
			localVideoSurfaceview.setLayoutParams(lp);
		}
	}
	
	protected void initVedioSurface(SurfaceView localSurfaceView,SurfaceView remoteSurfaceView) {


		// A missing surface ends the activity. b_active_finish records that it finished itself.
		if( localSurfaceView==null || remoteSurfaceView == null){
			logD("initVedioSurface surfaceview is null, hangup call");
		
			this.finish();
			b_active_finish=true;
		}else {

	    	localSurfaceView.setVisibility(View.VISIBLE);
	    	remoteSurfaceView.setVisibility(View.VISIBLE);
	    	//保持屏幕老活着。
	    	SurfaceHolder sh =remoteSurfaceView.getHolder();

	    	sh.setKeepScreenOn(true);
	    	// The remote surface is sized from its layout. It is put on top as a media overlay,
	    	// matching the z-order set in onResume.
	    	sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	    	sh.setSizeFromLayout();
	    	
	    	remoteSurfaceView.setZOrderOnTop(true);
	    	remoteSurfaceView.setZOrderMediaOverlay(true);

		}
	}

    
}
