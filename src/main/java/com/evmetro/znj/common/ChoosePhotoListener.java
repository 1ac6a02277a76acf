/*
 * Handles clicks in a photo-source dialog. The camera and gallery items close the dialog and then
 * call their abstract hook, the cancel item only closes it, and a click on any other view id is
 * ignored.
 */
package com.evmetro.znj.common;

import android.view.View;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;

/**
 * 选择图片对话框的点击：拍照或从相册选择
 */
public abstract class ChoosePhotoListener implements OnClickListener {

    @Override
    public void onClick(DialogPlus dialog, View view) {
        int id = view.getId();
        if (id == R.id.dialog_take_picture) {
            dialog.dismiss();
            openCamera();
        } else if (id == R.id.dialog_gallery) {
            dialog.dismiss();
            openGallery();
        } else if (id == R.id.shop_tell_cancel_tv) {
            dialog.dismiss();
        }
    }

    /**
     * Subclasses supply the camera and gallery actions, which run after the dialog has been
     * dismissed.
     */
    protected abstract void openCamera();

    protected abstract void openGallery();
}
