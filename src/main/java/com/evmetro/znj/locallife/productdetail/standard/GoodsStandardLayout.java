/*
 * Lays out the specification picker as a vertical list of rows, each a title TextView followed by
 * a LabelLayout of that category's labels. setStandard rebuilds everything from a
 * ProductDetailInfo. It seeds the checked map from the default product's selected labels, parses
 * the standard string into categories and preselects the seeded label in each row. Selecting a
 * label replaces that category's entry and forwards the label to the listener set through
 * setLabelWithListener. The getters read the same map, so its insertion order fixes the order of
 * the joined strings and of the ids GoodsPresenter sends.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格选择：每个规格类别一行标签，每类单选
 */
public class GoodsStandardLayout extends LinearLayout {

    private LabelWithListener labelWithListener;
    /** 类别 -> 该类选中的规格 */
    private final Map<String, Label> mCheckedMap = new LinkedHashMap<>();

    public GoodsStandardLayout(Context context) {
        this(context, null);
    }

    public GoodsStandardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLabelWithListener(LabelWithListener labelWithListener) {
        this.labelWithListener = labelWithListener;
    }

    public void setStandard(ProductDetailInfo detailInfo) {
        // Clearing both the views and the map first lets the method run again for a new detail
        // without old rows or choices left over.
        removeAllViews();
        mCheckedMap.clear();
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (productInfo != null) {
            for (Label label : productInfo.getSelectedStandardMap().values()) {
                mCheckedMap.put(label.getCategory(), label);
            }
        }
        Map<String, List<Label>> categories = parseStandard(detailInfo.getStandardString());
        for (final Map.Entry<String, List<Label>> entry : categories.entrySet()) {
            TextView title = new TextView(getContext());
            title.setText(entry.getKey());
            addView(title);

            LabelLayout labelLayout = new LabelLayout(getContext());
            StringLabelAdapter adapter = new StringLabelAdapter(getContext(), entry.getValue());
            // Only a label whose id equals the seeded one is preselected; a category with no
            // seeded label starts with nothing selected.
            Label checked = mCheckedMap.get(entry.getKey());
            for (Label label : entry.getValue()) {
                if (checked != null && checked.getId() == label.getId()) {
                    adapter.setSelectItem(label);
                }
            }
            adapter.setOnSubscribeListener(new LabelWithListener<Label>() {
                @Override
                public void onItemSelect(Label item) {
                    // put on an existing key keeps that category's original position in the
                    // LinkedHashMap, so reselecting does not reorder the strings built from the
                    // map.
                    mCheckedMap.put(entry.getKey(), item);
                    // The outer listener is read at selection time, so setLabelWithListener may be
                    // called before or after setStandard.
                    if (labelWithListener != null) {
                        labelWithListener.onItemSelect(item);
                    }
                }
            });
            labelLayout.setAdapter(adapter);
            addView(labelLayout);
        }
    }

    private Map<String, List<Label>> parseStandard(String standardString) {
        Map<String, List<Label>> categories = new LinkedHashMap<>();
        if (StringUtils.isEmpty(standardString)) {
            return categories;
        }
        // Each item must split on "-" into exactly five parts: parts[1] is the category, parts[2]
        // the numeric id, parts[3] goes to the builder constructor and parts[4] is the code. For
        // example, "a-Color-12-Red-R1" adds a label with category Color and id 12 to the Color
        // list. An item with more or fewer dashes is skipped, and a non-numeric id throws
        // NumberFormatException.
        for (String item : standardString.split("_")) {
            String[] parts = item.split("-");
            if (parts.length != 5) {
                continue;
            }
            Label label = new Label.Builder(parts[3])
                    .category(parts[1])
                    .id(Integer.valueOf(parts[2]))
                    .code(parts[4])
                    .build();
            // Categories keep the order in which they first appear in the string, and that order
            // sets the row order.
            List<Label> labels = categories.get(parts[1]);
            if (labels == null) {
                labels = new ArrayList<>();
                categories.put(parts[1], labels);
            }
            labels.add(label);
        }
        return categories;
    }

    /**
     * 选中的规格，如 "红色 XL"
     */
    public String getCheckedStandardStr() {
        StringBuilder sb = new StringBuilder();
        for (Label label : mCheckedMap.values()) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(label.getText());
        }
        return sb.toString();
    }

    /**
     * 选中的规格，带类别，如 "颜色:红色 尺码:XL"
     */
    public String getCheckedGoodsStandardStr() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Label> entry : mCheckedMap.entrySet()) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(entry.getKey()).append(":").append(entry.getValue().getText());
        }
        return sb.toString();
    }

    /**
     * Returns the live map, so changes made by the caller alter the picker's choices.
     */
    public Map<String, Label> getCheckedStandardMap() {
        return mCheckedMap;
    }
}
