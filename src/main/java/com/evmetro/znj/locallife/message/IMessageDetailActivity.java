/*
 * Screen for a private conversation with one user, whose id arrives as an int extra under
 * key_user_id. onCreate sets up the adapter, then creates IMessageDetailPresenter, gives it the
 * friend uid and loads the first page. The presenter calls back into showContent, showTitle and
 * getMessageContent. Text is sent from the input box, and images come from a picker result.
 */
package com.evmetro.znj.locallife.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 私信：与 key_user_id 的对话，发送文字和相册里的图片
 */
public class IMessageDetailActivity extends BaseActivity<IMessageDetailContract.Presenter> implements IMessageDetailContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.imessage_detail_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.imessage_detail_input)
    EditText mInput;

    private IMessageDetailPresenter mMessagePresenter;
    private IMessageDetailAdapter mAdapter;
    private String mFriendUid;

    @Override
    protected void parserIntent() {
        // A missing extra yields 0, so the uid becomes the text "0".
        mFriendUid = String.valueOf(getIntent().getIntExtra("key_user_id", 0));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_i_message_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new IMessageDetailAdapter(this);
        // The listener reads mMessagePresenter only when an image is tapped, which happens after
        // onCreate has assigned it below.
        mAdapter.setClickImgListener(new IMessageDetailAdapter.ClickImgListener() {
            @Override
            public void clickImg(int position) {
                mMessagePresenter.jumpToPriview(mAdapter.getAll(), mAdapter.getItem(position));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mMessagePresenter = new IMessageDetailPresenter(this, this);
        mMessagePresenter.setFriendUid(mFriendUid);
        mMessagePresenter.getData();
        // The result is marked OK as soon as the screen opens, so the caller gets RESULT_OK
        // however the user leaves.
        setResult(RESULT_OK);
    }

    @Override
    public void showContent(IMsgDetailBean detailBean, boolean isSend, IMsgDetailItemBean itemBean, boolean loadMore) {
        // A just-sent message is appended and the input is cleared; detailBean is not used on this
        // path.
        if (isSend) {
            mAdapter.add(itemBean);
            mInput.setText("");
        } else {
            mAdapter.setMsgDetailBean(detailBean);
            // Older messages are passed with index 0 so they go above the ones already shown.
            if (loadMore) {
                mAdapter.appendAll(0, detailBean.getMessageList());
            } else {
                mAdapter.addAll(detailBean.getMessageList());
            }
        }
        // Scrolls to the newest item after a send or a first load, but keeps the position when
        // older messages are prepended; e.g. with 20 items it scrolls to position 19.
        if ((isSend || !loadMore) && !ListUtils.isEmpty(mAdapter.getAll())) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void showTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public String getMessageContent() {
        return mInput.getText().toString().trim();
    }

    @OnClick(R.id.imessage_detail_send)
    void send() {
        mMessagePresenter.sendTextMessage(mFriendUid);
    }

    @OnClick(R.id.imessage_detail_pic)
    void choosePicture() {
        NavigationUtil.toSelectPhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 7 that carries data is handled; the chosen image
        // paths come from the string list extra and are passed to the presenter together.
        if (requestCode == 7 && resultCode == RESULT_OK && data != null) {
            mMessagePresenter.sendPicMessage(mFriendUid, data.getStringArrayListExtra("intent_key_choose_image_list"));
        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are dropped before the base teardown runs.
        mMessagePresenter.unSubscribe();
        super.onDestroy();
    }
}
