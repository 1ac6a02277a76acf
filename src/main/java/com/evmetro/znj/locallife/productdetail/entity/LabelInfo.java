/*
 * Read-only label entry used by ProductCommentItem. It has an id, name, count, rank and rank label
 * id, exposed only through getters.
 */
package com.evmetro.znj.locallife.productdetail.entity;

public class LabelInfo {

    private int id;
    private String name;
    private int num;
    private int rank;
    private int rankLabelId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getRank() {
        return rank;
    }

    public int getRankLabelId() {
        return rankLabelId;
    }
}
