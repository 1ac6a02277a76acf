/*
 * Vertical order section that inflates one SubOrderLayout per OrderInfo and reads totals and notes
 * back from those children. setData adds children in list order, so child i matches list entry i;
 * getNoteMap relies on this pairing. Product getters read only the first item of the first order,
 * and the amount totals iterate the children rather than the stored list.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CombinationOrderLayout extends LinearLayout {
    private List<OrderInfo> list;

    public CombinationOrderLayout(Context context) {
        this(context, null);
    }

    public CombinationOrderLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinationOrderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A transparent 10dp line is used as the divider drawable, giving spacing between
        // sub-orders.
        setDividerDrawable(Util.makeLine(R.color.transparent, R.dimen.dp_10));
    }

    public void setData(List<OrderInfo> orderInfos) {
        // Null or empty input returns before removeAllViews, so the previous children and list
        // stay in place.
        if (ListUtils.isEmpty(orderInfos)) {
            return;
        }

        removeAllViews();

        this.list = orderInfos;

        for (OrderInfo orderInfo : orderInfos) {
            // The cast requires the root of item_confirm_order to be a SubOrderLayout.
            SubOrderLayout layout = (SubOrderLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_order, null);
            layout.setData(orderInfo);
            addView(layout);
        }
    }

    /**
     * Returns the product id of the first item of the first order, or -1 when there is no order or
     * no item.
     */
    public int getProductId() {
        if (!ListUtils.isEmpty(list) && list.get(0) != null) {
            List<OrderItem> items = list.get(0).getOrderItemList();
            if (!ListUtils.isEmpty(items) && items.get(0) != null) {
                return items.get(0).getProductId();
            } else {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Same lookup as getProductId but returns the quantity, with -1 as the sentinel.
     */
    public int getProductNum() {
        if (!ListUtils.isEmpty(list) && list.get(0) != null) {
            List<OrderItem> items = list.get(0).getOrderItemList();
            if (!ListUtils.isEmpty(items) && items.get(0) != null) {
                return items.get(0).getNum();
            } else {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Keys notes by shop id, so two orders from one shop leave only the later note. Returns null
     * when no data is set.
     */
    public Map<Integer, String> getNoteMap() {
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        HashMap<Integer, String> noteMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            noteMap.put(list.get(i).getShopId(), getNoteStr(i));
        }
        return noteMap;
    }

    /**
     * Yields null when index is not below the child count, so the map can hold null notes.
     */
    private String getNoteStr(int index) {
        String noteStr = null;
        SubOrderLayout child = getChild(index);
        if (child != null) {
            noteStr = child.getNoteStr();
        }
        return noteStr;
    }

    public String getNoteStr() {
        return getNoteStr(0);
    }

    public SubOrderLayout getChild(int index) {
        SubOrderLayout soLayout = null;
        if (index < getChildCount()) {
            soLayout = (SubOrderLayout) getChildAt(index);
        }
        return soLayout;
    }

    /**
     * Adds each child's amount through Tool.add with scale argument 2; with children of 12.5 and
     * 3.25 the total is 15.75.
     */
    public double getTotalAmount() {
        int childCount = getChildCount();
        double allPrice = 0;
        for (int i = 0; i < childCount; i++) {
            SubOrderLayout child = getChild(i);
            allPrice = Tool.add(allPrice, child.getSingleOrderAmount(), 2);
        }
        return allPrice;
    }

    /**
     * Same accumulation as getTotalAmount, applied to each child's logistics amount.
     */
    public double getTotalLogisticsAmount() {
        double value = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            SubOrderLayout child = getChild(i);
            value = Tool.add(value, child.getSingleLogisticsAmount(), 2);
        }
        return value;
    }
}
