/*
 * Lets the user enter and submit a bid for the rising-price auction given by the "key_auction_id"
 * extra. It opens an EchoWebSocket and restarts it when connectivity returns. It also takes
 * event-bus pushes with code 1116, whose JSON carries a new price; each push for this auction
 * updates the shown price, the stored "nowPAuctionrice" preference and the quick-raise buttons.
 * Submitting requires the bid to beat the current price by a whole multiple of the raise step, and
 * then passes an AuctionInfoItem to the payment screen.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.bean.WebSocketBean;
import com.evmetro.znj.auction.bean.WebSocketData;
import com.evmetro.znj.auction.websocket.EchoWebSocket;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class AuctionRiseOrderActivity extends BaseWithDialogActivity {
  @BindView(R.id.toolbar) ToolbarActionbar mTool;
  @BindView(R.id.tv_current_price) TextView tv_current_price;
  @BindView(R.id.et_user_price) EditText et_user_price;
  @BindView(R.id.auction_rise_order_item) AuctionRiseOrderItem fastAddItem;

  /**
   * The auction group id from the intent; pushes and stored prices are applied only when their id
   * equals it.
   */
  private String id;
  private int goodsId;
  private int productId;
  private EchoWebSocket webSocket;
  private String mAuctionId;
  /**
   * The base price, as text, that the quick-raise matcher adds multiples of addPrice to; it comes
   * from startPrice, the stored preference or a push.
   */
  private String myPrice;
  private boolean has_network = true;
  private String goodsName;
  private double startPrice;
  private double addPrice;
  private double currentPrice;
  private String serviceName;
  private AuctionInfoItem detailItem;
  private int type;

  private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      boolean is_network = NetworkUtil.isConnected();
      // The socket is restarted only on a change from offline to online, so repeated broadcasts
      // while connected do nothing.
      if (!has_network && is_network) { //检测网络
        webSocket.startSocket();
      }
      has_network = is_network;
    }
  };

  /**
   * Applies a pushed price: the shown text, startPrice, currentPrice, myPrice and the stored
   * preference all take the same money string, and then the quick-raise item is rebuilt around it.
   * It returns early once the views are unbound.
   */
  public void handlerMoneyChange(WebSocketData auctionRiseData) {
    if (tv_current_price == null) return;
    if (auctionRiseData.getGroupId().equals(id)) {
      tv_current_price.setText(Util.getString(R.string.rmb)
          + " "
          + StringUtils.keepTwo(Double.parseDouble(auctionRiseData.getMoney())));
      startPrice = Double.parseDouble(auctionRiseData.getMoney());
      PreferenceUtils.putString("nowPAuctionrice", auctionRiseData.getMoney(), mContext);
      currentPrice = Double.parseDouble(auctionRiseData.getMoney());
      myPrice = auctionRiseData.getMoney();
      fastAddItem.initData(addPrice, myPrice, et_user_price);
    }
  }

  /**
   * Network state is read before parseData, because parseData registers the receiver that compares
   * against has_network.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    boolean is_network = NetworkUtil.isConnected();
    has_network = is_network;
    parseData();
    initView();
  }

  private void parseData() {
    serviceName = PackageUtils.getPackageName(this) + ".auction.websocket.WebSocketService";
    // The input takes focus now, and the soft keyboard is shown 500 ms later through a Handler
    // post.
    et_user_price.setFocusable(true);
    et_user_price.setFocusableInTouchMode(true);
    et_user_price.requestFocus();
    startWebSocketService();
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        Util.showSoftInputWindow(AuctionRiseOrderActivity.this);
      }
    }, 500);
  }

  @Override public boolean isRegisterEventBus() {
    return true;
  }

  /**
   * Only code 1116 is handled, and its data is a JSON string parsed with Gson. An empty group id
   * ends handling, and only an "auctionMoney" message for this auction reaches handlerMoneyChange.
   */
  @Override public void eventHandle(EventBean event) {
    super.eventHandle(event);
    int event_type = event.getEventCode();
    String pushData = (String) event.getData();
    if (event_type == 1116) {
      if (!TextUtils.isEmpty(pushData)) {
        WebSocketBean auctionRiseData =
            new Gson().fromJson(pushData, WebSocketBean.class);
        if (auctionRiseData != null) {
          String currentGroupId = auctionRiseData.getData().getGroupId();
          if (StringUtils.isEmpty(currentGroupId)) {
            return;
          }
          if (currentGroupId.equals(id) && auctionRiseData.getWebSocket().equals("auctionMoney")) {
            //设置当前详情页的实时价格
            handlerMoneyChange(auctionRiseData.getData());
          }
        }
      }
    }
  }

  private void startWebSocketService() {
    webSocket = new EchoWebSocket();
    webSocket.startSocket();
    IntentFilter mFilter = new IntentFilter();
    mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    registerReceiver(mBroadcastReceiver, mFilter);
  }

  @OnClick(R.id.tv_submit_price)
  void order() {
    // The input must be digits with an optional dot and decimals, such as "120" or "120.5";
    // anything else shows a toast and stops.
    if (!et_user_price.getText().toString().trim().matches("\\d+\\.?\\d*")) {
      ToastUtil.showShortToast(Util.getString(R.string.toast_input_offer));
      return;
    }
    // Only the integer parts are compared. For example, currentPrice 105.0 gives "105" and input
    // "125.5" gives 125, so differ is 20; with addPrice 10, 20 % 10 is 0 and the bid passes.
    String last_sPrice = String.valueOf(currentPrice).split("\\.")[0];
    //出价须大于当前价格，且与当前价格的差额为加价幅度的整数倍
    int differ =
        Integer.parseInt(et_user_price.getText().toString().trim().split("\\.")[0]) - Integer.parseInt(last_sPrice);
    if (differ > 0) {
      int price = (int) Math.round(addPrice);
      // A step that rounds to 0 skips the multiple check, so any higher bid passes.
      if (price != 0 && differ % price != 0) {
        ToastUtil.showShortToast(Util.getString(R.string.toast_offer_error_intmultiple));
        return;
      }
      //价格校验通过，提交订单
      detailItem = new AuctionInfoItem();
      detailItem.setMoney(Double.parseDouble(et_user_price.getText().toString().trim()));
      detailItem.setGoodsId(goodsId);
      detailItem.setProductId(productId);
      detailItem.setName(goodsName);
      detailItem.setPrice(startPrice);
      detailItem.setType(type);
      Bundle bundle = new Bundle();
      bundle.putParcelable("key_auction_detail", detailItem);
      bundle.putInt("key_auction_type",11);
      NavigationUtil.toAuctionPay(this, bundle);
    } else {
      ToastUtil.showShortToast(Util.getString(R.string.toast_offer_error_less_currentprice));
    }
  }

  /**
   * Fills the auction id, goods and product ids, name, prices and type that initView, onResume and
   * order read; missing numbers default to 0.
   */
  @Override protected void parserIntent() {
    super.parserIntent();
    Intent intent=getIntent();
    id = intent.getStringExtra("key_auction_id");
    goodsId = intent.getIntExtra("intent_key_goods_id", 0);
    goodsName = getIntent().getStringExtra("goodsName");
    startPrice = getIntent().getDoubleExtra("startPrice", 0);
    addPrice = getIntent().getDoubleExtra("addPrice", 0);
    currentPrice = getIntent().getDoubleExtra("currentPrice", 0);
    productId = intent.getIntExtra("intent_key_key_product_id", 0);
    type = intent.getIntExtra("type", 0);
  }

  @Override protected void onDestroy() {
    webSocket.closeWebSocket();
    unregisterReceiver(mBroadcastReceiver);
    super.onDestroy();
  }

  @Override protected void onResume() {
    super.onResume();
    // If either preference is missing, the price falls back to startPrice and the id falls back to
    // this auction's id; otherwise both stored values are used.
    if (TextUtils.isEmpty(PreferenceUtils.getString("nowPAuctionrice", "", mContext)) ||
        TextUtils.isEmpty(PreferenceUtils.getString("auctionId", "", mContext))) {
      myPrice = startPrice + "";
      mAuctionId = id;
    } else {
      myPrice = PreferenceUtils.getString("nowPAuctionrice", "", mContext);
      mAuctionId = PreferenceUtils.getString("auctionId", "", mContext);
    }
    if (StringUtils.isEmpty(mAuctionId)) {
      return;
    }
    // Only a price stored for this auction is shown and pre-filled. The input gets myPrice plus
    // addPrice, for example 100 + 10 gives 110 before keepTwo formats it, and the cursor is placed
    // at the end.
    if (mAuctionId.equals(id)) {
      tv_current_price.setText(Util.getString(R.string.rmb)
          + " "
          + StringUtils.keepTwo(Double.parseDouble(myPrice)));
      BigDecimal b1 = new BigDecimal(myPrice);
      BigDecimal b2 = new BigDecimal(addPrice);
      et_user_price.setText(StringUtils.keepTwo(
          Double.parseDouble(b1.add(b2).toString())));
      et_user_price.setSelection(StringUtils.keepTwo(
          Double.parseDouble(b1.add(b2).toString()))
          .length());
    }
  }

  private void initView() {
    mTool.setTitle("出价");
    // Uses the same price choice as onResume, so a price is shown before any push arrives.
    if (TextUtils.isEmpty(PreferenceUtils.getString("nowPAuctionrice", "", mContext)) ||
        TextUtils.isEmpty(PreferenceUtils.getString("auctionId", "", mContext))) {
      myPrice = startPrice + "";
      mAuctionId = id;
    } else {
      myPrice = PreferenceUtils.getString("nowPAuctionrice", "", mContext);
      mAuctionId = PreferenceUtils.getString("auctionId", "", mContext);
    }
    tv_current_price.setText(Util.getString(R.string.rmb)
        + " "
        + StringUtils.keepTwo(Double.parseDouble(myPrice)));
    et_user_price.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {

      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Marks the quick-raise button that matches the input by comparing it with myPrice plus 1,
      // 2, 3, 5, 10 and 20 times addPrice. With myPrice "100" and addPrice 10, typing "130"
      // matches at index 2, while no match leaves selector at -1. Text that is not a number is
      // ignored.
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input_Price = s.toString();
        if (TextUtils.isEmpty(input_Price)) {
          return;
        }
        int selector = -1;
        BigDecimal b1;
        try {
          b1 = new BigDecimal(input_Price);
        } catch (NumberFormatException e) {
          return;
        }
        BigDecimal b2 = new BigDecimal(myPrice);
        double[] doubles = new double[] {
            addPrice * 1, addPrice * 2, addPrice * 3, addPrice * 5, addPrice * 10, addPrice * 20
        };
        for (int i = 0; i < doubles.length; i++) {
          double price = doubles[i];
          BigDecimal b3 = new BigDecimal(price);
          // compareTo ignores scale, so 130.0 and 130 count as equal.
          boolean isEqual1 = b3.add(b2).compareTo(b1) == 0 ? true : false;
          if (isEqual1) {
            selector = i;
            break;
          }
        }
        fastAddItem.setBtnView(selector, false);
      }
    });
    fastAddItem.initData(addPrice, myPrice, et_user_price);
  }

  /**
   * Tapping the root layout hides the soft keyboard.
   */
  @OnClick(R.id.layout)
  void clickLayout() {
    Util.hideSoftInputFromWindow(this);
  }

  @Override protected void setContentView() {
    setContentView(R.layout.activity_rise_auction_order);
  }
}
