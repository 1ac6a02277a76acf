/*
 * Message center screen: a header layout shows the category entries, and a list shows private
 * conversations. The activity and its inner adapter share mConversations. showContent,
 * clearIMessage and deleteIMessage edit that list in place and then refresh the whole list.
 * MesageMainPresenter starts loading through getData and feeds showHeader and showContent;
 * clearing and deleting are requested through the presenter.
 */
package com.evmetro.znj.locallife.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：系统、论坛、粉丝、交易消息入口与私信会话列表
 */
public class MessageMainActivity extends BaseActivity<MessageMainContract.Presenter> implements MessageMainContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.message_item_layout)
    MessageItemLayout mMessageItemLayout;
    @BindView(R.id.message_main_recycler)
    RecyclerView mRecyclerView;

    private MesageMainPresenter mMessagePresenter;
    /**
     * Backing list for ConversationAdapter; it is final and shared, so it is changed in place and
     * never replaced.
     */
    private final List<IMessageBean> mConversations = new ArrayList<>();
    /**
     * Created at field initialization; as a non-static inner class it reads mConversations and
     * mMessagePresenter directly.
     */
    private final ConversationAdapter mAdapter = new ConversationAdapter();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_message_main);
        // The clear text on the right asks the presenter for a confirmation dialog; any dialog
        // click dismisses it, and only the view with id dialogplus_tv goes on to clear.
        mToolbar.setRigthText(R.string.msg_clear, R.color.font_color_333333_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessagePresenter.clearAllIMessage(MessageMainActivity.this, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        if (view.getId() == R.id.dialogplus_tv) {
                            mMessagePresenter.clearIMesage();
                        }
                    }
                });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Click handlers read mMessagePresenter only when they fire, so creating it after the
        // adapter is attached is enough.
        mMessagePresenter = new MesageMainPresenter(this, this);
        mMessagePresenter.getData();
    }

    @Override
    public void showHeader(MsgHeaderBean msgHeaderBean) {
        mMessageItemLayout.showMessageContext(msgHeaderBean);
    }

    @Override
    public void showContent(List<IMessageBean> data, boolean loadMore) {
        // A first page replaces the list and a later page is appended; e.g. 10 shown plus 10 more
        // gives 20 with loadMore true and 10 with false.
        if (!loadMore) {
            mConversations.clear();
        }
        mConversations.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearIMessage() {
        mConversations.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteIMessage(IMessageBean iMessageBean) {
        // IMessageBean does not override equals, so remove matches by identity; the long-click
        // handler passes the same instance that was bound, so it is found.
        mConversations.remove(iMessageBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 triggers reflashPage and then getData, whatever the result code or data.
        if (requestCode == 6) {
            mMessagePresenter.reflashPage();
            mMessagePresenter.getData();
        }
    }

    @Override
    protected void onDestroy() {
        mMessagePresenter.unSubscribe();
        super.onDestroy();
    }

    /** 私信会话：点击进入对话，长按删除 */
    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows use a plain holder, and their views are looked up by id on each bind instead of
            // being cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_imessage, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final IMessageBean bean = mConversations.get(position);
            View item = holder.itemView;
            ((SimpleDraweeView) item.findViewById(R.id.imessage_head)).setImageURI(bean.getHeadImg());
            ((TextView) item.findViewById(R.id.imessage_name)).setText(bean.getNickName());
            ((TextView) item.findViewById(R.id.imessage_content)).setText(bean.getContent());
            ((TextView) item.findViewById(R.id.imessage_time)).setText(bean.getRealTime());
            // Listeners are set again on every bind, so each one captures the bean now at this
            // position.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // friendUid must be decimal text within int range, otherwise Integer.parseInt
                    // throws NumberFormatException.
                    bundle.putInt("key_user_id", Integer.parseInt(bean.getFriendUid()));
                    NavigationUtil.toIMessageDetail(MessageMainActivity.this, bundle);
                }
            });
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mMessagePresenter.deleteIMessage(bean);
                    // Returning true consumes the long press, so the ordinary click does not also
                    // fire.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }
}
