/*
 * Shows the upper part of a goods detail screen: a pull-to-refresh scroll view holding a media
 * slider, a snap-up countdown block, product info, comments, discussion, store and merchant
 * blocks. The host activity, cast to GoodsDetailActivity, owns the current ProductDetailInfo, and
 * each refresh method reads it from the activity on every call and pushes it into the child
 * layouts, so the activity must hold its detail info before calling them. Scroll, pull-to-refresh,
 * slider-open and click events are forwarded to callbacks taken from the context in onAttach. An
 * EventBus notice with code 2 starts the same refresh path as a pull gesture.
 */
package com.evmetro.znj.locallife.productdetail.above;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.community.forum.bean.RxNoticeBean;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.above.widget.CommentLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.DiscussLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.MerchantLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.ProductInfoLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.PurchaseInstructionsLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.SnapUpLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.StoreLayout;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailAboveFragment extends BaseFragment {
    @BindView(R.id.product_detail_ptr_scroll_view)
    PullToRefreshScrollView mPullToScrollView;
    @BindView(R.id.product_detail_sliding_layout)
    SlidingLayout mSlidingLayout;
    @BindView(R.id.product_detail_snap_up_layout)
    SnapUpLayout mSnapUpLayout;
    @BindView(R.id.product_detail_basic_layout)
    ProductInfoLayout mProductLayout;
    @BindView(R.id.evaluate_container)
    CommentLayout mCommentContainer;
    @BindView(R.id.goods_detail_discuss_layout)
    DiscussLayout mDiscussContainer;
    @BindView(R.id.product_detail_store_layout)
    StoreLayout mStoreLayout;
    @BindView(R.id.product_detail_merchant_layout)
    MerchantLayout mMerchantLayout;
    String videoUrl = "http://media.shop.example/video/demo/20180308.mp4";
    /**
     * Callbacks captured from the host context in onAttach; all four stay null if the context
     * implements none of the interfaces.
     */
    private PullToRefreshScrollView.OnScrollChangeListener listener;
    private SlidingLayout.OnOpenListener onOpenListener;
    private View.OnClickListener onClickListener;
    private PullToRefreshBase.OnRefreshListener onRefreshListener;
    private PurchaseInstructionsLayout mPurchaseInstructionsView;

    public static ProductDetailAboveFragment newInstance() {
        return new ProductDetailAboveFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context implements any one of the four interfaces, all four casts run, so a host
        // must implement every one of them or a cast throws ClassCastException.
        if (context instanceof PullToRefreshScrollView.OnScrollChangeListener
                || context instanceof PullToRefreshBase.OnRefreshListener
                || context instanceof SlidingLayout.OnOpenListener
                || context instanceof View.OnClickListener) {
            listener = (PullToRefreshScrollView.OnScrollChangeListener) context;
            onOpenListener = (SlidingLayout.OnOpenListener) context;
            onClickListener = (View.OnClickListener) context;
            onRefreshListener = (PullToRefreshBase.OnRefreshListener) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_above;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so notices are received for the
        // fragment's whole life, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; only code 2 is acted on, and it asks the host to reload
     * through the same refresh callback a pull gesture uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxNoticeBean rxNoticeBean) {
        if (null == rxNoticeBean) {
            return;
        }

        if (rxNoticeBean.getRxNoticeCode() == 2) {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(mPullToScrollView);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the slider with one placeholder image until onRefreshData replaces it with the
        // item's video and images.
        mSlidingLayout.setContent(Arrays.asList("http://img.shop.example/"));
        // Inflated once with no parent and reused by every purchase-info dialog, with fresh data
        // set before each show.
        mPurchaseInstructionsView = (PurchaseInstructionsLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_purchase_instructions, null);
        bindListener();
    }

    private void bindListener() {
        // Captured so the slider's open callback can scroll this inner view.
        final ScrollView scrollView = mPullToScrollView.getRefreshableView();
        mPullToScrollView.setOnScrollChangeListener(new PullToRefreshScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int scrollY) {
                if (listener != null) {
                    listener.onScrollChange(scrollY);
                }
            }
        });
        mPullToScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(refreshView);
                }
            }
        });
        mSlidingLayout.setOnOpenListener(new SlidingLayout.OnOpenListener() {
            @Override
            public void onOpen() {
                // Jumps the inner scroll view to its end before the host is notified.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                if (onOpenListener != null) {
                    onOpenListener.onOpen();
                }
            }
        });
        // Uses the host click listener as captured at this point; bindListener runs from
        // onViewCreated, after onAttach, so it is the host or null.
        mSnapUpLayout.setClickListener(onClickListener);
        // Both countdown start and finish redraw the activity's bottom bar from the current detail
        // info; the context must be a GoodsDetailActivity.
        mSnapUpLayout.setCallback(new SnapUpLayout.Callback() {
            @Override
            public void onStart() {
                ((GoodsDetailActivity) getContext()).onRefreshBottombar(getProductDetailInfo());
            }

            @Override
            public void onFinish() {
                ((GoodsDetailActivity) getContext()).onRefreshBottombar(getProductDetailInfo());
            }
        });
        mProductLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase-info row opens a dialog here; every other click inside the product
                // layout goes to the host listener.
                if (v.getId() == R.id.product_detail_purchase_info) {
                    mPurchaseInstructionsView.setData(getProductDetailInfo());
                    DialogUtil.showPurchaseInstructionsDialog(getContext(), mPurchaseInstructionsView);
                } else {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Call after the activity has loaded its detail info; returns without changes when none is
     * present.
     */
    public void onRefreshData() {
        ProductDetailInfo detailInfo = getProductDetailInfo();
        if (detailInfo == null) {
            return;
        }
        mSlidingLayout.setContent(detailInfo.getVideoUrl(), detailInfo.getVideoSecond(), detailInfo.getImageUrls());
        // Category id 18 marks a snap-up item: with getCatId() == 18 the countdown block is shown
        // and filled, with any other id its visibility stays as the layout set it.
        boolean isSnapUp = detailInfo.getCatId() == 18;
        if (isSnapUp) {
            mSnapUpLayout.setVisibility(View.VISIBLE);
            mSnapUpLayout.setData(detailInfo);
        }
        mProductLayout.setData(detailInfo);
        // The discussion block needs the goods id, name and thumbnail so later discussion lists
        // can be tied to this item.
        mDiscussContainer.setGoodsData(
                detailInfo.getGoodsId(),
                detailInfo.getName(),
                detailInfo.getThumbnail()
        );
    }

    public void onRefreshAdditionalData() {
        ProductDetailInfo detailInfo = getProductDetailInfo();
        if (detailInfo == null) {
            return;
        }
        mProductLayout.setAdditionalData(detailInfo);
    }

    /**
     * Null shop info leaves both the store and merchant blocks unchanged.
     */
    public void onRefreshShopInfo(ShopInfoBean shopInfoBean) {
        if (shopInfoBean != null) {
            mStoreLayout.setData(shopInfoBean);
            mMerchantLayout.setData(shopInfoBean);
        }
    }

    public void onRefreshCommentList(ProductCommentItem productCommentItem) {
        if (productCommentItem == null) {
            return;
        }
        mCommentContainer.setData(productCommentItem);
    }

    /**
     * Unlike the other refresh methods, the item is passed through without a null check, so null
     * handling rests with DiscussLayout.
     */
    public void onRefreshDiscussList(DiscussItem discussItem) {
        mDiscussContainer.setDiscussItem(discussItem);
    }

    public void setRushPurchaseButtonStatus() {
        ProductDetailInfo detailInfo = getProductDetailInfo();
        if (detailInfo == null) {
            return;
        }
        mSnapUpLayout.setRushPurchaseButtonStatus(detailInfo);
    }

    /**
     * Returns the activity's current detail info, or null before it is loaded; the context must be
     * a GoodsDetailActivity.
     */
    @Nullable
    private ProductDetailInfo getProductDetailInfo() {
        ProductDetailInfo detailInfo = ((GoodsDetailActivity) getContext()).getDetailInfo();
        if (detailInfo == null) {
            return null;
        }
        return detailInfo;
    }

    public void onRefreshProductStandardAndNum(String selectedStandardName, int num) {
        // ProductInfoLayout takes the count before the standard name, the reverse of this method's
        // parameter order.
        mProductLayout.setCheckedStandardAndNum(num, selectedStandardName);
    }

    public void onRefreshProduct(){
        ProductDetailInfo detailInfo = getProductDetailInfo();
        if (detailInfo == null) {
            return;
        }
        mProductLayout.setData(detailInfo);
    }

    /**
     * The null check covers calls that arrive after unbinding has cleared the bound views.
     */
    public void onRefreshComplete() {
        if (mPullToScrollView != null) {
            mPullToScrollView.onRefreshComplete();
        }
    }

    /**
     * Opens the shop home for the item's shop id under the key intent_key_store_id; does nothing
     * before detail info is loaded.
     */
    @OnClick(R.id.store_jump)
    public void onJumpStoreClick() {
        ProductDetailInfo detailInfo = ((GoodsDetailActivity) getContext()).getDetailInfo();
        if (detailInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_store_id", detailInfo.getShopId());
        NavigationUtil.toShopHome(getContext(), bundle);
    }

    /**
     * Drops three of the callbacks captured in onAttach once the host is gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        onOpenListener = null;
        onClickListener = null;
    }

    @Override
    public void onDestroyView() {
        // Cancels the snap-up countdown while the bound view still exists, before the superclass
        // tears the view down.
        mSnapUpLayout.cancelCountDown();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
