/*
 * Loads help entries for the module named in the intent and shows each entry's text as a plain
 * TextView appended to a container, in list order. onCreate makes one request for page 1. The
 * response is parsed from JSON and retried under RxUtil's policy for this activity.
 */
package com.evmetro.znj.mine.help;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 帮助中心：key_help_center_module 的帮助说明（gdmmParams）
 */
public class HelpCenterActivity extends BaseActivity {

    /**
     * Page size of the single request; only page 1 is asked for.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.help_center_container)
    LinearLayout mContainer;

    private String mModule;

    @Override
    protected void parserIntent() {
        // null if the extra is absent; the value goes into the request unchanged.
        mModule = getIntent().getStringExtra("key_help_center_module");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_help_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_help_center);
        RetrofitManager.getInstance().getUserService().getHelpInfoList("gdmmParams", mModule, 1, PAGE_SIZE)
                .map(RxUtil.<List<HelpInfo>>transformerJson())
                .compose(RxUtil.<List<HelpInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<HelpInfo>>(this) {
                    @Override
                    public void onNext(List<HelpInfo> list) {
                        // Each entry becomes one TextView with default styling, appended after any
                        // views already in the container.
                        for (HelpInfo info : list) {
                            TextView item = new TextView(HelpCenterActivity.this);
                            item.setText(info.getValue());
                            mContainer.addView(item);
                        }
                    }
                });
    }
}
