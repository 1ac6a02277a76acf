/*
 * Builds the settings screen, shows or hides account rows by login state, and dispatches row
 * clicks to navigation, cache clearing or logout. While logged in, every onResume fetches the
 * blocked-user count and writes it into its row. Logout calls the server first and clears the
 * local login only when that call emits. Both network subscriptions go into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.settings.setting.model.UserCloseNum;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Collects the count and logout subscriptions so that onDestroy can cancel any that are still
     * running and stop them updating a finished screen.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_settings);
        // Every row gets this listener, including the ones hidden below, so onClick must handle
        // all six ids.
        int[] rows = {R.id.settings_account_security, R.id.settings_bank_card, R.id.settings_shield_user,
                R.id.settings_clear_cache, R.id.settings_about_us, R.id.settings_logout};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
        // Login state is read once here, so row visibility is not recomputed if it changes while
        // this activity stays alive.
        boolean login = LoginManager.checkLoginState();
        findViewById(R.id.settings_account_security).setVisibility(login ? View.VISIBLE : View.GONE);
        findViewById(R.id.settings_bank_card).setVisibility(login ? View.VISIBLE : View.GONE);
        findViewById(R.id.settings_shield_user).setVisibility(login ? View.VISIBLE : View.GONE);
        findViewById(R.id.settings_logout).setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the count request when logged out; the blocked-user row is hidden then anyway.
        if (!LoginManager.checkLoginState()) {
            return;
        }
        // Declared final because the anonymous observer below captures it.
        final TextView shieldNum = (TextView) findViewById(R.id.settings_shield_user_num);
        // Runs on every resume, so each return to this screen adds another subscription to the
        // composite until onDestroy.
        mDisposables.add(RetrofitManager.getInstance().getUserService()
                .getShieldNum("gdmmUsers", "closeNum")
                .map(RxUtil.<UserCloseNum>transformerJson())
                .compose(RxUtil.<UserCloseNum>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<UserCloseNum>() {
                    @Override
                    public void onNext(UserCloseNum value) {
                        // Formats the server count into the string resource, for example a
                        // closeNum of 3 fills the resource's format argument with 3.
                        shieldNum.setText(getString(R.string.settings_shield_user_num, value.getCloseNum()));
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_account_security:
                NavigationUtil.configAccountAndSecurity(this);
                break;
            case R.id.settings_bank_card:
                NavigationUtil.toViewMyBankList(this);
                break;
            case R.id.settings_shield_user:
                NavigationUtil.toShieldUserList(this);
                break;
            case R.id.settings_clear_cache:
                // The dialog reports every click here; only the view with id dialogplus_tv clears
                // caches, and any other button just closes the dialog.
                DialogUtil.clearDialog(this, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.dialogplus_tv) {
                            // Fresco's clearCaches empties its memory and disk image caches.
                            Fresco.getImagePipeline().clearCaches();
                            ToastUtil.showShortToast(R.string.settings_clear_cache_done);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.settings_about_us:
                NavigationUtil.toAboutUs(this);
                break;
            case R.id.settings_logout:
                logout();
                break;
        }
    }

    /**
     * Local logout happens only in onNext, after the server request succeeds. The local state is
     * left untouched if the request never emits.
     */
    private void logout() {
        mDisposables.add(RetrofitManager.getInstance().getUserService()
                .logout(Constants.Host.ROOT_URL + "user/logout", LoginManager.getUid())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean value) {
                        LoginManager.logout();
                        // RESULT_OK lets the activity that started this screen learn that the user
                        // logged out.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes before the superclass teardown so that no pending callback runs against a
        // destroyed activity.
        mDisposables.dispose();
        super.onDestroy();
    }
}
