package com.evmetro.znj.radio.hear.model;

/**
 * 回听音频对应的帖子（页面收到后不展示内容）
 */
public class PostDetails {
}
