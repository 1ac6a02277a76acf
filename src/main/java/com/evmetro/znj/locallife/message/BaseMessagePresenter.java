/*
 * Shared presenter logic for message lists: picks the paging cursor from a loaded page and asks
 * the local-life service to clear one message category. A successful clear ends in clearSuccess,
 * which subclasses can override.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 消息列表的公共操作：分页取最后一条的 id，按类型清空消息
 */
public class BaseMessagePresenter extends RxPresenter {

    /**
     * 下一页从最后一条消息之后开始
     */
    public String getLastId(List<MessageBean> data) {
        // With no items there is no cursor, so null is returned; otherwise it is the id of the
        // last item, e.g. ids [a, b, c] give c.
        if (ListUtils.isEmpty(data)) {
            return null;
        }
        return data.get(data.size() - 1).getId();
    }

    /**
     * 清空某类消息
     */
    public void clearMessage(int type) {
        // The response is unwrapped by transformerBaseJson and retried by transformerRetryWhen
        // before the observer runs, and the disposable is handed to addSubscribe; only onNext
        // leads to clearSuccess, so a failed request shows no success toast.
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService().clearMessage(type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        clearSuccess();
                    }
                }));
    }

    public void clearSuccess() {
        ToastUtil.showShortToast(R.string.msg_clear_success);
    }
}
