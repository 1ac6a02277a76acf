/*
 * Lists the supported banks, each with a numeric id, an icon drawable, a display name and a
 * colour-group code. getColorList turns that code into a two-colour gradient: 0 gives pink, 1 blue
 * and 2 green, and any other code falls back to pink. Unknown is the catch-all entry and uses a
 * default picture.
 */
package com.evmetro.znj.mine.settings.bank.model;

import com.evmetro.znj.R;

public enum  BankNameType{
    Gongshang(0, R.drawable.ic_bank_gongshang, "工商银行", 0),
    Guangda(1, R.drawable.ic_bank_guangda, "光大银行", 0),
    Guangfa(2, R.drawable.ic_bank_guangfa, "广发银行", 0),
    Huaxia(3, R.drawable.ic_bank_huaxia, "华夏银行", 0),
    Jianshe(4, R.drawable.ic_bank_jianshe, "建设银行", 1),
    Jiaotong(5, R.drawable.ic_bank_jiaotong, "交通银行", 1),
    Minsheng(6, R.drawable.ic_bank_minsheng, "民生银行", 2),
    Nanjing(7, R.drawable.ic_bank_nanjing, "南京银行", 0),
    Nongye(8, R.drawable.ic_bank_nongye, "农业银行", 2),
    Pufa(9, R.drawable.ic_bank_pufa, "浦发银行", 1),
    Shanghai(10, R.drawable.ic_bank_shanghai, "上海银行", 1),
    Xingye(11, R.drawable.ic_bank_xingye, "兴业银行", 1),
    Youzheng(12, R.drawable.ic_bank_youzheng, "邮政银行", 2),
    Zhaoshang(13, R.drawable.ic_bank_zhaoshang, "招商银行", 0),
    Zheshang(14, R.drawable.ic_bank_zheshang, "浙商银行", 0),
    Zhongguo(15, R.drawable.ic_bank_zhongguo, "中国银行", 0),
    Zhongxin(16, R.drawable.ic_bank_zhongxin, "中信银行", 0),
    Unknown(17, R.drawable.default_pic, "其他银行", 0);

    private int id;
    private int resId;
    private String name;
    /**
     * Only 0, 1 and 2 have their own gradients; every entry here uses one of them.
     */
    private int colorListType;

    BankNameType(int id, int resId, String name, int colorListType) {
        this.id = id;
        this.resId = resId;
        this.name = name;
        this.colorListType = colorListType;
    }

    public int getResId() {
        return resId;
    }

    public int[] getColorList() {
        // For example, Jianshe has code 1 and gets BLUE_GRADIENT, while Minsheng has code 2 and
        // gets GREEN_GRADIENT.
        switch (colorListType) {
            case 0:
                return PINK_GRADIENT;
            case 1:
                return BLUE_GRADIENT;
            case 2:
                return GREEN_GRADIENT;
            default:
                return PINK_GRADIENT;
        }

    }

    /**
     * Opaque ARGB start and end colours. The arrays are returned as is, so writing into one
     * changes the colours for every entry that shares it.
     */
    private static  final int[] PINK_GRADIENT = {  0xffe75c64, 0xffe9507e };

    private static  final int[] BLUE_GRADIENT = {  0xff5083bf, 0xff3c5ea9 };

    private static  final int[] GREEN_GRADIENT = {  0xff1bb291, 0xff089eb6  };

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so a new name shows wherever this entry is used
     * for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }
}
