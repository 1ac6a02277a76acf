/*
 * Shows a list of followed users in a RecyclerView and sends each row's follow actions to the
 * presenter. setData swaps in a new list and redraws every row; until a list is set, the count is
 * zero. Each row shows the avatar, name, level and motto, and a tap on the row opens that user's
 * page. Which button a row offers depends on whether the list's owner uid matches the logged-in
 * uid: the owner gets unfollow behind a confirm dialog, anyone else gets follow. Each follow or
 * unfollow call hands the presenter a callback that reloads the list through getFollowUsersList.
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
import com.evmetro.znj.mine.mainpage.ui.MyFollowActivity;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.MyFollowItemViewHolder> {

    /**
     * The user whose follow list is shown; each bind compares it with LoginManager.getUid() to
     * choose between the unfollow and follow buttons.
     */
    private int uid;
    private List<FollowAndFansItemBean> data;
    private MainPagePresenter mPresenter;
    /**
     * Passed as the context for navigation and to every presenter follow or unfollow call.
     */
    private MyFollowActivity followView;

    public MyFollowAdapter(int uid, MainPagePresenter mPresenter, MyFollowActivity followView) {
        this.uid = uid;
        this.mPresenter = mPresenter;
        this.followView = followView;
    }

    @Override
    public MyFollowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new MyFollowItemViewHolder(inflater.inflate(R.layout.layout_my_follow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyFollowItemViewHolder holder, int position) {
        // The holder reads data.get(position) from this adapter's list, so the position must be
        // below getItemCount.
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        if (null != this.data) {
            return this.data.size();
        }
        return 0;
    }

    public List<FollowAndFansItemBean> getData() {
        return data;
    }

    public void setData(List<FollowAndFansItemBean> data) {
        // The list is stored as given, not copied, and getData returns that same reference;
        // notifyDataSetChanged redraws all rows, since no finer change is known.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder reads the adapter's data, uid, mPresenter and
     * followView directly.
     */
    class MyFollowItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.my_follow_avatar)
        SimpleDraweeView mAvatar;

        @BindView(R.id.my_follow_nick_name)
        TextView mName;

        @BindView(R.id.my_follow_level)
        AwesomeTextView mUserLevel;

        @BindView(R.id.my_follow_motto)
        TextView mMotto;

        @BindView(R.id.my_follow_operation_follow)
        AwesomeTextView mFollow;

        @BindView(R.id.my_follow_operation_undo_follow)
        AwesomeTextView mUndoFollow;

        @BindView(R.id.me_follow_container)
        View mContainer;

        public MyFollowItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            final FollowAndFansItemBean item = data.get(position);
            mAvatar.setImageURI(item.getHeadimg());
            mName.setText(item.getUserName());

            // The numeric level is formatted into a string resource rather than shown bare.
            mUserLevel.setText(Util.getString(R.string.product_detail_user_level_string, item.getUserLevel()));
            String title = item.getTitle();
            // isEmpty is true for both null and "", so either one shows the placeholder motto.
            if (TextUtils.isEmpty(title)) {
                mMotto.setText(R.string.me_empty_motto2);
            } else {
                mMotto.setText(title);
            }

            // A new listener is set on every bind so that it captures this row's current item
            // rather than the one from a recycled row.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_user_id", item.getUserId());
                    NavigationUtil.toUserMainPage(followView, bundle);
                }
            });

            // Holders are recycled, so a listener left over from an earlier item would otherwise
            // stay on a button that this bind leaves alone, such as the disabled follow button.
            mFollow.setOnClickListener(null);
            mUndoFollow.setOnClickListener(null);

            // On the owner's own list every row is someone the owner follows, so only the unfollow
            // button is shown.
            if (uid == LoginManager.getUid()) {
                mFollow.setVisibility(View.GONE);
                mUndoFollow.setVisibility(View.VISIBLE);
                mUndoFollow.setText(R.string.me_undo_follow);
                mUndoFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(
                                itemView.getContext(),
                                Util.getString(R.string.confirm_undo_follow),
                                new ConfirmCallBack() {
                                    @Override
                                    public void callBack() {
                                        // The runnable reloads the follow list, so the unfollowed
                                        // row disappears once the presenter runs it.
                                        mPresenter.undoFollow(item.getUserId(), followView, new Runnable() {
                                            @Override
                                            public void run() {
                                                mPresenter.getFollowUsersList();
                                            }
                                        });
                                    }
                                });
                    }
                });
            } else {
                mFollow.setVisibility(View.VISIBLE);
                mUndoFollow.setVisibility(View.GONE);
                // A row for the logged-in user gets no button at all, since a user cannot follow
                // themselves.
                if (item.getUserId() == LoginManager.getUid()) {
                    mFollow.setVisibility(View.GONE);
                } else if (item.getHasAttenEachOther() == 0) {
                    mFollow.setEnabled(true);
                    mFollow.setText(R.string.mine_operation_follow);
                    mFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.doFollow(item.getUserId(), followView, new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.getFollowUsersList();
                                }
                            });
                        }
                    });
                } else {
                    // Disabled and showing the followed text, with no listener, because both
                    // listeners were cleared above.
                    mFollow.setEnabled(false);
                    mFollow.setText(R.string.toast_mine_operation_followed);
                }
            }

        }
    }
}
