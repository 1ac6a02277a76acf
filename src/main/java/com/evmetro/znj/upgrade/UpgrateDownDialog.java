/*
 * Wraps the dialog from DialogUtil.showUpdateDownDialog, finding its progress bar and percentage
 * text once in the constructor so updateProgressBar can refresh both and dismiss can close it.
 */
package com.evmetro.znj.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.znj.R;
import com.evmetro.znj.util.DialogUtil;

/**
 * 新版本下载进度对话框
 */
public class UpgrateDownDialog {

    private final DialogPlus mDialog;
    private final ProgressBar mProgressBar;
    private final TextView mProgressText;

    public UpgrateDownDialog(Context context, boolean isCancelable, OnDismissListener onDismissListener) {
        mDialog = DialogUtil.showUpdateDownDialog(context, isCancelable, onDismissListener);
        View holderView = mDialog.getHolderView();
        mProgressBar = (ProgressBar) holderView.findViewById(R.id.pb_update_progress);
        mProgressText = (TextView) holderView.findViewById(R.id.tv_update_progress);
    }

    public void updateProgressBar(int max, int progress) {
        mProgressBar.setMax(max);
        mProgressBar.setProgress(progress);
        // Multiplying before dividing keeps the integer percent from rounding to zero; for example
        // 512 of 2048 gives 51200 / 2048 = 25.
        mProgressText.setText(mProgressText.getContext().getString(R.string.upgrade_download_progress, progress * 100 / max));
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
