/*
 * One filter group: its id, its name and the categories inside it, each of which is a TypeItemBean
 * with its own goods type id.
 */
package com.evmetro.znj.search.model;

import java.util.List;

/**
 * 筛选的一组分类：type 为分组 id，typeName 为分组名，strList 为组内分类
 */
public class TypeBean {

    private int type;
    private String typeName;
    private List<TypeItemBean> strList;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<TypeItemBean> getStrList() {
        return strList;
    }
}
