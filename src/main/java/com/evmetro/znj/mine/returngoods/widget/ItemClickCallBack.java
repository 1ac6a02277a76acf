/*
 * A single-method callback whose listener receives the chosen entry's text rather than its
 * position.
 */
package com.evmetro.znj.mine.returngoods.widget;

/**
 * 列表选中一项文字
 */
public interface ItemClickCallBack {

    void itemClickCall(String str);
}
