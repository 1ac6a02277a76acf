package com.evmetro.znj.mine.order.list;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderInfo;

import java.util.List;

/**
 * Contract between the order list screen and its presenter. Positions passed in by the view are
 * never sent to the server; they are echoed back unchanged in the success callbacks.
 */
public interface OrderListContract {

    interface View extends BaseView<Presenter> {

        /**
         * show content list
         *
         * @param orderList order list
         */
        void showContent(List<OrderInfo> orderList);

        /**
         * 显示 确认收货结果
         *
         * @param position 位置
         */
        void showConfirmReceiptGoodsSuccess(int position,List<ProductInfo> productInfos);

        /**
         * 显示删除成功
         *
         * @param position 位置
         */
        void showDeleteOrderSuccess(int position);
    }

    /**
     * 搜索
     */
    interface SearchView extends BaseView<OrderListContract.Presenter> {

        void showContent(List<OrderInfo> orderList);
    }

    /**
     * The same presenter type serves both View and SearchView. A keyword passed to queryOrderList
     * filters the list for the search screen.
     */
    interface Presenter extends BasePresenter {

        /**
         * Gets order list.
         *
         * @param orderType 订单类型
         * @param keyword   搜索关键字
         * @param pageNo    分页标识
         * @param pageSize  每页条数
         */
        void queryOrderList(int orderType, String keyword, int pageNo, int pageSize);

        /**
         * 确认收货
         * @param position 位置
         * @param orderId 订单编号
         */
        void confirmReceiptGoods(int position, int orderId);

        /**
         * 删除订单
         * @param position 位置
         * @param orderId 订单编号
         */
        void deleteOrder(int position, int orderId);
    }
}
