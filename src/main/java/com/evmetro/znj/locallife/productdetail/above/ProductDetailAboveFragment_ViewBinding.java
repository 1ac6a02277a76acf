/*
 * Fills ProductDetailAboveFragment's annotated view fields by looking each id up in the inflated
 * layout, and wires the store_jump view to onJumpStoreClick. The constructor does every lookup at
 * once, so between construction and unbind all the fragment's bound view fields are non-null.
 * unbind reverses the work, nulling the fields and removing the click listener, and may run only
 * once per binding.
 */
package com.evmetro.znj.locallife.productdetail.above;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.CommentLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.DiscussLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.MerchantLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.ProductInfoLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.SnapUpLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.StoreLayout;

public class ProductDetailAboveFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as already cleared.
     */
    private ProductDetailAboveFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View storeJumpView;

    @UiThread
    public ProductDetailAboveFragment_ViewBinding(final ProductDetailAboveFragment target, View source) {
        this.target = target;

        // Each lookup throws an error naming the field if the id is absent from the layout or the
        // view has another type.
        target.mPullToScrollView = Utils.findRequiredViewAsType(source, R.id.product_detail_ptr_scroll_view, "field 'mPullToScrollView'", PullToRefreshScrollView.class);
        target.mSlidingLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_sliding_layout, "field 'mSlidingLayout'", SlidingLayout.class);
        target.mSnapUpLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_snap_up_layout, "field 'mSnapUpLayout'", SnapUpLayout.class);
        target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_basic_layout, "field 'mProductLayout'", ProductInfoLayout.class);
        target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.evaluate_container, "field 'mCommentContainer'", CommentLayout.class);
        target.mDiscussContainer = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_layout, "field 'mDiscussContainer'", DiscussLayout.class);
        target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_store_layout, "field 'mStoreLayout'", StoreLayout.class);
        target.mMerchantLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_merchant_layout, "field 'mMerchantLayout'", MerchantLayout.class);
        // The description names the method, so a missing view is reported against onJumpStoreClick
        // rather than a field.
        storeJumpView = Utils.findRequiredView(source, R.id.store_jump, "method 'onJumpStoreClick'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap opens the shop home once.
        storeJumpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpStoreClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailAboveFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding on to views after its view hierarchy
        // is gone.
        target.mPullToScrollView = null;
        target.mSlidingLayout = null;
        target.mSnapUpLayout = null;
        target.mProductLayout = null;
        target.mCommentContainer = null;
        target.mDiscussContainer = null;
        target.mStoreLayout = null;
        target.mMerchantLayout = null;

        // Removes the listener so the view no longer holds a reference back to the fragment.
        storeJumpView.setOnClickListener(null);
        storeJumpView = null;
    }
}
