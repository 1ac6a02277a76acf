/*
 * Drives the recharge and bill-payment screens. Each public constructor binds one view interface
 * and, for all but the mobile one, a service type. Each request method builds an RxJava chain
 * against the local-life or user service, decodes the JSON wrapper, adds retry and loading
 * behaviour, and hands the result to the bound view. Every chain is registered with addSubscribe
 * from the base presenter. Only the view given to the chosen constructor is set and the others
 * stay null, so a method must be called on a presenter built for the view it reports to.
 */
package com.evmetro.znj.locallife.bianmin.recharge.presenter;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.locallife.bianmin.model.BalanceInfoAndMobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateAndBalanceInfo;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeRecord;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.HashMap;
import java.util.List;

public class RechargePresenter extends VerifyCodePresenter
        implements RechargeContract.Presenter {

    /**
     * Fetched once from RetrofitManager by the private constructor and shared by every request
     * method; mUserService below is obtained the same way.
     */
    private LocalLifeService mLocalLifeService;

    private UserService mUserService;

    /**
     * Only one of these view fields is non-null per instance, namely the one passed to the public
     * constructor used.
     */
    private RechargeContract.BaseRechargeView baseRechargeView;

    private RechargeContract.PayView payView;

    private RechargeContract.MobileRechargeView mobileRechargeView;

    private RechargeContract.GroupChooseView groupChooseView;

    private RechargeContract.GroupAddEditView groupAddEditView;

    private RechargeContract.PayRecordView payRecordView;

    /**
     * Service type sent with the account, group, record and account-state requests; it stays 0
     * when the mobile-recharge constructor is used, because that constructor never sets it.
     */
    private int type;

    /**
     * Every public constructor chains here first, so both services exist before any request method
     * can run.
     */
    private RechargePresenter() {
        if (mUserService == null)
            mUserService = RetrofitManager.getInstance().getUserService();

        if (mLocalLifeService == null)
            mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    /**
     * Binds the mobile top-up screen; its methods (balance and discount, mobile pre-check, mobile
     * order) report only to this view.
     */
    public RechargePresenter(RechargeContract.MobileRechargeView mobileRechargeView) {
        this();
        this.mobileRechargeView = mobileRechargeView;
    }

    /**
     * Binds the account list screen; getAccountList, deleteAccount, updateAccountGroup and the
     * fallback path of getGroupList report to it.
     */
    public RechargePresenter(RechargeContract.BaseRechargeView baseRechargeView,int type) {
        this();
        this.baseRechargeView = baseRechargeView;
        this.type=type;
    }

    /**
     * Binds the pay screen used by water-type bills, account-state queries and verification codes.
     */
    public RechargePresenter(RechargeContract.PayView payView,int type) {
        this();
        this.payView =payView;
        this.type=type;
    }

    /**
     * Binds the group picker; when it is set, getGroupList reports here instead of to
     * baseRechargeView, and deleteGroup needs it.
     */
    public RechargePresenter(RechargeContract.GroupChooseView groupChooseView,int type) {
        this();
        this.groupChooseView=groupChooseView;
        this.type=type;
    }

    /**
     * Binds the group add and edit screen used by addGroup and editGroup.
     */
    public RechargePresenter(RechargeContract.GroupAddEditView groupAddEditView,int type) {
        this();
        this.groupAddEditView=groupAddEditView;
        this.type=type;
    }

    public RechargePresenter(RechargeContract.PayRecordView payRecordView,int type) {
        this();
        this.payRecordView=payRecordView;
        this.type=type;
    }

    @Override
    public void getData() {

    }

    /**
     * Loads three things in parallel and shows them together: the discount rate and hint text from
     * the local-life service, and the user balance from the user service. Zip waits until all
     * three have emitted, so the view is updated only once. If any one source fails after its
     * retries, the combined stream errors and neither show method is called.
     */
    @Override
    public void getUserBalanceAndMobileDiscount() {
        // Each source is decoded and retried on its own before zipping, so a retry re-requests
        // only the failing call rather than all three.
        Observable<MobileDiscountBean> discountObservable = mLocalLifeService.getMobileDiscountRate(
                "gdmmParams", "gdmmFindByMap", "HUA_FEI", "zhekou")
                .map(RxUtil.<MobileDiscountBean>transformerJson())
                .compose(RxUtil.<MobileDiscountBean>transformerRetryWhen());


        Observable<MobileHintBean> hintObservable = mLocalLifeService.getMobileHintMsg("gdmmParams", "gdmmFindByMap",
                "HUA_FEI", "hint")
                .map(RxUtil.<MobileHintBean>transformerJson())
                .compose(RxUtil.<MobileHintBean>transformerRetryWhen());

        Observable<BalanceInfo> balanceObservable = mUserService.getBalance(LoginManager.getUid())
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen());

        // Pairs the first item of each source into one holder object, so onNext receives the
        // balance, hint and discount together.
        Observable<BalanceInfoAndMobileDiscountBean> observable = Observable.zip(discountObservable, hintObservable, balanceObservable,
                new Function3<MobileDiscountBean, MobileHintBean, BalanceInfo, BalanceInfoAndMobileDiscountBean>() {
                    @Override
                    public BalanceInfoAndMobileDiscountBean apply(MobileDiscountBean mobileDiscount, MobileHintBean mobileHint, BalanceInfo balance) throws Exception {
                        BalanceInfoAndMobileDiscountBean result=new BalanceInfoAndMobileDiscountBean();
                        result.setBalanceInfo(balance);
                        result.setMobileDiscountBean(mobileDiscount);
                        result.setMobileHintBean(mobileHint);
                        return result;
                    }
                });
        // The loading indicator wraps the whole zipped request, so it stays up until all three
        // calls finish or one fails.
        addSubscribe(observable
                .compose(RxUtil.<BalanceInfoAndMobileDiscountBean>applyLoadingIndicator(mobileRechargeView))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfoAndMobileDiscountBean>(){
                    @Override
                    public void onNext(BalanceInfoAndMobileDiscountBean s) {
                        super.onNext(s);
                        // Balance and hint go to one view call, and the discount goes to a
                        // separate one afterwards.
                        mobileRechargeView.showUserBalance(s.getBalanceInfo(),s.getMobileHintBean());
                        mobileRechargeView.showMobileDiscountInfo(s.getMobileDiscountBean());
                    }
                }));
    }


    /**
     * Asks the server to validate a mobile order before it is placed; the type parameter shadows
     * the field and is sent as given. The returned ErrorInfo body is not inspected: reaching
     * onNext counts as a pass, while failures are routed through the observer built with the view.
     * The coupon argument is sent as null.
     */
    @Override
    public void checkGoodsBeforeOrder(int sdmType, String account,
                                      int type, int amount,String payPassword) {
        //gdmmOrder
        Observable<ErrorInfo> observable = mLocalLifeService.checkBeforeShopping("gdmmOrder", "check", sdmType, account, type, amount, null,payPassword)
                .map(RxUtil.<ErrorInfo>transformerJson2())
                .compose(RxUtil.<ErrorInfo>transformerRetryWhen(mobileRechargeView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<ErrorInfo>(mobileRechargeView) {
            @Override
            public void onNext(ErrorInfo info) {
                super.onNext(info);
                mobileRechargeView.checkOrderSuccess();
            }
        }));
    }

    @Override
    public void checkGoodsBeforeOrderForWaterEtc(int sdmType, int type, String account, int amount, int payMethodId) {
        Observable<ErrorInfo> observable=mLocalLifeService.checkBeforeShoppingForWaterEtc(
                "gdmmOrder","check",sdmType,type,account,amount,payMethodId,null)
                .map(RxUtil.<ErrorInfo>transformerJson2())
                .compose(RxUtil.<ErrorInfo>transformerRetryWhen(payView));

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<ErrorInfo>(payView) {
            @Override
            public void onNext(ErrorInfo info) {
                super.onNext(info);
                payView.checkOrderSuccess();
            }
        }));

    }


    @Override
    public void orderHuaFei(String phone, String amount,String payPassword) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("service_name", "gdmmOrder");
        map.put("type", 1);
        map.put("code", "HUAFEI");
        map.put("payMethodId", 1);
        map.put("phone", phone);
        map.put("amount", amount);
        map.put("payPassword", payPassword);


        Observable<ResponseOrderInfo> observable = mLocalLifeService.createOrder(map)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mobileRechargeView.showPayingIndicator();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mobileRechargeView.hidePayingIndicator();
                    }
                });

        // On success the server's order info is passed straight to the view; error display is left
        // to the observer built with the view.
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>(mobileRechargeView) {
            @Override
            public void onNext(ResponseOrderInfo info) {
                super.onNext(info);
                mobileRechargeView.paySuccess(info);
            }
        }));
    }



    @Override
    public void orderWaterEtc(int sdmType, String account, String groupId, double amount, String payPassword) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("service_name", "gdmmOrder");
        map.put("type", 1);
        map.put("code", "SHUIDIANMEI");
        map.put("payMethodId", 1);
        map.put("sdmType", sdmType);
        map.put("account", account);
        map.put("groupId", groupId);
        map.put("payPassword", payPassword);
        map.put("amount", amount);

        Observable<ResponseOrderInfo> observable = mLocalLifeService.createOrder(map)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        payView.showPayingIndicator();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        payView.hidePayingIndicator();
                    }
                });

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>(payView) {
            @Override
            public void onNext(ResponseOrderInfo info) {
                super.onNext(info);
                payView.paySuccess(info);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));

    }

    @Override
    public void getAccountList() {
        addSubscribe(mLocalLifeService.getAccountList(type)
                .map(RxUtil.<List<RechargeAccount>>transformerJson())
                .compose(RxUtil.<List<RechargeAccount>>transformerRetryWhen())
                .compose(RxUtil.<List<RechargeAccount>>applyLoadingIndicator(baseRechargeView))
                .subscribeWith(new SimpleDisposableObserver<List<RechargeAccount>>() {
                    @Override
                    public void onNext(List<RechargeAccount> rechargeAccounts) {
                        super.onNext(rechargeAccounts);
                        baseRechargeView.showAccountList(rechargeAccounts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        baseRechargeView.showWhenError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                })
        );
    }

    @Override
    public void queryAccountState(int accountId, String account, String payPassword) {
        Observable<com.evmetro.lib.http.JsonCallback<AccountStateBean>> observable;

        if (accountId != -1){
            observable=mLocalLifeService.updateAccount(accountId,type,account,payPassword);
        }else {
            observable=mLocalLifeService.queryAccountState(type,account,payPassword);
        }

        Observable<AccountStateAndBalanceInfo>  mergeObservable= observable.map(RxUtil.<AccountStateBean>transformerJson())
                .compose(RxUtil.<AccountStateBean>transformerRetryWhen())
                .compose(RxUtil.<AccountStateBean>applyLoadingIndicator(payView))
                .flatMap(new Function<AccountStateBean, ObservableSource<BalanceInfo>>() {
                    @Override
                    public ObservableSource<BalanceInfo> apply(@NonNull AccountStateBean accountStateBean) throws Exception {
                        return mUserService.getBalance(LoginManager.getUid())
                                .map(RxUtil.<BalanceInfo>transformerJson())
                                .compose(RxUtil.<BalanceInfo>transformerRetryWhen());
                    }
                }, new BiFunction<AccountStateBean, BalanceInfo, AccountStateAndBalanceInfo>() {
                    @Override
                    public AccountStateAndBalanceInfo apply(@NonNull AccountStateBean accountStateBean,
                                                            @NonNull BalanceInfo balanceInfo) throws Exception {
                        AccountStateAndBalanceInfo accountStateAndBalanceInfo=new AccountStateAndBalanceInfo();
                        accountStateAndBalanceInfo.setAccountStateBean(accountStateBean);
                        accountStateAndBalanceInfo.setBalanceInfo(balanceInfo);
                        return accountStateAndBalanceInfo;
                    }
                });
        addSubscribe(mergeObservable.subscribeWith(new SimpleDisposableObserver<AccountStateAndBalanceInfo>(){
            @Override
            public void onNext(AccountStateAndBalanceInfo accountStateAndBalanceInfo) {
                super.onNext(accountStateAndBalanceInfo);
                payView.showValueToPay(accountStateAndBalanceInfo);
            }

            // Does not call super, so the observer's default error handling is skipped here. Only
            // ApiException errors reach the view, as their code and display message; any other
            // error gives no callback.
            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException){
                    ApiException apiException=(ApiException)e;
                    int errorCode=apiException.getCode();
                    String errorMessage=apiException.getDisplayMessage();
                    payView.showOutOfServiceEtc(errorCode,errorMessage);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));

    }

    @Override
    public void getGroupList() {
        Observable<List<RechargeGroup>> observable=mLocalLifeService.getGroupList("ecsUtilitiesGroup",type)
                .map(RxUtil.<List<RechargeGroup>>transformerJson())
                .compose(RxUtil.<List<RechargeGroup>>transformerRetryWhen())
                .compose(RxUtil.<List<RechargeGroup>>applyLoadingIndicator(groupChooseView==null?baseRechargeView:groupChooseView));

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<List<RechargeGroup>>(){
            @Override
            public void onNext(List<RechargeGroup> rechargeGroups) {
                super.onNext(rechargeGroups);
                if (groupChooseView==null){
                    baseRechargeView.showGroupList(rechargeGroups);
                }else {
                    groupChooseView.showGroupList(rechargeGroups);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));

    }

    @Override
    public void getRecordList() {
        Observable<List<RechargeRecord>> observable=mLocalLifeService.getRechargePayRecordList(type)
                .map(RxUtil.<List<RechargeRecord>>transformerJson())
                .compose(RxUtil.<List<RechargeRecord>>transformerRetryWhen())
                .compose(RxUtil.<List<RechargeRecord>>applyLoadingIndicator(payRecordView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<List<RechargeRecord>>(){
            @Override
            public void onNext(List<RechargeRecord> rechargeRecords) {
                super.onNext(rechargeRecords);
                payRecordView.showRecordList(rechargeRecords);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                payRecordView.showWhenError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));

    }

    @Override
    public void addGroup(String groupName) {
        Observable<Boolean> observable=mLocalLifeService.addGroup("ecsUtilitiesGroup",type,groupName)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(groupAddEditView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>(){
            @Override
            public void onNext(Boolean b) {
                super.onNext(b);
                groupAddEditView.showAddSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void editGroup(String groupId, String groupName) {
        Observable<Boolean> observable=mLocalLifeService.editGroup("ecsUtilitiesGroup",groupId,groupName)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(groupAddEditView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>(){
            @Override
            public void onNext(Boolean b) {
                super.onNext(b);
                groupAddEditView.showEditSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void deleteGroup(String groupId) {
        Observable<Boolean> observable=mLocalLifeService.deleteGroup("ecsUtilitiesGroup",groupId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(groupChooseView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>(){
            @Override
            public void onNext(Boolean b) {
                super.onNext(b);
                groupChooseView.showDeleteSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    /**
     * Deletes a saved account and, on success, reloads the list through getAccountList. Both calls
     * therefore depend on baseRechargeView being bound.
     */
    public void deleteAccount(int accountId){
        Observable<Boolean> observable=mLocalLifeService.deleteAccount(accountId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(baseRechargeView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>(){
            @Override
            public void onNext(Boolean b) {
                super.onNext(b);
                getAccountList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    /**
     * Requests a verification code for the phone stored in SharedPreferenceManager, under the
     * "sendpay" purpose and with payView for feedback. The emitted value is ignored.
     */
    public void obtainVerifyCode(){
        addSubscribe(obtainVCode(SharedPreferenceManager.instance().getPhone(),"sendpay",payView).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean s) {
            }
        }));
    }

    /**
     * Checks the entered code against the stored phone and tells payView on success. The override
     * does not call super.onNext.
     */
    public void checkVerifyCode(String verifyCode){
        addSubscribe(checkVCode(SharedPreferenceManager.instance().getPhone(),verifyCode,payView).subscribeWith(new SimpleDisposableObserver<Boolean>(){
            @Override
            public void onNext(Boolean s) {
                payView.checkVerifyCodeSuccess();
            }

        }));
    }

    @Override
    public void updateAccountGroup(int accountId, String groupId, int type) {
        Observable<Boolean> observable=mLocalLifeService.updateAccountGroup(accountId,groupId,type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(baseRechargeView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>(){
            @Override
            public void onNext(Boolean b) {
                super.onNext(b);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));

    }

}
