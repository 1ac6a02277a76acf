/*
 * Press-and-hold button that records a voice clip through the shared AudioManager. A press pauses
 * other sound and starts recording, and the manager's wellPrepared callback marks the start time.
 * Moving more than 50 px above the button flags a cancel. Lifting or cancelling ends the take,
 * which is either deleted or handed with its length and path to the finish listener. Nothing
 * records until setHasRecordPromission(true) is called.
 */
package com.evmetro.znj.radio.formdetail.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evmetro.znj.R;
import com.evmetro.znj.radio.formdetail.manage.AudioManager;
import com.evmetro.znj.util.RecorderFileUitl;
import com.evmetro.znj.util.ToastUtil;

/**
 * 按住说话：按下开始录音，松开结束，上滑取消
 */
public class AudioRecordButton extends AppCompatButton implements AudioManager.AudioStateListener {

    /**
     * Pixels above the button's top edge that a finger must pass to cancel.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    /**
     * Takes shorter than this many seconds are discarded as too short.
     */
    private static final float MIN_SECONDS = 1f;

    private final AudioManager mAudioManager;
    private boolean mHasRecordPromission;
    private boolean isRecording;
    private boolean wantToCancel;
    private long mStartTime;
    private AudioFinishRecorderListener mListener;
    private RecorderPauseListener mPauseListener;

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    public interface RecorderPauseListener {
        /** 开始录音前暂停正在播放的声音 */
        void onPauseMusic();
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAudioManager = AudioManager.getInstance(RecorderFileUitl.getAppRecordDir(context).getAbsolutePath());
        // The shared manager keeps only one listener, so the most recently built button receives
        // wellPrepared.
        mAudioManager.setOnAudioStateListener(this);
        setText(R.string.str_recorder_normal);
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        mHasRecordPromission = hasRecordPromission;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    public void setRecorderPauseListener(RecorderPauseListener listener) {
        mPauseListener = listener;
    }

    @Override
    public void wellPrepared() {
        // Reached from inside prepareAudio only when recording really started, so isRecording
        // still false at release means the start failed.
        isRecording = true;
        mStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHasRecordPromission) {
            // Without permission the press behaves like an ordinary button and nothing is
            // recorded.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mPauseListener != null) {
                    mPauseListener.onPauseMusic();
                }
                wantToCancel = false;
                setText(R.string.str_recorder_recording);
                mAudioManager.prepareAudio();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // Y is measured from the button's top, so y = -80 sets wantToCancel and y =
                    // -30 clears it again; moving back down undoes a cancel.
                    wantToCancel = event.getY() < -DISTANCE_Y_CANCEL;
                    setText(wantToCancel ? R.string.str_recorder_want_cancel : R.string.str_recorder_recording);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishRecord(event.getAction() == MotionEvent.ACTION_CANCEL);
                break;
            default:
                break;
        }
        // Consuming every event, DOWN included, keeps the gesture's MOVE and UP events coming to
        // this view.
        return true;
    }

    private void finishRecord(boolean cancel) {
        setText(R.string.str_recorder_normal);
        if (!isRecording) {
            // The start failed, but a path may already be set, so cancel still releases the
            // recorder and deletes any file that was made.
            mAudioManager.cancel();
            return;
        }
        isRecording = false;
        // Elapsed time since wellPrepared: 800 ms gives 0.8 s, below MIN_SECONDS, so the file is
        // deleted and a too-short toast shown; 2500 ms gives 2.5 s, and the take is kept.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        if (cancel || wantToCancel) {
            mAudioManager.cancel();
        } else if (seconds < MIN_SECONDS) {
            mAudioManager.cancel();
            ToastUtil.showShortToast(R.string.str_recorder_too_short);
        } else {
            // Unlike cancel, release keeps both the file and its path, which is why the path can
            // be read right after.
            mAudioManager.release();
            if (mListener != null) {
                mListener.onFinished(seconds, mAudioManager.getCurrentFilePath());
            }
        }
    }
}
