/*
 * Builds StringLabelView chips for Label items inside a LabelLayout and tells the base
 * LabelAdapter how to detect null and matching items. Each chip first takes its text size and
 * padding from the adapter's settings. Its drawables and text colours then come either from the
 * label's own colour fields or from the adapter's defaults.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.widget.label.BaseLabelView;
import com.evmetro.lib.widget.label.LabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;

import java.util.List;

/**
 * 文字标签适配器：标签自带颜色时用标签的颜色，否则用 LabelLayout 的颜色
 */
public class StringLabelAdapter extends LabelAdapter<StringLabelView, Label> {

    public StringLabelAdapter(Context context, List<Label> source) {
        super(context, source);
    }

    @Override
    protected boolean checkIsItemNull(Label item) {
        return item == null;
    }

    @Override
    protected boolean checkIsItemSame(StringLabelView view, Label item) {
        Label label = view.getItem();
        // A view matches an item only when its label is set and both id and text are equal, so a
        // view with no label never matches.
        return label != null && label.getId() == item.getId() && label.getText().equals(item.getText());
    }

    @Override
    protected BaseLabelView<Label> addTag(Label data) {
        StringLabelView view = new StringLabelView(getContext());
        view.setItem(data);
        TextView textView = view.getTextView();
        // A size of 0 or less keeps the TextView's own size; a positive value is applied in
        // pixels.
        if (txtSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        }
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // Either non-zero default colour switches the chip to all of the label's own colours,
        // active ones included. A label with only an edge colour therefore still uses its own
        // active colours and a fill of 0, which is transparent. Only when both default colours are
        // 0 does the chip fall back to the layout's drawables and colours.
        if (data.getDefaultFillColor() != 0 || data.getDefaultEdgeColor() != 0) {
            view.setItemDefaultDrawable(DrawableUtils.makeRoundDrawable(data.getDefaultFillColor(),
                    data.getDefaultEdgeColor(), strokeWidth, data.getDashWidth(), corner));
            view.setItemSelectDrawable(DrawableUtils.makeRoundDrawable(data.getActiveFillColor(),
                    data.getActiveEdgeColor(), strokeWidth, data.getDashWidth(), corner));
            view.setItemDefaultTextColor(data.getDefaultFontColor());
            view.setItemSelectTextColor(data.getActiveFontColor());
        } else {
            view.setItemDefaultDrawable(itemDefaultDrawable);
            view.setItemSelectDrawable(itemSelectDrawable);
            view.setItemDefaultTextColor(itemDefaultTextColor);
            view.setItemSelectTextColor(itemSelectTextColor);
        }
        return view;
    }
}
