/*
 * Names each ad slot as a pair of module and position code, read through getModule and getCode.
 */
package com.evmetro.znj.main.model;

/**
 * 广告位：模块与位置编码
 */
public enum AdEnum {

    /**
     * Many slots share one module string, and the code "index" appears under two modules, so a
     * slot is identified only by the pair.
     */
    LOCAL_TOP("bdsh", "top"),//本地生活顶部轮播
    LOCAL_HEAD("bdsh", "head"),//南京头条
    LOCAL_SIX("bdsh", "six"),//六宫格
    LOCAL_TODAY1("bdsh", "today1"),//今日推荐
    LOCAL_TODAY2("bdsh", "today2"),
    LOCAL_TODAY3("bdsh", "today3"),
    LOCAL_TODAY4("bdsh", "today4"),
    LOCAL_BANNER("bdsh", "banner"),//通栏广告
    LOCAL_EAT1("bdsh", "eat1"),//吃喝玩乐
    LOCAL_EAT2("bdsh", "eat2"),
    LOCAL_EAT3("bdsh", "eat3"),
    LOCAL_POPULAR_SHOP("bdsh", "popularShop"),//人气商家
    LOCAL_ALERT("bdsh", "alert"),//弹窗广告
    LOCAL_BIG_ACTION("bdsh", "bigAction"),//大促活动
    MY("wd", "index"),//我的
    SHEQU_FORUM("sq", "forum"),//社区版块
    SHEQU_HOT("sq", "hot"),//社区热门
    ZIXUN_INDEX("zx", "index"),//资讯首页
    SIGN_QUESTION("qd", "question");//签到问答

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private String module;
    private String code;

    AdEnum(String module, String code) {
        this.module = module;
        this.code = code;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }
}
