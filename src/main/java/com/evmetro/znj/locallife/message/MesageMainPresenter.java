/*
 * Drives the message home screen: a header with four message categories and a paged list of
 * private conversations, plus clearing all conversations or deleting one. getData fires the header
 * request and the list request independently. The header response is mapped into four fixed slots,
 * and each list page goes through handleData. handleData also keeps the currentPage counter that
 * the next list request uses. reflashPage only resets that counter to 1, so the next
 * getIMessageListData fetches page 1 again and replaces the list.
 */
package com.evmetro.znj.locallife.message;

import android.app.Activity;
import android.content.Context;

import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MesageMainPresenter extends BaseMessagePresenter implements MessageMainContract.Presenter {

    Activity mContext;
    MessageMainContract.View contractView;
    LocalLifeService mService;

    /**
     * One-based page sent with each list request; it advances only after a non-empty page arrives.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    public MesageMainPresenter(Activity context, MessageMainContract.View contractView) {
        mContext = context;
        this.contractView = contractView;
        this.contractView.setPresenter(this);
        mService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {
        getMessageIndexData();
        getIMessageListData();
    }

    public void reflashPage() {
        currentPage = 1;
    }

    //消息头部列表数据
    private void handleIndexData(MsgIndexBean msgIndexBean, long serverTime) {
        // Always yields four items in fixed order; if the index bean is null, all four are empty
        // so the header keeps its shape. Only slots 0 and 3 get an unread count. Content and time
        // stay unset when that slot's message object is null. Times use mode 3 against the server
        // time.
        List<MsgHeaderItemBean> headerItembeans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MsgHeaderItemBean peader = new MsgHeaderItemBean();
            if (msgIndexBean == null) {
                headerItembeans.add(peader);
                continue;
            }
            switch (i) {
                case 0://系统消息
                    peader.setHasUnRead(msgIndexBean.getHasPush());
                    peader.setNotReadNum(msgIndexBean.getPushNotReadNum());
                    if (msgIndexBean.getPush() != null){
                        peader.setContent(msgIndexBean.getPush().getContent());
                        peader.setCreateTime(TimeUtils.formatNewsTime(msgIndexBean.getPush().getCreateTime() + "", serverTime + "", 3));
                    }
                    break;
                case 1://论坛消息
                    peader.setHasUnRead(msgIndexBean.getHasSq());
                    if (msgIndexBean.getSqSqMessage() != null){
                        peader.setContent(msgIndexBean.getSqSqMessage().getContent());
                        peader.setCreateTime(TimeUtils.formatNewsTime(msgIndexBean.getSqSqMessage().getCreateTime() + "", serverTime + "", 3));
                    }
                    break;
                case 2://我的粉丝
                    peader.setHasUnRead(msgIndexBean.getHasAttention());
                    if (msgIndexBean.getAttentionSqMessage() != null){
                        peader.setContent(msgIndexBean.getAttentionSqMessage().getContent());
                        peader.setCreateTime(TimeUtils.formatNewsTime(msgIndexBean.getAttentionSqMessage().getCreateTime() + "", serverTime + "", 3));
                    }
                    break;
                case 3://交易消息
                    peader.setHasUnRead(msgIndexBean.getHasBuy());
                    peader.setNotReadNum(msgIndexBean.getBuyNotReadNum());
                    if (msgIndexBean.getBuySqMessage() != null){
                        peader.setContent(msgIndexBean.getBuySqMessage().getContent());
                        peader.setCreateTime(TimeUtils.formatNewsTime(msgIndexBean.getBuySqMessage().getCreateTime() + "", serverTime + "", 3));
                    }
                    break;
                default:
                    break;
            }
            headerItembeans.add(peader);
        }

        MsgHeaderBean msgHeaderBean = new MsgHeaderBean();
        msgHeaderBean.setMsgList(headerItembeans);
        contractView.showHeader(msgHeaderBean);
    }

    //处理私聊消息列表数据
    public void handleData(List<IMessageBean> iMessageBeanList, long serverTime) {
        // A null list leaves the page counter and view untouched, while an empty list still goes
        // through the checks below.
        if (iMessageBeanList == null) {
            return;
        }

        if (!ListUtils.isEmpty(iMessageBeanList)) {
            for (int i = 0; i < iMessageBeanList.size(); i++) {
                // Each item gets the raw server time as a string, not a formatted time.
                iMessageBeanList.get(i).setRealTime(serverTime + "");
            }
        }

        // Page 1 replaces the list; later pages append, or show a toast when empty. Example: page
        // 1 returns 10 items, so it is shown and currentPage becomes 2. Page 2 then returns none,
        // so a toast shows and the counter stays at 2.
        if (currentPage == 1) {
            contractView.showContent(iMessageBeanList, false);
        }
        if (currentPage > 1) {
            if (iMessageBeanList.isEmpty()) {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            } else {
                contractView.showContent(iMessageBeanList, true);
            }
        }
        if (!iMessageBeanList.isEmpty()) {
            currentPage++;
        }
    }

    @Override
    public void getIMessageListData() {
        // The list is left in its JSON wrapper so the server time is available. This retry variant
        // takes the view and adds no separate loading indicator.
        this.<JsonCallback<IMsgSuperBean>>addSubscribe(mService.getIMessageList(currentPage, pageSize)
            .compose(RxUtil.<JsonCallback<IMsgSuperBean>>transformerRetryWhen(contractView))
            .subscribeWith(new SimpleDisposableObserver<JsonCallback<IMsgSuperBean>>() {
                @Override
                public void onNext(JsonCallback<IMsgSuperBean> imsg) {
                    super.onNext(imsg);
                    IMsgSuperBean iMsgSuperBean = imsg.getData();
                    handleData(iMsgSuperBean.getMessageList(), imsg.getServerTime());
                }
            })
        );
    }

    @Override
    public void getMessageIndexData() {
        // The two literal strings are passed to the index endpoint as they stand.
        this.<JsonCallback<MsgIndexBean>>addSubscribe(mService.getMsgIndex("gdmmMsgPushLog", "index")
            .compose(RxUtil.<JsonCallback<MsgIndexBean>>transformerRetryWhen())
            .compose(RxUtil.<JsonCallback<MsgIndexBean>>applyLoadingIndicator(contractView))
            .subscribeWith(new SimpleDisposableObserver<JsonCallback<MsgIndexBean>>() {
                @Override
                public void onNext(JsonCallback<MsgIndexBean> msg) {
                    super.onNext(msg);
                    MsgIndexBean indexBean = msg.getData();
                    handleIndexData(indexBean, msg.getServerTime());
                }
            })
        );
    }

    /**
     * Only shows the confirm dialog with the given listener; no request is made here.
     */
    public void clearAllIMessage(Context context, OnClickListener listener) {
        DialogUtil.dialogByDown(context, listener, context.getString(R.string.msg_clear_duihua), -1);
    }

    @Override
    public void clearIMesage() {
        // Any emitted Boolean counts as success: the value itself is not inspected before the
        // toast and the view clear.
        this.<Boolean>addSubscribe(mService.clearImMessage()
            .map(RxUtil.<Boolean>transformerBaseJson())
            .compose(RxUtil.<Boolean>transformerRetryWhen())
            .compose(RxUtil.<Boolean>applyLoadingIndicator(contractView))
            .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    ToastUtil.showShortToast(mContext.getString(R.string.msg_clear_success));
                    contractView.clearIMessage();
                }
            })
        );
    }

    /**
     * A null bean does nothing. Otherwise the conversation is cleared on the server by friend uid,
     * and the same bean object is then removed from the view.
     */
    public void deleteIMessage(final IMessageBean iMessageBean) {
        if (iMessageBean == null) {
            return;
        }
        this.<Boolean>addSubscribe(mService.clearByFriendUid(iMessageBean.getFriendUid())
            .map(RxUtil.<Boolean>transformerBaseJson())
            .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
            .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    contractView.deleteIMessage(iMessageBean);
                }
            })
        );
    }

}
