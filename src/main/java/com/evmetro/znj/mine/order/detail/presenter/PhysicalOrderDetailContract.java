/*
 * Declares the physical order detail contract. The presenter queries an order by id, confirms
 * receipt of its goods and deletes it. The view receives the detail, the product list returned
 * once receipt is confirmed, and a deletion notice.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;

import java.util.List;

public class PhysicalOrderDetailContract {

    public interface Presenter extends BasePresenter {

        void queryOrderDetail(int orderId);

        void invokeGoods(int orderId);

        void deleteOrder(int id);
    }

    public interface View extends BaseView<Presenter> {
        void showContent(OrderDetailInfo data);

        void showConfirmReceiptGoodsSuccess(List<ProductInfo> productInfoList);

        void showDeleteSuccess();
    }
}
