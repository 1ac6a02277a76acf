/*
 * A card view with three display states. It shows either an add-bank-card prompt, or the bank
 * name, card category, holder and account with a logo and arrow, or the same fields with a text
 * label instead. The layout is inflated in the constructor and the fields are bound in
 * `onFinishInflate`, so they are null before that. Only `showRefundData(BankInfo)` stores the card
 * that `getBankInfo` returns. The `RefundInfo` overload fills in text only and changes no
 * visibility.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;

public class BankCardLayout extends RelativeLayout {

    @BindView(R.id.refund_add_bank_card)
    TextImageView mAddBankAccount;  //添加银行卡
    @BindView(R.id.refund_info)
    TextView mBankInfo;
    @BindView(R.id.refund_logo)
    SimpleDraweeView mBankLogo; //银行图标
    @BindView(R.id.refund_bank_name)
    TextView mBankName;  //银行名称
    @BindView(R.id.refund_bank_card_category)
    TextView mBankCardCategory; //银行卡类别
    @BindView(R.id.refund_account_name)
    TextView mAccountName;
    @BindView(R.id.refund_account)
    TextView mBankAccount; //银行账号
    @BindView(R.id.refund_arrow)
    ImageView mArrow;

    private BankInfo bankInfo;

    public BankCardLayout(Context context) {
        this(context, null);
    }

    public BankCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_bank_card,this);
    }

    /**
     * A null card switches to the add prompt and clears the account text, so `getBankAccount` then
     * returns an empty string.
     */
    @Nullable
    private BankInfo checkBankExist(BankInfo bankInfo){
        if (bankInfo == null){
            showAddBankCard();
            mBankAccount.setText(null);
            return null;
        }
        return bankInfo;
    }

    public void showRefundData(BankInfo bankInfo) {
        this.bankInfo = checkBankExist(bankInfo);
        // Testing the parameter gives the same result as testing the field, because the check
        // returns its argument unchanged.
        if (bankInfo == null) return; //未添加银行卡

        showRefundBankInfo();
        setBankData(bankInfo);

    }

    //显示确认退款信息
    public void setConfirmRefundData(BankInfo bankInfo){
        // The result is not stored, so `getBankInfo` still returns whatever
        // `showRefundData(BankInfo)` last set.
        checkBankExist(bankInfo);
        if (bankInfo == null) return; //未添加银行卡

        showConfirmRefundInfo();
        setBankData(bankInfo);
    }

    private void setBankData(BankInfo bankInfo){
        mBankName.setText(bankInfo.getBankName());
        // -1 means the type has no string resource; the category view then keeps its earlier text.
        int bankCardType = BankType.getBankTypeResId(bankInfo.getType());
        if (bankCardType != -1) {
            mBankCardCategory.setText(bankCardType);
        }
        mAccountName.setText(bankInfo.getCardHolderName());
        mBankAccount.setText(bankInfo.getBankAccount());
        // The logo is loaded from the URL by Fresco's `SimpleDraweeView`.
        mBankLogo.setImageURI(bankInfo.getImgUrl());
    }

    //显示退款银行卡数据
    public void showRefundData(RefundInfo refundInfo){
        // Leaves visibility, logo and the stored `bankInfo` unchanged; the caller must pick a
        // display state separately.
        if (refundInfo == null) return;

        mBankName.setText(refundInfo.getBankName());
        int bankCardType = BankType.getBankTypeResId(refundInfo.getBankType());
        if (bankCardType != -1) {
            mBankCardCategory.setText(bankCardType);
        }
        mAccountName.setText(refundInfo.getAccountName());
        mBankAccount.setText(refundInfo.getBankAccount());
    }

    /**
     * Reads the displayed text, so it reflects whichever method last wrote the account view.
     */
    public String getBankAccount(){
        return mBankAccount.getText().toString().trim();
    }


    public void showBankTxtInfo(){
        mBankInfo.setVisibility(VISIBLE);
        mBankLogo.setVisibility(GONE);
        mArrow.setVisibility(GONE);
    }

    public void showBankLogo(){
        mBankInfo.setVisibility(GONE);
        mBankLogo.setVisibility(VISIBLE);
        mArrow.setVisibility(VISIBLE);
    }

    /**
     * Logo-and-arrow style; the confirm style below differs only in showing the text label
     * instead.
     */
    public void showRefundBankInfo(){
        showBankLogo();
        showBankInfo();
    }

    public void showConfirmRefundInfo(){
        showBankTxtInfo();
        showBankInfo();
    }

    private void showBankInfo(){
        mAddBankAccount.setVisibility(GONE);
        mAccountName.setVisibility(VISIBLE);
        mBankAccount.setVisibility(VISIBLE);
        mBankCardCategory.setVisibility(VISIBLE);
        mBankName.setVisibility(VISIBLE);
    }

    /**
     * Hides every card detail view, so only the add-card prompt is visible.
     */
    public void showAddBankCard(){
        mAddBankAccount.setVisibility(VISIBLE);
        mArrow.setVisibility(GONE);
        mBankLogo.setVisibility(GONE);
        mAccountName.setVisibility(GONE);
        mBankAccount.setVisibility(GONE);
        mBankCardCategory.setVisibility(GONE);
        mBankInfo.setVisibility(GONE);
        mBankName.setVisibility(GONE);
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here because the child views exist only after inflation.
        ButterKnife.bind(this);
    }

}
