/*
 * One group of forums: a name, a color string, an integer isExtend and its list of child forum
 * items. The class has only getters, so the fields keep the values they were filled with.
 */
package com.evmetro.znj.community.forum.bean;

import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import java.util.ArrayList;

public class ForumModuleItem {
    private String name;
    private String color;
    private int isExtend;
    private ArrayList<ForumModuleChildItem> forumChildList;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public int getIsExtend() {
        return isExtend;
    }

    public ArrayList<ForumModuleChildItem> getForumChildList() {
        return forumChildList;
    }
}
