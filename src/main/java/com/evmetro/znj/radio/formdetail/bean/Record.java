/*
 * Plain holder for one recorded voice clip: its file name and path, its size in length, its
 * duration in seconds and a played flag. All are set and read through accessors with no checks.
 */
package com.evmetro.znj.radio.formdetail.bean;

/**
 * 一段录音（语音评论）
 */
public class Record {
    private String fileName;
    private String path;
    /** 文件大小 */
    private int length;
    /** 秒数 */
    private int second;
    private boolean played;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }
}
