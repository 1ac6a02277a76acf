/*
 * Serves the auction detail screen for one of two view kinds, chosen by the constructor: the
 * bidding view (type 111) or the expert-assessment view (type 222). Each network callback checks
 * isRiseType to pick which view gets the result. getAuctionDetail combines the goods detail with
 * the server time and caches the detail in detailInfo. The share dialog, reachable directly or
 * from the right-hand pop menu, reads that cache, so sharing does nothing until a detail has
 * arrived. checkPermission turns the screen's auction type into a business code and platform id,
 * asks the server, and on success opens the matching order page.
 */
package com.evmetro.znj.auction.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.bean.AuctionObserverModel;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.message.MessageMainActivity;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;

import java.util.Arrays;
import java.util.List;

/**
 * @des 竞价专区详情
 */

public class AuctionDetailPresenter extends RxPresenter implements AuctionDetailContract.Presenter, AuctionDetailContract.AuctionPresenter {

    /**
     * Keeps the menu created by showRightPopwindow so a click inside it can dismiss it first; null
     * until the menu has been shown once.
     */
    private CustomPopWindow popWindow = null;
    private AuctionDetailContract.AuctionView mView;
    private LocalLifeService localLifeService;
    /**
     * Filled by getAuctionDetail's onNext; both share callbacks skip silently while it is still
     * null.
     */
    private AuctionInfoItem detailInfo;

    /*专家评估的View*/
    private AuctionDetailContract.AuctionRiseView mRiseView;
    /*当前类型 111为竞价,222为专家评估*/
    private int type = -1;
    /*是否是专家评估*/
    private boolean isRiseType = false;


    /**
     * Expert-assessment constructor: isRiseType routes callbacks to mRiseView, and type 222 makes
     * getEnum return AUCTION_ZJP; mView stays null.
     */
    public AuctionDetailPresenter(AuctionDetailContract.AuctionRiseView view) {
        this.mRiseView = view;
        isRiseType = true;
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
        type = 222;
    }

    /**
     * Bidding constructor: type 111 makes getEnum return AUCTION; mRiseView stays null.
     */
    public AuctionDetailPresenter(AuctionDetailContract.AuctionView view) {
        this.mView = view;
        isRiseType = false;
        type = 111;
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {
        super.getData();
       /* 红点基本状态*/
        SimpleDisposableObserver disposableObserver = RetrofitManager.getInstance()
                .getLocalLifeService()
                .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean hasMessageBean) {
                        super.onNext(hasMessageBean);

                        // The unread flag and the unread count both go to whichever view this
                        // presenter was built for.
                        int result = hasMessageBean.getHasNotRead();
                        if (isRiseType) {
                            mRiseView.isShowMessagePoint(result, hasMessageBean.getNotReadNum());
                        } else {
                            mView.isShowMessagePoint(result, hasMessageBean.getNotReadNum());
                        }
                    }
                });

        // The subscription is handed to the base class's addSubscribe so it is tracked with the
        // presenter's other requests.
        addSubscribe(disposableObserver);

    }

    /**
     * 竞价详情
     *
     * @param auctionType 竞价类型
     * @param goodsId     商品id
     */
    @Override
    public void getAuctionDetail(int auctionType, String goodsId) {

        Observable<AuctionInfoItem> detailObservalbe =
                localLifeService.getAuctionDetail("gdmmGoods", "auctionDetail", goodsId)
                        .map(RxUtil.<AuctionInfoItem>transformerJson())
                        .compose(RxUtil.<AuctionInfoItem>transformerRetryWhen());
        Observable<Integer> timeObservalbe =
                localLifeService.getServerTimeByPhp()
                        .map(RxUtil.<Integer>transformerJson())
                        .compose(RxUtil.<Integer>transformerRetryWhen());


        // zip emits one model only after both the detail and the server time have emitted, pairing
        // them; if either request fails, no model reaches onNext.
        Observable.zip(detailObservalbe, timeObservalbe, new BiFunction<AuctionInfoItem, Integer, AuctionObserverModel>() {
            @Override
            public AuctionObserverModel apply(AuctionInfoItem model, Integer time) throws Exception {
                return new AuctionObserverModel(model, time);
            }
        }).compose(RxUtil.applyLoadingIndicator(isRiseType ? mRiseView : mView))
                .subscribe(new SimpleDisposableObserver<AuctionObserverModel>() {
                    @Override
                    public void onNext(AuctionObserverModel observerModel) {
                        super.onNext(observerModel);
                        if (observerModel == null) {
                            return;
                        }
                        // Cached before the view is updated so that sharing from the screen uses
                        // this detail.
                        detailInfo = observerModel.getInfoItem();
                        if (isRiseType) {
                            mRiseView.showAuctionDetail(observerModel.getInfoItem(), observerModel.getServerTime().intValue());
                        } else {
                            mView.showAuctionDetail(observerModel.getInfoItem(), observerModel.getServerTime().intValue());
                        }

                    }
                });
    }


    @Override
    public void showShareDialog(final Context mContext) {
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (detailInfo != null) {
                    String title = detailInfo.getName();
                    String content = detailInfo.getTitle();
                    // Long descriptions are cut to their first 50 characters, e.g. an 80-character
                    // title becomes 50; null or empty text is passed on unchanged.
                    if (!TextUtils.isEmpty(content) && content.length() > 50) {
                        content = content.substring(0, 50);
                    }
                    // goodsId + "" turns the id into the string the share URL needs, and getEnum
                    // picks the share kind from type.
                    String url = ShareUtil.getShareUrl(getEnum(), detailInfo.getGoodsId() + "");

                    ShareUtil.getInstance().shareToWeChatSession(url, title, content, detailInfo.getThumbnail());
                }
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (detailInfo != null) {
                    String title = detailInfo.getName();
                    // The timeline share uses the name as both title and content, while the chat
                    // share above uses the title as content.
                    String content = detailInfo.getName();
                    String url = ShareUtil.getShareUrl(getEnum(), detailInfo.getGoodsId() + "");
                    ShareUtil.getInstance().shareToWeChatTimeline(url, title, content, detailInfo.getThumbnail());
                }
            }
        });
    }

    /**
     * Maps type 111 to AUCTION and 222 to AUCTION_ZJP; any other value gives null, but the two
     * constructors only set those two values.
     */
    private ShareEnum getEnum() {
        ShareEnum shareEnum = null;
        if (type == 111) {
            shareEnum = ShareEnum.AUCTION;
        } else if (type == 222) {
            shareEnum = ShareEnum.AUCTION_ZJP;
        }

        return shareEnum;
    }

    @Override
    public void showRightPopwindow(final Context mContext, View anchor, int xOffset, int yOffSet) {
        // Labels and icons come from two resource arrays; the click handler below expects item
        // tags 0, 1 and 2.
        List<String> mMessageItemList = Arrays.asList(StringUtils.getStringArray(mContext, R.array.auction_pop_array));
        TypedArray mIconIds = mContext.getResources().obtainTypedArray(R.array.auction_pop_drawableIds);
        // If the icon array cannot be obtained, the menu is not shown at all.
        if (mIconIds == null) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_right_pop, null);
        RightPopLayout rightPopLayout = (RightPopLayout) contentView.findViewById(R.id.rigth_pop_layout);
        //设置监听
        rightPopLayout.showContent(mMessageItemList, mIconIds, xOffset, yOffSet, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed before acting so it does not stay over the next screen or the
                // share dialog.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }

                // Tags other than 0, 1 and 2 fall to default and do nothing.
                switch ((int) v.getTag()) {
                    case 0://消息
                        //判断是否登录
                        NavigationUtil.startActivityBeforeCheckLogin(((Activity) mContext),
                                MessageMainActivity.class, null);

                        break;
                    case 1://返回首页
                        NavigationUtil.toMain(mContext);
                        break;
                    case 2://分享
                        showShareDialog(mContext);
                        break;
                    default:
                        break;
                }
            }
        });
        // Builds a focusable popup that closes on an outside touch, and stores it in popWindow,
        // which the click listener above reads when an item is tapped.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDownZheng(anchor);


    }

    @Override
    public void cancelAuctionOffer(String ldphHpPriceId) {
        // The server's Boolean reply is not inspected: any emitted value makes onNext tell mView
        // the offer was cancelled.
        SimpleDisposableObserver observer = localLifeService
                .auctionCancel(ldphHpPriceId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(isRiseType ? mRiseView : mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean bool) {
                        super.onNext(bool);
                        mView.cancelAuctionOffer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
        addSubscribe(observer);
    }

    /**
     * 检查是否可以 竞价（入场）提前交费（出场）
     *
     * @param mContext         上下文
     * @param auctionType      竞价类型： 出场0（提前缴费） or 专家评估 11 or 入场1（竞价）
     * @param bundle
     */
    @Override
    public void checkPermission(final Activity mContext, final int auctionType, final Bundle bundle, int goodsIds) {

        // Type 11 maps to ZJP with id 6, type 1 to AUCTION with id 5, and any other value, e.g. 0
        // for early payment, to AUCTION_CANCEL with id 5.
        int krPtId;
        String bizType;
        if (auctionType == 11) {
            bizType = "ZJP"; // 专家评估
            krPtId = 6; // 专家平估 krPtId 为 6.
        } else {

            bizType = auctionType == 1 ? "AUCTION" : "AUCTION_CANCEL";
            krPtId = 5;
        }

        // goodsIds + "" sends the numeric goods id as a string.
        Observable observable = localLifeService.auctionCheckPermission("gdmmOrder", "check", krPtId, bizType, goodsIds + "", 1)
                .map(RxUtil.<ErrorInfo>transformerJson2())
                .compose(RxUtil.transformerRetryWhen(isRiseType ? mRiseView : mView))
                .compose(RxUtil.applyLoadingIndicator(isRiseType ? mRiseView : mView));


        SimpleDisposableObserver<ErrorInfo> observer = new SimpleDisposableObserver<ErrorInfo>(isRiseType ? mRiseView : mView) {
            @Override
            public void onNext(ErrorInfo errorInfo) {
                // Type 1 opens the auction order page, type 11 opens the expert-assessment order
                // page, and any other type calls cancelPermission on mView; placing default first
                // does not change which case matches.
                switch (auctionType) {
                    default:
                        mView.cancelPermission();
                        break;
                    case 1:
                        NavigationUtil.toAuctionOrder(mContext, bundle);
                        break;
                    case 11:
                        NavigationUtil.toAuctionRiseOrder(mContext, bundle);
                        break;
                }

            }
        };
        // The raw Observable type makes subscribeWith return Object, hence the cast before
        // registering.
        addSubscribe((DisposableObserver) observable.subscribeWith(observer));
    }
}
