/*
 * Realm-stored record of one locally kept sensitive word. The word itself is the primary key, so
 * each word exists at most once in the table.
 */
package com.evmetro.znj.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 本地保存的敏感词
 */
public class SensitiveWord extends RealmObject {

    @PrimaryKey
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
