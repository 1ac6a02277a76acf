/*
 * Lets comment views call back into the post detail screen to reply to a comment, change the sort
 * order or set a type.
 */
package com.evmetro.znj.community;

/**
 * 帖子详情评论操作：回复某条评论、评论排序、设置帖子类型
 */
public interface ForumCommentCallBack {

    void forumCommentHandler(int replyPos, String nickName);

    void setSort(int sortType);

    void setRec(int rec);
}
