/*
 * Checks for a newer app version when the screen starts and walks the user through downloading and
 * installing it. initData asks the presenter to check, and showUpdateDialog takes the returned
 * item. A null item means there is nothing to install, so it shows a toast and finishes. Choosing
 * to update calls downloadApk, which shows a progress dialog, starts the download and reveals an
 * install button once progress reaches 100. That button installs fleetManager.apk from
 * CrashReporter.apkDir.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.UpdateAppPresenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draroza.app_manage.R;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.update.bean.UpdateInfoBean;

import app.common.ApkInstaller;
import app.common.CrashReporter;

import callback.ProgressCallback;

import app.update.ApkDownloader;

import java.io.File;

@Route(path = "/app_manage/app_manage/UpdataAppActivity")
public class UpdataAppActivity extends BaseActivity<UpdataAppActivity, UpdateAppPresenter> {

    /**
     * Last percentage written to the label. onProgress posts a text update only when this value
     * changes, so repeated callbacks at the same percent do not each post to the UI thread.
     */
    private int downloadProgress;

    @Override
    protected UpdateAppPresenter initPresenter() {
        return new UpdateAppPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.checkUpdate();
    }

    @Override
    protected void useViewBinding() {
        super.useViewBinding();
    }

    public void showUpdateDialog(UpdateInfoBean.DataBean item) {

        if (item != null) {
            String updateTitle = item.getTitle();
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(TextUtils.isEmpty(updateTitle) ? getString(R.string.update_hint) : updateTitle)
                    .setCancelable(false)
                    .setMessage(getString(R.string.find_new_version) + item.getVersionName() + "\n" + item.getContent());

            // A forced update offers only the update button, and because the dialog cannot be
            // cancelled, the user cannot go on without downloading. An optional update adds a
            // second button that closes the dialog and finishes the activity.
            if (item.getForceUpdate()) {
                builder.setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk(item.getDownloadUrl());
                    }
                });
                builder.setCancelable(false);
            } else {
                builder.setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk(item.getDownloadUrl());
                    }
                });
                builder.setNegativeButton(getString(R.string.temporarily_not_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }

            // Set after both branches, so back presses and outside taps never close the dialog;
            // only its buttons do.
            builder.setCancelable(false);
            builder.show();

        } else {
            showToast("当前已是最新版本");
            finish();
        }
    }

    private void downloadApk(String apkUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_download, null);
        builder.setView(view);
        ProgressBar progressBar = view.findViewById(R.id.pb_download);
        TextView installButton = view.findViewById(R.id.tv_download_install);
        TextView percentView = view.findViewById(R.id.tv_download_per);
        ProgressCallback progressCallback = new ProgressCallback() {
            @Override
            public void onProgress(long current, long total, boolean done) {
                // The percent is computed in long arithmetic before the int cast. For example,
                // 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25. When the
                // total is 0 or less, the result is 100 only if done and 0 otherwise.
                int progress = total > 0 ? (int) (current * 100 / total) : (done ? 100 : 0);
                progressBar.setProgress(progress);

                if (downloadProgress != progress) {
                    downloadProgress = progress;
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            percentView.setText(downloadProgress + "%");
                        }
                    });
                }

                // Reaching 100 shows the install button. This may be posted more than once, but
                // each post only makes the button visible.
                if (progress >= 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            installButton.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        };

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installs a fixed file, fleetManager.apk in CrashReporter.apkDir, independently
                // of apkUrl.
                ApkInstaller.install(UpdataAppActivity.this, new File(CrashReporter.apkDir, "fleetManager.apk"));
            }
        });

        // The progress dialog ignores back presses and outside taps. The download starts only
        // after the dialog is on screen.
        builder.setCancelable(false);
        builder.show();
        ApkDownloader.downloadApk(getApplicationContext(), apkUrl, progressCallback);
    }

    /**
     * Public way to close this screen from outside its own dialog handlers.
     */
    public void quit(){
        finish();
    }
}
