/*
 * Defines the view and presenter pair for the add or edit delivery address form. The view shows
 * and collects the form fields, and the presenter decides whether the save button is enabled and
 * opens the region picker.
 */
package com.evmetro.znj.mine.address;

import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

/**
 * 新增、编辑收货地址
 */
public interface AddOrEditContract {

    interface View extends BaseView<Presenter> {

        /**
         * AddressAddOrEditActivity passes this string resource id straight to its toolbar title.
         */
        void showTitle(int titleResId);

        void showAddressInfo(AddressItemBean bean);

        /**
         * 页面上填写的地址
         */
        AddressItemBean getAddressInfo();

        /**
         * AddressAddOrEditActivity finishes with RESULT_OK here, and it attaches the bean only in
         * use-for-order mode.
         */
        void saveOrUseAddress(AddressItemBean bean);

        void showAddressDialog();

        void showSelectAddress(String address, String regionId);
    }

    interface Presenter extends BasePresenter {

        void setAddressItem(AddressItemBean bean);

        void setAddressType(int type);

        boolean isAllEdit();

        void buttonChange(TextView txt);

        void showSelectAddressDialog(String url);

        void getAddressRegionInfo();
    }
}
