/*
 * Callbacks a PlayerCallView owner receives for control clicks, errors and online notifications.
 */
package com.galnefen.media.ui;

public interface OnPlayerCallViewControllerListener
{
    boolean onClick(PlayerCallView view, int what);

    boolean onX1Error(PlayerCallView view, int what, int extra);

    void OnNewOnlineNotify(PlayerCallView view, String callId, String did);
}
