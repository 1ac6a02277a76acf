/*
 * Loads one return request's progress, drives the detail screen from its status, and submits the
 * return shipping details. getData fetches the progress bean for reGoodsId. showProgress then
 * fills the view, updates the optional step view, and picks a state: checking, returning (with an
 * express-company or logistics query), or finished. confirmRegoods validates the view's inputs and
 * posts them; on success it calls getData again so the screen moves to the next state. Call
 * setReGoodsId, and setStepView if a step view is used, before getData.
 */
package com.evmetro.znj.mine.returngoods;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.logistics.LogisticsInfo;
import com.evmetro.znj.mine.returngoods.bean.ExpressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressBean;
import com.evmetro.znj.mine.returngoods.widget.ItemClickCallBack;
import com.evmetro.znj.mine.returngoods.widget.RegoodsStepView;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退货详情：退货进度、物流信息、填写退货物流
 */
public class ReGoodsDetailPresenter extends RxPresenter implements ReGoodsDetailContract.Presenter {

    private final Context mContext;
    private final ReGoodsDetailContract.View mView;
    private final UserService mUserService;
    private RegoodsStepView mStepView;
    /**
     * Defaults to 0 until setReGoodsId is called. getData, queryLogistics and confirmRegoods all
     * send it.
     */
    private int reGoodsId;

    public ReGoodsDetailPresenter(Context context, ReGoodsDetailContract.View view) {
        mContext = context;
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    public void setStepView(RegoodsStepView stepView) {
        mStepView = stepView;
    }

    public void setReGoodsId(int reGoodsId) {
        this.reGoodsId = reGoodsId;
    }

    @Override
    public void getData() {
        // The service name is sent along with the id. Unlike the two follow-up queries, this
        // request uses the loading indicator and gives the view to the retry transformer and the
        // observer.
        addSubscribe(mUserService.getRegoodsProgressInfo("gdmmOrderRefund", String.valueOf(reGoodsId))
                .map(RxUtil.<RegoodsProgressBean>transformerJson())
                .compose(RxUtil.<RegoodsProgressBean>transformerRetryWhen(mView))
                .compose(RxUtil.<RegoodsProgressBean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<RegoodsProgressBean>(mView) {
                    @Override
                    public void onNext(RegoodsProgressBean bean) {
                        showProgress(bean);
                    }
                }));
    }

    private void showProgress(RegoodsProgressBean bean) {
        mView.showOrderInfo(bean);
        mView.showReturnGoodsInfo(bean);
        mView.showProgressDetail(bean.getProgressList());
        mView.showImgs(bean.getImgList());
        int status = bean.getStatus();
        if (mStepView != null) {
            // An empty check time leaves the step view's previous time in place.
            if (!TextUtils.isEmpty(bean.getCheckTime())) {
                mStepView.setCheckTime(bean.getCheckTime());
            }
            // The raw status code is used as the step position, so status codes and step order
            // must line up.
            mStepView.setCheckedPosition(status);
        }
        // Example: status 1 shows the returning state and loads express companies for the form.
        // Status 3 or 4 shows the same state and loads the shipment's logistics. Status 0 shows
        // checking, and any other value, 2 included, is treated as finished.
        switch (status) {
            case 0:
                mView.showChecking();
                break;
            case 1:
                mView.showReturning(status);
                queryExpressCompany();
                break;
            case 3:
            case 4:
                mView.showReturning(status);
                queryLogistics();
                break;
            default:
                mView.showReturned(bean);
                break;
        }
    }

    private void queryExpressCompany() {
        // No view is passed, so no loading indicator is shown for this query.
        addSubscribe(mUserService.getExpressInfo("gdmmOrderRefund", "getExpressList")
                .map(RxUtil.<List<ExpressBean>>transformerJson())
                .compose(RxUtil.<List<ExpressBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<ExpressBean>>() {
                    @Override
                    public void onNext(List<ExpressBean> expressBeans) {
                        mView.setExpressCompany(expressBeans);
                    }
                }));
    }

    private void queryLogistics() {
        // Looks up logistics by the return id, not by a tracking number from the view.
        addSubscribe(mUserService.queryRegoodsLogisticsDetail("gdmmOrderRefund", "getLogistics", reGoodsId)
                .map(RxUtil.<LogisticsInfo>transformerJson())
                .compose(RxUtil.<LogisticsInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<LogisticsInfo>() {
                    @Override
                    public void onNext(LogisticsInfo logisticsInfo) {
                        mView.showLogisticsInfo(logisticsInfo);
                    }
                }));
    }

    @Override
    public void confirmRegoods() {
        String expressName = mView.getExpressName();
        String expressCode = mView.getExpressCode();
        // A name equal to the regoods_select_express prompt string counts as no choice, the same
        // as an empty name.
        if (TextUtils.isEmpty(expressName) || expressName.equals(mContext.getString(R.string.regoods_select_express))) {
            ToastUtil.showShortToast(R.string.regoods_select_express);
            return;
        }
        // The tracking code only needs to be non-empty. The remark is sent as given, even if it is
        // empty or null.
        if (TextUtils.isEmpty(expressCode)) {
            ToastUtil.showShortToast(R.string.regoods_input_express_code);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmOrderRefund");
        params.put("method_name", "sendGoods");
        params.put("id", String.valueOf(reGoodsId));
        params.put("company", expressName);
        params.put("shippingNo", expressCode);
        params.put("remark", mView.getRemark());
        addSubscribe(mUserService.confirmRegoods(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        // Any emitted value, true or false, triggers a reload; the value itself is
                        // not checked.
                        getData();
                    }
                }));
    }

    @Override
    public void showExpressDialog(List<ExpressBean> expressList, OnClickListener clickListener, final ItemClickCallBack callBack) {
        // Names keep the list's order, so the dialog's row positions match the positions in
        // expressList.
        List<String> names = new ArrayList<>();
        for (ExpressBean expressBean : expressList) {
            names.add(expressBean.getName());
        }
        // Each row uses layout_tell_item and writes the name into its item_tv text view.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.layout_tell_item, R.id.item_tv, names);
        DialogPlus.newDialog(mContext)
                .setAdapter(adapter)
                .setHeader(R.layout.dialog_express_header)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(clickListener)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The adapter's items are the name strings, so toString passes the chosen
                        // company's name to the callback.
                        callBack.itemClickCall(item.toString());
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
}
