/*
 * Shows every radio station as a tab page. onCreate fetches the station list once, builds a pager
 * adapter from it, links the tab bar to the pager and selects the page whose station id matches
 * the id given to actionStart. The request's Disposable is kept so onDestroy can cancel it.
 */
package com.evmetro.znj.broadcast.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.radio.adapter.GbAllFmPagerAdapter;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 广播fm专区：每个电台一个分页，选中进入时的电台
 */
public class GbAllFmListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.tab_fm)
    TabLayout mTabLayout;
    @BindView(R.id.vp_fm)
    ViewPager mViewPager;

    private Disposable mDisposable;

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
        // With no extra the id is -1, and the pager stays on page 0 unless some station has that
        // id.
        final int fmId = getIntent().getIntExtra("intent_key_index", -1);
        // transformerJson unwraps the raw response into the station list before the retry wrapper
        // and the subscriber see it.
        mDisposable = RetrofitManager.getInstance().getFMService().getGbAllFmList(0, 1, 100)
                .map(RxUtil.<List<GbAllFmInfos>>transformerJson())
                .compose(RxUtil.<List<GbAllFmInfos>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<GbAllFmInfos>>() {
                    @Override
                    public void onNext(List<GbAllFmInfos> fms) {
                        mViewPager.setAdapter(new GbAllFmPagerAdapter(getSupportFragmentManager(), fms));
                        mTabLayout.setupWithViewPager(mViewPager);
                        // The loop does not stop at a match, so when stations share an id the
                        // later page wins. For example, ids 5, 8, 5 with fmId 5 end on page 2.
                        for (int i = 0; i < fms.size(); i++) {
                            if (fms.get(i).getFmId() == fmId) {
                                mViewPager.setCurrentItem(i);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a request still in flight, so onNext cannot reach the views of a
        // destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
