/*
 * A process-wide singleton that binds AudioPlayerService and forwards play, ring, stop, mode and
 * listener calls to it. playersvc is filled only in onServiceConnected, so every call made before
 * the connection arrives returns silently. Callers bind first, wait for the connection, then play
 * or ring, and unbind when finished.
 */
package com.galnefen.connectevent.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

public class CallAudioPlayer {
    private static final String TAG = "CallAudioPlayer";

    private static CallAudioPlayer ringplayer;
    private AudioPlayerService playersvc = null;
    private boolean isBind = false;

    public static CallAudioPlayer getInstance() {
        if (ringplayer == null)
            ringplayer = new CallAudioPlayer();

        return ringplayer;
    }

    public void bindPlayAudioSvc(Context ctx) {
        Log.d(TAG, "");

        // isBind blocks a second binding and becomes true only when bindService reports success.
        if (isBind) {
            return;
        }

        // BIND_AUTO_CREATE creates the service if needed, and its onCreate publishes the static
        // instance read in onServiceConnected.
        boolean ok = ctx
                .bindService(new Intent(ctx, AudioPlayerService.class), conn,
                        Context.BIND_AUTO_CREATE);

        if (ok) {
            Log.d(TAG, "bind paly audio service ok.");
            isBind = true;
        } else {
            Log.d(TAG, "bind paly audio service failed!!!");
        }
    }

    public void unbindPlayAudioSvc(Context ctx) {
        Log.d(TAG, "");

        // playersvc keeps its value after unbinding; only onServiceDisconnected clears it.
        if (isBind) {
            Log.d(TAG, "unbind play audio service");
            if (conn != null) {
                ctx.unbindService(conn);
            }
            isBind = false;
        }
    }

    public void setAudioMode(final int audioMode) {
        // The same guard appears in every forwarding method: with no connected service, the call
        // is dropped without any error.
        if (ringplayer == null || playersvc == null) {
            return;
        }

        Log.d(TAG, "set audio mode");
        playersvc.setAudioMode(audioMode);
    }

    public void startPlay(Uri uri, final int playType) {
        if (ringplayer == null || playersvc == null) {
            return;
        }

        Log.d(TAG, "start play...");
        // The URI is stored before starting so that startPlay builds a player for it; a null URI
        // restarts the previous player instead.
        playersvc.setRingtone(uri);
        playersvc.startPlay(playType);
    }

    public void stopPlay() {
        if (ringplayer == null || playersvc == null) {
            return;
        }

        Log.d(TAG, "stop play...");

        playersvc.stopPlay();
        playersvc.removeCompletionListener();
    }

    public void startRing(Uri ringUri) {
        if (ringplayer == null || playersvc == null) {
            return;
        }

        Log.d(TAG, "start ring...");

        playersvc.startRing(ringUri);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "ServiceConnection onServiceConnected");
            // Ignores the IBinder argument and relies on the service's onCreate having already
            // stored the static instance.
            playersvc = AudioPlayerService.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "ServiceConnection onServiceDisconnected");
            // Calls release first, so the player is freed and the saved audio mode is restored
            // before the reference is dropped.
            if (playersvc != null) {
                playersvc.release();
                playersvc = null;
            }
        }
    };

    /**
     * To get a single play instead of a loop, call this after the connection arrives and before
     * startPlay.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        if (ringplayer == null || playersvc == null) {
            return;
        }

        Log.d(TAG, "setOnCompletionListener");
        playersvc.setOnCompletionListener(l);
    }
}
