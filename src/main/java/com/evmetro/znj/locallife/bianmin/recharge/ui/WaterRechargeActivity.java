/*
 * One activity with two modes chosen by key_create_mode. In list mode it shows the saved accounts
 * for the utility type in key_recharge_type, reloads them on every onResume, and offers add and
 * record buttons; add reopens this activity in create mode. In create mode it shows an account
 * input and a group label. It fetches groups only when no group id was passed, so showGroupList
 * can preselect the first one, and the user can pick a group through the chooser. next hands the
 * account and group to the pay screen and finishes. onCreate reads the fields parserIntent fills,
 * so that hook must have run by the time super.onCreate returns.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.adapter.RechargeAccountListAdapter;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 水电煤缴费：缴费账户列表；key_create_mode 时新增或编辑一个账户
 */
public class WaterRechargeActivity extends BaseActivity<RechargeContract.Presenter>
        implements RechargeContract.BaseRechargeView {

    /**
     * Request code for the group chooser; onActivityResult matches it to accept the choice.
     */
    private static final int REQUEST_CHOOSE_GROUP = 8;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.water_recharge_list_box)
    View mListBox;
    @BindView(R.id.water_recharge_account_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.water_recharge_create_box)
    View mCreateBox;
    @BindView(R.id.water_recharge_account_input)
    EditText mAccountInput;
    @BindView(R.id.water_recharge_group_name)
    TextView mGroupName;

    /**
     * Same object that setPresenter receives; this activity calls it through this field.
     */
    private RechargePresenter mRechargePresenter;
    private RechargeAccountListAdapter mAdapter;
    private int mType;
    private boolean mCreateMode;
    private boolean mEditMode;
    /**
     * -1 means no saved account. next forwards this id only in edit mode.
     */
    private int mAccountId = -1;
    /**
     * Chosen group id. It is null or empty until the intent, the group list or the chooser sets
     * it.
     */
    private String mGroupId;

    @Override
    protected void parserIntent() {
        // The type defaults to 1 when the extra is absent.
        mType = getIntent().getIntExtra("key_recharge_type", 1);
        mCreateMode = getIntent().getBooleanExtra("key_create_mode", false);
        mEditMode = getIntent().getBooleanExtra("key_edit_mode", false);
        mAccountId = getIntent().getIntExtra("key_account_id", -1);
        mGroupId = getIntent().getStringExtra("key_recharge_group_id");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(PayTypeEnum.getPayTypeEnum(mType).getName());
        mRechargePresenter = new RechargePresenter(this, mType);
        setPresenter(mRechargePresenter);
        // Exactly one of the two boxes is visible at a time.
        mListBox.setVisibility(mCreateMode ? View.GONE : View.VISIBLE);
        mCreateBox.setVisibility(mCreateMode ? View.VISIBLE : View.GONE);
        if (mCreateMode) {
            mAccountInput.setText(getIntent().getStringExtra("key_recharge_account"));
            mGroupName.setText(getIntent().getStringExtra("key_recharge_group_name"));
            // Groups are fetched only when no group was passed in, so an existing choice is never
            // replaced; showGroupList repeats this check.
            if (TextUtils.isEmpty(mGroupId)) {
                mRechargePresenter.getGroupList();
            }
        } else {
            // The adapter exists only in list mode, so showAccountList must only be reached there.
            mAdapter = new RechargeAccountListAdapter(this, mRechargePresenter, mType);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows accounts added or edited on screens opened from this
        // list.
        if (!mCreateMode) {
            mRechargePresenter.getAccountList();
        }
    }

    @Override
    public void showAccountList(List<RechargeAccount> accounts) {
        mAdapter.setData(accounts);
    }

    @Override
    public void showGroupList(List<RechargeGroup> groups) {
        // The first group is chosen only when none is set and the list is non-empty; a null or
        // empty list leaves the label unchanged.
        if (TextUtils.isEmpty(mGroupId) && groups != null && !groups.isEmpty()) {
            mGroupId = groups.get(0).getGroupId();
            mGroupName.setText(groups.get(0).getName());
        }
    }

    @Override
    public void showWhenError() {
    }

    @OnClick(R.id.water_recharge_add)
    void addAccount() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_recharge_type", mType);
        bundle.putBoolean("key_create_mode", true);
        // No account or group is passed, so the new screen starts with an empty input and loads
        // the group list itself.
        NavigationUtil.toWaterRechargeCreateAccount(this, bundle);
    }

    @OnClick(R.id.water_recharge_record)
    void showRecords() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_recharge_type", mType);
        NavigationUtil.toWaterRechargeRecord(this, bundle);
    }

    @OnClick(R.id.water_recharge_group_name)
    void chooseGroup() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_recharge_type", mType);
        // Passes the current group id, which may be null.
        bundle.putString("intent_key_group_id", mGroupId);
        NavigationUtil.toChooseGroupActivity(this, REQUEST_CHOOSE_GROUP, bundle);
    }

    @OnClick(R.id.water_recharge_next)
    void next() {
        // Input is trimmed, so spaces alone count as empty.
        String account = mAccountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToast(R.string.bianmin_input_account);
            return;
        }
        Bundle bundle = new Bundle();
        // A new account always goes out with id -1; only edit mode forwards the stored id.
        bundle.putInt("key_account_id", mEditMode ? mAccountId : -1);
        bundle.putInt("key_recharge_type", mType);
        bundle.putString("key_recharge_account", account);
        bundle.putString("key_recharge_group_id", mGroupId);
        NavigationUtil.toWaterPayActivity(this, bundle);
        // RESULT_OK is reported to any screen that started this one for a result. The form then
        // closes, so Back skips it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_GROUP && resultCode == RESULT_OK) {
            // The chooser returns the id and name under intent_key_group_id and
            // intent_key_group_name.
            mGroupId = data.getStringExtra("intent_key_group_id");
            mGroupName.setText(data.getStringExtra("intent_key_group_name"));
            // In edit mode the new group is saved at once; in create mode it is only sent on when
            // next is pressed.
            if (mEditMode) {
                mRechargePresenter.updateAccountGroup(mAccountId, mGroupId, mType);
            }
        }
    }

    @Override
    protected void onDestroy() {
        mRechargePresenter.unSubscribe();
        super.onDestroy();
    }
}
