/*
 * Shows a product's purchase instructions as a list of title and description rows inside a bound
 * container. The container is bound in onFinishInflate, so setData works only on an instance
 * inflated from XML that holds the container id. Each setData call rebuilds the rows from scratch,
 * adding one row per non-empty field in a fixed order, and a null product hides the whole view.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.util.Util;

public class PurchaseInstructionsLayout extends LinearLayout {

  /**
   * Filled by ButterKnife.bind in onFinishInflate; stays null for an instance built only through a
   * constructor in code.
   */
  @BindView(R.id.purchase_instructions_container)
  LinearLayout mContainer;

  public PurchaseInstructionsLayout(Context context) {
    super(context);
  }

  public PurchaseInstructionsLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PurchaseInstructionsLayout(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * A null product hides the view and returns before the old rows are cleared; a non-null product
   * never sets visibility, so a view hidden here stays hidden.
   */
  public void setData(ProductDetailInfo productDetailInfo) {
    if (productDetailInfo == null) {
      setVisibility(GONE);
      return;
    }

    // Clears earlier rows so repeated calls do not stack duplicates.
    mContainer.removeAllViews();
    String expiryDate = productDetailInfo.getExpiryDate();
    String usableRange = productDetailInfo.getUsableRange();
    String reserveInfo = productDetailInfo.getReserveInformation();
    String usageRule = productDetailInfo.getUsageRule();
    String deliveryArea = productDetailInfo.getDeliveryArea();
    String warmPrompt = productDetailInfo.getWarmPrompt();
    // Rows follow this order: expiry, usable range, reserve info, usage rule, delivery area, warm
    // prompt. For example, if only expiry and warm prompt have text, the container gets two rows,
    // expiry first.
    if (!StringUtils.isEmpty(expiryDate)) {
      mContainer.addView(
          makeItemView(Util.getString(R.string.product_detail_purchase_info_expiry_date),
              expiryDate));
    }
    if (!StringUtils.isEmpty(usableRange)) {
      mContainer.addView(
          makeItemView(Util.getString(R.string.product_detail_purchase_info_usable_range),
              usableRange));
    }
    if (!StringUtils.isEmpty(reserveInfo)) {
      mContainer.addView(
          makeItemView(Util.getString(R.string.product_detail_purchase_info_reserve_info),
              reserveInfo));
    }
    if (!StringUtils.isEmpty(usageRule)) {
      mContainer.addView(
          makeItemView(Util.getString(R.string.product_detail_purchase_info_usage_rule),
              usageRule));
    }
    if (!StringUtils.isEmpty(deliveryArea)) {
      mContainer.addView(
          makeItemView(Util.getString(R.string.product_detail_purchase_info_delivery_area),
              deliveryArea));
    }
    if (!StringUtils.isEmpty(warmPrompt)) {
      mContainer.addView(
          makeItemView(Util.getString(R.string.product_detail_purchase_info_warm_prompt),
              warmPrompt));
    }
  }

  /**
   * Inflates with a null parent, so the item layout's root layout params are dropped and addView
   * gives the row the container's default params.
   */
  private View makeItemView(String title, String desc) {
    View root = LayoutInflater.from(getContext()).inflate(R.layout.item_purchase_instructions, null);
    TextView titleTv = (TextView) root.findViewById(R.id.purchase_instructions_title);
    TextView descTv = (TextView) root.findViewById(R.id.purchase_instructions_desc);
    titleTv.setText(title);
    descTv.setText(desc);
    return root;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Must run after the children are inflated and before setData, or mContainer is still null.
    ButterKnife.bind(this);
  }
}
