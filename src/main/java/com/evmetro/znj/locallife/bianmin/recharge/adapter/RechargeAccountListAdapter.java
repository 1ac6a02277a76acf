/*
 * Lists saved recharge accounts in swipeable rows and routes each row's actions. setData replaces
 * the shared mData list, and each bound row shows the account number and group name. A tap on the
 * content opens the pay screen through toWaterPayActivity. The edit button closes the swipe and
 * then opens the account editor, and the delete button asks for confirmation before calling the
 * presenter. The activity, presenter and recharge type passed to the constructor are reused for
 * every row.
 */
package com.evmetro.znj.locallife.bianmin.recharge.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class RechargeAccountListAdapter extends RecyclerView.Adapter<RechargeAccountListAdapter.ItemViewHolder> {

  private List<RechargeAccount> mData;
  private RechargePresenter mPresenter;
  private WaterRechargeActivity activity;
  /**
   * mType is copied into every navigation bundle as key_recharge_type.
   */
  private int mType;

  public RechargeAccountListAdapter(WaterRechargeActivity activity, RechargePresenter presenter, int type) {
    this.activity = activity;
    mPresenter = presenter;
    mType = type;
  }

  public void setData(List<RechargeAccount> data) {
    mData = data;
    notifyDataSetChanged();
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ItemViewHolder(
        inflater.inflate(R.layout.layout_bianmin_recharge_account, parent, false));
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    holder.bindViewHolder(position);
  }

  @Override
  public int getItemCount() {
    // There are zero rows until setData gives a non-null list.
    if (mData != null) {
      return mData.size();
    } else {
      return 0;
    }
  }

  class ItemViewHolder extends AbstractItemViewHolder {
    @BindView(R.id.recharge_account_content)
    View content;
    @BindView(R.id.recharge_account_number)
    TextView number;
    @BindView(R.id.recharge_account_group)
    TextView group;
    @BindView(R.id.recharge_account_edit)
    ImageView edit;
    @BindView(R.id.recharge_account_del)
    ImageView del;
    @BindView(R.id.recharge_swipe)
    SwipeLayout swipeLayout;


    public ItemViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bindViewHolder(int position) {
      // Holders are reused, so any swipe offset left by a previous row is reset before the new
      // data is shown.
      swipeLayout.scrollTo(0, 0);
      final RechargeAccount rechargeAccount = mData.get(position);
      number.setText(rechargeAccount.getAccount());
      group.setText(rechargeAccount.getGroupName());
      content.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          toWaterPayActivity(rechargeAccount);
        }
      });
      edit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Listeners from earlier edit taps on this reused holder are removed, so only this
          // account's listener reacts to the close.
          swipeLayout.removeAllSwipeListener();
          swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            // One-shot guard: if onClose fires more than once for this listener, the editor is
            // opened only the first time.
            private boolean handled;

            @Override
            public void onClose(SwipeLayout layout) {
              super.onClose(layout);
              if (handled) {
                return;
              }
              handled = true;
              Bundle bundle = new Bundle();
              bundle.putInt("key_account_id", rechargeAccount.getId());
              bundle.putInt("key_recharge_type", mType);
              // The bundle sets both key_create_mode and key_edit_mode to true, and the group id
              // travels as a string; for example, 12 becomes "12".
              bundle.putBoolean("key_create_mode", true);
              bundle.putString("key_recharge_account", rechargeAccount.getAccount());
              bundle.putString("key_recharge_group_name", rechargeAccount.getGroupName());
              bundle.putString("key_recharge_group_id", String.valueOf(rechargeAccount.getGroupId()));
              bundle.putBoolean("key_edit_mode", true);
              NavigationUtil.toWaterRechargeCreateAccount(activity, bundle);
            }
          });
          // Closing the swipe triggers onClose above, so navigation waits until the row has slid
          // shut.
          swipeLayout.close();
        }
      });

      del.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          DialogUtil.showConfirmDialog(itemView.getContext(),
              "确认删除该条信息吗？", new ConfirmCallBack() {
            @Override
            public void callBack() {
              // Marks the holder as not recyclable before the presenter deletes the account.
              setIsRecyclable(false);
              mPresenter.deleteAccount(rechargeAccount.getId());
            }
          });
        }
      });

    }
  }

  /**
   * Builds the pay-screen bundle from the account id, account number, group id as a string and
   * mType, without the create or edit flags that the editor bundle carries.
   */
  private void toWaterPayActivity(RechargeAccount account) {
    Bundle bundle = new Bundle();
    bundle.putInt("key_account_id", account.getId());
    bundle.putInt("key_recharge_type", mType);
    bundle.putString("key_recharge_account", account.getAccount());
    bundle.putString("key_recharge_group_id", String.valueOf(account.getGroupId()));
    NavigationUtil.toWaterPayActivity(activity, bundle);
  }
}
