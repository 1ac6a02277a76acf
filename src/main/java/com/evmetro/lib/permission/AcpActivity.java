/*
 * Activity with no view that asks for the permissions named in its launch extra, hands the result
 * to the Acp instance and then finishes.
 */
package com.evmetro.lib.permission;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * 无界面的 Activity：向用户申请权限，把结果交回 Acp 后关闭
 */
public class AcpActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "acp_permissions";

    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Acp.request fills this extra with the permissions that are not yet granted.
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Acp.getInstance(this).onRequestPermissionsResult(permissions, grantResults);
        // Finishes only after Acp has been given the result, so the activity is gone once the
        // listener has run.
        finish();
    }
}
