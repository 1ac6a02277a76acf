/*
 * Presenter for the shop home screen. It loads shop detail and unread-message status through
 * Retrofit and pushes the results into the contract view. It also handles navigation to the shop's
 * introduction, search and map pages. Phone numbers stored by setPhoneData are shown later by
 * toTell in a bottom dialog. showRightPopwindow builds a drop-down whose items open messages, the
 * main page or a share dialog. Each request is registered with addSubscribe from RxPresenter, and
 * the constructor hands the presenter to the view through setPresenter.
 */
package com.evmetro.znj.locallife.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.shop.map.ShopMapBean;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopHomePresenter extends RxPresenter implements ShopHomeContract.Presenter {

    private Activity mContext;
    private ShopHomeContract.View contractView;
    /**
     * Holds the most recently shown popup so that a tap on one of its items can dismiss it.
     */
    private CustomPopWindow popWindow = null;
    /**
     * Filled by setPhoneData and read by toTell. toTell shows nothing while this list is empty.
     */
    List<String> phoneList = new ArrayList<>();

    public ShopHomePresenter(Activity mContext, ShopHomeContract.View contractView) {
        this.mContext = mContext;
        this.contractView = contractView;
        this.contractView.setPresenter(this);
    }

    public void getShopDetail(final int shopId) {
        // Requests shop detail with the fixed strings gdmmShop and findById. The response is
        // mapped from JSON to ShopInfoBean and retried through a transformer that is given the
        // view. Each result is passed to showShopInfo.
        addSubscribe(
                RetrofitManager.getInstance()
                .getLocalLifeService()
                .getShopDetail("gdmmShop", "findById", shopId)
                .map(RxUtil.<ShopInfoBean>transformerJson())
                .compose(RxUtil.<ShopInfoBean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>(contractView) {
                    @Override
                    public void onNext(ShopInfoBean shopInfoBean) {
                        contractView.showShopInfo(shopInfoBean);
                    }
                })
        );
    }

    @Override
    public void getData() {
    }

    @Override
    public void jumpToShopIntroduce(ShopInfoBean bean) {
        Bundle bundle = new Bundle();
        // The whole bean travels as a Parcelable under intent_key_store_info.
        bundle.putParcelable("intent_key_store_info", bean);
        NavigationUtil.toShopIntroduce(mContext, bundle);
    }

    @Override
    public void jumpToShopSearch(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_store_id", shopId);
        NavigationUtil.toShopSearch(mContext, bundle);
    }

    @Override
    public void jumpToShopAddr(final ShopInfoBean shopInfoBean) {
        // Asks for phone-state and both location permissions together. If granted, the shop's
        // name, address, phone and coordinates are copied into a ShopMapBean and the map page is
        // opened. If denied, a toast says the permission is off and no navigation happens.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Bundle bundle = new Bundle();
                        ShopMapBean bean = new ShopMapBean();
                        bean.setShopName(shopInfoBean.getShopName());
                        bean.setShopAddr(shopInfoBean.getAddress());
                        bean.setShopTell(shopInfoBean.getTell());
                        bean.setLatitude(shopInfoBean.getLatitude());
                        bean.setLongitude(shopInfoBean.getLongitude());
                        bundle.putParcelable("intent_key_store_map", bean);
                        NavigationUtil.toShopMap(mContext, bundle);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showShortToast("您已关闭权限");
                    }
                });
    }

    /*拨号应按照页面顺序*/
    @Override
    public void setPhoneData(ShopInfoBean shopInfoBean) {
        // The tell string is split with Util.slipStringByDh. If the result is empty, the previous
        // numbers are kept. Otherwise they are replaced in the order returned, which is the order
        // the dialog lists them.
        List<String> strings = Util.slipStringByDh(shopInfoBean.getTell());
        if (!ListUtils.isEmpty(strings)) {
            phoneList.clear();
            phoneList.addAll(strings);
        }
    }

    @Override
    public void toTell(Context mContext, OnClickListener listener, OnItemClickListener itemClickListener) {
        if (ListUtils.isEmpty(phoneList)) {
            return;
        }
        // A bottom, cancelable dialog shows each number in item_tv of layout_tell_item, with the
        // dialog_shop_tell footer and a half-transparent overlay. Footer and item clicks go to the
        // caller's listeners, which can map an item position back to phoneList order.
        DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setAdapter(
                        new ArrayAdapter<>(mContext, R.layout.layout_tell_item, R.id.item_tv,
                                phoneList))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .setOnItemClickListener(itemClickListener)
                .create();
        dialog.show();
    }

    @Override
    public void showRightPopwindow(final Context mContext, View view, int xoff,
                                   int yoff) {
        // Labels and icons come from two parallel resource arrays, so index i of one matches index
        // i of the other. If the icon array is null, the method returns before anything is
        // inflated.
        List<String> strings = Arrays.asList(StringUtils.getStringArray(mContext, R.array.auction_pop_array));
        TypedArray imgs = mContext.getResources().obtainTypedArray(R.array.auction_pop_drawableIds);
        if (imgs == null) {
            return;
        }
        View contentView;
        // 获取自定义布局的视图
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_right_pop, null);
        RightPopLayout layout = (RightPopLayout) contentView.findViewById(R.id.rigth_pop_layout);
        // Each item's tag is read back as an Integer index. Index 0 opens messages behind a login
        // check, 1 opens the main page and 2 asks the view for the share dialog. Any other index
        // only dismisses the popup.
        layout.showContent(strings, imgs,xoff,yoff, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popWindow is assigned below, after this listener is created. It is already set
                // by the time a user can tap an item.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch ((Integer) view.getTag()) {
                    case 0:
                        // Casts the supplied context to Activity, so this popup must be shown with
                        // an Activity context.
                        NavigationUtil.toMessageMainWithLogin((Activity) mContext);
                        break;
                    case 1:
                        NavigationUtil.toMain(mContext);
                        break;
                    case 2:
                        contractView.showShareDialog();
                        break;
                }
            }
        });
        // The popup is focusable and closes on outside touch. It is anchored below the given view,
        // and the returned window is kept for later dismissal.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView)
                .setFocusable(true).setOutsideTouchable(true).create()
                .showAsDropDownByShop(view);
    }

    @Override
    public void getHasMessage() {
        // Checks for unread pushed messages with gdmmMsgPushLog and hasNotRead. The flag and the
        // unread count are passed to isShowMessagePoint. Unlike the shop-detail request, no view
        // is given to the retry transformer or the observer.
        addSubscribe(RetrofitManager.getInstance()
                .getLocalLifeService()
                .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean> transformerJson())
                .compose(RxUtil.<HasMessageBean> transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean mHasMessageBean) {
                        super.onNext(mHasMessageBean);
                        int reBack = mHasMessageBean.getHasNotRead();
                        contractView.isShowMessagePoint(reBack,
                                mHasMessageBean.getNotReadNum());
                    }
                }));
    }
}
