/*
 * A Realm record for one order search keyword; the keyword is its primary key.
 */
package com.evmetro.znj.mine.order.list.search;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SearchInfo extends RealmObject {

    @PrimaryKey
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
