/*
 * Defines how the return-goods detail screen and its presenter talk. The presenter pushes order,
 * progress, image and logistics data, plus a state switch, to the view. When confirming, it pulls
 * the entered express name, tracking code and remark from the view.
 */
package com.evmetro.znj.mine.returngoods;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.mine.order.logistics.LogisticsInfo;
import com.evmetro.znj.mine.returngoods.bean.ExpressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressItem;
import com.evmetro.znj.mine.returngoods.widget.ItemClickCallBack;

import java.util.List;

public interface ReGoodsDetailContract {

    interface View extends BaseView<Presenter> {

        void showOrderInfo(RegoodsProgressBean orderInfo);

        /**
         * 审核中
         */
        void showChecking();

        /**
         * 退货中：1 待填写物流，3、4 已寄出
         */
        void showReturning(int refoundStatus);

        /**
         * 退货结束
         */
        void showReturned(RegoodsProgressBean refundDetail);

        /**
         * Read by confirmRegoods. An empty value, or one equal to the select-express prompt text,
         * counts as not chosen.
         */
        String getExpressName();

        String getExpressCode();

        String getRemark();

        void showLogisticsInfo(LogisticsInfo orderLogisticsInfo);

        void showReturnGoodsInfo(RegoodsProgressBean refundDetail);

        void showProgressDetail(List<RegoodsProgressItem> list);

        void showImgs(List<String> imgList);

        /**
         * Receives the list fetched when the status is 1.
         */
        void setExpressCompany(List<ExpressBean> company);
    }

    interface Presenter extends BasePresenter {

        /**
         * 提交退货物流信息
         */
        void confirmRegoods();

        /**
         * The callback receives the chosen company's name string.
         */
        void showExpressDialog(List<ExpressBean> expressList, OnClickListener clickListener, ItemClickCallBack callBack);
    }
}
