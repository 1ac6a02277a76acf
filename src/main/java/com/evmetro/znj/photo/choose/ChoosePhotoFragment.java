/*
 * Fragment counterpart of the photo-choosing base: its listener asks for permissions through Acp
 * before opening the system camera or GalleryActivity. For the camera, a temp JPEG is created and
 * exposed as a FileProvider URI, and read and write access is granted to every activity that can
 * handle the capture intent. The pending file path lives in mCurrentPhotoPath, is saved with the
 * instance state and is restored in onCreate. onActivityResult sends request code 6 to takePhoto
 * and code 7 to chooseGalleryPhoto. The class also adds helpers that hide or show the soft
 * keyboard.
 */
package com.evmetro.znj.photo.choose;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ChoosePhotoFragment<T extends BasePresenter> extends BaseFragment<T> {

    /**
     * Path of the file the camera was told to write to; it is set in createImageFile and passed to
     * takePhoto on request code 6.
     */
    private String mCurrentPhotoPath;
    private static final boolean DEBUG = true;
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 0;

    protected ChoosePhotoListener listener=new ChoosePhotoListener() {
        @Override
        protected void openCamera() {
            // Camera and vibrate permissions are requested together: when granted the camera
            // opens, and when denied a toast lists the denied permissions.
            Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            openSystemCamera();
                        }
                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
        }
        @Override
        protected void openGallery() {
            // The gallery opens with request code 7 only after read-storage permission is granted,
            // and it receives the subclass's maximum image count.
            Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(getContext(), GalleryActivity.class);
                            intent.putExtra("intent_key_max_choose_count", getMaxCount());
                            startActivityForResult(intent, 7);
                        }
                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
        }
    };

    private void openSystemCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The URI is built before querying camera apps, which also sets mCurrentPhotoPath as a
            // side effect of creating the file.
            Uri fileUri = getContentProviderUri();
            // Each activity that can answer the capture intent is granted read and write access to
            // the URI, so whichever camera app the user picks can write the image.
            List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getContext().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the temp file cannot be created, since the IOException is caught and
     * printed.
     */
    private Uri getContentProviderUri() {
        // Continue only if the File was successfully created
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri fileUri = null;
        if (photoFile != null) {
            fileUri = FileProvider.getUriForFile(getContext(), Constants.AUTHORITIES, photoFile);
        }
        return fileUri;
    }

    protected abstract int getMaxCount();

    /**
     * 相机拍摄好图片以后的处理
     * @param filepath 照片路径
     */
    protected abstract void takePhoto(String filepath);

    /**
     * 相册选择之后的处理
     * @param paths 图片路径列表
     */
    protected abstract void chooseGalleryPhoto(ArrayList<String> paths);

    /**
     * 创建一张拍摄照片
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = TimeUtils.getNowString("yyyyMMdd_HHmmss");
        String imageFileName =  "JPEG_" + timeStamp + "_";
        // The temp file goes into the app's external image directory, and createTempFile makes its
        // name unique within that directory.
        File storageDir =  StorageUtils.getExternalImgFilesDir(getContext());
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */);

        mCurrentPhotoPath = image.getAbsolutePath();
        if (isDebug())Logger.d("mCurrentPhotoPath="+mCurrentPhotoPath);
        return image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved path only if the field is still null, so a value already set on this
        // instance is kept.
        if (savedInstanceState != null && mCurrentPhotoPath == null) {
            mCurrentPhotoPath = savedInstanceState.getString("choose_photo_current_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera path under the key that onCreate reads back.
        outState.putString("choose_photo_current_path", mCurrentPhotoPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery result returns before either subclass hook is called.
        if (resultCode==Activity.RESULT_CANCELED){
            return;
        }
        switch (requestCode) {
            case 6:
                takePhoto(mCurrentPhotoPath);
                break;
            case 7:
                if (data!=null){
                    // Gallery results come under this key; a null intent skips chooseGalleryPhoto.
                    ArrayList<String> chooseList=data.getStringArrayListExtra("intent_key_choose_image_list");
                    chooseGalleryPhoto(chooseList);
                }
                break;
            default:
                break;
        }
    }

    protected void hide_keyboard_from(ContextThemeWrapper context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the given view's window token, so that view must be attached to a
        // window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void show_keyboard_from(ContextThemeWrapper context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED requests the keyboard for the view even when the system would not show it on
        // its own.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private boolean isDebug() {
        return DEBUG;
    }
}
