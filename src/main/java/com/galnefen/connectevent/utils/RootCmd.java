/*
 * Adds an ip routing rule as root by running su and writing commands to its stdin.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;

import com.galnefen.connectevent.base.ManageLog;

import java.io.DataOutputStream;

/**
 * 以 root 权限为 4G 网卡的 ip 加路由规则（无 root 时命令失败，不影响其它）
 */
public class RootCmd {

    private static final String TAG = "RootCmd";

    public static boolean addIpRule(Context context, String ip, String interfaceName) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            // The rule sends traffic from the given source ip through the routing table named
            // after the interface.
            os.writeBytes("ip rule add from " + ip + " table " + interfaceName + "\n");
            // The shell has to exit, or waitFor would block forever.
            os.writeBytes("exit\n");
            os.flush();
            // Only exit code 0 counts as success. A missing su, which makes exec throw, ends in
            // the catch and returns false.
            return process.waitFor() == 0;
        } catch (Exception e) {
            ManageLog.E(TAG, "addIpRule failed: " + e);
            return false;
        } finally {
            if (process != null) {
                // destroy in finally ends the su process even when writing or waiting throws.
                process.destroy();
            }
        }
    }
}
