/*
 * Shows a shop's logo, name, phone and address on a product page and turns taps into actions. The
 * phone and contact views open a dialog of the shop's phone numbers, and the address opens a shop
 * map screen. setData stores the ShopInfoBean that both actions read. Until it is set, the phone
 * dialog does nothing and the map opens without shop details. Permissions are requested through
 * Acp before the map is shown and before a call is placed.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.locallife.shop.map.ShopMapBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class MerchantLayout extends LinearLayout {

    @BindView(R.id.supplier_logo) SimpleDraweeView mSupplierLogo;
    @BindView(R.id.detail_supplier_name) TextView mSupplierName;
    @BindView(R.id.detail_supplier_connect_supplier) TextImageView mConnectSupplier;
    @BindView(R.id.detail_supplier_phone) DividerTextImageView mSupplierPhone;
    @BindView(R.id.detail_supplier_address) DividerTextImageView mSupplierAddress;

    /**
     * The last non-null data passed to setData, read later by the click handlers.
     */
    private ShopInfoBean shopInfoBean;

    public MerchantLayout(Context context) {
        this(context, null);
    }

    public MerchantLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children come from this layout resource and are attached directly to this view.
        inflate(context, R.layout.layout_product_detail_supplier, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When the view is inflated from XML, onFinishInflate runs after the constructor's inflate
        // call, so the ids looked up here already exist.
        ButterKnife.bind(this);

        mSupplierPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showContactPhoneDialog();
            }
        });

        mConnectSupplier.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showContactPhoneDialog();
            }
        });

        mSupplierAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpAddress();
            }
        });
    }

    public void jumpAddress() {
        // Location and phone-state permissions are requested first, and the map screen opens only
        // from onGranted.
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                        .setPermissions("android.permission.READ_PHONE_STATE",
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Bundle bundle = new Bundle();
                        ShopMapBean shopMapBean = new ShopMapBean();
                        // Without shop data the Bundle stays empty, but the map screen still
                        // opens.
                        if (shopInfoBean != null) {
                            shopMapBean.setShopName(shopInfoBean.getShopName());
                            shopMapBean.setShopAddr(shopInfoBean.getAddress());
                            shopMapBean.setShopTell(shopInfoBean.getTell());
                            shopMapBean.setLatitude(shopInfoBean.getLatitude());
                            shopMapBean.setLongitude(shopInfoBean.getLongitude());
                            bundle.putParcelable("intent_key_store_map", shopMapBean);
                        }
                        NavigationUtil.toShopMap(getContext(), bundle);
                    }

                    // A denial does nothing: no message and no navigation.
                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    private void showContactPhoneDialog() {
        if (shopInfoBean == null) {
            return;
        }

        // The dialog lists getShopPhoneList, not the single getTell value shown on the phone view.
        List<String> shopPhoneList = shopInfoBean.getShopPhoneList();
        if (ListUtils.isEmpty(shopPhoneList)) {
            return;
        }

        // The first listener handles the dialog's own views, where only the cancel view has an
        // effect; the second listener receives the chosen number.
        DialogUtil.showContactPhoneDialog(getContext(), shopPhoneList, new com.evmetro.lib.dialog.OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int viewId = view.getId();
                if (viewId == R.id.shop_tell_cancel_tv) {
                    dialog.dismiss();
                }
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                callPhone(item);
                // The dialog is dismissed as soon as callPhone returns.
                dialog.dismiss();
            }
        });
    }

    private void callPhone(final Object item) {
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                        .setPermissions("android.permission.CALL_PHONE")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (item == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // The number becomes a tel: URI built from item.toString(); for example,
                        // "12345" gives tel:12345.
                        intent.setData(Uri.parse("tel:" + item.toString()));
                        // NEW_TASK lets the call screen start even when getContext() is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast shows the list of denied permissions followed by a text
                        // meaning "permission denied".
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });
    }

    public void setData(ShopInfoBean data) {
        // A null argument leaves the earlier data and views unchanged.
        if (data == null) {
            return;
        }

        shopInfoBean = data;

        // The drawee view loads the logo from this image URL.
        mSupplierLogo.setImageURI(data.getImgurl());
        mSupplierName.setText(data.getShopName());
        mSupplierPhone.setText(data.getTell());
        mSupplierAddress.setText(data.getAddress());
    }
}
