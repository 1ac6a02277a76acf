/*
 * Plays call audio as a bound Android service, either an audio URI through a MediaPlayer or the
 * system ringtone with vibration. While sound is active it switches the AudioManager mode, and
 * stopPlay later restores the mode that was saved first. onCreate publishes the running instance
 * in a static field, and CallAudioPlayer fetches the service through that field. setRingtone must
 * come before startPlay for a new player to be built. startPlay, stopPlay and startRing serialize
 * on one lock object.
 */
package com.galnefen.connectevent.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

public class AudioPlayerService extends Service {
	private static final String TAG = "AudioPlayerService";
    /**
     * Null until onCreate runs; getService hands out this reference rather than going through the
     * binder.
     */
    private static AudioPlayerService apService;
    /**
     * Below API 11 this falls back to MODE_IN_CALL; newer platforms use the literal value.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = Build.VERSION.SDK_INT < 11 ? AudioManager.MODE_IN_CALL : 3;

    private MediaPlayer player;
    private MyBinder binder = new MyBinder();
    private Ringtone ringtone = null;
    private boolean isStart = false;
    private Uri audioUri = null;
    /**
     * -1 means no mode is saved. The first start records the system mode, and later starts keep
     * that first value, so one restore brings back the mode that was in place before any playback.
     */
    private int audioMode = -1;
    private Vibrator vibrator = null;
    private boolean isRing = false;
    /**
     * Guards startPlay, stopPlay and startRing; setRingtone, release and the listener setters do
     * not take it.
     */
    private Object lock = new Object();

    /**
     * When set, the next startPlay plays once and reports completion here; when null, playback
     * loops until stopped.
     */
    private MediaPlayer.OnCompletionListener mlistener = null;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, " AudioPlayerService onBind");
        return binder;
    }
    
    public static AudioPlayerService getService() {
        return apService;
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	Log.d(TAG, "AudioPlayerService onCreate()");
    	apService = this;
    }

    @Override
    public void onStart(Intent intent, int startId) {
    	super.onStart(intent, startId);
    	Log.d(TAG, "AudioPlayerService onStart() startid:"+startId);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	Log.d(TAG, "AudioPlayerService onDestroy()");
    }
    
    public void setAudioMode(final int mode) {
    	// Only these four modes pass; any other value is logged and the system mode stays as it
    	// was.
    	if((mode != AudioManager.MODE_NORMAL && mode != AudioManager.MODE_IN_CALL
    			&& mode != AudioManager.MODE_RINGTONE && mode != AUDIO_MODE_IN_COMMUNICATION)) {
    		Log.d(TAG, "AudioPlayerService invalid audio mode:"+mode);
    		return;
    	}
    	
    	Log.d(TAG, "AudioPlayerService set mode:"+mode);
    	
    	AudioManager m = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    	m.setMode(mode);
    }
    
    /**
     * When audioUri is set, any existing player is stopped and released and a new one is created
     * from the URI. When audioUri is null, the previous player, if any, is started again. If
     * MediaPlayer.create fails and returns null, nothing plays and isStart keeps its old value.
     */
    public void startPlay(final int playType) {
    	synchronized(lock) {
	    	Log.d(TAG, "startPlay:" + audioUri);
	    	if(audioUri != null) {
	    		if(player != null) {
	    			if(player.isPlaying()) {
	    				player.stop();
	    			}
	    			player.release();
	    			player = null;
	    		}
	    		player = MediaPlayer.create(getApplicationContext(), audioUri);
	    	}
			if(player != null) {
				AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				// Saving only when the sentinel is present stops a second start from overwriting
				// the original mode with the mode this method set earlier.
				if(audioMode == -1) {
					audioMode = mgr.getMode(); /* 获得当前系统的音频模式*/
				}
				Log.d(TAG, "system audio mode：" + audioMode);

				// ZTE U930HD always plays in normal mode
				if(!Build.MODEL.equalsIgnoreCase("ZTE U930HD")) {
				    // Example: playType 101 selects MODE_IN_CALL; 102 and every other value select
				    // MODE_NORMAL.
				    if(playType == 101) {
				    	mgr.setMode(AudioManager.MODE_IN_CALL); 
				    } else if (playType == 102) {
				    	mgr.setMode(AudioManager.MODE_NORMAL); 
				    } else {
				    	mgr.setMode(AudioManager.MODE_NORMAL); 
				    }	    
				} else {
					mgr.setMode(AudioManager.MODE_NORMAL); 
				}
				
				if(mlistener != null) {
					player.setOnCompletionListener(mlistener);
					player.setLooping(false);
				} else{
					player.setLooping(true);
				}

				player.start();
				// Tells stopPlay and release that there is a player session to tear down.
				isStart = true;
		    }
		    Log.d(TAG, "AudioPlayerService end play"); 
    	}
    }
    
    /**
     * Clears the completion listener, then undoes the ring state, then the play state. Each branch
     * restores the saved mode and resets audioMode to -1, so when both are active the second
     * branch skips the restore.
     */
    public void stopPlay() {
    	synchronized(lock) {
	    	Log.d(TAG, "AudioPlayerService stop play");
	    	removeCompletionListener();
	    	if(isRing) {
				// The ringtone reference is cleared only while it is still sounding; a finished
				// ringtone is kept until startRing replaces it.
				if(ringtone!=null && ringtone.isPlaying()){
					ringtone.stop();
					ringtone = null;
				}
		        //振动
				if(vibrator!=null){
					vibrator.cancel();
					vibrator = null;
		        }
				if(audioMode != -1) {
					Log.d(TAG, "ring,还原系统audioMode：" + audioMode); 
					((AudioManager)getSystemService(Context.AUDIO_SERVICE)).setMode(audioMode);
					audioMode = -1; 

				}
				isRing = false;
	    	}
	    	if(isStart) {
				if(player != null) {
				   if(player.isPlaying()) {
				      player.stop();
				   }
				   // The player is reset before release, so its listeners and data source are
				   // dropped before the native resources are freed.
				   player.reset();
				   player.release();
				   player = null;
				}
				if(audioMode != -1) {
					Log.d(TAG, "play,还原系统audioMode：" + audioMode); 
					((AudioManager)getSystemService(Context.AUDIO_SERVICE)).setMode(audioMode);
					audioMode = -1; 
				}
				isStart = false;
	    	}
		    Log.d(TAG, "AudioPlayerService end stop"); 
    	}
    }
    
    public void setRingtone(Uri uri) {
    	// Only stores the URI; it takes effect on the next startPlay, and null makes startPlay
    	// reuse the existing player.
    	audioUri = uri;
    }
    
    /**
     * Unlocked teardown, called from CallAudioPlayer when the service disconnects. The saved mode
     * is restored here only when a play session is marked started.
     */
    public void release() {
    	removeCompletionListener();
    	if(player != null && player.isPlaying()) {
    		player.stop();
 		    player.release();
 		    player = null;
    	}
    	if(isStart && audioMode != -1) {
    		((AudioManager)getSystemService(Context.AUDIO_SERVICE)).setMode(audioMode);
    		audioMode = -1;
    	}
    	isStart = false;
    }
    
	public void startRing(Uri ringUri) {
		synchronized(lock) { 
			Log.d(TAG, "AudioPlayerService start ring");
	        // A null URI returns before any state changes, so isRing stays false.
	        if(ringUri == null) {
	        	return;
	        }
	        AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	        if(ringtone != null && ringtone.isPlaying()) {
	        	ringtone.stop();
	        }
	        ringtone = RingtoneManager.getRingtone(this, ringUri);//铃声
	        vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
	        int ringerModeI = am.getRingerMode();//铃声模式
	        int vibratorSetR = am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);//来电振动设置
	        boolean bVibrateRing = am.shouldVibrate(AudioManager.VIBRATE_TYPE_RINGER);//来电是否应振动

	        Log.d(TAG, "ringerMode:" + ringerModeI + " | vibratorSetR:" + vibratorSetR + " | bVibrateRing:" + bVibrateRing);
	        
	        // Normal ringer mode: save the current mode, switch to MODE_RINGTONE and play. Vibrate
	        // mode: vibrate and clear bVibrateRing so the check below does not start a second
	        // pattern. Silent mode: vibrate only if shouldVibrate allows it.
	        if(ringerModeI == AudioManager.RINGER_MODE_NORMAL) {//当前处于铃声模式
	        	if(audioMode == -1) {
	        		audioMode = am.getMode();
	        	}
	        	am.setMode(AudioManager.MODE_RINGTONE);
	            ringtone.play();
	        } else if(ringerModeI == AudioManager.RINGER_MODE_VIBRATE) {
	        	// The pattern is 0 ms delay, 400 on, 100 off, 400 on, 100 off; repeat index 0
	        	// loops it until stopPlay cancels the vibrator.
	        	vibrator.vibrate(new long[]{0, 400, 100, 400, 100}, 0);
	        	bVibrateRing = false;
	        } 
	        if(bVibrateRing ) {
	        	vibrator.vibrate(new long[]{0, 400, 100, 400, 100}, 0);
	        }
	
	        // Set even when nothing sounds, so stopPlay always runs the ring cleanup.
	        isRing = true;
	        Log.d(TAG, "AudioPlayerService end ring"); 
		}
    }
	
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		// Null is ignored; removeCompletionListener is the only way to clear the listener.
		if(l != null) 
			mlistener = l;
	}
	
	public void removeCompletionListener() {
		if(mlistener != null) 
			mlistener = null;
	}
	
    /**
     * Returned from onBind; CallAudioPlayer reads the static instance instead of calling this.
     */
    public class MyBinder extends Binder {
    	public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }
}
