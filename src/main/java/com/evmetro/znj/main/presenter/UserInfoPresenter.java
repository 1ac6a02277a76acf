/*
 * Loads the personal page: it fires ten requests at once, waits for all of them, merges the
 * results into one UserInfoModel and hands that model to the view. The constructor registers
 * itself with the view and takes both services from RetrofitManager. Each getMineData call builds
 * a new chain and passes its subscription to addSubscribe.
 */
package com.evmetro.znj.main.presenter;

import android.support.annotation.NonNull;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.CouponsCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.model.UserInfoModel;
import com.evmetro.znj.main.presenter.contract.UserInfoContract;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class UserInfoPresenter extends RxPresenter implements UserInfoContract.Presenter {

    private UserInfoContract.View mView;

    private final UserService mUserService;

    private final LocalLifeService mLocalLifeService;

    /**
     * setPresenter is called during construction, so the view must accept it before any data call.
     * Both services are fetched once and reused on every load.
     */
    public UserInfoPresenter(@NonNull UserInfoContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mUserService = RetrofitManager.getInstance().getUserService();
        mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getMineData(boolean showLoading) {
        // Read once before the requests are built, so the balance and coupon requests share the
        // same uid even if login state changes while they run.
        int uid = LoginManager.getUid();
        // The order of this list is a contract with the zip function below: index 0 is the user
        // info, 1 the cart count, and so on up to 9, the medal bean. Each source gets its own io
        // scheduler, so the requests run concurrently rather than one after another.
        List<Observable<?>> observables = Arrays.<Observable<?>>asList(
                LoginManager.getUserInfoFromServer().subscribeOn(Schedulers.io()),
                mLocalLifeService.getProductNumForCart("gdmmCartItem", "totalNum")
                        .map(RxUtil.<CommonCountBean>transformerJson()).subscribeOn(Schedulers.io()),
                mLocalLifeService.hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                        .map(RxUtil.<HasMessageBean>transformerJson()).subscribeOn(Schedulers.io()),
                mUserService.getBalance(uid)
                        .map(RxUtil.<BalanceInfo>transformerJson()).subscribeOn(Schedulers.io()),
                mUserService.getVoucherUnusedCount("gdmmVoucher")
                        .map(RxUtil.<CommonCountBean>transformerJson()).subscribeOn(Schedulers.io()),
                mUserService.getFoodstampsCount()
                        .map(RxUtil.<FoodstampCountBean>transformerJson()).subscribeOn(Schedulers.io()),
                mUserService.getOrderStatisticsNum("gdmmOrder", "statisticsNum")
                        .map(RxUtil.<OrderStatisticsNumBean>transformerJson()).subscribeOn(Schedulers.io()),
                mUserService.getCouponsCount(uid, 1)
                        .map(RxUtil.<CouponsCountBean>transformerJson()).subscribeOn(Schedulers.io()),
                mUserService.getRedEnvelopeTotalCount("")
                        .map(RxUtil.<CommonCountBean>transformerJson()).subscribeOn(Schedulers.io()),
                mUserService.getHasMedalAvailable("ecsMedal", "hasMedalAvailable")
                        .map(RxUtil.<MedalListBean>transformerJson()).subscribeOn(Schedulers.io()));

        // zip waits until every source has emitted and then calls this with their first values in
        // list order. Reordering or inserting a request without updating the indexes makes a cast
        // throw ClassCastException. If any source errors, zip errors; if one completes empty, no
        // model is produced at all.
        Observable<UserInfoModel> observable = Observable.zip(observables, new Function<Object[], UserInfoModel>() {
            @Override
            public UserInfoModel apply(Object[] results) throws Exception {
                UserInfoModel model = new UserInfoModel();
                model.setUserInfo((UserInfo) results[0]);
                // Results 1 and 4 are unwrapped to plain ints here, while result 8, also a
                // CommonCountBean, is stored whole.
                model.setProductNumInCart(((CommonCountBean) results[1]).getTotalNum());
                model.setHasMessageBean((HasMessageBean) results[2]);
                model.setBalanceInfo((BalanceInfo) results[3]);
                model.setCardCountBean(((CommonCountBean) results[4]).getCount());
                model.setFoodstampCountBean((FoodstampCountBean) results[5]);
                model.setOrderStatisticsNumBean((OrderStatisticsNumBean) results[6]);
                model.setCouponsCount((CouponsCountBean) results[7]);
                model.setRedEnvelopeCountBean((CommonCountBean) results[8]);
                model.setMedalListBean((MedalListBean) results[9]);
                return model;
            }
        })
                .onErrorResumeNext(RxUtil.<UserInfoModel>transformError())
                .compose(RxUtil.<UserInfoModel>applySchedulers());
        // With false, the loading-indicator transformer is skipped entirely and the load runs
        // silently.
        if (showLoading) {
            observable = observable.compose(RxUtil.<UserInfoModel>applyLoadingIndicator(mView));
        }
        // onNext is the only override; error and completion handling come from
        // SimpleDisposableObserver, which is given the view.
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<UserInfoModel>(mView) {
            @Override
            public void onNext(UserInfoModel model) {
                mView.showUserInfoStatus(model);
            }
        }));
    }
}
