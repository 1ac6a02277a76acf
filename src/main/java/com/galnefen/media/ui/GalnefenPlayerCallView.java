/*
 * Wraps a PlayerCallView, centered inside this layout, and forwards playback and call methods to
 * it unchanged. It adds full-screen switching, which sets the requested orientation, this view's
 * size, the window flags and the system UI, then tells the inner view. Switches are throttled:
 * each switch schedules a handler message one second later, and requests made before it arrives
 * are only recorded in screenState and applied when it fires. The adapter methods cast
 * getContext() to Activity, so the view must be created with an Activity context.
 */
package com.galnefen.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.galnefen.media.IPlayer;

/**
 * 对PlayerCallView进行了封装。
 *
 */
public class GalnefenPlayerCallView extends RelativeLayout
{
    public final static int MSG_SET_FULL_SCREEN = 1;
    private PlayerCallView mPlayerCallView;
    /**
     * When false, no orientation is requested and the portrait width is not clamped to the shorter
     * display side.
     */
    private boolean turnScreen = true;
    /**
     * 0 means no request is pending, 1 means enter full screen and 2 means leave it. Only the
     * latest request in the one-second window is kept.
     */
    private int screenState = 0;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the view.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // If screenState is still 0 when the message fires, nothing is applied and no new
            // message is queued, which ends the throttle window.
            if (msg.what == MSG_SET_FULL_SCREEN) {
                if (screenState == 1) {
                    setOrizontal(true);
                } else if (screenState == 2) {
                    setOrizontal(false);
                }
            }
        }

    };

    public GalnefenPlayerCallView(Context context)
    {
        super(context);
        initView(context, null);
    }

    public GalnefenPlayerCallView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public GalnefenPlayerCallView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public void showVideoView(int visible)
    {
        mPlayerCallView.setVisibility(visible);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        mPlayerCallView = new PlayerCallView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(mPlayerCallView, params);

        // Runs during construction, after turnScreen is initialized to true. Every new instance
        // therefore requests portrait, sizes itself to 16:9 and clears the full-screen window
        // flags.
        adapterScreen(false);
    }

    public PlayerCallView getVideo()
    {
        return this.mPlayerCallView;
    }

    public int getStartPosition()
    {
        return mPlayerCallView.getStartPostion();
    }

    public void setPlayer(IPlayer player)
    {
        mPlayerCallView.SetPlayer(player);
    }

    public void init()
    {
        mPlayerCallView.init();
    }

    public void setOnPlayerViewListener(OnPlayerCallViewListener listener)
    {
        mPlayerCallView.SetOnPlayerViewListener(listener);
    }

    /**
     * 是否自动根据横竖屏切换方向
     *
     * @param turnScreen
     */
    public void setTurnScreen(boolean turnScreen)
    {
        this.turnScreen = turnScreen;
    }

    /**
     * Example: setFullScreen(true) at 0 s applies immediately and queues a message for 1 s. Calls
     * to setFullScreen(false) and then setFullScreen(true) at 0.5 s leave screenState at 1, so at
     * 1 s full screen is applied again and another check is queued for 2 s.
     */
    public void setFullScreen(final boolean fullscreen)
    {
        if (mHandler.hasMessages(MSG_SET_FULL_SCREEN)) {
            screenState = fullscreen ? 1 : 2;
        } else {
            setOrizontal(fullscreen);
        }
    }

    private void setOrizontal(boolean fullscreen)
    {
        // screenState is cleared before the next message is scheduled, so only requests made after
        // this switch are replayed.
        screenState = 0;
        mHandler.sendEmptyMessageDelayed(MSG_SET_FULL_SCREEN, 1000);
        Log.i("GalnefenPlayerCallView", "setFullScreen fullScreen=" + fullscreen);
        adapterScreen(fullscreen);
        mPlayerCallView.setFullScreen(fullscreen);
    }

    public boolean isFullScreen()
    {
        return mPlayerCallView.isFullScreen();
    }

    public boolean isLive()
    {
        return mPlayerCallView.isLive();
    }

    public void onActivityPaused()
    {
        mPlayerCallView.onActivityPaused();
    }

    public boolean onActivityResume()
    {
        return mPlayerCallView.onActivityResume();
    }

    public void setDataSource(String path)
    {
        mPlayerCallView.setDataSource(path);
    }

    public void reloadVideo()
    {
        mPlayerCallView.reloadVideo();
    }

    public void setLocalSurfaceView(SurfaceView view)
    {
        mPlayerCallView.setLocalSurfaceView(view);
    }

    public void release()
    {
        mPlayerCallView.release();
    }

    public void start()
    {
        mPlayerCallView.start();
    }

    public boolean pause()
    {
        return this.mPlayerCallView.pause();
    }

    public int getDuration()
    {
        return mPlayerCallView.getDuration();
    }

    public int getCurrentPosition()
    {
        return mPlayerCallView.getCurrentPosition();
    }

    public boolean seekTo(long msec)
    {
        return mPlayerCallView.seekTo(msec);
    }

    public void setResumeSource(String dataSource, boolean isLive, int position)
    {
        mPlayerCallView.setResumeSource(dataSource, isLive, position);
    }

    public int makeCall()
    {
        return mPlayerCallView.makeCall();
    }

    public int answerCall()
    {
        return mPlayerCallView.answerCall();
    }

    public int hangUpcall()
    {
        return mPlayerCallView.hangUpcall();
    }

    public int EnableMute(boolean bEnableMute)
    {
        return mPlayerCallView.EnableMute(bEnableMute);
    }

    public void enableCamera()
    {
        this.mPlayerCallView.enableCamera();
    }

    public boolean isMute()
    {
        return mPlayerCallView.isMute();
    }

    public int switchCamera()
    {
        return mPlayerCallView.switchCamera();
    }

    public boolean isPlaying()
    {
        return mPlayerCallView.isPlaying();
    }

    public int getTargetState()
    {
        return mPlayerCallView.getTargetState();
    }

    private void adapterScreen(boolean fullscreen)
    {
        Log.i("GalnefenPlayerCallView", "adapterScreen fullscreen=" + fullscreen);
        adapterScreenOrientation(fullscreen);
        adapterScreenSize(fullscreen);
        adapterScreenAttributes(fullscreen);
    }

    private void adapterScreenOrientation(boolean fullscreen)
    {
        if (!turnScreen)
            return;
        if (fullscreen) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @SuppressWarnings("deprecation")
    private void adapterScreenSize(boolean fullscreen)
    {
        Log.i("GalnefenPlayerCallView", "adapterScreenSize fullscreen=" + fullscreen);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Reads the display size as reported at this moment, which may still reflect the old
        // orientation right after an orientation request.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        if (!fullscreen && turnScreen) {
            // 已请求竖屏，但屏幕可能尚未旋转，取较短边作为宽度
            width = Math.min(width, height);
        }
        Log.i("GalnefenPlayerCallView", "手机屏幕的宽度：" + width + ", 手机屏幕的高度：" + height);
        if (fullscreen) {
            // Fills the parent and caps the inner view at the full display size.
            this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            mPlayerCallView.setMaxSize(width, height);
        } else {
            // Gives a 16:9 box. For example, a 1080 px width gives 1080 * 9 / 16 = 607 after
            // integer division. With turnScreen on, a 1920x1080 landscape reading also gives width
            // 1080 and height 607.
            int mheight = width * 9 / 16;
            this.setLayoutParams(new RelativeLayout.LayoutParams(width, mheight));
            mPlayerCallView.setMaxSize(width, mheight);
        }
    }

    private void adapterScreenAttributes(boolean fullscreen)
    {
        final Activity context = (Activity) getContext();
        // The flags are changed on the window's attribute object and then set back, so the change
        // takes effect.
        WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
        if (fullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            context.getWindow().setAttributes(attrs);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) getContext()).getWindow().setAttributes(attrs);
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Runs last, after the window flags are updated.
        hideBottomUIMenu(fullscreen);
    }

    /**
     * Does nothing below API 12. On API 12 through 18, it writes View.GONE's value as the system
     * UI flags when in full screen, or 0 otherwise. On API 19 and above, it acts only when
     * entering full screen, hiding navigation with sticky immersive mode, and leaves the flags
     * untouched when leaving.
     */
    protected void hideBottomUIMenu(boolean fullscreen)
    {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = ((Activity) getContext()).getWindow().getDecorView();
            v.setSystemUiVisibility(fullscreen ? View.GONE : 0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            if (!fullscreen) {
                return;
            }
            // for new api versions.
            View decorView = ((Activity) getContext()).getWindow().getDecorView();
            int sys = fullscreen ? (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    : View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(sys);
        }
    }
}
