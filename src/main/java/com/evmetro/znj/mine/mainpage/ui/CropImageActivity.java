/*
 * Shows a picked image from a local path and, on the toolbar's confirm action, decodes it, cuts
 * out the largest centred square, writes that to a crop_ file in the external image folder, and
 * hands the file's path to MainPagePresenter.uploadAvatar. The presenter answers through
 * refreshAvatar, which returns the new avatar address as an OK result and closes the screen. If
 * decoding or saving fails, a toast appears and the screen stays open, so the user can confirm
 * again.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 裁剪图片：编辑主页（请求 10）选的头像图片，取中间的正方形作为头像上传（upload/avatar），新头像地址以 key_edit_user_info_back 返回
 */
public class CropImageActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.EditMyPageView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.crop_image_iv)
    SimpleDraweeView mImage;

    private MainPagePresenter mMainPagePresenter;
    /**
     * Local file path taken from the launching intent. parserIntent must have set it before
     * onCreate builds the preview from it.
     */
    private String mImagePath;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_crop_image);
    }

    @Override
    protected void parserIntent() {
        mImagePath = getIntent().getStringExtra("intent_key_string");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainPagePresenter = new MainPagePresenter(this);
        mToolbar.setTitle(R.string.title_activity_crop_image);
        mToolbar.setRigthText(R.string.confirm, R.color.color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        // The preview shows the whole image. Cropping happens only when the user confirms.
        mImage.setImageURI(Uri.fromFile(new File(mImagePath)));
    }

    private void crop() {
        Bitmap bitmap = BitmapUtils.decodeFile(mImagePath);
        // A null decode, such as from an unreadable file, ends with a toast and no upload.
        if (bitmap == null) {
            ToastUtil.showShortToast(R.string.toast_modify_avater_fail);
            return;
        }
        // The square's side is the shorter edge, centred along the longer one. A 1200x800 image
        // gives size 800 and offsets (200, 0). An 801x800 image gives x offset 0, because integer
        // division drops the half pixel.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // Named after the source file with a crop_ prefix, so IMG_1.jpg becomes crop_IMG_1.jpg.
        File cropped = new File(Util.getExternalImgFilesDir(), "crop_" + new File(mImagePath).getName());
        try {
            BitmapUtils.saveBitmap(square, cropped);
        } catch (IOException e) {
            ToastUtil.showShortToast(R.string.toast_modify_avater_fail);
            return;
        }
        // The upload starts only after the square has been written. Its result arrives later
        // through refreshAvatar.
        mMainPagePresenter.uploadAvatar(cropped.getAbsolutePath());
    }

    @Override
    public void refreshAvatar(String newAvatarUrl) {
        Intent data = new Intent();
        // The caller reads the new avatar address under this key.
        data.putExtra("key_edit_user_info_back", newAvatarUrl);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showContent(EditMyPageModel editMyPageModel) {
    }

    @Override
    public void showUserBackgroundImages(List<MainPageImageBean> homePageImageList) {
    }

    @Override
    public void toDoAuthenticationOrResult(boolean isAuthenticated) {
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the activity is torn down.
        mMainPagePresenter.unSubscribe();
        super.onDestroy();
    }
}
