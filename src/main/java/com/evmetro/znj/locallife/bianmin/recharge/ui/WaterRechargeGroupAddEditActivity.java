/*
 * Screen for naming a payment group. It reads an optional group id and name from the intent and
 * prefills the name field. On save it asks RechargePresenter to add a new group when no id was
 * passed, or to rename the given group otherwise. Either success callback sets RESULT_OK and
 * closes the screen, so the caller can reload its list.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.util.ToastUtil;

/**
 * 新增、编辑缴费分组：带 intent_key_group_id 时编辑该分组
 */
public class WaterRechargeGroupAddEditActivity extends BaseActivity<RechargeContract.Presenter>
        implements RechargeContract.GroupAddEditView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.water_recharge_group_name_input)
    EditText mNameInput;

    private RechargePresenter mRechargePresenter;
    private int mType;
    private String mGroupId;

    @Override
    protected void parserIntent() {
        // Falls back to type 1 when the intent has no type extra.
        mType = getIntent().getIntExtra("key_recharge_type", 1);
        // Null when creating a group; save uses it to choose between addGroup and editGroup.
        mGroupId = getIntent().getStringExtra("intent_key_group_id");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_group_add_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_water_recharge_group_add_edit);
        // When the name extra is absent, setText(null) leaves the field empty, which is the create
        // case.
        mNameInput.setText(getIntent().getStringExtra("intent_key_group_name"));
        mRechargePresenter = new RechargePresenter(this, mType);
        setPresenter(mRechargePresenter);
    }

    @OnClick(R.id.water_recharge_group_save)
    void save() {
        // Trimmed, so a name made only of spaces counts as empty and is rejected with a toast.
        String name = mNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(R.string.bianmin_input_group_name);
            return;
        }
        // No id means create; for example, opening the screen from the add button passes no id, so
        // this calls addGroup.
        if (TextUtils.isEmpty(mGroupId)) {
            mRechargePresenter.addGroup(name);
        } else {
            mRechargePresenter.editGroup(mGroupId, name);
        }
    }

    @Override
    public void showAddSuccess() {
        // RESULT_OK lets a caller such as WaterRechargeGroupChooseActivity reload the group list
        // in its onActivityResult.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showEditSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        mRechargePresenter.unSubscribe();
        super.onDestroy();
    }
}
