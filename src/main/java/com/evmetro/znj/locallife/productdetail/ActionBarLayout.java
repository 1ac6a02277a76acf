/*
 * Custom action bar for the product detail screen, with a back button, a cart button that shows an
 * unread badge, and a more button that opens a popup menu. Child views are bound in
 * onFinishInflate, so any method that touches them works only after inflation. The host passes
 * scroll progress to onScrollChange, which fades in the bar and swaps the icon set. The host also
 * passes the product to setDetailInfo, and the menu's share entry builds its content from that
 * product.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.popupmenu.PopupMenuFactory;
import com.evmetro.znj.common.popupmenu.SimplePopupMenuItemClickListener;
import com.evmetro.znj.common.popupmenu.TipsLayout;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.Util;

public class ActionBarLayout extends RelativeLayout {
    @BindView(R.id.product_detail_actionbar_back)
    TipsLayout mBack;
    @BindView(R.id.product_detail_shopping_cart)
    TipsLayout mShoppingCart;
    @BindView(R.id.product_detail_more)
    TipsLayout mMore;
    @BindView(R.id.product_detail_actionbar_bg)
    View mActionbarBg;
    @BindView(R.id.product_detail_actionbar_divider)
    View mDivider;
    /**
     * Popup menu taken from the factory for this context. Its share item calls back into
     * showShareDialog here.
     */
    private PopupMenuFactory mPopupMenuFactory;
    private OnClickListener onClickListener;
    /**
     * Product used for sharing. While it is null, both share actions do nothing.
     */
    ProductDetailInfo detailInfo;

    public ActionBarLayout(Context context) {
        this(context, null);
    }

    public ActionBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPopupMenuFactory = PopupMenuFactory.getInstatnce(context);
        // Menu icons and labels come from two parallel array resources. Only the share entry is
        // overridden, so the other items keep the base listener's behaviour.
        mPopupMenuFactory.initPopupMenus(R.array.popup_drawableIds, R.array.popup_textIds, new SimplePopupMenuItemClickListener(getContext(), mPopupMenuFactory.getPopupWindow()) {
            @Override
            protected void showShareDialog() {
                ActionBarLayout.this.showShareDialog();
            }
        });
    }

    public void setDetailInfo(ProductDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    /**
     * Nothing clamps percent. Background alpha follows percent. Below 0.5, the icons fade as 1 -
     * percent and use the first drawable set. From 0.5 up, they are fully opaque with the _normal
     * set. For example, 0.3 gives background and divider 0.3 and icons 0.7. 0.8 gives background
     * 0.8, divider 1 and icons 1.
     */
    public void onScrollChange(float percent) {
        mActionbarBg.setAlpha(percent);
        //隐藏/显示BackIcon
        mDivider.setAlpha(percent > 0.5 ? 1 : percent);
        boolean needChangeColor = percent < 0.5f;
        mBack.setAlpha(needChangeColor ? (1 - percent) : 1);
        mMore.setAlpha(needChangeColor ? (1 - percent) : 1);
        mShoppingCart.setAlpha(needChangeColor ? (1 - percent) : 1);
        mBack.setImageDrawable(needChangeColor ? R.drawable.icon_back : R.drawable.icon_back_normal);
        mMore.setImageDrawable(needChangeColor ? R.drawable.icon_more : R.drawable.icon_more_normal);
        mShoppingCart.setImageDrawable(needChangeColor ? R.drawable.icon_shopping_cart : R.drawable.icon_shopping_cart_normal);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.product_detail_shopping_cart)
    public void onClickShoppingCart() {
        // The hosting context must be a BaseActivity, or the cast throws.
        NavigationUtil.toShoppingCart((BaseActivity) getContext());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.product_detail_actionbar_back)
    public void onBackClick() {
        // The host handles back navigation. With no listener set, a tap does nothing.
        if (onClickListener != null) {
            onClickListener.onClick(mBack);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.product_detail_more)
    public void onMoreClick() {
        mPopupMenuFactory.showPopupWindowMenu(mMore);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * The badge appears only for a positive count. Zero or a negative count hides it.
     */
    public void setShoppingCartUnReadMsgNum(int unReadMsgNum) {
        mShoppingCart.setUnReadMsgNum(unReadMsgNum);
        mShoppingCart.showOrHideTips(unReadMsgNum > 0);
        mShoppingCart.setRadius(Util.getDimensionPixelSize(R.dimen.dp_7));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after the children exist, fills the view fields and click handlers. Before
        // this call they are null.
        ButterKnife.bind(this);
    }

    public int getUnReadMsgNum() {
        return mShoppingCart.getUnReadMsgNum();
    }

    private void showShareDialog() {
        DialogUtil.showShareDialog(getContext(), new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (detailInfo != null) {
                    String title = detailInfo.getName();
                    String planShareDesc = detailInfo.getDesc();
                    String shareDesc;
                    // The description is cut to its first 50 characters, so an 80-character text
                    // keeps characters 0 to 49. Shorter or empty text passes through unchanged.
                    if (!TextUtils.isEmpty(planShareDesc) && planShareDesc.length() > 50) {
                        shareDesc = planShareDesc.substring(0, 50);
                    } else {
                        shareDesc = planShareDesc;
                    }
                    String url = ShareUtil.getShareUrl(ShareEnum.GOODS_DETAIL, detailInfo.getGoodsId() + "");
                    ShareUtil.getInstance().shareToWeChatSession(url, title, shareDesc, detailInfo.getThumbnail());
                }
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (detailInfo != null) {
                    // Timeline shares join name and description with a dash, cut the result to 50
                    // characters, and use it as both title and description.
                    String planShareDesc = detailInfo.getName() + "-" + detailInfo.getDesc();
                    String title;
                    if (!TextUtils.isEmpty(planShareDesc) && planShareDesc.length() > 50) {
                        title = planShareDesc.substring(0, 50);
                    } else {
                        title = planShareDesc;
                    }
                    String url = ShareUtil.getShareUrl(ShareEnum.GOODS_DETAIL, detailInfo.getGoodsId() + "");
                    ShareUtil.getInstance().shareToWeChatTimeline(url, title, title, detailInfo.getThumbnail());
                }
            }
        });
    }

    /**
     * Keeps the more button's badge and the popup menu's count in step.
     */
    public void showUnReadMsg(boolean show, int num) {
        showMoreUnReadMsg(show, num);
        mPopupMenuFactory.updateUnReadMsgNum(show, num);
    }

    private void showMoreUnReadMsg(boolean show, int num) {
        mMore.showOrHideTips(show);
        mMore.setUnReadMsgNum(num);
        // Uses a larger corner radius when there is a count to show, and a smaller one otherwise.
        mMore.setRadius(Util.getDimensionPixelSize((num > 0 ? R.dimen.dp_7 : R.dimen.dp_3)));
    }
}
