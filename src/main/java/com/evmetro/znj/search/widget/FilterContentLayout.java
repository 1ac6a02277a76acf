/*
 * Builds a vertical stack of filter groups, one FilterItemLayout per TypeBean, and tracks the
 * chosen labels of every group in one map keyed by label id. showContent inflates each group and
 * converts its items to Labels that carry the type as parent id. It hands each group the shared
 * map for pre-selection and registers itself as that group's listener. onSelect then toggles the
 * label's id in the map. resetSelect clears the widgets and clearMap clears the map, each
 * separately.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.search.model.TypeBean;
import com.evmetro.znj.search.model.TypeItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterContentLayout extends LinearLayout implements FilterItemLayout.LabalSelectListener {
    @BindView(R.id.filter_content_ll)
    LinearLayout filterContentView;
    private LayoutInflater mLayoutInflater;
    /**
     * Labels from different types that share an id share one entry here.
     */
    private Map<Integer, Label> mSelectedLabelMap = new HashMap<>();
    /**
     * Groups built by the last showContent, kept so resetSelect can reach them.
     */
    List<FilterItemLayout> layoutList = new ArrayList<>();

    public FilterContentLayout(Context context) {
        this(context, null);
    }

    public FilterContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {

    }


    public void showContent(List<TypeBean> dataList) {
        // A null or empty list keeps the groups already on screen instead of clearing them.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        filterContentView.removeAllViews();
        layoutList.clear();
        for (TypeBean data : dataList) {
            List<Label> labelList = convertToLabel(data);
            // The FilterItemLayout sits inside the inflated root and is looked up by id; the root
            // is what gets added.
            View root = mLayoutInflater.inflate(R.layout.layout_filter_item, null);
            FilterItemLayout filterItemLayout = (FilterItemLayout) root.findViewById(R.id.filter_item_layout);
            filterItemLayout.showContent(data.getTypeName(), labelList, mSelectedLabelMap);
            filterItemLayout.setLabalSelectListener(this);
            filterContentView.addView(root);
            layoutList.add(filterItemLayout);
        }
    }

    public void resetSelect() {
        for (FilterItemLayout layout : layoutList) {
            layout.resetSelect();
        }
    }

    /**
     * Each item becomes a Label named by the item name, with its goods type id as id and the
     * TypeBean's type as parent id. Returns null, not an empty list, when ListUtils treats the
     * item list as empty.
     */
    private List<Label> convertToLabel(TypeBean data) {
        List<TypeItemBean> typeItemBeanList = data.getStrList();
        if (ListUtils.isEmpty(typeItemBeanList)) {
            return null;
        }
        List<Label> list = new ArrayList<>();
        for (TypeItemBean bean : typeItemBeanList) {
            list.add(new Label.Builder(bean.getName())
                    .parentId(data.getType())
                    .id(bean.getGoodsTypeId())
                    .build());
        }
        return list;
    }

    @Override
    public void onSelect(Label label) {
        updateSelectedType(label);

    }

    /**
     * Toggles by id. For example, selecting id 7 gives {7}, and selecting it again gives {}.
     */
    private void updateSelectedType(Label label) {
        if (mSelectedLabelMap.containsKey(label.getId())) {
            mSelectedLabelMap.remove(label.getId());
        } else {
            mSelectedLabelMap.put(label.getId(), label);
        }
    }

    /**
     * Leaves the widgets' checked state unchanged; resetSelect handles that.
     */
    public void clearMap() {
        mSelectedLabelMap.clear();
    }

    /**
     * Groups read the map only while showContent builds them, so a new map affects pre-selection
     * from the next showContent on. Later toggles go into this new map.
     */
    public void setmSelectedLabelMap(Map<Integer, Label> mSelectedLabelMap) {
        this.mSelectedLabelMap = mSelectedLabelMap;
    }

    public Map<Integer, Label> getmSelectedLabelMap() {
        return mSelectedLabelMap;
    }
}
