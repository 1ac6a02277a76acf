/*
 * Callbacks a PlayerCallView reports to its owner: full screen, reset with source and credentials,
 * loading, the playback lifecycle, buffering and progress, and call events for connect,
 * disconnect, a new call and online notifications. onError and onClick-style hooks return a
 * boolean to the caller.
 */
package com.galnefen.media.ui;

public interface OnPlayerCallViewListener
{
    void onFullScreen(boolean toolfull);

    void onReset(PlayerCallView view, String dataSource, String id, String token);

    void onLoading(PlayerCallView view, int loadType, boolean showLoading, int time);

    void onCompletion(PlayerCallView view);

    void onStart(PlayerCallView view);

    void onPaused(PlayerCallView view);

    void onReleased(PlayerCallView view);

    void onBufferingUpdate(PlayerCallView view, int millisec);

    boolean onError(PlayerCallView view, int what, int extra);

    void onUpdateProgress(PlayerCallView view, int currentPosition);

    void OnConnect(PlayerCallView view, int mediaFormat, String sid);

    void OnDisconnect(PlayerCallView view, int reason, String sid);

    void OnNewcall(PlayerCallView view, String sid, String callId, String variable, int desTerm, String oId);

    void OnNewOnlineNotify(PlayerCallView view, String callId, String did);
}
