/*
 * Holds an image's width and height strings, which Gson fills from the "ImageWidth" and
 * "ImageHeight" keys. Each getter returns the stored string minus its last six characters, or ""
 * when the value is null, empty or six characters or shorter.
 */
package com.galnefen.media.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 图片exif信息
 * 宽高取值时去掉末尾六位字符
 */
public class ExifInfo
{

    /**
     * 原图像宽度
     */
    @SerializedName("ImageWidth")
    private String width;

    /**
     * 原图像高度
     */
    @SerializedName("ImageHeight")
    private String height;

    public String getHeight()
    {
        // Needs more than six characters. For example, a ten-character value returns its first
        // four characters, and a value of exactly six characters returns "".
        if(!TextUtils.isEmpty(height) && height.length() > 6)
            return this.height.substring(0, height.length() - 6);
        else
            return "";
    }

    public void setHeight(String height)
    {
        this.height = height;
    }

    public String getWidth()
    {
        if(!TextUtils.isEmpty(width) && width.length() > 6)
            return this.width.substring(0, width.length() - 6);
        else
            return "";
    }

    public void setWidth(String width)
    {
        this.width = width;
    }

}
