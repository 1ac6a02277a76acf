/*
 * Offers a fixed list of card types, marks the one passed in, and returns the selected type to the
 * caller. Each row's type code is its position as a string, so the first row is "0" and the second
 * "1", matching codes that AddBankCardActivity turns back into labels. Tapping a row moves the
 * check mark and sets bankType. The done text returns it under key_bank_type, or shows a toast if
 * none is chosen.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.widget.DividerLinearLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行种类
 */

public class BankTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    /**
     * Labels in code order: position 0 is the saving card and position 1 the credit card.
     */
    private List<String> mBankTypes;
    private List<ImageView> mCheckedViews;
    //选择的银行种类
    private String bankType;
    @BindView(R.id.bank_type_container)
    DividerLinearLayout mContainer;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        bankType = getIntent().getStringExtra("key_bank_type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because initView loops over mBankTypes and fills mCheckedViews,
        // and both are created there.
        initData();
        initView();
    }

    private void initData() {
        mBankTypes = new ArrayList<>();
        mBankTypes.add(getString(R.string.settings_saving_card));
        mBankTypes.add(getString(R.string.settings_credit_card));
        mCheckedViews = new ArrayList<>();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bank_type);
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_bank_card_type);
        mToolbar.setRigthText(R.string.shopping_cart_done, R.color.font_color_e52f17_red, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // An incoming type counts as a choice, so done returns it unchanged if no row is
                // tapped.
                if (TextUtils.isEmpty(bankType)) {
                    ToastUtil.showShortToast(R.string.toast_select_bankcard_type);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("key_bank_type", bankType);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        //添加卡种列表，选中项的类型为其序号
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < mBankTypes.size(); i++) {
            View itemView = mLayoutInflater.inflate(R.layout.layout_bank_type_item, mContainer,
                    false);
            TextView bankTypeTextView = (TextView) itemView.findViewById(R.id.bank_type_name);
            bankTypeTextView.setText(mBankTypes.get(i));
            ImageView selectedImv = (ImageView) itemView.findViewById(R.id.bank_type_selected);
            // Compares the row index as text with the incoming code; for example, bankType "1"
            // marks the second row.
            selectedImv.setImageResource(String.valueOf(i).equals(bankType) ? R.drawable.ic_selected :
                    android.R.color.transparent);
            mCheckedViews.add(selectedImv);
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    for (int i = 0; i < mCheckedViews.size(); i++) {
                        mCheckedViews.get(i).setImageResource(i == index ? R.drawable
                                .ic_selected : android.R.color.transparent);
                    }
                    // Stores the index as a string; for example, tapping the first row gives "0".
                    bankType = String.valueOf(index);
                }
            });
            mContainer.addView(itemView);
        }


    }
}
