/*
 * Reward screen: it shows the author from the intent's RewardBean, offers stamp amounts in a grid,
 * shows the current balance and sends toRewardPay on confirm. The adapter reports the chosen
 * amount through numChange into mNum, and doReward reads only that field; a successful payment
 * ends the screen with RESULT_OK.
 */
package com.evmetro.znj.mine.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.adapter.FoodStampNumAdapter;
import com.evmetro.znj.mine.reward.bean.FoodStampNumItem;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.Arrays;

/**
 * 打赏：给帖子、节目或评论的作者打赏印花（key_reward_bean）
 */
public class RewardDoActivity extends BaseActivity implements FoodStampNumAdapter.CountNumChangeListener {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.reward_avatar)
    MyImageView mAvatar;
    @BindView(R.id.reward_name)
    TextView mName;
    @BindView(R.id.reward_subject)
    TextView mSubject;
    @BindView(R.id.reward_foodstamp_count)
    TextView mCount;
    @BindView(R.id.reward_foodstamp_grid)
    GridView mGrid;
    @BindView(R.id.reward_do_it)
    Button mDoIt;

    private RewardBean mRewardBean;
    private FoodStampNumAdapter mAdapter;
    private UserService mUserService;
    /** 选中或自定义输入的印花数 */
    private String mNum;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_reward_do);
    }

    @Override
    protected void parserIntent() {
        // onCreate dereferences mRewardBean without a check, so this extra must hold a RewardBean;
        // its type and resourceId later go into toRewardPay.
        mRewardBean = getIntent().getParcelableExtra("key_reward_bean");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_reward_do);
        mUserService = RetrofitManager.getInstance().getUserService();
        mAvatar.setImageURI(mRewardBean.getImgUrl());
        mName.setText(mRewardBean.getUserName());
        mSubject.setText(mRewardBean.getSubject());

        mAdapter = new FoodStampNumAdapter(this, this);
        // The options are 1, 2 and 5 stamps plus a fourth item with an empty value; if that empty
        // value reaches mNum, doReward rejects it with the empty-amount toast.
        mAdapter.setList(Arrays.asList(new FoodStampNumItem("1"), new FoodStampNumItem("2"),
                new FoodStampNumItem("5"), new FoodStampNumItem("")));
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                mAdapter.setSeclection(position);
            }
        });
        // Preselects the first option; whether that also fills mNum depends on the adapter calling
        // numChange.
        mAdapter.setSeclection(0);

        mUserService.getFoodstampsCount()
                .map(RxUtil.<FoodstampCountBean>transformerJson())
                .compose(RxUtil.<FoodstampCountBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<FoodstampCountBean>(this) {
                    @Override
                    public void onNext(FoodstampCountBean countBean) {
                        // Only catTicket is shown, formatted into reward_foodstamp_count; catFood
                        // from the same response is not used here.
                        mCount.setText(getString(R.string.reward_foodstamp_count, countBean.getCatTicket()));
                    }
                });
    }

    @Override
    public void numChange(String value) {
        // Called by FoodStampNumAdapter as this activity's CountNumChangeListener; it is the only
        // place mNum changes.
        mNum = value;
    }

    @OnClick(R.id.reward_do_it)
    public void doReward() {
        String num = mNum;
        // isEmpty short-circuits before parsing, so null or "" never reaches parseInt; "0" or "-3"
        // parse to values of 0 or less and get the same toast. mNum must be an integer string.
        if (TextUtils.isEmpty(num) || Integer.parseInt(num) <= 0) {
            ToastUtil.showShortToast(R.string.reward_foodstamp_empty);
            return;
        }
        mUserService.toRewardPay(Integer.parseInt(num), mRewardBean.getType(), mRewardBean.getResourceId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        ToastUtil.showSuccessWithMsg(getString(R.string.reward_success));
                        // RESULT_OK is set before finish so it is delivered to an activity that
                        // started this one for a result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
