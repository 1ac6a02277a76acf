/*
 * Shows one medal's name, conditions and, when received, its receive date, for the id in
 * key_medal_id. The details request starts directly in onCreate through RetrofitManager, without a
 * presenter, and onNext fills the views.
 */
package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

/**
 * 勋章详情：key_medal_id 的勋章（ecsMedal）
 */
public class MedalDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.medal_details_name)
    TextView mName;
    @BindView(R.id.medal_details_conditions)
    TextView mConditions;
    @BindView(R.id.medal_details_receive_time)
    TextView mReceiveTime;

    private int mMedalId;

    @Override
    protected void parserIntent() {
        // A missing extra gives 0, which is still sent as the medal id.
        mMedalId = getIntent().getIntExtra("key_medal_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medal_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_medal_details);
        RetrofitManager.getInstance().getUserService().getMedalDetails("ecsMedal", mMedalId)
                .map(RxUtil.<MedalItemBean>transformerJson())
                .compose(RxUtil.<MedalItemBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<MedalItemBean>(this) {
                    @Override
                    public void onNext(MedalItemBean medal) {
                        mName.setText(medal.getName());
                        // Conditions and score are combined into one formatted resource string.
                        mConditions.setText(Util.getString(R.string.mine_medal_conditions, medal.getConditions(), medal.getScore()));
                        // Status 1 means received and the time is reformatted with the yyyy-MM-dd
                        // pattern; for any other status the receive-time view keeps its layout
                        // text.
                        if (medal.getStatus() == 1) {
                            mReceiveTime.setText(Util.getString(R.string.mine_receive_time,
                                    TimeUtils.formatTime(medal.getReceiveTime(), "yyyy-MM-dd")));
                        }
                    }
                });
    }
}
