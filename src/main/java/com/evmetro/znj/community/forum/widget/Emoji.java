/*
 * Plain holder pairing an emoji image with the text written into a message when it is picked.
 */
package com.evmetro.znj.community.forum.widget;

/**
 * 一个表情：图片资源和它在文字中的写法
 */
public class Emoji {
    /**
     * Despite the name this is an int drawable resource id; FaceFragment passes it straight to
     * setImageResource.
     */
    private int imageUri;
    private String content;

    public int getImageUri() {
        return imageUri;
    }

    public void setImageUri(int imageUri) {
        this.imageUri = imageUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
