/*
 * Feeds a RecyclerView shopping cart with three sections built from one list of shop groups:
 * purchasable items grouped by shop, items whose sale has not started, and items that are off
 * shelf, sold out or past their end time. setData stores the server time and splits the groups
 * through parseData. getItemCount then rebuilds mTypePosition, a table mapping every adapter row
 * to a view type plus list indices, which getItemViewType and each holder's bindViewHolder read.
 * Checkboxes drive two separate flag sets, selected for checkout and selectedDel for edit-mode
 * deletion, chosen by isInEditState. Selection changes reach computeTotalPrice, which sums the
 * checkout selection and files it into a FilterOrderInfo, while deletions go through the presenter
 * and prune local lists in its callback.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.shoppingcart.model.FilterOrderInfo;
import com.evmetro.znj.locallife.shoppingcart.model.OrderListWithBankType;
import com.evmetro.znj.locallife.shoppingcart.presenter.contract.ShoppingCartContract;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all cart display state itself; the activity receives the total and the section lists for
 * its empty-state views, and the presenter carries out server deletes, quantity changes and
 * reloads.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types stored in column 0 of mTypePosition. Types 1, 2 and 4 are static spacer rows that
     * onBindViewHolder skips; each other type has a holder with its own bindViewHolder.
     */
    private static final int TYPE_GROUP_NORMAL_HEADER = 0;
    private static final int TYPE_GROUP_NORMAL_BOTTOM_PADDING = 1;
    private static final int TYPE_GROUP_DIVIDER = 2;
    private static final int TYPE_CHILD_NORMAL_ITEM = 3;
    private static final int TYPE_CHILD_NORMAL_DIVIDER = 4;
    private static final int TYPE_NO_DATA = 5;
    private static final int TYPE_GROUP_UNSTARTED_HEADER = 6;
    private static final int TYPE_CHILD_UNSTARTED_ITEM = 7;
    private static final int TYPE_GROUP_EXPIRED_HEADER = 8;
    private static final int TYPE_CHILD_EXPIRED_ITEM = 9;

    /**
     * Group list from the last setData call. parseData reads it but works on copies of its groups,
     * and the delete callbacks for unstarted and expired rows remove children from it by
     * reference.
     */
    private List<CartGroup> mOriginalData;
    /**
     * Copies of the groups from mOriginalData holding only children that were neither expired nor
     * unstarted when parsed; groups emptied by that split are dropped, so after parseData every
     * group here has at least one child.
     */
    private List<CartGroup> mNormalData;
    /**
     * Unstarted children pulled out of every group into one flat list, in group order and then
     * child order; rows find their item through column 1 of mTypePosition.
     */
    private List<CartChild> mUnstartedData;
    /**
     * Expired children in the same flat, order-keeping form as mUnstartedData; an item that is
     * both expired and not yet started lands here because the expiry test runs first.
     */
    private List<CartChild> mExpiredData;

    // per adapter position: [view type, group or list index, child index]
    private int[][] mTypePosition;
    /**
     * Chooses which flag pair the checkboxes read and write: false uses isSelected/setSelected for
     * checkout, true uses isSelectedDel/setSelectedDel for deletion. The pairs are stored apart,
     * so leaving edit mode brings back the earlier checkout selection.
     */
    private boolean isInEditState = false;
    /**
     * Master select-all box; setSelectAllButton checks it when every normal group carries the
     * active flag. When it is null, setSelectAllButton returns at once and skips its total
     * recompute as well.
     */
    private RoundCheckBox mAllSelectChk;
    private ShoppingCartActivity mShoppingCartActivity;
    private ShoppingCartContract.Presenter mPresenter;

    /**
     * Checkout grouping rebuilt in place by each computeTotalPrice call; null until the first
     * call, and getFilterOrderInfo returns it as is.
     */
    private FilterOrderInfo mFilterOrderInfo;
    /**
     * Children that carried the checkout flag at the last computeTotalPrice; getAbnormalGoodsList
     * and removeAbnormalGoods work from this snapshot, not from mNormalData.
     */
    private ArrayList<CartChild> mSelectedGoods;

    /**
     * Server clock in seconds as delivered with the data; adding the whole seconds elapsed since
     * fetch estimates the current server time.
     */
    private long serverTime;
    /**
     * SystemClock.elapsedRealtime() in milliseconds when setData ran. That clock counts from boot
     * and ignores wall-clock changes, so the estimated server time does not move if the device
     * clock is changed.
     */
    private long timeDataFetched;

    /**
     * Section lists start empty, yet getItemCount reports zero rows until setData clears flag, so
     * the empty-cart row only appears after a load that returned nothing usable.
     */
    public CartAdapter(RoundCheckBox allSelectChk, ShoppingCartActivity activity, ShoppingCartContract.Presenter presenter) {
        mAllSelectChk = allSelectChk;
        mShoppingCartActivity = activity;
        mPresenter = presenter;

        mNormalData = new ArrayList<>();
        mUnstartedData = new ArrayList<>();
        mExpiredData = new ArrayList<>();
    }

    /**
     * Maps each view type to its layout and holder class; types 1, 2 and 4 share DividerViewHolder
     * with different layouts. A type outside the ten constants leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_GROUP_NORMAL_HEADER: {
                holder = new GroupHeaderViewHolder(inflater.inflate(
                        R.layout.layout_group_header, parent, false));
                break;
            }
            case TYPE_GROUP_NORMAL_BOTTOM_PADDING: {
                holder = new DividerViewHolder(inflater.inflate(
                        R.layout.layout_bottom_padding, parent, false));
                break;
            }
            case TYPE_GROUP_DIVIDER: {
                holder = new DividerViewHolder(inflater.inflate(
                        R.layout.layout_group_divider, parent, false));
                break;
            }
            case TYPE_CHILD_NORMAL_ITEM: {
                holder = new ChildItemViewHolder(inflater.inflate(
                        R.layout.layout_child_item, parent, false));
                break;
            }
            case TYPE_CHILD_NORMAL_DIVIDER: {
                holder = new DividerViewHolder(inflater.inflate(
                        R.layout.layout_child_divider, parent, false));
                break;
            }
            case TYPE_NO_DATA: {
                holder = new NoDataViewHolder(inflater.inflate(
                        R.layout.layout_shopping_cart_no_data, parent, false));
                break;
            }
            case TYPE_GROUP_UNSTARTED_HEADER: {
                holder = new UnstartedGroupHeaderViewHolder(inflater.inflate(
                        R.layout.layout_unstarted_group_header, parent, false));
                break;
            }
            case TYPE_CHILD_UNSTARTED_ITEM: {
                holder = new UnstartedChildItemViewHolder(inflater.inflate(
                        R.layout.layout_unstarted_child_item, parent, false));
                break;
            }
            case TYPE_GROUP_EXPIRED_HEADER: {
                holder = new ExpiredGroupHeaderViewHolder(inflater.inflate(
                        R.layout.layout_expired_group_header, parent, false));
                break;
            }
            case TYPE_CHILD_EXPIRED_ITEM: {
                holder = new ExpiredChildItemViewHolder(inflater.inflate(
                        R.layout.layout_expired_child_item, parent, false));
                break;
            }
        }

        return holder;
    }

    /**
     * Dispatches on the type taken from mTypePosition; each holder looks up its own data from the
     * position. Spacer types have nothing to bind because their layouts are static.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_GROUP_NORMAL_HEADER:
                GroupHeaderViewHolder groupHolder = (GroupHeaderViewHolder) holder;
                groupHolder.bindViewHolder(position);
                break;
            case TYPE_CHILD_NORMAL_ITEM:
                ChildItemViewHolder childHolder = (ChildItemViewHolder) holder;
                childHolder.bindViewHolder(position);
                break;
            case TYPE_NO_DATA:
                NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
                noDataViewHolder.bindViewHolder(position);
                break;
            case TYPE_GROUP_UNSTARTED_HEADER:
                UnstartedGroupHeaderViewHolder unstartedGroupHeaderHolder = (UnstartedGroupHeaderViewHolder) holder;
                unstartedGroupHeaderHolder.bindViewHolder(position);
                break;
            case TYPE_CHILD_UNSTARTED_ITEM:
                UnstartedChildItemViewHolder unstartedChildItemHolder = (UnstartedChildItemViewHolder) holder;
                unstartedChildItemHolder.bindViewHolder(position);
                break;
            case TYPE_GROUP_EXPIRED_HEADER:
                ExpiredGroupHeaderViewHolder expiredGroupHeaderViewHolder = (ExpiredGroupHeaderViewHolder) holder;
                expiredGroupHeaderViewHolder.bindViewHolder(position);
                break;
            case TYPE_CHILD_EXPIRED_ITEM:
                ExpiredChildItemViewHolder expiredChildItemViewHolder = (ExpiredChildItemViewHolder) holder;
                expiredChildItemViewHolder.bindViewHolder(position);
                break;
        }
    }

    // true until the first data arrives; nothing is shown before that
    private boolean flag = true;


    /**
     * Besides counting rows this rebuilds mTypePosition, so after any change to the section lists
     * a notify call must come before getItemViewType or a bind reads the table. Example with
     * groups of 2 and 1 children, 1 unstarted and 2 expired items: 5 + 3 group rows plus 1 group
     * divider = 9, then divider, header and 1 item = 12, then divider, header and 2 items = 16.
     */
    @Override
    public int getItemCount() {
        // Before the first setData nothing is shown, not even the no-data row.
        if (flag) {
            return 0;
        }

        // All three sections empty yields one TYPE_NO_DATA row; the table is not rebuilt here, and
        // getItemViewType tests the same condition so it never reads the table for that row.
        if (ListUtils.isEmpty(mNormalData)
                && ListUtils.isEmpty(mUnstartedData)
                && ListUtils.isEmpty(mExpiredData)) {
            return 1;
        }

        int count = 0;

        int normalDataItemCount = mNormalData.size();
        for (int i = 0; i < normalDataItemCount; i++) {
            CartGroup group = mNormalData.get(i);
            // getItemViewCount has to equal the 2n+1 rows inflateTypePosition writes for a group
            // of n children (header, n items, n-1 child dividers, bottom padding), or the table
            // and the reported count disagree.
            count += group.getItemViewCount();
        }
        // Group dividers sit only between shop groups: n groups need n-1.
        if (normalDataItemCount > 1) {
            count += normalDataItemCount - 1; // GROUP_DIVIDER
        }

        int unstartedDataItemCount = mUnstartedData.size();
        // The unstarted section adds a header plus one row per item, preceded by a divider only
        // when normal groups sit above it.
        if (!ListUtils.isEmpty(mUnstartedData)) {
            if (!ListUtils.isEmpty(mNormalData)) {
                count++; // TYPE_GROUP_DIVIDER
            }
            count += unstartedDataItemCount + 1; // TYPE_GROUP_UNSTARTED_HEADER and TYPE_CHILD_UNSTARTED_ITEM
        }
        int expiredDataItemCount = mExpiredData.size();
        if (!ListUtils.isEmpty(mExpiredData)) {
            // The expired section gets a leading divider when either section above it has content.
            if (!ListUtils.isEmpty(mNormalData) || !ListUtils.isEmpty(mUnstartedData)) {
                count++; // TYPE_GROUP_DIVIDER
            }
            count += expiredDataItemCount + 1; // TYPE_GROUP_EXPIRED_HEADER and TYPE_CHILD_EXPIRED_ITEM
        }

        // Sized with the very count that is returned, so every position RecyclerView asks about
        // has a table row.
        mTypePosition = inflateTypePosition(count);
        return count;
    }

    /**
     * Fills rows top to bottom in the same order getItemCount counted them. Column 1 holds the
     * group index for normal rows and the flat-list index for unstarted and expired items; column
     * 2 holds the child index within a group. Spacers and the unstarted and expired headers leave
     * both index columns at 0. Trace for one group of 2 children: header [0,0,0], item [3,0,0],
     * child divider, item [3,0,1], bottom padding.
     */
    private int[][] inflateTypePosition(int positionCount) {
        int[][] typePositions = new int[positionCount][3];

        int position = 0;
        int normalDataCount = mNormalData.size();
        for (int i = 0; i < normalDataCount; i++) {
            // Group divider before every group except the first.
            if (i > 0) {
                typePositions[position][0] = TYPE_GROUP_DIVIDER;
                position++;
            }
            List<CartChild> childList = mNormalData.get(i).getProductList();
            int count = childList.size();
            for (int j = 0; j < count; j++) {
                // The first child is preceded by the group header, which also records the group
                // index for GroupHeaderViewHolder; later children get a child divider instead.
                if (j == 0) {
                    typePositions[position][0] = TYPE_GROUP_NORMAL_HEADER;
                    typePositions[position][1] = i;
                    typePositions[position][2] = j;
                    position++;
                } else {
                    typePositions[position][0] = TYPE_CHILD_NORMAL_DIVIDER;
                    position++;
                }
                typePositions[position][0] = TYPE_CHILD_NORMAL_ITEM;
                typePositions[position][1] = i;
                typePositions[position][2] = j;
                position++;
                // Bottom padding closes the group after its last child; a group with no children
                // would write neither header nor padding.
                if (j == count - 1) {
                    typePositions[position][0] = TYPE_GROUP_NORMAL_BOTTOM_PADDING;
                    position++;
                }
            }
        }

        if (!ListUtils.isEmpty(mUnstartedData)) {
            // One extra slot for the header at j == 0; item rows store j - 1 so index 0 points at
            // the first element of mUnstartedData.
            int unstartedCount = mUnstartedData.size() + 1;
            if (!ListUtils.isEmpty(mNormalData)) {
                typePositions[position][0] = TYPE_GROUP_DIVIDER;
                position++;
            }
            for (int j = 0; j < unstartedCount; j++) {
                if (j == 0) {
                    typePositions[position][0] = TYPE_GROUP_UNSTARTED_HEADER;
                } else {
                    typePositions[position][0] = TYPE_CHILD_UNSTARTED_ITEM;
                    typePositions[position][1] = j - 1;
                }
                position++;
            }
        }
        int expiredCount;
        if (!ListUtils.isEmpty(mExpiredData)) {
            // Same layout as the unstarted section: header first, then items indexed from 0 in
            // mExpiredData.
            expiredCount = mExpiredData.size() + 1;
            if (!ListUtils.isEmpty(mNormalData) || !ListUtils.isEmpty(mUnstartedData)) {
                typePositions[position][0] = TYPE_GROUP_DIVIDER;
                position++;
            }
            for (int j = 0; j < expiredCount; j++) {
                if (j == 0) {
                    typePositions[position][0] = TYPE_GROUP_EXPIRED_HEADER;
                } else {
                    typePositions[position][0] = TYPE_CHILD_EXPIRED_ITEM;
                    typePositions[position][1] = j - 1;
                }
                position++;
            }
        }

        return typePositions;
    }


    /**
     * Returns TYPE_NO_DATA without touching mTypePosition when every section is empty, matching
     * the single row getItemCount reports; otherwise it depends on the table from the latest
     * getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (ListUtils.isEmpty(mNormalData)
                && ListUtils.isEmpty(mUnstartedData)
                && ListUtils.isEmpty(mExpiredData)) {
            return TYPE_NO_DATA;
        }
        return mTypePosition[position][0];
    }

    /**
     * Entry point for fresh server data. The time pair is captured before parseData because
     * parseData classifies items against the estimated server time, and the activity learns which
     * sections have content before the list is redrawn.
     */
    public void setData(List<CartGroup> data, long serverTime) {
        // Clearing flag lets getItemCount report rows, including the no-data row when the data
        // turns out empty.
        flag = false;
        mOriginalData = data;
        this.serverTime = serverTime;
        timeDataFetched = SystemClock.elapsedRealtime();
        parseData();
        if (mShoppingCartActivity != null) {
            mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the three sections from mOriginalData. The existing section list objects are
     * cleared and reused; a null or empty mOriginalData leaves all three empty.
     */
    private void parseData() {
        mNormalData = initList(mNormalData);
        mUnstartedData = initList(mUnstartedData);
        mExpiredData = initList(mExpiredData);
        if (ListUtils.isEmpty(mOriginalData)) {
            return;
        }
        // Children are removed from group copies, so the group objects in mOriginalData are not
        // the ones edited here.
        List<CartGroup> clonedOriginalData = cloneList(mOriginalData);

        // Both loops run backwards so removing the current element never shifts one not yet
        // visited, and inserting at index 0 while walking backwards keeps the flat lists in
        // forward order. Example: group A with expired a1, a2 and group B with expired b1 gives
        // [b1], then [a2, b1], then [a1, a2, b1].
        for (int i = clonedOriginalData.size() - 1; i >= 0; i--) {
            CartGroup cartGroup = clonedOriginalData.get(i);
            List<CartChild> cartChildren = cartGroup.getProductList();

            for (int j = cartChildren.size() - 1; j >= 0; j--) {
                CartChild cartChild = cartChildren.get(j);
                // Expiry is tested first, so it wins when an item is both expired and not started.
                if (isExpiredGood(cartChild)) {
                    mExpiredData.add(0, cartChild);
                    cartChildren.remove(cartChild);
                } else if (isUnstartedGood(cartChild)) {
                    mUnstartedData.add(0, cartChild);
                    cartChildren.remove(cartChild);
                }
            }

            // Groups emptied by the split are dropped so no header appears without items;
            // inflateTypePosition relies on every normal group having a child.
            if (cartChildren.size() == 0) {
                clonedOriginalData.remove(cartGroup);
            }
        }
        // The pruned copies become the normal section; the list cleared by initList above is
        // replaced, not filled.
        mNormalData = clonedOriginalData;
    }

    /**
     * Copies each group through makeACopy so parseData can prune groups without changing the
     * groups held in mOriginalData.
     */
    private List<CartGroup> cloneList(List<CartGroup> list) {
        List<CartGroup> clonedList = new ArrayList<>(list.size());
        for (CartGroup cartGroup : list) {
            clonedList.add(cartGroup.makeACopy());
        }

        return clonedList;
    }

    /**
     * Reuses a given list by clearing it in place, so anyone still holding that reference sees it
     * emptied.
     */
    private <T> List<T> initList(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        return list;
    }

    /**
     * Estimated server seconds are serverTime plus whole seconds since fetch; integer division
     * drops the remainder. Example: serverTime 1000, fetch at 50000 ms, now 53500 ms gives 1003,
     * so an item starting at 1004 is still unstarted.
     */
    private boolean isUnstartedGood(CartChild child) {
        long nowSeconds = serverTime + (SystemClock.elapsedRealtime() - timeDataFetched) / 1000;
        return nowSeconds < child.getProductStartTime();
    }

    /**
     * Expired means status 2, stock below 1, or estimated server time strictly after the end time,
     * so an item whose end time equals the current second still counts as valid. The same three
     * tests are repeated inline in getAbnormalGoodsList and in the normal and expired item rows,
     * so changing the rule means changing each copy.
     */
    private boolean isExpiredGood(CartChild child) {
        boolean offShelf = child.getProductStatus() == 2;
        boolean soldOut = child.getProductStock() < 1;
        long nowSeconds = serverTime + (SystemClock.elapsedRealtime() - timeDataFetched) / 1000;
        boolean outOfDate = nowSeconds > child.getProductEndTime();
        return offShelf || soldOut || outOfDate;
    }

    /**
     * Applies the master box to every normal group and child under the active flag pair; unstarted
     * and expired items are never touched.
     */
    public void selectAll(boolean selected) {
        int normalDataSize = mNormalData.size();
        for (int i = 0; i < normalDataSize; i++) {
            CartGroup cartGroup = mNormalData.get(i);
            if (!isInEditState) {
                cartGroup.setSelected(selected);
            } else {
                cartGroup.setSelectedDel(selected);
            }
            List<CartChild> cartChildren = cartGroup.getProductList();
            int cartChildrenSize = cartChildren.size();
            for (int j = 0; j < cartChildrenSize; j++) {
                CartChild cartChild = cartChildren.get(j);
                if (!isInEditState) {
                    cartChild.setSelected(selected);
                } else {
                    cartChild.setSelectedDel(selected);
                }
            }
        }

        notifyDataSetChanged();
        // The total is recomputed only for the checkout pair, since deletion marks do not change
        // price.
        if (!isInEditState) {
            computeTotalPrice();
        }
    }

    /**
     * Rebinding makes every checkbox show the other flag pair; setSelectAllButton then re-syncs
     * the master box from that pair and, when returning to checkout mode, recomputes the total.
     */
    public void setInEditState(boolean inEditState) {
        isInEditState = inEditState;
        notifyDataSetChanged();
        setSelectAllButton();
    }

    /**
     * Deletes the edit-mode selection. Local data is pruned only inside the runnable handed to the
     * presenter, so the list stays as it is until the presenter runs it.
     */
    public void removeSelectedItems() {
        if (mNormalData.size() == 0) {
            return;
        }
        // An empty id string means no child is marked, and no request is sent.
        final String ids = generateSelectedItemIdStringForDelete(mNormalData);
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        mPresenter.deleteGoods(ids, new Runnable() {
            @Override
            public void run() {
                int normalDataSize = mNormalData.size();

                // Walks groups backwards so removals leave unvisited indices intact. A group
                // marked as a whole is dropped without looking at its children; otherwise marked
                // children are removed and a group emptied that way is dropped too.
                for (int i = normalDataSize - 1; i >= 0; i--) {
                    CartGroup cartGroup = mNormalData.get(i);
                    if (cartGroup.isSelectedDel()) {
                        mNormalData.remove(cartGroup);
                        continue;
                    }
                    List<CartChild> cartChildren = cartGroup.getProductList();
                    int cartChildrenSize = cartChildren.size();
                    for (int j = cartChildrenSize - 1; j >= 0; j--) {
                        CartChild cartChild = cartChildren.get(j);
                        if (cartChild.isSelectedDel()) {
                            cartChildren.remove(cartChild);
                            if (cartChildren.size() == 0) {
                                mNormalData.remove(cartGroup);
                            }
                        }
                    }
                }
                // Redraws and recomputes the total, since removed items may also have carried the
                // checkout flag.
                notifyDataSetChanged();
                computeTotalPrice();

                if (mShoppingCartActivity != null) {
                    mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
                }
            }
        });
    }

    /**
     * Checks the master box when every normal group has the active flag; an empty normal list
     * leaves it checked because the loop never runs. The local flag shadows the field of the same
     * name and has nothing to do with it. In checkout mode this is the path by which checkbox
     * changes refresh the total.
     */
    private void setSelectAllButton() {
        if (mAllSelectChk == null) {
            return;
        }
        boolean flag = true;
        if (!isInEditState) {
            int normalDataSize = mNormalData.size();
            for (int i = 0; i < normalDataSize; i++) {
                CartGroup cartGroup = mNormalData.get(i);
                if (!cartGroup.isSelected()) {
                    flag = false;
                    break;
                }
            }
        } else {
            int normalDataSize = mNormalData.size();
            for (int i = 0; i < normalDataSize; i++) {
                CartGroup cartGroup = mNormalData.get(i);
                if (!cartGroup.isSelectedDel()) {
                    flag = false;
                    break;
                }
            }
        }
        mAllSelectChk.setChecked(flag);
        if (!isInEditState) {
            computeTotalPrice();
        }
    }

    /**
     * Joins the cart item ids of children marked for deletion, each followed by an underscore: ids
     * 12 and 34 give 12_34_. An empty result means nothing is marked.
     */
    private String generateSelectedItemIdStringForDelete(List<CartGroup> cartGroupList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (CartGroup cartGroup : cartGroupList) {
            List<CartChild> cartChildList = cartGroup.getProductList();
            for (CartChild cartChild : cartChildList) {
                if (cartChild.isSelectedDel()) {
                    stringBuilder.append(cartChild.getCartItemId());
                    stringBuilder.append("_");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 计算总价钱，同时，将所有选中的商品保存到用于生成订单的bean里。
     */
    public void computeTotalPrice() {
        // The same FilterOrderInfo and list objects are reset rather than replaced, so a reference
        // taken earlier from getFilterOrderInfo sees the new contents.
        if (mFilterOrderInfo == null) {
            mFilterOrderInfo = new FilterOrderInfo();
        } else {
            mFilterOrderInfo.reset();
        }

        if (mSelectedGoods == null) {
            mSelectedGoods = new ArrayList<>();
        } else {
            mSelectedGoods.clear();
        }

        // Totals cover checked children of mNormalData only. Example: price 9.9 with num 2 plus
        // price 5 with num 1 gives about 24.8 in float arithmetic and a count of 3.
        float totalPrice = 0f;
        int totalCount = 0;

        for (int i = 0; i < mNormalData.size(); i++) {
            CartGroup cartGroup = mNormalData.get(i);
            List<CartChild> cartChildren = cartGroup.getProductList();
            for (int j = 0; j < cartChildren.size(); j++) {
                CartChild cartChild = cartChildren.get(j);

                if (cartChild.isSelected()) {
                    mSelectedGoods.add(cartChild);
                    totalPrice += cartChild.getPrice() * cartChild.getNum();
                    totalCount += cartChild.getNum();

                    OrderItem orderItem = new OrderItem();
                    orderItem.setProductId(cartChild.getProductId());
                    orderItem.setProductPrice(cartChild.getPrice());
                    orderItem.setNum(cartChild.getNum());
                    orderItem.setGoodsName(cartChild.getGoodsName());
                    orderItem.setSpecifications(StringUtils.getSpecificationString(cartChild.getSpecificationString()));
                    orderItem.setGoodsType(cartChild.getGoodsType());
                    orderItem.setOriginalPrice(cartChild.getMarketPrice());
                    orderItem.setGoodsId(cartChild.getGoodsId());
                    orderItem.setThumbnail(cartChild.getThumbnail());
                    orderItem.setCanUseCoupon(cartChild.getCanUseCoupon());
                    orderItem.setSecondAreaId(cartChild.getSecondAreaId());
                    orderItem.setAreaId(cartChild.getBankAreaId());

                    // Selected items are bucketed by area: a child with isBank 1 goes under its
                    // bank area id, name and code, every other child under area 0 with a shared
                    // label and the GOODS code. The bucket is looked up again for each item.
                    OrderListWithBankType orderListWithBankType;
                    if (cartChild.getIsBank() == 1) {
                        orderListWithBankType = mFilterOrderInfo.getOrderListByAreaId(
                                cartChild.getBankAreaId(), cartChild.getBankName(), cartChild.getBankCode());
                    } else {
                        orderListWithBankType = mFilterOrderInfo.getOrderListByAreaId(
                                0, "其他专区商品", "GOODS");
                    }

                    // These bucket flags are only ever set to true here: a single physical item
                    // (goodsType 1) or a single coupon-eligible item marks its whole bucket.
                    if (cartChild.getGoodsType() == 1) {
                        orderListWithBankType.setContainsPhysicalGoods(true);
                    }

                    if (cartChild.getCanUseCoupon() == 1) {
                        orderListWithBankType.setCanUseCoupon(true);
                    }

                    // Bank display is overwritten per item, so the last selected item in a bucket
                    // decides it; the order item is then filed under its shop within that bucket
                    // through getOrderInfo.
                    orderListWithBankType.setBankDisplay(cartChild.getBankDisplay());
                    orderListWithBankType.getOrderInfo(cartGroup.getShopId(), cartGroup.getShopName()).addOrderItem(orderItem);
                }
            }
        }

        // Hands the sum and item count to the activity for display.
        if (mShoppingCartActivity != null) {
            mShoppingCartActivity.setTotalPrice(totalPrice, totalCount);
        }
    }

    /**
     * Null before the first computeTotalPrice; afterwards the same object, refreshed in place by
     * each recompute.
     */
    public FilterOrderInfo getFilterOrderInfo() {
        return mFilterOrderInfo;
    }


    /**
     * Re-checks the snapshot from the last computeTotalPrice against the current estimated server
     * time and stores the three results on each child, which removeAbnormalGoods reads later.
     * Returns null when nothing is selected but an empty list when everything selected is still
     * valid, so callers must tell those apart.
     */
    public List<CartChild> getAbnormalGoodsList() {
        if (mSelectedGoods == null || mSelectedGoods.size() == 0) {
            return null;
        }

        List<CartChild> abnormalGoodsList = new ArrayList<>();

        for (CartChild cartChild : mSelectedGoods) {
            boolean offShelf = cartChild.getProductStatus() == 2;
            cartChild.setOffShelf(offShelf);
            boolean soldOut = cartChild.getProductStock() < 1;
            cartChild.setSoldOut(soldOut);
            long nowSeconds = serverTime + (SystemClock.elapsedRealtime() - timeDataFetched) / 1000;
            boolean outOfDate = nowSeconds > cartChild.getProductEndTime();
            cartChild.setOutOfDate(outOfDate);
            if (offShelf || soldOut || outOfDate) {
                abnormalGoodsList.add(cartChild);
            }
        }
        return abnormalGoodsList;
    }

    /**
     * Counts children carrying the edit or checkout flag as requested; the groups' own flags play
     * no part.
     */
    public int getSelectedItemCount(boolean editing) {
        int count = 0;
        for (CartGroup cartGroup : mNormalData) {
            List<CartChild> cartChildList = cartGroup.getProductList();
            for (CartChild cartChild : cartChildList) {
                if ((editing ? cartChild.isSelectedDel() : cartChild.isSelected())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Deletes the selected children flagged by the last getAbnormalGoodsList call, so that call
     * must come first for the flags to be current.
     */
    public void removeAbnormalGoods() {
        if (mSelectedGoods == null || mSelectedGoods.size() == 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (CartChild cartChild : mSelectedGoods) {
            if (cartChild.isOffShelf() || cartChild.isOutOfDate() || cartChild.isSoldOut()) {
                stringBuilder.append(cartChild.getCartItemId());
                stringBuilder.append("_");
            }
        }
        String ids = stringBuilder.toString();
        if (!TextUtils.isEmpty(ids)) {
            // Instead of pruning locally, the success runnable reloads the whole cart through the
            // presenter.
            mPresenter.deleteGoods(ids, new Runnable() {
                @Override
                public void run() {
                    mPresenter.getData();
                }
            });
        }
    }

    /**
     * Removes the given child from mOriginalData by reference, not by equality. The break only
     * ends the inner loop, so every group is still searched; groups left empty stay in the list.
     */
    private void deleteCartChildFromOriginalData(CartChild cartChild) {
        if (mOriginalData == null) {
            return;
        }
        for (int i = 0; i < mOriginalData.size(); i++) {
            CartGroup cartGroup = mOriginalData.get(i);
            List<CartChild> children = cartGroup.getProductList();
            for (int j = 0; j < children.size(); j++) {
                CartChild cartChild1 = children.get(j);
                if (cartChild == cartChild1) {
                    children.remove(cartChild1);
                    break;
                }
            }
        }
    }

    /**
     * Removes from mOriginalData every child that is expired at the current estimated server time,
     * walking each child list backwards so removals skip nothing.
     */
    private void deleteAllExpiredFromOriginalData() {
        if (mOriginalData == null) {
            return;
        }
        for (int i = 0; i < mOriginalData.size(); i++) {
            CartGroup cartGroup = mOriginalData.get(i);
            List<CartChild> children = cartGroup.getProductList();
            for (int j = children.size() - 1; j >= 0; j--) {
                CartChild cartChild = children.get(j);
                if (isExpiredGood(cartChild)) {
                    children.remove(cartChild);
                }
            }
        }
    }

    /**
     * Holder for the static spacer layouts; nothing is bound to it.
     */
    private class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shop header row: shows the shop name, opens the shop page on tap, and toggles every child of
     * the shop under the active flag pair.
     */
    class GroupHeaderViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.shopping_cart_group_chk)
        RoundCheckBox groupChk;
        @BindView(R.id.shopping_cart_group_title)
        TextView title;

        GroupHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // Column 1 of the table holds the group's index in mNormalData.
            int groupPosition = mTypePosition[position][1];
            final CartGroup cartGroup = mNormalData.get(groupPosition);
            title.setText(cartGroup.getShopName());
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_store_id", cartGroup.getShopId());
                    NavigationUtil.toShopHome(mShoppingCartActivity, bundle);
                }
            });

            // The box shows the flag of the active mode and is set before the new listener is
            // attached.
            groupChk.setChecked(isInEditState ? cartGroup.isSelectedDel() : cartGroup.isSelected());
            // A header toggle marks the group and every child alike, then rebinds all rows and
            // re-syncs the master box, which in checkout mode also refreshes the total.
            groupChk.setOnCheckedChangeListener(new RoundCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChangeListener(RoundCheckBox checkBox, boolean isChecked) {
                    if (!isInEditState) {
                        cartGroup.setSelected(isChecked);
                    } else {
                        cartGroup.setSelectedDel(isChecked);
                    }
                    List<CartChild> cartChildList = cartGroup.getProductList();
                    for (int i = 0; i < cartChildList.size(); i++) {
                        CartChild child = cartChildList.get(i);
                        if (!isInEditState) {
                            child.setSelected(isChecked);
                        } else {
                            child.setSelectedDel(isChecked);
                        }
                    }
                    notifyDataSetChanged();
                    setSelectAllButton();
                }
            });
        }
    }

    /**
     * Normal item row with swipe-to-delete, quantity picker and checkbox; its listeners capture
     * the group, its child list and the child as they were at bind time.
     */
    class ChildItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.shopping_cart_child_title)
        TextView title;
        @BindView(R.id.shopping_cart_child_image)
        SimpleDraweeView image;
        @BindView(R.id.shopping_cart_child_price)
        TextView price;
        @BindView(R.id.shopping_cart_child_rmb)
        TextView rmb;
        @BindView(R.id.shopping_cart_child_original_price)
        TextView original_price;
        @BindView(R.id.shopping_cart_child_specification)
        TextView specification;
        @BindView(R.id.shopping_cart_child_num)
        NumberPickView num;
        @BindView(R.id.shopping_cart_child_chk)
        RoundCheckBox childChk;
        @BindView(R.id.shopping_cart_del)
        TextView mDeleteChild;
        @BindView(R.id.shopping_cart_container)
        SwipeLayout mChildContainer;
        @BindView(R.id.shopping_cart_content)
        RelativeLayout mContent;
        @BindView(R.id.shopping_cart_child_image_overlay)
        ImageView overlay;
        @BindView(R.id.shopping_cart_child_num_box)
        View numBox;
        @BindView(R.id.shopping_cart_child_num_ex_left)
        View numExLeft;
        @BindView(R.id.shopping_cart_child_num_ex_right)
        View numExRight;

        ChildItemViewHolder(View itemView) {
            super(itemView);
            // The original price is drawn struck through.
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The wider areas on either side of the picker forward taps to its left and right
            // buttons.
            numExLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    num.performLeftClick();
                }
            });
            numExRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    num.performRightClick();
                }
            });
        }

        @Override
        public void bindViewHolder(int position) {
            // Resets any horizontal offset a recycled row kept from an earlier swipe.
            mChildContainer.scrollTo(0, 0);

            // Columns 1 and 2 give the group index and the child's index inside that group.
            int groupPosition = mTypePosition[position][1];
            int childPosition = mTypePosition[position][2];
            final CartGroup cartGroup = mNormalData.get(groupPosition);
            final List<CartChild> cartChildList = cartGroup.getProductList();

            final CartChild cartChild = cartChildList.get(childPosition);

            // Status is worked out at bind time rather than parse time: items passed the expiry
            // test when parsed, but the estimated time keeps moving, so an item can pass its end
            // time while shown and is then greyed with its picker hidden.
            boolean offShelf = cartChild.getProductStatus() == 2;
            boolean soldOut = cartChild.getProductStock() < 1;
            long nowSeconds = serverTime + (SystemClock.elapsedRealtime() - timeDataFetched) / 1000;
            boolean outOfDate = nowSeconds > cartChild.getProductEndTime();

            // Valid items use normal text colours and show the picker; any other item is greyed
            // and gets the overlay badge.
            if (!offShelf && !soldOut && !outOfDate) {
                title.setTextColor(0xff333333);
                specification.setTextColor(0xff999999);
                rmb.setTextColor(0xffe52f17);
                price.setTextColor(0xffe52f17);
                original_price.setTextColor(0xffcccccc);
                numBox.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(0xffcccccc);
                specification.setTextColor(0xffcccccc);
                rmb.setTextColor(0xffcccccc);
                price.setTextColor(0xffcccccc);
                original_price.setTextColor(0xffcccccc);
                overlay.setVisibility(View.VISIBLE);
                numBox.setVisibility(View.GONE);
            }

            // Badge priority is sold out, then off shelf, then out of date; with none of them the
            // overlay is hidden, which also clears a badge left over from a recycled row.
            if (soldOut) {
                overlay.setImageResource(R.drawable.ic_sold_out);
            } else if (offShelf) {
                overlay.setImageResource(R.drawable.ic_off_shelf);
            } else if (outOfDate) {
                overlay.setImageResource(R.drawable.ic_out_of_date);
            } else {
                overlay.setVisibility(View.GONE);
            }

            title.setText(cartChild.getGoodsName());
            image.setImageURI(cartChild.getThumbnail());
            price.setText(Tool.getString(cartChild.getPrice()));
            original_price.setText(StringUtils.getString(original_price.getContext(),
                    R.string.hot_rec_original_price, Tool.getString(cartChild.getMarketPrice())));
            original_price.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(cartChild.getSpecificationString())) {
                specification.setVisibility(View.VISIBLE);
                specification.setText(StringUtils.getSpecificationString(cartChild.getSpecificationString()));
            } else {
                specification.setVisibility(View.GONE);
            }
            // Picker bounds come from stock and the item's lower and upper order limits.
            num.setMaxCount(cartChild.getProductStock());
            num.setMinLimit(cartChild.getLowerOrders());
            num.setMaxLimit(cartChild.getUpperOrders());
            // The listener is cleared before the stored quantity is restored, so setting the value
            // during bind cannot reach any listener, whether the old item's or the new one's.
            num.setOnNumberChangedListener(null);
            num.setCurrentNum(cartChild.getNum());
            num.setOnNumberChangedListener(new NumberPickView.OnNumberChangedListener() {
                // Sends the requested number and the picker itself to the presenter and returns
                // true.
                @Override
                public boolean OnPreChangedListener(int oldNum, int newNum) {
                    mPresenter.operateGoodNum(
                            cartChild.getCartItemId(), cartChild.getProductId(), newNum, num);
                    return true;
                }

                // Stores the accepted number; in checkout mode the changed item is also checked,
                // its group flag is recomputed, and the master sync refreshes the total.
                @Override
                public void OnAfterChangedListener(int newNum) {
                    cartChild.setNum(newNum);
                    if (!isInEditState) {
                        cartChild.setSelected(true);
                        boolean isSelected = true;
                        for (int i = 0; i < cartChildList.size(); i++) {
                            CartChild child = cartChildList.get(i);
                            if (!child.isSelected()) {
                                isSelected = false;
                                break;
                            }
                        }
                        cartGroup.setSelected(isSelected);
                        setSelectAllButton();
                        notifyDataSetChanged();
                    }
                }
            });

            // The box shows the flag of the active mode, like the group header.
            childChk.setChecked(isInEditState ? cartChild.isSelectedDel() : cartChild.isSelected());
            // The group flag becomes true only when every child in the group carries the active
            // flag. Example: with 3 children, checking the third while the other two are checked
            // sets it; unchecking any one clears it.
            childChk.setOnCheckedChangeListener(new RoundCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChangeListener(RoundCheckBox checkBox, boolean isChecked) {
                    boolean isGroupSelected;
                    if (!isInEditState) {
                        cartChild.setSelected(isChecked);
                        isGroupSelected = true;
                        for (int i = 0; i < cartChildList.size(); i++) {
                            CartChild child = cartChildList.get(i);
                            if (!child.isSelected()) {
                                isGroupSelected = false;
                                break;
                            }
                        }
                        cartGroup.setSelected(isGroupSelected);
                    } else {
                        cartChild.setSelectedDel(isChecked);
                        isGroupSelected = true;
                        for (int i = 0; i < cartChildList.size(); i++) {
                            CartChild child = cartChildList.get(i);
                            if (!child.isSelectedDel()) {
                                isGroupSelected = false;
                                break;
                            }
                        }
                        cartGroup.setSelectedDel(isGroupSelected);
                    }
                    notifyDataSetChanged();
                    setSelectAllButton();
                }
            });

            // Deletion waits until the swipe layout has closed: earlier swipe listeners are
            // removed so repeated taps leave only one pending delete, a close listener is added,
            // and close() below sets it off.
            mDeleteChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChildContainer.removeAllSwipeListener();
                    mChildContainer.addSwipeListener(new SimpleSwipeListener() {
                        @Override
                        public void onClose(SwipeLayout layout) {
                            super.onClose(layout);
                            mPresenter.deleteGoods(String.valueOf(cartChild.getCartItemId()), new Runnable() {
                                @Override
                                public void run() {
                                    // On success the child leaves its group's list and an emptied
                                    // group leaves mNormalData, then rows, master box and
                                    // empty-state views are refreshed.
                                    cartChildList.remove(cartChild);
                                    if (cartChildList.size() == 0) {
                                        mNormalData.remove(cartGroup);
                                    }
                                    notifyDataSetChanged();
                                    setSelectAllButton();
                                    // setIsRecyclable(false) keeps RecyclerView from recycling
                                    // this holder.
                                    setIsRecyclable(false);

                                    if (mShoppingCartActivity != null) {
                                        mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
                                    }
                                }
                            });
                        }
                    });
                    mChildContainer.close();
                }
            });

            // Tapping the row opens product details only outside edit mode.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isInEditState) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_goods_id", cartChild.getGoodsId());
                        NavigationUtil.toProductDetail(mShoppingCartActivity, bundle);
                    }
                }
            };

            mContent.setOnClickListener(listener);
        }
    }

    /**
     * Header of the unstarted section; its refresh link asks the presenter to reload.
     */
    class UnstartedGroupHeaderViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.cart_unstarted_refresh)
        TextView unstartedRefresh;

        UnstartedGroupHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // The reload passes true to the presenter's getData.
            unstartedRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getData(true);
                }
            });
        }
    }

    /**
     * Row for a not-yet-started item: it has no checkbox, so it never enters checkout totals, but
     * quantity changes and deletion still go to the presenter.
     */
    class UnstartedChildItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.shopping_cart_child_title)
        TextView title;
        @BindView(R.id.shopping_cart_child_image)
        SimpleDraweeView image;
        @BindView(R.id.shopping_cart_child_price)
        TextView price;
        @BindView(R.id.shopping_cart_del)
        TextView mDeleteChild;
        @BindView(R.id.shopping_cart_container)
        SwipeLayout mChildContainer;
        @BindView(R.id.shopping_cart_content)
        RelativeLayout mContent;
        @BindView(R.id.shopping_cart_child_original_price)
        TextView original_price;
        @BindView(R.id.shopping_cart_child_specification)
        TextView specification;
        @BindView(R.id.shopping_cart_child_num)
        NumberPickView num;
        @BindView(R.id.shopping_cart_child_rmb)
        TextView rmb;
        @BindView(R.id.shopping_cart_child_num_box)
        View numBox;
        @BindView(R.id.shopping_cart_child_num_ex_left)
        View numExLeft;
        @BindView(R.id.shopping_cart_child_num_ex_right)
        View numExRight;

        UnstartedChildItemViewHolder(View itemView) {
            super(itemView);
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            numExLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    num.performLeftClick();
                }
            });
            numExRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    num.performRightClick();
                }
            });
        }

        @Override
        public void bindViewHolder(int position) {
            mChildContainer.scrollTo(0, 0);

            // For unstarted items column 1 is the index into mUnstartedData.
            int childPosition = mTypePosition[position][1];

            final CartChild cartChild = mUnstartedData.get(childPosition);

            title.setText(cartChild.getGoodsName());
            image.setImageURI(cartChild.getThumbnail());

            price.setText(Tool.getString(cartChild.getPrice()));

            original_price.setText(StringUtils.getString(original_price.getContext(),
                    R.string.hot_rec_original_price, Tool.getString(cartChild.getMarketPrice())));
            original_price.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(cartChild.getSpecificationString())) {
                specification.setVisibility(View.VISIBLE);
                specification.setText(StringUtils.getSpecificationString(cartChild.getSpecificationString()));
            } else {
                specification.setVisibility(View.GONE);
            }
            num.setMaxCount(cartChild.getProductStock());
            num.setMinLimit(cartChild.getLowerOrders());
            num.setMaxLimit(cartChild.getUpperOrders());
            num.setOnNumberChangedListener(null);
            num.setCurrentNum(cartChild.getNum());
            num.setOnNumberChangedListener(new NumberPickView.OnNumberChangedListener() {
                @Override
                public boolean OnPreChangedListener(int oldNum, int newNum) {
                    mPresenter.operateGoodNum(cartChild.getCartItemId(), cartChild.getProductId(), newNum, num);
                    return true;
                }

                // Only the stored number changes; selection and totals stay untouched because
                // unstarted items are not in mNormalData.
                @Override
                public void OnAfterChangedListener(int newNum) {
                    cartChild.setNum(newNum);
                }
            });

            mDeleteChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChildContainer.removeAllSwipeListener();
                    mChildContainer.addSwipeListener(new SimpleSwipeListener() {
                        @Override
                        public void onClose(SwipeLayout layout) {
                            super.onClose(layout);
                            mPresenter.deleteGoods(String.valueOf(cartChild.getCartItemId()), new Runnable() {
                                @Override
                                public void run() {
                                    // Removes the item from the flat list and, by reference, from
                                    // mOriginalData.
                                    if (mUnstartedData != null) {
                                        mUnstartedData.remove(cartChild);
                                        deleteCartChildFromOriginalData(cartChild);
                                    }
                                    notifyDataSetChanged();
                                    setSelectAllButton();
                                    setIsRecyclable(false);

                                    if (mShoppingCartActivity != null) {
                                        mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
                                    }
                                }
                            });
                        }
                    });
                    mChildContainer.close();
                }
            });

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isInEditState) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_goods_id", cartChild.getGoodsId());
                        NavigationUtil.toProductDetail(mShoppingCartActivity, bundle);
                    }
                }
            };
            mContent.setOnClickListener(listener);
        }
    }

    /**
     * Header of the expired section; its clear link asks for confirmation and then deletes every
     * expired item in one request.
     */
    class ExpiredGroupHeaderViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.cart_expired_clear)
        TextView clearAllExpired;

        ExpiredGroupHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            clearAllExpired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mExpiredData == null) {
                        return;
                    }
                    DialogUtil.showConfirmDialog(itemView.getContext(), "确认清空失效商品吗？", new ConfirmCallBack() {
                        @Override
                        public void callBack() {
                            // Joins all expired cart item ids with trailing underscores; an empty
                            // expired list gives an empty string and no request.
                            StringBuilder idStringBuilder = new StringBuilder();

                            for (CartChild cartChild : mExpiredData) {
                                idStringBuilder.append(cartChild.getCartItemId());
                                idStringBuilder.append("_");
                            }
                            String ids = idStringBuilder.toString();
                            if (TextUtils.isEmpty(ids)) {
                                return;
                            }
                            mPresenter.deleteGoods(ids, new Runnable() {
                                @Override
                                public void run() {
                                    // On success the flat list is emptied and expired children are
                                    // removed from mOriginalData, judged again against the current
                                    // time.
                                    if (mExpiredData != null) {
                                        mExpiredData.clear();
                                    }
                                    deleteAllExpiredFromOriginalData();
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Row for an expired item: badge, title and image, plus swipe delete and tap to product
     * details.
     */
    class ExpiredChildItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.shopping_cart_child_title)
        TextView title;
        @BindView(R.id.shopping_cart_child_image)
        SimpleDraweeView image;
        @BindView(R.id.shopping_cart_del)
        TextView mDeleteChild;
        @BindView(R.id.shopping_cart_container)
        SwipeLayout mChildContainer;
        @BindView(R.id.shopping_cart_content)
        RelativeLayout mContent;
        @BindView(R.id.shopping_cart_child_image_overlay)
        ImageView overlay;

        ExpiredChildItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            mChildContainer.scrollTo(0, 0);

            // For expired items column 1 is the index into mExpiredData.
            int childPosition = mTypePosition[position][1];

            final CartChild cartChild = mExpiredData.get(childPosition);

            // Status is worked out again only to pick the badge, with the same priority as the
            // normal item row.
            boolean offShelf = cartChild.getProductStatus() == 2;
            boolean soldOut = cartChild.getProductStock() < 1;
            long nowSeconds = serverTime + (SystemClock.elapsedRealtime() - timeDataFetched) / 1000;
            boolean outOfDate = nowSeconds > cartChild.getProductEndTime();

            if (soldOut) {
                overlay.setImageResource(R.drawable.ic_sold_out);
            } else if (offShelf) {
                overlay.setImageResource(R.drawable.ic_off_shelf);
            } else if (outOfDate) {
                overlay.setImageResource(R.drawable.ic_out_of_date);
            } else {
                overlay.setVisibility(View.GONE);
            }

            title.setText(cartChild.getGoodsName());
            image.setImageURI(cartChild.getThumbnail());

            mDeleteChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChildContainer.removeAllSwipeListener();
                    mChildContainer.addSwipeListener(new SimpleSwipeListener() {
                        @Override
                        public void onClose(SwipeLayout layout) {
                            super.onClose(layout);
                            mPresenter.deleteGoods(String.valueOf(cartChild.getCartItemId()), new Runnable() {
                                @Override
                                public void run() {
                                    // Removes the item from the flat expired list before
                                    // refreshing rows and empty-state views.
                                    if (mExpiredData != null) {
                                        mExpiredData.remove(cartChild);
                                    }
                                    notifyDataSetChanged();
                                    setSelectAllButton();
                                    setIsRecyclable(false);

                                    if (mShoppingCartActivity != null) {
                                        mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
                                    }
                                }
                            });
                        }
                    });
                    mChildContainer.close();
                }
            });

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isInEditState) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_goods_id", cartChild.getGoodsId());
                        NavigationUtil.toProductDetail(mShoppingCartActivity, bundle);
                    }
                }
            };
            mContent.setOnClickListener(listener);
        }
    }

    /**
     * Row shown alone when all three sections are empty.
     */
    class NoDataViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.shopping_cart_go_for_a_look)
        View look;

        NoDataViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes fragment position 2 to the main screen through NavigationUtil.
                    bundle.putInt("intent_key_fragment_pos", 2);
                    NavigationUtil.toMain(mShoppingCartActivity, bundle);
                }
            });
        }
    }

}
