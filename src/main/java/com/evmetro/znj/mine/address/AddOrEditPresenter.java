/*
 * Backs the add-or-edit address screen: it fills the view from an existing address, builds request
 * parameters from what the view returns, and posts them to the user service as an add or an update
 * depending on the mode. setAddressType and setAddressItem must be called before getData, which
 * reads both. Region choice starts in getAddressRegionInfo, which stores the downloaded region
 * list and then asks the view to open the picker; showSelectAddressDialog shows an AddressSelector
 * in a bottom dialog, and this presenter, as its listener, turns the chosen levels into display
 * text and the regionId later sent with the save. isAllEdit and buttonChange gate the save button
 * on the TextViews given to setViewList.
 */
package com.evmetro.znj.mine.address;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.mine.address.widget.AddressSelector;
import com.evmetro.znj.mine.address.widget.OnAddressSelectedListener;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddOrEditPresenter extends RxPresenter implements AddOrEditContract.Presenter
        , OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {
    /**
     * Kept so that onAddressSelected and dialogclose can dismiss the dialog opened by
     * showSelectAddressDialog; null until the first opening.
     */
    DialogPlus dialogPlus;
    List<AdressBean> list = new ArrayList<>();
    //当前选中的id
    private String regionId;
    //1新增 2修改
    private int type;
    /**
     * Address being edited, or null when adding; its user address id becomes the id parameter in
     * edit mode.
     */
    private AddressItemBean itemBean;
    Activity mContext;
    AddOrEditContract.View contractView;
    /**
     * Fields checked by isAllEdit; each TextView's tag must be an Integer, where 1 marks the phone
     * field and 3 the region field.
     */
    private List<TextView> viewList;
    public static String provinceId;//省一级id
    public static String cityId;//市一级id
    public static String areaId;//区县级id

    public AddOrEditPresenter(Activity context, AddOrEditContract.View contractView) {
        this.mContext = context;
        this.contractView = contractView;
        this.contractView.setPresenter(this);
    }

    public void initData() {

    }

    @Override
    public void getData() {
        contractView.showTitle(getTileResId());
        // Copying the stored region id means an edit saved without picking a new region still
        // sends the old one.
        if (itemBean != null) {
            regionId = itemBean.getRegionId();
            contractView.showAddressInfo(itemBean);
        }
    }

    /**
     * Type 1 gives the add title; any other value, including 0 when setAddressType was never
     * called, gives the edit title.
     */
    public int getTileResId() {
        return type == 1 ? R.string.address_add_str : R.string.address_edit_str;
    }

    @Override
    public void setAddressItem(AddressItemBean bean) {
        this.itemBean = bean;

    }

    @Override
    public void setAddressType(int type) {
        this.type = type;
    }

    public void setViewList(List<TextView> viewList) {
        this.viewList = viewList;
    }

    public void saveAddress() {
        if (type == 1) {
            addNewAddress();
        } else {
            updateNewAddress();
        }
    }

    /**
     * Returns null when the view has no address info, and addNewAddress then sends nothing. Only
     * edit mode with a stored item adds the id key; bestTime is left out when empty, and isDefault
     * is sent as text, so 1 becomes "1".
     */
    public Map<String, String> getAddressParams() {
        Map<String, String> params = new HashMap<>();
        AddressItemBean addressInfo = contractView.getAddressInfo();
        if (addressInfo == null) {
            return null;
        }
        if (type == 2 && itemBean != null) {
            params.put("id", itemBean.getUserAddressId());
        }
        params.put("consignee", addressInfo.getConsignee());
        params.put("phone", addressInfo.getPhone());
        params.put("regionName", addressInfo.getRegionName()); //详细地址名称(拼接)
        params.put("regionId", regionId); // 地址id(最后面的节点)
        params.put("addressName", addressInfo.getAddressName());
        if (!TextUtils.isEmpty(addressInfo.getBestTime())) {
            params.put("bestTime", addressInfo.getBestTime());
        }
        params.put("isDefault", addressInfo.getIsDefault() + "");
        return params;
    }

    public void addNewAddress() {
        Map<String, String> addressParams = getAddressParams();
        if (addressParams == null) {
            return;
        }
        // The reply is unwrapped to a string, retried through the retry transformer and shown with
        // the view's loading indicator.
        SimpleDisposableObserver<String> observer = RetrofitManager.getInstance().getUserService()
                .addAddress("gdmmUserAddress", addressParams)
                .map(RxUtil.transformerJson())//真正的数据
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ToastUtil.showShortToast(R.string.toast_add_address_success);
                        // The form is read again from the view and given the id the server
                        // returned, so the address passed to saveOrUseAddress carries that id.
                        AddressItemBean addressInfo = contractView.getAddressInfo();
                        addressInfo.setUserAddressId(s);
                        contractView.saveOrUseAddress(addressInfo);


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

        addSubscribe(observer);

    }

    public void updateNewAddress() {
        Map<String, String> addressParams = getAddressParams();
        // Same chain as addNewAddress, but the body is unwrapped as a Boolean and the id parameter
        // identifies the record to change.
        SimpleDisposableObserver<Boolean> observer = RetrofitManager.getInstance().getUserService()
                .updateAddress("gdmmUserAddress", addressParams)
                .map(RxUtil.transformerBaseJson())//真正的数据
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        super.onNext(isSuccess);
                        ToastUtil.showShortToast(R.string.toast_edit_address_success);
                        AddressItemBean addressInfo = contractView.getAddressInfo();
                        contractView.saveOrUseAddress(addressInfo);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * A null or empty list gives false. Tag 1 needs exactly 11 digits after trimming, so
     * "13800001111" passes and a 10-digit number fails; tag 3 fails while the text still contains
     * the 请选择 prompt; then any empty field fails. True only when every field passes.
     */
    @Override
    public boolean isAllEdit() {
        if (!ListUtils.isEmpty(viewList)) {
            for (int i = 0; i < viewList.size(); i++) {
                int tag = ((Integer) viewList.get(i).getTag());
                if (tag == 1) {
                    //手机号也要输入正确
                    if (!viewList.get(i).getText().toString().trim().matches("[0-9]{11}$")) {
                        return false;
                    }
                } else if (tag == 3) {
                    if (viewList.get(i).getText().toString().trim().contains("请选择")) {
                        return false;
                    }

                }
                if (TextUtils.isEmpty(viewList.get(i).getText().toString().trim())) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Reruns the whole form check on each call: clickable with the red background when it passes,
     * unclickable with the grey one otherwise.
     */
    @Override
    public void buttonChange(TextView txt) {
        if (isAllEdit()) {
            txt.setClickable(true);
            txt.setBackgroundColor(Util.resolveColor(R.color.bg_color_e52f17_red));

        } else {
            txt.setClickable(false);
            txt.setBackgroundColor(Util.resolveColor(R.color.color_cccccc_white));
        }
    }

    @Override
    public void showSelectAddressDialog(String url) {
        AddressSelector addressSelector = new AddressSelector(mContext, url);
        View view = addressSelector.getView();
        addressSelector.setOnAddressSelectedListener(this);
        addressSelector.setOnDialogCloseListener(this);
        addressSelector.setTextSize(14);
        addressSelector.setIndicatorBackgroundColor(R.color.bg_color_e52f17_red);
        addressSelector.setTextSelectedColor(R.color.color_333333_gray);
        addressSelector.setTextUnSelectedColor(R.color.bg_color_e52f17_red);

        // Bottom sheet 350 dp tall, converted to pixels for the screen density, cancelable, over a
        // half-transparent overlay.
        dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setContentHeight(DensityUtils.dpToPixel(mContext, 350))
                .setContentBackgroundResource(R.color.white)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setBind(false)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();
        dialogPlus.show();
    }

    @Override
    public void getAddressRegionInfo() {
        // doOnNext writes the list into the local address dictionary before the subscriber runs,
        // so the insert is called before showAddressDialog.
        SimpleDisposableObserver<List<AdressBean>> observer = RetrofitManager.getInstance().getApiService()
                .getRegionList("gdmmRegion")
                .map(RxUtil.transformerJson())//真正的数据
                .doOnNext(new Consumer<List<AdressBean>>() {
                    @Override
                    public void accept(@NonNull List<AdressBean> beanList) throws Exception {
                        new AddressDictManager().insertAddress(beanList);
                    }
                })
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<AdressBean>>() {
                    @Override
                    public void onNext(List<AdressBean> adressBeen) {
                        super.onNext(adressBeen);
                        contractView.showAddressDialog();
                    }

                });

        addSubscribe(observer);
    }

    /**
     * Appends a space after each non-null province, city and county name, so province A and city B
     * with no county or street give "A B ". The deepest non-null of county, city and province
     * becomes regionId; a street never does, and if all three are null the previous regionId is
     * kept. The text and id go to the view before the dialog is dismissed.
     */
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(province == null ? "" : province.name)
                .append(province == null ? "" : " ")
                .append(city == null ? "" : city.name)
                .append(city == null ? "" : " ")
                .append(county == null ? "" : county.name)
                .append(county == null ? "" : " ")
                .append(street == null ? "" : street.name);
        if (county != null) {
            regionId = county.id + "";
        } else if (city != null) {
            regionId = city.id + "";
        } else if (province != null) {
            regionId = province.id + "";
        }
        contractView.showSelectAddress(buffer.toString(), regionId);
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    /**
     * Called by the selector when it asks to close; dismisses the dialog only if one was opened.
     */
    @Override
    public void dialogclose() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }
}
