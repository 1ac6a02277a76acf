/*
 * Loads the months available for a sign-in reward screen and the reward data for one chosen month,
 * and passes each result to the view. Both requests go through a Retrofit service, then RxUtil's
 * JSON mapping and retry transforms, and each subscription is registered through addSubscribe.
 * Month results are rebuilt into mouthlist before showMouthContent is called. Reward results go
 * straight to showContent.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.sign.bean.SignRewardBean;
import com.evmetro.znj.mine.invite.bean.MouthBean;
import com.evmetro.znj.mine.invite.ui.InviteMainPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

public class SignRewardPresenter extends RxPresenter implements SignRewardContract.Presenter {

    Activity mContext;
    SignRewardContract.View contractView;
    List<MouthBean> mouthlist = new ArrayList<>();
    /**
     * The page is fixed at 1 and the page size at 100, and no shown code changes them, so each
     * request fetches only the first page of up to 100 records.
     */
    private int page = 1;
    private int pageSize = 100;

    public SignRewardPresenter(Activity mContext, SignRewardContract.View contractView) {
        this.mContext = mContext;
        this.contractView = contractView;
        // Registers this presenter with the view during construction, so the view holds it before
        // any request is made.
        contractView.setPresenter(this);
    }

    @Override
    public void getMouthData() {
        // The month list is returned as a list of integers and passed on to handlerData for
        // display.
        addSubscribe((SimpleDisposableObserver) RetrofitManager.getInstance().getUserService()
                .getTradeMonths()
                .map(RxUtil.<List<Integer>>transformerJson())
                .compose(RxUtil.<List<Integer>>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<Integer>>() {
                    @Override
                    public void onNext(List<Integer> monthlist) {
                        super.onNext(monthlist);
                        handlerData(monthlist);
                    }
                }));
    }

    @Override
    public void sendSignReward(String mouth) {
        addSubscribe((SimpleDisposableObserver) RetrofitManager.getInstance().getLocalLifeService()
                .getSignReward(mouth, page, pageSize)
                .map(RxUtil.<SignRewardBean>transformerJson())
                .compose(RxUtil.<SignRewardBean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<SignRewardBean>(contractView) {
                    @Override
                    public void onNext(SignRewardBean bean) {
                        super.onNext(bean);
                        contractView.showContent(bean);
                    }
                }));
    }

    /**
     * 设置数据
     */
    private void handlerData(List<Integer> list) {

        //设置月份
        mouthlist.clear();
        // mouthlist is cleared first so a repeated call does not keep months from the previous
        // response. The same list object is then handed to showMouthContent.
        InviteMainPresenter.handlerMouthTime(list, mouthlist);

        //更新UI
        contractView.showMouthContent(mouthlist);
    }

}
