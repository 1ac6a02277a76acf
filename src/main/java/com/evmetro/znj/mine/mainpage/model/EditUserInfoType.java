package com.evmetro.znj.mine.mainpage.model;

/**
 * Names four kinds of user-info edit, each carrying an int code, a display title and a key string.
 * getType maps codes 0 to 3 onto the constants in declaration order and falls back to Favourite
 * for any other code.
 */
public enum EditUserInfoType {

    Favourite(0, "兴趣爱好", "favourite"),
    Education(1, "教育情况", "education"),
    Income(2, "收入", "income"),
    Job(3, "职业信息", "job");

    private int nativeInt;
    private String titleString;
    private String prefKey;

    EditUserInfoType(int nativeInt, String titleString, String prefKey) {
        this.nativeInt = nativeInt;
        this.titleString = titleString;
        this.prefKey = prefKey;
    }

    public int getNativeInt() {
        return nativeInt;
    }

    public String getTitleString() {
        return titleString;
    }

    public String getPrefKey() {
        return prefKey;
    }

    /**
     * Example: getType(2) returns Income, while getType(7) or getType(-1) returns Favourite
     * through the default case.
     */
    public static EditUserInfoType getType(int type) {
        switch (type) {
            case 0:
                return Favourite;
            case 1:
                return Education;
            case 2:
                return Income;
            case 3:
                return Job;
            default:
                return Favourite;
        }
    }
}
