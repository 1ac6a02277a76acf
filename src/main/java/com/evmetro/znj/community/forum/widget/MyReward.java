/*
 * Reward entry widget for a post. The host supplies a RewardBean and a RewardRecordBean.
 * showContent shows the widget only when the record allows rewarding. A tap on the inner reward
 * text hands the bean to RewardPermissions, which checks access and opens the reward flow.
 */
package com.evmetro.znj.community.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;

/**
 * 帖子详情中的打赏入口：点击后验证打赏权限并打开打赏页
 */
public class MyReward extends LinearLayout {

    private Context mContext;
    private RewardBean rewardBean;
    /**
     * One checker per widget, reused for every tap.
     */
    private RewardPermissions mPermissions = new RewardPermissions();

    public MyReward(Context context) {
        this(context, null);
    }

    public MyReward(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_my_reward, this, true);
        findViewById(R.id.tv_reward).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before setRewardBean, or from a context that is not an Activity, does
                // nothing.
                if (rewardBean != null && mContext instanceof Activity) {
                    mPermissions.toReward((Activity) mContext, rewardBean);
                }
            }
        });
    }

    /**
     * Replaces the context used for the reward flow, for hosts whose inflation context is not the
     * Activity.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public void setRewardBean(RewardBean rewardBean) {
        this.rewardBean = rewardBean;
    }

    /**
     * 可以打赏时显示入口
     */
    public void showContent(RewardRecordBean record) {
        // Visible only when a record exists and its canReward flag is exactly 1; null or any other
        // value hides it.
        setVisibility(record != null && record.getCanReward() == 1 ? VISIBLE : GONE);
    }
}
