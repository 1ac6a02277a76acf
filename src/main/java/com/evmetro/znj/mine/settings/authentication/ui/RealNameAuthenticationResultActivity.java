/*
 * Shows the outcome of real-name authentication. Two intent flags choose the layout. The
 * first-success flag picks between a first-success message with an action button and a plain
 * success message. The refund flag picks whether that button opens the add-bank screen or just
 * closes this one. The presenter is asked for the result data at creation and fills in name, ID
 * and date through showContent.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.NavigationUtil;

public class RealNameAuthenticationResultActivity extends BaseActivity<AuthenticationContract.Presenter> implements AuthenticationContract.ResultView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.auth_first_success_tv)
    TextView authFirstSuccessTv;
    @BindView(R.id.auth_success_tv)
    TextView successTv;
    @BindView(R.id.auth_success_name)
    TextView name;
    @BindView(R.id.auth_success_identity)
    TextView identity;
    @BindView(R.id.auth_success_date)
    TextView date;
    @BindView(R.id.auth_first_success_add_bank)
    AwesomeTextView addBank;

    private AuthenticationPresenter mPresenter;
    private boolean success;

    private boolean isFromRefund;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Both extras default to false when absent, which selects the plain success layout.
        success = getIntent().getBooleanExtra("key_first_authentication_success", false);
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_real_name_auth);

        // Only the first-success case shows the action button. Its label and click target depend
        // on isFromRefund.
        if(success) {
            authFirstSuccessTv.setVisibility(View.VISIBLE);
            successTv.setVisibility(View.GONE);
            addBank.setVisibility(View.VISIBLE);
            if(isFromRefund) {
                addBank.setText(R.string.settings_add_bank);
                addBank.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toAddBank(RealNameAuthenticationResultActivity.this);
                        // Finishing after navigating means back from the add-bank screen skips
                        // this result page.
                        finish();
                    }
                });
            } else {
                addBank.setText(R.string.return_page);
                addBank.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

        } else {
            authFirstSuccessTv.setVisibility(View.GONE);
            successTv.setVisibility(View.VISIBLE);
            // In the plain success case the button is hidden, so no click listener is set.
            addBank.setVisibility(View.GONE);
        }
    }

    private void initData() {
        mPresenter = new AuthenticationPresenter(this);
        // The fetch starts right away. The presenter reports back through showContent.
        mPresenter.getResultData();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_real_name_authentication_result);
    }

    @Override
    public void showContent(AuthenticationBean bean) {
        // A null bean leaves the name, ID and date views with whatever the layout provides.
        if(bean != null) {
            name.setText(bean.getName());
            identity.setText(bean.getIdentityId());
            date.setText(bean.getCreateTime());
        }
    }
}
