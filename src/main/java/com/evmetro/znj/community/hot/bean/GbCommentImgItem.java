/*
 * Serializable holder for one comment image's address and size, so it can travel with its comment
 * in a Bundle or Intent.
 */
package com.evmetro.znj.community.hot.bean;

import java.io.Serializable;

/**
 * 评论中的一张图片
 */
public class GbCommentImgItem implements Serializable {
    private String imgUrl;
    /**
     * Width and height are Strings and must be parsed before computing an aspect ratio.
     */
    private String width;
    private String height;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
