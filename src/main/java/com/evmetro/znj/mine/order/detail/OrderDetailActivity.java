/*
 * Shows one detail card per order, with one OrderDetailPresenter per order id. onCreate collects
 * the ids, either the single id from the intent or every order in the application's shared
 * orderInfo. It then creates a presenter for each id and starts its query. Each showContent call
 * inflates a card and appends it to the container. It also wires call-shop and delete to the
 * presenter that matches the card's order id. Subclasses change only the title.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailPresenter;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单详情：intent_key_order_id 为订单编号；没有时为 ZNJApplication 的 orderInfo 中的各个订单。
 * 每个订单显示店铺、商品、消费码、金额与订单信息，可联系商家，已结束的订单可删除
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailContract.Presenter> implements OrderDetailContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.order_detail_container)
    LinearLayout mContainer;

    /**
     * Kept parallel to mPresenters: the presenter at index i serves the id at index i. The lookup
     * in showContent relies on this.
     */
    private final List<Integer> mOrderIds = new ArrayList<>();
    private final List<OrderDetailPresenter> mPresenters = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(getTitleRes());
        // The extra is checked for presence, so an explicit id of 0 is still used as one order.
        // The fallback to the shared orderInfo runs only when the key is missing.
        if (getIntent().hasExtra("intent_key_order_id")) {
            mOrderIds.add(getIntent().getIntExtra("intent_key_order_id", 0));
        } else {
            ResponseOrderInfo orderInfo = ZNJApplication.getInstance().orderInfo;
            // With a null orderInfo or an empty order list, mOrderIds stays empty. No presenter is
            // made and no card ever appears.
            if (orderInfo != null && !ListUtils.isEmpty(orderInfo.getOrderInfoList())) {
                for (OrderInfo info : orderInfo.getOrderInfoList()) {
                    mOrderIds.add(info.getOrderId());
                }
            }
        }
        // Each id gets its own presenter and query, duplicates included.
        for (int orderId : mOrderIds) {
            OrderDetailPresenter presenter = new OrderDetailPresenter(this, orderId, this);
            mPresenters.add(presenter);
            presenter.queryOrderDetail();
        }
    }

    /**
     * The only hook subclasses override; onCreate reads it for the toolbar title.
     */
    protected int getTitleRes() {
        return R.string.title_activity_order_detail;
    }

    @Override
    public void showContent(final OrderDetailInfo data) {
        // The card is inflated without attaching and added at the end of showContent. Cards appear
        // in the order the calls arrive.
        View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail, mContainer, false);
        ((TextView) view.findViewById(R.id.order_detail_shop_name)).setText(data.getShopName());
        ((OrderStatusLabelView) view.findViewById(R.id.order_detail_status_label)).setStatus(data.getStatus(), 1);
        LinearLayout goods = (LinearLayout) view.findViewById(R.id.order_detail_goods);
        LinearLayout vouchers = (LinearLayout) view.findViewById(R.id.order_detail_vouchers);
        // Codes from every item go into the single vouchers layout of this card, not under their
        // own product.
        if (!ListUtils.isEmpty(data.getOrderItemList())) {
            for (OrderItem orderItem : data.getOrderItemList()) {
                OrderProductLayout productLayout = (OrderProductLayout) LayoutInflater.from(this)
                        .inflate(R.layout.layout_order_product, goods, false);
                productLayout.setData(orderItem);
                goods.addView(productLayout);
                if (!ListUtils.isEmpty(orderItem.getGoodsCardList())) {
                    for (VouchersInfo voucher : orderItem.getGoodsCardList()) {
                        TextView code = new TextView(this);
                        // Each code line holds the code label, the card number, two spaces, the
                        // end-time label and the end date as yyyy-MM-dd.
                        code.setText(Util.getString(R.string.vouchers_code_label) + " " + voucher.getCardSn() + "  "
                                + Util.getString(R.string.vouchers_end_time)
                                + TimeUtils.converToDateStr(voucher.getEndTime(), "yyyy-MM-dd"));
                        vouchers.addView(code);
                    }
                }
            }
        }
        ((TextView) view.findViewById(R.id.order_detail_vouchers_count)).setText(
                Util.getString(R.string.order_detail_vouchers_count, data.getGoodsCardCanUseNum(), data.getGoodsCardTotalNum()));
        ((TextView) view.findViewById(R.id.order_detail_real_fee)).setText(
                Util.getString(R.string.order_detail_real_fee) + Util.getString(R.string.rmb) + Tool.getString(data.getAmountPay()));
        ((TextView) view.findViewById(R.id.order_detail_no)).setText(data.getOrderSn());
        ((TextView) view.findViewById(R.id.order_detail_pay_time)).setText(TimeUtils.formatTime(data.getCreateTime(), "yyyy.MM.dd HH:mm"));
        // The id is taken from the first item. With no items it falls back to the only id, when
        // exactly one is known, and otherwise to -1. For example, ids [7] give 7, and ids [7, 9]
        // give -1.
        final int orderId = !ListUtils.isEmpty(data.getOrderItemList()) ? data.getOrderItemList().get(0).getOrderId()
                : (mOrderIds.size() == 1 ? mOrderIds.get(0) : -1);
        // indexOf returns -1 for an unknown id, and Math.max turns that into 0. With ids [7, 9]
        // and orderId -1, the presenter for 7 handles the card.
        final OrderDetailPresenter presenter = mPresenters.get(Math.max(0, mOrderIds.indexOf(orderId)));
        view.findViewById(R.id.order_detail_call_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element list holding just the shop's phone.
                presenter.toTell(OrderDetailActivity.this, Collections.singletonList(data.getShopPhone()));
            }
        });
        View delete = view.findViewById(R.id.order_detail_delete);
        int status = data.getStatus();
        // Delete is hidden when no single id could be found (-1) or when the status is 10, 11 or
        // 12.
        delete.setVisibility(orderId == -1 || status == 12 || status == 10 || status == 11 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(OrderDetailActivity.this, Util.getString(R.string.dialog_sure_delete_msg),
                        Util.getString(R.string.confirm), new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                // Runs only after the user confirms, and deletes using this card's
                                // id through the matched presenter.
                                presenter.deleteOrder(orderId);
                            }
                        });
            }
        });
        mContainer.addView(view);
    }

    @Override
    public void showDeleteOrderSuccess() {
        // Closes the whole screen, including any other cards shown with it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Every presenter is unsubscribed before the base class tears down the activity.
        for (OrderDetailPresenter presenter : mPresenters) {
            presenter.unSubscribe();
        }
        super.onDestroy();
    }
}
