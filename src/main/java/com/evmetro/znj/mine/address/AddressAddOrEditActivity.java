/*
 * Runs the form screen for creating or editing a delivery address. parserIntent reads the mode and
 * the bean being edited, and onCreate then builds AddOrEditPresenter and gives it the four inputs.
 * A shared text watcher re-checks the save button after every edit. The region text and its
 * regionId come from the loaded bean or from the region picker, and getAddressInfo combines them
 * with the typed fields into a new bean. Saving is delegated to the presenter, and
 * saveOrUseAddress ends the screen with a result for the caller.
 */
package com.evmetro.znj.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增、编辑收货地址：addressType 1 新增 2 修改，intent_key_type 为 1 时保存后即用于下单
 */
public class AddressAddOrEditActivity extends BaseActivity<AddOrEditContract.Presenter> implements AddOrEditContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.address_consignee_et)
    EditText mConsigneeEt;
    @BindView(R.id.address_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.address_region_tv)
    TextView mRegionTv;
    @BindView(R.id.address_detail_et)
    EditText mDetailEt;
    @BindView(R.id.address_default_cb)
    CheckBox mDefaultCb;
    @BindView(R.id.address_save_tv)
    TextView mSaveTv;

    /**
     * Concrete presenter reference, kept because setViewList and saveAddress are called on this
     * type rather than through mPresenter.
     */
    private AddOrEditPresenter mAddOrEditPresenter;
    private int addressType;
    private int isUseAddress;
    private AddressItemBean itemBean;
    /**
     * The region TextView shows only the name, so the matching id is held here until
     * getAddressInfo copies it into the bean.
     */
    private String regionId;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Missing extras give add mode (1) and management mode (0), and itemBean stays null when a
        // new address is created.
        addressType = getIntent().getIntExtra("addressType", 1);
        isUseAddress = getIntent().getIntExtra("intent_key_type", 0);
        itemBean = (AddressItemBean) getIntent().getSerializableExtra("addressitemBean");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_add_or_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddOrEditPresenter = new AddOrEditPresenter(this, this);
        mAddOrEditPresenter.setAddressType(addressType);
        mAddOrEditPresenter.setAddressItem(itemBean);
        // The tags number the inputs 0 to 3 in the same order they are added to viewList below.
        mConsigneeEt.setTag(0);
        mPhoneEt.setTag(1);
        mDetailEt.setTag(2);
        mRegionTv.setTag(3);
        List<TextView> viewList = new ArrayList<>();
        viewList.add(mConsigneeEt);
        viewList.add(mPhoneEt);
        viewList.add(mDetailEt);
        viewList.add(mRegionTv);
        mAddOrEditPresenter.setViewList(viewList);
        // One watcher is shared by all four views, so any change in any field, including setText
        // on the region view, re-runs buttonChange on the save button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.buttonChange(mSaveTv);
            }
        };
        for (TextView view : viewList) {
            view.addTextChangedListener(watcher);
        }
        mPresenter.getData();
        // Called once directly so the button reflects the initial field contents even before any
        // text changes.
        mPresenter.buttonChange(mSaveTv);
    }

    @Override
    public void showTitle(int titleResId) {
        mToolbar.setTitle(titleResId);
    }

    @Override
    public void showAddressInfo(AddressItemBean bean) {
        regionId = bean.getRegionId();
        mConsigneeEt.setText(bean.getConsignee());
        mPhoneEt.setText(bean.getPhone());
        mRegionTv.setText(bean.getRegionName());
        mDetailEt.setText(bean.getAddressName());
        // Only the lowest bit is tested: 1 checks the box and 0 leaves it unchecked.
        mDefaultCb.setChecked((bean.getIsDefault() & 1) == 1);
    }

    @Override
    public AddressItemBean getAddressInfo() {
        // Returns null while the presenter reports incomplete fields, so callers must handle a
        // null bean.
        if (!mPresenter.isAllEdit()) {
            return null;
        }
        AddressItemBean bean = new AddressItemBean();
        // Carries over the id of the address being edited so the saved bean refers to the same
        // record; for a new address the id stays null.
        if (itemBean != null) {
            bean.setUserAddressId(itemBean.getUserAddressId());
        }
        bean.setConsignee(mConsigneeEt.getText().toString().trim());
        bean.setPhone(mPhoneEt.getText().toString().trim());
        bean.setRegionId(regionId);
        // The region name is copied as shown, untrimmed, while the typed fields are trimmed.
        bean.setRegionName(mRegionTv.getText().toString());
        bean.setAddressName(mDetailEt.getText().toString().trim());
        bean.setIsDefault(mDefaultCb.isChecked() ? 1 : 0);
        return bean;
    }

    @Override
    public void saveOrUseAddress(AddressItemBean bean) {
        Intent intent = new Intent();
        // In use-for-order mode the id is remembered as the selected address and the bean is
        // returned; otherwise the result intent carries no extras.
        if (isUseAddress == 1) {
            SharedPreferenceManager.instance().setSelectAddress(bean.getUserAddressId());
            intent.putExtra("addressitemBean", bean);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAddressDialog() {
        // Opens the region picker with a null url.
        mPresenter.showSelectAddressDialog(null);
    }

    @Override
    public void showSelectAddress(String address, String regionId) {
        // Keeps the picked id so the next getAddressInfo sends it with the displayed name.
        this.regionId = regionId;
        mRegionTv.setText(address);
    }

    @OnClick(R.id.address_region_tv)
    void chooseRegion() {
        mPresenter.getAddressRegionInfo();
    }

    @OnClick(R.id.address_save_tv)
    void save() {
        mAddOrEditPresenter.saveAddress();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are released before the base class tears the activity down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
