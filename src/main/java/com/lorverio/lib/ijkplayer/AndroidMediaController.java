/*
 * Adapts the IMediaController calls to a MediaController view that it inflates into the
 * FrameLayout given to setAnchorView. The controller reference stays null until then, so before
 * anchoring each forwarding method does nothing and isShowing returns false. setAnchorView has to
 * come before setMediaPlayer, or the player is dropped.
 */
package com.lorverio.lib.ijkplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class AndroidMediaController implements IMediaController {
    Context mContext;
    /**
     * Set only by makeControllerView; null until a controller layout has been inflated into an
     * anchor.
     */
    MediaController mMediaController;
    LayoutInflater layoutInflater;

    public AndroidMediaController(Context context) {
        super();
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void hide() {
        if (mMediaController == null) {
            return;
        }

        mMediaController.hide();
    }

    @Override
    public boolean isShowing() {
        if (mMediaController == null) {
            return false;
        }

        return mMediaController.isShowing();
    }

    @Override
    public void setAnchorView(FrameLayout view) {
        makeControllerView(view);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        if (mMediaController == null) {
            return;
        }

        mMediaController.setMediaPlayer(mediaPlayer);
    }

    @Override
    public void show(int timeout) {
        if (mMediaController == null) {
            return;
        }

        mMediaController.show(timeout);
    }

    @Override
    public void show() {
        if (mMediaController == null) {
            return;
        }

        mMediaController.show();
    }

    @Override
    public void showReplay() {
        if (mMediaController == null) {
            return;
        }

        mMediaController.showRePlay();
    }

    @Override
    public void toggleScreen() {
        if (mMediaController == null) {
            return;
        }

        mMediaController.toggleScreen();
    }

    @Override
    public void setVideoSize(int width, int height) {
        if (mMediaController == null) {
            return;
        }

        mMediaController.setVideoSize(width, height);
    }

    @Override
    public void setEnabled(boolean enable) {

    }

    @Override
    public void showOnce(View view) {

    }

    protected void makeControllerView(FrameLayout view) {
        // Skips inflation when the anchor already has a MediaController among its direct children,
        // so anchoring again adds no second controller.
        if (checkHasMediaController(view))
            return;
        // With attachToRoot true, inflate adds the layout to the anchor and returns the anchor
        // itself, so the lookup below searches the whole anchor subtree.
        View rootView = layoutInflater.inflate(R.layout.ijkplayer_media_controller, view, true);
        mMediaController = (MediaController) rootView.findViewById(R.id.media_controller);
    }

    /**
     * Checks direct children only; a MediaController nested deeper is not found.
     */
    private boolean checkHasMediaController(FrameLayout view) {
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = view.getChildAt(i);
            if (child instanceof MediaController)
                return true;
        }
        return false;
    }
}
