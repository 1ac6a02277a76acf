/*
 * Holds one news page: the article list and server time copied from a NewsArticlesResponse, plus
 * the ads shown with it. Callers read ads through getAdInfos, which stamps routing fields onto
 * each ad first.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

public class NewsBean {
    private List<NewsArticle> articles;
    private String serverTime;

    private List<AdInfo> adInfos;

    public NewsBean() {

    }

    /**
     * data must be non-null; both lists are stored by reference.
     */
    public NewsBean(NewsArticlesResponse data, List<AdInfo> adInfoList) {
        this.articles = data.getArticleList();
        this.serverTime = data.getServerTime();
        this.adInfos = adInfoList;
    }

    /**
     * Each call rewrites every ad's action id from its ad id and sets module and code from
     * ZIXUN_INDEX, so repeated calls give the same result.
     */
    public List<AdInfo> getAdInfos() {
        if(!ListUtils.isEmpty(adInfos)) {
            for(AdInfo info : adInfos) {
                info.setActionId(info.getAdId());
                info.setActionModule(AdEnum.ZIXUN_INDEX.getModule());
                info.setActionCode(AdEnum.ZIXUN_INDEX.getCode());
            }
        }
        return adInfos;
    }

    public void setAdInfos(List<AdInfo> adInfos) {
        this.adInfos = adInfos;
    }

    public List<NewsArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<NewsArticle> articles) {
        this.articles = articles;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
