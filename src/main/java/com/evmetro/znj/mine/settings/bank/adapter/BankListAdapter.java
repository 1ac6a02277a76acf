/*
 * Lists a user's bank cards in a RecyclerView, each row a SwipeLayout whose hidden menu offers
 * set-default and delete, both passed to BankPresenter only after the menu has closed. setData
 * swaps the list and redraws every row, and getAll hands back that same list. Unless the adapter
 * is in view mode, tapping a card returns its BankInfo as the result of the hosting
 * MyBankCardActivity and finishes it. Every row gets a rounded left-to-right gradient from one
 * fixed colour list.
 */
package com.evmetro.znj.mine.settings.bank.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.refund.BankType;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankNameType;
import com.evmetro.znj.mine.settings.bank.presenter.BankPresenter;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.util.Util;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankItemViewHolder> {

  private List<BankInfo> mData;
  private BankPresenter mPresenter;
  private Context mContext;
  /**
   * Read only when each holder is built; when true, no row gets the click that returns a card.
   */
  private boolean isViewMode;

  /**
   * Outside view mode the context must be a MyBankCardActivity, since the card click casts it to
   * one.
   */
  public BankListAdapter(Context context,
      BankPresenter presenter, boolean isViewMode) {
    mPresenter = presenter;
    mContext = context;
    this.isViewMode = isViewMode;
  }

  /**
   * Keeps the caller's list reference as is; null is allowed and makes getItemCount return 0.
   */
  public void setData(List<BankInfo> data) {
    mData = data;
    notifyDataSetChanged();
  }

  @Override
  public BankItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View itemView = layoutInflater.inflate(R.layout.layout_bank_card_item, parent, false);
    return new BankItemViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(BankItemViewHolder holder, int position) {
    holder.bindViewHolder(position);
  }

  @Override
  public int getItemCount() {
    if (mData != null) {
      return mData.size();
    }
    return 0;
  }

  public List<BankInfo> getAll() {
    return mData;
  }

  class BankItemViewHolder extends AbstractItemViewHolder {

    /**
     * Five dp in pixels, shared by the card gradient and the delete button background.
     */
    private int corner;
    @BindView(R.id.bank_card_zhongxin)
    SwipeLayout bank_card_zhongxin;
    @BindView(R.id.bank_card_name)
    TextView name;
    @BindView(R.id.bank_card_type)
    TextView type;
    @BindView(R.id.bank_card_owner)
    TextView owner;
    @BindView(R.id.bank_card_number)
    TextView number;
    @BindView(R.id.bank_card_logo)
    SimpleDraweeView logo;
    @BindView(R.id.bank_card_default)
    View defaultText;
    @BindView(R.id.bank_card_set_default)
    TextView setDefault;
    @BindView(R.id.bank_card_del)
    TextView delete;     //删除
    @BindView(R.id.bank_container)
    RelativeLayout mBankContainer;


    public BankItemViewHolder(View itemView) {
      super(itemView);
      corner = DensityUtils.dpToPixel(itemView.getContext(), 5);
      if (isViewMode) {
        return;
      }
      // picking a card returns it to the calling screen
      mBankContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A null or empty list makes the tap do nothing.
          if (ListUtils.isEmpty(mData)) {
            return;
          }
          int position = getAdapterPosition();
          BankInfo bankInfo = mData.get(position);
          Intent intent = new Intent();
          intent.putExtra("intent_key_object", bankInfo);
          // setResult comes before finish so the calling screen receives the chosen card under
          // "intent_key_object".
          MyBankCardActivity myBankCardActivity = (MyBankCardActivity) mContext;
          myBankCardActivity.setResult(Activity.RESULT_OK, intent);
          myBankCardActivity.finish();
        }
      });
    }

    @Override
    public void bindViewHolder(int position) {
      // Scrolls the swipe row back to its start so a recycled holder last left open shows closed.
      bank_card_zhongxin.scrollTo(0, 0);
      BankInfo bankInfo = mData.get(position);
      logo.setImageURI(bankInfo.getImgUrl());
      name.setText(bankInfo.getBankName());
      type.setText(BankType.getBankTypeResId(bankInfo.getType()));
      owner.setText(bankInfo.getCardHolderName());
      number.setText(bankInfo.getAccount());
      // Only an isDefault of exactly 1 shows the marker; any other value hides it.
      defaultText.setVisibility(bankInfo.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
      GradientDrawable gradientDrawable = new GradientDrawable(
          GradientDrawable.Orientation.LEFT_RIGHT,
          BankNameType.Gongshang.getColorList());
      gradientDrawable.setCornerRadius(corner);
      gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      ViewUtils.setBackgroundDrawable(bank_card_zhongxin, gradientDrawable);

      Drawable delDrawable = DrawableUtils.makeRoundDrawable(
          Util.resolveColor(R.color.color_cccccc_white), corner, AwesomeTextView.ViewGroupPosition.END);
      ViewUtils.setBackgroundDrawable(delete, delDrawable);

      // the action runs only once the swipe menu has closed
      setDefault.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Keeps the row from being recycled while the menu closes, so the listener below still
          // belongs to this card; onClose turns recycling back on.
          setIsRecyclable(false);
          // Drops listeners left by earlier taps, so only this action runs when the menu closes.
          bank_card_zhongxin.removeAllSwipeListener();
          bank_card_zhongxin.addSwipeListener(new SimpleSwipeListener() {
            private boolean handled;

            @Override
            public void onClose(SwipeLayout layout) {
              super.onClose(layout);
              // close may report onClose more than once; the flag lets the presenter call happen
              // once per tap.
              if (handled) {
                return;
              }
              handled = true;
              setIsRecyclable(true);
              // Uses the bankInfo captured at bind time, not the holder's current position.
              mPresenter.setBankAsDefault(bankInfo.getId());
            }
          });
          // Starts the closing swipe; the presenter call waits for the onClose callback above.
          bank_card_zhongxin.close();
        }
      });

      delete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Same close-then-act pattern as set-default, with removeAllSwipeListener clearing
          // earlier taps.
          bank_card_zhongxin.removeAllSwipeListener();
          bank_card_zhongxin.addSwipeListener(new SimpleSwipeListener() {
            private boolean handled;

            @Override
            public void onClose(SwipeLayout layout) {
              super.onClose(layout);
              if (handled) {
                return;
              }
              handled = true;
              // Runs once per tap, guarded by handled, after the menu has fully closed.
              mPresenter.deleteBank(bankInfo.getId());
            }
          });
          bank_card_zhongxin.close();
        }
      });
    }
  }
}
