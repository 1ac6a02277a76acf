/*
 * Drives the medal screens: it loads all medals and received medals, claims a medal, looks up the
 * foodie medal's goods id, reads the user's balance, checks an order and places a medal purchase.
 * Each call builds an Rx chain on a Retrofit service, maps the response, adds retry and often a
 * loading indicator. It registers the chain with addSubscribe so unSubscribe cancels it. Results
 * go to the views given to the constructor, so each method needs its matching view to be non-null.
 */
package com.evmetro.znj.mine.medal.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MedalPresenter extends RxPresenter implements MedalContract.Presenter {

    private final UserService mUserService;
    private final LocalLifeService mLocalLifeService;
    private MedalContract.AllMedalsView allMedalsView;
    private MedalContract.MedalGotView medalGotView;
    private MedalContract.OpenMedalView openMedalView;

    /**
     * Shared setup for both public constructors: fetches the user and local-life services from
     * RetrofitManager.
     */
    private MedalPresenter() {
        mUserService = RetrofitManager.getInstance().getUserService();
        mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    /**
     * For the medal list screens. openMedalView stays null, so the balance and order methods must
     * not be called on this instance; medalGotView may be null, which receiveMedal checks.
     */
    public MedalPresenter(MedalContract.AllMedalsView allMedalsView, MedalContract.MedalGotView medalGotView) {
        this();
        this.allMedalsView = allMedalsView;
        this.medalGotView = medalGotView;
    }

    /**
     * For the buy-medal screen. The list views stay null, so only getUserBalance,
     * checkGoodsBeforeOrder and orderMedal suit this instance.
     */
    public MedalPresenter(MedalContract.OpenMedalView openMedalView) {
        this();
        this.openMedalView = openMedalView;
    }

    /**
     * Empty: data is loaded through the specific methods below.
     */
    @Override
    public void getData() {
    }

    @Override
    public void getAllMedals() {
        // Maps the response to a list, retries, and shows allMedalsView's loading indicator while
        // the request runs.
        addSubscribe(mUserService.getAllMedals("ecsMedal")
                .map(RxUtil.<List<MedalItemBean>>transformerJson())
                .compose(RxUtil.<List<MedalItemBean>>transformerRetryWhen())
                .compose(RxUtil.<List<MedalItemBean>>applyLoadingIndicator(allMedalsView))
                .subscribeWith(new SimpleDisposableObserver<List<MedalItemBean>>() {
                    @Override
                    public void onNext(List<MedalItemBean> list) {
                        super.onNext(list);
                        allMedalsView.showAllMedals(list);
                    }
                }));
    }

    @Override
    public void getReceivedMedals() {
        addSubscribe(mUserService.getReceivedMedalList("ecsMedal")
                .map(RxUtil.<List<MedalItemBean>>transformerJson())
                .map(new Function<List<MedalItemBean>, List<MedalItemBean>>() {
                    @Override
                    public List<MedalItemBean> apply(@NonNull List<MedalItemBean> list) throws Exception {
                        // the same request as all medals: the got ones are those received (status 1)
                        List<MedalItemBean> got = new ArrayList<>();
                        // Keeps the original order. Example: statuses 0, 1, 2, 1 keep the second
                        // and fourth items, and an empty list gives an empty list.
                        for (MedalItemBean item : list) {
                            if (item.getStatus() == 1) {
                                got.add(item);
                            }
                        }
                        return got;
                    }
                })
                .compose(RxUtil.<List<MedalItemBean>>transformerRetryWhen())
                .compose(RxUtil.<List<MedalItemBean>>applyLoadingIndicator(medalGotView))
                .subscribeWith(new SimpleDisposableObserver<List<MedalItemBean>>() {
                    @Override
                    public void onNext(List<MedalItemBean> list) {
                        super.onNext(list);
                        medalGotView.showMedalGot(list);
                    }
                }));
    }

    @Override
    public void receiveMedal(final int medalId) {
        // medalId is final so the observer can report which medal was claimed.
        addSubscribe(mUserService.receiveMedal("ecsMedal", medalId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(allMedalsView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(allMedalsView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // On success it shows a toast and lets the list view mark the medal. When
                        // a received-medals view exists, it also reloads that list so both lists
                        // agree.
                        ToastUtil.showSuccessWithMsg(Util.getString(R.string.mine_received_it));
                        allMedalsView.onMedalReceived(medalId);
                        if (medalGotView != null) {
                            getReceivedMedals();
                        }
                    }
                }));
    }

    @Override
    public void getFoodieId() {
        // The goods id is taken from the first entry of the returned parameter list.
        addSubscribe(mUserService.getMedalFoodieId("gdmmParams", "MEDAL", MedalType.Foodie.getCode())
                .map(RxUtil.<List<HelpInfo>>transformerJson())
                .compose(RxUtil.<List<HelpInfo>>transformerRetryWhen())
                .compose(RxUtil.<List<HelpInfo>>applyLoadingIndicator(allMedalsView))
                .subscribeWith(new SimpleDisposableObserver<List<HelpInfo>>(allMedalsView) {
                    @Override
                    public void onNext(List<HelpInfo> list) {
                        super.onNext(list);
                        if (!ListUtils.isEmpty(list)) {
                            // An empty list does nothing. Otherwise the value is trimmed and
                            // parsed, so " 42 " becomes 42; a non-numeric value makes
                            // Integer.parseInt throw NumberFormatException.
                            allMedalsView.toFoodieGoods(Integer.parseInt(list.get(0).getValue().trim()));
                        }
                    }
                }));
    }

    @Override
    public void getUserBalance() {
        // Uses the logged-in user's id rather than a passed one, and shows no loading indicator.
        addSubscribe(mUserService.getBalance(LoginManager.getUid())
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>() {
                    @Override
                    public void onNext(BalanceInfo balanceInfo) {
                        super.onNext(balanceInfo);
                        openMedalView.showUserBalance(balanceInfo);
                    }
                }));
    }

    @Override
    public void checkGoodsBeforeOrder(int type, String code, int productId, int num) {
        // On success it only tells the view to proceed; the ErrorInfo payload itself is not used.
        addSubscribe(mLocalLifeService.checkBeforeShopping("gdmmOrder", "check", type, code, productId, num, null)
                .map(RxUtil.<ErrorInfo>transformerJson2())
                .compose(RxUtil.<ErrorInfo>transformerRetryWhen(openMedalView))
                .subscribeWith(new SimpleDisposableObserver<ErrorInfo>(openMedalView) {
                    @Override
                    public void onNext(ErrorInfo info) {
                        super.onNext(info);
                        openMedalView.checkOrderSuccess();
                    }
                }));
    }

    @Override
    public void orderMedal(String payPassword, int productId) {
        // The order body is fixed apart from productId and payPassword: type 1, code MEDAL,
        // payMethodId 1 and quantity 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("service_name", "gdmmOrder");
        map.put("type", 1);
        map.put("code", "MEDAL");
        map.put("payMethodId", 1);
        map.put("productId", productId);
        map.put("num", 1);
        map.put("payPassword", payPassword);
        addSubscribe(mLocalLifeService.createOrder(map)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>(openMedalView) {
                    @Override
                    public void onNext(ResponseOrderInfo info) {
                        super.onNext(info);
                        openMedalView.paySuccess(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the view's loading indicator first, then defers to the base
                        // handling; this chain has no applyLoadingIndicator step.
                        openMedalView.hideLoading();
                        super.onError(e);
                    }
                }));
    }
}
