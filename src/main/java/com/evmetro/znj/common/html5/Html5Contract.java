/*
 * Pairs the web-page screen's view callbacks with the presenter calls that feed them. The
 * presenter fetches the cart count, unread-message state, share data and proxied request results,
 * and the view shows them or starts a share.
 */
package com.evmetro.znj.common.html5;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.HashMap;

public class Html5Contract {
  interface View extends BaseView<Presenter>{

    void shareWxFriend();

    void shareWxFriendCircle();

    void showShoppingCartNum(int productNum);

    //是否有消息没读
    void isShowMessagePoint(int hasNotRead, int notReadNum);
    /**
     * 异步请求成功显示data数据
     * @param data 请求结果
     *
     */
    void agentRequestSuccess(String data);

    /**
     * 异步请求失败
     */
    void agentRequestFail();
    /**
     * 显示分享的数据实体
     * @param item
     */
    void showHtmlItem(Html5ShareItem item);
  }

  interface Presenter extends BasePresenter{
    /**
     * width, height and autosize are passed through unchanged to the popup layout that sizes the
     * menu items.
     */
    void showRightPopwindow(android.view.View view, int width, int height, boolean autosize);
    //异步调用接口请求
    void agentRequest(String reqUrl, HashMap<String, String> paramHashMap);

    void getShoppingCartNum();

    void getHasMessage();
    //查询Html5分享数据实体
    void queryHtml5Share(String id);
  }
}
