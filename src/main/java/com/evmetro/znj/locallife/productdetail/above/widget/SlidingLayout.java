/*
 * Banner for product images built from two full-size children, a CustomViewLeft that holds a
 * ViewPager of images and a CustomViewRight that holds a footer with an arrow and a label. Height
 * always follows the measured width through an aspect ratio read from XML attributes. The first
 * setContent call with a list creates the pager, adapter and page listener, and later calls only
 * feed data. Callers report a drag distance through scrollRightTo, which flips the arrow and label
 * around a 260 threshold, and slidTo passes an open event to the listener.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.ProductImageBannerAdapter;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 商品详情banner容器
 */
public class SlidingLayout extends RelativeLayout {

  /**
   * Gates the width log in onMeasure through isDebug.
   */
  public static final boolean DEBUG = false;
  /**
   * Threshold used by scrollRightTo, in whatever units the caller passes.
   */
  public static final int MIN_DISTANCE = 260;
  private CustomViewLeft mViewLeft;
  private CustomViewRight mViewRight;
  private OnOpenListener onOpenListener;
  private ViewPager mViewPager;
  private BounceIndicator mPointerIndicator;
  private TextView mTxtIndicator;
  /**
   * Width divided by height; the default 5/4 makes a 1080-wide banner 864 high.
   */
  private float aspectRatio;
  private ProductImageBannerAdapter mAdapter;
  private TextView mLabel;
  private String pullString;
  private String releaseString;
  private ImageView mArrow;
  private RotateAnimation pullRotateAnim, releaseRotateAnim;
  /**
   * True while the arrow sits at 180 degrees, so each animation starts only once per threshold
   * crossing.
   */
  private boolean isRotated;

  public SlidingLayout(Context context) {
    this(context, null);
  }

  public SlidingLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The two panels are added before the indicator layout is inflated into this view, so the
   * indicator comes later in child order and draws over them.
   */
  public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    mViewLeft = new CustomViewLeft(context);
    addView(mViewLeft, params);

    LayoutParams params2 = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    mViewRight = new CustomViewRight(context);
    addView(mViewRight, params2);

    mViewLeft.setCustomViewRight(mViewRight);

    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayout2,
        defStyle, 0);
    boolean showIndicator = true;
    // attribute indices: 0 aspect ratio, 1 show indicator, 2 pull text, 3 release text
    try {
      // Attributes are read by position, so these indices must match the order of the
      // SlidingLayout2 styleable.
      aspectRatio = a.getFloat(0, 5 / 4f);
      pullString = a.getString(2);
      releaseString = a.getString(3);
      showIndicator = a.getBoolean(1, true);
    } finally {
      // Recycled in finally so the TypedArray is returned even if a read throws.
      a.recycle();
    }
    if (showIndicator) {
      LayoutInflater.from(context)
          .inflate(R.layout.layout_goods_detail_banner_indicator, this, true);
    } else {
      LayoutInflater.from(context)
          .inflate(R.layout.layout_goods_detail_banner_indicator2, this, true);
    }
    // Only the pull text is checked; if it is missing, both texts get the defaults, and if it is
    // set without a release text, releaseString stays null.
    if (StringUtils.isEmpty(pullString)) {
      pullString = Util.getString(R.string.product_detail_continue_to_slide);
      releaseString = Util.getString(R.string.product_detail_release_to_slide);
    }

    mViewLeft.setAspectRatio(aspectRatio);
    mViewRight.setAspectRatio(aspectRatio);

    FrameLayout content = new FrameLayout(context);
    // A blank placeholder in the left panel until setContent installs the pager.
    setContent(content);

    // The footer must be built after pullString is resolved, because it shows that text right
    // away.
    setFooterView();
    initAnim();
  }

  private void initAnim() {
    // Rotates 0 to 180 degrees about the centre in 200 ms; fillAfter keeps the arrow at the end
    // angle, and the release animation turns 180 to 360 to bring it back to the starting look.
    pullRotateAnim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    pullRotateAnim.setDuration(200);
    pullRotateAnim.setFillAfter(true);

    releaseRotateAnim = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    releaseRotateAnim.setDuration(200);
    releaseRotateAnim.setFillAfter(true);
  }

  private void setContent(View contentView) {
    mViewLeft.setContent(contentView);
  }

  public void setContent(String videoUrl, int lessonId, List<String> dateList) {
    // A null list is ignored, but an empty list still creates the pager.
    if (dateList == null) {
      return;
    }
    // The indicator fields are set in onFinishInflate, so they stay null for an instance built in
    // code and the null checks skip them.
    if (mViewPager == null) {
      mViewPager = (ViewPager) LayoutInflater.from(getContext()).inflate(R.layout.viewpager, null);
      mAdapter = new ProductImageBannerAdapter(getContext(), null);
      mViewPager.setAdapter(mAdapter);
      mViewLeft.setContent(mViewPager);
      mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
          int count = mAdapter.getCount();
          // With 3 images, selecting position 2 marks the last page and shows "3/3".
          mViewLeft.setLastPage(position == count - 1);
          if (mTxtIndicator != null) {
            mTxtIndicator.setText(getIndicatorDesc(position + 1, count));
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
      });
      if (mPointerIndicator != null) {
        mPointerIndicator.setViewPager(mViewPager);
      }
    }
    mAdapter.setData(videoUrl, lessonId);
    mAdapter.addAll(dateList);
    if (!ListUtils.isEmpty(dateList)) {
      if (mTxtIndicator != null) {
        mTxtIndicator.setText(getIndicatorDesc(1, dateList.size()));
      }
    }
    if (mPointerIndicator != null) {
      mPointerIndicator.update();
    }
    // Covers the single-image case, where onPageSelected never fires, so the only page is marked
    // last here.
    mViewLeft.setLastPage(mAdapter.getCount() == 1);
  }

  public void setContent(List<String> dateList) {
    setContent(null, 0, dateList);
  }

  /**
   * For example, (2, 5) gives "2/5".
   */
  public String getIndicatorDesc(int index, int size) {
    StringBuilder builder = new StringBuilder();
    builder.append(String.valueOf(index)).append("/").append(String.valueOf(size));
    return builder.toString();
  }

  public void setFooterView() {
    // Inflated with a null parent and handed to the right panel; arrow and label are kept for
    // scrollRightTo.
    View footer = LayoutInflater.from(getContext())
        .inflate(R.layout.layout_bannenr_product_detail_locallife, null);
    mArrow = (ImageView) footer.findViewById(R.id.product_detail_banner_arrow);
    mLabel = (TextView) footer.findViewById(R.id.product_detail_banner_label);
    mLabel.setText(pullString);
    mViewRight.setContent(footer);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Takes the spec size for exact or at-most specs and 0 for an unspecified spec; the height is
    // then derived from it, so a width of 1000 with ratio 1.25 gives 800.
    int widthSize = getDefaultSize(0, widthMeasureSpec);
    if (isDebug()) {
      Logger.d("widthSize:%d", widthSize);
    }
    this.setMeasuredDimension(widthSize, (int) (widthSize / aspectRatio));
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Either lookup may return null, and setContent and onPageSelected check for that.
    mPointerIndicator = (BounceIndicator) findViewById(R.id.indicator);
    mTxtIndicator = (TextView) findViewById(R.id.tv_goods_detail_banner_indicator);
    if (mTxtIndicator != null) {
      // Gives the text indicator a translucent background with rounded corners whose radius comes
      // from a dimension resource.
      int corner = Util.getDimensionPixelSize(R.dimen.dp_4);
      Drawable drawableCorner = Util.getDrawableCorner(getContext(), R.color.transparent_70,
          corner);
      ViewUtils.setBackgroundDrawable(mTxtIndicator, drawableCorner);
    }
  }

  /**
   * Crossing above 260 turns the arrow and shows the release text, and dropping below 260 turns it
   * back; a value of exactly 260 changes nothing. For example, 300 then 200 runs both animations
   * once each.
   */
  public void scrollRightTo(int scrollVaule) {
    if (scrollVaule > MIN_DISTANCE && !isRotated) {
      mArrow.startAnimation(pullRotateAnim);
      mLabel.setText(releaseString);
      isRotated = true;
    }
    if (isRotated && scrollVaule < MIN_DISTANCE) {
      mArrow.startAnimation(releaseRotateAnim);
      mLabel.setText(pullString);
      isRotated = false;
    }
  }

  /**
   * Does nothing if no listener has been set.
   */
  public void slidTo() {
    if (onOpenListener != null) {
      onOpenListener.onOpen();
    }
  }

  public void setOnOpenListener(OnOpenListener listener) {
    this.onOpenListener = listener;
  }

  public interface OnOpenListener {
    void onOpen();
  }

  private boolean isDebug() {
    return DEBUG;
  }
}
