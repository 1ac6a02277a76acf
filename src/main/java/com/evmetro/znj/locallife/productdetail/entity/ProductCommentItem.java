/*
 * Summary of a product's comments: the average rating, the total comment count, a list of
 * CommentInfo entries and a list of LabelInfo tags. All of them are read-only through getters.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import java.util.List;

public class ProductCommentItem {

    private float avgCommentRank;
    private List<CommentInfo> commentInfos;
    private List<LabelInfo> labelInfos;
    private int totalCommentNum;

    public float getAvgCommentRank() {
        return avgCommentRank;
    }

    public List<CommentInfo> getCommentInfos() {
        return commentInfos;
    }

    public List<LabelInfo> getLabelInfos() {
        return labelInfos;
    }

    public int getTotalCommentNum() {
        return totalCommentNum;
    }
}
