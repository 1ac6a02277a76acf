/*
 * Abstract activity base that lets the user take a photo with the system camera or pick images in
 * GalleryActivity, through its listener. Before the camera launches, a temporary JPEG is created
 * in the app's external image directory and offered to the camera as a FileProvider URI. The
 * file's path is kept in mCurrentPhotoPath, which is saved and restored with the instance state so
 * it survives recreation. Results come back through onActivityResult: request code 6 goes to
 * takePhoto with the stored path, and code 7 goes to chooseGalleryPhoto with the chosen paths.
 */
package com.evmetro.znj.photo.choose;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public abstract class ChoosePhotoActivity extends BaseActivity {

    /**
     * Absolute path of the latest camera target file; it is set in createImageFile and read when
     * request code 6 returns.
     */
    private String mCurrentPhotoPath;
    private static final boolean DEBUG = true;
    /**
     * Request code passed with the READ_EXTERNAL_STORAGE permission request.
     */
    private static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE=0;


    protected ChoosePhotoListener listener=new ChoosePhotoListener() {
        @Override
        protected void openCamera() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The camera writes the full-size image into the FileProvider URI for the temp
                    // file, and the result arrives under request code 6.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(mContext,
                                    Constants.AUTHORITIES,
                                    photoFile));
                    startActivityForResult(intent, 6);
                }
            }
        }

        @Override
        protected void openGallery() {
            // Without the permission, a request is started and the gallery is not opened on this
            // call; the user has to trigger openGallery again once it is granted.
            if (!ensureExternalStoragePermissionGranted()){
                ToastUtil.showShortToast("no permissions");
                return;
            }
            Intent intent = new Intent(ChoosePhotoActivity.this,GalleryActivity.class);
            // Tells GalleryActivity how many images the subclass allows, using the key that
            // activity reads.
            intent.putExtra("intent_key_max_choose_count", getMaxCount());
            startActivityForResult(intent, 7);
        }
    };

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
        File storageDir =  StorageUtils.getExternalImgFilesDir(mContext);
        // createTempFile inserts unique characters between the prefix and the suffix, so two shots
        // in the same second still get distinct files.
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */);

        // The path is recorded before the camera starts, because the camera result carries no path
        // back.
        mCurrentPhotoPath = image.getAbsolutePath();
        if (isDebug())Logger.d("mCurrentPhotoPath="+mCurrentPhotoPath);
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from either the camera or the gallery ends here without calling any
        // subclass hook.
        if (resultCode==Activity.RESULT_CANCELED){
            return;
        }
        switch (requestCode) {
            case 6:
                // The photo's location comes from the stored field, not from the returned intent.
                takePhoto(mCurrentPhotoPath);
                break;
            case 7:
                if (data!=null){
                    // The gallery returns its selection under this key; a null data intent skips
                    // the callback entirely.
                    ArrayList<String> chooseList=data.getStringArrayListExtra("intent_key_choose_image_list");
                    chooseGalleryPhoto(chooseList);
                }
                break;
            default:
                break;
        }
    }

    private boolean ensureExternalStoragePermissionGranted() {
        int politicsPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (politicsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    private boolean isDebug() {
        return DEBUG;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path in case the activity is destroyed while the camera is in
        // front.
        outState.putString("state_current_photo_path", mCurrentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path so a camera result that arrives after recreation can still be passed
        // to takePhoto.
        mCurrentPhotoPath = savedInstanceState.getString("state_current_photo_path");
    }
}
