/*
 * Unlock screen shown before login. A pattern view appears only when a pattern is stored, a
 * fingerprint dialog opens at once when a fingerprint password is stored, and a switch-way button
 * is always available. A successful pattern, the closing of the fingerprint dialog and the switch
 * button all lead to toLogin. toLogin forwards the original intent to LoginActivity and finishes
 * this screen, so the login result goes back to whoever opened it.
 */
package com.evmetro.znj.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.widget.ConfirmPatternLayout;
import com.evmetro.znj.mine.settings.widget.PatternLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;

/**
 * 手势或指纹解锁登录：解锁后（或选其他方式）转到登录页，结果交回打开本页的页面
 */
public class UnLockLoginActivity extends BaseActivity implements PatternLayout.Callback {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_unlock_login);
        setTitle(R.string.unlock_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.unlock_login);
        ConfirmPatternLayout patternLayout = (ConfirmPatternLayout) findViewById(R.id.confirm_pattern_layout);
        patternLayout.setCallback(this);
        // Hidden rather than removed when no pattern is stored, which leaves only the fingerprint
        // and switch options.
        patternLayout.setVisibility(Util.hasPattern() ? View.VISIBLE : View.GONE);
        findViewById(R.id.unlock_switch_login_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        if (Util.hasFingerPrintPassword()) {
            // 指纹验证通过后验证页关闭，转到登录页；验证页上点关闭则本页已结束
            DialogUtil.showConfirmFingerprintDialog(this).getRootView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Posting runs the switch after the detach has finished; the isFinishing check
                    // skips it when this page is already ending, so LoginActivity is not started
                    // twice.
                    getWindow().getDecorView().post(() -> {
                        if (!isFinishing()) {
                            toLogin();
                        }
                    });
                }
            });
        }
    }

    private void toLogin() {
        // Copying the incoming intent carries its extras and flags over to LoginActivity
        // unchanged.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, LoginActivity.class);
        // With this flag, LoginActivity's result goes straight to this activity's caller, which is
        // why this page can finish right away.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess() {
        toLogin();
    }

    /**
     * A failed pattern leaves the page as it is; no navigation happens.
     */
    @Override
    public void onError() {
    }
}
