/*
 * Holds four option lists as strings and writes each one to preferences under its type's key.
 * getChooseItemArray reads one back, passing an empty string as the default.
 */
package com.evmetro.znj.mine.mainpage.model;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.ZNJApplication;

/**
 * 兴趣爱好、教育情况、收入、职业的可选项, kept in the preferences under each type's key.
 */
public class EditUserInfoChooseItemBean {

    private String favourite;
    private String education;
    private String income;
    private String job;

    public static String getChooseItemArray(EditUserInfoType type) {
        return PreferenceUtils.getString(type.getPrefKey(), "", ZNJApplication.getInstance());
    }

    /**
     * Each field is written under the key of its matching type, so reading a type back returns the
     * field saved for it.
     */
    public void saveToPreference() {
        PreferenceUtils.putString(EditUserInfoType.Favourite.getPrefKey(), favourite, ZNJApplication.getInstance());
        PreferenceUtils.putString(EditUserInfoType.Education.getPrefKey(), education, ZNJApplication.getInstance());
        PreferenceUtils.putString(EditUserInfoType.Income.getPrefKey(), income, ZNJApplication.getInstance());
        PreferenceUtils.putString(EditUserInfoType.Job.getPrefKey(), job, ZNJApplication.getInstance());
    }
}
