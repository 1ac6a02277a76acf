/*
 * Hosts the tab screen, closes itself whenever an incoming intent carries the exit extra, and
 * checks for an upgrade on creation.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.upgrade.UpgradeManager;

/**
 * 主界面：广播、资讯、本地生活、社区、我的 五个标签页；只有一个实例（singleTask），
 * NavigationUtil.toMain 的跳转由 onNewIntent 处理，带 INTENT_KEY_EXIT 时退出
 */
public class MainActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishOnExit(getIntent());
        UpgradeManager.checkNewVersion(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checks the intent passed in, because getIntent still returns the one the activity was
        // first started with.
        finishOnExit(intent);
    }

    private void finishOnExit(Intent intent) {
        // A missing extra defaults to false, so ordinary intents never close the activity.
        if (intent != null && intent.getBooleanExtra("INTENT_KEY_EXIT", false)) {
            finish();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }
}
