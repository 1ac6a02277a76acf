package com.evmetro.znj.community.hot.bean;

/**
 * 评论中的一张图片
 */
public class GbCommentImgItem {
    private String imgUrl;
    private int width;
    private int height;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
