/*
 * Hosts the registration fragment and attaches a RegisterPresenter to it.
 */
package com.evmetro.znj.register;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a fragment the manager restored after recreation instead of adding a second one;
        // commitNow adds it synchronously, so it exists before the presenter is built.
        RegisterFragment fragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.register_container);
        if (fragment == null) {
            fragment = RegisterFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.register_container, fragment)
                    .commitNow();
        }
        new RegisterPresenter(fragment);
    }
}
