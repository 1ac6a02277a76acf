/*
 * Drives the two refund screens from one presenter: the constructor hands this instance to both
 * the refund form view and the confirm-refund view, and each public method starts one Rx request,
 * registers it through addSubscribe and passes the unwrapped result to one of those views. The
 * form side loads server time with the user's free-refund allowance, the chosen bank card, the fee
 * ratio, tip text, balance and real-name status. The confirm side requests and checks a
 * verification code and submits the refund. Every response is unwrapped by RxUtil.transformerJson
 * or transformerBaseJson and then goes through RxUtil.transformerRetryWhen.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.util.HelpParam;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Extends VerifyCodePresenter so checkVerifyCode can reuse the inherited checkVCode stream.
 */
public class RefundPresenter extends VerifyCodePresenter implements RefundContract.Presenter {

    /**
     * Receives everything the form needs before the user confirms.
     */
    private RefundContract.RefundView mRefundView;
    /**
     * Receives the verification-code and submit results.
     */
    private RefundContract.ConfirmRefundView mConfirmRefundView;
    /**
     * The user service is used for bank cards, balance, refund and auth state. The time stamp,
     * help parameters and verification code come from getApiService instead.
     */
    private final UserService mApiService;

    /**
     * Both views get this same instance, so a call made from either screen reaches the shared
     * subscriptions held by the base presenter.
     */
    public RefundPresenter(@NonNull RefundContract.RefundView refundView,
                           @NonNull RefundContract.ConfirmRefundView confirmRefundView) {
        mRefundView = refundView;
        mConfirmRefundView = confirmRefundView;
        mRefundView.setPresenter(this);
        mConfirmRefundView.setPresenter(this);
        mApiService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        // Server time, unwrapped to an Integer, so the free-refund deadline is compared against
        // the server's clock.
        Observable<Integer> timeStampObsevable = RetrofitManager.getInstance().getApiService()
                .getTimeStamp()
                .map(RxUtil.transformerJson());
        SharedPreferenceManager.instance();
        Observable<UserInfo> userInfoObservable = LoginManager.getUserInfoFromServer();

        // zip emits only once both requests have returned, building one RefundItem from the time
        // stamp and the user's free-refund deadline and remaining free count. If either request
        // fails, no item is built and the error goes to the observer.
        addSubscribe(Observable.zip(timeStampObsevable, userInfoObservable, new BiFunction<Integer, UserInfo, RefundItem>() {
            @Override
            public RefundItem apply(Integer timeStamp, UserInfo userInfo) throws Exception {
                RefundItem refundItem = new RefundItem();
                refundItem.setTimeStamp(timeStamp);
                refundItem.setFreeRefundDateline(userInfo.getFreeRefundDateline());
                refundItem.setFreeRefundTimes(userInfo.getFreeRefundTimes());
                return refundItem;
            }
        })
        .compose(RxUtil.transformerRetryWhen(mRefundView))
        .subscribeWith(new SimpleDisposableObserver<RefundItem>(mRefundView) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull RefundItem item) {
                mRefundView.showContent(item);
            }
        }));
    }

    @Override
    public void getRefundBankInfo() {
        // Requests the bank card list with the arguments as shown and reduces it to at most one
        // card to display.
        addSubscribe(mApiService.getBankCardList("gdmmUserBank", 1, 32767)
                .map(RxUtil.transformerJson())
                .flatMap(new Function<List<BankInfo>, ObservableSource<BankInfo>>() {
                    @Override
                    public ObservableSource<BankInfo> apply(@io.reactivex.annotations.NonNull List<BankInfo> bankInfos)
                            throws Exception {
                        // Picks the first card whose isDefault has its lowest bit set. For
                        // example, isDefault 3 matches and 2 does not. Failing that, it falls back
                        // to the first card. An empty list emits nothing, so showBankInfo is not
                        // called.
                        for (BankInfo bankInfo : bankInfos) {
                            if ((bankInfo.getIsDefault() & 1) == 1) {
                                return Observable.just(bankInfo);
                            }
                        }
                        if (!ListUtils.isEmpty(bankInfos)) {
                            return Observable.just(bankInfos.get(0));
                        }
                        return Observable.empty();
                    }
                })
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<BankInfo>() {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BankInfo bankInfo) {
                        mRefundView.showBankInfo(bankInfo);
                    }
                }));
    }

    @Override
    public void getRefundPoundageFeeRatio() {
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .getHelpInfoList("gdmmParams", HelpParam.REFUND.getModule(), HelpParam.REFUND.getCode())
                .map(RxUtil.transformerJson())
                .flatMap(new Function<List<HelpInfo>, ObservableSource<HelpInfo>>() {
                    @Override
                    public ObservableSource<HelpInfo> apply(@io.reactivex.annotations.NonNull List<HelpInfo> helpInfos)
                            throws Exception {
                        // Flattens the list so take(1) keeps only the first entry. An empty list
                        // emits nothing and the view is left unchanged.
                        return Observable.fromIterable(helpInfos);
                    }
                })
                .take(1)
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull HelpInfo helpInfo) {
                        // An empty value shows a rate of 0.0. Otherwise the string is parsed, so
                        // "0.006" is shown as 0.006.
                        String refundRatio = helpInfo.getValue();
                        mRefundView.showRefundPoundageFeeRate(StringUtils.isEmpty(refundRatio) ? 0d :
                                Double.valueOf(refundRatio));
                    }
                }));
    }

    @Override
    public void getRefundTips() {
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .getHelpInfoList("gdmmParams", HelpParam.REFUNTHIT.getModule(), HelpParam.REFUNTHIT.getCode())
                .map(RxUtil.transformerJson())
                .flatMap(new Function<List<HelpInfo>, ObservableSource<HelpInfo>>() {
                    @Override
                    public ObservableSource<HelpInfo> apply(@io.reactivex.annotations.NonNull List<HelpInfo> helpInfos)
                            throws Exception {
                        return Observable.fromIterable(helpInfos);
                    }
                })
                .take(1)
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull HelpInfo helpInfo) {
                        // Uses the same first-entry-only lookup as the fee ratio, with the
                        // REFUNTHIT parameter.
                        mRefundView.showRefundTips(helpInfo.getValue());
                    }
                }));
    }

    @Override
    public void getAccountBalance() {
        // Balance of the currently logged-in uid.
        addSubscribe(mApiService.getBalance(LoginManager.getUid())
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BalanceInfo balanceInfo) {
                        mRefundView.showAccountBalance(balanceInfo);
                    }
                }));
    }

    @Override
    public void obtainVerifyCode(@NonNull String openId) {
        // Sends a code for the "moneyback" purpose. The Boolean result has no onNext handler, so
        // only failures have any effect through the observer.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(openId, "moneyback")
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(mConfirmRefundView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>()));
    }

    @Override
    public void checkVerifyCode(String phone, String verifyCode) {
        // showCheckVCodeSuccess runs for every emitted value, because isValid itself is not
        // inspected here.
        addSubscribe(super.checkVCode(phone, verifyCode, mConfirmRefundView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean isValid) {
                        mConfirmRefundView.showCheckVCodeSuccess();
                    }
                }));
    }

    @Override
    public void submitRefundRequest(String account, int accountType, double money, String vCode, int backMoneyType) {
        // Submits with fixed "gdmmBackmoneyLog"/"back" arguments and null in the fourth position.
        // The returned RefundCountInfo only triggers the success display.
        addSubscribe(mApiService.doRefund("gdmmBackmoneyLog", "back",
                accountType, null, money, account, vCode, backMoneyType)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(mConfirmRefundView))
                .subscribeWith(new SimpleDisposableObserver<RefundCountInfo>(mConfirmRefundView) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull RefundCountInfo o) {
                        mConfirmRefundView.showRufundSuccess();
                    }
                }));
    }

    @Override
    public void checkRealNameAuthStatus() {
        addSubscribe(mApiService.getUserAuthState().map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>(mRefundView) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonCountBean bean) {
                        mRefundView.showHasAuthentication(bean.getHasAuthentication());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException with code 11002 is shown through the String overload of
                        // showHasAuthentication, using the server's message. Every other error
                        // falls through to the default observer handling.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int errorCode = apiException.getCode();
                            if (errorCode == 11002) {
                                mRefundView.showHasAuthentication(apiException.getDisplayMessage());
                                return;
                            }
                        }
                        super.onError(e);
                    }
                }));
    }
}
