/*
 * SurfaceHolder callback for the remote video view. It logs every change, hands the stored
 * SurfaceView to the service once the surface exists, and calls UninitVcoreSdk when the surface
 * goes away.
 */
package com.galnefen.connectevent.sdk;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galnefen.connectevent.base.ManageLog;

/**
 * 远端画面的 Surface 建好后交给引擎渲染，销毁时停止渲染
 */
class RemoteSurfaceCallback implements SurfaceHolder.Callback {

    private static final String TAG = "RemoteSurfaceCallback";
    private final SurfaceView remotePreview;

    RemoteSurfaceCallback(SurfaceView remotePreview) {
        this.remotePreview = remotePreview;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ManageLog.D(TAG, "remote surface created.");
        // Passes the SurfaceView given at construction, not the holder, so one callback serves one
        // view.
        GalnefenConnEvtAdapter.getService().startRemotePreview(remotePreview);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size or format changes are only logged; the engine is not told.
        ManageLog.D(TAG, "remote surface changed.");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ManageLog.D(TAG, "remote surface destroyed.");
        // Runs only after surfaceCreated, which SurfaceHolder always delivers first for the same
        // surface.
        GalnefenConnEvtJni.UninitVcoreSdk();
    }
}
