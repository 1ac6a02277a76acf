/*
 * Sort bar of four radio buttons that reports sort and layout choices through ListChangeListener.
 * Button 0 reports sort code 1 and button 1 reports code 2. Button 2 toggles price order,
 * reporting 4 for ascending and 3 for descending. Button 3 flips between the list and grid flags
 * through onChange and does not move the checked state. ButterKnife binds the buttons in
 * onFinishInflate, then initView tags each button with its index and fills radioList. After every
 * handled click, priceUiUpdate redraws the price arrow and the layout icon.
 */
package com.evmetro.znj.locallife.shop;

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

import java.util.ArrayList;
import java.util.List;

public class ShopRadioLayout extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.shop_radio_btn_0)
    RadioButton shopRadio0;

    @BindView(R.id.shop_radio_btn_1)
    RadioButton shopRadio1;

    @BindView(R.id.shop_radio_btn_2)
    RadioButton shopRadio2;

    @BindView(R.id.shop_radio_btn_3)
    RadioButton shopRadio3;

    /**
     * May be null. onClick checks for that, but priceCheckUpdate calls it directly, so a listener
     * must be set before the price button is tapped.
     */
    ListChangeListener listChangeListener;

    public static final int RADIO_NO0 = 0;   //推荐排序
    public static final int RADIO_NO1 = 1;   //销量优先
    public static final int RADIO_NO2 = 2;  //价格排序
    public static final int RADIO_NO3 = 3;   //列表显示

    private final int screenW;

    /**
     * Starts at 0. A first tap on button 0 therefore matches and is ignored without any callback.
     */
    private int radioSelected; //单选按钮

    private int priceUpOrDown = -1; // 1上 0下 -1未排序

    /**
     * Besides 0 and 1, only these two values pick an icon in priceUiUpdate. Any other value clears
     * the top drawable.
     */
    private int isList = 1;     // 1列表，非1 比表

    private LayoutInflater mLayoutInflater;

    public ShopRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    public ShopRadioLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    public void setListChangeListener(ListChangeListener listChangeListener) {
        this.listChangeListener = listChangeListener;
    }

    public interface ListChangeListener {
        void onChange(int orientation);

        void onSelectChange(int select);
    }

    List<RadioButton> radioList = new ArrayList<>();

    /**
     * Checks only the button at position and unchecks the rest. An out-of-range position leaves
     * every button unchecked.
     */
    public void setCheckPosition(int position) {
        for (int i = 0; i < radioList.size(); ++i) {
            if (i == position) {
                radioList.get(i).setChecked(true);
            } else {
                radioList.get(i).setChecked(false);
            }
        }
    }

    /**
     * Works on the list passed in, not on the field. Returns the first checked index, or -1 if
     * none is checked.
     */
    public int getCheckPosition(List<RadioButton> radioList) {
        for (int i = 0; i < radioList.size(); ++i) {
            if (radioList.get(i).isChecked())
                return i;
        }
        return -1;
    }

    /**
     * From unsorted (-1), the first tap goes to 1 and reports 4. Later taps alternate: 1 goes to 0
     * and reports 3, then 0 goes to 1 and reports 4.
     */
    public void priceCheckUpdate() {
        if (priceUpOrDown == -1) {
            priceUpOrDown = 1;
            listChangeListener.onSelectChange(4);
        } else {
            priceUpOrDown = priceUpOrDown == 0 ? 1 : 0;
            listChangeListener.onSelectChange(priceUpOrDown == 0 ? 3 : 4);
        }
    }

    public void priceUiUpdate() {
        // A value outside -1, 0 and 1 leaves right null, which removes the arrow.
        Drawable right = null;
        switch (priceUpOrDown) {
            case -1:
                right = getResources().getDrawable(R.drawable.shop_price_defaul);
                break;
            case 0:
                right = getResources().getDrawable(R.drawable.shop_price_down);
                break;
            case 1:
                right = getResources().getDrawable(R.drawable.shop_price_up);
                break;
        }
        shopRadio2.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);

        Drawable top = null;
        switch (isList) {
            case 0:
                top = getResources().getDrawable(R.drawable.shop_sort_list);
                break;
            case 1:
                top = getResources().getDrawable(R.drawable.shop_sort_grid);
                break;
        }
        shopRadio3.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }

    private void initView() {
        //只实现单选
        shopRadio0.setOnClickListener(this);
        shopRadio0.setTag(RADIO_NO0);

        shopRadio1.setOnClickListener(this);
        shopRadio1.setTag(RADIO_NO1);

        shopRadio2.setOnClickListener(this);
        shopRadio2.setTag(RADIO_NO2);

        shopRadio3.setOnClickListener(this);
        shopRadio3.setTag(RADIO_NO3);

        radioList.add(shopRadio0);
        radioList.add(shopRadio1);
        radioList.add(shopRadio2);
        radioList.add(shopRadio3);
    }

    @Override
    public void onClick(View v) {
        // Relies on the Integer tags set in initView.
        int radioNo = (Integer) v.getTag();
        // Only buttons 0 and 1 ignore a repeat tap. The price and layout buttons must act on every
        // tap because each tap toggles state.
        if (radioNo < RADIO_NO2) {
            if (radioSelected == radioNo)
                return;
        }
        radioSelected = radioNo;

        // The layout button leaves the check where it was, yet radioSelected becomes 3. For
        // example, after selecting button 1 and then tapping button 3, a tap on button 1 is no
        // longer a repeat and reports code 2 again.
        if (radioNo != RADIO_NO3) {
            setCheckPosition(radioNo);
        }

        switch (radioNo) {
            case RADIO_NO0:
                // Resets the price direction, so the next price tap starts again at ascending with
                // code 4.
                priceUpOrDown = -1;
                if (listChangeListener != null) {
                    listChangeListener.onSelectChange(1);
                }
                break;
            case RADIO_NO1:
                priceUpOrDown = -1;
                if (listChangeListener != null) {
                    listChangeListener.onSelectChange(2);
                }
                break;
            case RADIO_NO2:
                priceCheckUpdate();
                break;
            case RADIO_NO3:
                isList = isList == 0 ? 1 : 0;
                if (listChangeListener != null) {
                    listChangeListener.onChange(isList);
                }
                break;
        }
        priceUiUpdate();
    }
}
