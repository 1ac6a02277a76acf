/*
 * Lists the users who follow a given user, one row each with avatar, name, level, motto and a
 * follow button. Rows read their item from the adapter's list by position, so setData must be
 * called before rows are bound. A row tap opens that user's page through the hosting activity. The
 * follow button asks the presenter to follow the fan and passes a callback that reloads the fans
 * list and shows a toast.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.ui.MyFansActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.MyFansItemViewHolder> {

  private int uid;
  private MainPagePresenter mPresenter;
  private List<FollowAndFansItemBean> data;
  private MyFansActivity fansView;

  public MyFansAdapter(int uid, MainPagePresenter presenter, MyFansActivity fansView) {
    this.uid = uid;
    this.mPresenter = presenter;
    this.fansView = fansView;
  }

  @Override public MyFansItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new MyFansItemViewHolder(inflater.inflate(R.layout.layout_my_follow_item, parent, false));
  }

  @Override public void onBindViewHolder(MyFansItemViewHolder holder, int position) {
    holder.bindViewHolder(position);
  }

  @Override public int getItemCount() {
    if (data != null) {
      return data.size();
    }
    return 0;
  }

  /**
   * Returns the list held by the adapter itself, so changes made to it appear only after a notify
   * call.
   */
  public List<FollowAndFansItemBean> getData() {
    return data;
  }

  /**
   * The list is kept as given, and null shows no rows.
   */
  public void setData(List<FollowAndFansItemBean> data) {
    this.data = data;
    notifyDataSetChanged();
  }

  class MyFansItemViewHolder extends AbstractItemViewHolder {

    @BindView(R.id.my_follow_avatar) SimpleDraweeView mAvatar;
    @BindView(R.id.my_follow_nick_name) TextView mName;
    @BindView(R.id.my_follow_level) AwesomeTextView mUserLevel;
    @BindView(R.id.my_follow_motto) TextView mMotto;
    @BindView(R.id.my_follow_operation_follow) AwesomeTextView mFollow;
    @BindView(R.id.my_follow_operation_undo_follow) AwesomeTextView mUndoFollow;
    @BindView(R.id.me_follow_container) View mContainer;

    public MyFansItemViewHolder(View view) {
      super(view);
    }

    @Override public void bindViewHolder(int position) {
      final FollowAndFansItemBean item = data.get(position);
      mAvatar.setImageURI(item.getHeadimg());
      mName.setText(item.getUserName());
      // The level number is formatted into a string resource template.
      mUserLevel.setText(Util.getString(R.string.product_detail_user_level_string,
          item.getUserLevel()));
      String title = item.getTitle();
      // An empty or null title shows the default motto text instead.
      if (TextUtils.isEmpty(title)) {
        mMotto.setText(R.string.me_empty_motto2);
      } else {
        mMotto.setText(title);
      }

      mContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final Bundle bundle = new Bundle();
          bundle.putInt("key_user_id", item.getUserId());
          NavigationUtil.toUserMainPage(fansView, bundle);
        }
      });

      // Listeners and visibility are reset before the checks below because a recycled row may
      // still carry the previous fan's button state.
      mFollow.setOnClickListener(null);
      mUndoFollow.setOnClickListener(null);
      mUndoFollow.setVisibility(View.GONE);
      mFollow.setVisibility(View.VISIBLE);
      // The logged-in user's own entry gets no follow button.
      if (item.getUserId() == LoginManager.getUid()) {
        mFollow.setVisibility(View.GONE);
      } else {
        // Only a fan that is not followed back yet can be followed from here
        if (item.getHasAttenEachOther() == 0) {
          // Enabled again explicitly, since a recycled row may have been disabled for a fan who
          // was already followed back.
          mFollow.setEnabled(true);
          mFollow.setText(R.string.mine_operation_follow);
          mFollow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              // The presenter decides when the callback runs. When it does run, it fetches the
              // fans list again and shows a success toast.
              mPresenter.doFollow(item.getUserId(), fansView, new Runnable() {
                @Override public void run() {
                  mPresenter.getFansUsersList();
                  ToastUtil.showShortToast(R.string.toast_focus_success);
                }
              });
            }
          });
        } else {
          // Disabled so the followed label cannot be tapped, and no listener is set either.
          mFollow.setEnabled(false);
          mFollow.setText(R.string.toast_mine_operation_followed);
        }
      }
    }
  }
}
