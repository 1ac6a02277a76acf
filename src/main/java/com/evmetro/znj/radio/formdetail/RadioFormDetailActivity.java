/*
 * Hosts RadioFormDetailFragment for one post, built from the launching intent's extras. onCreate
 * reads the type extra, and then initView reads the post index and forum id extras. initView
 * replaces the fragment_container content with a new fragment, using a fade transition.
 * onNewIntent stores the new intent first, so that initView builds the fragment from the new
 * extras instead of the old ones.
 */
package com.evmetro.znj.radio.formdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 广播论坛详情
 */

public class RadioFormDetailActivity extends BaseActivity {

    public static String postId = "";
    private RadioFormDetailFragment mFragment;
    private int mType = -1;

    public static void actionStart(Context context, String postId) {
        Intent intent = new Intent(context, RadioFormDetailActivity.class);
        intent.putExtra("intent_key_index", postId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // getExtras() must return non-null here or this line throws NullPointerException. A
        // missing type extra gives -1.
        mType = getIntent().getExtras().getInt("intent_key_type", -1);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        int postId = getIntent().getExtras().getInt("intent_key_index");
        int topicId = getIntent().getExtras().getInt("intent_key_forum_id");
        mFragment = RadioFormDetailFragment.newInstance(postId, mType,topicId);
        // Using replace rather than add means a repeated initView call swaps out the previous
        // fragment instead of stacking a second one.
        ft.replace(R.id.fragment_container, mFragment)
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_form_detail);
    }

    @Override
    public void setPresenter(Object presenter) {
    }
}
