/*
 * Collects the details of a new bank card, checks them, and sends them to be added. On start it
 * builds a BankPresenter and asks it for the real-name record, which showContent writes into the
 * name and identity fields. The bank and the card type come back from two picker screens through
 * onActivityResult, while the number, holder and place are typed in. Tapping the toolbar's right
 * text runs the checks in a fixed order and hands a parameter map to the presenter. addBankSuccess
 * then turns the submitted values, plus the returned id and logo, into a BankInfo, posts it on
 * EventBus and closes the screen.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.AddBankCardEvent;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.bank.model.AddBankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.presenter.BankPresenter;
import com.evmetro.znj.mine.settings.bank.presenter.contract.BankContract;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseActivity<BankContract.Presenter> implements
        BankContract.AddView{

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    //用户名
    @BindView(R.id.add_bank_auth_name)
    TextView authName;
    //开户银行
    @BindView(R.id.add_bank_choose_bank)
    TextView chooseBankName;
    //开户银行id
    private int bankId = -1;
    //身份证号码
    @BindView(R.id.add_bank_auth_identity)
    TextView identity;
    //银行卡号
    @BindView(R.id.add_bank_input_number)
    EditText bankNumber;
    //银行卡号
    private String bankNum;
    //选择卡种
    @BindView(R.id.add_bank_choose_bank_type)
    TextView chooseBankType;
    //开户银行名称
    private String bankName = "";
    //开户银行卡种类型
    private String type;
    //持卡人姓名
    @BindView(R.id.add_bank_holder_name)
    EditText holder;
    //开户人姓名
    private String ownerName;
    //开户行所在地
    @BindView(R.id.add_bank_place)
    EditText place;
    private String bankPlace;

    /**
     * Created in initData and used both for the real-name lookup and for the submit.
     */
    private BankPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initData, so the listeners exist before the real-name request
        // starts; nothing in initView reads presenter data.
        initView();
        initData();
    }

    private void initData() {
        mPresenter = new BankPresenter(this);
        // The reply comes back through showContent, which fills authName; the submit compares the
        // holder name against that text.
        mPresenter.getAuthInfo();
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_add_bank);

        mToolbar.setRigthText(R.string.complete, R.color.font_color_e52f17_red, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                //bankId参数必传，并且bankId为所选择的开户银行具体bankId
                if (!TextUtils.isEmpty(bankName) && bankId != -1) {
                    //银行卡号没有输入提示
                    if (TextUtils.isEmpty(bankNum = bankNumber.getText().toString())) {
                        ToastUtil.showShortToast(R.string.toast_input_bankno);
                        return;
                    }
                    //卡号应该为15--19位，如果输入错误则提示
                    if (bankNum.length() < 15 || bankNum.length() > 19) {
                        ToastUtil.showShortToast(R.string.toast_input_bankno_error);
                        return;
                    }
                    //卡种如果没有选择，提示选择
                    if (TextUtils.isEmpty(type)) {
                        ToastUtil.showShortToast(R.string.toast_select_bankcard_type);
                        return;
                    }
                    //持卡人姓名必须输入
                    if (TextUtils.isEmpty(ownerName = holder.getText().toString())) {
                        ToastUtil.showShortToast(R.string.toast_input_account_name);
                        return;
                    }
                    //开户行所在地，必须录入
                    if (TextUtils.isEmpty(bankPlace = place.getText().toString())) {
                        ToastUtil.showShortToast(R.string.toast_input_bank_holder);
                        return;
                    }
                    //开户人姓名和实名认证名不一致时提示
                    if (!ownerName.equals(authName.getText())) {
                        ToastUtil.showShortToast(R.string.toast_account_name_error);
                        return;
                    }
                    //所输入信息无误后，提交服务器
                    HashMap<String, String> params = new HashMap<>();
                    params.put("service_name", "gdmmUserBank");
                    params.put("bankId", String.valueOf(bankId));
                    params.put("bankNum", bankNum);
                    params.put("type", type);
                    params.put("ownerName", ownerName);
                    params.put("bankPlace", bankPlace);
                    mPresenter.addBankCard(params);


                } else {
                    ToastUtil.showShortToast(R.string.toast_select_bankname);
                }

            }
        });
        //注册监听，开户人姓名的输入过滤表情
        holder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The content is trimmed before filtering, so when an emoji is removed the
                // rewritten text also loses leading and trailing spaces; text without emoji is
                // left as typed.
                String content = holder.getText().toString().trim();
                String filterEmojiContent = Tool.filterEmoji(content);
                if (!content.equals(filterEmojiContent)) {
                    // The watcher is detached while setText runs, because setText fires
                    // onTextChanged again and would re-enter this method; it is reattached
                    // afterwards.
                    holder.removeTextChangedListener(this);
                    holder.setText(filterEmojiContent);
                    holder.addTextChangedListener(this);
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // filtered text.
                    holder.setSelection(filterEmojiContent.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //注册监听，开户行所在地的输入过滤表情
        place.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same trim, filter and detach-reattach steps as the holder watcher, applied to
                // the place field.
                String content = place.getText().toString().trim();
                String filterEmojiContent = Tool.filterEmoji(content);
                if (!content.equals(filterEmojiContent)) {
                    place.removeTextChangedListener(this);
                    place.setText(filterEmojiContent);
                    place.addTextChangedListener(this);
                    place.setSelection(filterEmojiContent.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_bank_card);
    }

    //跳转到选择开户银行界面
    @OnClick(R.id.add_bank_choose_bank_box)
    void chooseBank() {
        // Passes the current bank name and id, which are still "" and -1 before the first pick.
        NavigationUtil.toChooseBankName(this, bankName, bankId);
    }

    //跳转到选择卡种界面
    @OnClick(R.id.add_bank_choose_bank_type_box)
    void chooseBankType() {
        NavigationUtil.toChooseBankType(this, type);
    }

    //获取页面回传值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (any result other than RESULT_OK) leaves the current choices
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            //选择开户银行返回
            if (requestCode == 1) {
                bankName = data.getStringExtra("key_bank_name");
                // Falls back to -1 if the id extra is missing, and the submit check treats that as
                // no bank.
                bankId = data.getIntExtra("key_bank_id", -1);
                chooseBankName.setText(bankName);
                chooseBankName.setTextColor(0xFF333333);
            }

            //选择卡种返回
            if (requestCode == 2) {
                type = data.getStringExtra("key_bank_type");
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                // Maps the code to its label: "0" is a saving card, "1" a credit card and "2"
                // other. Any other code keeps the old label but still gets the dark colour.
                switch (type) {
                    //储蓄卡
                    case "0":
                        chooseBankType.setText(R.string.settings_saving_card);
                        break;
                    //信用卡
                    case "1":
                        chooseBankType.setText(R.string.settings_credit_card);
                        break;
                    //其他
                    case "2":
                        chooseBankType.setText(R.string.settings_other_card);
                        break;
                }
                chooseBankType.setTextColor(0xFF333333);
            }
        }
    }

    @Override
    public void addBankSuccess(AddBankInfo addBankInfo) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_add_bancard_success));

        // The result intent carries no extras; the new card reaches listeners through the EventBus
        // event instead.
        Intent intent = new Intent();
        BankInfo bankInfo = new BankInfo();
        // Built from the values captured in the last passing submit, so type "1" becomes 1; only
        // the id and logo come from the server reply.
        bankInfo.setType(Integer.valueOf(type));
        bankInfo.setAccount(bankNum);
        bankInfo.setAccountName(ownerName);
        bankInfo.setBankPlace(bankPlace);
        bankInfo.setBankName(bankName);
        bankInfo.setId(addBankInfo.getBankId());
        bankInfo.setImgUrl(addBankInfo.getLogo());
        // Posted on the default bus before finishing, so subscribers get the card even though the
        // result intent is empty.
        EventBus.getDefault().post(new AddBankCardEvent(bankInfo));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showContent(AuthenticationBean bean) {
        // Fills the read-only real-name fields; authName is also the reference that the holder
        // name must equal on submit.
        authName.setText(bean.getName());
        identity.setText(bean.getIdentityId());
    }
}
