package com.evmetro.znj.broadcast.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.radio.fragment.GbFmFragment;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 广播fm专区
 */
public class GbAllFmListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    public static void actionStart(Context context, int fmId) {
        Intent intent = new Intent(context, GbAllFmListActivity.class);
        intent.putExtra("intent_key_index", fmId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gb_all_fm_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_gb_all_fm_list);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, GbFmFragment.newInstance(getIntent().getIntExtra("intent_key_index", -1)))
                .commit();
    }
}
