/*
 * Shows the user's saved addresses as RecyclerView rows with name, phone, full address, a default
 * marker and select, edit and delete buttons. Each holder is bound through ButterKnife when
 * created and wires its delete click there, reporting the row position to the callback from
 * setDeteleCallback; edit clicks are wired on each bind and open the add-or-edit screen for that
 * item. setIsUseAddress switches between plain management and picking an address to use, which
 * decides whether the select button shows and is passed on to the edit screen.
 */
package com.evmetro.znj.mine.address;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.NavigationUtil;

public class AddressAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, AddressItemBean, Void, Void> {
    DeteleAddressCallBack deteleCallback;
    private Context mContext;
    /**
     * 1 means the list is used for picking an address; any other value hides the select button.
     */
    private int isUseAddress;

    public AddressAdapter(Context context) {
        mContext = context;
    }

    public void setDeteleCallback(DeteleAddressCallBack callback) {
        deteleCallback = callback;
    }

    public void setIsUseAddress(int isUseAddress) {
        this.isUseAddress = isUseAddress;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_address_manage,
                parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AddressItemBean item = getItem(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewholder = (ItemViewHolder) holder;
            viewholder.userName.setText(item.getConsignee());
            viewholder.userPhone.setText(item.getPhone());
            // Any nonzero isDefault shows the default marker; only 0 hides it.
            if(item.getIsDefault() == 0){
                viewholder.item_addr_default_iv.setVisibility(View.GONE);
            }else {
                viewholder.item_addr_default_iv.setVisibility(View.VISIBLE);
            }
            // Reset on every bind because holders are reused; without it a recycled row could keep
            // another address's selected label.
            viewholder.addrSelectTv.setText(R.string.wallet_address_use);
            // The address id stored as selected in shared preferences marks the matching row as
            // already chosen.
            String address = SharedPreferenceManager.instance().getSelectAddress();
            if(!TextUtils.isEmpty(address)) {
                if(address.equals(item.getUserAddressId())) {
                    viewholder.addrSelectTv.setText("已选择");
                }
            }

            viewholder.addrSelectTv.setVisibility(isUseAddress == 1 ? View.VISIBLE : View.GONE);
            // Region name and detail address are joined with no separator between them.
            viewholder.addrContentTv.setText(item.getRegionName() + item.getAddressName());
            viewholder.addrEditTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 2 opens the form in edit mode, and the item itself is passed serialized
                    // so the form can prefill it.
                    Bundle bundle = new Bundle();
                    bundle.putInt("addressType", 2);     //编辑地址
                    bundle.putInt("intent_key_type", isUseAddress);     //使用地址或地址管理
                    bundle.putSerializable("addressitemBean", item);
                    NavigationUtil.toAddAddress(mContext, bundle);
                }
            });
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is supplied.
        return null;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_addr_name_tv)
        public TextView userName;
        @BindView(R.id.item_addr_phone_tv)
        public TextView userPhone;
        @BindView(R.id.item_addr_content_tv)
        public TextView addrContentTv;
        @BindView(R.id.address_select_tv)
        public TextView addrSelectTv;
        @BindView(R.id.address_edit_tv)
        public TextView addrEditTv;
        @BindView(R.id.address_delete_tv)
        public TextView addrDeleteTv;
        @BindView(R.id.item_addr_default_iv)
        ImageView item_addr_default_iv;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Wired once per holder; the position is read at click time so it matches the row's
            // current place even after rows above it change.
            addrDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deteleCallback != null) {
                        deteleCallback.deteleCall(getAdapterPosition());
                    }
                }
            });
        }
    }

    interface DeteleAddressCallBack {
        void deteleCall(int pos);
    }
}
