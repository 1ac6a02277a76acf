/*
 * Subclasses implement autoScrollForAd, whose isStop flag chooses between stopping and restarting
 * ad scrolling in rv.
 */
package com.evmetro.znj.advert;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.base.RxPresenter;

/**
 * 带广告位的页面的 Presenter：页面隐藏时停止广告轮播，显示时再开始
 */
public abstract class BaseAdPresenter extends RxPresenter {

    public abstract void autoScrollForAd(RecyclerView rv, boolean isStop);
}
