/*
 * Parameters for one row of the shop home header: title, subtitle, column count, horizontal and
 * vertical spacing and a width-to-height ratio. All are set once in the constructor and read back
 * through getters.
 */
package com.evmetro.znj.locallife.shop;

/**
 * 店铺首页头部一栏的参数：标题、副标题、列数、间距、宽高比（小于 0 时按子 view 自身高度）
 */
public class HeaderItemParam {

    private String title;
    private String subTitle;
    private int columns;
    private int horizontalSpacing;
    private int verticalSpacing;
    private float ratio;

    /**
     * Values are stored as given; nothing here checks that columns is positive or that spacing is
     * non-negative.
     */
    public HeaderItemParam(String title, String subTitle, int columns, int horizontalSpacing, int verticalSpacing, float ratio) {
        this.title = title;
        this.subTitle = subTitle;
        this.columns = columns;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.ratio = ratio;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getColumns() {
        return columns;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public float getRatio() {
        return ratio;
    }
}
