/*
 * Offers and performs an app upgrade from the version record that LoadIntentService stored in
 * Realm. checkNewVersion decides whether to show the upgrade prompt. A confirm leads through the
 * storage permission request to the download into the cache directory, and then to launching the
 * system installer. Download progress is posted to the main looper, and a single static progress
 * dialog shows it. Static fields link these steps: the Handler, the dialog and a first-create
 * flag, which the dialog's dismiss listener resets.
 */
package com.evmetro.znj.upgrade;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.http.ProgressListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.FileUtils;
import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

public class UpgradeManager {

    private static final String SUFFIX = ".apk";

    /**
     * Returns silently when no record is stored or when the stored versionCode is not above the
     * installed one. Otherwise it shows the prompt and wires the download progress to the progress
     * dialog.
     */
    public static void checkNewVersion(final Context contxt) {
        UpgradeInfo info = null;
        try {
            // With no stored record, either getAppVersionInfo or info.toString() throws. The catch
            // leaves info null, and the method returns.
            info = Util.getRealmHelper().getAppVersionInfo();
            Logger.d(info.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return ;
        }
        int curVersionCode = PackageUtils.getVersionCode(contxt);
        if (info.getVersionCode() <= curVersionCode) {
            return ;
        }
        // A forced update is prompted on every call. An optional one is prompted at most once per
        // calendar day, counted from the time that showUpgradeDialog saves.
        if (!info.isForceUpdate() && isHasShowInCurDay()) {
            return ;
        }
        final UpgradeInfo finalUpgradeInfo = info;
        showUpgradeDialog(contxt, info, new ProgressListener() {
            @Override
            public void onProgressChanged(final long bytesRead, final long contentLength, final boolean done) {
                Logger.d("bytesRead = "+ bytesRead +",contentLength = "+ contentLength + ",done=" + done);


                // Progress is posted to a Handler on the main looper, so the dialog is touched
                // only there. The Handler is created lazily and set back to null when the progress
                // dialog is dismissed.
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog(contxt, bytesRead, contentLength, done, (finalUpgradeInfo.getForcedUpdate() & 1) == 1);
                    }
                });
            }
        });
    }

    /**
     * Compares the year, month and day of the stored show time with those of now. A stored value
     * of zero or less counts as never shown.
     */
    private static boolean isHasShowInCurDay() {
        long millis = SharedPreferenceManager.instance().getUpgradeDialogShowTime();
        if (millis <= 0) {
            return false;
        }
        int[] oldDay = TimeUtils.getYMD(millis);
        int[] newDay = TimeUtils.getYMD(System.currentTimeMillis());
        return oldDay[0] == newDay[0] && oldDay[1] == newDay[1] && oldDay[2] == newDay[2];
    }

    private static Handler mHandler;

    /**
     * Together with dialog, this flag stops a second progress dialog from being built during a
     * download. The dismiss listener sets it back to true.
     */
    static boolean isFirstCreate = true;

    static UpgrateDownDialog dialog;

    public static void showProgressDialog(Context context, long bytesRead, long contentLength, boolean done, boolean isForcedUpdate) {
        if (dialog == null && isFirstCreate) {
            isFirstCreate = false;
            dialog = new UpgrateDownDialog(context, !isForcedUpdate, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                    // Dismissal resets the flag and the Handler, and detaches the progress
                    // listener from RetrofitManager.
                    isFirstCreate = true;
                    mHandler = null;
                    //releaseListener
                    RetrofitManager.getInstance().setDownloadProgressListener(null);
                }
            });

        }
        if (dialog != null) {
            if (contentLength > 0) {
                // Skipped when the length is zero or less, to avoid dividing by zero. For example,
                // 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                dialog.updateProgressBar(100, (int) (bytesRead * 100 / contentLength));
            }
            if (done) {
                dialog.dismiss();
            }
        }

    }

    public static void showUpgradeDialog(final Context context, final UpgradeInfo upgradeInfo, final ProgressListener listener) {
        //update the lastShowTime
        SharedPreferenceManager.instance().setUpgradeDialogShowTime();
        // Saving the show time first is what isHasShowInCurDay checks. On a forced update, the
        // close button exits the app.
        DialogUtil.showUpdateDialogTip(context, upgradeInfo.getDesc(), !upgradeInfo.isForceUpdate(), new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        dialog.dismiss();
                        applyPermissionsAndDownload(context, upgradeInfo.getUrl(), upgradeInfo.isForceUpdate(), listener);
                    break;
                    case R.id.iv_close:
                        dialog.dismiss();
                        if (upgradeInfo.isForceUpdate()) {
                            NavigationUtil.exit(context);
                        }
                    break;

                }
            }
        });
    }

    /**
     * The download starts only after both storage permissions are granted. A denial shows a toast
     * listing the refused permissions, and nothing is downloaded.
     */
    public static void applyPermissionsAndDownload(final Context context, final String url, final boolean isForceInstall, final ProgressListener listener) {
        Acp.getInstance(context)
                .request(
                        new AcpOptions.Builder().setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                                ).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                downloadAndInstall(context, url, isForceInstall, listener);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
                            }
                        }
        );
    }

    private static void downloadAndInstall(final Context context, final String url, final boolean isForceInstall, final ProgressListener listener) {
        RetrofitManager instance = RetrofitManager.getInstance();
        // The listener is set before the request, so RetrofitManager can report the body's
        // progress to it.
        instance.setDownloadProgressListener(listener);
        instance.getApiService().download(url)
                .flatMap(new Function<ResponseBody, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(@NonNull ResponseBody responseBody) throws Exception {
                        // The whole body is written before the File is emitted, so install
                        // receives a file whose write has finished.
                        File file = getApkFile(context, url);
                        FileUtils.writeFile(responseBody.source(), file);
                        return Observable.just(file);
                    }
                })
                .compose(RxUtil.<File>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        install(context, file, isForceInstall);
                    }
                });
    }

    public static File getApkFile(Context context, String url) {
        File dir = StorageUtils.getCacheDirectory(context);
        // An empty url is replaced by a random UUID, so a name can still be generated. The result
        // is the generated name plus ".apk" in the cache directory.
        url = StringUtils.isEmpty(url) ? UUID.randomUUID().toString() : url;
        String filePath = Util.generate(url).concat(SUFFIX);
        return new File(dir, filePath);
    }


    private static void install(Context context, File file, boolean isForceInstall) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Below API 24 a plain file URI is used. From 24 on, the APK is shared through the
        // FileProvider with authority package name + ".android.fileprovider", and read permission
        // is granted to the installer.
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else { // 要申明权限
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".android.fileprovider", file),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // NEW_TASK lets the installer start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // For a forced update the process ends right after the installer is launched.
        if (isForceInstall) {
            System.exit(0);
        }
    }
}
