/*
 * Drives a one-to-one chat screen: it loads the conversation with one friend and sends text and
 * picture messages to that friend through the local-life service. Every outgoing message goes
 * through uploadSingleMessage, which turns a FileParam into multipart parts; text messages carry
 * type 1 and the content, while pictures are decoded, re-saved as a .jpg in the external image
 * folder and sent with type 2 and a file part. Each request is registered through addSubscribe
 * from UploadPhotoPresenter with retry and a loading indicator. The server reply goes back to the
 * view through showContent. setFriendUid must be called before getData, which reads that field.
 */
package com.evmetro.znj.locallife.message;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.photo.choose.FileParam;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IMessageDetailPresenter extends UploadPhotoPresenter implements IMessageDetailContract.Presenter {

    Activity mContext;
    IMessageDetailContract.View contractView;
    LocalLifeService localLifeService;
    private String friendUid;
    /**
     * Appended to the name from Util.generate, so every compressed picture is saved and uploaded
     * under a .jpg name.
     */
    private static final String SUFFIX = ".jpg";
    /**
     * Reused by the single-path sendPicMessage, which clears it on each call before passing it on.
     */
    List<String> picList = new ArrayList<>();


    /**
     * Registers itself with the view and takes the service from the RetrofitManager singleton, so
     * the presenter is usable as soon as it is built.
     */
    public IMessageDetailPresenter(Activity context, IMessageDetailContract.View contractView) {
        mContext = context;
        this.contractView = contractView;
        this.contractView.setPresenter(this);
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    @Override
    public void getData() {
        // A null lastId asks for the newest page; friendUid is whatever setFriendUid last stored.
        getIMessageList(friendUid, null);
    }

    @Override
    public void getIMessageList(String friendUid, final String lastId) {
        // The JSON wrapper is unwrapped by transformerJson before the observer sees the bean. A
        // null lastId is the first load and shows with the last flag false; a non-null lastId is a
        // page fetched from that id and shows with the flag true. The title is reset from the
        // friend name on every response.
        this.<IMsgDetailBean>addSubscribe(localLifeService.getIMessageDetail(friendUid, lastId)
            .map(RxUtil.<IMsgDetailBean>transformerJson())
            .compose(RxUtil.<IMsgDetailBean>transformerRetryWhen())
            .compose(RxUtil.<IMsgDetailBean>applyLoadingIndicator(contractView))
            .subscribeWith(new SimpleDisposableObserver<IMsgDetailBean>() {
                @Override
                public void onNext(IMsgDetailBean imBean) {
                    super.onNext(imBean);
                    if (lastId == null) {
                        contractView.showContent(imBean, false, null, false);
                    } else {
                        contractView.showContent(imBean, false, null, true);
                    }
                    contractView.showTitle(imBean.getFriendName());
                }
            })
        );
    }

    private Observable<IMsgDetailBean> getIMessageList1(String friendUid, final String lastId) {
        return localLifeService.getIMessageDetail(friendUid, lastId)
            .map(RxUtil.<IMsgDetailBean>transformerJson());
    }

    @Override
    public void sendTextMessage(String friendUid) {
        // The content is read before the uid is checked; an empty uid returns silently, while
        // empty content shows a toast.
        final String content = contractView.getMessageContent();

        if (TextUtils.isEmpty(friendUid)) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("回复内容不能为空");
            return;
        }

        FileParam fileParam = new FileParam();
        fileParam.setFriendUid(friendUid);
        // Type 1 with no file name makes uploadSingleMessage treat this as text and leave the
        // file-name and file parts null.
        fileParam.setType(1);
        fileParam.setMsgContent(content);
        this.<JsonCallback<IMsgDetailItemBean>>addSubscribe(
            uploadSingleMessage(fileParam).compose(RxUtil.<JsonCallback<IMsgDetailItemBean>>transformerRetryWhen())
                .compose(RxUtil.<JsonCallback<IMsgDetailItemBean>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<IMsgDetailItemBean>>() {
                                   @Override
                                   public void onNext(JsonCallback<IMsgDetailItemBean> msgDetailItemBeanJsonCallback) {
                                       super.onNext(msgDetailItemBeanJsonCallback);
                                       IMsgDetailItemBean msg = msgDetailItemBeanJsonCallback.getData();
                                       long serverTime = msgDetailItemBeanJsonCallback.getServerTime();

                                       // Creation time is formatted against the server time in
                                       // mode 1, so the shown time follows the server clock rather
                                       // than the device clock.
                                       String realTime = TimeUtils.formatNewsTime(msg.getCreateTime(), serverTime + "", 1);
                                       msg.setRealTime(realTime);
                                       contractView.showContent(null, true, msg, false);
                                   }
                               }
                ));
    }


    @Override
    public void sendPicMessage(String friendUid, List<String> picPaths) {
        // Either an empty uid or an empty list ends the call with no request.
        if (TextUtils.isEmpty(friendUid) || ListUtils.isEmpty(picPaths)) {
            return;
        }

        // Each path gets its own subscription, with its own retry and loading indicator.
        for (String path : picPaths) {
            sendSinglePicMsg(friendUid, path);
        }
    }


    public void sendSinglePicMsg(final String friendUid, String picPath) {
        // Steps run in order: wrap the path, name the file, decode and save the bitmap, set type
        // and uid, then upload. The naming step must come before saving, because the output File
        // is built from the file name.
        this.<JsonCallback<IMsgDetailItemBean>>addSubscribe(Observable.just(picPath)
            .map(new Function<String, FileParam>() {
                @Override
                public FileParam apply(@NonNull String pathTag) throws Exception {
                    FileParam param = new FileParam();
                    param.setOriginalPath(pathTag);
                    return param;
                }
            })
            .doOnNext(new Consumer<FileParam>() {
                @Override
                public void accept(@NonNull FileParam fileParam) throws Exception {
                    fileParam.setFileName(Util.generate(fileParam.getOriginalPath()).concat(SUFFIX));
                }
            })
            .doOnNext(new Consumer<FileParam>() {
                @Override
                public void accept(@NonNull FileParam fileParam) throws Exception {
                    // Width and height come from the decoded bitmap, and setting compressFile is
                    // what makes uploadSingleMessage attach the file part.
                    Bitmap bitmap = BitmapUtils.decodeFile(fileParam.getOriginalPath());
                    File file = new File(Util.getExternalImgFilesDir(), fileParam.getFileName());
                    fileParam.setWidth(bitmap.getWidth());
                    fileParam.setHeight(bitmap.getHeight());
                    fileParam.setCompressFile(file);
                    BitmapUtils.saveBitmap(bitmap, file);
                }
            })
            .doOnNext(new Consumer<FileParam>() {
                @Override
                public void accept(@NonNull FileParam param) throws Exception {
                    // Type 2 marks a picture message; the friend uid is captured from the method
                    // argument.
                    param.setType(2);
                    param.setFriendUid(friendUid);
                }
            })
            .flatMap(new Function<FileParam, ObservableSource<JsonCallback<IMsgDetailItemBean>>>() {
                @Override
                public ObservableSource<JsonCallback<IMsgDetailItemBean>> apply(@NonNull final FileParam param) throws Exception {
                    return uploadSingleMessage(param);
                }
            })
            .compose(RxUtil.<JsonCallback<IMsgDetailItemBean>>transformerRetryWhen())
            .compose(RxUtil.<JsonCallback<IMsgDetailItemBean>>applyLoadingIndicator(contractView))
            .subscribeWith(new SimpleDisposableObserver<JsonCallback<IMsgDetailItemBean>>() {
                @Override
                public void onNext(JsonCallback<IMsgDetailItemBean> msgDetailItemBeanJsonCallback) {
                    super.onNext(msgDetailItemBeanJsonCallback);
                    IMsgDetailItemBean imBean = msgDetailItemBeanJsonCallback.getData();
                    long serverTime = msgDetailItemBeanJsonCallback.getServerTime();
                    // A reply with no data is ignored, so nothing is added to the chat.
                    if (imBean != null) {
                        String realTime = TimeUtils.formatNewsTime(imBean.getCreateTime(), serverTime + "", 1);
                        imBean.setRealTime(realTime);
                        contractView.showContent(null, true, imBean, false);
                    }
                }
            }));
    }

    /*
   * 上传单条消息
   */
    public Observable<JsonCallback<IMsgDetailItemBean>> uploadSingleMessage(@NonNull FileParam param) {

        // Text and picture are told apart only by whether a file name is set; text leaves
        // fileNameBody null.
        boolean isTextMsg = TextUtils.isEmpty(param.getFileName());

        RequestBody fileNameBody = isTextMsg ? null :
            RequestBody.create(MediaType.parse("text/plain"), param.getFileName());
        RequestBody msgTypeBody =
            RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param.getType()));
        // String.valueOf turns a null uid into the text "null" rather than omitting the part.
        RequestBody friendUidBody =
            RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param.getFriendUid()));
        RequestBody msgContentBody =
            TextUtils.isEmpty(param.getMsgContent()) ? null :
                RequestBody.create(MediaType.parse("text/plain"),
                    String.valueOf(param.getMsgContent()));
        MultipartBody.Part fileDataBody = null;
        // The file part, under form field "fileData", is built only when both a file name and a
        // compressed file are present.
        if (!TextUtils.isEmpty(param.getFileName()) && param.getCompressFile() != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), param.getCompressFile());
            fileDataBody = MultipartBody.Part.createFormData("fileData", param.getFileName(), fileBody);
        }

        return localLifeService.sendIMessage(fileNameBody, msgTypeBody, friendUidBody,
            msgContentBody, fileDataBody);
    }

    @Override
    public void sendPicMessage(String friendUid, String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }

        // Wraps the single path in the shared list so it follows the same checks and per-path
        // upload as the list form.
        picList.clear();
        picList.add(picPath);

        sendPicMessage(friendUid, picList);
    }

    /**
     * previewList holds the content of every type-2 item in list order. position is the index of
     * imsg's content in that list, or 0 if nothing matches. Example: items text, picture A,
     * picture B with imsg B give previewList A, B and position 1. If the same content appears
     * twice, indexOf returns its first index.
     */
    public void jumpToPriview(List<IMsgDetailItemBean> dateList, IMsgDetailItemBean imsg) {
        if (ListUtils.isEmpty(dateList) || imsg == null) {
            return;
        }

        int position = 0;
        ArrayList<String> previewList = new ArrayList<>();
        for (IMsgDetailItemBean item : dateList) {
            if (item.getType() == 2) {
                String content = item.getContent();
                previewList.add(content);
                if (content.equals(imsg.getContent())) {
                    position = previewList.indexOf(content);
                }
            }
        }
        NavigationUtil.toPreviewAlbum(mContext, previewList, position);
    }

}
