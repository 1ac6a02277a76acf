/*
 * Picture data for a message: the full image URL, a thumbnail string, and width and height. Width
 * and height are kept as strings, so callers must parse them before any numeric use.
 */
package com.galnefen.media.entity;

/**
 * 图片消息的图片信息
 */
public class PictureInfo {

    private String url;
    private String thumbUrls;
    private String width;
    private String height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrls() {
        return thumbUrls;
    }

    public void setThumbUrls(String thumbUrls) {
        this.thumbUrls = thumbUrls;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
