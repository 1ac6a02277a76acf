package com.evmetro.znj.community.hot.bean;

import java.io.Serializable;

/**
 * 评论中的一张图片
 */
public class GbCommentImgItem implements Serializable {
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
