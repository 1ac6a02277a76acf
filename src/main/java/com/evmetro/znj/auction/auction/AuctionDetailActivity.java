/*
 * Shows one auction item: banner images, title, counts, an HTML description in a WebView, a
 * countdown, and the offer, cancel and ended buttons. Each onResume requests the detail from
 * AuctionDetailPresenter; the result arrives through showAuctionDetail, which stores detailInfo
 * and rebuilds the page in setUpView. A once-per-second RxJava countdown keeps auctionEndTime up
 * to date and switches the timer text and buttons between not-started and in-progress. When the
 * countdown completes, the detail is fetched again. Timestamps and durations are handled as
 * seconds throughout.
 */
package com.evmetro.znj.auction.auction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.auction.AuctionDetailPagerAdapter;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionDetailPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.WebUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AuctionDetailActivity extends BaseWithDialogActivity<AuctionDetailContract.Presenter>
    implements AuctionDetailContract.AuctionView {

  @BindView(R.id.toolbar)
  ToolbarActionbar actionbar;
  @BindView(R.id.ad_banner)
  PhotoBanner adBanner;
  @BindView(R.id.tv_auction_name)
  TextView tvName;
  @BindView(R.id.tv_auction_end_time)
  AuctionTimerTextView tvDate;
  @BindView(R.id.tv_offer_num)
  TextView offerNum;
  @BindView(R.id.tv_click_num)
  TextView clickNum;
  @BindView(R.id.tv_stock)
  TextView stock;
  @BindView(R.id.wv_auction_detail)
  WebView webView;
  @BindView(R.id.btn_offer)
  TextView btnOffer;
  @BindView(R.id.btn_end)
  TextView btnEnd;
  @BindView(R.id.rel_cancel)
  RelativeLayout cancelContainer;
  @BindView(R.id.tv_my_offer)
  MoneyTextView myOffer;
  @BindView(R.id.linear_end)
  ConstraintLayout endContainer;
  @BindView(R.id.tv_end_price)
  TextView endPrice;

  private AuctionDetailPresenter mPresenter;
  private String id;
  private int auctionType;
  private AuctionInfoItem detailInfo;
  private AuctionDetailPagerAdapter mPagerAdapter;
  /**
   * The live countdown subscription. It is replaced on each setUpView and disposed on pause and
   * destroy.
   */
  private SimpleDisposableObserver observer;
  /**
   * Kept so the toolbar popup can be opened with the latest unread state that isShowMessagePoint
   * delivered.
   */
  private int isHasNotReadMsg = 0;//是否有未读消息
  private int notReadMsgNum = 0;//未读消息数目
  private ArrayList<String> imgStrList = new ArrayList<>();
  /**
   * Seconds left until the auction ends, refreshed on each tick. It starts at 0, which lies inside
   * the 0–300 lock window checked by offer and cancel. No countdown runs in the ended state, so it
   * keeps its last value there.
   */
  private long auctionEndTime;
  WebviewUtil webviewUtil;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = new AuctionDetailPresenter(this);
    webviewUtil = new WebviewUtil(this);
    mPagerAdapter = new AuctionDetailPagerAdapter(this);
    // The adapter is attached once here. setUpView later refreshes it with setData and update.
    adBanner.setAdapter(mPagerAdapter);
    actionbar.setTitle("商品详情");
    actionbar.setUpRigthIcon(R.drawable.shop_seting_icon, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPresenter.showRightPopwindow(AuctionDetailActivity.this, v, isHasNotReadMsg, notReadMsgNum);
      }
    });
    endContainer.setVisibility(View.GONE);
  }

  /**
   * Rebuilds the whole page from detailInfo, using now as the server time. The action buttons are
   * first hidden, then either a countdown starts or the ended state is shown.
   */
  private void setUpView(long now) {
    String imgStr = detailInfo.getImgUrl();
    List<String> imgList = Util.parserStr(imgStr);
    mPagerAdapter.setData(imgList);
    adBanner.update();
    tvName.setText(detailInfo.getTitle());
    offerNum.setText(detailInfo.getAuctionOfferNumManual() + "人");
    clickNum.setText(detailInfo.getAuctionClickNumManual() + "次");
    stock.setText(detailInfo.getStock() + "件");

    if (!StringUtils.isEmpty(detailInfo.getDetail())) {
      String htmlStr = detailInfo.getDetail();
      // imgStrList is passed in here. The same list object is then handed to webviewUtil.
      htmlStr = WebUtil.formatHtmlDataByForum(htmlStr, imgStrList);

      if (webviewUtil != null) {
        webviewUtil.setImgStrList(imgStrList);
      }

      webView.loadUrl("https://www.baidu.com/");
      webView.clearCache(false);
      webView.getSettings().setJavaScriptEnabled(true);

      // Exposes webviewUtil to the page's scripts under the name JS. JavaScript is enabled just
      // above so those scripts can run.
      webView.addJavascriptInterface(webviewUtil, "JS");
      webView.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(htmlStr),
          "text/html", "UTF-8", "");

      // Measures with an unspecified size so the WebView can size itself to its content.
      int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      webView.measure(size, size);
    }
    // Hides every action button before the state-specific code below shows the right one.
    btnOffer.setVisibility(View.GONE);
    cancelContainer.setVisibility(View.GONE);
    btnEnd.setVisibility(View.GONE);
    // Stops any earlier countdown, so that a second detail refresh does not leave two timers
    // updating the same views.
    if (observer != null) {
      observer.dispose();
    }
    if (detailInfo.getAuctionEndTime() > now) {
      formatTime(now, detailInfo.getAuctionEndTime());
    } else {
      // The button is set first, then setCountDownTime overwrites btnEnd's text with the end time.
      setBtnView(2);
      setCountDownTime(detailInfo.getAuctionEndTime(), 2);
    }
  }

  private void formatTime(long now, final long endTime) {
    // intervalRange emits now, now+1, …, endTime-1, one value per second with no initial delay.
    // For now=1000 and endTime=1600, the remaining time runs from 600 down to 1, then onComplete
    // fires.
    observer = Observable.intervalRange(now, endTime - now, 0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new SimpleDisposableObserver<Long>() {
          @Override
          public void onNext(Long value) {
            super.onNext(value);
            auctionEndTime = endTime - value;
            // Each tick value is compared with the start time. When the value equals the start
            // time exactly, neither branch runs, so that second keeps the previous display.
            if (detailInfo.getStartTime() > value) {
              //未开始竞拍
              setCountDownTime(detailInfo.getStartTime() - value, 3);
              setBtnView(3);
            } else if (detailInfo.getStartTime() < value) {
              //正在拍卖
              setCountDownTime(endTime - value, 1);
              setBtnView(1);
            }
          }

          @Override
          public void onComplete() {
            super.onComplete();
            // The refetch is delayed by one second and runs on a Handler tied to the current
            // thread's looper. Because of observeOn above, that is the main thread.
            EventBusUtil.postEvent(new EventBean(1115));
            //刷新详情
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                mPresenter.getAuctionDetail(auctionType, id);
              }
            }, 1000);
          }
        });
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (observer != null) {
      observer.dispose();
    }
  }

  @OnClick(R.id.btn_cancel)
  void cancel() {
    // Offers cannot be withdrawn within the last 300 seconds before the end.
    if (auctionEndTime >= 0 && auctionEndTime <= 300) {
      ToastUtil.showShortToast(R.string.auction_cancel_offer);
      return;
    }
    if (detailInfo == null) {
      return;
    }
    // Passes -1 and no bundle here, whereas an offer passes 1 and the item detail.
    mPresenter.checkPermission(this, -1, null,
        detailInfo.getProductId());
  }

  @OnClick(R.id.btn_offer)
  void offer() {
    // Guests are sent to log in first. onActivityResult refetches the detail when request code 1
    // returns RESULT_OK.
    if (!LoginManager.checkLoginState()) {
      NavigationUtil.toLogin(this, 1);
      return;
    }
    // The same 300-second lock applies to placing offers.
    if (auctionEndTime >= 0 && auctionEndTime <= 300) {
      ToastUtil.showShortToast(R.string.auction_can_not_offer);
      return;
    }
    if (detailInfo == null) {
      return;
    }
    // id is the string form of the int extra. When the extra is missing, id is "-1", which is not
    // empty, so this check still passes.
    if (!StringUtils.isEmpty(id)) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("key_auction_detail", detailInfo);
      mPresenter.checkPermission(this, 1, bundle,
          detailInfo.getProductId());
    }
  }

  @Override
  protected void onDestroy() {
    // The presenter's subscriptions and the countdown are both released before the activity is
    // torn down.
    mPresenter.unSubscribe();
    if (observer != null) {
      observer.dispose();
    }
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null) {
      // Reusing the activity for another item overwrites id and type, then loads the new detail.
      id = intent.getIntExtra("key_auction_id", -1) + "";
      auctionType = intent.getIntExtra("key_auction_type", 0);
      mPresenter.getAuctionDetail(auctionType, id);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 1) {
        mPresenter.getAuctionDetail(auctionType, id);
      }
    }
  }

  /**
   * 根据传递过来的状态设置按钮view
   *
   * @param btnState1
   */
  private void setBtnView(int btnState1) {
    // State 1 means bidding is open. Any other state shows only the disabled end button.
    if (btnState1 == 1) {
      // Returns early if the bound views have already been cleared, for example when a tick
      // arrives late.
      if (btnOffer == null) {
        return;
      }
      btnEnd.setVisibility(View.GONE);
      btnEnd.setEnabled(false);

      // With no offer of the user's own, the offer button is shown. With a positive offer, the
      // cancel area and the offered amount are shown instead.
      if (detailInfo.getMoney() == 0d) {
        btnOffer.setVisibility(View.VISIBLE);
        btnOffer.setEnabled(true);
      } else {
        //根据用户当前竞拍金额设置按钮状态
        int isEmpty = StringUtils.compareTwoDouble(detailInfo.getMoney(), 0d);
        if (isEmpty == 0) {
          btnOffer.setVisibility(View.VISIBLE);
        } else if (isEmpty > 0) {
          cancelContainer.setVisibility(View.VISIBLE);
        }
        myOffer.setAmount(detailInfo.getMoney());
        myOffer.setSymbolColor(Util.resolveColor(R.color.bg_color_e52f17_red));
        myOffer.setBaseColor(Util.resolveColor(R.color.bg_color_e52f17_red));

      }
    } else {

      if (cancelContainer == null) {
        return;
      }
      cancelContainer.setVisibility(View.GONE);
      btnOffer.setVisibility(View.GONE);
      btnEnd.setVisibility(View.VISIBLE);
      btnEnd.setEnabled(false);
      btnEnd.setBackgroundColor(Util.resolveColor(R.color.color_cccccc_white));
      // Only state 3 sets its text here. For state 2, setCountDownTime supplies the text.
      if (btnState1 == 3) {
        btnEnd.setText("竞买未开始");
      }
    }
  }

  /**
   * @param seconds
   * @param type 1:拍卖倒计时 2：已结束 3：拍卖未开始
   */
  private void setCountDownTime(long seconds, int type) {
    // For type 2, seconds is the end timestamp itself, and it is formatted as a date rather than
    // split into a duration.
    if (type == 2) {
      tvDate.setType(2);
      tvDate.setText(
          TimeUtils.formatTime(String.valueOf(seconds), "MM月dd日 HH:mm") + "已结束");

      btnEnd.setText(
          TimeUtils.formatTime(String.valueOf(seconds), "MM月dd日 HH:mm") + "结束");
      endContainer.setVisibility(View.VISIBLE);
      endPrice.setText(Tool.getString(detailInfo.getAvgPrice()));
    } else {
      String num = "距开始：";
      if (type == 1) {
        num = "距结束：";
      }
      StringBuffer sb = new StringBuffer(num);

      // Splits a duration into days, hours, minutes and seconds. For example, 90061 s becomes
      // 1天1小时1分钟1秒: 86400 s for the day, 3600 s for the hour, 60 s for the minute and 1 s left
      // over.
      long days = seconds / (60 * 60 * 24);
      long hours = (seconds % (60 * 60 * 24)) / (60 * 60);
      long minutes = (seconds % (60 * 60)) / 60;
      long s = seconds % 60;

      sb.append(days).append("天").append(hours).append("小时").append(minutes).append("分钟").append(s)
          .append("秒");

      // Skips the update if the view has already been cleared.
      if (tvDate != null) {
        tvDate.setType(type);
        tvDate.setText(sb.toString());
      }
    }
  }

  @Override
  protected void parserIntent() {
    super.parserIntent();
    id = getIntent().getIntExtra("key_auction_id", -1) + "";
    auctionType = getIntent().getIntExtra("key_auction_type", 0);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_auction_detail);
  }

  @Override
  public void showAuctionDetail(AuctionInfoItem auctionDetail, long itemTimeStamp) {
    // A null result is ignored, so the page keeps showing the previous detail.
    if (auctionDetail == null) {
      return;
    }
    this.detailInfo = auctionDetail;
    setUpView(itemTimeStamp);
  }

  @Override
  public void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum) {
    this.isHasNotReadMsg = isHasNotReadMsg;
    this.notReadMsgNum = notReadMsgNum;
    actionbar.showMessagePoint(isHasNotReadMsg, notReadMsgNum);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The detail is fetched again on every resume. This restarts the countdown that onPause
    // disposed.
    mPresenter.getData();
    mPresenter.getAuctionDetail(auctionType, id);
  }

  @Override
  public void cancelAuctionOffer() {
    //刷新页面
    mPresenter.getAuctionDetail(auctionType, id);
  }

  /**
   * 可以撤销
   */
  @Override
  public void cancelPermission() {
    // Withdrawal goes through a confirmation dialog. After the presenter confirms it,
    // cancelAuctionOffer reloads the page.
    DialogUtil.showConfirmDialog(this, getResources().getString(R.string.cancel_tips), "确认撤销",
        new ConfirmCallBack() {
          @Override
          public void callBack() {
            mPresenter.cancelAuctionOffer(id);
          }
        });
  }
}
