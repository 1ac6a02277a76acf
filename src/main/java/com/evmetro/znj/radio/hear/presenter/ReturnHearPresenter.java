/*
 * Drives a post detail screen for a ReturnHearContract.View. It loads post details, comments,
 * reward records and lists, and it sends comments (text, with pictures, or with a voice
 * recording), deletions, collection changes and status updates. Each public method builds one Rx
 * chain over FMService, UserService or ApiService, mostly through RxUtil's unwrapping, retry and
 * loading-indicator transformers, and passes the observer to addSubscribe. Outcomes are reported
 * by calling back into mReturnView. Picture and recording comments first upload their media, then
 * add the returned id to a copy of the caller's parameters as bcImgIds before posting.
 */
package com.evmetro.znj.radio.hear.presenter;

import android.app.Activity;
import android.util.Log;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.FileUtils;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.formdetail.bean.Record;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetails;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.util.RecorderFileUitl;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ReturnHearPresenter extends UploadPhotoPresenter {

    /**
     * Used only by downRecorder for the raw file download.
     */
    private final ApiService mApiService;
    /**
     * Package-private, and the receiver of every view callback in this presenter.
     */
    ReturnHearContract.View mReturnView;
    private FMService fmService;
    private UserService userService;

    /**
     * All three services are taken from the RetrofitManager singleton here, so they exist before
     * any request method runs.
     */
    public ReturnHearPresenter(ReturnHearContract.View view) {
        mReturnView = view;
        fmService = RetrofitManager.getInstance().getFMService();
        userService = RetrofitManager.getInstance().getUserService();
        mApiService = RetrofitManager.getInstance().getApiService();
    }

    /**
     * Empty override; data is loaded through the overloads that take ids or a query map.
     */
    @Override
    public void getData() {
    }

    /**
     * Fetches post details for the two ids and passes them to showData. Unlike most requests here,
     * it has no loading indicator, and errors are only logged.
     */
    public void getData(String weId, String audioId) {

        addSubscribe(fmService.getPostDetailsList(weId, audioId)
                .map(RxUtil.<PostDetails>transformerJson())
                .compose(RxUtil.<PostDetails>transformerRetryWhen())
                .subscribeWith(new DisposableObserver<PostDetails>() {
                    @Override
                    public void onNext(PostDetails postDetails) {
                        mReturnView.showData(postDetails);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text serves as both the log tag and the message.
                        Log.d(e.toString(), e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Loads detail info for a forum entry of the given type and shows it through showContent.
     */
    public void getForumDetailInfo(int forumId, int type) {
        addSubscribe(fmService.getForumDetailInfo(forumId, type)
                .map(RxUtil.<PostDetailInfo>transformerJson())
                .compose(RxUtil.<PostDetailInfo>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new SimpleDisposableObserver<PostDetailInfo>() {

                    @Override
                    public void onNext(PostDetailInfo postDetailInfo) {
                        mReturnView.showContent(postDetailInfo);
                    }
                }));
    }

    /**
     * Posts a text-only comment built from the caller's map. On success the created comment is
     * added to the view; on failure addCommentError is called.
     */
    public void submitComment(Map<String, Object> map) {
        addSubscribe(fmService.submitHearComment(map)
                .map(RxUtil.<GbCommentItem>transformerJson())
                .compose(RxUtil.<GbCommentItem>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new SimpleDisposableObserver<GbCommentItem>() {
                    @Override
                    public void onNext(GbCommentItem gbCommentItem) {
                        mReturnView.addComment(gbCommentItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // SimpleDisposableObserver's own error handling runs first, and only then
                        // is the view told the submission failed.
                        super.onError(e);
                        mReturnView.addCommentError();
                    }
                }));
    }

    /**
     * Two-step submit: for each image-id string that compressAndUpload emits for the paths,
     * flatMap posts the comment. The comment request therefore starts only after the upload has
     * produced ids.
     */
    public void submitCommentWithPic(final Map<String, Object> map, List<String> path) {
        addSubscribe(compressAndUpload(path, 2)
                .flatMap(new Function<String, ObservableSource<GbCommentItem>>() {
                    @Override
                    public ObservableSource<GbCommentItem> apply(String imgIds) throws Exception {
                        // The caller's map is copied so that adding bcImgIds never changes it, and
                        // any bcImgIds already present is overwritten. For example,
                        // {"content":"hi"} with emitted ids "abc" is sent as
                        // {"content":"hi","bcImgIds":"abc"}.
                        Map<String, Object> params = new HashMap<>();
                        params.putAll(map);
                        params.put("bcImgIds", imgIds);
                        return fmService.submitHearComment(params)
                                .map(RxUtil.<GbCommentItem>transformerJson());
                    }
                })
                .compose(RxUtil.<GbCommentItem>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new SimpleDisposableObserver<GbCommentItem>() {
                    @Override
                    public void onNext(GbCommentItem gbCommentItem) {
                        mReturnView.addComment(gbCommentItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        int code = ((ApiException) e).getCode();
                        mReturnView.addCommentError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Uploads a voice recording as multipart form data, then posts a record comment that refers to
     * the uploaded file by its aid.
     */
    public void submitCommentWithRecord(Record record, final Map<String, String> map) {
        // Each text field is a plain-text RequestBody. Numbers become strings by concatenation, so
        // a record length of 30 is sent as "30", and the fixed values are sent the same way.
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), record.getFileName());
        RequestBody filetype = RequestBody.create(MediaType.parse("text/plain"), 5 + "");
        RequestBody width = RequestBody.create(MediaType.parse("text/plain"), 720 + "");
        RequestBody height = RequestBody.create(MediaType.parse("text/plain"), 1280 + "");
        RequestBody time = RequestBody.create(MediaType.parse("text/plain"), record.getLength() + "");
        // The file is read from record.getPath() and sent under the form field Filedata with its
        // own file name.
        File file = new File(record.getPath());
        RequestBody fileDir = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), fileDir);
        addSubscribe(fmService.uploadRecord(name, filetype, width, height, time, body)
                .map(RxUtil.<ImageInfo>transformerJson())
                .flatMap(new Function<ImageInfo, ObservableSource<PostDetailsComment>>() {
                    @Override
                    public ObservableSource<PostDetailsComment> apply(ImageInfo imageInfo) throws Exception {
                        // This follows the same copy-then-add step as picture comments: the
                        // uploaded aid becomes bcImgIds as a string, so aid 42 is sent as "42".
                        Map<String, Object> params = new HashMap<>();
                        params.putAll(map);
                        params.put("bcImgIds", imageInfo.getAid() + "");
                        return fmService.submitRecordComment(params)
                                .map(RxUtil.<PostDetailsComment>transformerJson());
                    }
                })
                .compose(RxUtil.<PostDetailsComment>transformerRetryWhen(mReturnView))
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new SimpleDisposableObserver<PostDetailsComment>() {
                    @Override
                    public void onNext(PostDetailsComment postDetailsComment) {
                        super.onNext(postDetailsComment);
                        // The returned comment goes to showRecordContent, not addComment as text
                        // and picture comments do.
                        mReturnView.showRecordContent(postDetailsComment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Reward records come from UserService rather than FMService, and the result is shown through
     * showRewardRecord.
     */
    public void getRewardRecord(int forumId, String type, int queryType) {
        addSubscribe(userService.getRewardRecord(forumId, type, queryType)
                .map(RxUtil.<RewardRecordBean>transformerJson())
                .compose(RxUtil.<RewardRecordBean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new DisposableObserver<RewardRecordBean>() {
                    @Override
                    public void onNext(RewardRecordBean rewardRecordBean) {
                        mReturnView.showRewardRecord(rewardRecordBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * pos identifies the row to remove. deleteComment(pos) runs on any emitted Boolean, whatever
     * its value.
     */
    public void deletForumComment(String forumId, int commentId, final int pos) {
        addSubscribe(fmService.deleteForumComment(forumId, commentId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mReturnView.deleteComment(pos);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Sends the same request as AllHearCommentPresenter.getAllComment, but the list goes to
     * loadCommentList.
     */
    public void getCommentList(Map<String, String> map) {
        addSubscribe(fmService.getAllCommentList(map)
                .map(RxUtil.<List<PostDetailsComment>>transformerJson())
                .compose(RxUtil.<List<PostDetailsComment>>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new SimpleDisposableObserver<List<PostDetailsComment>>() {

                    @Override
                    public void onNext(List<PostDetailsComment> list) {
                        mReturnView.loadCommentList(list);
                    }
                }));
    }

    /**
     * Downloads a recording and saves it as recorderFileName in the app's record directory. The
     * view learns only of success or failure, through showCompateRecordFile.
     */
    public void downRecorder(String url, final Activity activity, final String recorderFileName) {
        addSubscribe(mApiService.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        // The body stream is passed downstream unread; the doOnNext step below
                        // writes it out.
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(@NonNull InputStream inputStream) throws Exception {
                        // Runs on the computation scheduler set just above, so the file write
                        // happens off the main thread and before onNext receives the stream.
                        String fileRoot = RecorderFileUitl.getAppRecordDir(activity).getAbsolutePath();
                        // java.io.File resolves the child name, including its leading separator,
                        // under the record directory.
                        FileUtils.writeFile(inputStream, new File(fileRoot,
                                File.separator + recorderFileName));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribeWith(new SimpleDisposableObserver<InputStream>() {
                    @Override
                    public void onNext(InputStream inputStream) {
                        // Nothing is done with the stream here; completion, not onNext, signals
                        // that the file is finished.
                        super.onNext(inputStream);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mReturnView.showCompateRecordFile(false);
                    }

                    @Override
                    public void onComplete() {
                        // Completion means both the download and the file write ran without error,
                        // so true is reported.
                        mReturnView.showCompateRecordFile(true);
                    }
                }));
    }

    /**
     * Deletes the forum entry and passes the server's Boolean to deleteForumInfo.
     */
    public void deleteForumInfo(int forumId, int type) {
        addSubscribe(fmService.deleteForumInfo(forumId, type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mReturnView.deleteForumInfo(aBoolean);
                    }
                }));
    }

    public void updateForumCollect(int type, Map<String, Object> queryMap) {
        // type selects the action: 0 adds a collection and stores the returned id through
        // setCollectId, 1 removes it, and any other value sends no request.
        if (type == 0) {
            addSubscribe(fmService.addForumCollect(queryMap)
                    .map(RxUtil.<String>transformerJson())
                    .compose(RxUtil.<String>transformerRetryWhen())
                    .compose(RxUtil.applyLoadingIndicator(mReturnView))
                    .subscribeWith(new SimpleDisposableObserver<String>() {

                        @Override
                        public void onNext(String s) {
                            mReturnView.setCollectId(s);
                            // Adding reports status 2 as true, while removal reports status 3 with
                            // the returned Boolean.
                            mReturnView.handlerStatus(2,true);
                        }
                    }));
        } else if (type == 1) {
            addSubscribe(fmService.deleteForumCollection(queryMap)
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen())
                    .compose(RxUtil.applyLoadingIndicator(mReturnView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            mReturnView.handlerStatus(3,aBoolean);
                        }
                    }));
        }
    }

    /**
     * Loads the AllHearInfo list for the query map and shows it with showAllHearList.
     */
    public void getData(Map<String, Object> map) {
        addSubscribe(fmService.getAllHearInfo(map)
                .map(RxUtil.<List<AllHearInfo>>transformerJson())
                .compose(RxUtil.<List<AllHearInfo>>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new SimpleDisposableObserver<List<AllHearInfo>>() {
                    @Override
                    public void onNext(List<AllHearInfo> allHearInfo) {
                        mReturnView.showAllHearList(allHearInfo);
                    }
                }));
    }

    /**
     * Changes a forum entry's status and reports the result as status 1. Failures reuse the
     * addCommentError callback from comment submission.
     */
    public void updateForumStatus(int forumId, int status) {
        addSubscribe(fmService.updateForumStatus(forumId, status)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mReturnView))
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mReturnView.handlerStatus(1,aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mReturnView.addCommentError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
