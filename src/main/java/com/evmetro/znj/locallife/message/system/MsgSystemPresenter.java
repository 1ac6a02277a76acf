/*
 * Loads the first page of system messages and hands it to the view. The constructor registers
 * itself as the view's presenter and takes the service from the shared Retrofit manager. getData
 * chains a retry transformer and a loading indicator onto the request, stamps each message with
 * the server time and passes the list to showContent.
 */
package com.evmetro.znj.locallife.message.system;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 系统消息列表：gdmmMsgPushLog 的第一页
 */
public class MsgSystemPresenter extends RxPresenter implements MsgSystemContract.Presenter {

    /**
     * Sent as the page size; page 1 is the only page ever requested.
     */
    private static final int PAGE_SIZE = 10;

    private final MsgSystemContract.View contractView;
    private final LocalLifeService localLifeService;

    public MsgSystemPresenter(MsgSystemContract.View contractView) {
        this.contractView = contractView;
        // Registering here means the view holds this presenter as soon as it is constructed.
        contractView.setPresenter(this);
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {
        addSubscribe(localLifeService.getMsgSystemList("gdmmMsgPushLog", 1, PAGE_SIZE, null)
                .compose(RxUtil.<JsonCallback<List<MsgSystemBean>>>transformerRetryWhen())
                .compose(RxUtil.<JsonCallback<List<MsgSystemBean>>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<MsgSystemBean>>>(contractView) {
                    @Override
                    public void onNext(JsonCallback<List<MsgSystemBean>> callback) {
                        // The base observer sees the callback first, before the list is read.
                        super.onNext(callback);
                        List<MsgSystemBean> data = callback.getData();
                        for (MsgSystemBean bean : data) {
                            // Every bean gets the response's server time as text, with 1 as the
                            // second argument.
                            bean.setRealTime(String.valueOf(callback.getServerTime()), 1);
                        }
                        contractView.showContent(data);
                    }
                }));
    }
}
