/*
 * Describes each payment kind the recharge screens handle, pairing a numeric code with a display
 * label, a drawable icon and a toolbar title; getPayTypeEnum turns a stored or received code back
 * into its constant.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

import android.support.annotation.DrawableRes;

import com.evmetro.znj.R;

public enum PayTypeEnum {
    Mobile(0, "话费充值",R.drawable.ic_huafei_chongzhi,"支付页面"),

    Water(1, "水费缴纳", R.drawable.ic_shuifei_jiaona,"支付页面"),

    Electric(2, "电费缴纳", R.drawable.ic_dianfei_jiaona,"支付页面"),

    Gas(3, "燃气费缴纳", R.drawable.ic_ranqi_jiaona,"支付页面"),

    Gold(5,"金卡VIP勋章",R.drawable.ic_medal_gold,"开通勋章"),

    Silver(6,"银卡VIP勋章",R.drawable.ic_medal_silver,"开通勋章"),

    Default(7,"普通VIP勋章",R.drawable.ic_medal_default,"开通勋章"),

    Unknown(8, "未知", R.drawable.ic_huafei_chongzhi,"支付页面");

    private int nativeInt;

    private String name;

    private int icon;

    private String toolBarTitle;

    /**
     * The icon must be a drawable resource id, as the annotation requires; the label and toolbar
     * title are kept exactly as given.
     */
    PayTypeEnum(int nativeInt, String name,
                @DrawableRes int icon,String toolBarTitle) {
        this.nativeInt = nativeInt;
        this.name = name;
        this.icon = icon;
        this.toolBarTitle=toolBarTitle;
    }

    public int getNativeInt() {
        return nativeInt;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getToolBarTitle() {
        return toolBarTitle;
    }

    /**
     * Matches only the codes listed in the cases below; any code without a case, such as 4, falls
     * back to Mobile, so callers never get null back.
     */
    public static PayTypeEnum getPayTypeEnum(int type){
        switch (type){
            case 0: return Mobile;

            case 1: return Water;

            case 2: return Electric;

            case 3: return Gas;

            case 5: return Gold;

            case 6: return Silver;

            case 7: return Default;

            default:return Mobile;
        }
    }
}
