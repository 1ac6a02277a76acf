/*
 * Shows the details of one rising-price auction item and keeps them live. In onCreate, parseData
 * reads the arguments and builds the presenter, and the web socket starts. Each onResume asks the
 * presenter for the detail, which comes back through showAuctionDetail. showAuctionDetail stores
 * the item and server time, then setDataView draws the images, prices, bid rows and a one-second
 * RxJava countdown. Socket pushes arrive as EventBus events and either rebuild the bid rows or
 * restart the countdown. The countdown toggles the two bid buttons between not-started, open and
 * ended states. At its end it posts event 1115 and fetches the detail again.
 */
package com.evmetro.znj.auction.riseauction;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.auction.bean.WebSocketBean;
import com.evmetro.znj.auction.bean.WebSocketData;
import com.evmetro.znj.auction.presenter.AuctionDetailPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.auction.websocket.EchoWebSocket;
import com.evmetro.znj.common.BaseWithDialogFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Works as the presenter's rise-auction view, with the shared fields carrying state between the
 * fetch callbacks, socket events and click handlers.
 */
public class AuctionRiseDetailInfoFragment extends BaseWithDialogFragment<AuctionDetailContract.Presenter> implements AuctionDetailContract.AuctionRiseView {
    //AuctionDetail相关Bean数据
    private AuctionInfoItem detailInfoItem;
    /**
     * Uid from the first entry of the latest bid list, or -1 before any list has arrived;
     * checkPermission compares it with the logged-in uid to stop a user outbidding their own top
     * bid.
     */
    private int currentUid = -1;
    /**
     * Server clock from the last showAuctionDetail call, in the same seconds unit as the countdown
     * ticks; setDataView and the first-load branch of setOfferView subtract it from the end time.
     */
    private long serverTime;
    private String serviceName;
    //起拍价
    private double startPrice;
    //加价金额
    private double addPrice;
    /**
     * At most one countdown is meant to run, so every path that starts a new one disposes this
     * first; onPause and onDestroy dispose it too.
     */
    private SimpleDisposableObserver observer;
    private AuctionDetailPresenter mPresenter;

    @BindView(R.id.ad_banner)
    SlidingLayout mSlidingLayout;//轮播图
    @BindView(R.id.tv_rise_auction_name)
    TextView tv_introduce;//介绍
    @BindView(R.id.tv_auction_time_limit)
    TextView tv_auction_time_limit;//延时规则
    @BindView(R.id.tv_start_price)
    MoneyTextView tv_start_price;//起拍价格
    @BindView(R.id.tv_add_price)
    MoneyTextView tv_add_price;//加价金额
    @BindView(R.id.ll_all_offer_price)
    LinearLayout ll_all_offer_price;//价格列表
    @BindView(R.id.tv_auction_end_time)
    AuctionTimerTextView tv_auction_end_time;
    @BindView(R.id.tv_product_gone)
    TextView tv_product_gone;//抱歉,商品已经流拍了
    @BindView(R.id.tv_check_all_offerprice_list)
    TextView tv_check_all_offerprice_list;//查看全部出价
    @BindView(R.id.tv_no_price)
    TextView tv_no_price;//暂无出价信息
    @BindView(R.id.ll_show_all_price)
    LinearLayout ll_show_all_price;//查看全部价格的layout
    @BindView(R.id.tv_offer_price)
    TextView tv_offer_price;//立即出价
    @BindView(R.id.tv_offer_price2)
    TextView tv_offer_price2;//立即出价
    private EchoWebSocket webSocket;
    private String auctionId;
    /**
     * Total bid count used for the "view all" link; setDataView sets it from the detail and each
     * matching auctionOfferList push replaces it.
     */
    private int auctionOfferNumManual;
    private int auctionType;

    /**
     * Rows currently shown in ll_all_offer_price, in list order, so index 0 is the first entry of
     * the latest list; the end state and the order bundle read that entry.
     */
    private List<OfferPriceView> offerPriceViews = new ArrayList<>();

    /**
     * Initialized again in parseData so the first connectivity broadcast compares against the real
     * state at creation.
     */
    private boolean has_network = true;
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reconnects only on an offline-to-online transition, so repeated broadcasts while
            // already online do not start the socket again.
            boolean availableNet = NetworkUtil.isConnected();
            if (!has_network && availableNet) {//无网变有网
                webSocket.startSocket();
            }
            has_network = availableNet;
        }
    };


    /**
     * Splits a count of seconds into days, hours, minutes and seconds; for example 90061 gives 1
     * day (90061/86400), 1 hour (3661/3600), 1 minute (61/60) and 1 second.
     */
    private void formatStartTime(long stratTime) {

        StringBuffer leftTime = new StringBuffer("距开始:");
        long day = stratTime / (24 * 3600);
        long hour = stratTime % (24 * 3600) / 3600;
        long minute = stratTime % 3600 / 60;
        long second = stratTime % 60;
        leftTime.append(day).append("天").append(hour).append("小时").append(minute).append("分钟").append(second).append("秒");
        // The countdown can tick after the view is gone, so the bound view is checked before use.
        if (tv_auction_end_time != null){
            tv_auction_end_time.setType(3);
            tv_auction_end_time.setText(leftTime.toString());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A one-entry list is set up front so the slider has content before setDataView supplies
        // the item's images.
        List<String> urls = new ArrayList<>();
        urls.add("http://url.imge");
        mSlidingLayout.setContent(urls);
        mSlidingLayout.setOnOpenListener(new SlidingLayout.OnOpenListener() {
            @Override
            public void onOpen() {
                ((AuctionRiseDetailActivity) getActivity()).switchFragment(1);
            }
        });
        if(getContext() != null){
            ((AuctionRiseDetailActivity)getContext()).getViewPager().addIgnoredView(mSlidingLayout);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseData must run first because it creates mPresenter and reads auctionId, which
        // onResume and the socket events rely on.
        parseData();
        startWebSocket();
    }

    private void startWebSocket() {
        //WebSocket
        webSocket = new EchoWebSocket();
        webSocket.startSocket(); //链接
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");//网络变化监听
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");//Wifi变化监听
        // The receiver registered here is unregistered in closeWebSocketService from onDestroy, so
        // the two calls stay paired.
        getContext().registerReceiver(mBroadcastReceiver, intentFilter);

    }

    /**
     * The two argument keys written here are the ones parseData reads back in onCreate.
     */
    public static AuctionRiseDetailInfoFragment newInstance(String auctionId, int auctionType) {
        AuctionRiseDetailInfoFragment fragment = new AuctionRiseDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_auction_id",auctionId);
        bundle.putInt("key_auction_type",auctionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void eventHandle(EventBean bean) {
        super.eventHandle(bean);
        int evenCode = bean.getEventCode();
        // Only events with code 1116 are handled, and their data must be a JSON string; if Gson
        // fails, webSocketBean stays null and the event is dropped.
        if (evenCode == 1116) {
            String result = (String) bean.getData();
            if (!TextUtils.isEmpty(result)) {
                WebSocketBean webSocketBean = null;
                try {
                    webSocketBean = new Gson().fromJson(result, WebSocketBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webSocketBean != null) {
                    String webSocket = webSocketBean.getWebSocket();
                    //分拍场订阅拍品出价列表
                    if (webSocket.equals("auctionOfferList")) {
                        WebSocketData data = webSocketBean.getData();
                        if (data == null) {
                            return;
                        }
                        String groupId = data.getGroupId();
                        if (!StringUtils.isEmpty(groupId) && groupId.equals(auctionId)){
                            auctionOfferNumManual = webSocketBean.getData().getAuctionOfferNum();
                            // isFirst false means an empty pushed list leaves the existing rows
                            // alone instead of showing the no-bid or gone message.
                            setOfferView(false, webSocketBean.getData().getAuctionOfferList());
                        }
                    }else if (webSocket.equals("auctionDetail")) {
                        //分拍场订阅拍品详情
                        handlerTimeChangeMsg(webSocketBean.getData());
                    }
                }
            }
        }

    }

    private void parseData() {
        serviceName = PackageUtils.getPackageName(getActivity()) + ".auction.websocket.WebSocketService";
        auctionId = getArguments().getString("key_auction_id");
        // The field's current value, 0 at this point, serves as the default when the argument is
        // absent.
        auctionType = getArguments().getInt("key_auction_type",auctionType);

        mPresenter = new AuctionDetailPresenter(this);
        mPresenter.getData();
        // Both preference entries are blanked so they hold nothing until setOfferView stores this
        // item's price and id.
        PreferenceUtils.putString("nowPAuctionrice", "", getContext());
        PreferenceUtils.putString("auctionId","",getContext());
        has_network = NetworkUtil.isConnected();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The detail is fetched on every resume; its callback rebuilds the countdown that onPause
        // disposed.
        mPresenter.getAuctionDetail(auctionType,auctionId);
    }

    /**
     * Push version of the timing step in setDataView: it uses the end time and server time from
     * the message rather than the last fetched detail.
     */
    private void handlerTimeChangeMsg(WebSocketData data) {
        if (data.getGroupId().equals(auctionId)){
            if (observer != null) {
                observer.dispose();
            }
            int serverTime = data.getServerTime();
            int auctionEndTime = data.getEndTime();
            if (auctionEndTime > serverTime) {
                formateTime(serverTime, auctionEndTime);
            } else {
                formateEndTime(auctionEndTime);
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        if (observer != null) {
            observer.dispose();
        }
    }

    /**
     * intervalRange emits endTime - serverTime values, one per second with no initial delay, from
     * serverTime up to endTime - 1; with serverTime 100 and endTime 105 it emits 100 to 104, and
     * the remaining time shown goes 5, 4, 3, 2, 1.
     */
    private void formateTime(long serverTime, long endTime) {
        observer = Observable.intervalRange(serverTime, endTime - serverTime, 0, 1, TimeUnit
                .SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long along) {
                        super.onNext(along);
                        Log.d("Tracer---","along "+along);
                        // Ticks can arrive before the first detail is stored, and the start-time
                        // comparison needs it.
                        if (detailInfoItem == null){
                            return;
                        }
                        // Before the item's start time the label counts down to the start and the
                        // buttons are disabled; after it, the label counts down to endTime and the
                        // buttons are enabled.
                        if (detailInfoItem.getStartTime()>along){
                            formatStartTime(detailInfoItem.getStartTime() - along);
                            unStartAuction();
                        }else if (detailInfoItem.getStartTime()<along){
                            formatUnderTime(endTime-along);
                            underAuction();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // After the last tick, event 1115 is posted and the detail is fetched
                        // again one second later, so the next fetch can show the ended state.
                        EventBusUtil.postEvent(new EventBean(1115));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.getAuctionDetail(auctionType,auctionId);
                            }
                        },1000);
                    }
                });
    }

    private void formatUnderTime(long l) {
        StringBuffer leftTime = new StringBuffer("距结束:");
        long day = l / (24 * 3600);
        long hour = l % (24 * 3600) / 3600;
        long minute = l % 3600 / 60;
        long second = l % 60;
        leftTime.append(day).append("天").append(hour).append("小时").append(minute).append("分钟").append(second).append("秒");
        if (tv_auction_end_time != null){
            // Each label state passes its own type to the timer view: 3 for before start, 1 for
            // running and 2 for ended.
            tv_auction_end_time.setType(1);
            tv_auction_end_time.setText(leftTime.toString());
        }
    }

    private void formateEndTime(long endTime) {
        if (tv_offer_price == null){
            return;
        }
        // endTime is turned into a string and formatted as month, day and time, which becomes the
        // text of both buttons and the timer label.
        String endTimeStr = TimeUtils.formatTime(endTime + "", "MM月dd日 HH:mm");
        if (offerPriceViews.size() > 0) {
            // The first row, which is the first entry of the latest list, is marked with state "1"
            // once the auction has ended.
            offerPriceViews.get(0).setOfferPriceState("1");
            ll_all_offer_price.invalidate();
        }
        ViewUtils.setBackgroundColor(tv_offer_price2,Util.resolveColor(R.color.color_cccccc_white));
        ViewUtils.setBackgroundColor(tv_offer_price,Util.resolveColor(R.color.color_cccccc_white));
        tv_offer_price.setText(endTimeStr + "结束");
        tv_offer_price.setEnabled(false);
        tv_offer_price2.setText(endTimeStr + "结束");
        tv_offer_price2.setEnabled(false);
        // An end time of zero or less, with no bid rows, shows the gone message and hides the
        // no-bid and view-all views; with rows present, only the gone message is hidden.
        if (endTime <= 0) {
            if (ListUtils.isEmpty(offerPriceViews)) {
                tv_product_gone.setVisibility(View.VISIBLE);
                tv_no_price.setVisibility(View.GONE);
                ll_show_all_price.setVisibility(View.GONE);
            } else {
                tv_product_gone.setVisibility(View.GONE);
            }
        }
        tv_auction_end_time.setType(2);
        tv_auction_end_time.setText(endTimeStr + "已结束");
    }

    /**
     * Both bid buttons are always updated together, so the two stay in the same state.
     */
    private void unStartAuction() {
        if (tv_offer_price == null){
            return;
        }
        tv_offer_price.setText("拍卖未开始");
        ViewUtils.setBackgroundColor(tv_offer_price,Util.resolveColor(R.color.color_cccccc_white));
        tv_offer_price.setEnabled(false);
        tv_offer_price2.setText("拍卖未开始");
        tv_offer_price2.setEnabled(false);
        ViewUtils.setBackgroundColor(tv_offer_price2,Util.resolveColor(R.color.color_cccccc_white));
    }

    private void underAuction() {
        if (tv_offer_price == null){
            return;
        }
        tv_offer_price.setText("出价");
        tv_offer_price.setEnabled(true);
        ViewUtils.setBackgroundColor(tv_offer_price,Util.resolveColor(R.color.font_color_e52f17_red));
        tv_offer_price2.setText("出价");
        tv_offer_price2.setEnabled(true);
        ViewUtils.setBackgroundColor(tv_offer_price2,Util.resolveColor(R.color.font_color_e52f17_red));
    }

    private void setDataView() {
        int tempOfferNum;
        // A null or empty list counts as zero bids.
        if (ListUtils.isEmpty(detailInfoItem.getAuctionOfferList())){
            tempOfferNum = 0;
        }else{
            tempOfferNum = detailInfoItem.getAuctionOfferList().size();
        }
        auctionOfferNumManual = detailInfoItem.getAuctionOfferNumManual();
        // A reported count below 10 that differs from the list size is replaced by the list size;
        // for example 3 reported with 2 in the list gives 2, while 12 reported with 5 in the list
        // stays 12.
        if (auctionOfferNumManual < 10 && auctionOfferNumManual != tempOfferNum){
            auctionOfferNumManual = tempOfferNum;
        }
        String imgUrl = detailInfoItem.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            List<String> bincluedPics;
            // A comma-separated value becomes one slide per part, so "a,b" gives two images; a
            // value without a comma becomes a single slide.
            if (imgUrl.contains(",")) {
                String[] str = imgUrl.split(",");
                bincluedPics = Arrays.asList(str);
            } else {
                bincluedPics = new ArrayList<>();
                bincluedPics.add(imgUrl);
            }
            mSlidingLayout.setContent(bincluedPics);
        }

        startPrice = detailInfoItem.getPrice();
        addPrice = detailInfoItem.getAuctionMoneyIncreaseRange();
        tv_start_price.setAmount(startPrice);
        tv_add_price.setAmount(addPrice);
        tv_auction_time_limit.setText(detailInfoItem.getAuctionPeriod()+"");
        tv_introduce.setText(detailInfoItem.getTitle());


        // isFirst is true here, so an empty list shows the no-bid or gone message based on the
        // fetched time and count.
        setOfferView(true, detailInfoItem.getAuctionOfferList());

        // The countdown from an earlier fetch or push is disposed before a new one starts.
        if (observer != null) {
            observer.dispose();
        }
        //设置时间刷新
        long auctionEndTime = detailInfoItem.getAuctionEndTime();
        // A future end time starts the per-second countdown; otherwise the ended state is drawn
        // once.
        if (auctionEndTime > serverTime) {
            formateTime(serverTime, auctionEndTime);
        } else {
            formateEndTime(auctionEndTime);
        }

    }


    private void setOfferView(boolean isFirst, List<AuctionOfferItem> list) {
        // All three status views start hidden, and each branch below shows only what applies.
        ll_show_all_price.setVisibility(View.GONE);
        tv_no_price.setVisibility(View.GONE);
        tv_product_gone.setVisibility(View.GONE);
        if (ListUtils.isEmpty(list)) {
            if (isFirst) {
                // On the first load with no bids, the start price and auction id are stored; the
                // no-bid message shows while time is left or the bid count is nonzero, otherwise
                // the gone message shows.
                long leftTime = detailInfoItem.getAuctionEndTime() - serverTime;
                PreferenceUtils.putString("nowPAuctionrice", "" + detailInfoItem.getPrice(), getContext());
                PreferenceUtils.putString("auctionId", "" + auctionId, getContext());
                if (leftTime > 0 || auctionOfferNumManual != 0) {
                    tv_no_price.setVisibility(View.VISIBLE);
                } else {
                    tv_product_gone.setVisibility(View.VISIBLE); //抱歉,商品已经流拍了
                }
                ll_show_all_price.setVisibility(View.GONE);
            }
        } else {
            // A pushed list whose first entry belongs to another goods id leaves currentUid
            // unchanged; every other non-empty list takes the uid of its first entry.
            if (!isFirst && !("" + list.get(0).getGoodsId()).equals(auctionId)) {
            } else if (isFirst == true) {
                currentUid = list.get(0).getUid();
            } else {
                currentUid = list.get(0).getUid();
            }
            // The rows are rebuilt from scratch each time, so offerPriceViews and the layout
            // always show the same entries.
            offerPriceViews.clear();
            ll_all_offer_price.removeAllViews();
            tv_no_price.setVisibility(View.GONE);
            // The view-all link appears only when the total bid count is over 5; for example a
            // count of 8 shows 5 rows and "查看全部8条记录".
            if (auctionOfferNumManual <= 5) {
                ll_show_all_price.setVisibility(View.GONE);
            } else {
                ll_show_all_price.setVisibility(View.VISIBLE);
                tv_check_all_offerprice_list.setText("查看全部" + auctionOfferNumManual + "条记录");
            }
            // At most five rows are shown, even when the list is longer.
            int count = Math.min(list.size(), 5);
            for (int i = 0; i < count; i++) {
                OfferPriceView offerPriceView = new OfferPriceView(getContext());
                offerPriceView.setData(list.get(i));
                offerPriceViews.add(offerPriceView);
                ll_all_offer_price.addView(offerPriceView);
            }
            ll_all_offer_price.postInvalidate();
            // The first entry's money and goods id replace the stored price and id that were
            // blanked in parseData.
            PreferenceUtils.putString("nowPAuctionrice", "" + list.get(0).getMoney(), getContext());
            PreferenceUtils.putString("auctionId", "" + list.get(0).getGoodsId(), getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used by the login redirect in checkPermission, so a
        // successful login brings a fresh detail fetch.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mPresenter.getAuctionDetail(auctionType,auctionId);
        }
    }

    private void closeWebSocketService() {
        webSocket.closeWebSocket();
        // Called from onDestroy; the receiver must still be registered from startWebSocket here,
        // or unregisterReceiver throws IllegalArgumentException.
        getContext().unregisterReceiver(mBroadcastReceiver);
    }

    @OnClick(R.id.tv_offer_price)
    void offerPrice() {
        checkPermission();
    }

    @OnClick(R.id.tv_offer_price2)
    void offerPrice2() {
        checkPermission();
    }

    /**
     * Both bid buttons share these checks in order: login first, then that the user is not the
     * current top bidder, then that a detail has loaded, before the presenter is asked with code
     * 11.
     */
    private void checkPermission(){
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext(), 1);
            return;
        }
        int uid = LoginManager.getUid();
        // currentUid comes from the first bid entry, so the current top bidder gets a toast
        // instead of a new bid.
        if (uid == currentUid) {
            ToastUtil.showShortToast(R.string.toast_offer_error_conitune);
            return;
        }

        if (detailInfoItem == null){
            return;
        }
        mPresenter.checkPermission(getContext(), 11,populateOrderBundle(),detailInfoItem.getProductId());
    }

    @OnClick(R.id.ll_show_all_price)
    void showAllOffer() {
        Bundle bundle = new Bundle();
        bundle.putString("key_auction_id", auctionId);
        NavigationUtil.toAuctionOfferList(getContext(), bundle);
    }

    @OnClick(R.id.tv_ad_enter_institution)
    void toInstitution() {
        if (detailInfoItem == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodsdetail", detailInfoItem.getShop());
        NavigationUtil.toAuctionProductProvider(getContext(), bundle);
    }

    @OnClick(R.id.tv_rule)
    void toRule() {
        if (detailInfoItem == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("descData", detailInfoItem.getAuctionRule());
        NavigationUtil.toAuctionRiseRule(getContext(), bundle);
    }

    @OnClick(R.id.tv_product_detail)
    void toProductDetail() {
        if (detailInfoItem == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("descData", detailInfoItem.getDetail());
        NavigationUtil.toAuctionRiseDesc(getContext(), bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rise_auction_detail_info;
    }

    @Override
    public void isShowMessagePoint(int state, int pointCount) {

    }

    /**
     * Replaces the shown auction and fetches it again; later socket pushes are then matched
     * against the new id.
     */
    public void getAuctionDetail(String auctionId, int auctionType){
        this.auctionId = auctionId;
        this.auctionType = auctionType;
        mPresenter.getAuctionDetail(auctionType,this.auctionId);
    }

    @Override
    public void showAuctionDetail(AuctionInfoItem detail,long serverTime) {
        // A null detail is ignored, so the last shown item and countdown stay as they are.
        if (detail == null){
            return;
        }
        this.detailInfoItem = detail;
        this.serverTime = serverTime;
        setDataView();
    }

    /**
     * The current price is the amount in the first bid row, or the start price when there are no
     * rows; detailInfoItem must be non-null, which checkPermission ensures before calling this.
     */
    private Bundle populateOrderBundle() {
        Bundle bundle = new Bundle();
        bundle.putDouble("startPrice", startPrice);
        bundle.putDouble("addPrice", addPrice);
        bundle.putInt("intent_key_goods_id",detailInfoItem.getGoodsId());
        bundle.putString("key_auction_id",auctionId);
        bundle.putInt("intent_key_key_product_id", detailInfoItem.getProductId());
        bundle.putString("goodsName", detailInfoItem.getName());
        if (offerPriceViews.size() > 0) {
            bundle.putDouble("currentPrice", offerPriceViews.get(0).getOfferPriceNum());
        } else {
            bundle.putDouble("currentPrice", startPrice);
        }
        bundle.putInt("type", detailInfoItem.getType());
        return bundle;
    }

    @Override
    public void onDestroy() {
        // Teardown reverses onCreate: the presenter is unsubscribed and the countdown disposed
        // before the socket and network receiver are released.
        mPresenter.unSubscribe();
        if (observer != null) {
            observer.dispose();
        }
        closeWebSocketService();
        super.onDestroy();
    }
}
