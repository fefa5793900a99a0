/*
 * Drives the in-app upgrade flow: it asks XKUpdateService for version information, decides whether
 * to prompt, shows an upgrade dialog and starts, resumes or installs the package download through
 * XKDownloadManager. One of the check methods must run first, because it stores the VersionInfo
 * that the dialog, click handling and updateStart all read from the versionInfo field. The
 * dialog's buttons carry an Integer tag (0 downloading, 1 download, 2 install) that onClick uses
 * to pick the action. An incompatible status sets incompatible_flag, which turns every decline,
 * failure or finished download start into ActivityManager.exitApp(); otherwise the listener's
 * autoThreadLogin() continues the normal start.
 */
package cyvofen.cdpm.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.channel.base.rpc.thrift.app.VersionInfo;
import com.cyvofen.channel.base.rpc.thrift.app.VersionStatus;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import cyvofen.cdpm.frame.XKAlertDialog;
import cyvofen.frame.ActivityManager;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.widget.Toast;
import cyvofen.service.AppConfig;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.downloader.IXKDownloadComplete;
import cyvofen.service.downloader.XKDownloadManager;
import cyvofen.service.persistence.XKPersistenceService;
import cyvofen.service.update.XKUpdateService;

/**
 * Implements View.OnClickListener so the same instance handles both the postpone and ok buttons of
 * the dialog built in showVersionInfoDialog.
 */
public class XKUpdateDownloadTool implements View.OnClickListener {

    private static final String TAG = "VerUpdate";
    @ServiceInject
    private XKUpdateService xkUpdateService;
    @ServiceInject
    private XKPersistenceService persistenceService;
    /**
     * Only ever set to true in this class, by checkNewVersion or getNewVersion; once set,
     * declining or failing an update exits the app instead of continuing.
     */
    private boolean incompatible_flag = false;
    private IUpdateDownloadListener mIUpdateDownloadListener;
    private Activity mContext;
    /**
     * Assigned only when showVersionInfoDialog shows the dialog; onClick dismisses it
     * unconditionally, so it must be non-null by the time either button is clicked.
     */
    private AlertDialog mDiaolg;
    /**
     * Shared state refreshed by every check method and read by the dialog, onClick and updateStart
     * for the link URL and recommended version.
     */
    private VersionInfo versionInfo = null;
    /**
     * Preferences file holding the "newVersion" flag, the per-version "<version>down" flags and
     * the per-version postpone counters written in onClick.
     */
    private SharedPreferences sp;

    public XKUpdateDownloadTool(Activity mContext) {
        this.mContext = mContext;
        // Runs before anything else, since the two @ServiceInject fields are never assigned in
        // this class yet are read by the check methods.
        XKBaseApplication.initService(this);
        // 初始化SharedPreferences
        sp = mContext.getSharedPreferences("download_cancale_time", Context.MODE_PRIVATE);
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setIUpdateDownloadListener(IUpdateDownloadListener mIUpdateDownloadListener) {
        this.mIUpdateDownloadListener = mIUpdateDownloadListener;
    }

    public AlertDialog getDialog() {
        return mDiaolg;
    }

    public boolean getIncompatibleFlag() {
        return incompatible_flag;
    }

    /**
     * Returns true when the server reports any status other than RECOMMENDED and the prompt has
     * not been skipped too often; null info or null status yields false. Example: a status that is
     * neither RECOMMENDED nor INCOMPATIBLE with countTimes 3 gives true, with countTimes 4 gives
     * false; INCOMPATIBLE with countTimes 10 still gives true and sets incompatible_flag.
     */
    public boolean checkNewVersion() {
        boolean is_vesrsion_new = false;
        versionInfo = xkUpdateService.getVersionInfo();
        if (versionInfo != null && versionInfo.getCurrentStatus() != null
                && VersionStatus.RECOMMENDED != versionInfo.getCurrentStatus()) {
            String RecommendedVersion = versionInfo.getRecommendedVersion();
            // The count is looked up by the recommended version string, so each new version starts
            // its own tally.
            int countTimes = persistenceService.countTimes(RecommendedVersion);
            if (versionInfo.getCurrentStatus() == VersionStatus.INCOMPATIBLE) {
                incompatible_flag = true;
            }
            if (countTimes > 3 && versionInfo.getCurrentStatus() != VersionStatus.INCOMPATIBLE) {
                is_vesrsion_new = false;
            } else {
                is_vesrsion_new = true;
            }
        }
        return is_vesrsion_new;
    }

    /**
     * 判断是否有新版本
     */
    public boolean checkNewVersionInfo() {
        // Same test as checkNewVersion without the postpone count and without touching
        // incompatible_flag, so it reports any pending version even after the user has skipped it
        // many times.
        versionInfo = xkUpdateService.getVersionInfo();
        // 判断是否有新版本
        if (versionInfo != null && versionInfo.getCurrentStatus() != null
                && VersionStatus.RECOMMENDED != versionInfo.getCurrentStatus()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从配置中读取是否有新版本
     */
    public boolean checkNewVersionFromShareConfig() {
        boolean bRet = false;
        // A missing preferences object is logged and read as false rather than thrown.
        if (sp == null) {
            Log.e(TAG, "[XKUpdateDownloadTool] - sp is null!!!");
        } else {
            bRet = sp.getBoolean("newVersion", false);
        }
        return bRet;
    }

    /**
     * 保存新版本是否已下载完成
     */
    public void setNewVersionDownToShareConfig(String version, boolean bNewVersion) {
        if (sp == null) {
            Log.e(TAG, "[XKUpdateDownloadTool] - sp is null, save newversion failed!!!");
            // Unlike setNewVersionToShareConfig, this reopens the preferences file and still
            // saves.
            sp = mContext.getSharedPreferences("download_cancale_time", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        // The key is the version plus "down", e.g. version "2.1" is stored as "2.1down";
        // checkNewVersionDownFromShareConfig reads the same key.
        editor.putBoolean(version + "down", bNewVersion);
        // commit() writes synchronously, so the flag is on disk before the method returns.
        editor.commit();
    }

    /**
     * 判断是否有新版本下载完成
     */
    public boolean checkNewVersionDownFromShareConfig(String version) {
        boolean bRet = false;
        if (sp == null) {
            Log.e(TAG, "[XKUpdateDownloadTool] - sp is null!!!");
        } else {
            Log.i(TAG, "checkNewVersionDownFromShareConfig() -> sp.getBoolean(" + version
                    + ", false )");
            // Defaults to false, so a version never recorded counts as not downloaded.
            bRet = sp.getBoolean(version + "down", false);
        }
        return bRet;
    }

    /**
     * 保存是否有新版本
     */
    public void setNewVersionToShareConfig(boolean bNewVersion) {
        if (sp == null) {
            Log.e(TAG, "[XKUpdateDownloadTool] - sp is null, save newversion failed!!!");
            // With no preferences object the value is dropped after logging.
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("newVersion", bNewVersion);
        editor.commit();
    }

    public VersionInfo getNewVersion() {
        // Refreshes versionInfo and only ever raises incompatible_flag; a null result leaves the
        // flag unchanged and is returned as is.
        versionInfo = xkUpdateService.getVersionInfo();
        // 判断是否是INCOMPATIBLE
        if (versionInfo != null && versionInfo.getCurrentStatus() == VersionStatus.INCOMPATIBLE) {
            incompatible_flag = true;
        }
        return versionInfo;
    }

    /**
     * 显示版本信息对话框
     * 
     * @param recommendedVersion
     * @param content
     * @param incompatible
     */
    public void showVersionInfoDialog(String recommendedVersion, String content,
            boolean incompatible) {
        // Builds the non-cancelable upgrade dialog; versionInfo must already be loaded by a check
        // method, since its link URL is read below while the texts come from the parameters.
        AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(mContext);
        // 加载版本信息布局
        View versionInfoLayout = mContext.getLayoutInflater().inflate(
                R.layout.setting_activity_update_version_dialog_layout, null);
        TextView recommendedVersionTxt = (TextView) versionInfoLayout
                .findViewById(R.id.recommendedVersionTxt);
        // 最新的可升级的版本
        recommendedVersionTxt.setText(recommendedVersion);
        // A null description falls back to a fixed "no release notes" text.
        if (content == null) {
            ((TextView) versionInfoLayout.findViewById(R.id.currentMessageTxt)).setText("没有更新说明");
        } else {
            // 消息内消息
            ((TextView) versionInfoLayout.findViewById(R.id.currentMessageTxt)).setText(content);
        }

        // For a forced upgrade the left button becomes "exit app" and quits directly; otherwise it
        // is "later" and routes to onClick, which counts the postponement.
        if (incompatible) {
            ((TextView) versionInfoLayout.findViewById(R.id.canncel)).setText("退出应用");
            versionInfoLayout.findViewById(R.id.canncel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityManager.exitApp();
                }
            });
        } else {
            ((TextView) versionInfoLayout.findViewById(R.id.canncel)).setText("以后再说");
            versionInfoLayout.findViewById(R.id.canncel).setOnClickListener(this);
        }

        // mXKDownloadManager需要重写方法downloadComplete（）－－当下载完成的时候改变当前的界面
        XKDownloadManager mXKDownloadManager = XKDownloadManager.getInstance(mContext);
        // 判断列表里是否包含versionInfo.getRecommendedVersion()的任务，如果有这个任务并且是成功完成状态则是直接安装
        try {
            // The current state of the download for this link decides the ok button: pending or
            // running, finished, or anything else.
            int status = mXKDownloadManager.judgeDownloading(mContext, versionInfo.getLinkUrl());
            if (status == XKDownloadManager.STATUS_PENDING
                    || status == XKDownloadManager.STATUS_RUNNING) {
                // While a download is in progress the button is disabled and tagged 0, so onClick
                // never acts on it; the receiver below re-enables it when the download finishes.
                versionInfoLayout.findViewById(R.id.ok).setEnabled(false);
                ((TextView) versionInfoLayout.findViewById(R.id.ok)).setTextColor(Integer.MAX_VALUE);
                ((TextView) versionInfoLayout.findViewById(R.id.ok)).setText("下载中...");
                versionInfoLayout.findViewById(R.id.ok).setTag(0);// 非点击状态
                // Registers for completion of the running download; the callback reaches the
                // button through mDiaolg, which is assigned at the end of this method and so is
                // set before the callback can fire.
                mXKDownloadManager.setDownloadReceiver(mContext, versionInfo.getLinkUrl(),
                        new IXKDownloadComplete() {

                            @Override
                            public void downloadProcess(String url, int diData, int siData) {
                                Log.i(TAG, "showVersionInfoDialog() 下载进度downloadProcess  url:"
                                        + url);
                            }

                            @Override
                            public void downloadFailed(String url) {
                                Log.i(TAG, "showVersionInfoDialog() 下载失败 downloadFailed  url:"
                                        + url);
                            }

                            @Override
                            public void downloadComplete(String url) {
                                // 改变按钮的状态
                                ((TextView) mDiaolg.findViewById(R.id.ok)).setEnabled(true);
                                ((TextView) mDiaolg.findViewById(R.id.ok))
                                        .setTextColor(Color.WHITE);
                                ((TextView) mDiaolg.findViewById(R.id.ok)).setText("直接安装");
                                // Tag 2 makes a later click on this button take the install path
                                // in onClick.
                                mDiaolg.findViewById(R.id.ok).setTag(2);
                                Intent intent = new Intent(Intent.ACTION_VIEW);

                                intent.setDataAndType(Uri.parse(url),
                                        "application/vnd.android.package-archive");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Opens the downloaded file with the package archive MIME type
                                // straight away, in addition to turning the button into an install
                                // button.
                                mContext.startActivity(intent);
                                Log.i(TAG, "showVersionInfoDialog() 下载完成downloadComplete  url:" + url);
                            }

                            @Override
                            public void downloadCompleteClick(String filePath) {

                            }
                        });
            } else {
                versionInfoLayout.findViewById(R.id.ok).setEnabled(true);
                if (XKDownloadManager.STATUS_SUCCESSFUL == status) {
                    ((TextView) versionInfoLayout.findViewById(R.id.ok)).setTextColor(Color.WHITE);
                    ((TextView) versionInfoLayout.findViewById(R.id.ok)).setText("直接安装");
                    // A finished download goes straight to the install path, tag 2.
                    versionInfoLayout.findViewById(R.id.ok).setTag(2);
                } else {
                    ((TextView) versionInfoLayout.findViewById(R.id.ok)).setTextColor(Color.WHITE);
                    ((TextView) versionInfoLayout.findViewById(R.id.ok)).setText("立即下载");
                    // Any other state, including no task for this link, offers a fresh download
                    // via tag 1.
                    versionInfoLayout.findViewById(R.id.ok).setTag(1);
                }
            }
        } catch (XKDownloadManager.ApiVersionException e) {
            e.printStackTrace();
            // When the download manager cannot report a state the button falls back to the
            // download action.
            versionInfoLayout.findViewById(R.id.ok).setTag(1);
        }
        // 直接安装
        versionInfoLayout.findViewById(R.id.ok).setOnClickListener(this);
        builder.setView(versionInfoLayout);
        builder.setCancelable(false);
        // builder.show() both displays the dialog and returns it, giving onClick and the download
        // callback their handle.
        mDiaolg = builder.show();
    }

    //判断是否是3G
    private boolean openIs3GDialog() {
        // 3G网络提示
        if (XKDownloadManager.is3G(mContext)) {
            // Shown only on a mobile connection; returning true tells the caller not to start the
            // download itself, since the positive button calls updateStart.
            AlertDialog.Builder buider = XKAlertDialog.getAlertDialogBuilder(mContext);
            buider.setMessage("当前是2G/3G/4G网络，下载会产生流量，是否继续更新？");
            buider.setTitle("提示");
            buider.setPositiveButton("是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    updateStart();
                }
            });
            buider.setNegativeButton("否", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Refusing the download on mobile data quits for a forced upgrade and
                    // otherwise lets the normal start continue.
                    if (incompatible_flag) {
                        ActivityManager.exitApp();
                    } else if (mIUpdateDownloadListener != null) {
                        // 线程登陆
                        mIUpdateDownloadListener.autoThreadLogin();
                    }
                }
            });
            buider.create().show();
            // The download has not started at this point; it starts only if the user confirms.
            return true;
        }

        return false;
    }

    // 点击事件回调
    @Override
    public void onClick(View v) {
        // Every click closes the upgrade dialog first, whichever button was pressed.
        mDiaolg.dismiss();

        // 点击，以后再说
        if (v.getId() == R.id.canncel) {
            // Counts one more postponement under the recommended version as key, e.g. 0 becomes 1
            // on the first "later".
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(versionInfo.getRecommendedVersion(),
                    sp.getInt(versionInfo.getRecommendedVersion(), 0) + 1);
            editor.commit();
            // 线程登陆
            if (mIUpdateDownloadListener != null) {
                mIUpdateDownloadListener.autoThreadLogin();
            }
        }

        // 点击ok，直接安装或者更新；如果incompatible_flag是false，也就是是可以不跟新，
        // 但是这个时候出现错误文件，需要跟新
        if (v.getId() == R.id.ok) {
            // 更新的时候判断incompatible_flag，点击是的时候
            // 1，是incompatible_flag，是强制更新，就操作跳转，2，不是强制操作，正常跳转
            if ((Integer) v.getTag() == 1) {
                // 3G网络提示
                if (!openIs3GDialog()) {
                    // On Wi-Fi or when is3G reports false the download starts immediately;
                    // otherwise the mobile-data dialog decides.
                    updateStart();
                }
            } else if ((Integer) v.getTag() == 2) {
                // Install path: locates the finished download and opens it, falling back to a
                // re-download prompt when no local file is returned.
                String localUrl = null;
                // 获取最新版本的download的Local，也就是file类型
                XKDownloadManager mXKDownloadManager = XKDownloadManager.getInstance(mContext);
                // 点击立即安装，那么就是不用安装的，
                setNewVersionDownToShareConfig(versionInfo.getRecommendedVersion(), false);
                try {
                    // An ApiVersionException here leaves localUrl null, which leads to the
                    // re-download prompt.
                    localUrl = mXKDownloadManager.getAPKDownloadLocal(mContext,
                            versionInfo.getLinkUrl());
                } catch (XKDownloadManager.ApiVersionException e) {
                    e.printStackTrace();
                }
                // 判断本地是否有.apk，说明这个是完整文件，如果不是那么就是其他文件
                // 正常情况下是，本地有这个apk版本，所以也会安装直接安装
                if (localUrl != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        // The local location is a URI string, turned into a File and then a file
                        // Uri for the install request.
                        intent.setDataAndType(Uri.fromFile(new File(new URI(localUrl))),
                                "application/vnd.android.package-archive");
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    // After the install request the app exits rather than returning to the caller.
                    ActivityManager.exitApp();
                } else {
                    // 本地不是有apk文件，那么就是文件有问题
                    AlertDialog.Builder buider = XKAlertDialog.getAlertDialogBuilder(mContext);
                    // Reached when no local file was found for the download.
                    buider.setMessage("您当前下载的文件有误差,是否重新下载");
                    buider.setTitle("提示");
                    buider.setPositiveButton("是", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 3G网络提示,重新判断
                            if (!openIs3GDialog()) {
                                // The app exits right after starting the new download, but only
                                // when no mobile-data prompt was needed; otherwise that prompt's
                                // buttons decide.
                                updateStart();
                                ActivityManager.exitApp();
                            }
                        }
                    });
                    buider.setNegativeButton("否", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declining the re-download behaves like declining any other update:
                            // exit for a forced upgrade, otherwise continue the normal start.
                            if (incompatible_flag) {
                                ActivityManager.exitApp();
                            } else if (mIUpdateDownloadListener != null) {
                                // 走登陆线程
                                mIUpdateDownloadListener.autoThreadLogin();
                            }
                        }
                    });
                    buider.create().show();
                }
            }
        }
    }

    /**
     * Entry point that skips the version dialog: asks about mobile data first and starts the
     * download only when no prompt was shown.
     */
    public void updateNewversion() {
        Log.i(TAG, "[XKUpdateDownloadTool] - updateNewversion()");
        // 3G网络提示
        if (openIs3GDialog()) {
            return;
        }
        updateStart();
    }

    /**
     * 开始下载新版本安装包，强制升级时下载开始后退出应用
     */
    public void updateStart() {
        // 判断网络连接
        if (!ConnectionDetector.isConnectingToInternet(mContext)) {
            // Offline: the user gets a network error toast; a forced upgrade exits here, an
            // optional one just returns without downloading.
            Log.i(TAG, "[XKUpdateDownloadTool] - updateStart() - 网络断开！");
            Toast.showToast(mContext, "网络连接错误，请检查网络设置。");
            if (incompatible_flag) {
                // 强制升级, 退出应用!
                Log.i(TAG, "[XKUpdateDownloadTool] updateStart() - End - 强制升级 - 网络断开，退出应用!");
                ActivityManager.exitApp();
                return;
            }
        } else {
            XKDownloadManager mXKDownloadManager = XKDownloadManager.getInstance(mContext);
            try {
                // The package name from AppConfig chooses the notification title; unknown packages
                // get the same title as the patient build.
                String packageName = AppConfig.updateApkName;
                String appPkgName = AppConfig.appPackageName;
                String title;
                if ("cyvofen.cdpm.patient".equals(appPkgName)) {//掌上云医院病人版
                    title = "掌上云医院更新中...";
                } else if ("cyvofen.cdpm.doctor".equals(appPkgName)) {//掌上云医院（医生端）
                    title = "掌上云医院（医生端）更新中...";
                } else {
                    title = "掌上云医院更新中...";
                }
                String description = "请期待新版本的到来";
                // The saved file name is the package name, ".v" and the recommended version with
                // an ".apk" extension, e.g. "cyvofen.cdpm.doctor.v2.1.apk" for version 2.1.
                mXKDownloadManager.downloadFile(mContext, versionInfo.getLinkUrl(), packageName,
                        appPkgName + ".v" + versionInfo.getRecommendedVersion(), ".apk", title,
                        description, new IXKDownloadComplete() {

                            @Override
                            public void downloadProcess(String url, int diData, int siData) {
                                Log.i(TAG, "updateStart() 下载进度downloadProcess  url:" + url);
                            }

                            @Override
                            public void downloadFailed(String url) {
                                Log.i(TAG, "updateStart() 下载失败 downloadFailed  url:" + url);
                                android.widget.Toast.makeText(mContext, "下载失败！",
                                        android.widget.Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void downloadComplete(String url) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(url),
                                        "application/vnd.android.package-archive");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // When the download finishes the package is opened for
                                // installation with the apk MIME type from a new task.
                                mContext.startActivity(intent);
                                Log.i(TAG, "updateStart() 下载完成downloadComplete  url:" + url);
                            }

                            @Override
                            public void downloadCompleteClick(String filePath) {

                            }
                        });
                android.widget.Toast.makeText(mContext, "正在下载.....",
                        android.widget.Toast.LENGTH_SHORT).show();
            } catch (XKDownloadManager.InvokeBrowserException e) {
                e.printStackTrace();
                android.widget.Toast.makeText(mContext, "调用浏览器下载...",
                        android.widget.Toast.LENGTH_SHORT).show();
            } catch (XKDownloadManager.DownManagerException e) {
                // A DownManagerException is only logged and the flow also continues to the end
                // step.
                e.printStackTrace();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                android.widget.Toast.makeText(mContext, "下载服务被关闭,请检查手机设置",
                        android.widget.Toast.LENGTH_SHORT).show();
                // Returns early, so neither the forced-upgrade exit nor the dialog dismissal below
                // runs in this case.
                return;
            }

            Log.i(TAG, "[XKUpdateDownloadTool] updateStart() - End!");
            // Once a download has been handed off, a forced upgrade quits the app; an optional one
            // closes the dialog if it was shown.
            if (incompatible_flag) {
                // 强制升级
                Log.i(TAG, "[XKUpdateDownloadTool] updateStart() - End - 强制升级 - 退出应用!");
                ActivityManager.exitApp();
            } else if (mDiaolg != null) {
                // 取消升级
                mDiaolg.dismiss();
            }
        }
    }

    /**
     * Callback the host screen supplies so that declining, postponing or skipping an optional
     * update continues with its background auto-login.
     */
    public interface IUpdateDownloadListener {
        /**
         * 登录的线程
         */
        public void autoThreadLogin();
    }
}
