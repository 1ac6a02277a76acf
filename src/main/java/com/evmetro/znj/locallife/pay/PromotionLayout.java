/*
 * Shows and computes the coupon and red-envelope discounts of the pay screen. The host, which must
 * be a PayActivity, passes the chosen coupons and envelopes to setCouponsUseAmount and
 * setRedEnvelopeUseAmount. Each sums the face values for display, then caps the usable amount
 * against the eligible items of the activity's order list, and keeps both numbers in fields that
 * the getters read back. Tapping a row turns the order list into JSON and opens the matching
 * selection screen with the current choice, while setEnable, setCouponsTotalCount and
 * setRedEnvelopeTotalAmount switch each row between its usable and unusable look.
 */
package com.evmetro.znj.locallife.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartItem;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PromotionLayout extends LinearLayout {
    @BindView(R.id.pay_coupons_container)
    RelativeLayout mCouponsLayout;
    @BindView(R.id.pay_coupons_count)
    AwesomeTextView mCouponsCount;
    @BindView(R.id.pay_coupons_amount)
    TextImageView mCouponsAmount;
    @BindView(R.id.pay_envelope_container)
    RelativeLayout mEnvelopeContainer;
    @BindView(R.id.pay_envelope_total_amount)
    AwesomeTextView mRedEnvelopeTotalAmount;
    @BindView(R.id.pay_envelope_reduced_amount)
    TextImageView mEnveloperUseAmount;

    /**
     * Coupons last passed to setCouponsUseAmount; they are sent back to the coupon picker and
     * joined by getCouponIds.
     */
    private ArrayList<CouponsInfo> useCouponsInfoList;
    /**
     * Envelopes last passed to setRedEnvelopeUseAmount; they are sent back to the envelope screen
     * and joined by getRedEnvelopeIds.
     */
    private ArrayList<RedEnvelopeInfo> useRedEnvelopeList;
    /**
     * Sum of the chosen envelopes' face values, before any cap.
     */
    private double useRedEnvelopeAmount;
    /**
     * Set only by setTotalAmount and read only to pass to the red-envelope screen.
     */
    private double totalAmount;
    /**
     * Coupon discount that actually applies after capping against eligible items; it is zero when
     * no coupon, or a type with no case below, is chosen.
     */
    private double realUseCouponsAmount;
    /**
     * Envelope discount after capping at the eligible order total.
     */
    private double realUseRedEnvelopeAmount;
    private double useCouponsAmount;//已使用优惠券总金额

    public PromotionLayout(Context context) {
        super(context);
    }

    public PromotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null list leaves all earlier state unchanged, while an empty list resets the real amount
     * to zero and shows the zero-amount prompt. Example: coupons of 5 and 3 show 8, and if the
     * first one is type 0 and the eligible items total 6, the real amount is min(6, 5) = 5.
     */
    public void setCouponsUseAmount(ArrayList<CouponsInfo> list) {
        if (list == null)
            return;
        useCouponsInfoList = list;
        // The view's context must be a PayActivity; any other host makes this cast throw
        // ClassCastException.
        ArrayList<OrderInfo> orderList = ((PayActivity) getContext()).getOrderInfoList();
        // Reset first, so that a list whose first coupon type matches no case below leaves the
        // real amount at zero instead of the value from the previous selection.
        setRealUseCouponsAmount(0);
        double amount = 0;
        if (!ListUtils.isEmpty(list))
            for (CouponsInfo li : list) {
                amount = Tool.add(amount, li.getAmount(), 2);
            }
        setUseCouponsAmount(amount);
        setCouponsOrEnvelopeUseAmount(mCouponsAmount, amount);
        // Only the first coupon's type picks the rule, and types 0, 2 and 4 cap the eligible total
        // by that first coupon's amount alone, not by the summed face value.
        if (!ListUtils.isEmpty(list))
            switch (list.get(0).getType()) {
                case 0:
                    setRealUseCouponsAmount(Math.min(caclFullCouponsOrderAmount(orderList), list.get(0).getAmount()));
                    break;
                case 1://产品优惠券
                    setRealUseCouponsAmount(caclProductCouponsOrderAmount(list, orderList));
                    break;
                case 2://区域
                    setRealUseCouponsAmount(Math.min(caclZoneCouponsOrderAmount(orderList, list.get(0))
                            , list.get(0).getAmount()));
                    break;
                case 4://商店券
                    setRealUseCouponsAmount(Math.min(caclShoppingCouponsOrderAmount(orderList, list.get(0))
                            , list.get(0).getAmount()));
                    break;
            }
    }

    /**
     * Sums, over every item whose coupon bit is set, the lesser of each matching coupon's amount
     * and price times quantity. Example: a 20 coupon for a product bought twice at 8 adds min(20,
     * 16) = 16, and the same coupon adds again for each further matching item in any order.
     */
    private double caclProductCouponsOrderAmount(ArrayList<CouponsInfo> couponInfoList, ArrayList<OrderInfo> orderList) {
        double amount = 0;
        boolean canUseRedEnvelope;
        for (OrderInfo oi : orderList) {
            for (OrderItem oli : oi.getOrderItemList()) {
                //判断是否可再使用
                canUseRedEnvelope = (oli.getCanUseCoupon() & 1) == 1;
                if (!canUseRedEnvelope)
                    continue;
                for (CouponsInfo li : couponInfoList)
                    if (li.getResourceId() == oli.getProductId()) {
                        amount = Tool.add(amount, Math.min(li.getAmount(), Tool.multiply(oli.getProductPrice(), oli.getNum(), 2)), 2);
                    }
            }
        }
        return amount;
    }

    /**
     * Totals price times quantity of the eligible items whose primary or secondary area id equals
     * the coupon's resource id.
     */
    private double caclZoneCouponsOrderAmount(ArrayList<OrderInfo> orderInfoList, CouponsInfo couponsInfo) {
        double amount = 0;
        boolean canUseRedEnvelope;
        for (OrderInfo oi : orderInfoList) {
            for (OrderItem oli : oi.getOrderItemList()) {
                //判断是否可再使用
                canUseRedEnvelope = (oli.getCanUseCoupon() & 1) == 1;
                if (!canUseRedEnvelope)
                    continue;
                if (oli.getAreaId() == couponsInfo.getResourceId() || oli.getSecondAreaId() == couponsInfo.getResourceId())
                    amount = Tool.add(amount, Tool.multiply(oli.getProductPrice(), oli.getNum(), 2), 2);
            }
        }
        return amount;
    }

    /**
     * Totals the eligible items of the first order whose shop id equals the coupon's resource id.
     * It returns right after that order, so later orders from the same shop add nothing, and no
     * matching shop gives 0.
     */
    private double caclShoppingCouponsOrderAmount(ArrayList<OrderInfo> orderInfoList, CouponsInfo couponsInfo) {
        double amount = 0;
        for (OrderInfo oi : orderInfoList) {
            if (oi.getShopId() == couponsInfo.getResourceId()) {
                for (OrderItem oli : oi.getOrderItemList()) {
                    //判断是否可再使用
                    boolean canUseRedEnvelope = (oli.getCanUseCoupon() & 1) == 1;
                    if (!canUseRedEnvelope)
                        continue;
                    amount = Tool.add(amount, Tool.multiply(oli.getProductPrice(), oli.getNum(), 2), 2);
                }
                return amount;
            }
        }
        return amount;
    }

    /**
     * Totals price times quantity of every eligible item across all orders; this is the cap for
     * type 0 coupons and for red envelopes.
     */
    private double caclFullCouponsOrderAmount(ArrayList<OrderInfo> orderInfoList) {
        double amount = 0;
        boolean canUseRedEnvelope;
        for (OrderInfo oi : orderInfoList) {
            for (OrderItem oli : oi.getOrderItemList()) {
                //判断是否可再使用
                canUseRedEnvelope = (oli.getCanUseCoupon() & 1) == 1;
                if (!canUseRedEnvelope)
                    continue;
                amount = Tool.add(amount, Tool.multiply(oli.getProductPrice(), oli.getNum(), 2), 2);
            }
        }
        return amount;

    }

    /**
     * Sums the envelope face values for display, then caps the real amount at the eligible order
     * total. Example: envelopes of 10 and 5 show 15, and with eligible items totalling 12 the real
     * amount is 12. A null list is ignored entirely.
     */
    public void setRedEnvelopeUseAmount(ArrayList<RedEnvelopeInfo> list) {
        if (list == null)
            return;
        double amount = 0;
        for (RedEnvelopeInfo li : list) {
            amount = Tool.add(amount, li.getAmount(), 2);
        }
        useRedEnvelopeAmount = amount;
        useRedEnvelopeList = list;
        setCouponsOrEnvelopeUseAmount(mEnveloperUseAmount, amount);
        ArrayList<OrderInfo> orderList = ((PayActivity) getContext()).getOrderInfoList();
        setRealUseRedEnvelopeAmount(Math.min(caclFullCouponsOrderAmount(orderList), amount));
    }


    /**
     * A positive amount is formatted into the promotion string in darker text; zero or less shows
     * the enable prompt in grey.
     */
    private void setCouponsOrEnvelopeUseAmount(TextImageView textImageView, double amount) {
        if (amount > 0) {
            textImageView.setText(Util.getString(R.string.confirm_order_promot, Tool.getString(amount)));
            textImageView.setTextColor(Util.resolveColor(R.color.font_color_333333_gray));
        } else {
            textImageView.setText(R.string.confirm_order_enable);
            textImageView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        }
    }

    @OnClick(R.id.pay_coupons_container)
    public void onClickCoupons() {
        // Wraps the order list in a RequestShoppingCartItem, turns it into JSON with Gson and
        // applies RxUtil's schedulers. On the result it opens the coupon picker with that JSON
        // plus any coupons already chosen.
        Observable.just(((PayActivity) getContext()).getOrderInfoList())//请求购物车列表
                .flatMap(new Function<List<OrderInfo>, ObservableSource<RequestShoppingCartItem>>() {
                    @Override
                    public ObservableSource<RequestShoppingCartItem> apply(@NonNull List<OrderInfo> list) throws Exception {
                        return Observable.just(new RequestShoppingCartItem(list));
                    }
                })
                .flatMap(new Function<RequestShoppingCartItem, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull RequestShoppingCartItem requestShoppingCartItem) throws Exception {
                        Gson gson = new Gson();
                        return Observable.just(gson.toJson(requestShoppingCartItem));
                    }
                })
                .compose(RxUtil.<String>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_key_string", s);
                        // An empty or unset selection leaves out the list key entirely rather than
                        // sending an empty list.
                        if (!ListUtils.isEmpty(useCouponsInfoList))
                            bundle.putParcelableArrayList("intent_key_list", useCouponsInfoList);
                        NavigationUtil.toSelectCoupons((Activity) getContext(), bundle);
                    }
                });
    }

    @OnClick(R.id.pay_envelope_container)
    public void onClickRedEnvelope() {

        // Same JSON pipeline as onClickCoupons; the envelope screen also gets type 5 and
        // totalAmount, which stays 0 until setTotalAmount is called.
        Observable.just(((PayActivity) getContext()).getOrderInfoList())//请求购物车列表
                .flatMap(new Function<List<OrderInfo>, ObservableSource<RequestShoppingCartItem>>() {
                    @Override
                    public ObservableSource<RequestShoppingCartItem> apply(@NonNull List<OrderInfo> list) throws Exception {
                        return Observable.just(new RequestShoppingCartItem(list));
                    }
                })
                .flatMap(new Function<RequestShoppingCartItem, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull RequestShoppingCartItem requestShoppingCartItem) throws Exception {
                        Gson gson = new Gson();
                        return Observable.just(gson.toJson(requestShoppingCartItem));
                    }
                })
                .compose(RxUtil.<String>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Logger.d(s);
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_type", 5);
                        bundle.putString("intent_key_string", s);
                        if (!ListUtils.isEmpty(useRedEnvelopeList))
                            bundle.putParcelableArrayList("intent_key_list", useRedEnvelopeList);
                        bundle.putDouble("intent_key_amount", totalAmount);
                        NavigationUtil.toUseRedEnvelope((Activity) getContext(), bundle);
                    }
                });
    }

    /**
     * The totalAmount parameter is the count or total view and hides the field of the same name.
     * Disabling hides that view, and both states reset the amount text to grey, which replaces any
     * amount shown by setCouponsOrEnvelopeUseAmount.
     */
    private void setCouponsOrRedEnvelopeEnable(AwesomeTextView totalAmount, TextImageView useAmount, boolean enable) {
        int visible = enable ? VISIBLE : GONE;
        totalAmount.setVisibility(visible);
        int txt = enable ? R.string.confirm_order_enable : R.string.confirm_order_disable;
        useAmount.setText(txt);
        int color = Util.resolveColor(R.color.font_color_999999_gray);
        useAmount.setTextColor(color);
    }

    /**
     * Shows or hides the whole layout and resets both rows together.
     */
    public void setEnable(boolean enable) {
        int visible = enable ? VISIBLE : GONE;
        setVisibility(visible);
        setCouponsEnable(enable);
        setRedEnvelopeEnable(enable);
    }

    private void setCouponsEnable(boolean enable) {
        setCouponsOrRedEnvelopeEnable(mCouponsCount, mCouponsAmount, enable);
    }

    private void setRedEnvelopeEnable(boolean enable) {
        setCouponsOrRedEnvelopeEnable(mRedEnvelopeTotalAmount, mEnveloperUseAmount, enable);
    }

    /**
     * A count of 0 or less hides the count view and shows the disable text.
     */
    public void setCouponsTotalCount(int totalCount) {
        mCouponsCount.setTxt(totalCount);
        setCouponsEnable(totalCount > 0);
    }

    /**
     * Same rule for envelopes: only a total above 0 keeps the row usable.
     */
    public void setRedEnvelopeTotalAmount(double totalAmount) {
        mRedEnvelopeTotalAmount.setTxt(totalAmount);
        setRedEnvelopeEnable(totalAmount > 0);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only once inflation finishes, so binding happens here and both
        // counters start at zero.
        ButterKnife.bind(this);
        mRedEnvelopeTotalAmount.setTxt(0.0);
        mCouponsCount.setTxt(0);
    }

    public double getUseRedEnvelopeAmount() {
        return useRedEnvelopeAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setRealUseCouponsAmount(double realUseCouponsAmount) {
        this.realUseCouponsAmount = realUseCouponsAmount;
    }

    public double getRealUseCouponsAmount() {
        return realUseCouponsAmount;
    }

    public void setRealUseRedEnvelopeAmount(double realUseRedEnvelopeAmount) {
        this.realUseRedEnvelopeAmount = realUseRedEnvelopeAmount;
    }

    public double getRealUseRedEnvelopeAmount() {
        return realUseRedEnvelopeAmount;
    }

    public double getCouponsAmount() {
        return useCouponsAmount;
    }

    public void setUseCouponsAmount(double useCouponsAmount) {
        this.useCouponsAmount = useCouponsAmount;
    }

    /**
     * Joins the chosen coupon ids with underscores, so ids 12 and 34 give "12_34"; no selection
     * gives null rather than an empty string.
     */
    public String getCouponIds() {
        if (ListUtils.isEmpty(useCouponsInfoList))
            return null;
        StringBuilder sp = new StringBuilder();
        int size = useCouponsInfoList.size();
        for (int i = 0; i < size; i++) {
            CouponsInfo li = useCouponsInfoList.get(i);
            sp.append(li.getCouponId());
            if (i < size - 1)
                sp.append("_");
        }
        return sp.toString();
    }

    /**
     * Same joining for envelope ids, with null when none are chosen.
     */
    public String getRedEnvelopeIds() {
        if (ListUtils.isEmpty(useRedEnvelopeList))
            return null;
        StringBuilder sp = new StringBuilder();
        int size = useRedEnvelopeList.size();
        for (int i = 0; i < size; i++) {
            RedEnvelopeInfo li = useRedEnvelopeList.get(i);
            sp.append(li.getId());
            if (i < size - 1)
                sp.append("_");
        }
        return sp.toString();
    }
}
