/*
 * Groups the view and presenter interfaces of the coupon screens, where one Presenter type serves
 * three view roles: a coupon list with obtain callbacks, a count summary, and an order-time split
 * into usable and unusable coupons. Screens call the Presenter and get results back through their
 * own view methods.
 */
package com.evmetro.znj.mine.coupons;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public interface CouponsContract {

    /**
     * 优惠券列表
     */
    interface View extends BaseView<Presenter> {

        void showContent(List<CouponsInfo> couponsInfoList);

        void obtainCallback(boolean success, int position);

        void obtainAllCouponsCallback();
    }

    /**
     * 优惠券数量
     */
    interface MainView extends BaseView<Presenter> {

        void showCouponsCount(ResponseCouponsCountItem couponsCountItem);
    }

    /**
     * 下单时选择优惠券：可用与不可用的优惠券
     */
    interface UseView extends BaseView<Presenter> {

        void showContent(ResponseCouponsInfoItem couponsInfoItem);
    }

    interface Presenter extends BasePresenter {

        void getCouponsList(int type, int currentPage, int pageSize);

        void getCanUseAndDisableCouponsList(String json, int type, int type2);

        void obtainCoupons(int position, int couponsId);

        void obtainAllCoupons();

        void getCouponsCount();
    }
}
