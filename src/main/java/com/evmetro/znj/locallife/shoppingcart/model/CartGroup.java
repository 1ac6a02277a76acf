/*
 * Holds one shop's block of the cart: its id, name and product list, plus two selection flags, one
 * of them for delete mode. getItemViewCount tells how many flat list rows the block takes, and
 * makeACopy duplicates the block.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import java.util.List;

public class CartGroup {

    private int shopId;
    private String shopName;
    private List<CartChild> productList;
    boolean isSelected;
    boolean isSelectedDel;

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSelectedDel() {
        return isSelectedDel;
    }

    public void setSelectedDel(boolean selectedDel) {
        this.isSelectedDel = selectedDel;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<CartChild> getProductList() {
        return productList;
    }

    public void setProductList(List<CartChild> productList) {
        this.productList = productList;
    }

    /**
     * data为一个多类型列表的封装
     * GroupView(Header) + (ChildView(Product) + ChildView(StepperView)) * childCount
     */
    public int getItemViewCount() {
        if (productList != null && productList.size() > 0) {
            // Example: 3 products give 3 * 2 + 1 = 7 rows, a header plus a product row and a
            // stepper row for each; a null or empty list gives 0, so not even the header row.
            return productList.size() * 2 + 1;
        }
        return 0;
    }

    public CartGroup makeACopy() {
        CartGroup group = new CartGroup();
        group.isSelected = isSelected;
        group.isSelectedDel = isSelectedDel;
        group.shopId = shopId;
        group.shopName = shopName;
        // The copy shares this same list object, so changes to its products show in both groups.
        group.productList = productList;
        return group;
    }
}
