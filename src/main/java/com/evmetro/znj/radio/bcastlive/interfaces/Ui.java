package com.evmetro.znj.radio.bcastlive.interfaces;

import com.evmetro.znj.radio.bcastlive.bean.AudioItem;

/**
 * 播放服务回调页面
 */
public interface Ui {

    /** 开始播放（或切换音频）后刷新页面 */
    void updateUI(AudioItem audioItem);

    /** 移动网络下询问是否继续播放 */
    void dismissDialog();

    /** 当前音频播放完毕 */
    void complete();
}
