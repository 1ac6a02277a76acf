/*
 * Loads all replies under one comment and runs the action popup for a single reply, which offers
 * copying the text or deleting after confirmation. The view must first hand over the chosen reply
 * with setDeleteBean and then call showStatusLayout, because both popup actions read that stored
 * bean. Network calls go through ForumService with retry and loading-indicator transformers, and
 * each subscription is registered with addSubscribe.
 */
package com.evmetro.znj.community.forum.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.AllForumCommentContract;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllForumCommentPresenter extends BaseForumPresenter implements AllForumCommentContract.Presenter {

    private AllForumCommentContract.View mView;
    /**
     * The service is taken from the RetrofitManager singleton when the presenter is constructed.
     */
    private ForumService forumService = RetrofitManager.getInstance().getForumService();
    private ForumStausLayout statusLayout;
    /**
     * The reply the popup acts on. It is written by setDeleteBean and read by both popup actions
     * when they fire.
     */
    private DeleteBean bean;

    public AllForumCommentPresenter(final Context context, AllForumCommentContract.View view) {
        this.mView = view;
        // One popup is built per presenter and reused for every reply. Its listeners read the bean
        // field at click time, so they act on the most recent setDeleteBean.
        statusLayout = new ForumStausLayout(context, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ToastUtil.showSuccessWithMsg("已复制");
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the stored reply's content to the system clipboard.
                cm.setText(bean.getContent());
            }

            @Override
            public void midListener() {
                // Deletion starts only after the user confirms. bean is read when the confirm
                // fires, so the reply deleted is whichever bean is stored at that moment.
                DialogUtil.showConfirmDialog(context, "确认删除", "确定", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        deleteReply(bean);
                    }
                });
            }
        });
    }

    /**
     * type 3：commentId 这条评论的全部回复
     */
    @Override
    public void getAllCommentList(int postId, String commentId) {
        // Parameters are sent as strings: postId becomes text by concatenation, so 42 becomes
        // "42", and the type is fixed at "3".
        Map<String, String> params = new HashMap<>();
        params.put("postId", postId + "");
        params.put("commentId", commentId);
        params.put("type", "3");
        // The response is parsed into a List<GbCommentItem>, retried and wrapped with the view's
        // loading indicator. Only a successfully parsed list reaches showCommentList.
        addSubscribe(forumService.getAllCommentList(params)
                .map(RxUtil.<List<GbCommentItem>>transformerJson())
                .compose(RxUtil.<List<GbCommentItem>>transformerRetryWhen())
                .compose(RxUtil.<List<GbCommentItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<GbCommentItem>>(mView) {
                    @Override
                    public void onNext(List<GbCommentItem> list) {
                        mView.showCommentList(list);
                    }
                }));
    }

    private void deleteReply(final DeleteBean deleteBean) {
        // deleteCommentById comes from BaseForumPresenter and takes the reply's id and status. On
        // success a toast is shown and the view receives the deleted bean.
        addSubscribe(deleteCommentById(deleteBean.getId(), deleteBean.getStatus())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean b) {
                        ToastUtil.showShortToast(Util.getString(R.string.toast_delete_comment_success));
                        mView.deleteReplySuccess(deleteBean);
                    }
                }));
    }

    @Override
    public void setDeleteBean(DeleteBean bean) {
        // Only stores the reference; nothing is sent until the user picks a popup action.
        this.bean = bean;
    }

    @Override
    public void showStatusLayout(final TextView content, final String text, boolean isShow) {
        Spannable span = Spannable.Factory.getInstance().newSpannable(text);
        // The whole text, from 0 to text.length(), gets a background color span while the popup is
        // open.
        span.setSpan(new BackgroundColorSpan(0xffe0e0e0), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        statusLayout.showUpWindow(content);
        // isShow is passed unchanged to the popup.
        statusLayout.isShow(isShow);
        content.setText(span);
        // On dismiss the original plain text is put back, so the highlight lasts only while the
        // popup is shown.
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                content.setText(text);
            }
        });
    }
}
