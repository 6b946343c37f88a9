/*
 * Runs the update flow inside one dialog. downloadNewVersion shows the prompt, and its confirm
 * button turns the dialog into a progress view and starts download. The download listener writes
 * percentages into that same dialog. On completion the dialog closes and install hands the file to
 * the package installer; on error the dialog becomes a cancelable error message. The activity
 * passed in is used for the dialog, the download folder and starting the installer.
 */
package rzx.kaixuetang.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rzx.kaixuetang.ui.update.AppVersionBean;

/**
 * 版本更新：提示新版本，同意后下载安装包并交给系统安装程序。
 */
public class AppVersionUtil {

    /**
     * 弹出新版本的版本名与更新说明；"立即更新" 后在同一对话框里显示下载进度，下完即打开安装界面，
     * 下载失败则提示。提示是 activity 上的对话框，用不到 rootView。
     */
    public static void downloadNewVersion(final Activity activity, View rootView, final AppVersionBean bean) {
        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("发现新版本 V" + bean.getVersionName())
                .setContentText(bean.getUpdateInfo())
                .setCancelText("以后再说")
                .setConfirmText("立即更新")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        // Cancel is blocked and its button hidden so the dialog, which the
                        // listener keeps updating, stays on screen until the download completes or
                        // fails.
                        dialog.setCancelable(false);
                        dialog.showCancelButton(false);
                        dialog.setTitleText("正在下载新版本");
                        dialog.setContentText("0%");
                        dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        download(activity, bean, dialog);
                    }
                })
                .show();
    }

    private static void download(final Activity activity, AppVersionBean bean, final SweetAlertDialog dialog) {
        // Saved in the app's external files folder under a name built from the version name, so
        // each version gets its own file.
        final File apk = new File(activity.getExternalFilesDir(null), "kaixuetang_" + bean.getVersionName() + ".apk");
        FileDownloader.getImpl().create(bean.getLatestApkUrl())
                .setPath(apk.getPath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (totalBytes > 0) {
                            // soFarBytes * 100L is computed as a long so large files do not
                            // overflow int: 30,000,000 of 60,000,000 bytes gives 3,000,000,000 /
                            // 60,000,000 and shows "50%". A total of 0 or less, meaning the size
                            // is unknown, leaves the text unchanged.
                            dialog.setContentText((int) (soFarBytes * 100L / totalBytes) + "%");
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        dialog.dismiss();
                        install(activity, apk);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        dialog.setCancelable(true);
                        dialog.setTitleText("下载失败");
                        dialog.setContentText("新版本下载失败，请稍后重试");
                        dialog.setConfirmText("确定");
                        // Clearing the listener stops a second tap on the button from starting the
                        // download again.
                        dialog.setConfirmClickListener(null);
                        dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /** 安装包经应用的 FileProvider（Android 7.0 起）交给安装程序 */
    private static void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, apps targeting it get FileUriExposedException for file URIs in
            // intents, so a content URI is used instead. The authority must match the provider
            // declared for the app, and the read grant lets the installer open the file.
            uri = FileProvider.getUriForFile(activity, "rzx.kaixuetang.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
