/*
 * Builds the header model of a comment list. setLabelInfos turns the server's LabelInfo entries
 * into display Label objects, and setCheckedLabelStr records which label text is selected.
 * getCheckedLabel then looks that text up among the built labels. The adapter is only stored here,
 * for the caller to read back.
 */
package com.evmetro.znj.mine.order.commment.entity;

import com.evmetro.lib.widget.label.LabelAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表的头部：评价标签及选中的标签
 */
public class CommentItem {

    private String goodsName;
    private List<Label> labelInfos;
    private String checkedLabelStr;
    /**
     * Stored and returned only; no other method in this class uses it.
     */
    private LabelAdapter<?, ?> labelAdapter;

    public String getGoodsName() {
        return goodsName;
    }

    public List<Label> getLabelInfos() {
        return labelInfos;
    }

    /**
     * 标签文字为“名称(数量)”，与商品详情的评价标签相同
     */
    public void setLabelInfos(List<LabelInfo> labelInfoList) {
        // A new list is made on every call, even for null input. After any call getLabelInfos
        // returns an empty list, never null. Before the first call it is still null.
        labelInfos = new ArrayList<>();
        if (labelInfoList == null) {
            return;
        }
        for (LabelInfo labelInfo : labelInfoList) {
            String text = Util.getString(R.string.product_detail_lable_count, labelInfo.getName(), labelInfo.getNum());
            int labelId = labelInfo.getId();
            // The red fill is used when the id is 1 or 2, whatever the rank, or when the rank is 3
            // or more. For example, id 5 with rank 3 gets red, and id 5 with rank 2 gets the gray
            // fill.
            int fillColor = labelId == 1 || labelId == 2 || labelInfo.getRank() >= 3 ? R.color.color_ffe7e4_red
                    : R.color.divide_eeeeee;
            labelInfos.add(new Label.Builder(text)
                    .isRequired(true)
                    .defaultFontColor(R.color.font_color_333333_gray)
                    .defaultFillColor(fillColor)
                    .id(labelId)
                    .build());
        }
    }

    public String getCheckedLabelStr() {
        return checkedLabelStr;
    }

    public void setCheckedLabelStr(String checkedLabelStr) {
        this.checkedLabelStr = checkedLabelStr;
    }

    /**
     * 文字与选中文字相同的标签，没有时为 null
     */
    public Label getCheckedLabel() {
        // Matching is against the full formatted text, count included. A stored string made before
        // the counts changed will find no label. If two labels share a text, the first one in the
        // list wins.
        if (labelInfos == null || checkedLabelStr == null) {
            return null;
        }
        for (Label label : labelInfos) {
            if (checkedLabelStr.equals(label.getText())) {
                return label;
            }
        }
        return null;
    }

    public LabelAdapter<?, ?> getLabelAdapter() {
        return labelAdapter;
    }

    public void setLabelAdapter(LabelAdapter<?, ?> labelAdapter) {
        this.labelAdapter = labelAdapter;
    }
}
