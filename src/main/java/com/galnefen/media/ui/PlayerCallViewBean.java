/*
 * Holds what a player view needs to resume playback: the data source, live and call-enabled flags,
 * whether a resume is due, and the position to resume at. Every value is stored and read as given,
 * with no checks.
 */
package com.galnefen.media.ui;

/**
 * 播放控制器恢复播放时用到的状态
 */
public class PlayerCallViewBean
{
    private String dataSource;
    private boolean live;
    private boolean enableCall;
    private boolean needResume;
    private int resumePosition;

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isEnableCall() {
        return enableCall;
    }

    public void setEnableCall(boolean enableCall) {
        this.enableCall = enableCall;
    }

    public boolean isNeedResume() {
        return needResume;
    }

    public void setNeedResume(boolean needResume) {
        this.needResume = needResume;
    }

    public int getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }
}
