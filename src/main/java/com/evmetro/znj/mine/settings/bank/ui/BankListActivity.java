/*
 * Shows the banks as a list of tappable rows and returns the chosen bank name and id to the
 * caller. The incoming choice is read from the intent, the presenter loads the bank list, and
 * showContent builds one row per item. Tapping a row moves the check mark to it and updates
 * bankName and bankId. The toolbar's done text returns them as a RESULT_OK result, using the same
 * keys that AddBankCardActivity reads.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.DividerLinearLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.bank.model.BankItem;
import com.evmetro.znj.mine.settings.bank.presenter.BankPresenter;
import com.evmetro.znj.mine.settings.bank.presenter.contract.BankContract;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表界面
 */

public class BankListActivity extends BaseActivity<BankContract.Presenter> implements
        BankContract.BankListView{

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    //银行id
    private int bankId;
    @BindView(R.id.bank_list_container)
    DividerLinearLayout mContainer;
    //银行名
    private String bankName;
    private BankPresenter mPresenter;
    /**
     * Kept in row order: index i holds the check image of the row whose tag is i.
     */
    private List<ImageView> mCheckedViews = new ArrayList<>();
    private List<BankItem> mBankItemsList;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        bankId = getIntent().getIntExtra("key_bank_id", -1);
        bankName = getIntent().getStringExtra("key_bank_name");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        mPresenter = new BankPresenter(this);
        // The list arrives later through showContent; until then the container is empty, and done
        // works only with a name passed in through the intent.
        mPresenter.getBankItemList();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bank_list);
    }

    private void initView() {
        //页面标题
        mToolbar.setTitle(R.string.settings_bank_name);
        //点击完成，将所选择的银行返回界面
        mToolbar.setRigthText(R.string.shopping_cart_done, R.color.font_color_e52f17_red, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // bankName comes from the intent or from a row tap, so a caller's earlier pick can
                // be returned without tapping again.
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtil.showShortToast(R.string.toast_select_bankname);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("key_bank_name", bankName);
                intent.putExtra("key_bank_id", bankId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    //显示银行列表
    private void showBankList() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < mBankItemsList.size(); i++) {
            final BankItem bankItem = mBankItemsList.get(i);
            View itemView = mLayoutInflater.inflate(R.layout.layout_bank_item, mContainer, false);
            SimpleDraweeView img = (SimpleDraweeView) itemView.findViewById(R.id.bank_icon);
            img.setImageURI(bankItem.getImgUrl());
            TextView bankNameTextView = (TextView) itemView.findViewById(R.id.bank_name);
            bankNameTextView.setText(mBankItemsList.get(i).getName());
            ImageView selectedImv = (ImageView) itemView.findViewById(R.id.bank_selected);
            // Marks the row whose id equals the current bankId; other rows get a transparent image
            // so the slot stays blank.
            selectedImv.setImageResource(bankItem.getBankId() == bankId ? R.drawable
                    .ic_selected : android.R.color.transparent);
            mCheckedViews.add(selectedImv);
            //点击选择银行，点击check图片修改状态
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Clears the mark on every row except the tapped one, so only one row stays
                    // selected.
                    for (int i = 0; i < mCheckedViews.size(); i++) {
                        mCheckedViews.get(i).setImageResource(i == index ? R.drawable
                                .ic_selected : android.R.color.transparent);
                    }
                    bankId = mBankItemsList.get(index).getBankId();
                    bankName = mBankItemsList.get(index).getName();
                }
            });
            // Skips adding rows if the container field has been cleared, as unbind does.
            if (mContainer != null) {
                mContainer.addView(itemView);
            }

        }
    }

    @Override
    public void showContent(List<BankItem> bankItems) {
        mBankItemsList = bankItems;
        showBankList();
    }
}
