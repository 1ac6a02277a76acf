/*
 * One page of articles plus the server time string sent with it, both read-only.
 */
package com.evmetro.znj.main.model;

import java.util.List;

public class NewsArticlesResponse {
    private List<NewsArticle> articleList;
    private String serverTime;

    public List<NewsArticle> getArticleList() {
        return articleList;
    }

    public String getServerTime() {
        return serverTime;
    }
}
