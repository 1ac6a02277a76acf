/*
 * Mutable holder for one image upload. Every field has a plain getter and setter with no checks.
 * Unset fields stay null or 0, so callers must fill whatever the upload needs.
 */
package com.evmetro.znj.photo.choose;

import java.io.File;

/**
 * 上传图片的参数：原图路径、压缩后的文件、文件名、宽高、上传类型；私信图片还带对方 uid 和文字内容
 */
public class FileParam {

    private String originalPath;
    /**
     * Kept apart from originalPath, so both the source image and the file actually sent are
     * available.
     */
    private File compressFile;
    private String fileName;
    private int width;
    private int height;
    /**
     * Plain int code; no values are defined here.
     */
    private int type;
    private String friendUid;
    private String msgContent;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public File getCompressFile() {
        return compressFile;
    }

    public void setCompressFile(File compressFile) {
        this.compressFile = compressFile;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
