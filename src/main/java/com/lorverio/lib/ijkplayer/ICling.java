/*
 * Declares one check that reports the device's network state as a boolean.
 */
package com.lorverio.lib.ijkplayer;

public interface ICling {

    /**
     * 检查当前设备的网络状态
     */
    boolean checkNetWork();
}
