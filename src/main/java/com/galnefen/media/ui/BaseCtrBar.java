/*
 * Base for the controller bars drawn over a GalnefenPlayerCallView. setPlayerCallView attaches the
 * player view and asks the subclass to refresh through updateViewByPlayer. Subclass button
 * handlers call doClick with a numeric code, which is offered to the listener first and otherwise
 * mapped to a player call. createView runs inside this constructor, before any subclass field
 * initializers, so a value it assigns to a subclass field that has an initializer is overwritten
 * afterwards.
 */
package com.galnefen.media.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallaren.ben.LogUtil;

public abstract class BaseCtrBar extends RelativeLayout
{
	private static final String LOGTAG = "BaseCtrBar";
    /**
     * Stays null until setPlayerCallView is called. While it is null, doClick does nothing and
     * returns false.
     */
    protected GalnefenPlayerCallView mVideo;
    protected View controllerView = null;
    protected OnPlayerCallViewControllerListener mPlayerCallViewControllerListener;

	public BaseCtrBar(Context context)
	{
		super(context);
		createView(context);
	}
	
	public void setOnPlayerCallViewControllerListener(OnPlayerCallViewControllerListener listener)
	{
	    mPlayerCallViewControllerListener = listener;
	}
	
	public BaseCtrBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		createView(context);
	}

	public BaseCtrBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		createView(context);
	}
	
	protected void setVisibility(View view, int visibility)
	{
		// Ignores null views and only changes the visibility when it differs from the current one.
		if(view == null)
			return ;
		if(view.getVisibility() != visibility)
			view.setVisibility(visibility);
	}
	
	/**
	 * Returns false only when no player is attached. Otherwise it returns true, whether the
	 * listener consumed the code, a case ran, or the code was unknown, such as 10005, which falls
	 * to default.
	 */
	protected boolean doClick(int id)
	{
		if(mVideo == null)
			return false;
		
	    boolean bHandle = false;
	    // The listener receives the inner PlayerCallView, not the wrapper. Returning true skips
	    // the default action below.
	    if(mPlayerCallViewControllerListener != null)
	        bHandle = mPlayerCallViewControllerListener.onClick(mVideo.getVideo(), id);
	    Log.i(LOGTAG, "doClick code="+id+" bHandle="+bHandle);
	    if(bHandle)
	        return true;
	    switch (id) {
        case 10002: // call
            mVideo.makeCall();
            break;
        case 10003: // enter full screen
            mVideo.setFullScreen(true);
            break;
        case 10004: // leave full screen
            mVideo.setFullScreen(false);
            break;
        case 10006: // answer call
            mVideo.answerCall();
            break;
        case 10007: // hang up
            mVideo.hangUpcall();
            break;
        case 10008: // switch camera
            mVideo.switchCamera();
            break;
        case 10009: // mute on
            mVideo.EnableMute(true);
            break;
        case 10010: // mute off
            mVideo.EnableMute(false);
            break;
        case 10011: // pause
            mVideo.pause();
            break;
        case 10012: // start
            mVideo.start();
            break;
        default:
            break;
        }
	    return true;
	}
	
	public void setPlayerCallView(GalnefenPlayerCallView video)
    {
	    LogUtil.start("");
        mVideo = video;
        // Runs even when video is null, so each subclass's updateViewByPlayer must handle a
        // missing player.
        updateViewByPlayer();
        LogUtil.end("");
    }
	
	protected abstract void createView(Context context);
	
	protected abstract void updateViewByPlayer();
	
    public View getView()
    {
        return this.controllerView;
    }
}
