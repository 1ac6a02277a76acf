/*
 * Hosts the red-envelope list fragment and returns the envelopes checked in it. The activity's
 * extras become the fragment's arguments, and the fragment shows or hides the confirm button
 * through ICallback. A confirm click finishes with RESULT_OK and the checked list.
 */
package com.evmetro.znj.mine.redenvelope;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 红包：type 为 5 时选择下单要用的红包，确定后带回 intent_key_list
 */
public class RedEnvelopeActivity extends BaseActivity implements RedEnvelopeFragment.ICallback {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.red_envelope_confirm)
    Button mConfirm;

    private RedEnvelopeFragment mFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_red_envelope);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_red_envelope);
        // Stays hidden until the fragment asks for it through showOrHideButton.
        mConfirm.setVisibility(View.GONE);
        mFragment = new RedEnvelopeFragment();
        // The launching intent's extras are passed on as-is, so whatever keys the launcher set
        // reach the fragment unchanged.
        mFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment)
                .commit();
    }

    @Override
    public void showOrHideButton(boolean show) {
        mConfirm.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.red_envelope_confirm)
    void onConfirm() {
        Intent intent = new Intent();
        // The result key is intent_key_list; the caller reads the parcelable list from it.
        intent.putParcelableArrayListExtra("intent_key_list", mFragment.getCheckedRedEnvelopeInfos());
        setResult(RESULT_OK, intent);
        finish();
    }
}
