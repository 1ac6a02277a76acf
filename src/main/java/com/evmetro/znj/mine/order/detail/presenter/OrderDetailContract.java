/*
 * Declares the order detail contract. The presenter loads the detail, deletes an order by id and
 * offers a list of phone numbers to call. The view receives the loaded OrderDetailInfo and a
 * notice once deletion succeeds.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.order.OrderDetailInfo;

import java.util.List;

public class OrderDetailContract {

    public interface Presenter extends BasePresenter {

        void queryOrderDetail();

        void deleteOrder(int id);

        void toTell(final Context context, final List<String> list);
    }

    public interface View extends BaseView<Presenter> {
        void showContent(OrderDetailInfo data);
        void showDeleteOrderSuccess();
    }
}
