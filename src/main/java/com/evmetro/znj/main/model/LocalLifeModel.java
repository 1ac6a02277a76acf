package com.evmetro.znj.main.model;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.DividerGridItemDecoration;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.adapter.HorizontalRecommendAdapter;
import com.evmetro.znj.main.adapter.HotSellerAdapter;
import com.evmetro.znj.main.adapter.SixGridAdapter;
import com.evmetro.znj.main.widget.CategoryPager;
import com.evmetro.znj.main.widget.NoticeView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 不同view添加与内容填充
 */
public class LocalLifeModel {

    /**
     * Each value is 1 << its row position, because getType derives the type by shifting. That is
     * why TYPE_HOT_SELLER (bit 8) sits below TYPE_RECOMMEND_HORIZONTAL (bit 7) on screen. Adding
     * or moving a section means changing its bit, the fixed count in getCount and the offset of 10
     * used for hot recommend items.
     */
    private static final int TYPE_BANNER_AD = 1 << 0;
    private static final int TYPE_CATEGORY = 1 << 1;
    private static final int TYPE_NANJING_HEADLINES = 1 << 2;
    private static final int TYPE_SIX_GRID_RECOMMEND = 1 << 3;
    private static final int TYPE_TODAY_PUSH = 1 << 4;
    private static final int TYPE_COLUMN_ADVERTISEMENT = 1 << 5;
    private static final int TYPE_EAT_DRINK_PUSH = 1 << 6;
    private static final int TYPE_HOT_SELLER = 1 << 8;
    private static final int TYPE_RECOMMEND_HORIZONTAL = 1 << 7;
    private static final int TYPE_HOT_RECOMMEND_HEADER = 1 << 9;
    private static final int TYPE_HOT_RECOMMEND = 1 << 10;

    private List<AdInfo> mAdsInBanner;
    private List<CategoryBean> mCategoryList;
    private List<AdInfo> mAdsInHead;
    private List<AdInfo> mBigAction;
    private List<AdInfo> mAdsInSix;
    private List<AdInfo> mAdsInToday;
    private List<AdInfo> mAdsInColumn;
    private List<AdInfo> mAdsInEat;
    private List<ProductInfo> mRecommendHorizontalProducts;
    private List<ProductInfo> mHotRecommendProducts;
    private List<PopupAdBean> mPopupAd;
    private List<AdInfo> mAdsInPopularShop;

    //是否是从网络获取
    private boolean fromNetwork;

    /**
     * Nine fixed section rows (positions 0 to 8) plus the hot recommend header (position 9),
     * followed by one row per hot recommend product. With a null list only the 10 fixed rows
     * exist, so no row ever asks for a product from a null list.
     */
    public int getCount() {
        return 9 + 1 + (mHotRecommendProducts == null ? 0 : mHotRecommendProducts.size());
    }

    public RecyclerView.ViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        switch (type) {
            case TYPE_BANNER_AD:
                holder = new BannerAdViewHolder(inflater.inflate(R.layout.layout_ad_banner_container,
                        parent, false));
                break;
            case TYPE_CATEGORY:
                holder = new CategoryViewHolder(inflater.inflate(R.layout.layout_category_container,
                        parent, false));
                break;
            case TYPE_NANJING_HEADLINES:
                holder = new NanjingHeadlinesViewHolder(inflater.inflate(R.layout.layout_nanjing_healines,
                        parent, false));
                break;
            case TYPE_SIX_GRID_RECOMMEND:
                holder = new SixGridViewHolder(inflater.inflate(R.layout.layout_six_grid_recommend,
                        parent, false));
                break;
            case TYPE_TODAY_PUSH:
                holder = new TodayPushViewHolder(inflater.inflate(R.layout.layout_today_push,
                        parent, false));
                break;
            case TYPE_COLUMN_ADVERTISEMENT:
                holder = new ColumnAdViewHolder(inflater.inflate(R.layout.layout_column_ad,
                        parent, false));
                break;
            case TYPE_EAT_DRINK_PUSH:
                holder = new EatDrinkViewHolder(inflater.inflate(R.layout.layout_eat_drink,
                        parent, false));
                break;
            case TYPE_RECOMMEND_HORIZONTAL:
                holder = new RecommendHorizontalViewHolder(inflater.inflate(R.layout.layout_recommend_horizontal,
                        parent, false));
                break;
            case TYPE_HOT_SELLER:
                holder = new HotSellerViewHolder(inflater.inflate(R.layout.layout_hot_seller,
                        parent, false));
                break;
            case TYPE_HOT_RECOMMEND_HEADER:
                holder = new HotRecommendHeaderViewHolder(inflater.inflate(R.layout.layout_hot_recommend_header,
                        parent, false));
                break;
            case TYPE_HOT_RECOMMEND:
                holder = new HotRecommendViewHolder(inflater.inflate(R.layout.layout_hot_recommend,
                        parent, false));
                break;
            // An unknown type yields no holder. Only the values getType can return are handled.
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * Each banner ad is tagged in place with its own ad id as the action id and with the top
     * slot's module and code. A null or empty list is stored without tagging.
     */
    public void setAdsInBanner(List<AdInfo> adsInBanner) {
        if (!ListUtils.isEmpty(adsInBanner)) {
            for (AdInfo adsInBannerBean : adsInBanner) {
                adsInBannerBean.setActionId(adsInBannerBean.getAdId());
                adsInBannerBean.setActionModule(AdEnum.LOCAL_TOP.getModule());
                adsInBannerBean.setActionCode(AdEnum.LOCAL_TOP.getCode());
            }
        }
        this.mAdsInBanner = adsInBanner;
    }

    /**
     * Categories are stamped with their id and the "area" action type before being stored. A null
     * or empty list is stored as is.
     */
    public void setCategoryList(List<CategoryBean> categoryList) {
        if (!ListUtils.isEmpty(categoryList)) {
            for (CategoryBean categoryBean : categoryList) {
                categoryBean.setActionId(categoryBean.getId());
                categoryBean.setActionType("area");
            }
        }
        this.mCategoryList = categoryList;
    }

    public void setAdsInHead(List<AdInfo> adsInHead) {
        if (!ListUtils.isEmpty(adsInHead)) {
            for (AdInfo adsInHeadBean : adsInHead) {
                adsInHeadBean.setActionId(adsInHeadBean.getAdId());
                adsInHeadBean.setActionModule(AdEnum.LOCAL_HEAD.getModule());
                adsInHeadBean.setActionCode(AdEnum.LOCAL_HEAD.getCode());
            }
        }
        this.mAdsInHead = adsInHead;
    }

    public void setRecommendHorizontalProducts(List<ProductInfo> recommendHorizontalProducts) {
        this.mRecommendHorizontalProducts = recommendHorizontalProducts;
    }

    public void setAdsInSix(List<AdInfo> adsInSix) {
        if (!ListUtils.isEmpty(adsInSix)) {
            for (AdInfo adsInSixBean : adsInSix) {
                adsInSixBean.setActionId(adsInSixBean.getAdId());
                adsInSixBean.setActionModule(AdEnum.LOCAL_SIX.getModule());
                adsInSixBean.setActionCode(AdEnum.LOCAL_SIX.getCode());
            }
        }
        this.mAdsInSix = adsInSix;
    }

    /**
     * No action fields are stamped for this slot; the ads are stored as given.
     */
    public void setAdsInToday(List<AdInfo> adsInToday) {
        this.mAdsInToday = adsInToday;
    }

    public void setAdsInColumn(List<AdInfo> adsInColumn) {
        if (!ListUtils.isEmpty(adsInColumn)) {
            for (AdInfo adsInColumnBean : adsInColumn) {
                adsInColumnBean.setActionId(adsInColumnBean.getAdId());
                adsInColumnBean.setActionModule(AdEnum.LOCAL_BANNER.getModule());
                adsInColumnBean.setActionCode(AdEnum.LOCAL_BANNER.getCode());
            }
        }
        this.mAdsInColumn = adsInColumn;
    }

    /**
     * No action fields are stamped for this slot; the ads are stored as given.
     */
    public void setAdsInEat(List<AdInfo> adsInEat) {
        this.mAdsInEat = adsInEat;
    }

    public void setAdsInPopularShop(List<AdInfo> data) {
        if (!ListUtils.isEmpty(data)) {
            for (AdInfo bean : data) {
                bean.setActionId(bean.getAdId());
                bean.setActionModule(AdEnum.LOCAL_POPULAR_SHOP.getModule());
                bean.setActionCode(AdEnum.LOCAL_POPULAR_SHOP.getCode());
            }
        }
        this.mAdsInPopularShop = data;
    }

    /**
     * When append is false, the caller's list is stored as is. A later append then adds into that
     * same list object. When append is true, hotRecommendProducts must not be null, since addAll
     * rejects a null collection.
     */
    public void setHotRecommend(List<ProductInfo> hotRecommendProducts, boolean append) {
        if (!append) {
            mHotRecommendProducts = hotRecommendProducts;
        } else {
            if (mHotRecommendProducts == null) {
                mHotRecommendProducts = new ArrayList<>();
            }
            mHotRecommendProducts.addAll(hotRecommendProducts);
        }
    }

    /**
     * Adapter positions for products start after the 10 fixed rows. Position 10 is index 0, and
     * position 14 is index 4. A position below 10 gives a negative index and get throws.
     */
    public ProductInfo getHotRecommendGoodItem(int position) {
        return mHotRecommendProducts != null ? mHotRecommendProducts.get(position - 10) : null;
    }

    /**
     * This always appends. It creates the backing list on first use, so a model that never had
     * products can still receive a page.
     */
    public void addHotRecommendData(List<ProductInfo> products) {
        if (mHotRecommendProducts == null) {
            mHotRecommendProducts = new ArrayList<>();
        }
        mHotRecommendProducts.addAll(products);
    }

    public boolean isFromNetwork() {
        return fromNetwork;
    }

    public void setFromNetwork(boolean fromNetwork) {
        this.fromNetwork = fromNetwork;
    }

    /**
     * Lists are taken through the setters, so every ad gets its slot's action fields stamped
     * again. Stamping the same bean twice leaves the same values. Hot recommend products replace
     * the current ones instead of being appended. Popup ads are left as they are here.
     */
    public void setData(LocalLifeModel model) {
        setAdsInBanner(model.mAdsInBanner);
        setCategoryList(model.mCategoryList);
        setAdsInHead(model.mAdsInHead);
        setRecommendHorizontalProducts(model.mRecommendHorizontalProducts);
        setAdsInSix(model.mAdsInSix);
        setAdsInToday(model.mAdsInToday);
        setAdsInColumn(model.mAdsInColumn);
        setAdsInEat(model.mAdsInEat);
        setAdsInPopularShop(model.mAdsInPopularShop);
        setHotRecommend(model.mHotRecommendProducts, false);
        setBigAction(model.mBigAction);
        setFromNetwork(model.isFromNetwork());
    }

    public class BannerAdViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.ad_banner)
        public AdBanner mAdBanner;
        @BindView(R.id.big_action_image)
        SimpleDraweeView mBigActionImage;
        @BindView(R.id.top_round_for_category)
        View mTopForCategory;

        BannerAdViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            mAdBanner.setData(mAdsInBanner);
            // With no big action image, a white strip with 10 dp rounded top corners is shown
            // above the category row instead. Only the first big action ad is ever used.
            if (ListUtils.isEmpty(mBigAction)) {
                ViewUtils.setBackgroundDrawable(mTopForCategory, DrawableUtils.makeRoundDrawable(Color.WHITE,
                        DensityUtils.dpToPixel(mTopForCategory.getContext(), 10), AwesomeTextView.ViewGroupPosition.TOP));
                mTopForCategory.setVisibility(View.VISIBLE);
                mBigActionImage.setVisibility(View.GONE);
            } else {
                final AdInfo bigActionData = mBigAction.get(0);
                mBigActionImage.setImageURI(bigActionData.getImgUrl());
                mBigActionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toCommonAd(itemView.getContext(), bigActionData);
                    }
                });
                mTopForCategory.setVisibility(View.GONE);
                mBigActionImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private class HotRecommendHeaderViewHolder extends AbstractItemViewHolder {
        HotRecommendHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

        }
    }

    class HotRecommendViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.hot_rec_image)
        SimpleDraweeView mHotRecImage;
        @BindView(R.id.hot_rec_title)
        TextView mHotRecTitle;
        @BindView(R.id.hot_rec_sub_title)
        TextView mHotRecDesc;
        @BindView(R.id.hot_rec_original_price)
        TextView mHotRecMarketPrice;
        @BindView(R.id.hot_rec_price)
        TextView mHotRecPrice;
        @BindView(R.id.hot_rec_count)
        TextView mHotRecSaleNum;
        @BindView(R.id.hot_rec_image_overlay)
        ImageView mSoldOut;
        @BindView(R.id.hot_rec_tags)
        LabelLayout mLabelLayout;

        HotRecommendViewHolder(View itemView) {
            super(itemView);
            // The strike-through flag is added once here. It stays on the view across rebinds, so
            // bindViewHolder only sets text and visibility.
            mHotRecMarketPrice.setPaintFlags(mHotRecMarketPrice.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void bindViewHolder(int position) {
            // Same offset as getHotRecommendGoodItem: adapter position 10 is the first product.
            ProductInfo info = mHotRecommendProducts.get(position - 10);

            mHotRecImage.setImageURI(info.getThumbnail());
            // The sold-out overlay appears only when stock is exactly 0.
            mSoldOut.setVisibility(info.getStock() == 0 ? View.VISIBLE : View.GONE);
            mHotRecTitle.setText(info.getName());
            mHotRecDesc.setText(info.getDesc());
            mHotRecPrice.setText(Tool.getString(info.getPrice()));
            // A value of 0 means the original price is shown. Any other value hides it.
            if (info.getShowOriginalPrice() == 0) {
                mHotRecMarketPrice.setVisibility(View.VISIBLE);
                mHotRecMarketPrice.setText(StringUtils.getString(mHotRecSaleNum.getContext(),
                        R.string.hot_rec_original_price, Tool.getString(info.getOriginalPrice())));
            } else {
                mHotRecMarketPrice.setVisibility(View.GONE);
            }
            mHotRecSaleNum.setVisibility(info.isShowSalesNum() ? View.VISIBLE : View.GONE);
            // The text is set even when the count is hidden, so toggling visibility later needs no
            // rebind.
            mHotRecSaleNum.setText(StringUtils.getString(mHotRecSaleNum.getContext(), R.string.hot_rec_sale_num,
                    info.getSalenum()));
            List<Label> labelList = info.getLabelList();
            int space = Util.getDimensionPixelSize(R.dimen.dp_10);
            // A transparent 10 dp line is used as the divider so it only adds spacing between
            // labels.
            mLabelLayout.setDividerDrawable(DrawableUtils.makeLine(space,
                    space, Util.resolveColor(R.color.transparent)));
            if (ListUtils.isEmpty(labelList)) {
                mLabelLayout.setVisibility(View.GONE);
            } else {
                mLabelLayout.setVisibility(View.VISIBLE);
                mLabelLayout.setAdapter(new StringLabelAdapter(mLabelLayout.getContext(), labelList));
            }
        }
    }

    class HotSellerViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.hot_seller_recycler)
        RecyclerView mRecyclerView;
        @BindView(R.id.hot_seller_top)
        View mHotSellerTop;

        private final HotSellerAdapter adapter;

        HotSellerViewHolder(View itemView) {
            super(itemView);
            // Three-column grid of popular shops.
            mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(itemView.getContext()));
            adapter = new HotSellerAdapter();
            mRecyclerView.setAdapter(adapter);
        }

        @Override
        public void bindViewHolder(int position) {
            if (ListUtils.isEmpty(mAdsInPopularShop)) {
                mHotSellerTop.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mHotSellerTop.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            // Data is passed even when empty, so the inner adapter drops any shops from an earlier
            // bind.
            adapter.setData(mAdsInPopularShop);
        }
    }

    class EatDrinkViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.eat_and_drink_header)
        View eatDrinkImageHeader;
        @BindView(R.id.eat_and_drink_image_container)
        View eatDrinkImageContainer;
        @BindView(R.id.eat_and_drink_image_1)
        SimpleDraweeView eatDrinkImage1;
        @BindView(R.id.eat_and_drink_image_2)
        SimpleDraweeView eatDrinkImage2;
        @BindView(R.id.eat_and_drink_image_3)
        SimpleDraweeView eatDrinkImage3;
        @BindView(R.id.eat_and_drink_image_4)
        SimpleDraweeView eatDrinkImage4;

        /**
         * This field initializer runs after super(itemView) returns and before the constructor
         * body. The array therefore holds whatever the bound fields contain at that moment, and
         * later reassignment of those fields does not reach it.
         */
        SimpleDraweeView[] eatDrinkImages = {eatDrinkImage1, eatDrinkImage2, eatDrinkImage3, eatDrinkImage4};

        EatDrinkViewHolder(View itemView) {
            super(itemView);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) eatDrinkImageContainer.getLayoutParams();
            // The image block is kept at a 750:400 ratio of screen width. For example, 1080 px
            // wide gives 1080 * 400 / 750 = 576 px high.
            params.height = (int) (DensityUtils.getScreenWidthPixel(itemView.getContext()) * 400f / 750f);
            eatDrinkImageContainer.setLayoutParams(params);
        }

        @Override
        public void bindViewHolder(int position) {
            if (mAdsInEat == null || mAdsInEat.size() == 0) {
                eatDrinkImageHeader.setVisibility(View.GONE);
                eatDrinkImageContainer.setVisibility(View.GONE);
            } else {
                eatDrinkImageHeader.setVisibility(View.VISIBLE);
                eatDrinkImageContainer.setVisibility(View.VISIBLE);
                // only as many ads as there are image slots can be shown
                for (int i = 0; i < mAdsInEat.size() && i < eatDrinkImages.length; i++) {
                    final AdInfo adInfo = mAdsInEat.get(i);
                    String mLink = adInfo.getImgUrl();
                    eatDrinkImages[i].setImageURI(mLink);
                    eatDrinkImages[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toCommonAd(itemView.getContext(), adInfo);
                        }
                    });
                }
            }
        }
    }

    class ColumnAdViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.column_ad)
        SimpleDraweeView image;
        @BindView(R.id.column_ad_box)
        View columnAdBox;

        ColumnAdViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            if (mAdsInColumn == null || mAdsInColumn.size() == 0) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                int screenW = Util.getScreenW();
                // The column ad is 140/750 of screen width. Multiplying before dividing keeps
                // integer precision: 1080 * 140 / 750 = 201 px.
                int h = screenW * 140 / 750;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
                params.topMargin = padding;
                image.setLayoutParams(params);
                image.setImageURI(mAdsInColumn.get(0).getImgUrl());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is read at click time, not bind time, so the click follows
                        // whatever mAdsInColumn holds then.
                        NavigationUtil.toCommonAd(itemView.getContext(), mAdsInColumn.get(0));
                    }
                });
            }
        }
    }

    class TodayPushViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.today_push_title)
        View todayPushTitle;
        @BindView(R.id.today_push_content)
        View todayPushContent;
        @BindView(R.id.today_push_image_top)
        View topBox;
        @BindView(R.id.today_push_image_bottom)
        View bottomBox;
        @BindView(R.id.today_push_image_1)
        SimpleDraweeView todayPushImage1;
        @BindView(R.id.today_push_image_2)
        SimpleDraweeView todayPushImage2;
        @BindView(R.id.today_push_image_3)
        SimpleDraweeView todayPushImage3;
        @BindView(R.id.today_push_image_4)
        SimpleDraweeView todayPushImage4;
        @BindView(R.id.today_push_image_5)
        SimpleDraweeView todayPushImage5;
        @BindView(R.id.today_push_image_6)
        SimpleDraweeView todayPushImage6;
        @BindView(R.id.today_push_image_7)
        SimpleDraweeView todayPushImage7;
        @BindView(R.id.today_push_image_8)
        SimpleDraweeView todayPushImage8;

        /**
         * This is filled by the field initializer after the super constructor, as in
         * EatDrinkViewHolder. Order matches the on-screen slots 1 to 8.
         */
        SimpleDraweeView[] todayPushImages = {todayPushImage1, todayPushImage2, todayPushImage3, todayPushImage4,
                todayPushImage5, todayPushImage6, todayPushImage7, todayPushImage8};

        TodayPushViewHolder(View itemView) {
            super(itemView);
            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topBox.getLayoutParams();
            // The top box is 400/750 of screen width and the bottom box is 0.4 of it. At 1080 px
            // these are 576 px and 432 px.
            topParams.height = (int) (DensityUtils.getScreenWidthPixel(itemView.getContext()) * 400f / 750f);
            topBox.setLayoutParams(topParams);
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomBox.getLayoutParams();
            bottomParams.height = (int) (DensityUtils.getScreenWidthPixel(itemView.getContext()) * 0.4);
            bottomBox.setLayoutParams(bottomParams);
        }

        @Override
        public void bindViewHolder(int position) {
            if (mAdsInToday == null || mAdsInToday.size() == 0) {
                todayPushTitle.setVisibility(View.GONE);
                todayPushContent.setVisibility(View.GONE);
            } else {
                todayPushTitle.setVisibility(View.VISIBLE);
                todayPushContent.setVisibility(View.VISIBLE);
                // Every slot is visited, not just the filled ones, so a recycled holder bound with
                // fewer ads does not keep an earlier image or click target.
                for (int i = 0; i < todayPushImages.length; i++) {
                    if (i < mAdsInToday.size()) {
                        final AdInfo adInfo = mAdsInToday.get(i);
                        String mLink = adInfo.getImgUrl();
                        todayPushImages[i].setImageURI(mLink);
                        todayPushImages[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NavigationUtil.toCommonAd(itemView.getContext(), adInfo);
                            }
                        });
                    } else {
                        // Slots past the ad count get their image URI reset and lose their click
                        // listener.
                        todayPushImages[i].setImageURI("");
                        todayPushImages[i].setOnClickListener(null);
                    }
                }
            }
        }
    }

    class SixGridViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.six_grid_recycler)
        RecyclerView recyclerView;

        private final SixGridAdapter adapter;

        SixGridViewHolder(View itemView) {
            super(itemView);
            // Two-column grid of six-slot ads.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            adapter = new SixGridAdapter();
            recyclerView.addItemDecoration(new DividerGridItemDecoration(itemView.getContext()));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void bindViewHolder(int position) {
            if (ListUtils.isEmpty(mAdsInSix)) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
            // Data is passed even when empty, so the inner adapter drops items from an earlier
            // bind.
            adapter.setData(mAdsInSix);
        }
    }

    class RecommendHorizontalViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.horizontal_recommend_recycler)
        RecyclerView mRecyclerView;

        private final HorizontalRecommendAdapter adapter;

        RecommendHorizontalViewHolder(View itemView) {
            super(itemView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new HorizontalRecommendAdapter();
            mRecyclerView.setAdapter(adapter);
        }

        @Override
        public void bindViewHolder(int position) {
            adapter.setData(mRecommendHorizontalProducts);
        }
    }

    class NanjingHeadlinesViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.notice)
        NoticeView mNotice;

        NanjingHeadlinesViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            mNotice.setData(mAdsInHead);
        }
    }

    class CategoryViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.category_container)
        CategoryPager mCategoryPager;

        CategoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            mCategoryPager.setData(mCategoryList);
        }
    }

    public List<PopupAdBean> getPopupAd() {
        return mPopupAd;
    }

    public void setPopupAd(List<PopupAdBean> popupAd) {
        this.mPopupAd = popupAd;
    }

    public List<AdInfo> getBigAction() {
        return mBigAction;
    }

    /**
     * Big action ads are tagged in place with their ad id and the big action slot's module and
     * code, like the other ad setters.
     */
    public void setBigAction(List<AdInfo> bigAction) {

        if (!ListUtils.isEmpty(bigAction)) {
            for (AdInfo bigActionBean : bigAction) {
                bigActionBean.setActionId(bigActionBean.getAdId());
                bigActionBean.setActionModule(AdEnum.LOCAL_BIG_ACTION.getModule());
                bigActionBean.setActionCode(AdEnum.LOCAL_BIG_ACTION.getCode());
            }
        }

        this.mBigAction = bigAction;
    }

    /**
     * Rows 0 to 9 map to 1 << position, so each section constant's bit index must equal its row.
     * Every row from 10 on is a hot recommend item. For example, position 3 gives 8 (six grid) and
     * position 12 gives TYPE_HOT_RECOMMEND.
     */
    public int getType(int position) {
        return position > 9 ? TYPE_HOT_RECOMMEND : 1 << position;
    }
}
