/*
 * Shows the vouchers of one item passed in the intent and lets the user tick individual card
 * codes. It then encodes the ticked codes into a QR code dialog. VouchersListLayout keeps the
 * ticked codes in its checkedMap and reports through a listener whether any are ticked. That flag
 * switches the generate button between clickable red and unclickable gray.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.Map;

public class SelectVouchersActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.select_vouchers_flexbox_layout)
    VouchersListLayout mFlexboxLayout;
    @BindView(R.id.select_vouchers_generate_qrcode)
    Button mBtnQrCode;

    VouchersItem vouchersItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.vouchers_select);

        bindListener();
        // The item comes from parserIntent. If it is null, setData returns early and the layout
        // stays empty.
        mFlexboxLayout.setData(vouchersItem);
    }

    private void bindListener() {
        mFlexboxLayout.setCheckedChangeListener(new VouchersListLayout.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean hasCheck) {
                // The button is enabled and restyled from the single "any checked" flag the layout
                // reports on every toggle.
                mBtnQrCode.setClickable(hasCheck);
                ViewUtils.setBackgroundDrawable(mBtnQrCode, Util.getDrawable(hasCheck ? R.drawable.bg_red_shadow : R.drawable.bg_gray_shadow));
            }
        });
    }

    @Override
    protected void parserIntent() {
        vouchersItem = getIntent().getParcelableExtra("intent_key_object");
    }

    @OnClick(R.id.select_vouchers_generate_qrcode)
    public void onCreateQrCode() {
        // Reads the layout's package-private checkedMap directly, so an empty selection still gets
        // a toast here.
        if (mFlexboxLayout.checkedMap.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_at_least_one_choice);
            return;
        }

        StringBuffer sb = new StringBuffer();
        int quantity = mFlexboxLayout.checkedMap.size();
        // Each key is a card serial followed by "_". Keys "A" and "B" give "A_B_" or "B_A_",
        // because HashMap iteration order is not fixed.
        for (Map.Entry<String, Object> entry : mFlexboxLayout.checkedMap.entrySet()) {
            sb.append(entry.getKey());
            sb.append("_");
        }

        // The close callback is empty, so closing the dialog keeps the current selection.
        QrCodeUtil.showQrCode(this, sb.toString(), quantity, new CouponQrCodeDialog.QrCodeCloseListener() {
            @Override
            public void closeListner() {

            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_vouchers);
    }

}
