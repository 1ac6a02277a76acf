/*
 * Presenter for the bank card screens that runs each UserService request as an Rx chain and hands
 * the result to one bound view. Every chain is registered with addSubscribe, so unSubscribe
 * cancels all in-flight requests. Each public constructor binds exactly one of the three view
 * types and leaves the other two view fields null, so a presenter should only be asked for the
 * methods that report to its own view. Setting a default card and deleting a card both end by
 * calling getBankCardList, which keeps the card list in step with the server.
 */
package com.evmetro.znj.mine.settings.bank.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.bank.model.AddBankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankItem;
import com.evmetro.znj.mine.settings.bank.presenter.contract.BankContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;
import java.util.Map;

public class BankPresenter extends RxPresenter implements BankContract.Presenter {

    /**
     * Obtained once in the private constructor and shared by every request method.
     */
    private final UserService mUserService;
    private BankContract.AddView addView;
    private BankContract.BankListView bankListView;
    private BankContract.MyBankView myBankView;

    /**
     * Shared setup reached through this() by all three public constructors, so the service is
     * always set no matter which view is bound.
     */
    private BankPresenter() {
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * Binds the add-card screen; only getAuthInfo and addBankCard report to this view.
     */
    public BankPresenter(BankContract.AddView addView) {
        this();
        this.addView = addView;
    }

    /**
     * Binds the bank catalog screen; only getBankItemList reports to this view.
     */
    public BankPresenter(BankContract.BankListView bankListView) {
        this();
        this.bankListView = bankListView;
    }

    /**
     * Binds the user's card list screen; getBankCardList, setBankAsDefault and deleteBank report
     * to this view.
     */
    public BankPresenter(BankContract.MyBankView myBankView) {
        this();
        this.myBankView = myBankView;
    }

    @Override
    public void getAuthInfo() {
        // Unlike the other requests, this chain passes the view to transformerRetryWhen and adds
        // no loading indicator.
        addSubscribe(mUserService.getAuthenticationInfo()
                .map(RxUtil.<AuthenticationBean>transformerJson())
                .compose(RxUtil.<AuthenticationBean>transformerRetryWhen(addView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>(addView) {
                    @Override
                    public void onNext(AuthenticationBean bean) {
                        super.onNext(bean);
                        // Delivers the authentication data to the add-card view after the base
                        // observer's onNext has run.
                        addView.showContent(bean);
                    }
                }));
    }

    @Override
    public void addBankCard(Map<String, String> params) {
        // Sends the form parameters as given, shows a loading indicator on addView while the
        // request runs, and reports the returned bank id and logo through addBankSuccess.
        addSubscribe(mUserService.addBankCard(params)
                .map(RxUtil.<AddBankInfo>transformerJson())
                .compose(RxUtil.<AddBankInfo>transformerRetryWhen())
                .compose(RxUtil.<AddBankInfo>applyLoadingIndicator(addView))
                .subscribeWith(new SimpleDisposableObserver<AddBankInfo>(addView) {
                    @Override
                    public void onNext(AddBankInfo addBankInfo) {
                        super.onNext(addBankInfo);
                        addView.addBankSuccess(addBankInfo);
                    }
                }));
    }

    @Override
    public void getBankItemList() {
        // Requests the bank catalog with fixed arguments and passes the whole list to the catalog
        // view.
        addSubscribe(mUserService.getBankItemList("gdmmBank", 1, 100)
                .map(RxUtil.<List<BankItem>>transformerJson())
                .compose(RxUtil.<List<BankItem>>transformerRetryWhen())
                .compose(RxUtil.<List<BankItem>>applyLoadingIndicator(bankListView))
                .subscribeWith(new SimpleDisposableObserver<List<BankItem>>(bankListView) {
                    @Override
                    public void onNext(List<BankItem> bankItems) {
                        super.onNext(bankItems);
                        bankListView.showContent(bankItems);
                    }
                }));
    }

    @Override
    public void getBankCardList() {
        // Fetches the user's cards with fixed arguments; setBankAsDefault and deleteBank also end
        // here, so this method is the single path that refreshes myBankView.
        addSubscribe(mUserService.getBankCardList("gdmmUserBank", 1, 100)
                .map(RxUtil.<List<BankInfo>>transformerJson())
                .compose(RxUtil.<List<BankInfo>>transformerRetryWhen())
                .compose(RxUtil.<List<BankInfo>>applyLoadingIndicator(myBankView))
                .subscribeWith(new SimpleDisposableObserver<List<BankInfo>>(myBankView) {
                    @Override
                    public void onNext(List<BankInfo> bankInfos) {
                        super.onNext(bankInfos);
                        myBankView.showContent(bankInfos);
                    }
                }));
    }

    @Override
    public void setBankAsDefault(int id) {
        // transformerBaseJson is used here, and the Boolean it yields is not inspected: reaching
        // onNext alone triggers the list refresh.
        addSubscribe(mUserService.setDefaultBankCard("gdmmUserBank", "setDefault", id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(myBankView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(myBankView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Reloads the list instead of editing it locally, so the view shows the
                        // server's new default.
                        getBankCardList();
                    }
                }));
    }

    @Override
    public void deleteBank(int id) {
        // Same pattern as setBankAsDefault: onNext reloads the full card list, so the removed card
        // disappears from the view.
        addSubscribe(mUserService.deleteBankCard("gdmmUserBank", id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(myBankView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(myBankView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        getBankCardList();
                    }
                }));
    }

    /**
     * Left empty; the screens call the specific request methods instead.
     */
    @Override
    public void getData() {
    }
}
