/*
 * Runs the network work of the review screen and reports back to PostCommentActivity: loading
 * labels, fetching an existing review for a product, and submitting. Submitting first builds one
 * JSON object per fragment, then uploads each fragment's pictures in order and stores the returned
 * image ids in that object. Finally it sends either one batch request or, when appending, one
 * request per review in sequence. Every subscription goes through addSubscribe.
 */
package com.evmetro.znj.mine.order.commment;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价：评价标签、上传图片、提交评价；追评时查询已有的评价并追加
 */
public class PostCommentPresenter extends UploadPhotoPresenter {

    /**
     * The activity is held directly, and callbacks call its show methods.
     */
    private final PostCommentActivity mView;
    private final UserService mUserService;

    public PostCommentPresenter(PostCommentActivity view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    public void getCommentLabels(int goodsId) {
        // The observer here gets no view, unlike the other two calls.
        addSubscribe(mUserService.getCommentLabels("gdmmComment", "queryCommentLabels", goodsId, 1, 0)
                .map(RxUtil.<List<LabelInfo>>transformerJson())
                .compose(RxUtil.<List<LabelInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<LabelInfo>>() {
                    @Override
                    public void onNext(List<LabelInfo> labelInfos) {
                        mView.showLabels(labelInfos);
                    }
                }));
    }

    /**
     * productId is final so the callback can route the result to that product's fragment.
     */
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

    /**
     * 逐个商品上传图片后，一次提交全部评价；追评则逐个追加
     */
    public void postComments(final int orderId, final boolean isAppend, List<CommentFragment> fragments) {
        mView.showLoading();
        // comments and picPaths are parallel lists: index i of each belongs to the i-th fragment.
        final List<JsonObject> comments = new ArrayList<>();
        final List<List<String>> picPaths = new ArrayList<>();
        for (CommentFragment fragment : fragments) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", fragment.getCommentId());
            comment.addProperty("orderId", orderId);
            comment.addProperty("productId", fragment.getProductId());
            comment.addProperty("commentRank", fragment.getRating());
            comment.addProperty("rankLabelIds", fragment.getKeywordIds());
            comment.addProperty("content", fragment.getContent());
            comments.add(comment);
            // Copies the paths at submit time, so later changes in the fragment do not alter this
            // upload.
            picPaths.add(new ArrayList<>(fragment.getPicPaths()));
        }
        // range with concatMap handles indexes 0, 1, 2 and so on one at a time, in order, so each
        // upload finishes before the next begins and toList yields the objects in fragment order.
        addSubscribe(Observable.range(0, comments.size())
                .concatMap(new Function<Integer, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(final Integer i) throws Exception {
                        return compressAndUpload(picPaths.get(i), 1).map(new Function<String, JsonObject>() {
                            @Override
                            public JsonObject apply(String imgIds) throws Exception {
                                // Mutates the shared object, so the list passed on holds the same
                                // objects with imgIds added.
                                comments.get(i).addProperty("imgIds", imgIds);
                                return comments.get(i);
                            }
                        });
                    }
                })
                .toList()
                .toObservable()
                .flatMap(new Function<List<JsonObject>, ObservableSource<BaseJsonCallback>>() {
                    @Override
                    public ObservableSource<BaseJsonCallback> apply(List<JsonObject> comments) throws Exception {
                        // For first reviews, all objects go in a single call as one JSON array
                        // string.
                        if (!isAppend) {
                            JsonArray array = new JsonArray();
                            for (JsonObject comment : comments) {
                                array.add(comment);
                            }
                            return mUserService.batchComments("gdmmComment", "batchComments", array.toString());
                        }
                        // Appends are sent one by one, in order. takeLast(1) passes on only the
                        // last response, so a single success value reaches onNext; for example,
                        // three appends yield three responses but one callback.
                        return Observable.fromIterable(comments).concatMap(new Function<JsonObject, ObservableSource<BaseJsonCallback>>() {
                            @Override
                            public ObservableSource<BaseJsonCallback> apply(JsonObject c) throws Exception {
                                // Reads back fields set above; imgIds was added in the upload step
                                // for each object that reaches this point.
                                return mUserService.appendComment("gdmmComment", 0, c.get("id").getAsInt(), orderId,
                                        c.get("productId").getAsInt(), c.get("content").getAsString(), c.get("imgIds").getAsString());
                            }
                        }).takeLast(1);
                    }
                })
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean b) {
                        // Loading is hidden only here, on success.
                        mView.hideLoading();
                        mView.showPostSuccess();
                    }
                }));
    }
}
