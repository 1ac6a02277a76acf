// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
package com.galnefen.media;

public class XPlayer {

    public interface OnPreparedListener {
        void onPrepared(X1Player mp);
    }

    public interface OnCompletionListener {
        void onCompletion(X1Player mp);
    }

    public interface OnStopCompleteListener {
        void onStopCompleteListener(X1Player mp);
    }

    public interface OnPlayingUpdateListener {
        void onPlayingUpdate(X1Player mp, int percent);
    }

    public interface OnErrorListener {
        boolean onError(X1Player mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(X1Player mp, int percent);
    }

    public interface OnLoadingListener {
        void onLoading(int iState);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(X1Player mp);
    }

    public interface OnMediaFormatListener {
        void onMediaFormat(int width, int height);
    }
}
