/*
 * Contract for a playback controller: attach it to an anchor FrameLayout, bind a
 * MediaPlayerControl, show or hide it, and pass it the video size.
 */
package com.lorverio.lib.ijkplayer;

import android.view.View;
import android.widget.FrameLayout;

public interface IMediaController {

    void hide();

    boolean isShowing();

    void setAnchorView(FrameLayout view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaPlayerControl player);

    void show(int timeout);

    void show();

    void showOnce(View view);

    void showReplay();

    void toggleScreen();

    void setVideoSize(int videoWidth, int videoHeight);

}
