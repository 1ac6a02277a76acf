/*
 * Lists the user's payment groups for one recharge type and returns the chosen group to the
 * caller. getGroupList fills the adapter through showGroupList. A tapped group is sent back as an
 * id and name with RESULT_OK. Add and edit open the add/edit screen under REQUEST_ADD_OR_EDIT; a
 * RESULT_OK from there, like a successful delete, triggers a fresh getGroupList. The
 * position-based methods index into mGroups, so their positions must come from the list last
 * passed to showGroupList.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.adapter.RechargeGroupListAdapter;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * 选择缴费分组：点击分组带回 intent_key_group_id / intent_key_group_name
 */
public class WaterRechargeGroupChooseActivity extends BaseActivity<RechargeContract.Presenter>
        implements RechargeContract.GroupChooseView {

    /**
     * One request code serves both add and edit; onActivityResult does not need to tell them
     * apart, because both cases reload the list.
     */
    private static final int REQUEST_ADD_OR_EDIT = 1;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.water_recharge_group_recycler)
    RecyclerView mRecyclerView;

    private RechargePresenter mRechargePresenter;
    private RechargeGroupListAdapter mAdapter;
    private List<RechargeGroup> mGroups;
    /**
     * Group the caller had already chosen, exposed through getSelectedGroupId; null when none was
     * passed.
     */
    private String mSelectedGroupId;
    private int mType;

    @Override
    protected void parserIntent() {
        // Falls back to 0 when the intent carries no type.
        mType = getIntent().getIntExtra("key_recharge_type", 0);
        mSelectedGroupId = getIntent().getStringExtra("intent_key_group_id");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_group_choose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_water_recharge_group_choose);
        mRechargePresenter = new RechargePresenter(this, mType);
        mAdapter = new RechargeGroupListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The list stays empty until showGroupList delivers the first result.
        mRechargePresenter.getGroupList();
    }

    public String getSelectedGroupId() {
        return mSelectedGroupId;
    }

    /**
     * Passes the group's id and name, so the add/edit screen prefills the name and edits this
     * group instead of creating one.
     */
    public void editGroupItem(int position) {
        RechargeGroup group = mGroups.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_group_id", group.getGroupId());
        bundle.putString("intent_key_group_name", group.getName());
        NavigationUtil.toGroupAddActivity(this, REQUEST_ADD_OR_EDIT, bundle);
    }

    /**
     * The row is not removed locally; the list is reloaded from the presenter in
     * showDeleteSuccess.
     */
    public void delGroupItem(int position) {
        mRechargePresenter.deleteGroup(mGroups.get(position).getGroupId());
    }

    /**
     * Returns the choice and closes the screen; for example, a tap at position 2 puts the id and
     * name of mGroups.get(2) in the result intent.
     */
    public void selectGroupItem(int position) {
        RechargeGroup group = mGroups.get(position);
        Intent intent = new Intent();
        intent.putExtra("intent_key_group_id", group.getGroupId());
        intent.putExtra("intent_key_group_name", group.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.water_recharge_group_add)
    void addGroup() {
        // Only the recharge type is passed, so with no group id the add/edit screen creates a new
        // group.
        Bundle bundle = new Bundle();
        bundle.putInt("key_recharge_type", mType);
        NavigationUtil.toGroupAddActivity(this, REQUEST_ADD_OR_EDIT, bundle);
    }

    @Override
    public void showGroupList(List<RechargeGroup> groups) {
        // Kept so later clicks can map an adapter position back to a group.
        mGroups = groups;
        mAdapter.setData(groups);
    }

    @Override
    public void showDeleteSuccess() {
        mRechargePresenter.getGroupList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit leaves the list as it is.
        if (requestCode == REQUEST_ADD_OR_EDIT && resultCode == RESULT_OK) {
            mRechargePresenter.getGroupList();
        }
    }

    @Override
    protected void onDestroy() {
        mRechargePresenter.unSubscribe();
        super.onDestroy();
    }
}
