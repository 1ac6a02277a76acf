/*
 * Callback with a single method that receives the comment chosen for a reply.
 */
package com.evmetro.znj.news;

import com.evmetro.znj.news.model.NewsCommentItem;

/**
 * 回复一条新闻评论
 */
public interface IReplyComment {

    void reply(NewsCommentItem item);
}
