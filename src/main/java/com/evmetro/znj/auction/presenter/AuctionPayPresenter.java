/*
 * Drives the auction payment screen. getData loads a recipient address by sorting the user's
 * address list as selected first, then default, then the rest, and showing the first one.
 * auctionPay sends the payment to one of two endpoints depending on the auction type. userBalance
 * fetches the account balance. The verification-code methods reuse the VerifyCodePresenter base
 * with the phone number stored in SharedPreferenceManager.
 */
package com.evmetro.znj.auction.presenter;

import android.text.TextUtils;

import com.evmetro.znj.auction.presenter.contract.AuctionPayContract;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class AuctionPayPresenter extends VerifyCodePresenter implements AuctionPayContract.Presenter {


    private AuctionPayContract.View mView;
    private LocalLifeService localLifeService;
    private UserService userService;

    public AuctionPayPresenter(AuctionPayContract.View view) {
        mView = view;
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
        userService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {

        queryDefaultAddress();

    }

    @Override
    public void queryDefaultAddress() {

        // Chain: fetch the list, sort it by addressPriority, emit the addresses one by one, filter
        // them, and keep the first.
        userService.getAddressList("gdmmUserAddress")
                .map(RxUtil.<List<AddressItemBean>>transformerJson())
                .flatMap(new Function<List<AddressItemBean>, ObservableSource<AddressItemBean>>() {
                    @Override
                    public ObservableSource<AddressItemBean> apply(@NonNull List<AddressItemBean> addressList) throws Exception {
                        // The selected id is read once per response and captured for the
                        // comparator.
                        final String selectUserAddrId = SharedPreferenceManager.instance().getSelectAddress();
                        // The sort runs on a copy, so the list from the response keeps its order.
                        List<AddressItemBean> sortedList = new ArrayList<>(addressList);
                        // Collections.sort is stable, so addresses with equal priority keep server
                        // order; e.g. [A default, B, C selected] becomes [C, A, B].
                        Collections.sort(sortedList, new Comparator<AddressItemBean>() {
                            @Override
                            public int compare(AddressItemBean a, AddressItemBean b) {
                                return addressPriority(a, selectUserAddrId) - addressPriority(b, selectUserAddrId);
                            }
                        });
                        return Observable.fromIterable(sortedList);
                    }
                })
                .filter(new Predicate<AddressItemBean>() {
                    @Override
                    public boolean test(@NonNull AddressItemBean addressItemBean) throws Exception {
                        // The last return passes every non-null item, so the address shown is
                        // decided by the sort order plus take(1), not by this filter.
                        String selectUserAddrId = SharedPreferenceManager.instance().getSelectAddress();
                        //首先如果有选中的地址,返回选中的地址
                        if (!TextUtils.isEmpty(selectUserAddrId) && selectUserAddrId.equals(addressItemBean.getUserAddressId())) {
                            return true;
                        }
                        //其次在获取默认的地址
                        if ((addressItemBean.getIsDefault() & 1) == 1) {
                            return true;
                        }
                        //最后选择列表的第一个
                        return addressItemBean != null ? true : false;

                    }
                })
                //从一个完整的地址列表中筛选出我们想要的default地址
                .take(1)
                .compose(RxUtil.<AddressItemBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<AddressItemBean>() {
                    @Override
                    public void onNext(AddressItemBean addressItemBean) {
                        mView.showRecipientAddress(addressItemBean);
                    }
                });
    }

    /**
     * Lower values sort first: 0 for the selected address, 1 when the low bit of isDefault is set
     * (3 counts, 2 does not), and 2 for null or any other address.
     */
    private static int addressPriority(AddressItemBean item, String selectUserAddrId) {
        if (item == null) {
            return 2;
        }
        if (!TextUtils.isEmpty(selectUserAddrId) && selectUserAddrId.equals(item.getUserAddressId())) {
            return 0;
        }
        if ((item.getIsDefault() & 1) == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * 竞价支付
     *
     * @param payModel 数据对象
     */
    @Override
    public void auctionPay(int type, HashMap<String, String> payModel) {


        // Type 1 goes to auctionPay and type 11 to auctionRisePay, the same codes checkPermission
        // uses; any other type sends nothing and gives no callback.
        if (type == 1) {
            Observable auctionPayOb = localLifeService.auctionPay(payModel)
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen())
                    .compose(RxUtil.applyLoadingIndicator(mView));

            SimpleDisposableObserver<Boolean> bidObserver = new SimpleDisposableObserver<Boolean>(mView) {
                @Override
                public void onNext(Boolean bool) {
                    super.onNext(bool);
                    // Success is reported for any emitted Boolean; its value is not checked.
                    mView.payAuctionSuccess();

                }
            };
            addSubscribe((DisposableObserver) auctionPayOb.subscribeWith(bidObserver));

        } else if (type == 11) {
            Observable rizePayOb = localLifeService.auctionRisePay(payModel)
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen())
                    .compose(RxUtil.applyLoadingIndicator(mView));

            SimpleDisposableObserver<Boolean> expertObserver = new SimpleDisposableObserver<Boolean>(mView) {
                @Override
                public void onNext(Boolean bool) {
                    super.onNext(bool);
                    mView.payAuctionSuccess();

                }
            };
            addSubscribe((DisposableObserver) rizePayOb.subscribeWith(expertObserver));

        }
    }

    /**
     * 竞价中获取余额
     */
    @Override
    public void userBalance(int menuId) {

        // menuId is passed straight to the balance service.
        Observable balanceObservable = userService.getBalance(menuId)
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView));

        // Errors are swallowed, so the view gets no balance callback when the request fails.
        DisposableObserver accountObserver = new DisposableObserver<BalanceInfo>() {
            @Override
            public void onNext(BalanceInfo balanceInfo) {
                mView.getUserBalance(balanceInfo);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        addSubscribe((DisposableObserver) balanceObservable.subscribeWith(accountObserver));
    }

    @Override
    public void obtainVerifyCode() {
        // The observer overrides nothing, so the view hears nothing back from this class;
        // obtainVCode is given the stored phone, the string "sendpay" and the view.
        SimpleDisposableObserver mObservable = new SimpleDisposableObserver<Boolean>() {
        };
        Observable vCodeObservable = obtainVCode(SharedPreferenceManager.instance().getPhone(), "sendpay", mView);

        addSubscribe((SimpleDisposableObserver<Boolean>) vCodeObservable.subscribeWith(mObservable));
    }

    @Override
    public void checkVerifyCode(String vCode) {
        // onNext calls checkVerifyCodeSuccess for any emitted value without calling super.onNext;
        // the code is checked against the stored phone number.
        SimpleDisposableObserver mObservable = new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean bool) {
                mView.checkVerifyCodeSuccess();
            }
        };
        Observable checkObservable = checkVCode(SharedPreferenceManager.instance().getPhone(), vCode, mView);

        addSubscribe((SimpleDisposableObserver<Boolean>) checkObservable.subscribeWith(mObservable));
    }

}
