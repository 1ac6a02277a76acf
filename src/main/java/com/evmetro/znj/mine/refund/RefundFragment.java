/*
 * Drives the refund request screen: it shows the largest refundable balance, lets the user bind or
 * pick a bank card, type an amount and choose between a free and a fee-charging refund way, and
 * shows the handling fee for that choice. Data comes back through the presenter's show* callbacks
 * after onActivityCreated sends its requests, and through an EventBus bank-card event or a
 * MyBankCardActivity result. The fee depends on three things that change on their own:
 * poundageFeeRate, the amount typed in mEditText, and the refund way held by mRefundOptionsView.
 * onNextClick runs checkParams and, if it passes, hands control to the host's Callback, which
 * reads the card, amount, fee and way through the public getters.
 */
package com.evmetro.znj.mine.refund;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundFragment extends BaseFragment<RefundContract.Presenter> implements RefundContract
    .RefundView {

  /**
   * Days of the month on which a free refund can be offered; setRefundWay compares them with the
   * day taken from the server timestamp.
   */
  public final int DAY_1 = 1;
  public final int DAY_16 = 16;
  /**
   * Floor for a nonzero handling fee: any computed fee above 0 and below 10 is raised to 10.
   */
  private final double MIN_POUNDAGE_FEE = 10;

  @BindView(R.id.refund_bank_card_layout)
  BankCardLayout mBankCardContainer;

  @BindView(R.id.refund_max_amount)
  MoneyTextView mMaxRefundAmount;

  @BindView(R.id.refund_amount)
  AmountEditText mEditText;

  @BindView(R.id.refund_free_count)
  RefundFreeTimesLayout mFreeRefundCount;

  @BindView(R.id.refund_way)
  TextImageView mRefundWay;

  @BindView(R.id.refund_poundage_fee)
  MoneyTextView mRefundPoundageFee;

  @BindView(R.id.refund_checkbox)
  ImageView mCheckbox;

  @BindView(R.id.refund_tips)
  TextView mRefundTips;

  /**
   * Inflated once in initRefundOptions and reused as the content of every refund-way dialog; it
   * also holds the current refund way that getRefundWay returns.
   */
  private RefundWayOptionsLayout mRefundOptionsView;
  /**
   * Dialog last shown by onClickRefundWay; the option listener dismisses it once a way is picked.
   */
  private DialogPlus mDialogPlus;
  /**
   * Host activity, set only if it implements Callback; it is cleared in onDetach, so onNextClick
   * checks it for null.
   */
  private Callback callback;

  private RefundContract.Presenter mPresenter;

  public static RefundFragment newInstance() {
    return new RefundFragment();
  }

  /**
   * Largest amount the user may take out, with the fee included for way 0; it is read from the
   * host in onCreate and replaced by showAccountBalance.
   */
  private double enableBalanceAmount;

  /**
   * Fee ratio from the presenter; it stays 0 until showRefundPoundageFeeRate, and while it is 0 an
   * amount change asks the presenter for it again instead of computing a fee.
   */
  private double poundageFeeRate;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_refund;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof Callback) {
      this.callback = (Callback) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so AddBankCardEvent reaches the fragment for
    // its whole lifetime, not just while its view exists.
    EventBus.getDefault().register(this);
    // Casts the host to RefundActivity, so any other host throws ClassCastException here.
    enableBalanceAmount = ((RefundActivity) getContext()).getEnableAmount();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The agreement box starts ticked, so the agreement check in checkParams passes unless the
    // user unticks it.
    mCheckbox.setSelected(true);
    mMaxRefundAmount.setAmount(enableBalanceAmount);

    // Stays a placeholder until showBankInfo puts in a card; meanwhile getBankAccount is empty, so
    // a tap on the container starts the real-name check.
    mBankCardContainer.showAddBankCard();

    initRefundOptions();
    bindListener();
  }

  private void bindListener() {
    mEditText.setOnAmountChangeListener(new AmountEditText.OnAmountChangeListener() {
      @Override
      public void setAmount(double amount) {
        // A known rate recomputes the fee at once; a rate of 0 makes this request it instead, and
        // the fee is computed when showRefundPoundageFeeRate answers.
        if (poundageFeeRate > 0) {
          caclRefundPoundageFee();
        } else {
          try {
            mPresenter.getRefundPoundageFeeRatio();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });

    mEditText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String text = mEditText.getText().toString().trim();
        if (!StringUtils.isEmpty(text)) {
          // Moves the cursor to the end of the trimmed text on each tap so the user edits after
          // the last digit.
          mEditText.setSelection(text.length());
        }
      }
    });

    mCheckbox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The selected state is the checkbox value that checkParams reads; the image is swapped
        // here to match it.
        boolean selected = !view.isSelected();
        view.setSelected(selected);
        mCheckbox.setImageResource(selected ? R.drawable.icon_checkbox_selected : R.drawable
            .icon_checkbox_normal);
      }
    });

    mBankCardContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // An empty account means no card is bound, so the presenter checks real-name status and
        // replies via showHasAuthentication; with a card, MyBankCardActivity lets the user choose
        // another, returned under request code 1.
        if (StringUtils.isEmpty(mBankCardContainer.getBankAccount())) {
          mPresenter.checkRealNameAuthStatus();
        } else {
          Intent intent = new Intent(getContext(), MyBankCardActivity.class);
          startActivityForResult(intent, 1);
        }
      }
    });
  }

  private void initRefundOptions() {
    // Inflated with no parent because it is placed into a dialog later, each time the refund way
    // is tapped.
    mRefundOptionsView = (RefundWayOptionsLayout) LayoutInflater.from(getContext()).inflate(R
        .layout.dialog_refund_way_options, null);
    mRefundOptionsView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Updates the label for the chosen option, then recomputes the fee, since the free way
        // shows a fee of 0.
        switch (v.getId()) {
          case R.id.radio_button_free:
            mRefundWay.setText(R.string.refund_amount_way_1);
            break;
          case R.id.radio_button_normal:
            mRefundWay.setText(R.string.refund_amount_way_2);
            break;
        }
        caclRefundPoundageFee();
        mDialogPlus.dismiss();
      }
    });
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without a presenter nothing is requested and the screen keeps its starting values.
    if (mPresenter == null) {
      return;
    }
    mPresenter.getRefundBankInfo();
    mPresenter.getData();
    mPresenter.getRefundPoundageFeeRatio();
    mPresenter.getRefundTips();
    // The balance is fetched only when the host gave no positive amount; showAccountBalance then
    // replaces the shown maximum.
    if (enableBalanceAmount <= 0) {
      mPresenter.getAccountBalance();
    }
  }

  @Override
  public void setPresenter(RefundContract.Presenter presenter) {
    this.mPresenter = presenter;
  }

  private void setRefundWay(int freeRefundTimes, int timestamp) {
    int day = TimeUtils.getDay(timestamp);
    // For example, day 16 with 2 free refunds left picks way 1; day 16 with 0 left, or day 15 with
    // any count, picks way 2.
    boolean isFreeRefundWay = (day == DAY_1 || day == DAY_16) && freeRefundTimes > 0;
    mRefundWay.setText(isFreeRefundWay ? R.string.refund_amount_way_1 : R.string
        .refund_amount_way_2);

    // Passes the same decision to the options view so the dialog agrees with the label.
    mRefundOptionsView.setIsFreeRefund(isFreeRefundWay);
  }

  @Override
  public void showContent(RefundItem refundItem) {
    int freeRefundTimes = refundItem.getFreeRefundTimes();
    setRefundWay(freeRefundTimes, refundItem.getTimeStamp());

    mFreeRefundCount.setText(refundItem.getFreeRefundDateline(), freeRefundTimes);
  }

  @Override
  public void showBankInfo(BankInfo bankInfo) {
    mBankCardContainer.showRefundData(bankInfo);
  }

  /**
   * The free way shows a fee of 0; otherwise fee = amount × rate to 2 decimals, raised to 10 when
   * it is above 0 and below 10. For example, 500 at 0.005 gives 2.50, shown as 10; 5000 at 0.005
   * gives 25.00, kept; an amount of 0 gives 0, which stays 0.
   */
  public void caclRefundPoundageFee() {
    // lowest bit of the refund way marks the free refund option
    boolean free = (getRefundWay() & 1) == 1;
    if (free) {
      mRefundPoundageFee.setAmount(0);
    } else {
      double amount = getRefundAmount();
      double poundageFee = Tool.multiply(amount, poundageFeeRate, 2);
      if (poundageFee > 0 && poundageFee < MIN_POUNDAGE_FEE) {
        poundageFee = MIN_POUNDAGE_FEE;
      }
      mRefundPoundageFee.setAmount(poundageFee);
    }
  }

  @Override
  public void showRefundPoundageFeeRate(double feeRate) {
    // Stored before the fee is recomputed so later amount changes reuse this rate without asking
    // again.
    poundageFeeRate = feeRate;
    caclRefundPoundageFee();
  }

  @OnClick(R.id.refund_way)
  public void onClickRefundWay() {
    mDialogPlus = DialogUtil.showRefundWayOptions(getContext(), mRefundOptionsView);
  }

  @Override
  public void showHasAuthentication(boolean realAuthenticated) {
    // A verified user goes straight to adding a card; others confirm first and are then sent to
    // real-name authentication with key_from_refund set to true.
    if ((realAuthenticated)) {
      NavigationUtil.toAddBank2(getContext());
    } else {
      DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.refund_real_name_auth),
          Util.getString(R.string.confirm_2), new ConfirmCallBack() {
            @Override
            public void callBack() {
              Bundle bundle = new Bundle();
              bundle.putBoolean("key_from_refund", true);
              NavigationUtil.realNameAuthentication(getContext(), bundle);
            }
          });
    }
  }

  @Override
  public void showHasAuthentication(final String msg) {
    // Shows the same confirm dialog, but confirming only shows msg as a toast when it is
    // non-empty.
    DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.refund_real_name_auth),
        Util.getString(R.string.confirm_2), new ConfirmCallBack() {
          @Override
          public void callBack() {
            if (!StringUtils.isEmpty(msg)) {
              ToastUtil.showShortToast(msg);
            }
          }
        });
  }

  @Override
  public void showAccountBalance(BalanceInfo balanceInfo) {
    enableBalanceAmount = balanceInfo.getAvailableAmount();
    mMaxRefundAmount.setAmount(enableBalanceAmount);
  }

  @Override
  public void showRefundTips(String tips) {
    if (!StringUtils.isEmpty(tips)) {
      mRefundTips.setText(tips);
    }
  }

  /**
   * Checks in order and stops at the first failure with a toast: agreement ticked, card bound,
   * amount typed, amount of at least 1, and total within the balance.
   */
  private boolean checkParams() {
    if (!mCheckbox.isSelected()) {
      ToastUtil.showShortToast(R.string.refund_agreement_tips);
      return false;
    }
    if (StringUtils.isEmpty(mBankCardContainer.getBankAccount())) {
      ToastUtil.showShortToast(R.string.refund_no_bank_tips);
      return false;
    }
    String amount = mEditText.getString();
    if (StringUtils.isEmpty(amount)) {
      ToastUtil.showShortToast(R.string.refund_no_input_amount_tips);
      return false;
    }

    double refundAmount = getRefundAmount();
    if (refundAmount < 1) {
      ToastUtil.showShortToast(R.string.refund_amount_less_than_1_tips);
      return false;
    }

    // Way 0 adds the fee to the total: an amount of 95 with a fee of 10 against a balance of 100
    // gives 105 and fails; other ways compare the amount alone.
    double totalAmount = refundAmount;
    if (getRefundWay() == 0) {
      totalAmount = Tool.add(mRefundPoundageFee.getAmount(), refundAmount, 2);
    }
    if (totalAmount > enableBalanceAmount) {
      ToastUtil.showShortToast(R.string.refund_amount_more_than_balance_tips);
      return false;
    }
    return true;
  }

  @OnClick(R.id.refund_next_button)
  public void onNextClick() {
    if (!checkParams()) {
      return;
    }
    // A valid form moves on only when the host implements Callback; otherwise the click has no
    // effect.
    if (callback != null) {
      callback.onNextStep();
    }
  }

  @OnClick(R.id.refund_protocol_textview)
  public void onRefundProtocolClick() {
    Bundle bundle = new Bundle();
    bundle.putString("key_title", Util.getString(R.string.refund_protocol));
    bundle.putString("key_url", Constants.Agreement.REFUND_AGREEMENT);
    NavigationUtil.toUserAgreement(getContext(), bundle);
  }

  @OnClick(R.id.fragment_refund_container)
  public void onClickPanel() {
    // A tap on the background panel hides the soft keyboard.
    Util.hideSoftInputFromWindow(getContext());
  }

  /**
   * Runs on the main thread because it updates the bank-card view.
   */
  @Subscribe (threadMode = ThreadMode.MAIN)
  public void onAddBankCardEvent(AddBankCardEvent event) {
    showBankInfo(event.getBankInfo());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result with no Intent, for example after the user backs out, leaves the current card in
    // place.
    if (data == null) {
      return;
    }
    switch (requestCode) {
      case 1:
        // Request code 1 is the one the bank-card click uses; the chosen card comes from the
        // intent_key_object extra.
        showBankInfo((BankInfo) data.getParcelableExtra("intent_key_object"));
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.refund_tel)
  public void onTelClick() {
    // CALL_PHONE is requested at run time; the call starts only on grant, and a denial shows the
    // refused permissions in a toast.
    Acp.getInstance(getContext()).request(new AcpOptions.Builder().setPermissions(Manifest
        .permission.CALL_PHONE).build(), new AcpListener() {
      @Override
      public void onGranted() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }

      @Override
      public void onDenied(List<String> permissions) {
        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
      }
    });
  }

  /**
   * The host reads these after onNextStep to build the request; the card, amount and fee come
   * straight from their views.
   */
  public BankInfo getBankInfo() {
    return mBankCardContainer.getBankInfo();
  }

  public double getRefundAmount() {
    return mEditText.getAmount();
  }

  public double getPoundageFee() {
    return mRefundPoundageFee.getAmount();
  }

  /**
   * Callers read this value differently: caclRefundPoundageFee treats an odd value as free, while
   * checkParams adds the fee only when it equals 0.
   */
  public int getRefundWay() {
    return mRefundOptionsView.getRefundWay();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public interface Callback {
    void onNextStep();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so a later next-step click cannot reach a host the fragment has left.
    callback = null;
  }
}
