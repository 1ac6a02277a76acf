/*
 * Catalog of medals, where each constant carries a two-digit code string, a regular and a round
 * drawable, a display name and four label/detail text pairs: condition, level increase, validity
 * and other notes. getMedalType turns a code back into a constant. The is*Type helpers sort codes
 * into groups of three by comparing them against the constants' own code fields. Within each
 * group, the codes share their first digit.
 */
package com.evmetro.znj.mine.medal.model;

import android.support.annotation.DrawableRes;

import com.evmetro.znj.R;

/**
 * Declaration order is also the order of values(). Codes are unique across constants, which is
 * what lets getMedalType map a code to exactly one constant.
 */
public enum MedalType {
    Normal("11", R.drawable.ic_medal_default, R.drawable.ic_medal_default_round, "普通VIP", "开通条件", "需支付¥0.99进行购买",
            "等级增加", "购买此勋章用户等级+1", "有效期限", "自购买日30天内有效", "购买次数", "不可以重复购买"),
    Silver("12", R.drawable.ic_medal_silver, R.drawable.ic_medal_silver_round, "银卡VIP", "开通条件", "需支付¥9.9进行购买",
            "等级增加", "购买此勋章用户等级+3", "有效期限", "自购买日30天内有效", "购买次数", "不可以重复购买"),
    Gold("13", R.drawable.ic_medal_gold, R.drawable.ic_medal_gold_round, "金卡VIP", "开通条件", "需支付¥99进行购买",
            "等级增加", "购买此勋章用户等级+6", "有效期限", "自购买日30天内有效", "购买次数", "不可以重复购买"),
    XiaoKang("21", R.drawable.ic_medal_xiao_kang, R.drawable.ic_medal_xiao_kang_round, "小康勋章", "领取条件", "账户余额达到1000元",
            "等级增加", "获得此勋章用户等级+1", "有效期限", "当月", "其他说明", "次日清算"),
    WanYuanHu("22", R.drawable.ic_medal_wan_yuan_hu, R.drawable.ic_medal_wan_yuan_hu_round, "万元户勋章", "领取条件", "账户余额达到10000元",
            "等级增加", "获得此勋章用户等级+2", "有效期限", "当月", "其他说明", "次日清算"),
    CaiZhu("23", R.drawable.ic_medal_cai_zhu, R.drawable.ic_medal_cai_zhu_round, "财主勋章", "领取条件", "账户余额达到50000元",
            "等级增加", "获得此勋章用户等级+5", "有效期限", "当月", "其他说明", "次日清算"),
    Thrifty("31", R.drawable.ic_medal_thrifty, R.drawable.ic_medal_thrifty_round, "勤俭持家勋章", "领取条件", "当年+去年订单总额达到1000元",
            "等级增加", "获得此勋章用户等级+1", "有效期限", "当年", "其他说明", "次日清算"),
    DelicateLife("32", R.drawable.ic_medal_delicate, R.drawable.ic_medal_delicate_round, "精致生活勋章", "领取条件", "当年+去年订单总额达到2000元",
            "等级增加", "获得此勋章用户等级+2", "有效期限", "当年", "其他说明", "次日清算"),
    Extravagant("33", R.drawable.ic_medal_extravagant, R.drawable.ic_medal_extravagant_round, "锦衣玉食勋章", "领取条件", "当年+去年订单总额达到5000元",
            "等级增加", "获得此勋章用户等级+5", "有效期限", "当年", "其他说明", "次日清算"),
    Recommend("41", R.drawable.ic_medal_recommend, R.drawable.ic_medal_recommend_round, "邀请达人", "领取条件", "当月+上月邀请人数之和满2人",
            "等级增加", "获得此勋章用户等级+2", "有效期限", "当月", "其他说明", "次日清算"),
    Sincerity("51", R.drawable.ic_medal_sincerity, R.drawable.ic_medal_sincerity_round, "诚信用户", "领取条件", "注册并完成实名认证",
            "等级增加", "获得此勋章用户等级+2", "有效期限", "长期", "其他说明", "注册并完成实名认证后即可领取，解除实名认证后，勋章消失，等级相应减少"),
    /**
     * Comment passes empty strings for the validity and other-notes pairs, so its four getters for
     * those return "" rather than null.
     */
    Comment("61", R.drawable.ic_medal_comment, R.drawable.ic_medal_comment_round, "评论达人", "领取条件", "评论率(已评/总可评)达20%",
            "等级增加", "获得此勋章用户等级+2", "", "", "", ""),
    Senior("71", R.drawable.ic_medal_senior, R.drawable.ic_medal_senior_round, "高级买手勋章", "领取条件", "当年+去年订单总量达到100单",
            "等级增加", "获得此勋章用户等级+1", "有效期限", "当年", "其他说明", "次日清算"),
    Elder("72", R.drawable.ic_medal_elder, R.drawable.ic_medal_elder_round, "资深买手勋章", "领取条件", "当年+去年订单总量达到200单",
            "等级增加", "获得此勋章用户等级+2", "有效期限", "当年", "其他说明", "次日清算"),
    Golden("73", R.drawable.ic_medal_golden, R.drawable.ic_medal_golden_round, "金牌买手勋章", "领取条件", "当年+去年订单总量达到500单",
            "等级增加", "获得此勋章用户等级+5", "有效期限", "当年", "其他说明", "次日清算"),
    /**
     * Foodie is the only constant whose validity is a day count rather than a calendar period or
     * "long term".
     */
    Foodie("81", R.drawable.ic_medal_foodie, R.drawable.ic_medal_foodie_round, "吃货勋章", "领取条件", "购买指定商品",
            "等级增加", "获得此勋章用户等级+5", "有效期限", "31天", "其他说明", "购买指定商品10分钟后可领取，可同时获得吃货月卡标签");

    /**
     * Holds an Android drawable resource id from the generated R class. It is only valid within
     * this app's resources.
     */
    @DrawableRes
    private int logoResId;
    @DrawableRes
    private int logoResIdRound;
    private String code;
    private String condition;
    private String conditionDetail;
    private String levelUp;
    private String levelUpDetail;
    private String limitDate;
    private String limitDateDetail;
    private String name;
    private String otherLimit;
    private String otherLimitDetail;

    /**
     * Argument order is not field order: the name comes fourth, after both logos, and then each
     * label comes just before its detail.
     */
    MedalType(String code, int logoResId, int logoResIdRound, String name, String condition, String conditionDetail,
              String levelUp, String levelUpDetail, String limitDate, String limitDateDetail, String otherLimit, String otherLimitDetail) {
        this.code = code;
        this.logoResId = logoResId;
        this.logoResIdRound = logoResIdRound;
        this.name = name;
        this.condition = condition;
        this.conditionDetail = conditionDetail;
        this.levelUp = levelUp;
        this.levelUpDetail = levelUpDetail;
        this.limitDate = limitDate;
        this.limitDateDetail = limitDateDetail;
        this.otherLimit = otherLimit;
        this.otherLimitDetail = otherLimitDetail;
    }

    /**
     * This is a string switch, so a null code throws NullPointerException. An unmatched code such
     * as "99" falls through and returns Normal, so callers cannot tell it apart from "11". A new
     * constant needs its own case here; otherwise its code resolves to Normal.
     */
    public static MedalType getMedalType(String code) {
        switch (code) {
            case "11":
                return Normal;
            case "12":
                return Silver;
            case "13":
                return Gold;
            case "21":
                return XiaoKang;
            case "22":
                return WanYuanHu;
            case "23":
                return CaiZhu;
            case "31":
                return Thrifty;
            case "32":
                return DelicateLife;
            case "33":
                return Extravagant;
            case "41":
                return Recommend;
            case "51":
                return Sincerity;
            case "61":
                return Comment;
            case "71":
                return Senior;
            case "72":
                return Elder;
            case "73":
                return Golden;
            case "81":
                return Foodie;
        }
        return Normal;
    }

    /**
     * Calls equals on the argument, so null throws. Matching is exact and case-sensitive: "11",
     * "12" and "13" give true, while "21" or " 11" give false.
     */
    public static boolean isPayType(String code) {
        return code.equals(Normal.code) || code.equals(Silver.code) || code.equals(Gold.code);
    }

    /**
     * True only for the three balance-threshold medal codes "21", "22" and "23".
     */
    public static boolean isBalanceType(String code) {
        return code.equals(XiaoKang.code) || code.equals(WanYuanHu.code) || code.equals(CaiZhu.code);
    }

    /**
     * True only for "31", "32" and "33", the medals whose condition is a total order amount.
     */
    public static boolean isConsumeType(String code) {
        return code.equals(Thrifty.code) || code.equals(DelicateLife.code) || code.equals(Extravagant.code);
    }

    /**
     * True only for "71", "72" and "73", the medals counted by number of orders. It is kept
     * separate from isConsumeType even though both groups measure buying.
     */
    public static boolean isConsumeCountType(String code) {
        return code.equals(Senior.code) || code.equals(Elder.code) || code.equals(Golden.code);
    }

    /**
     * Returns the non-round artwork. getLogoResIdRound supplies the round variant of the same
     * medal.
     */
    public int getLogoResId() {
        return logoResId;
    }

    public String getCode() {
        return code;
    }

    public int getLogoResIdRound() {
        return logoResIdRound;
    }

    public String getName() {
        return name;
    }

    public String getCondition() {
        return condition;
    }

    public String getConditionDetail() {
        return conditionDetail;
    }

    public String getLevelUp() {
        return levelUp;
    }

    public String getLevelUpDetail() {
        return levelUpDetail;
    }

    /**
     * Returns the validity label, which is empty for Comment.
     */
    public String getLimitDate() {
        return limitDate;
    }

    public String getLimitDateDetail() {
        return limitDateDetail;
    }

    public String getOtherLimit() {
        return otherLimit;
    }

    /**
     * Returns the detail paired with getOtherLimit. It is empty for Comment and is the longest
     * text for Sincerity and Foodie.
     */
    public String getOtherLimitDetail() {
        return otherLimitDetail;
    }
}
