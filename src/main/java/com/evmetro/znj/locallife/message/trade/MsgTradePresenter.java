/*
 * Presenter for the trade-message screen. It pages through messages of type "6" using a cursor
 * kept in lastId, deletes single messages, and looks up an order so it can open its comment
 * screens. The constructor registers itself with the view and takes both services from
 * RetrofitManager. getData continues from the current cursor, while refreshData clears it first.
 * Every subscription goes through addSubscribe on the base presenter, and results are pushed back
 * through contractView.
 */
package com.evmetro.znj.locallife.message.trade;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.BaseMessagePresenter;
import com.evmetro.znj.locallife.message.MessageBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class MsgTradePresenter extends BaseMessagePresenter implements MsgTradeContract.Presenter {

    MsgTradeContract.View contractView;
    LocalLifeService localLifeService;
    UserService userService;
    Activity mContext;
    /**
     * Paging cursor taken from the last loaded page; null asks the server for the first page.
     */
    private String lastId;

    public MsgTradePresenter(Activity context, MsgTradeContract.View contractView) {
        mContext = context;
        this.contractView = contractView;
        contractView.setPresenter(this);
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
        userService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        getTradeList();
    }

    @Override
    public void refreshData() {
        // Clearing the cursor before fetching makes the request start again from the first page
        // instead of appending after the last loaded item.
        lastId = null;
        getTradeList();
    }

    @Override
    public void getTradeList() {
        // lastId is sent as the cursor, so repeated getData calls walk forward page by page; the
        // request is retried and shows the view's loading indicator.
        Observable<JsonCallback<List<MessageBean>>> Observable = localLifeService.getMsgListByType("6", lastId)
                .compose(RxUtil.transformerRetryWhen()).compose(RxUtil.applyLoadingIndicator(contractView));

        addSubscribe(Observable.subscribeWith(new SimpleDisposableObserver<JsonCallback<List<MessageBean>>>(contractView) {

            @Override
            public void onNext(JsonCallback<List<MessageBean>> callback) {
                super.onNext(callback);
                long serverTime = callback.getServerTime();
                List<MessageBean> data = callback.getData();
                // Each message's time is set from the server time in this response, so displayed
                // times follow the server clock rather than the device clock.
                for (MessageBean bean : data) {
                    bean.setRealTime(String.valueOf(serverTime), 1);
                }
                // The cursor only advances on a non-empty page, so an empty result keeps the
                // previous cursor and a later call asks for the same position again.
                if (!ListUtils.isEmpty(data)) {
                    lastId = getLastId(data);
                }
                contractView.showContent(data);
            }
        }));
    }

    /**
     * Deletes on the server and, only after success, tells the view to remove the row at position;
     * the position is the one captured when the call was made.
     */
    public void deleteTradeMessage(String messageId, final int position) {
        Observable<Boolean> observable = localLifeService.deleteMessage(messageId)
                .map(RxUtil.<Boolean>transformerBaseJson()).compose(RxUtil.<Boolean>transformerRetryWhen(contractView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                contractView.deleteItemMessage(position);
            }
        }));
    }

    /**
     * Fetches the order detail, then chooses a screen from the status string passed in. Status 30
     * opens the post-comment screen and 31 opens the comment detail; any other status does
     * nothing. A non-numeric status or order id makes parseInt throw inside onNext.
     */
    public void queryOrderDetail(final String orderId, final String _orderStatus) {
        Observable<OrderDetailInfo> observable = userService.queryOrderDetail("gdmmOrder", orderId).map(RxUtil.<OrderDetailInfo>transformerJson())
                .compose(RxUtil.<OrderDetailInfo>transformerRetryWhen()).compose(RxUtil.<OrderDetailInfo>applyLoadingIndicator(contractView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<OrderDetailInfo>() {
            @Override
            public void onNext(OrderDetailInfo info) {
                super.onNext(info);
                Bundle bundle = new Bundle();
                switch (Integer.parseInt(_orderStatus)) {
                    case 30://待评价
                        bundle.putInt("intent_key_order_id", Integer.parseInt(orderId));
                        // The cast needs the order item list to be an ArrayList of Parcelable
                        // items.
                        bundle.putParcelableArrayList("intent_key_order_list", (ArrayList<? extends Parcelable>) info.getOrderItemList());
                        bundle.putBoolean("intent_key_additional_evaluation", false);
                        NavigationUtil.toPostCommentActivity(mContext, bundle);
                        break;
                    case 31://查看评价
                        List<OrderItem> orderItemList = info.getOrderItemList();
                        bundle.putInt("intent_key_order_id", Integer.parseInt(orderId));
                        // Only the first order item is passed as the product; with an empty list
                        // the detail screen still opens, just without that extra.
                        if (!ListUtils.isEmpty(orderItemList) && orderItemList.get(0) != null) {
                            bundle.putParcelable("intent_key_key_product_id", orderItemList.get(0));
                        }
                        NavigationUtil.toCommentDetail(mContext, bundle);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * Runs the base clear handling first, then empties the view's message list.
     */
    @Override
    public void clearSuccess() {
        super.clearSuccess();
        contractView.clearMessage();
    }
}
