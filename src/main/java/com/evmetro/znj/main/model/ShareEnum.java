/*
 * Lists the share targets. Each constant carries a name, a module and an id string, and the static
 * getName(String) maps a module back to a name. Every field has a public setter, and each constant
 * is one instance for the whole process, so a change made through a setter is seen by every later
 * caller, including that lookup.
 */
package com.evmetro.znj.main.model;

public enum ShareEnum {

    INVITE("gdmmInvitationPreRegister", "shareJsp", "uid"),//邀请
    NEWS("gdmmArticle", "shareJsp", "id"),//新闻
    CHINA_NEWS("gdmmArticle", "shareJspChinaSearch", "articleDetailUrl"),//新闻
    GOODS_DETAIL("gdmmGoods", "shareJspGoods", "id"),//商品
    AUCTION("gdmmGoods", "shareJspAuction", "id"),//拍卖
    AUCTION_ZJP("gdmmGoods", "shareJspAuctionZjp", "id"),//珍集拍
    SHOP("gdmmShop", "shareJsp", "id"),//商家
    FM_FORUM("bcForum", "shareJsp", "id"),//论坛
    FM_POST("bcPost", "shareJsp", "id"),//帖子
    FM_TV_LIVE("bcProgramTvLive", "shareJsp", "id"),//电视直播
    COMMUNOTY_FORUM("sqForum", "shareById", "id"),//论坛
    COMMUNOTY_POST("sqPost", "shareById", "id"),//帖子
    /**
     * SHARE_ZNJ is the only constant whose id is null, so code reading getId() must handle that
     * case.
     */
    SHARE_ZNJ("wap", "shareJsp", null);//分享应用

    private String name;
    private String module;
    private String id;

    ShareEnum(String name, String module, String id) {
        this.name = name;
        this.module = module;
        this.id = id;
    }

    /**
     * 根据module获取name
     *
     * @param module
     * @return 第一个匹配项的name，没有匹配时为null
     */
    public static String getName(String module) {
        // The scan follows declaration order, so a module shared by several constants resolves to
        // the first of them. For example, getName("shareJsp") returns "gdmmInvitationPreRegister"
        // from INVITE, not the NEWS or SHOP name.
        ShareEnum[] shareArray = ShareEnum.values();
        for (ShareEnum share : shareArray) {
            if (share.getModule().equals(module)) {
                return share.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
