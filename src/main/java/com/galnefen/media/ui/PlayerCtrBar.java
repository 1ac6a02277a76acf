/*
 * Playback controller bar. It shows either on-demand controls (time labels and a seek bar) or live
 * controls (the live layout and a call button), and keeps them in step with playback through the
 * onReset, onLoading, onUpdateProgress, onCompletion, onStart, onPaused and onReleased callbacks.
 * The play and full-screen toggles and the call button send their actions through doClick.
 * timeBarEnableFlag decides whether progress is shown and seeking is allowed. doFastForwardFlag
 * records a rejected drag so a toast can be shown when the touch ends.
 */
package com.galnefen.media.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vallaren.ben.LogUtil;

public class PlayerCtrBar extends BaseCtrBar implements SeekBar.OnSeekBarChangeListener, SwitchButton.OnCheckedChangeListener, View.OnClickListener
{
	private static final String LOGTAG = "PlayerCtrBar";
	private ImageView mCallbtn;
	private SwitchButton mPlay;
	private TextView mPlayTime;
	private TextView mTotalTime;
	private SeekBar mTimeBar;
    /**
     * Duration in milliseconds, taken from the player or from onLoading. A value of 0 means
     * unknown: progress updates then keep the bar at 0 and user seeks are rejected.
     */
    private int mDuration = 0;
    private LinearLayout mNormalViewControlLayout;
    private RelativeLayout mLivingLayout;
    private View mLiving;
	/**
	 * Must be set through setDataSource before updateViewByPlayer. While it is empty, that method
	 * updates only the flags and leaves the labels and layouts as they are.
	 */
	private String dataSourceUrl;
	private SwitchButton mFullScreen;
	/**
	 * False for live streams and from onReset until the next onLoading. While false, progress
	 * updates are dropped and drags snap back to 0.
	 */
	private boolean timeBarEnableFlag = true;
	private boolean doFastForwardFlag = true;
	/**
	 * onReleased sends code 10005 only when this is true. doClick has no default action for 10005,
	 * so only the listener can act on it.
	 */
	private boolean backFlag = false;
	private boolean enableCall = true;


	public PlayerCtrBar(Context context)
	{
		super(context);
	}
	
	public PlayerCtrBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public PlayerCtrBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void createView(Context context)
	{
	    LogUtil.start("");
	    controllerView = inflate(context, R.layout.player_controller, this);
		mNormalViewControlLayout = (LinearLayout)controllerView.findViewById(R.id.x1player_normal_video_layout);
		mLivingLayout = (RelativeLayout)controllerView.findViewById(R.id.x1player_living_layout);
		
		mLiving = controllerView.findViewById(R.id.x1player_living);
		mCallbtn = (ImageView)controllerView.findViewById(R.id.x1player_call);
		mCallbtn.setOnClickListener(this);
		mPlay = (SwitchButton)controllerView.findViewById(R.id.x1player_play);
		mPlay.setOnBackgroundResource(R.drawable.x1player_play_on_selector);
    	mPlay.setOffBackgroundResource(R.drawable.x1player_play_off_selector);
		mPlay.setOnCheckedChangeListener(this);
		
		mFullScreen = (SwitchButton)controllerView.findViewById(R.id.x1player_full_screen);
    	mFullScreen.setOnBackgroundResource(R.drawable.x1player_fullscreen_on_selector);
    	mFullScreen.setOffBackgroundResource(R.drawable.x1player_fullscreen_off_selector);
		
    	mFullScreen.setOnCheckedChangeListener(this);
    	
		mPlayTime = (TextView)controllerView.findViewById(R.id.x1player_play_time);
		mTotalTime = (TextView)controllerView.findViewById(R.id.x1player_total_time);
		
		mTimeBar = (SeekBar)controllerView.findViewById(R.id.x1player_seekbar);
		mTimeBar.setOnSeekBarChangeListener(this);
		initView();
		LogUtil.end("");
	}
	
	private void initView()
	{
		timeBarEnableFlag = true;
		doFastForwardFlag = true;
		backFlag = false;
		mDuration = 0;
        mPlayTime.setText(formatTime(0));
        mTotalTime.setText(formatTime(0));
        mTimeBar.setProgress(0);
		mTimeBar.setSecondaryProgress(0);
	}
	
    @Override
    protected void updateViewByPlayer()
    {
        Log.i(LOGTAG, "updateViewByPlayer");
        if(mVideo == null)
        {
            initView();
            return ;
        }
        
        // Live streams disable the time bar. Each refresh also re-arms the fast-forward flag and
        // clears backFlag.
        timeBarEnableFlag = !mVideo.isLive();
        doFastForwardFlag = true;
        backFlag = false;
        if(TextUtils.isEmpty(dataSourceUrl))
            return;
        if(!mVideo.isLive())
        {
            mDuration = mVideo.getDuration();
            mTotalTime.setText(formatTime(mDuration));
            mPlayTime.setText(formatTime(mVideo.getCurrentPosition()));
            mTimeBar.setMax(mDuration);
            showOndemandComponent();
            
        }else{
            mTotalTime.setText(formatTime(0));
            mPlayTime.setText(formatTime(0));
            showLivingComponent();
        }
        // The bar restarts at 0 even for on-demand media whose play time label shows the current
        // position. The next onUpdateProgress moves it.
        mTimeBar.setProgress(0);
        mTimeBar.setSecondaryProgress(0);
        doUpdateButtonView();
    }
    
	private void showOndemandComponent()
	{
	    setVisibility(mNormalViewControlLayout, VISIBLE);
		setVisibility(mLivingLayout, GONE);
	}

	private void showLivingComponent()
	{
		setVisibility(mLivingLayout, VISIBLE);
		setVisibility(mNormalViewControlLayout, GONE);
		// The call button shows only when enableCall is true, so setEnableCall must run before the
		// live layout is shown.
		setVisibility(mCallbtn, enableCall ? View.VISIBLE : View.GONE);
	}

    @Override
    public void onClick(View v)
    {
        // The listener is asked first with a null view and code 30001. The call (10002) goes ahead
        // only if it returns true, so with no listener the call button does nothing. doClick then
        // offers 10002 to the listener again.
        boolean isHandle = false;
        boolean bLeaveMessage = false;
        // ask the listener whether the call is allowed
        if(mPlayerCallViewControllerListener != null)
            isHandle = mPlayerCallViewControllerListener.onClick(null, 30001);
        if(isHandle)
            bLeaveMessage = true;
        if (v.getId() == R.id.x1player_call && bLeaveMessage)
        {
            doClick(10002);
        }
        
    }

    @Override
    public void onCheckedChanged(SwitchButton switchView, boolean isChecked)
    {
        
        if(switchView.getId() == R.id.x1player_play)
        {
            doClick(isChecked ? 10012 : 10011);
            // Refreshes both toggles from mVideo.isPlaying() and isFullScreen(), so they show the
            // player's state rather than the tapped state.
            doUpdateButtonView();
        }
        else if(switchView.getId() == R.id.x1player_full_screen)
        {
        	Log.i(LOGTAG, "onCheckedChanged x1player_full_screen isChecked="+isChecked);

            doClick(isChecked ? 10003 : 10004);
        }
    }
    
    public void updateButtonView()
    {
        doUpdateButtonView();
    }
    
    private void doUpdateButtonView()
    {
    	// With no player attached, both toggles are forced off.
    	if(mVideo == null)
    	{
    		mPlay.setChecked(false);
            mFullScreen.setChecked(false);
            return ;
    	}
        mPlay.setChecked(mVideo.isPlaying());
        mFullScreen.setChecked(mVideo.isFullScreen());
    }

	public void onReset(PlayerCallView video, String url, String title)
	{
		Log.i(LOGTAG, "onReset mediasource="+url+" title="+title);
		timeBarEnableFlag = false;
		mPlayTime.setText(formatTime(0));
		mTotalTime.setText(formatTime(0));
		mTimeBar.setProgress(0);
		mTimeBar.setSecondaryProgress(0);
	}

	public void onLoading(PlayerCallView video, int total, boolean islive)
	{
		Log.i(LOGTAG, "onLoading total="+total+" islive="+islive);
		timeBarEnableFlag = !islive;
		if(islive)
		{
			showLivingComponent();
		}else{
			showOndemandComponent();
			// total is treated as milliseconds and also becomes the seek bar maximum, so progress
			// and positions share one scale.
			mDuration = total;
			
			mTotalTime.setText(formatTime(mDuration));
			setVisibility(mTotalTime, VISIBLE);
			mTimeBar.setMax(mDuration);
		}
	}
	
	public void onCompletion(PlayerCallView video)
    {
        Log.i(LOGTAG, "onCompletion");
        mPlay.setChecked(false);
        // For on-demand media, the play time jumps to the total at completion. For live streams,
        // the label is left as it is.
        if(timeBarEnableFlag)
            mPlayTime.setText(formatTime(mDuration));
    }
	
	public void onStart(PlayerCallView video)
    {
        doUpdateButtonView();
    }

	public void onPaused(PlayerCallView video)
    {
        doUpdateButtonView();
    }
    
    public void onReleased(PlayerCallView video)
    {
        LogUtil.d("backFlag ="+backFlag);
        if(backFlag)
        {
            doClick(10005);
        }
    }

	public void onUpdateProgress(PlayerCallView video, int progress)
	{
		if(!timeBarEnableFlag)
			return ;
		// With an unknown duration, the bar stays at 0 and the play time label is not updated.
		if(mDuration != 0)
		{
			mTimeBar.setProgress(progress);
			mPlayTime.setText(formatTime(progress));
		}else{
			mTimeBar.setProgress(0);
		}
	}

	public void setEnableCall(boolean enablecall)
	{
		this.enableCall = enablecall;
	}
	
	public void setDataSource(String dataSource)
	{
		dataSourceUrl = dataSource;
	}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        if(!doFastForwardFlag){
            LogUtil.showToast(getContext(), "视频不支持快进");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        doFastForwardFlag = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (!fromUser)
            return;
        // Covers live streams and the window after onReset. The drag is undone and marked so that
        // onStopTrackingTouch shows the unsupported-seek toast.
        if(!timeBarEnableFlag)
		{
        	doFastForwardFlag = false;
			mTimeBar.setProgress(0);
			return ;
		}
        
        if (mDuration > 0)
        {
            mTimeBar.setProgress(progress);
            // Seeks on every user move event, not only when the drag ends.
            mVideo.seekTo(progress);
        }else{
            doFastForwardFlag = false;
            mTimeBar.setProgress(0);
        }
    }

    private String formatTime(long position)
    {
        // The cast binds to position before the division. Example: 3,725,000 ms gives 3725 s,
        // which is 1 h, 2 min and 5 s, so the result is "01:02:05". 59,000 ms gives "00:59". Zero
        // or negative input gives "00:00", and more than 99 hours is capped at "99:59:59".
        int totalSeconds = (int) position / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        String timeStr = "00:00";
        if (position > 0)
        {
            if (hours > 0)
            {
                if (hours > 99)
                    timeStr = "99:59:59";
                else
                    timeStr = unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(seconds);
            } else
            {
                timeStr = unitFormat(minutes) + ":" + unitFormat(seconds);
            }
        }
        return timeStr;
    }

    private String unitFormat(int i)
    {
        String retStr = null;
        // Pads 0 to 9 to two digits, such as 5 to "05". Values of 10 or more, and negative values,
        // are printed as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

}
