/*
 * Loads comment labels and comment pages from UserService and pushes each result to the view. Each
 * call builds one Rx chain: the request, a map that parses the JSON into typed lists, a retry
 * wrapper, and an observer whose onNext forwards the list. Each chain is passed to addSubscribe.
 */
package com.evmetro.znj.mine.order.commment.list;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class CommentListPresenter extends RxPresenter implements CommentListContract.Presenter {

    private final CommentListContract.View mView;
    private final UserService mUserService;

    public CommentListPresenter(CommentListContract.View view) {
        mView = view;
        // The service is looked up once at construction and reused for every request.
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getCommentLabels(int goodsId, int commentNum) {
        // Unlike getCommentList, neither the retry transformer nor the observer receives the view
        // here.
        addSubscribe(mUserService.getCommentLabels("gdmmComment", "queryCommentLabels", goodsId, 1, commentNum)
                .map(RxUtil.<List<LabelInfo>>transformerJson())
                .compose(RxUtil.<List<LabelInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<LabelInfo>>() {
                    @Override
                    public void onNext(List<LabelInfo> labelInfos) {
                        // The parsed list goes to the view unchanged. No filtering or empty check
                        // happens here.
                        mView.showLabelList(labelInfos);
                    }
                }));
    }

    @Override
    public void getCommentList(int goodsId, int labelId, int currentPage, int pageSize) {
        // The view is passed to both the retry transformer and the observer, unlike the label
        // request above.
        addSubscribe(mUserService.getCommentList("gdmmComment", goodsId, labelId, currentPage, pageSize)
                .map(RxUtil.<List<CommentInfo>>transformerJson())
                .compose(RxUtil.<List<CommentInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<CommentInfo>>(mView) {
                    @Override
                    public void onNext(List<CommentInfo> commentInfos) {
                        mView.showContent(commentInfos);
                    }
                }));
    }
}
