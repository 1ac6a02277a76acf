/*
 * Sort bar with four buttons: two plain sort options, a price button that cycles between ascending
 * and descending, and a list/grid toggle. onClick routes clicks by tag. The first three buttons
 * become the only checked one, and each choice is reported to the ListChangeListener as a sort
 * code (onSelectChange) or a layout mode (onChange). priceUpOrDown and isList are the state that
 * priceUiUpdate reads after every click to set the price arrow icon and the list/grid icon.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.shop.ShopRadioLayout;
import com.evmetro.znj.search.ui.SearchResultPresenter;

import java.util.ArrayList;
import java.util.List;

public class ResultRadioLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Tag values for the buttons; the toggle button uses 4 even though it sits at index 3 in
     * radioList.
     */
    public static final int RADIO_NO0 = 0;
    public static final int RADIO_NO1 = 1;
    public static final int RADIO_NO2 = 2;
    public static final int RADIO_NO4 = 4;
    @BindView(R.id.result_radio_btn_0)
    RadioButton shopRadio0;
    @BindView(R.id.result_radio_btn_1)
    RadioButton shopRadio1;
    @BindView(R.id.result_radio_btn_2)
    RadioButton shopRadio2;
    @BindView(R.id.result_radio_btn_4)
    RadioButton shopRadio4;
    ShopRadioLayout.ListChangeListener listChangeListener;
    SearchResultPresenter presenter;
    private LayoutInflater mLayoutInflater;
    private final int screenW;
    private int priceUpOrDown = -1;//-1初始状态，0为降序，1为升序

    private int isList = 1;//isList是否是列表 0是列表，1是网格
    List<RadioButton> radioList = new ArrayList<>();

    public ResultRadioLayout(Context context) {
        this(context, null);
    }

    public ResultRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    public void setListChangeListener(ShopRadioLayout.ListChangeListener listChangeListener) {
        this.listChangeListener = listChangeListener;
    }

    public void setPresenter(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Position is an index into radioList; any value outside 0–3 unchecks every button.
     */
    public void setCheckPosition(int position) {
        for (int i = 0; i < radioList.size(); i++) {
            if (i == position) {
                radioList.get(i).setChecked(true);
            } else {
                radioList.get(i).setChecked(false);
            }
        }
    }


    /**
     * Returns the index of the first checked button in the given list, or -1 if none is checked.
     */
    public int getCheckPosition(List<RadioButton> radioList) {
        for (int i = 0; i < radioList.size(); i++) {
            if (radioList.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Needs listChangeListener set, as it is called without a null check. The first press from -1
     * goes ascending and reports 4; later presses flip the direction, reporting 3 for 0 and 4 for
     * 1. For example, the states run -1 → 1 (4) → 0 (3) → 1 (4).
     */
    public void priceCheckUpdate() {
        if (this.priceUpOrDown == -1) {
            this.priceUpOrDown = 1;
            listChangeListener.onSelectChange(RADIO_NO4);
            return;
        }
        this.priceUpOrDown = this.priceUpOrDown == 0 ? 1 : 0;
        listChangeListener.onSelectChange(this.priceUpOrDown == 0 ? 3 : 4);

    }

    public void priceUiUpdate() {
        int newPrice;
        Drawable price;
        Drawable sortDrawable;
        // Any value other than -1, 0 or 1 clears the price icon.
        switch (priceUpOrDown) {
            case -1:
                newPrice = R.drawable.shop_price_defaul;
                price = getResources().getDrawable(newPrice);
                break;
            case 0:
                //降序
                newPrice = R.drawable.shop_price_down;
                price = getResources().getDrawable(newPrice);
                break;
            case 1:
                //升序
                newPrice = R.drawable.shop_price_up;
                price = getResources().getDrawable(newPrice);
                break;
            default:
                price = null;
        }
        // The price icon sits on the right of the price button.
        shopRadio2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                price, null);


        switch (isList) {
            case 0:

                //列表
                sortDrawable = getResources().getDrawable(R.drawable.shop_sort_list);
                break;
            case 1:
                //网格
                sortDrawable = getResources().getDrawable(R.drawable.shop_sort_grid);
                break;
            default:
                sortDrawable = null;
                break;
        }
        // The sort icon sits on top of the toggle button.
        shopRadio4.setCompoundDrawablesWithIntrinsicBounds(null, sortDrawable,
                null, null);

    }

    /**
     * The tags hold the constants onClick switches on, and the order of radioList fixes the
     * positions used by setCheckPosition.
     */
    private void initView() {

        shopRadio0.setOnClickListener(this);
        shopRadio0.setTag(RADIO_NO0);

        shopRadio1.setOnClickListener(this);
        shopRadio1.setTag(RADIO_NO1);

        shopRadio2.setOnClickListener(this);
        shopRadio2.setTag(RADIO_NO2);

        shopRadio4.setOnClickListener(this);
        shopRadio4.setTag(RADIO_NO4);

        radioList.add(shopRadio0);
        radioList.add(shopRadio1);
        radioList.add(shopRadio2);
        radioList.add(shopRadio4);

    }

    @Override
    public void onClick(View v) {
        int checkPosition = (int) v.getTag();
        // The toggle button leaves the checked sort button unchanged.
        if (checkPosition != RADIO_NO4) {
            setCheckPosition(checkPosition);
        }

        switch (checkPosition) {
            // The first two buttons reset price to -1 so the next price press starts at ascending;
            // button 0 reports code 2 and button 1 reports code 1.
            case RADIO_NO0:
                priceUpOrDown = -1;
                if (listChangeListener != null) {
                    listChangeListener.onSelectChange(2);
                }
                break;
            case RADIO_NO1:
                priceUpOrDown = -1;
                if (listChangeListener != null) {
                    listChangeListener.onSelectChange(1);
                }
                break;
            case RADIO_NO2:
                priceCheckUpdate();
                break;
            case 3:
                priceUpOrDown = -1;
                break;
            // Flips isList between 0 and 1 and reports the new value.
            case RADIO_NO4:
                if (isList == 0) {
                    isList = 1;
                } else {
                    isList = 0;
                }
                if (listChangeListener != null) {
                    listChangeListener.onChange(isList);
                }
                break;

        }
        // Runs after every click, so a price reset by another button also updates its icon.
        priceUiUpdate();
    }

}
