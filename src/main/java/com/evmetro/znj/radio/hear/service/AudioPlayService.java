/*
 * Plays one item at a time from a playlist held by a bound service, using a single MediaPlayer. A
 * client binds and sends MSG_BIND_UI carrying its Ui callback, and the service replies with itself
 * as PlayService; binding also starts listening for StartAndStopEvent on the RxBus. openAudio,
 * next and pre all go through prepare, which releases the old player and prepares a new one
 * asynchronously, and onPrepared then starts playback unless the phone is on mobile data without
 * the 3G setting. Play-state changes go through notifyPlaying to BroadGlobal and a
 * GetIsPlayingEvent.
 */
package com.evmetro.znj.radio.hear.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;
import com.evmetro.znj.radio.event.GetIsPlayingEvent;
import com.evmetro.znj.radio.formdetail.bean.BroadGlobal;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 电台音频播放服务：页面绑定后发来 what=0（obj 为页面 {@link Ui}），服务回 what=1（obj 为 {@link PlayService}）
 */
public class AudioPlayService extends Service implements PlayService, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "AudioPlayService";
    /**
     * Codes for the bind handshake: the client sends MSG_BIND_UI and the handler answers with
     * MSG_PLAY_SERVICE, whose obj is this service.
     */
    public static final int MSG_BIND_UI = 0;
    public static final int MSG_PLAY_SERVICE = 1;

    private MediaPlayer mMediaPlayer;
    /**
     * Playlist owned by the service; openAudio copies the caller's items into it, and
     * getAllAudioItems hands out this same list.
     */
    private final ArrayList<AudioItem> mAudioItems = new ArrayList<>();
    /**
     * Index of the current item; it can lie outside the list, which is why prepare and
     * getCurrentAudioItem check its bounds.
     */
    private int mPosition;
    /**
     * True only between onPrepared and the next release; the player calls below are gated on it
     * because MediaPlayer does not accept start, pause, seek or position queries before it is
     * prepared.
     */
    private boolean mPrepared;
    /**
     * Latest buffering percentage from the player; it is reset to 0 on release and reported as
     * secondary progress.
     */
    private int mBufferPercent;
    /**
     * Callback of the currently bound page; onUnbind clears it, so every use is null-checked.
     */
    private Ui mUi;
    private Disposable mStartStopDisposable;

    private final Messenger mMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_BIND_UI) {
                // A message without a Ui object still subscribes and replies, and it leaves any
                // earlier mUi in place.
                if (msg.obj instanceof Ui) {
                    mUi = (Ui) msg.obj;
                }
                // Runs on every bind, but subscribeStartAndStop returns early while a live
                // subscription exists, so repeated binds don't stack handlers.
                subscribeStartAndStop();
                if (msg.replyTo != null) {
                    Message reply = Message.obtain();
                    reply.what = MSG_PLAY_SERVICE;
                    reply.obj = AudioPlayService.this;
                    try {
                        msg.replyTo.send(reply);
                    } catch (RemoteException e) {
                        Log.e(TAG, "reply", e);
                    }
                }
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    private void subscribeStartAndStop() {
        if (mStartStopDisposable != null && !mStartStopDisposable.isDisposed()) {
            return;
        }
        mStartStopDisposable = RxBus.getInstance().subscribe(StartAndStopEvent.class, new Consumer<StartAndStopEvent>() {
            @Override
            public void accept(StartAndStopEvent event) {
                // true resumes and false pauses; both do nothing without a prepared player, yet
                // the UI is still refreshed.
                if (event.isStartAndStopPlay()) {
                    start();
                } else {
                    pause();
                }
                if (mUi != null) {
                    mUi.updateUI(getCurrentAudioItem());
                }
            }
        });
    }

    @Override
    public void openAudio(ArrayList<AudioItem> audioItems, int position) {
        // When the service's own list comes back from getAllAudioItems, the copy is skipped,
        // because clear would otherwise empty it before addAll reads from it.
        if (audioItems != mAudioItems) {
            mAudioItems.clear();
            mAudioItems.addAll(audioItems);
        }
        mPosition = position;
        prepare();
    }

    private void prepare() {
        // Releasing first keeps at most one player alive and resets mPrepared, so an out-of-range
        // position leaves no player at all.
        release();
        if (mPosition < 0 || mPosition >= mAudioItems.size()) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnErrorListener(this);
        try {
            mMediaPlayer.setDataSource(mAudioItems.get(mPosition).getUri());
            // onPrepared or onError follows later; until then mPrepared stays false, so control
            // calls are ignored.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "open " + mAudioItems.get(mPosition).getUri(), e);
            ToastUtil.showShortToast(R.string.error_uri);
            // Discards the half-built player; because a player existed, release also sends
            // GetIsPlayingEvent(false).
            release();
        }
    }

    private void release() {
        mPrepared = false;
        mBufferPercent = 0;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            // The stopped state is announced only when a player actually existed.
            notifyPlaying(false);
        }
    }

    private void notifyPlaying(boolean playing) {
        BroadGlobal.setPlaying(playing);
        RxBus.getInstance().send(new GetIsPlayingEvent(playing));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // On mobile data without the 3G setting, the item stays prepared but silent, and a later
        // StartAndStopEvent can still start it.
        if (NetworkUtil.isMobileConnected() && !SharedPreferenceManager.instance().isAudioCanPlayIn3G()) {
            if (mUi != null) {
                mUi.dismissDialog();
            }
            return;
        }
        start();
        if (mUi != null) {
            mUi.updateUI(getCurrentAudioItem());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is kept rather than released and mPrepared stays true, so start can replay
        // the finished item.
        notifyPlaying(false);
        if (mUi != null) {
            mUi.complete();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercent = percent;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "play error " + what + "/" + extra);
        ToastUtil.showShortToast(R.string.error_uri);
        release();
        if (mUi != null) {
            mUi.updateUI(getCurrentAudioItem());
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void start() {
        // The isPlaying check keeps notifyPlaying(true) from firing again for a player that is
        // already running.
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            notifyPlaying(true);
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            notifyPlaying(false);
        }
    }

    @Override
    public void next() {
        // There is no wrap-around: with 3 items and mPosition 2, 2 < 2 is false, so next does
        // nothing; pre likewise stops at index 0.
        if (mPosition < mAudioItems.size() - 1) {
            mPosition++;
            prepare();
        }
    }

    @Override
    public void pre() {
        if (mPosition > 0) {
            mPosition--;
            prepare();
        }
    }

    @Override
    public void seekTo(int position) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(position);
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        // Returns 0 while preparing or when there is no player, instead of querying the player in
        // a state it does not accept.
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getSecondaryProgress() {
        return mBufferPercent;
    }

    @Override
    public int getPlayUriPosition() {
        return mPosition;
    }

    @Override
    public AudioItem getCurrentAudioItem() {
        // Returns null for an empty playlist or an out-of-range index, so Ui.updateUI can receive
        // null.
        if (mPosition >= 0 && mPosition < mAudioItems.size()) {
            return mAudioItems.get(mPosition);
        }
        return null;
    }

    @Override
    public List<AudioItem> getAllAudioItems() {
        return mAudioItems;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Drops the page callback so the service keeps no reference to an unbound page; playback
        // is not stopped here.
        mUi = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Disposes the RxBus subscription first so that StartAndStopEvents stop reaching the
        // service while its player is released.
        if (mStartStopDisposable != null) {
            mStartStopDisposable.dispose();
        }
        release();
        super.onDestroy();
    }
}
