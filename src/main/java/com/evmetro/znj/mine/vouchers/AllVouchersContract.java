/*
 * Pairs the voucher list screen with its presenter. The presenter loads one page of vouchers for a
 * status, and the view receives the resulting list through showContent.
 */
package com.evmetro.znj.mine.vouchers;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public interface AllVouchersContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<VouchersItem> vouchersItems);
    }

    interface Presenter extends BasePresenter {

        /**
         * 消费券列表
         *
         * @param status 消费券状态
         */
        void getVouchersList(int status, int currentPage, int pageSize);
    }
}
