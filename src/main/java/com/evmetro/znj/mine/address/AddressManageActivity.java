/*
 * Lists the user's delivery addresses and supports deleting them and opening the add form. In use
 * mode (intent_key_type 1) a tap on an address, or a newly saved address returned by the form, is
 * stored as the selected address and sent back to the caller. Otherwise a successful return from
 * the form reloads the list. Each network call goes through the same JSON mapping and retry
 * transformers, and results are applied to the adapter in onNext.
 */
package com.evmetro.znj.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 收货地址管理：intent_key_type 为 1 时点击地址即选中，用于下单
 */
public class AddressManageActivity extends BaseActivity implements AddressAdapter.DeteleAddressCallBack {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.address_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.address_add_tv)
    TextView mAddTv;

    private AddressAdapter mAdapter;
    private UserService mUserService;
    //1使用地址 0地址管理
    private int isUseAddress;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        isUseAddress = getIntent().getIntExtra("intent_key_type", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_manage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_address_manage);
        mUserService = RetrofitManager.getInstance().getUserService();
        mAdapter = new AddressAdapter(this);
        // The adapter receives the mode and the delete callback before it is attached, so its rows
        // know both from the start.
        mAdapter.setIsUseAddress(isUseAddress);
        mAdapter.setDeteleCallback(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // In management mode a row tap does nothing here.
                if (isUseAddress == 1) {
                    useAddress(mAdapter.getItem(position));
                }
            }
        });
        getAddressList();
    }

    private void getAddressList() {
        // The list is fetched under the "gdmmUserAddress" key, parsed into beans, retried via
        // transformerRetryWhen, and each delivered list is passed to addAll.
        mUserService.getAddressList("gdmmUserAddress")
                .map(RxUtil.<List<AddressItemBean>>transformerJson())
                .compose(RxUtil.<List<AddressItemBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<AddressItemBean>>(this) {
                    @Override
                    public void onNext(List<AddressItemBean> list) {
                        mAdapter.addAll(list);
                    }
                });
    }

    @Override
    public void deteleCall(int pos) {
        // The item is captured before the request so removal targets that object even if positions
        // shift while the call is pending.
        final AddressItemBean item = mAdapter.getItem(pos);
        mUserService.deteleAddress("gdmmUserAddress", item.getUserAddressId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        // The captured item is removed when onNext delivers, whatever the Boolean
                        // value.
                        mAdapter.remove(item);
                    }
                });
    }

    /**
     * 选中地址，返回下单页
     */
    private void useAddress(AddressItemBean item) {
        // Remembers the chosen id in shared preferences, then returns the bean with RESULT_OK and
        // closes.
        SharedPreferenceManager.instance().setSelectAddress(item.getUserAddressId());
        Intent intent = new Intent();
        intent.putExtra("addressitemBean", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.address_add_tv)
    void addAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("addressType", 1);
        // The current mode is forwarded so that, in use mode, the form itself returns the saved
        // address.
        bundle.putInt("intent_key_type", isUseAddress);
        NavigationUtil.toAddAddress(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; other results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // In use mode the bean returned by the form becomes the selection; otherwise the list
            // is fetched again.
            if (isUseAddress == 1 && data != null) {
                useAddress((AddressItemBean) data.getSerializableExtra("addressitemBean"));
            } else {
                getAddressList();
            }
        }
    }
}
