/*
 * Gives forum presenters shared server calls: deleting a post, deleting a comment or reply,
 * checking whether a user can be rewarded, and shielding a user. The delete and reward calls
 * return Observables mapped to a Boolean, which the subclass subscribes to. Shielding runs from a
 * confirm dialog to shieldUser, which subclasses fill by calling doShieldUser with their view. A
 * successful shield shows a toast and posts an event, and updateShieldData can then drop that
 * user's posts from a list.
 */
package com.evmetro.znj.community;

import android.content.Context;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛页面共用：删帖、打赏权限、屏蔽用户
 */
public abstract class BaseForumPresenter extends RxPresenter {

    /** 屏蔽用户后发出的事件，数据为被屏蔽的 uid */
    public static final int EVENT_SHIELD_USER = 1111;

    /**
     * 删除帖子
     */
    protected Observable<Boolean> deletePostById(String postId) {
        // Nothing is subscribed here. The caller composes and subscribes the returned Observable,
        // and the request starts only then.
        return RetrofitManager.getInstance().getForumService().deleteForumPostById(postId)
                .map(RxUtil.<Boolean>transformerBaseJson());
    }

    /**
     * 删除评论或回复
     *
     * @param status 1 本人删除，2 版主删除
     */
    protected Observable<Boolean> deleteCommentById(String id, int status) {
        return RetrofitManager.getInstance().getForumService().deleteForumComment(id, status)
                .map(RxUtil.<Boolean>transformerBaseJson());
    }

    /**
     * 能否打赏该用户
     */
    protected Observable<Boolean> checkRewardPermission(String rewardType, String userId) {
        return RetrofitManager.getInstance().getUserService().checkReward(rewardType, userId)
                .map(RxUtil.<Boolean>transformerBaseJson());
    }

    /**
     * 确认后屏蔽该用户
     */
    public void shieldUserDialog(Context context, final int uid) {
        // uid is final so that the confirm callback can pass it to shieldUser once the user
        // agrees.
        DialogUtil.showConfirmDialog(context, context.getString(R.string.forum_shield_user_confirm), new ConfirmCallBack() {
            @Override
            public void callBack() {
                shieldUser(uid);
            }
        });
    }

    /**
     * 屏蔽用户，子类调用 doShieldUser
     */
    public void shieldUser(int uid) {
    }

    /**
     * @param type 0 屏蔽，1 取消屏蔽
     */
    protected void doShieldUser(final int uid, int type, BaseView view) {
        // Added through addSubscribe so that the presenter's unSubscribe cancels a pending
        // request. The view passed in drives the retry handling and the loading indicator.
        addSubscribe(RetrofitManager.getInstance().getUserService().doShieldUserOrNot("gdmmUsers", "close", uid, type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        ToastUtil.showShortToast(R.string.shield_success_msg);
                        // Subscribers receive the uid as the event data and can pass it to
                        // updateShieldData.
                        EventBusUtil.postEvent(new EventBean<>(EVENT_SHIELD_USER, uid));
                    }
                }));
    }

    /**
     * 列表中去掉被屏蔽用户的帖子
     */
    public void updateShieldData(ForumHomeItemAdapter adapter, int uid) {
        // Matches are collected first and removed afterwards, so the loop never changes the list
        // it is walking over.
        List<ForumDetailPostItemBean> remove = new ArrayList<>();
        for (ForumDetailPostItemBean item : adapter.getAll()) {
            // For example, uid 42 removes every post whose getUid is 42, and if nothing matches
            // the adapter is left unchanged.
            if (item.getUid() == uid) {
                remove.add(item);
            }
        }
        for (ForumDetailPostItemBean item : remove) {
            adapter.remove(item);
        }
    }
}
