package com.evmetro.znj.locallife.productdetail;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.productdetail.above.ProductDetailAboveFragment;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.locallife.productdetail.below.ProductDetailBelowFragment;
import com.evmetro.znj.locallife.productdetail.coupons.ObtainCouponsListFragment;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.productdetail.standard.GoodsStandardFragment;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * 商品详情：intent_key_goods_id 为商品 id
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshScrollView.OnScrollChangeListener, PullToRefreshBase.OnRefreshListener,
        SlidingLayout.OnOpenListener, GoodsStandardFragment.StandardChangedListener {

    private int goodsId;
    private ProductDetailInfo detailInfo;
    private ShopInfoBean shopInfo;

    private ActionBarLayout mActionBar;
    private GoodsBottombar mBottombar;
    private ProductDetailAboveFragment mAboveFragment;
    private ProductDetailBelowFragment mBelowFragment;
    private GoodsStandardFragment mStandardFragment;
    private ObtainCouponsListFragment mCouponsFragment;
    private GoodsPresenter mGoodsPresenter;
    private final RxPresenter mRequests = new RxPresenter();
    private LocalLifeService mService;

    @Override
    protected void parserIntent() {
        // Falls back to 0 when the extra is missing, and that 0 is then sent as the goods id in
        // every request below.
        goodsId = getIntent().getIntExtra("intent_key_goods_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mService = RetrofitManager.getInstance().getLocalLifeService();
        mActionBar = (ActionBarLayout) findViewById(R.id.goods_detail_actionbar);
        mBottombar = (GoodsBottombar) findViewById(R.id.goods_detail_bottombar);
        mActionBar.setOnBackClickListener(this);

        mAboveFragment = ProductDetailAboveFragment.newInstance();
        mBelowFragment = ProductDetailBelowFragment.newInstance();
        mStandardFragment = GoodsStandardFragment.newInstance();
        mCouponsFragment = ObtainCouponsListFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        // All four fragments are attached in one synchronous commit, with the standard and coupons
        // panels hidden. The presenter constructor and loadData use these fragments right after
        // this, so it must not become an async commit.
        fm.beginTransaction()
                .replace(R.id.goods_detail_above_container, mAboveFragment)
                .replace(R.id.goods_detail_below_container, mBelowFragment)
                .replace(R.id.goods_detail_standard_container, mStandardFragment)
                .replace(R.id.goods_detail_coupons_container, mCouponsFragment)
                .hide(mStandardFragment)
                .hide(mCouponsFragment)
                .commitNow();
        // The constructor calls setPresenter on the coupons view, the standard view and the
        // bottombar, so it must run after the fragments exist.
        mGoodsPresenter = new GoodsPresenter(mCouponsFragment, mStandardFragment, mBottombar);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so counts refresh when the user comes back, for example from login
        // or the cart. Both methods return early when logged out.
        loadCartNum();
        loadUnReadMsg();
    }

    private void loadData() {
        // Starts three independent requests: detail, comments and discussions. Pull-to-refresh
        // calls this again and reissues all three.
        mRequests.addSubscribe(mService.getProductDetail("gdmmGoods", "findById", goodsId, 0)
                .map(RxUtil.<ProductDetailInfo>transformerJson())
                .doOnNext(new Consumer<ProductDetailInfo>() {
                    @Override
                    public void accept(ProductDetailInfo info) throws Exception {
                        // Turns the default product's standard string into labels before any
                        // observer sees the result. Skipped when there is no default product.
                        if (info.getDefaultProductInfo() != null) {
                            info.getDefaultProductInfo().convertStandardStrToLabel(info.getDefaultProductInfo());
                        }
                    }
                })
                .compose(RxUtil.<ProductDetailInfo>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<ProductDetailInfo>(this) {
                    @Override
                    public void onNext(ProductDetailInfo info) {
                        // Stored before the refresh calls, which take no data argument;
                        // getDetailInfo and getProductId read this field.
                        detailInfo = info;
                        mAboveFragment.onRefreshComplete();
                        mAboveFragment.onRefreshData();
                        mBelowFragment.onRefreshData();
                        mStandardFragment.onRefreshData();
                        mBottombar.setGoodsDetailInfo(info);
                        mActionBar.setDetailInfo(info);
                        // The shop request is chained here because its id comes from the detail
                        // response.
                        loadShop(info.getShopId());
                        // The collected state is queried only for a logged-in user.
                        if (LoginManager.checkLoginState()) {
                            mGoodsPresenter.queryCollected(goodsId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the pull-to-refresh indicator on failure too, then falls through to
                        // the default error handling.
                        mAboveFragment.onRefreshComplete();
                        super.onError(e);
                    }
                }));
        mRequests.addSubscribe(mService.getGoodsComments("gdmmComment", "goodsCommentList", goodsId)
                .map(RxUtil.<ProductCommentItem>transformerJson())
                .compose(RxUtil.<ProductCommentItem>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<ProductCommentItem>(this) {
                    @Override
                    public void onNext(ProductCommentItem item) {
                        mAboveFragment.onRefreshCommentList(item);
                    }
                }));
        mRequests.addSubscribe(mService.getGoodsDiscussList(goodsId, 1, 3)
                .map(RxUtil.<DiscussItem>transformerJson())
                .compose(RxUtil.<DiscussItem>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<DiscussItem>(this) {
                    @Override
                    public void onNext(DiscussItem item) {
                        mAboveFragment.onRefreshDiscussList(item);
                    }
                }));
    }

    private void loadShop(int shopId) {
        mRequests.addSubscribe(mService.getShopDetail("gdmmShop", "findById", shopId)
                .map(RxUtil.<ShopInfoBean>transformerJson())
                .compose(RxUtil.<ShopInfoBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>(this) {
                    @Override
                    public void onNext(ShopInfoBean shop) {
                        shopInfo = shop;
                        mAboveFragment.onRefreshShopInfo(shop);
                        mBelowFragment.onRefreshHotSellingRecommend(shop);
                    }
                }));
    }

    private void loadCartNum() {
        if (!LoginManager.checkLoginState()) {
            return;
        }
        mRequests.addSubscribe(mService.getProductNumForCart("gdmmCartItem", "totalNum")
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean count) {
                        mActionBar.setShoppingCartUnReadMsgNum(count.getTotalNum());
                    }
                }));
    }

    private void loadUnReadMsg() {
        if (!LoginManager.checkLoginState()) {
            return;
        }
        mRequests.addSubscribe(mService.hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean>transformerJson())
                .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean bean) {
                        // The dot is shown only when hasNotRead is positive; the count is passed
                        // along separately.
                        mActionBar.showUnReadMsg(bean.getHasNotRead() > 0, bean.getNotReadNum());
                    }
                }));
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getProductId() {
        // Returns 0 until the detail has loaded, or when it has no default product.
        if (detailInfo == null || detailInfo.getDefaultProductInfo() == null) {
            return 0;
        }
        return detailInfo.getDefaultProductInfo().getProductId();
    }

    public ProductDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void onRefreshBottombar(ProductDetailInfo detailInfo) {
        mBottombar.setGoodsDetailInfo(detailInfo);
    }

    /**
     * 抢购：直接按默认货品下单
     */
    public void checkpermissionsBeforeShopping() {
        // Buys quantity 1 of the default product directly and skips the standard panel.
        toConfirmOrder(1);
    }

    /**
     * type 1 立即购买，2 加入购物车，3 选择规格
     */
    public void showGoodsStandardDialog(int type) {
        // The button mode is set before the panel is shown, so it opens in the right state.
        mStandardFragment.updateButtonStatus(type);
        showFragment(mStandardFragment, true);
    }

    private void showFragment(Fragment fragment, boolean show) {
        // Any fragment other than mStandardFragment maps to the coupons container. The container's
        // visibility is toggled together with the fragment's hidden state.
        View container = findViewById(fragment == mStandardFragment
                ? R.id.goods_detail_standard_container : R.id.goods_detail_coupons_container);
        container.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        }
    }

    private void addToCart() {
        // The quantity is read when the button is clicked, not when the panel opened.
        final int num = mStandardFragment.getShoppingNum();
        mRequests.addSubscribe(mService.addToCart("gdmmCartItem", getProductId(), num)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        // On success, closes the panel and refreshes the cart badge.
                        showFragment(mStandardFragment, false);
                        loadCartNum();
                    }
                }));
    }

    private void toConfirmOrder(int num) {
        // Requires detailInfo and its default product to be non-null.
        ProductInfo product = detailInfo.getDefaultProductInfo();
        OrderItem orderItem = new OrderItem();
        orderItem.setProductId(product.getProductId());
        orderItem.setProductPrice(product.getPrice());
        orderItem.setNum(num);
        orderItem.setGoodsName(detailInfo.getName());
        orderItem.setSpecifications(StringUtils.getSpecificationString(product.getSpecificationString()));
        orderItem.setGoodsType(detailInfo.getGoodsType());
        orderItem.setOriginalPrice(product.getOriginalPrice());
        orderItem.setGoodsId(detailInfo.getGoodsId());
        orderItem.setThumbnail(product.getThumbnail());
        orderItem.setCanUseCoupon(1);
        // Builds a single order holding a single item. The shop name stays null until loadShop has
        // returned.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setShopId(detailInfo.getShopId());
        orderInfo.setShopName(shopInfo == null ? null : shopInfo.getShopName());
        orderInfo.addOrderItem(orderItem);
        ArrayList<OrderInfo> orderList = new ArrayList<>();
        orderList.add(orderInfo);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("intent_key_order_list", orderList);
        bundle.putInt("intent_key_from", 0x01);
        bundle.putString("intent_key_source", "GOODS");
        // True only when goodsType is 1.
        bundle.putBoolean("intent_key_physical", detailInfo.getGoodsType() == 1);
        bundle.putBoolean("intent_key_boolean", true);
        NavigationUtil.toConfirmOrder(this, bundle);
    }

    private void setRushPurchaseRemind() {
        if (!LoginManager.checkLoginState()) {
            // A logged-out user is sent to login, and no reminder is set.
            NavigationUtil.toLogin(this, 2);
            return;
        }
        final ProductInfo product = detailInfo.getDefaultProductInfo();
        mRequests.addSubscribe(mService.setRushPurchaseRemind("gdmmGoods", "rushPurchaseRemind", product.getProductId(), 1)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        Intent intent = new Intent(GoodsDetailActivity.this, AlarmReceiver.class);
                        intent.putExtra("intent_key_goods_id", goodsId);
                        intent.putExtra("intent_key_string", detailInfo.getName());
                        // goodsId is used as the request code, so each goods has one
                        // PendingIntent. Setting it again updates the extras and replaces the
                        // earlier alarm. Recent Android versions require FLAG_IMMUTABLE or
                        // FLAG_MUTABLE.
                        PendingIntent pending = PendingIntent.getBroadcast(GoodsDetailActivity.this, goodsId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // 1000L makes this a long multiply, so seconds become milliseconds without
                        // int overflow, e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms.
                        alarmManager.set(AlarmManager.RTC_WAKEUP, product.getStartTime() * 1000L, pending);
                        // Updates the local copy so the button changes state without reloading the
                        // detail.
                        detailInfo.setIsRushPurchaseRemind(1);
                        mAboveFragment.setRushPurchaseButtonStatus();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_detail_actionbar_back:
                finish();
                break;
            case R.id.product_detail_coupons_layout:
                showFragment(mCouponsFragment, true);
                break;
            case R.id.btn_ok:
                showFragment(mCouponsFragment, false);
                break;
            case R.id.product_detail_selected_count:
                showGoodsStandardDialog(3);
                break;
            case R.id.product_standard_close:
                showFragment(mStandardFragment, false);
                break;
            case R.id.btn_add_cart:
                addToCart();
                break;
            case R.id.btn_buy:
                // Closes the panel first, then orders the quantity chosen in it.
                showFragment(mStandardFragment, false);
                toConfirmOrder(mStandardFragment.getShoppingNum());
                break;
            case R.id.snap_up_setting:
                setRushPurchaseRemind();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChange(int scrollY) {
        // Maps scroll distance against the screen width, capped at 1. For example, with a width of
        // 1080, a scroll of 540 gives 0.5 and anything from 1080 up gives 1.
        float percent = Math.min(1f, scrollY / (float) getResources().getDisplayMetrics().widthPixels);
        mActionBar.onScrollChange(percent);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onOpen() {
        // The lower part becomes visible only once the sliding layout opens.
        findViewById(R.id.goods_detail_below_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void onChangedStandard(String standardStr, int shoppingNum) {
        mAboveFragment.onRefreshProductStandardAndNum(standardStr, shoppingNum);
        mAboveFragment.onRefreshProduct();
        // Requests freight and coupon data for the newly chosen product. Returns early when there
        // is no default product.
        mGoodsPresenter.getGoodsAdditional(detailInfo, mAboveFragment);
    }

    @Override
    protected void onDestroy() {
        // Both request groups are disposed before super.onDestroy, so no callback reaches
        // destroyed views.
        mRequests.unSubscribe();
        mGoodsPresenter.unSubscribe();
        super.onDestroy();
    }
}
