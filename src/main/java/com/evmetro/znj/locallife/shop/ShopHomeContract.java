/*
 * Declares the shop home screen's view, which shows shop details, a share dialog and an
 * unread-message marker. Its presenter declares shop detail loading by id, unread-message checks,
 * screen jumps that take shop data or a shop id, and the phone-dialog and popup-window hooks.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;

public interface ShopHomeContract {

    interface View extends BaseView<Presenter> {

        void showShopInfo(ShopInfoBean shopInfoBean);

        void showShareDialog();

        void isShowMessagePoint(int hasNotRead, int notReadNum);
    }

    interface Presenter extends BasePresenter {

        void getShopDetail(int shopId);

        void jumpToShopIntroduce(ShopInfoBean bean);

        void jumpToShopSearch(String shopId);

        void jumpToShopAddr(ShopInfoBean shopInfoBean);

        void setPhoneData(ShopInfoBean shopInfoBean);

        void toTell(Context mContext, OnClickListener listener, OnItemClickListener itemClickListener);

        void showRightPopwindow(Context mContext, android.view.View view, int xoff, int yoff);

        void getHasMessage();
    }
}
