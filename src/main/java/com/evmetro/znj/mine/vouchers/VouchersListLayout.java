/*
 * Renders one voucher item as a vertical list of card rows with per-row checkboxes and a
 * select-all checkbox. checkedMap works as the set of ticked card serials, keyed by serial with
 * null values. Row toggles and select-all both go through the three-argument setChecked, which
 * updates the map and re-derives the select-all state. The two-argument setChecked restyles a box
 * and tells the listener whether anything is ticked.
 */
package com.evmetro.znj.mine.vouchers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VouchersListLayout extends LinearLayout {

    @BindView(R.id.item_select_coupon_select_all)
    ImageView mCheckBox;
    @BindView(R.id.item_vouchers_goods_name)
    TextView mGoodsName;
    @BindView(R.id.item_vouchers_end_time)
    PlaceHolderTextView mEndTime;

    /**
     * Used as a set: keys are card serials and values are always null. A duplicate serial counts
     * once.
     */
    Map<String, Object> checkedMap = new HashMap<>();

    private CheckedChangeListener listener;

    public VouchersListLayout(Context context) {
        super(context);
    }

    public VouchersListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VouchersListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setData(VouchersItem item) {
        if (item == null) {
            return;
        }

        mGoodsName.setText(item.getGoodsName());
        mEndTime.setTxt(TimeUtils.converToDateStr(item.getEndTime(), "yyyy-MM-dd"));

        List<VouchersInfo> vouchersInfos = item.getGoodsCardList();
        if (ListUtils.isEmpty(vouchersInfos)) {
            return;
        }

        for (int i = 0; i < vouchersInfos.size(); i++) {
            View itemView = makeItemView(i, vouchersInfos.get(i));
            // Rows go in at index i+1, so the view at index 0 stays first. The row height of 64dp
            // comes from these params because the row is inflated without a parent.
            addView(itemView, i + 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_64)));
        }
    }

    private View makeItemView(int position, VouchersInfo vouchersInfo) {
        // Inflated with a null root, so the XML root's layout params are not applied and addView
        // supplies them.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_select_coupon, null);

        ImageView checkBox = (ImageView) inflate.findViewById(R.id.item_select_vouchers_checkbox);
        PlaceHolderTextView name = (PlaceHolderTextView) inflate.findViewById(R.id.item_select_vouchers_name);
        TextView mTxtCode = (TextView) inflate.findViewById(R.id.item_select_vouchers_code);

        mTxtCode.setTextColor(Util.resolveColor(R.color.color_e52f17_red));
        mTxtCode.getPaint().setAntiAlias(true);

        if (vouchersInfo != null) {
            // Rows are numbered from 1 for display.
            name.setTxt(position + 1);
            mTxtCode.setText(Tool.formString(vouchersInfo.getCardSn()));
        }

        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the row box's own selected flag and uses the raw card serial as the
                // map key.
                setChecked(!checkBox.isSelected(), checkBox, vouchersInfo.getCardSn());
            }
        });

        return inflate;
    }

    /**
     * 依据点击的View来判断是否需要 toggle已选择的map
     */
    private void setChecked(boolean isChecked, ImageView checkBox, String cardSn) {
        // The row box is restyled before the map changes, so its listener callback sees the old
        // count. The select-all restyle below then fires again with the updated count.
        setChecked(checkBox, isChecked);
        if (isChecked) {
            checkedMap.put(cardSn, null);
        } else {
            checkedMap.remove(cardSn);
        }

        // Every child except the first and last is a card row. Example: with 3 cards there are 5
        // children, so all are checked when the map holds 3 serials.
        boolean allChecked = checkedMap.size() == getChildCount() - 2;
        setChecked(mCheckBox, allChecked);
    }

    @OnClick(R.id.item_select_coupon_select_all)
    public void onCheckedAll() {
        int childCount = getChildCount();
        // Select-all flips its current state and forces every row to that one value, rather than
        // toggling each row.
        boolean isChecked = !mCheckBox.isSelected();

        // Skips the first and last child, which are not card rows.
        for (int i = 1; i < childCount - 1; i++) {
            LinearLayout inflate = (LinearLayout) getChildAt(i);
            ImageView checkBox = (ImageView) inflate.findViewById(R.id.item_select_vouchers_checkbox);
            TextView mTxtCode = (TextView) inflate.findViewById(R.id.item_select_vouchers_code);
            // The key comes from the displayed code with all spaces removed.
            String cardSn = mTxtCode.getText().toString().trim().replaceAll(" ", "");

            setChecked(isChecked, checkBox, cardSn);
        }
    }

    /**
     * 直接根据状态设置对应的样式,并回调方法接口
     */
    private void setChecked(ImageView checkBox, boolean isChecked) {
        checkBox.setImageResource(isChecked ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_normal);
        checkBox.setSelected(isChecked);

        if (listener != null) {
            // Reports only whether at least one serial is ticked, not how many.
            listener.onCheckedChanged(checkedMap.size() > 0);
        }
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(boolean hasCheck);
    }

}
