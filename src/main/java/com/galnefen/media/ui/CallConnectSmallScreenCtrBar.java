/*
 * Controller bar for a connected call in small-screen mode. It inflates its layout, wires the
 * switch-camera and hang-up buttons plus the full-screen and mute toggles, and sends each action
 * through doClick codes. updateViewByPlayer copies the player's mute and full-screen state back
 * onto the toggles once a player is attached.
 */
package com.galnefen.media.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.vallaren.ben.LogUtil;

public class CallConnectSmallScreenCtrBar extends BaseCtrBar implements SwitchButton.OnCheckedChangeListener, View.OnClickListener
{
	private SwitchButton mFullScreen;
    private SwitchButton mMute;
    /**
     * Tracked only here and never read back from the player. It starts false and flips on each
     * switch-camera tap.
     */
    boolean isBackCamera = false;
	
	public CallConnectSmallScreenCtrBar(Context context)
	{
		super(context);
	}
	
	public CallConnectSmallScreenCtrBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public CallConnectSmallScreenCtrBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void createView(Context context)
	{
	    LogUtil.start("");
	    controllerView= inflate(context, R.layout.call_connect_controller_smallscreen, this);
	    initViewClick();
	    LogUtil.end("");
	}
	
	private void initViewClick()
	{
	    controllerView.findViewById(R.id.x1player_switch_camera).setOnClickListener(this);
	    controllerView.findViewById(R.id.x1player_hangupcall).setOnClickListener(this);
		
		mFullScreen = (SwitchButton)controllerView.findViewById(R.id.x1player_full_screen);
		mFullScreen.setOnBackgroundResource(R.drawable.x1player_fullscreen_on_selector);
    	mFullScreen.setOffBackgroundResource(R.drawable.x1player_fullscreen_off_selector);
		mFullScreen.setOnCheckedChangeListener(this);
		
		mMute = (SwitchButton)controllerView.findViewById(R.id.x1player_mute);
		mMute.setOffBackgroundResource(R.drawable.x1player_small_mute_off_selector);
		mMute.setOnBackgroundResource(R.drawable.x1player_small_mute_on_selector);
		mMute.setOnCheckedChangeListener(this);
		// createView runs from the base constructor, before setPlayerCallView, so mVideo is null
		// here and mute starts unchecked until updateViewByPlayer runs.
		mMute.setChecked(mVideo == null ? false : mVideo.isMute());
	}

    @Override
    protected void updateViewByPlayer()
    {
        // Returns without changing the toggles when no player is attached.
        if(mVideo == null)
            return;
        mMute.setChecked(mVideo.isMute());
        setFullScreen(mVideo.isFullScreen());
    }
    
	public void setFullScreen(boolean isEnter)
	{
		if(mFullScreen != null)
			mFullScreen.setChecked(isEnter);
	}

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.x1player_switch_camera){
            // The flag is flipped and passed to keepCameraBack before doClick(10008) asks the
            // player to switch. Both steps run even if the listener consumes 10008.
            isBackCamera = !isBackCamera;
            GalnefenConnEvtAdapter.keepCameraBack(isBackCamera);
            doClick(10008);
        }else if (v.getId() == R.id.x1player_hangupcall)
        {
            doClick(10007);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton switchView, boolean isChecked)
    {
        if(switchView.getId() == R.id.x1player_mute)
        {
            // A checked mute toggle sends 10009 (mute on), and an unchecked one sends 10010.
            // Likewise, full screen sends 10003 to enter and 10004 to leave.
            doClick(isChecked ? 10009 : 10010);
        }else if(switchView.getId() == R.id.x1player_full_screen)
        {
            doClick(isChecked ? 10003 : 10004);
        }
    }


}
