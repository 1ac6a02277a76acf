package com.evmetro.znj.radio.bcastlive.bean;

/**
 * 回听节目单中的一期节目（帖子详情页保留的列表，页面未读取其内容）
 */
public class GbReplayProgramItem {
}
