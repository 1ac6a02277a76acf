/*
 * Requests runtime permissions through Acp and leaves the outcome to the given listener;
 * SimpleAcpListener supplies a denial toast listing the refused permissions and leaves the other
 * AcpListener methods to subclasses.
 */
package com.evmetro.znj.util;

import android.content.Context;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.znj.R;

import java.util.List;

/**
 * 先申请权限，获得后再执行
 */
public class PermissionUtil {

    public static void doWithPermissionCheck(Context context, AcpListener listener, String... permissions) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(permissions)
                .build(), listener);
    }

    /**
     * 被拒绝时提示
     */
    public static abstract class SimpleAcpListener implements AcpListener {

        @Override
        public void onDenied(List<String> permissions) {
            ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
        }
    }
}
