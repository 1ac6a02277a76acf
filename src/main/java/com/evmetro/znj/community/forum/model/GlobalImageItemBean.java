/*
 * A read-only image entry: a URL plus integer width and height, both 0 when not filled.
 */
package com.evmetro.znj.community.forum.model;

/**
 * 帖子、评论中的一张图片
 */
public class GlobalImageItemBean {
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
