/*
 * Wraps a player/call view and swaps its bottom control bar among four states: normal playback,
 * outgoing call, incoming call and connected call. It registers itself as the player view's
 * listener and forwards each event to an optional external listener first. It acts on a click code
 * only when that listener does not report it as handled. One Handler runs the delayed work: hiding
 * controls after a timeout, resetting the outgoing-call bar, and re-applying camera rotation and
 * local-preview sizing after screen changes. During a connected call it adds a local camera
 * SurfaceView to the top container and removes it on hang-up, disconnect, window hide or error
 * overlays.
 */
package com.galnefen.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnefen.media.IPlayer;
import com.vallaren.ben.LogUtil;

public class PlayerCallViewController extends RelativeLayout implements OnPlayerCallViewListener, OnPlayerCallViewControllerListener{
    private static final String PREFIX = "@@@@@@@@@@@@@@@@PlayerCallViewController@@@@@@@@@@@@@@@|";
    private static final String LOGTAG = "PlayerCallViewCtr";
    private static final String TAG = "<<ZNJ>>";
    private static final boolean DEBUG = false ;
    /**
     * Message codes compared only against msg.what in mHandler; they share a numeric range with
     * the click codes in onClick but are separate values.
     */
    private final static int MSG_CALLOUT_DISCONNECT_TIP = 10001;
    private final static int MSG_ADJUST_CAMERA_DEGREE = 10003;
    private final static int MSG_CALLOUT_TEXT_TIP = 10004;
    /**
     * Milliseconds the control bar stays visible before the FADE_OUT message hides it.
     */
    private final static int CONTROLLER_DISPLAY_DELAYTIME = 5000;
    /**
     * States kept in currentStatus; initView maps each one to a bar type, and any other value
     * falls back to the normal bar.
     */
    public final  static int UI_CTRBAR_STATUS_NORMAL = 0;
    public final  static int UI_CTRBAR_STATUS_CALLOUT = 1;
    public final  static int UI_CTRBAR_STATUS_CALLIN = 2;
    public final  static int UI_CTRBAR_STATUS_CONNECT = 3;
    /**
     * Assigned only inside initView, so it always names the bar that is currently in
     * bottomContainer.
     */
    private int currentStatus = UI_CTRBAR_STATUS_NORMAL;
    private View mPreparePlayLayout;
    private View mActionBarView;
    public ImageView mActionbarShare;
    private ImageView mActionbarBack;
    private TextView mActionbarTitle;
    private LinearLayout m3GLayout;
    /**
     * initView builds a new bar each time its state is entered; the references keep the last
     * instance after the state changes, so callbacks check them only for null.
     */
    private PlayerCtrBar mPlayerCtrBar;
    private CallOutCtrBar mCalloutCtrBar;
    private CallInCtrBar mCallinCtrBar;

    private CallConnectSmallScreenCtrBar mCallConnectSmallCtrBar;

    /**
     * Gets first refusal on every click code; when it returns true, this class does no local
     * handling.
     */
    private OnPlayerCallViewControllerListener mActivityListener;
    /**
     * True from onLoading until onStart; while set, taps on the root view do not toggle the
     * controls.
     */
    private boolean isLoading;

    private GalnefenPlayerCallView mVideo;
    private RelativeLayout topContainer = null ;
    private RelativeLayout bottomContainer = null ;
    private ImageView mVideoBgImage;

    private IPlayer miPlayer = null;

    private LinearLayout mErrorRL;
    private LinearLayout mWaitBarRL;
    private LinearLayout mReload;
    /**
     * Set only by addCameraSurface and cleared by removeCameraSurface; adjustLocalView does
     * nothing while it is null.
     */
    private SurfaceView localVideo = null;

    public PlayerCallViewController(Context context) {
        super(context);
        create(context);
    }

    public PlayerCallViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        create(context);
    }

    public PlayerCallViewController(Context context,
                                    AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        create(context);
    }

    /**
     * Order matters: miPlayer must exist before createView hands it to mVideo, and initView needs
     * the bottomContainer and mVideo that createView finds.
     */
    private void create(Context context) {
        miPlayer = IPlayer.getInstance(context.getApplicationContext()) ;
        createView(context);
        initView(UI_CTRBAR_STATUS_NORMAL);
    }
    
    /**
     * Field initializers run after super() and before create(), so initView can already read this
     * bean; it keeps the call flag, data source and resume data across release.
     */
    private PlayerCallViewBean mViewBean = new PlayerCallViewBean();
    
    /**
     * Set when the local user hangs up through click 10007; OnDisconnect reads it to skip the
     * outgoing-call disconnect tip, and most paths reset it to false.
     */
    private boolean activeHungup = false ;
    private static final int FADE_OUT =10005;
    /**
     * Bound to the Looper of the thread that constructs the view, so every delayed UI change below
     * runs there.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CALLOUT_DISCONNECT_TIP:
                    initView(UI_CTRBAR_STATUS_NORMAL);
                    break;
                case MSG_CALLOUT_TEXT_TIP:
                    // Rechecked because the user may have left the outgoing-call state during the
                    // 5 s delay before this message arrives.
                    if(currentStatus == UI_CTRBAR_STATUS_CALLOUT && mCalloutCtrBar != null){
                        mCalloutCtrBar.updateWhenAfterCall();
                    }
                    break;
                case FADE_OUT:
                    hideControlView();
                break ;
                // Full screen uses a landscape 140x95 dp preview with both rotations at 0; half
                // screen uses a portrait 95x140 dp preview with both rotations at 90.
                case MSG_ADJUST_CAMERA_DEGREE:
                    if(mVideo.isFullScreen()){
                        adjustLocalView(2);
                        setCameraDisplayOrientation();
                        IPlayer.setLocalRotate(0);
                        IPlayer.setRemotePreviewUIRotate(0);
                    }else{
                        adjustLocalView(1);
                        setCameraDisplayOrientation();
                        IPlayer.setLocalRotate(90);
                        IPlayer.setRemotePreviewUIRotate(90);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 接听或主叫连接上后，需要刷新全屏控件的状态
     */
    private Runnable upDateFullBtn = new Runnable() {
        
        // Runs about 1 s after a full-screen change so the normal bar's buttons match the new
        // mode.
        @Override
        public void run() {
            if(mPlayerCtrBar != null){
                mPlayerCtrBar.updateButtonView();
            }
        }
    };
	
    /**
     * 加载view
     * 
     * @param context
     */
    private void createView(final Context context) {
        // Passing this as root attaches the inflated layout directly to the controller.
        final View view = inflate(context, R.layout.player_call_view_controller,
                this);

        // 设置点击事件，切换bottomContainer的显隐性
        view.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Ignores taps while loading, so the controls stay hidden behind the wait bar.
                if(isLoading){
                    return ;
                }
                toggleMediaControlsVisiblity();
            }
        });
        
        bindDoubleListener(context, view);
        
        mVideo = (GalnefenPlayerCallView) view.findViewById(R.id.player_call_view);
        mVideo.setPlayer(miPlayer) ;

        mVideo.setOnPlayerViewListener(this);
        mVideoBgImage = (ImageView) view.findViewById(R.id.x1player_bg_image);
        mVideoBgImage.setVisibility(View.VISIBLE);
        
        initErrorView(view) ;

        init3gView(view);

        initTitleView(view);
     
        // The layout's own local surface goes to mVideo; it is a local variable, so the localVideo
        // field stays null until addCameraSurface runs.
        SurfaceView localVideo = (SurfaceView) view.findViewById(R.id.local_surfaceview);
        topContainer = (RelativeLayout) view.findViewById(R.id.top_container);
        bottomContainer = (RelativeLayout) view.findViewById(R.id.bottom_container);
        setLocalSurface(localVideo);
        mWaitBarRL = (LinearLayout) view.findViewById(R.id.x1player_wait_bar);
        hideWaitBar();
    }
    
    
    private void bindDoubleListener(Context context,View v){
        
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
                @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap flips full screen. Any pending button refresh is removed before a
                // new one is posted, so rapid taps leave only one refresh queued.
                mVideo.setFullScreen(!mVideo.isFullScreen());
                mHandler.removeCallbacks(upDateFullBtn);
                mHandler.postDelayed(upDateFullBtn, 1000);
                // During a call the camera and preview sizing are redone after 200 ms, giving the
                // new layout time to apply.
                if(currentStatus == UI_CTRBAR_STATUS_CONNECT){
                    //通话中双击的延时
                    mHandler.sendEmptyMessageDelayed(MSG_ADJUST_CAMERA_DEGREE, 200);
                }
                return true;
            }
        });
        
        // The detector sees every touch; whatever it does not consume still reaches the click
        // listener set in createView.
        v.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                    return  detector.onTouchEvent(event);
            }

        });
    }

    private void initTitleView(View view) {
        // 设置顶部
        mActionBarView = view.findViewById(R.id.x1player_actionbar);
        mActionbarBack = (ImageView) view.findViewById(R.id.x1player_back);
        mActionbarTitle = (TextView) view.findViewById(R.id.x1player_video_name);
        
        mActionbarShare = (ImageView) view.findViewById(R.id.x1player_action_share);
        
        // Back and share are sent to the external listener as codes 20001 and 20002 with a null
        // view; nothing happens without a listener.
        mActionbarBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mActivityListener != null){
                    // 返回
                    mActivityListener.onClick(null, 20001);
                }
            }
        });
      
       
        mActionbarShare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mActivityListener != null){
                    // 分享
                    mActivityListener.onClick(null, 20002);
                }
            }
        });
    }

    private void init3gView(View view) {
        // 设置非Wi-Fi提示
        m3GLayout = (LinearLayout) view.findViewById(R.id.x1player_3g_layout);
        m3GLayout.setVisibility(View.GONE);
        mPreparePlayLayout = view.findViewById(R.id.x1player_3g_play_layout);
        // In a call the tip's play button brings back the camera preview; otherwise it asks the
        // listener to start playback with code 40005.
        mPreparePlayLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                m3GLayout.setVisibility(View.GONE);
                if(currentStatus == UI_CTRBAR_STATUS_CONNECT){
                    addCameraSurface();
                }else{
                    if(mActivityListener != null){
                        //开始播放
                        mActivityListener.onClick(null, 40005);
                    }
                }
            }
        });
    }

    private void initErrorView(View view) {
        // 设置错误view
        mErrorRL = (LinearLayout) view.findViewById(R.id.x1player_error_rl);
        mErrorRL.setVisibility(View.GONE);
        mErrorRL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleMediaControlsVisiblity();
            }
        });
        mReload = (LinearLayout) view.findViewById(R.id.x1player_reload_layout);
        mReload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reload first checks connectivity; offline, it only shows a toast and leaves the
                // error view up.
                if (!isNetworkConnected(getContext())) {
                    Toast.makeText(getContext(), R.string.x1player_player_error, Toast.LENGTH_SHORT).show();
                } else {
                    mErrorRL.setVisibility(View.GONE);
                    // In a call, reload restores the camera preview instead of asking the listener
                    // to reload with 40001.
                    if(currentStatus == UI_CTRBAR_STATUS_CONNECT){
                        addCameraSurface();
                    }else{
                        if(mActivityListener != null){
                            // 重新加载
                            mActivityListener.onClick(null, 40001);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each branch builds a new bar, wires it to mVideo and to this controller, replaces every
     * child of bottomContainer and records the state.
     */
    private void initView(int status) {
        switch (status) {
            case UI_CTRBAR_STATUS_NORMAL:
                mPlayerCtrBar = new PlayerCtrBar(getContext());
                mPlayerCtrBar.setEnableCall(mViewBean.isEnableCall());
                mPlayerCtrBar.setDataSource(getDataSource());
                mPlayerCtrBar.setPlayerCallView(mVideo);
                mPlayerCtrBar.setOnPlayerCallViewControllerListener(this);
                bottomContainer.removeAllViews();
                bottomContainer.addView(mPlayerCtrBar.getView());
                currentStatus = UI_CTRBAR_STATUS_NORMAL;
 
                break;
            case UI_CTRBAR_STATUS_CALLOUT:
                mCalloutCtrBar = new CallOutCtrBar(getContext());
                mCalloutCtrBar.setPlayerCallView(mVideo);
                mCalloutCtrBar.setOnPlayerCallViewControllerListener(this);
                bottomContainer.removeAllViews();
                bottomContainer.addView(mCalloutCtrBar.getView());
                currentStatus = UI_CTRBAR_STATUS_CALLOUT;
                break;
            case UI_CTRBAR_STATUS_CALLIN:
                mCallinCtrBar = new CallInCtrBar(getContext());
                mCallinCtrBar.setPlayerCallView(mVideo);
                mCallinCtrBar.setOnPlayerCallViewControllerListener(this);
                bottomContainer.removeAllViews();
                bottomContainer.addView(mCallinCtrBar.getView());
                currentStatus = UI_CTRBAR_STATUS_CALLIN;
                break;
            case UI_CTRBAR_STATUS_CONNECT:
                mCallConnectSmallCtrBar = new CallConnectSmallScreenCtrBar(getContext());
                mCallConnectSmallCtrBar.setPlayerCallView(mVideo);
                mCallConnectSmallCtrBar.setOnPlayerCallViewControllerListener(this);
                bottomContainer.removeAllViews();
                bottomContainer.addView(mCallConnectSmallCtrBar.getView());
                currentStatus = UI_CTRBAR_STATUS_CONNECT;
                break;
            default:
                // Unlike the normal case, this fallback passes no data source to the bar.
                mPlayerCtrBar = new PlayerCtrBar(getContext());
                mPlayerCtrBar.setEnableCall(mViewBean.isEnableCall());
                mPlayerCtrBar.setPlayerCallView(mVideo);
                mPlayerCtrBar.setOnPlayerCallViewControllerListener(this);
                bottomContainer.removeAllViews();
                bottomContainer.addView(mPlayerCtrBar.getView());
                currentStatus = UI_CTRBAR_STATUS_NORMAL;
                break;
        }
    }
  

    /**
     * 显示与隐藏影音控制
     */
    private void toggleMediaControlsVisiblity() {
        // 只有正常播放和通话中允许点击显示控制栏
        if (currentStatus != UI_CTRBAR_STATUS_NORMAL && currentStatus != UI_CTRBAR_STATUS_CONNECT) {
            return;
        }

        if (bottomContainer.getVisibility() == View.VISIBLE) {
            hideControlView();
        } else {
            showControlView(CONTROLLER_DISPLAY_DELAYTIME);
        }
    }

    /**
     * 显示控制视图
     * 
     * @param timeout
     *            超时时间
     */
    private void showControlView(int timeout) {
        bottomContainer.setVisibility(View.VISIBLE);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            //横屏模式同时显示标题栏
            mActionBarView.setVisibility(View.VISIBLE);
        }
        
        // Removing any queued FADE_OUT restarts the timer; a timeout of 0 keeps the controls
        // visible until something hides them.
        mHandler.removeMessages(FADE_OUT);
        if (timeout > 0) {
            mHandler.sendEmptyMessageDelayed(FADE_OUT, timeout);
        }
    }

    /**
     * 隐藏控制视图
     */
    private void hideControlView() {
        bottomContainer.setVisibility(View.GONE);
        // In portrait the action bar is left as it is and only the bottom bar hides.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 隐藏标题栏
            mActionBarView.setVisibility(View.GONE);
        }
      
    }
    
    /**
     * 
     * 设置本地surface
     * @param localVideo
     * 
     */
    public void setLocalSurface(SurfaceView localVideo){
        if(mVideo != null){
            mVideo.setLocalSurfaceView(localVideo) ;
        }
    }
    
    private void hideWaitBar() {
        mWaitBarRL.setVisibility(View.GONE);
    }
    
    private void showWaitBar() {
        mWaitBarRL.setVisibility(View.VISIBLE);
    }
    
    /**********************************************************
     * PlayerCallViewController监听事件 start. *
     **********************************************************/
    
   
    
    @Override
    public boolean onClick(PlayerCallView view, int what) {
        // Returns false even after handling a code locally. Code 10002 enters the outgoing-call
        // bar with pinned controls and a text tip after 5 s. Code 10007 removes the preview,
        // leaves full screen if connected and returns to the normal bar.
        boolean bHandle = false;
        if(mActivityListener != null){
            bHandle = mActivityListener.onClick(view, what);
            
        }
        Log.i(LOGTAG, "onClick what=" + what + " bHandle=" + bHandle);
        if(bHandle){
            return true;
        }else{
            if(what == 10002){
                mHandler.sendEmptyMessageDelayed(MSG_CALLOUT_TEXT_TIP, 5000);
                showControlView(0);
                initView(UI_CTRBAR_STATUS_CALLOUT);
                activeHungup = false;
            }else if(what == 10007){
                // 挂断
                removeCameraSurface();
                if(currentStatus == UI_CTRBAR_STATUS_CONNECT){
                    setFullScreen(false);
                }
                showControlView(CONTROLLER_DISPLAY_DELAYTIME);
                initView(UI_CTRBAR_STATUS_NORMAL);
                activeHungup = true;
            }else if(what == 10003 || what == 10004){
                // 全屏或半屏
                if(currentStatus == UI_CTRBAR_STATUS_CONNECT){
                    mHandler.sendEmptyMessageDelayed(MSG_ADJUST_CAMERA_DEGREE, 2000);
                }
            }else if(what == 10008){
                if(currentStatus == UI_CTRBAR_STATUS_CONNECT){
                    mHandler.sendEmptyMessageDelayed(MSG_ADJUST_CAMERA_DEGREE, 1000);
                }
            }
      }
        return false ;
    }
    @Override
    public boolean onX1Error(PlayerCallView view, int what, int extra){
        // Without an external listener, errors count as unhandled, which lets onError show the
        // error view.
        if(mActivityListener != null){
            return mActivityListener.onX1Error(view, what, extra);
        }
        return false;
    }


    @Override
    public void onFullScreen(boolean toolfull) {
        // Rebuilds the bar for the current state so it fits the new layout, then reports 10003 for
        // full screen or 10004 otherwise.
        initView(currentStatus);
        if(mActivityListener != null){
            mActivityListener.onClick(mVideo.getVideo(),
                     toolfull? 10003 : 10004);
        }
        mVideoBgImage.setVisibility(View.VISIBLE);
      
    }

    @Override
    public void onReset(PlayerCallView view, String dataSource, String id,
                        String token) {
        // Shows the background image and wait bar and clears any error while the view resets to a
        // new source.
        mVideoBgImage.setVisibility(View.VISIBLE);
        mErrorRL.setVisibility(View.GONE);
        showWaitBar();
        if(mPlayerCtrBar != null){
            mPlayerCtrBar.onReset(view, dataSource, id);
        }

    }

    @Override
    public void onLoading(PlayerCallView view, int loadType, boolean showLoading, int time) {
        // Hides the controls and shows the wait bar; when there is no network it pauses and
        // switches to the error view at once.
        isLoading = true;

        hideControlView();
        showWaitBar();
        mVideoBgImage.setVisibility(View.VISIBLE);
        if(mPlayerCtrBar != null){
            mPlayerCtrBar.onLoading(view, loadType, showLoading);
        }
        if (!isNetworkConnected(getContext())) {
            showNetworkError();
        }
        
    }

    @Override
    public void onCompletion(PlayerCallView view) {
        LogUtil.start();
        
        mVideoBgImage.setVisibility(View.VISIBLE);
        hideWaitBar() ;
        if(mPlayerCtrBar != null){
            mPlayerCtrBar.onCompletion(view);
        }
        LogUtil.end();
    }

    @Override
    public void onStart(PlayerCallView view) {
        // Clears isLoading so taps toggle the controls again, drops the background image and shows
        // the controls for 5 s.
        isLoading = false;
               
        hideWaitBar() ;
        mVideoBgImage.setVisibility(View.GONE);
        showControlView(CONTROLLER_DISPLAY_DELAYTIME);
        if(mPlayerCtrBar != null){
            mPlayerCtrBar.onStart(view);
        }
    }

    @Override
    public void onPaused(PlayerCallView view) {
        int videoState  = mVideo.getTargetState();
        // The wait bar stays only when the target state is 0 or 1; any other target state hides
        // it.
        if(videoState != 0 && videoState != 1){
        	mWaitBarRL.setVisibility(View.GONE);
        }
        if(mPlayerCtrBar != null){
            mPlayerCtrBar.onPaused(view);
        }
        
    }
    
    @Override
    public void onReleased(PlayerCallView view){
        LogUtil.start();
        if(mPlayerCtrBar != null){
            mPlayerCtrBar.onReleased(view);
        }
        LogUtil.end();
    }
    
    
    @Override
    public void onBufferingUpdate(PlayerCallView view, int millisec) {
        // Values under 100 leave the overlays alone, except that 0 with no network shows the error
        // view. For example, 50 does nothing; 0 while offline shows the error; 100 or more hides
        // the wait bar and any error view.
        if(millisec<100){
            if (millisec == 0 && !isNetworkConnected(getContext())) {
                showNetworkError();
            }
        }else{
            hideWaitBar();
            if (mErrorRL.getVisibility() != View.GONE) {
                mErrorRL.setVisibility(View.GONE);
            }
        }
    }

   
    
    @Override
    public boolean onError(PlayerCallView view, int what, int extra) {
        LogUtil.start(currentStatus + "||" + what + "||" + extra);
        mVideoBgImage.setVisibility(View.VISIBLE);
        hideWaitBar();
        
        // Error overlays apply only in the normal state; during call states an error just hides
        // the wait bar. The error view appears when no listener reports the error as handled.
        if(currentStatus == UI_CTRBAR_STATUS_NORMAL)
            if(!onX1Error(view, what, extra)){
        	    mErrorRL.setVisibility(View.VISIBLE) ;
            }
        return false;
    }

    @Override
    public void onUpdateProgress(PlayerCallView view, int currentPosition) {
        if(mPlayerCtrBar != null){
            mPlayerCtrBar.onUpdateProgress(view, currentPosition);
        }
        
      
    }
    
    /**********************************************************
     * PlayerCallViewController监听事件 end. *
     **********************************************************/


	/**
	 * 连接成功，显示通话界面
	 */
	@Override
	public void OnConnect(PlayerCallView view,int mediaFormat,String sid) {
		// The connected bar must be built before its setFullScreen call, because initView creates
		// mCallConnectSmallCtrBar.
		LogUtil.d("mediaFormat:"+mediaFormat+" sid:"+sid);
		mVideoBgImage.setVisibility(View.GONE);
		mErrorRL.setVisibility(View.GONE);
		m3GLayout.setVisibility(View.GONE);
		initView(UI_CTRBAR_STATUS_CONNECT);
		mVideo.showVideoView(4);
        mVideo.showVideoView(0);
		
		setFullScreen(true);//接听或者主叫成功后都是全屏
		mCallConnectSmallCtrBar.setFullScreen(true);//显示全屏按钮
		
		// Connecting turns the speaker on, adds the local preview and sizes it 2 s later;
		// OnDisconnect turns the speaker off again.
		IPlayer.setSpeakerOnOrOff(getContext(),true);
		addCameraSurface(topContainer);
		showControlView(CONTROLLER_DISPLAY_DELAYTIME);
		mHandler.sendEmptyMessageDelayed(MSG_ADJUST_CAMERA_DEGREE, 2000);
		
	}
	
	/**
	 * disconnect
	 */
	@Override
	public void OnDisconnect(PlayerCallView view, int reason,String sid) {
		LogUtil.d(""+reason);
		// The local preview and speaker are always torn down first, whatever state the call was
		// in.
		removeCameraSurface();
		IPlayer.setSpeakerOnOrOff(getContext(),false);
		mVideo.onActivityResume();
		if(currentStatus == UI_CTRBAR_STATUS_CONNECT){
		    mErrorRL.setVisibility(View.GONE);
		    m3GLayout.setVisibility(View.GONE);
		//主动被叫挂断后需要显示全屏按钮 重置全屏控件
		    initView(UI_CTRBAR_STATUS_NORMAL);
		    setFullScreen(false);
		}else if(currentStatus == UI_CTRBAR_STATUS_CALLIN){
		    initView(UI_CTRBAR_STATUS_NORMAL);
		}else if(currentStatus == UI_CTRBAR_STATUS_CALLOUT && mCalloutCtrBar != null && !activeHungup){
			mCalloutCtrBar.updateWhenDisconnect();
			if(mHandler!= null){
				mHandler.removeMessages(MSG_CALLOUT_TEXT_TIP);
				mHandler.sendEmptyMessageDelayed(MSG_CALLOUT_DISCONNECT_TIP, 3000);
				return ;
			}
		}
		activeHungup = false;
		showControlView(CONTROLLER_DISPLAY_DELAYTIME);
	}
	
	/**
	 * newcall
	 */
	@Override
	public void OnNewcall(PlayerCallView view, String sid, String callId, String variable, int desTerm, String oId) {
		LogUtil.start(sid + "|" + callId);
		if(mVideo != null){
		    // Enables the camera ahead of answering, then pins the controls with no timeout and
		    // shows the incoming-call bar.
		    mVideo.enableCamera();
		}
		showControlView(0);
		initView(UI_CTRBAR_STATUS_CALLIN);
		activeHungup = false;
		
	}
	
	/**
	 * 上线通知
	 */
	@Override
	public void OnNewOnlineNotify(PlayerCallView view, String callId, String did){
		// Online notifications are only forwarded; nothing happens without a listener.
		if(mActivityListener != null){
	          mActivityListener.OnNewOnlineNotify(view, callId, did);
	      }
	}
	
	/**
	 * Matches the preview to the display rotation with the usual camera formula. Example: a front
	 * camera at 270 on a display rotated 90 gives (270+90)%360=0, then (360-0)%360=0. A back
	 * camera at 90 with rotation 0 gives (90-0+360)%360=90. The context must be an Activity for
	 * the cast to succeed.
	 */
	public void setCameraDisplayOrientation() {
		int cameraId = IPlayer.getCameraType();
        Camera camera = IPlayer.getCurOpenCamera();
        if(camera == null) return;
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        // An out-of-range camera id falls back to camera 0 for the sensor info; the open camera
        // returned by IPlayer is still the one that gets rotated.
        if(cameraId < 0 || cameraId >= Camera.getNumberOfCameras()){
            cameraId = 0;
        }
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (((Activity)getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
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
        LogUtil.d("setCameraDisplayOrientation()"+"degrees = "+degrees);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        LogUtil.d("setCameraDisplayOrientation()"+"result = "+result);

        if(Build.VERSION.SDK_INT >= 14){  
            camera.setDisplayOrientation(result);
        }
    }
	
	/**
	 * Resizes the top container first, then the preview inside it. Mode 2 gives 140 dp wide by 95
	 * dp high, and any other mode gives 95 by 140. A failed params cast is only printed, and the
	 * z-order is set either way.
	 */
	protected void adjustLocalView(int mode){//1：半屏，2：全屏
		if(localVideo == null){
			LogUtil.d("adjustLocalView" + " localVideo Surfaceview==null");
			return;
		}
		setTopContainerLp();
		if(mode == 2){  //全屏
			try {
				LayoutParams params = (LayoutParams) localVideo.getLayoutParams();
				params.height = dp2px(95);
				params.width = dp2px(140);
				localVideo.setLayoutParams(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			localVideo.setZOrderOnTop(true);
			localVideo.setZOrderMediaOverlay(true);
		}else{
			try {
				LayoutParams params = (LayoutParams) localVideo.getLayoutParams();
				params.height = dp2px(140);
				params.width = dp2px(95);
				localVideo.setLayoutParams(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			localVideo.setZOrderOnTop(true);
			localVideo.setZOrderMediaOverlay(true);
		}
	}
	
    /**
     * Builds a new preview surface with the application context, starting at wrap-content size and
     * aligned right. The surface is stored in the field and preview starts at once;
     * adjustLocalView later gives it a dp size.
     */
    private void addCameraSurface(RelativeLayout container) {
        if (container != null) {
        	setTopContainerLp();
			SurfaceView localVideo = new SurfaceView(getContext().getApplicationContext());
			// 设置视频图像显示到SurfaceView上面的到(默认就是false)
			localVideo.setZOrderOnTop(true);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			localVideo.setLayoutParams(params);
			container.addView(localVideo);
			this.localVideo = localVideo;
			IPlayer.startCameraPreview(localVideo);
			
        }
    }

    /**
     * Wrapper used after overlays close; it schedules the sizing and rotation pass for 2 s later.
     */
    private void addCameraSurface(){
        addCameraSurface(topContainer);
        if(mHandler!= null){
            mHandler.sendEmptyMessageDelayed(MSG_ADJUST_CAMERA_DEGREE, 2000);
        }
    }
    private void removeCameraSurface() {
        if(localVideo!=null){
            // An empty ColorDrawable drops the border that setTopContainerLp applies.
            topContainer.setBackgroundDrawable(new ColorDrawable());
            localVideo.setVisibility(View.INVISIBLE);
            topContainer.removeView(localVideo);
            localVideo = null;
        }
    }
	@Override
    protected void onWindowVisibilityChanged(int visibility) {
        LogUtil.d("onWindowVisibilityChanged visibility="+visibility);
        // Matters only in a call. When shown again, the preview is re-added, full screen follows
        // the landscape orientation and remote preview restarts; when hidden, the local preview is
        // removed.
        if(this.currentStatus == UI_CTRBAR_STATUS_CONNECT){
            if(visibility == View.VISIBLE){
            	addCameraSurface(topContainer);
            	mHandler.sendEmptyMessageDelayed(MSG_ADJUST_CAMERA_DEGREE, 2000) ;
            	mVideo.setFullScreen(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            	mHandler.postDelayed(upDateFullBtn, 1000);
            	IPlayer.startRemotePreview(mVideo.getVideo());
           		
            }else{
            	removeCameraSurface();
            }
        }
        
    }



    /**
     * Only normal playback pauses with the activity; call states keep running.
     */
    public void onActivityPaused(){
        if(mVideo!=null){
            if(currentStatus == UI_CTRBAR_STATUS_NORMAL){
        	    mVideo.onActivityPaused();
            }
        }
    }
    
    
    /**
     * After stop(), playback is rebuilt from the saved bean; otherwise only normal playback
     * resumes.
     */
    public void onActivityResume(){
        if(mVideo!=null){
            if(mViewBean.isNeedResume()){
                onResumeAfterRelease();
            }else{
                if(currentStatus == UI_CTRBAR_STATUS_NORMAL){
                    mVideo.onActivityResume();
                    mVideoBgImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
	
    /**
     * Clears the flag first so a later resume does not rebuild twice. It re-attaches the player
     * and listener, then restores source, live flag and position before rebuilding the bar.
     */
    private void onResumeAfterRelease(){
        LogUtil.start();
        mViewBean.setNeedResume(false);
        
        mVideo.setPlayer(miPlayer) ;
        mVideo.setOnPlayerViewListener(this);
        mVideoBgImage.setVisibility(View.VISIBLE);
        mVideo.setResumeSource(mViewBean.getDataSource(), mViewBean.isLive(), mViewBean.getResumePosition());
        setEnableCall(mViewBean.isEnableCall());
        initView(currentStatus);
        LogUtil.end();
    }
    
    
    /**
     * 控制呼叫功能是否可用
     * @param enable
     */
    public void setEnableCall(boolean enable){
    	// Stored in the bean so each new normal bar from initView picks up the same flag.
    	mViewBean.setEnableCall(enable);
        if(mPlayerCtrBar != null){
            mPlayerCtrBar.setEnableCall(enable);
        }
    }

    /**
     * Returns false for a null context or when there is no active network.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public int getStatus() {
        return this.currentStatus;
    }

    /**
     * Pauses playback, drops the camera preview in a call and shows the mobile-data tip instead of
     * the error view; its play button undoes this.
     */
    public void show3gTipsLayout() {
        if(currentStatus == UI_CTRBAR_STATUS_CONNECT){
            removeCameraSurface();
            
        }
        mVideo.pause();
        hideWaitBar();
        m3GLayout.setVisibility(View.VISIBLE);
        mErrorRL.setVisibility(View.GONE);
    }

    /**
     * Same as the 3G tip but shows the reload error view; the reload button checks the network
     * again.
     */
    public void showNetworkError() {
        if(currentStatus == UI_CTRBAR_STATUS_CONNECT){
            removeCameraSurface();
        }
        mVideo.pause();
        hideWaitBar();
        m3GLayout.setVisibility(View.GONE);
        mErrorRL.setVisibility(View.VISIBLE);
    }

    public void showOrHideTitleView(boolean show) {
        mActionbarBack.setVisibility(show ? View.VISIBLE : View.GONE);
        mActionbarShare.setVisibility(show ? View.VISIBLE : View.GONE);
        // The title uses the opposite visibility to back and share, and INVISIBLE keeps its space.
        // Hiding never changes the action bar itself.
        mActionbarTitle.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        if(show){
            mActionBarView.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * Returns elapsed seconds plus one, and never less than 1. Example: 2500 ms elapsed gives
	 * 2500/1000+1=3; a negative difference is clamped to 0 and gives 1.
	 */
	public int getPlayTime(){
		int playtime = 0;
		if(mVideo != null){
			playtime = (mVideo.getCurrentPosition()-mVideo.getStartPosition());
		}
		
		if(playtime <= 0){
			playtime = 0 ;
		}
		playtime = playtime/1000 + 1 ;
		return  playtime;
	}
	
	public boolean isFullScreen(){
		return mVideo.isFullScreen() ;
	}
	
	/**
	 * 页面是否设置成全屏
	 * @param isFullScreen
	 */
	public void setFullScreen(boolean isFullScreen){
		mVideo.setFullScreen(isFullScreen) ;
		// Queues a refresh of the normal bar's full-screen button 1 s later.
		mHandler.postDelayed(upDateFullBtn, 1000);
	}

	/**
	 * 初始化X1播放器
	 */
	public void init() {
		mVideo.init();
	}

	public String getDataSource() {
		if(mViewBean != null){
			return mViewBean.getDataSource() ;
		}
		return "" ;
	}
	
	
	
	/**
	 * 调用此方法设置播放地址，必须设置否则播放器不工作
	 * 
	 * @param source
	 *            播放地址
	 */
	public void setDataSource(String source) {
		// Clears both overlays, then hands the source to the view and keeps it in the bean for
		// resuming and new normal bars.
		m3GLayout.setVisibility(View.GONE);
		mErrorRL.setVisibility(View.GONE);
		Log.i(LOGTAG, "PlayerCallViewController SetDataSource source=" + source);
		mVideo.setDataSource(source);
		mViewBean.setDataSource(source);
	}
   
    /**
     * 设置PlayerCallViewController监听事件
     * 
     * @param listener
     * @see OnPlayerCallViewControllerListener
     */
    public void setOnPlayerCallViewControllerListener(OnPlayerCallViewControllerListener listener){
      LogUtil.start("");
      this.mActivityListener = listener;
      LogUtil.end("");
      
    }
    
    public void setLiveName(String liveName){
        if(mActionbarTitle != null){
            mActionbarTitle.setText(liveName);
        }
    }
    
    /**
     * 播放后停止，调用此接口：stop->release
     * 记录续播位置后释放播放器
     */
    public void stop(){
        mViewBean.setNeedResume(true);
        mViewBean.setResumePosition(mVideo.getCurrentPosition());
    	release();
    }
    
    /**
     * 释放播放器，外呼中时先挂断
     * 外部调用此函数后，需要手动销毁播放器所在窗口
     */
    
    public int release(){
    	Log.i(LOGTAG, "PlayerCallViewController Release");
    	// An outgoing call is hung up before the view is released; the method always returns 0.
    	if(currentStatus == UI_CTRBAR_STATUS_CALLOUT){
    		mVideo.hangUpcall();
        }
    	mVideo.release();
    	return 0;
    }
    
    private int dp2px(int dp) {
      float scale = getContext().getResources().getDisplayMetrics().density;
      // Adding 0.5 before the int cast rounds to the nearest pixel; at density 1.5, 95 dp becomes
      // 142.5+0.5=143 px.
      return (int) (dp * scale + 0.5f);
    }

	public boolean isShowForErrorLayout() {
		return mErrorRL.getVisibility() == View.VISIBLE ;
	}

	public boolean isEnableFunction(){
		// Only the normal playback state reports functions as enabled.
		return currentStatus == UI_CTRBAR_STATUS_NORMAL ;
	}
	
	public boolean isPlaying(){
		return mVideo != null &&mVideo.isPlaying();
	}
	
	/**
	 * Sizes the top container 2 dp larger than the preview in each direction: 97x142 dp in
	 * portrait and 142x97 in landscape. The 1 dp padding on each side then shows as a border
	 * around the 95x140 preview.
	 */
	public void setTopContainerLp(){
		 LayoutParams params =(LayoutParams) topContainer.getLayoutParams();
		 params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		 
         boolean portrait = getResources()
                 .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
         if (portrait) {
             params.height = dp2px(142);
    		 params.width = dp2px(97);
         } else {
			 
    		 params.height= dp2px(97);
    		 params.width = dp2px(142);
         }

    	 topContainer.setLayoutParams(params);
    	 int p = dp2px(1);
    	 topContainer.setPadding(p, p, p, p);
    	 topContainer.setBackgroundResource(R.drawable.x1player_border_shape);
	}
	
	

}
