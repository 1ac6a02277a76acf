/*
 * Drives the order detail screen for one fixed order id. getData loads the detail and hands it to
 * the view, deleteOrder removes an order and reports success, and toTell opens a bottom dialog of
 * phone numbers. Network calls go through RxUtil transformers for JSON unwrapping and retry, and
 * each observer is registered with addSubscribe. Picking a number asks for CALL_PHONE and, if
 * granted, starts a call from the constructor's Activity. The two dialog listeners are fields
 * shared by every dialog this presenter opens.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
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
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class OrderDetailPresenter extends RxPresenter implements OrderDetailContract.Presenter {
    private UserService mUserService;
    private OrderDetailContract.View mView;
    private Activity mContext;
    /**
     * Fixed at construction; queryOrderDetail always loads this id, while deleteOrder takes its
     * own id argument.
     */
    private int orderId;

    public OrderDetailPresenter(Activity context, int orderId, OrderDetailContract.View view) {
        this.mContext = context;
        this.orderId = orderId;
        this.mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        queryOrderDetail();
    }

    @Override
    public void queryOrderDetail() {
        // The id is sent as a string, so 42 becomes "42"; transformerJson unwraps the response
        // into OrderDetailInfo before retry and the loading indicator are applied.
        SimpleDisposableObserver<OrderDetailInfo> disposableObserver = mUserService.queryOrderDetail("gdmmOrder",
                "" + orderId)
                .map(RxUtil.<OrderDetailInfo>transformerJson())
                .compose(RxUtil.<OrderDetailInfo>transformerRetryWhen())
                .compose(RxUtil.<OrderDetailInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo orderDetailInfo) {
                        super.onNext(orderDetailInfo);
                        mView.showContent(orderDetailInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
        addSubscribe(disposableObserver);
    }

    @Override
    public void deleteOrder(int id) {
        SimpleDisposableObserver<Boolean> observer = mUserService.deleteOrder("gdmmOrder", id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView)).
                subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only onNext is overridden, so errors fall to SimpleDisposableObserver's
                        // own handling.
                        mView.showDeleteOrderSuccess();
                    }
                });
        addSubscribe(observer);
    }

    @Override
    public void toTell(final Context context, final List<String> list) {
        // A list that ListUtils reports as empty opens no dialog at all.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // Each phone string fills the item_tv view of layout_tell_item; the footer layout holds
        // the cancel control handled by tellDialogListener.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.layout_tell_item, R.id.item_tv, list);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setAdapter(adapter)
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(tellDialogListener)
                .setOnItemClickListener(tellItemListener)
                .create();
        dialog.show();
    }

    /**
     * Only the footer's cancel view reacts; clicks on any other view in the dialog do nothing.
     */
    OnClickListener tellDialogListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.shop_tell_cancel_tv:
                    dialog.dismiss();
                    break;
            }
        }
    };

    OnItemClickListener tellItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(DialogPlus dialog, final Object item, View view, int position) {
            // Both the permission request and the call use mContext, the constructor's Activity,
            // not the context that was passed to toTell.
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            // The clicked item is dialled as shown; for example, "4001234567"
                            // becomes the URI tel:4001234567.
                            intent.setData(Uri.parse("tel:" + item.toString()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // The toast shows the denied permission names followed by the denial
                            // text.
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
            // Runs right after the request is issued and does not wait for the permission result,
            // so the dialog closes whether or not access is granted.
            dialog.dismiss();
        }
    };
}
