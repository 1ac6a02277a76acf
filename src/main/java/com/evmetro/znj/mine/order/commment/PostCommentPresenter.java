package com.evmetro.znj.mine.order.commment;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 发表评价：追评时查询已有的评价
 */
public class PostCommentPresenter extends RxPresenter {

    private final PostCommentActivity mView;
    private final UserService mUserService;

    public PostCommentPresenter(PostCommentActivity view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    public void getComments(int orderId, final int productId) {
        addSubscribe(mUserService.queryCommentDetail("gdmmComment", "queryCommentDetail",
                String.valueOf(orderId), String.valueOf(productId))
                .map(RxUtil.<CommentInfo>transformerJson())
                .compose(RxUtil.<CommentInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<CommentInfo>(mView) {
                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        mView.showCommentedContext(productId, commentInfo);
                    }
                }));
    }
}
