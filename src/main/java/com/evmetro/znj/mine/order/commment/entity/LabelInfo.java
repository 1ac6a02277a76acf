package com.evmetro.znj.mine.order.commment.entity;

/**
 * 评价标签: the same label as the product detail's, read by the comment screen.
 */
public class LabelInfo extends com.evmetro.znj.locallife.productdetail.entity.LabelInfo {
}
