/*
 * Defines the contract between the goods detail screen and its presenter. Two views share one
 * Presenter type through BaseView: one shows and claims coupons, the other picks a product by
 * specification. The presenter loads and claims coupons and looks up the product that matches the
 * checked specifications, then calls back into the matching view.
 */
package com.evmetro.znj.locallife.productdetail;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;

import java.util.List;
import java.util.Map;

public interface GoodsDetailContract {

    /**
     * 领取优惠券的列表
     */
    interface CouponsView extends BaseView<Presenter> {

        void showCouponsList(List<CouponsInfo> couponList);

        /**
         * The position passed to obtainCoupons is handed back unchanged, so the view can update
         * that row.
         */
        void obtainCouponsSuccessCallback(int couponPosition);

        void obtainCouponsErrorCallback();
    }

    /**
     * 选择商品规格
     */
    interface StandardView extends BaseView<Presenter> {

        /**
         * 根据选中的规格查到的货品
         */
        void showCheckedProduct(ProductInfo productInfo);
    }

    interface Presenter extends BasePresenter {

        /**
         * 查询商品可领取的优惠券
         */
        void getCouponsList(int goodsId, int productId);

        /**
         * 领取一张优惠券
         */
        void obtainCoupons(int couponPosition, int couponId);

        /**
         * 根据选中的规格查询货品
         */
        void queryProductByStandardId(int goodsId, Map<String, Label> checkedMap);
    }
}
