/*
 * Shows one filter group: a title over a flex label grid sized to fit four items per row across
 * the screen width. showContent builds a StringLabelAdapter for the labels and marks as selected
 * those whose ids are keys in the caller's map. Each item selection is forwarded to the
 * LabalSelectListener, and resetSelect asks the adapter to drop its selection.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterItemLayout extends LinearLayout {
    @BindView(R.id.filter_title_tv)
    TextView filter_title;

    @BindView(R.id.filter_label_layout)
    LabelLayout filter_label_layout;

    LayoutInflater mLayoutInflater;
    /**
     * Set only by the two-argument constructor; the three-argument constructor leaves it 0.
     */
    private int screenW;
    LabalSelectListener labalSelectListener;
    StringLabelAdapter adapter;

    public FilterItemLayout(Context context) {
        this(context, null);
    }

    public void setLabalSelectListener(LabalSelectListener labalSelectListener) {
        this.labalSelectListener = labalSelectListener;
    }

    public FilterItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    public FilterItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    /**
     * Returns, in dataList order, the labels whose id is a key in the map. A null map gives null
     * rather than an empty list.
     */
    private List<Label> getSelectedItems(List<Label> dataList, Map<Integer, Label> mSelectedLabelMap) {
        List<Label> list = new ArrayList<>();
        if (mSelectedLabelMap != null) {
            for (Label label : dataList) {
                if (mSelectedLabelMap.containsKey(label.getId())) {
                    list.add(label);
                }
            }
        } else {
            return null;
        }
        return list;
    }

    public void showContent(String title, List<Label> data, Map<Integer, Label> mSelectedLabelMap) {
        if (ListUtils.isEmpty(data)) {
            return;
        }
        int margin_left = DensityUtils.dpToPixel(getContext(), 10);
        int margin_border = DensityUtils.dpToPixel(getContext(), 15);
        // The row width minus three 10dp gaps and two 15dp borders, split into four. For example,
        // screenW 1080 at density 3 gives (1080 - 90 - 90) / 4 = 225px.
        final int itemWidth = (screenW - margin_left * 3 - margin_border * 2) / 4;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        final int itemHeight = -2;
        filter_title.setText(title);
        int divider = Util.getDimensionPixelSize(R.dimen.dp_10);
        // A transparent line of dp_10 size between items serves as spacing.
        filter_label_layout.setDividerDrawable(DrawableUtils.makeLine(divider, divider, Util.resolveColor(R.color.transparent)));
        filter_label_layout.setShowDivider(SHOW_DIVIDER_MIDDLE);
        // Replaced on every call, so resetSelect acts on the latest content.
        adapter = new StringLabelAdapter(getContext(), data);

        adapter.setSelectItems(getSelectedItems(data, mSelectedLabelMap));

        filter_label_layout.setAdapter(adapter, new FlexboxLayout.LayoutParams(itemWidth, itemHeight));
        // The listener field is read at click time, so a listener set after showContent still
        // receives selections.
        adapter.setOnSubscribeListener(new LabelWithListener<Label>() {
            @Override
            public void onItemSelect(Label child) {
                if (labalSelectListener != null) {
                    labalSelectListener.onSelect(child);
                }
            }
        });
    }

    /**
     * Does nothing before showContent has built an adapter.
     */
    public void resetSelect() {
        if (adapter == null) {
            return;
        }
        adapter.cancelAllOption();
    }

    interface LabalSelectListener {
        void onSelect(Label label);
    }
}
