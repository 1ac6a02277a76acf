/*
 * Prepares local images and uploads them as multipart requests to the API service. Each image is
 * decoded, its width and height are recorded in a FileParam, and it is re-saved under a generated
 * name in the external image directory. The saved file is what gets uploaded. compressAndUpload
 * builds one upload Observable per path and zips them into a single string of returned aids joined
 * by underscores. doUploadAvatar runs the same decode-and-save step for a single avatar image and
 * emits the parsed response.
 */
package com.evmetro.znj.photo.choose;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class UploadPhotoPresenter extends BaseForumPresenter {
    /**
     * Appended to every generated upload file name.
     */
    private static final String SUFFIX = ".jpg";

    protected Observable<Boolean> doUploadAvatar(String path) {
        // An empty or null path gives an Observable that completes without emitting, so no request
        // is sent.
        if (TextUtils.isEmpty(path)) {
            return Observable.empty();
        }
        FileParam param = new FileParam();
        param.setOriginalPath(path);
        // The name input adds the elapsed-realtime clock to the path, so uploading the same path
        // twice does not reuse the same input string.
        param.setFileName(Util.generate(param.getOriginalPath() + SystemClock.elapsedRealtime()).concat(SUFFIX));

        return Observable.just(param).doOnNext(new Consumer<FileParam>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull FileParam fileParam) throws Exception {
                // The bitmap is decoded and then written to the cache file; that cache file, not
                // the original, is sent below.
                Bitmap localBitmap = BitmapUtils.decodeFile(fileParam.getOriginalPath());
                File cacheFile = new File(Util.getExternalImgFilesDir(), fileParam.getFileName());
                fileParam.setWidth(localBitmap.getWidth());
                fileParam.setHeight(localBitmap.getHeight());
                fileParam.setCompressFile(cacheFile);
                BitmapUtils.saveBitmap(localBitmap, cacheFile);
            }
        }).flatMap(new Function<FileParam, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull FileParam param) throws Exception {
                // 第一个参数为文件名称，第二个参数为文件内容
                RequestBody fileName = RequestBody.create(MediaType.parse("text/plain"), param.getFileName());
                RequestBody filePart = RequestBody.create(MediaType.parse("image/jpeg"), param.getCompressFile());
                MultipartBody.Part filePartBody = MultipartBody.Part.createFormData("Filedata", param.getFileName(), filePart);
                // The response passes through transformerBaseJson and then the retry transformer
                // from RxUtil.
                return RetrofitManager.getInstance().getApiService().uploadAvatar(fileName, filePartBody)
                        .map(RxUtil.transformerBaseJson()).compose(RxUtil.transformerRetryWhen());
            }
        });
    }

    protected Observable<String> compressAndUpload(List<String> pathList, int type) {
        List<Observable<ImageInfo>> list = new ArrayList<>();
        // One upload Observable is built per path; an empty list leaves the list empty, so the
        // method returns "-1".
        for (String path : pathList) {
            list.add(uploadSinglePic(path, type));
        }
        if (ListUtils.isEmpty(list)) {
            return Observable.just("-1");
        }
        // zip emits once, after every upload has emitted, with the results in the same order as
        // pathList; for example aids 11, 12 and 13 become "11_12_13". An error in any upload fails
        // the whole result.
        return Observable.zip(list, new Function<Object[], String>() {
            @Override
            public String apply(@NonNull Object[] objects) throws Exception {
                StringBuilder sb = new StringBuilder();
                int len = objects.length;
                for (int i = 0; i < len; i++) {
                    sb.append(((ImageInfo) objects[i]).getAid());
                    if (i < len - 1) {
                        sb.append("_");
                    }
                }
                return sb.toString();
            }
        });
    }

    /**
     * Same as the two-argument overload, but fromType is passed to each upload; it is stored as
     * friendUid when type is 2.
     */
    protected Observable<String> compressAndUpload(List<String> pathList, int type, final String fromType) {
        List<Observable<ImageInfo>> list = new ArrayList<>();
        for (String path : pathList) {
            list.add(uploadSinglePic(path, type, fromType));
        }
        if (ListUtils.isEmpty(list)) {
            return Observable.just("-1");
        }
        return Observable.zip(list, new Function<Object[], String>() {
            @Override
            public String apply(@NonNull Object[] objects) throws Exception {
                StringBuilder sb = new StringBuilder();
                int len = objects.length;
                for (int i = 0; i < len; i++) {
                    sb.append(((ImageInfo) objects[i]).getAid());
                    if (i < len - 1) {
                        sb.append("_");
                    }
                }
                return sb.toString();
            }
        });
    }

    private Observable<ImageInfo> uploadSinglePic(String path, final int type) {
        // Delegates with a null fromType.
        return uploadSinglePic(path, type, null);
    }

    private Observable<ImageInfo> uploadSinglePic(String path, final int type, final String fromType) {
        // The steps run in order: wrap the path, name the file, decode and save the image with its
        // size, set the type, then upload.
        return Observable.just(path).map(
                new Function<String, FileParam>() {
                    @Override
                    public FileParam apply(@NonNull String path) throws Exception {
                        FileParam param = new FileParam();
                        param.setOriginalPath(path);
                        return param;
                    }
                }
        ).doOnNext(new Consumer<FileParam>() {
            @Override
            public void accept(@NonNull FileParam param) throws Exception {
                // Here the generated name depends only on the original path, unlike
                // doUploadAvatar, which adds a timestamp.
                param.setFileName(Util.generate(param.getOriginalPath()).concat(SUFFIX));
            }
        }).doOnNext(new Consumer<FileParam>() {
            @Override
            public void accept(@NonNull FileParam param) throws Exception {
                Bitmap localBitmap = BitmapUtils.decodeFile(param.getOriginalPath());
                File cacheFile = new File(Util.getExternalImgFilesDir(), param.getFileName());
                param.setWidth(localBitmap.getWidth());
                param.setHeight(localBitmap.getHeight());
                param.setCompressFile(cacheFile);
                BitmapUtils.saveBitmap(localBitmap, cacheFile);
            }
        }).doOnNext(new Consumer<FileParam>() {
            @Override
            public void accept(@NonNull FileParam param) throws Exception {
                // Only for type 2 is fromType copied into friendUid; every other type is copied
                // through with no friend value.
                if (type == 2) {
                    param.setType(2);
                    param.setFriendUid(fromType);
                } else {
                    param.setType(type);
                }

            }
        }).flatMap(new Function<FileParam, ObservableSource<ImageInfo>>() {
            @Override
            public ObservableSource<ImageInfo> apply(@NonNull FileParam param) throws Exception {
                return compressAndUpload(param);
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Sends the file name, the upload type, the width, the height and the image part; these are
     * filled in by the preceding doOnNext steps.
     */
    private ObservableSource<ImageInfo> compressAndUpload(@NonNull FileParam param) {
        // 第一个参数为文件名称 第二个参数为上传类型
        RequestBody fileName = RequestBody.create(MediaType.parse("text/plain"), param.getFileName());
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param.getType()));
        RequestBody width = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param.getWidth()));
        RequestBody height = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param.getHeight()));
        // 封装成RequestBody
        RequestBody filePart = RequestBody.create(MediaType.parse("image/jpeg"), param.getCompressFile());
        MultipartBody.Part filePartBody = MultipartBody.Part.createFormData("Filedata", param.getFileName(), filePart);
        // Responses go through transformerJson and then retry with transformerRetryWhen2, which is
        // a different retry transformer from the one doUploadAvatar uses.
        return RetrofitManager.getInstance().getApiService().uploadImage(fileName, type, width, height, filePartBody)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen2()).subscribeOn(Schedulers.io());
    }
}
