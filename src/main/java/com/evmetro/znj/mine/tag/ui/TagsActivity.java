/*
 * Hosts the tags screen: a toolbar with a help icon above tabs linked to a view pager whose pages
 * come from TagsPagerAdapter. onCreate first sets the title and help action. It then gives the
 * pager its adapter and only after that links the tab layout to the pager.
 */
package com.evmetro.znj.mine.tag.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.tag.adapter.TagsPagerAdapter;
import com.evmetro.znj.util.NavigationUtil;

public class TagsActivity extends BaseActivity {
    @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
    @BindView(R.id.tags_tabLayout) TabLayout mTabLayout;
    @BindView(R.id.tags_view_pager) ViewPager mViewPager;

    private TagsPagerAdapter mTagsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mToolbar.setTitle(R.string.mine_my_tag);
        // The help icon opens the help center with a bundle naming the medal help module.
        mToolbar.setUpRigthIcon(R.drawable.reward_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle bundle = new Bundle();
                bundle.putString("key_help_center_module", "HELPCENTER_MEDAL");
                NavigationUtil.toHelpCenterMain(TagsActivity.this, bundle);
            }
        });
    }

    private void initData() {
        // Uses this activity's support fragment manager, so the page fragments belong to this
        // activity.
        mTagsPagerAdapter = new TagsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mTagsPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tags);
    }
}
