package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_about_us);
        // Only these two rows get this listener, so onClick needs to tell just the two ids apart.
        findViewById(R.id.about_us_copy_right).setOnClickListener(this);
        findViewById(R.id.about_us_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.about_us_copy_right) {
            NavigationUtil.toCopyRight(this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key_title", getString(R.string.title_activity_user_agreement));
            // The URL is built by appending the agreement page path to the shared root URL.
            bundle.putString("key_url", Constants.Host.ROOT_URL + "agreement/register.html");
            NavigationUtil.toUserAgreement(this, bundle);
        }
    }
}
