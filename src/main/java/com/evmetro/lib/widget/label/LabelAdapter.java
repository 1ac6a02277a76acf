/*
 * Builds label views from a list of data items inside a LabelLayout and tracks which are selected.
 * bindView must run first: it copies the mode flags, colors, sizes and two rounded drawables from
 * the layout. addTags then clears the layout and asks the subclass for one view per non-null item.
 * It marks the initially selected views, wires click handling, and records each view with its item
 * in viewMap. In toggle mode a click runs single- or multi-select logic over viewMap and updates
 * selectItem before the outside listener is notified.
 */
package com.evmetro.lib.widget.label;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * func: 标签适配器。适用于处理标签相关逻辑
 * usage：继承{@link LabelAdapter}，并实现相应的抽象方法
 *        <p>
 *        自定义View类型，继承{@link BaseLabelView}。
 *        </p>
 *        <p>
 *        {@link LabelAdapter#txtSize} 标签字体大小
 *        <br>{@link LabelAdapter#horizontalPadding} 标签水平padding
 *        <br>{@link LabelAdapter#verticalPadding} 标签垂直padding
 *        <br>{@link LabelAdapter#itemDefaultDrawable} 默认状态view的背景
 *        <br>{@link LabelAdapter#itemSelectDrawable} 选择状态view的背景
 *        <br>{@link LabelAdapter#itemDefaultTextColor} 默认状态，文本颜色
 *        <br>{@link LabelAdapter#itemSelectTextColor} 选择状态，文本颜色
 *        </p>
 *        <p>
 *        {@link LabelAdapter#addTags(FlexboxLayout.LayoutParams)} 在父控件中添加子view。
 *        可通过这种方式手动控制子view宽高对应属性
 *        </p>
 *        <p>
 *        {@link LabelAdapter#bindView(LabelLayout)} 具体实现，请参照该方法
 *        </p>
 *        <p>标签点击事件回调在，{@link LabelAdapter#addTags(FlexboxLayout.LayoutParams)} 方法中{@link LabelWithListener}</p>
 */
public abstract class LabelAdapter<V extends BaseLabelView<T>, T> {
    private Context context;
    private List<T> source;

    /**
     * Bit flags read from the layout's button mode; isToggle tests only bit 0.
     */
    private int toggleMode = 0;
    /**
     * 默认单选
     */
    private boolean isMultiSelect = false;
    //选中的标签
    private T selectItem;
    //选中的多个标签
    private List<T> selectItems;

    /**
     * 默认不支持取消选择
     */
    private boolean isCalcelable = false;

    /**
     * 标签填充、边框颜色 以及 边框宽度信息
     */
    protected Drawable itemDefaultDrawable, itemSelectDrawable;
    /**
     * 标签文本颜色 选中与非选中状态的颜色值
     */
    protected int itemDefaultTextColor, itemSelectTextColor;

    /**
     * Links each created view to its data item. getSelectItems, the selection updates and
     * cancelAllOption all iterate this map, and addTags clears and refills it.
     */
    private Map<V, T> viewMap;
    private LabelLayout rootView;
    private LabelWithListener<T> listener;

    protected int strokeWidth;
    protected int corner;
    protected int txtSize;
    protected int horizontalPadding;
    protected int verticalPadding;

    public LabelAdapter(Context context, List<T> source) {
        this.context = context;
        this.source = source;
        viewMap = new ArrayMap<>();
    }

    public LabelAdapter(Context context, List<T> source, T selectItem) {
        this.context = context;
        this.source = source;
        this.selectItem = selectItem;
        viewMap = new ArrayMap<>();
    }

    public void setOnSubscribeListener(LabelWithListener<T> listener) {
        this.listener = listener;
    }

    public void setSource(List<T> source) {
        this.source = source;
    }

    public void setSelectItem(T selectItem) {
        this.selectItem = selectItem;
    }

    public T getSelectItem() {
        return selectItem;
    }

    public List<T> getSelectItems() {
        // Built fresh from the views' current flags rather than from selectItems, so it reflects
        // clicks. The order follows viewMap's iteration.
        List<T> selectedViews = new ArrayList<T>();
        for (Map.Entry<V, T> entry : viewMap.entrySet()) {
            V selectView = entry.getKey();
            if (selectView.isItemSelected()) {
                selectedViews.add(entry.getValue());
            }
        }
        return selectedViews;
    }

    public void setSelectItems(List<T> selectItems) {
        this.selectItems = selectItems;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return source;
    }

    public void bindView(LabelLayout rootView) {
        // addTags uses rootView and the styling fields, so this must run before addTags or
        // notifyDataSetChanged.
        if (rootView == null) throw new IllegalArgumentException("rootView is null");
        this.rootView = rootView;
        this.toggleMode = rootView.getButtonMode();
        this.isMultiSelect = rootView.isMultiSelect();
        this.strokeWidth = rootView.getStrokeWidth();
        this.corner = rootView.getCorner();
        // Both state drawables share the stroke width and corner; only the fill and edge colors
        // differ.
        this.itemDefaultDrawable = DrawableUtils.makeRoundDrawable(rootView.getDefaultFillColor(),
                rootView.getDefaultEdgeColor(),
                rootView.getStrokeWidth(),
                Color.TRANSPARENT,
                rootView.getCorner());
        this.itemSelectDrawable = DrawableUtils.makeRoundDrawable(rootView.getActiveFillColor(),
                rootView.getActiveEdgeColor(),
                rootView.getStrokeWidth(),
                Color.TRANSPARENT,
                rootView.getCorner());
        this.isCalcelable = rootView.isCancelable();
        this.itemDefaultTextColor = rootView.getDefaultFontColor();
        this.itemSelectTextColor = rootView.getActiveFontColor();
        this.txtSize = rootView.getTxtSize();
        this.horizontalPadding = rootView.getHorizontalPadding();
        this.verticalPadding = rootView.getVerticalPadding();
    }

    /**
     * addview 到{@link LabelLayout}中
     */
    public void addTags() {
        addTags(null);
    }

    public void addTags(FlexboxLayout.LayoutParams params) {
        // A null or empty source returns early and leaves the existing views and viewMap
        // untouched.
        if (ListUtils.isEmpty(source)) {
            return;
        }
        rootView.removeAllViews();
        viewMap.clear();
        for (T data : source) {
            if (data == null) continue;
            // The cast relies on the subclass's addTag returning a view of type V.
            final V view = (V) addTag(data);
            //初始化view 设定初始选中状态
            initSelectedViews(view);
            view.setListener(new LabelWithListener<T>() {
                @Override
                public void onItemSelect(T item) {
                    // Example: in toggle mode with cancelling off, clicking a selected label keeps
                    // it selected and selectItem stays the item. With cancelling on, the label is
                    // deselected and selectItem becomes null. Outside toggle mode the view keeps
                    // its state and selectItem is always the clicked item.
                    if (isToggle()) {
                        updateSelectItem(view);
                    }
                    setSelectItem(isToggle() && !view.isItemSelected() ? null : item);
                    if (listener != null) {
                        // The outside listener hears every click, including ones that leave the
                        // state unchanged.
                        listener.onItemSelect(item);
                    }
                }
            });
            //将view与data绑定到此处，在具体实现中可根据获取选中项的view找到对应的data数据，提高处理灵活度(重点)
            viewMap.put(view, data);
            if (params != null) {
                rootView.addView(view, params);
            } else {
                rootView.addView(view);
            }
        }
    }

    private void updateSelectItem(BaseLabelView view) {
        if (view.isItemSelected()) {
            // Without cancelling, a selected label cannot be unselected by a click, so in
            // single-select mode one choice always stays once it is made.
            if (!isCalcelable) {
                return;
            }
            view.setItemSelected(false);
        } else {
            updateSelectOption(view);
        }
    }

    /**
     * 更新选中项(单选多选)
     */
    private void updateSelectOption(BaseLabelView view) {
        // Multi-select just adds this view. Single-select first clears the first selected view it
        // finds, then selects this one. Example: with A selected, clicking B deselects A and
        // selects B.
        if (isMultiSelect) {
            view.setItemSelected(true);
        } else {
            for (V labelView : viewMap.keySet()) {
                if (labelView.isItemSelected()) {
                    labelView.setItemSelected(false);
                    break;
                }
            }
            view.setItemSelected(true);
        }
    }

    /**
     * 取消所有选择，还原原始状态
     */
    public void cancelAllOption() {
        for (V labelView : viewMap.keySet()) {
            if (labelView.isItemSelected()) {
                labelView.setItemSelected(false);
            }
        }
    }

    /**
     * 是否用于标签点击的交互
     */
    private boolean isToggle() {
        // Example: mode 3 (binary 11) enables toggling, while mode 2 (binary 10) does not.
        return (toggleMode & 1) == 1;
    }

    private void initSelectedViews(V view) {
        // In multi-select mode with a non-empty selectItems list, only that list decides the
        // initial state and selectItem is ignored; otherwise only selectItem is matched. Items
        // that the subclass reports as null are skipped.
        if (isMultiSelect && !ListUtils.isEmpty(selectItems)) {
            for (T item : selectItems) {
                if (checkIsItemNull(item)) {
                    continue;
                }
                if (checkIsItemSame(view, item)) {
                    view.setItemSelected(true);
                    break;
                }
            }
            return;
        }
        if (checkIsItemNull(selectItem)) {
            return;
        }
        if (checkIsItemSame(view, selectItem)) {
            view.setItemSelected(true);
        }
    }

    protected abstract boolean checkIsItemNull(T item);

    protected abstract boolean checkIsItemSame(V view, T item);

    protected abstract BaseLabelView<T> addTag(T data);

    public void notifyDataSetChanged() {
        // Rebuilds every view from source. Initial states come again from selectItem, which clicks
        // update, and from selectItems, which clicks do not change.
        addTags();
    }

    protected int getCount() {
        return source == null ? 0 : source.size();
    }

}
