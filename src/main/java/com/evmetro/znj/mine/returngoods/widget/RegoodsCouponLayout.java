/*
 * Lists the consumer codes of a return as rows with checkboxes and reports which ones the user
 * picked. showContent rebuilds the rows from a voucher list. Each row's checkbox listener keeps
 * selectItemList in step with the box and notifies the optional CouponSelectChange callback.
 * allSelect and isAllSelect work on the parallel checkList, and getConsumerCouponList turns the
 * current selection into a CouponSelectedItem.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.returngoods.bean.CouponSelectedItem;
import com.evmetro.znj.mine.vouchers.VouchersInfo;

import java.util.ArrayList;
import java.util.List;

public class RegoodsCouponLayout extends LinearLayout {
    @BindView(R.id.regoods_coupon_ll)
    LinearLayout couponView;
    /**
     * Optional listener called after each checkbox change; it may be null.
     */
    CouponSelectChange selectChange;
    /**
     * Vouchers whose boxes are checked, in the order they were checked.
     */
    List<VouchersInfo> selectItemList = new ArrayList<>();
    /**
     * The checkbox of each shown row, in display order.
     */
    List<CheckBox> checkList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private final int screenW;

    public interface CouponSelectChange {
        void selectChange();
    }

    public RegoodsCouponLayout(Context context) {
        this(context, null);
    }

    public RegoodsCouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setSelectChange(CouponSelectChange selectChange) {
        this.selectChange = selectChange;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    /**
     * Clears the previous rows and selection first, so a second call replaces the rows rather than
     * appending. A null or empty list leaves the view empty. Clearing selectItemList here does not
     * fire the callback.
     */
    public void showContent(final List<VouchersInfo> consumerCouponList, int manjianType) {
        selectItemList.clear();
        checkList.clear();
        couponView.removeAllViews();

        if (ListUtils.isEmpty(consumerCouponList)) {
            return;
        }
        for (int i = 0; i < consumerCouponList.size(); i++) {
            int status = consumerCouponList.get(i).getStatus();
            // Vouchers with status 1 or 3 never get a row; status 2 is skipped only when
            // manjianType is 0.
            if (status == 3 || status == 1) {
                continue;
            }
            if (manjianType == 0 && status == 2) {
                continue;
            }

            // The row is inflated without a parent, so its root layout params are not applied and
            // addView uses the LinearLayout defaults.
            View inflate = mLayoutInflater.inflate(R.layout.regoods_coupon_item, null);
            TextView coupon_name = inflate.findViewById(R.id.tv_coupon_name);
            TextView coupon_code = inflate.findViewById(R.id.tv_coupon_code);
            CheckBox iv_check = inflate.findViewById(R.id.iv_coupon_check);
            final VouchersInfo item = consumerCouponList.get(i);
            // The number comes from the index in the full list, so skipped vouchers leave gaps.
            // For example, statuses [1, 0] show a single row numbered 2.
            coupon_name.setText("消费码" + (i + 1));
            coupon_code.setText(item.getCardSn());
            // item is final, so each row's listener adds or removes only its own voucher.
            iv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        selectItemList.add(item);
                    } else {
                        selectItemList.remove(item);
                    }
                    if (selectChange != null) {
                        selectChange.selectChange();
                    }
                }
            });
            couponView.addView(inflate);
            checkList.add(iv_check);
        }
    }


    /**
     * An empty list counts as not all selected, for example when every voucher was filtered out.
     */
    public boolean isAllSelect() {
        if (ListUtils.isEmpty(checkList)) {
            return false;
        }
        for (int i = 0; i < checkList.size(); i++) {
            if (!checkList.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * setChecked fires a row's listener only when that box's state actually changes, so the
     * callback runs once per changed box.
     */
    public void allSelect(boolean select) {
        if (ListUtils.isEmpty(checkList)) {
            return;
        }
        for (int i = 0; i < checkList.size(); i++) {
            checkList.get(i).setChecked(select);
        }

    }

    /**
     * Returns null when nothing is selected. Otherwise it joins the card numbers in selection
     * order with a trailing comma, e.g. "A1,B2," with num 2.
     */
    public CouponSelectedItem getConsumerCouponList() {
        if (ListUtils.isEmpty(selectItemList)) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (
                VouchersInfo carditem : selectItemList) {
            stringBuffer.append(carditem.getCardSn()).append(",");
        }
        CouponSelectedItem couponSelectedItem = new CouponSelectedItem();
        couponSelectedItem.setCardCodes(stringBuffer.toString());
        couponSelectedItem.setNum(selectItemList.size());
        return couponSelectedItem;
    }

    private void initView() {

    }

}
