/*
 * Drives a forum post detail screen. Each public request method builds an RxJava chain on
 * ForumService or UserService, maps the JSON reply to a bean, adds retry and a loading indicator
 * tied to the view, and hands the decoded result to the view in onNext. Most chains are registered
 * with addSubscribe from the parent upload presenter, so they share its subscription bookkeeping.
 * The copy/delete popup made by initStatusLayout acts on whichever DeleteBean was last stored by
 * setDeleteBean, so the screen calls initStatusLayout once and setDeleteBean before the popup
 * buttons are used. Choices from the sort and recommend popups are kept in fields and forwarded to
 * the caller's callback.
 */
package com.evmetro.znj.community.forum.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.ForumDetailContract;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits compressAndUpload, addSubscribe, deleteCommentById and deletePostById from
 * UploadPhotoPresenter or its ancestors, and adds the forum-detail requests of the contract.
 */
public class ForumDetailPresenter extends UploadPhotoPresenter implements ForumDetailContract.Presenter {

    /**
     * The view that receives request results; it is also passed to applyLoadingIndicator so it can
     * show progress while a request runs.
     */
    private ForumDetailContract.View mView;
    /**
     * Both services come from the shared RetrofitManager instance and are fixed when the presenter
     * is built.
     */
    private ForumService forumService = RetrofitManager.getInstance().getForumService();
    private UserService userService = RetrofitManager.getInstance().getUserService();
    /**
     * The last positions clicked in the sort and recommend popups, both 0 until the first click;
     * only sortPos can be read back, through getSortPos.
     */
    private int sortPos = 0;
    private int recommendPos = 0;

    /**
     * The copy/delete popup, null until initStatusLayout runs, so showStatusLayout needs that call
     * first.
     */
    private ForumStausLayout statusLayout;


    public ForumDetailPresenter(ForumDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void getForumDetailInfo(int bcId, int page) {
        // Loads one page of the post and its data; transformerJson maps the raw reply to
        // ForumDetailInfo before the retry and loading transformers wrap the chain.
        addSubscribe(forumService.getForumDetailInfo(bcId, page)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ForumDetailInfo>() {
                    @Override
                    public void onNext(ForumDetailInfo forumDetailInfo) {
                        mView.showContent(forumDetailInfo);
                    }
                }));
    }

    @Override
    public void updateForumType(int id, final int isRec) {
        // transformerBaseJson maps the reply to a Boolean that onNext ignores, so any successful
        // emission counts as success.
        addSubscribe(forumService.updateForumType(id, isRec)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        // isRec is captured as final, so the view gets the value that was sent
                        // rather than one read back from the server.
                        mView.updateData(isRec);
                        ToastUtil.showShortToast(Util.getString(R.string.toast_setting_success));
                    }
                }));
    }

    @Override
    public void submitCommentWithPic(final Map<String, String> map, List<String> paths) {
        // The images are compressed and uploaded first, and the string emitted by
        // compressAndUpload becomes the bcImgIds value of the comment request, so the comment is
        // sent only after the upload emits.
        compressAndUpload(paths, 2)
                .flatMap(new Function<String, ObservableSource<GbCommentItem>>() {
                    @Override
                    public ObservableSource<GbCommentItem> apply(String s) throws Exception {
                        // The entries are copied into a new map, so adding bcImgIds leaves the
                        // caller's map unchanged; a bcImgIds key already in map is overwritten
                        // here.
                        Map<String, String> params = new HashMap<>();
                        params.putAll(map);
                        params.put("bcImgIds", s);
                        return forumService.submitForumComment(params)
                                .map(RxUtil.<GbCommentItem>transformerJson());
                    }
                })
                .compose(RxUtil.<GbCommentItem>transformerRetryWhen())
                .compose(RxUtil.<GbCommentItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<GbCommentItem>(){
                    @Override
                    public void onNext(GbCommentItem o) {
                        mView.addComment(o);
                    }
                });

    }


    @Override
    public void submitComment(Map<String, String> params) {
        // A text-only variant that sends params as given, with no image ids and no upload step.
        addSubscribe(forumService.submitForumComment(params)
                .map(RxUtil.<GbCommentItem>transformerJson())
                .compose(RxUtil.<GbCommentItem>transformerRetryWhen())
                .compose(RxUtil.<GbCommentItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<GbCommentItem>(){
                    @Override
                    public void onNext(GbCommentItem forumCommentItemReturn) {
                        mView.addComment(forumCommentItemReturn);
                    }
                }));

    }

    @Override
    public void deletForumComment(final DeleteBean bean) {
        // Deletes a comment or a reply by its id and status. The bean also records the item's list
        // positions, so the view can remove the row locally once the server confirms.
        addSubscribe(deleteCommentById(bean.getId(), bean.getStatus())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        ToastUtil.showShortToast(Util.getString(R.string.toast_delete_comment_success));

                        // isDeleteComment is checked first, so if both flags are set only the
                        // top-level comment at parentPos is removed. If neither is set, only the
                        // toast appears.
                        if (bean.isDeleteComment()) {
                            mView.deleteComment(bean.getParentPos());

                        } else if (bean.isDeleteReply()) {
                            mView.deleteReply(bean.getParentPos(), bean.getChildPos());
                        }
                    }
                }));
    }

    @Override
    public void deletPost(String id) {
        // Removes the whole post; the view hears deletePostSuccess after the success toast.
        addSubscribe(deletePostById(id)
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        super.onNext(o);
                        ToastUtil.showShortToast(Util.getString(R.string.toast_delete_forum_success));
                        mView.deletePostSuccess();
                    }
                }));
    }

    @Override
    public void updateForumCollect(final int type, int bcId, String postId) {
        // type 0 adds a collection and type 1 removes it; any other value sends no request.
        if (type == 0) {
            // This branch uses a plain DisposableObserver with empty onError and onComplete, so a
            // failed add shows no toast and leaves the view unchanged.
            addSubscribe(forumService.addForumCollect(postId, bcId)
                    .map(RxUtil.<String>transformerJson())
                    .compose(RxUtil.<String>transformerRetryWhen())
                    .compose(RxUtil.<String>applyLoadingIndicator(mView))
                    .subscribeWith(new DisposableObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            // The string emitted by the server is stored in the view before
                            // updateData runs.
                            mView.setCollectId(s);

                            ToastUtil.showShortToast(Util.getString(R.string.toast_collect_success));
                            mView.updateData(20);

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));


        } else if (type == 1) {
            // The arguments here are in the order bcId then postId, the reverse of addForumCollect
            // above.
            addSubscribe(forumService.deleteForumCollection(bcId, postId)
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen())
                    .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {

                        @Override
                        public void onNext(Boolean o) {
                            ToastUtil.showShortToast(Util.getString(R.string.toast_collect_cancel));
                            mView.updateData(30);
                        }
                    }));

        }


    }


    @Override
    public void getCommentList(Map<String, String> map, final int type) {
        // type is not sent to the server; it is only passed back with the list to loadCommentList,
        // so the view can tell which request the list answers.
        addSubscribe(forumService.getForumCommentList(map)
                .map(RxUtil.<List<ForumCommentItem>>transformerJson())
                .compose(RxUtil.<List<ForumCommentItem>>transformerRetryWhen())
                .compose(RxUtil.<List<ForumCommentItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumCommentItem>>() {
                    @Override
                    public void onNext(List<ForumCommentItem> list) {
                        mView.loadCommentList(list, type);

                    }
                }));
    }

    @Override
    public void getRewardRecord(int authorId, String topicId, int currentPage) {
        // Reward records come from UserService rather than ForumService: one page for the given
        // author and topic.
        addSubscribe(userService.getRewardRecord(authorId, topicId, currentPage)
                .map(RxUtil.<RewardRecordBean>transformerJson())
                .compose(RxUtil.<RewardRecordBean>transformerRetryWhen())
                .compose(RxUtil.<RewardRecordBean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<RewardRecordBean>() {
                    @Override
                    public void onNext(RewardRecordBean rewardRecordBean) {
                        mView.showRewardRecord(rewardRecordBean);
                    }
                }));
    }

    @Override
    public ForumSelectLayout initSortPopWindow(Context context, final ForumCommentCallBack callBack) {

        // Each click stores the position in sortPos before forwarding it, so getSortPos returns
        // the latest choice even after the popup is closed.
        return new ForumSelectLayout(context, -1, 1, new ForumSelectLayout.CallBack() {
            @Override
            public void click(int position) {
                sortPos = position;
                callBack.setSort(sortPos);
            }
        });
    }

    @Override
    public ForumSelectLayout initRecommendPopWindow(Context context, final ForumCommentCallBack callBack, final int isRec) {
        // Unlike the sort popup, this one receives the current isRec value; the chosen position
        // goes to recommendPos and then to callBack.setRec.
        return new ForumSelectLayout(context, isRec, 0, new ForumSelectLayout.CallBack() {
            @Override
            public void click(int position) {
                recommendPos = position;
                callBack.setRec(recommendPos);
            }
        });
    }

    @Override
    public void initStatusLayout(final Context mContext) {
        // Both listeners read the bean field when clicked, not when created, so they act on the
        // DeleteBean most recently given to setDeleteBean.
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ToastUtil.showSuccessWithMsg("已复制");
                // After the toast, the bean's content is put on the system clipboard.
                ClipboardManager cm = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(bean.getContent());
            }

            @Override
            public void midListener() {
                // Deletion runs only after the user confirms; the bean then decides whether the
                // post or a comment/reply is deleted.
                DialogUtil.showConfirmDialog(mContext, "确认删除", "确定", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        if (bean.isDeletePost()) {
                            deletPost(bean.getId());
                        } else {
                            deletForumComment(bean);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getSortPos() {
        return sortPos;
    }

    @Override
    public void showStatusLayout(final TextView conetnt, final String text, boolean isDeletePost) {
        // highlight the selected text while the popup is shown
        Spannable span = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        // The span covers index 0 up to the length, which is the whole text; a null text is
        // highlighted as an empty string.
        span.setSpan(new BackgroundColorSpan(0xffe0e0e0), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The popup is anchored to the same TextView whose text is then swapped for the
        // highlighted copy.
        statusLayout.showUpWindow(conetnt);
        statusLayout.isShow(isDeletePost);
        conetnt.setText(span);
        // On dismiss the plain text passed in is put back, which removes the highlight.
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                conetnt.setText(text);
            }
        });
    }

    /**
     * The target of the popup's copy and delete actions; each setDeleteBean call replaces it, and
     * the listeners built in initStatusLayout read it lazily.
     */
    private DeleteBean bean;

    @Override
    public void setDeleteBean(DeleteBean bean) {
        this.bean = bean;
    }


    @Override
    public void checkPermission(int type) {
        // The integer becomes a boolean: 1 or any value above zero gives true, while 0 or a
        // negative value gives false. An error also gives false, so the view gets an answer on
        // failure too.
        addSubscribe(LoginManager.checkSqPermission(type)
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        mView.checkPermissionStatus(integer > 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.checkPermissionStatus(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
