/*
 * Immutable value for one popup menu entry: label, drawable resource id and unread count. All
 * three are fixed in the constructor and exposed through getters only.
 */
package com.evmetro.znj.news.widget;

/**
 * 右上角弹出菜单的一项
 */
public class MenuInfo {
    private String menuName;
    private int drawableId;
    private int unReadMsgNum;

    public MenuInfo(String menuName, int drawableId, int unReadMsgNum) {
        this.menuName = menuName;
        this.drawableId = drawableId;
        this.unReadMsgNum = unReadMsgNum;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getUnReadMsgNum() {
        return unReadMsgNum;
    }
}
