/*
 * Starts file downloads through the system DownloadManager, remembers which download belongs to
 * which URL, and answers later questions about that download's status and local file.
 * downloadFile2 enqueues the request, records the URL/id pair both ways in the "downInfo"
 * preferences and puts the caller's callback into XKDownloadManagerReceiver.fileDownloadKey, where
 * the receiver finds it on completion. downloadFile wraps it with a fallback that opens the URL
 * through the system chooser, and its timeout overload can cancel a download still registered when
 * the timer fires. Status queries read the stored id, ask DownloadManager for its row and prune
 * preference entries whose row no longer exists.
 */
package cyvofen.service.downloader;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import cyvofen.frame.Log;
import cyvofen.service.AppConfig;

public class XKDownloadManager {
    private static final String TAG = "VerUpdate";
    private static XKDownloadManager mXKDownloadManager;
    @SuppressLint("InlinedApi")
    public static int STATUS_SUCCESSFUL = DownloadManager.STATUS_SUCCESSFUL;
    @SuppressLint("InlinedApi")
    public static int STATUS_FAILED = DownloadManager.STATUS_FAILED;
    @SuppressLint("InlinedApi")
    public static int STATUS_PAUSED = DownloadManager.STATUS_PAUSED;
    @SuppressLint("InlinedApi")
    public static int STATUS_PENDING = DownloadManager.STATUS_PENDING;
    @SuppressLint("InlinedApi")
    public static int STATUS_RUNNING = DownloadManager.STATUS_RUNNING;
    /**
     * Not a DownloadManager status; judgeDownloading returns it when no live download is on record
     * for a URL.
     */
    @SuppressLint("InlinedApi")
    public static int STATUS_NO_TASK = 100;
    /**
     * Assigned by downloadFile2 when it enqueues; the timeout task's remove call uses it.
     */
    private DownloadManager downloadManager;
    /**
     * Milliseconds before the timeout task runs; 0 or negative disables it. It is read when the
     * timeout overload of downloadFile is called, so it must be set beforehand and applies to
     * every later call.
     */
    private long delay = 0;

    public void setTimeOut(long delay) {
        this.delay = delay;
    }

    /**
     * Lazily creates the single instance; only the first caller's context opens the preferences,
     * and contexts passed later are ignored.
     */
    public static XKDownloadManager getInstance(Context mContext) {
        if (mXKDownloadManager == null) {
            mXKDownloadManager = new XKDownloadManager(mContext);
        }
        return mXKDownloadManager;
    }

    private SharedPreferences mSharedPreferences;

    private XKDownloadManager(Context mContext) {
        // Each download leaves two entries here: key = URL with the id as a long, and key = the id
        // written as text with the URL as value, so either can be found from the other.
        mSharedPreferences = mContext.getSharedPreferences("downInfo", Context.MODE_PRIVATE);
    }

    public long downloadFile(final Context ctx, final String downUrl, final String folderName,
                             final String fileName, final String fileExt, final String downTitle,
                             final String downContent, IXKDownloadComplete complete, final IXKDownloadTimeOut timeOut)
            throws InvokeBrowserException, DownManagerException {
        // If this throws, no timer is scheduled, so onTimeout only runs for downloads that
        // DownloadManager accepted.
        final long downloadId = downloadFile(ctx, downUrl, folderName, fileName, fileExt, downTitle, downContent, complete);
        if (delay > 0) {
            // The timer fires after delay even if the download already completed, so onTimeout
            // must cope with that; only a download still awaiting completion is removed (removing
            // a finished one would delete its file).
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (timeOut != null) {
                        timeOut.onTimeout();
                    }
                    if (downloadManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                            && XKDownloadManagerReceiver.fileDownloadKey.containsKey(downloadId)) {
                        downloadManager.remove(downloadId);
                    }
                }
            }, delay);
        }
        return downloadId;
    }

    /**
     * Returns the DownloadManager id on success and otherwise never returns normally: it throws
     * InvokeBrowserException after handing the URL to another app, or DownManagerException with
     * status 999 when that hand-off fails too.
     */
    @SuppressLint("InlinedApi")
    public long downloadFile(Context ctx, final String downUrl, String folderName, String fileName,
                             String fileExt, String downTitle, String downContent,
                             final IXKDownloadComplete complete) throws InvokeBrowserException, DownManagerException {
        Log.i(TAG, "[XKDownloadManager] - downloadFile()");
        long downloadId = 0;
        try {
            Log.i(TAG, "[XKDownloadManager] - downloadFile() -> downloadFile2()");
            downloadId = downloadFile2(ctx, downUrl, folderName, fileName, fileExt, downTitle, downContent, complete);
            Log.i(TAG, "[XKDownloadManager] - downloadFile() -> downloadFile2() downloadId:" + downloadId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ApiVersionException e) {
            e.printStackTrace();
        } catch (DownManagerException e) {
            e.printStackTrace();
        }
        if (downloadId == 0) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse(downUrl));
                // Targeting the platform's resolver activity lets the user pick which app opens
                // the URL rather than launching a default one.
                ComponentName name = new ComponentName("android",
                        "com.android.internal.app.ResolverActivity");
                intent.setComponent(name);
                ctx.startActivity(intent);
                // Thrown inside the try so that the next catch rethrows it as is; it is therefore
                // not turned into the 999 failure below.
                throw new InvokeBrowserException("调用浏览器下载");
            } catch (InvokeBrowserException err) {
                throw err;
            } catch (Exception ex) {
                throw new DownManagerException("所有下载均失败", 999);
            }
        } else {
            return downloadId;
        }

    }

    /**
     * 使用系统DownloadManager下载文件
     *
     * @param ctx
     * @param downUrl
     * @param folderName
     * @param fileName
     * @param fileExt
     * @param downTitle
     * @param downContent
     * @return
     * @throws IllegalArgumentException
     * @throws DownManagerException
     */
    @SuppressLint("InlinedApi")
    public long downloadFile2(Context ctx, final String downUrl, String folderName, String fileName,
                              String fileExt, String downTitle, String downContent,
                              final IXKDownloadComplete complete) throws IllegalArgumentException,
            ApiVersionException, DownManagerException {
        // Below API 10 this throws ApiVersionException, which downloadFile answers with the
        // browser fallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
            throw new ApiVersionException("API版本过低");
        }
        // Paths are joined by plain concatenation, so folderName must begin and end with a
        // separator: folderName "/xk/", fileName "update", fileExt "apk" gives
        // <storage>/xk/update.apk. The mkdirs result is not checked.
        File folder = new File(Environment.getExternalStorageDirectory().getPath()
                + folderName);
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        // An empty extension throws here after the folder was already created; a null one throws
        // NullPointerException instead, which downloadFile does not catch.
        if (fileExt.length() < 1) {
            throw new IllegalArgumentException();
        }
        File file;
        // A leading dot is accepted, so "apk" and ".apk" give the same file name.
        if (fileExt.substring(0, 1).equals(".")) {
            file = new File(Environment.getExternalStorageDirectory().getPath() + folderName + fileName + fileExt);
        } else {
            file = new File(Environment.getExternalStorageDirectory().getPath() + folderName + fileName + "." + fileExt);
        }
        // Clears any leftover file at the storage-root path built above before the new request is
        // queued.
        if (file.exists()) {
            file.delete();
        }

        // Overwritten on every call, so pending timeout tasks all use whichever manager was stored
        // last.
        downloadManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request;

        // The Request constructor throws IllegalArgumentException unless the URL scheme is http or
        // https, which downloadFile catches and answers with the browser fallback.
        request = new DownloadManager.Request(Uri.parse(downUrl));

        if (fileExt.substring(0, 1).equals(".")) {
            Log.i(TAG, "[XKDownloadManager] - downloadFile2() - 设置下载源及目标(" + folderName + "," + fileName + fileExt + ")");
            // Since Android 10 the public directory must be a standard one; the app's folder goes
            // under Download.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    folderName + fileName + fileExt);
        } else {
            Log.i(TAG, "[XKDownloadManager] - downloadFile2() - 设置下载源及目标(" + folderName + "," + fileName + "." + fileExt + ")");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    folderName + fileName + "." + fileExt);

        }
        // A null title or description falls back to fixed default texts shown in the system
        // notification.
        request.setTitle(downTitle == null ? "熙康下载" : downTitle);
        request.setDescription(downContent == null ? "正在下载" : downContent);
        // Only from API 11: the file is made visible to the media scanner and the notification
        // stays shown both while running and after completion.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        // The MIME type comes from the extension of the built name; an extension MimeTypeMap does
        // not know yields null, which is passed to the request as is.
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
                .getFileExtensionFromUrl(folderName + fileName + "." + fileExt));
        request.setMimeType(mimeString);

        long downloadId = 0;
        try {
            downloadId = downloadManager.enqueue(request);
        } catch (IllegalArgumentException e) {
            throw e;
        }
        Log.i(TAG, "[XKDownloadManager] - downloadFile2() -> mSharedPreferences.putlong(" + downUrl + ", " + downloadId + ")");
        // A later download of the same URL replaces the URL entry, while the old id-to-URL entry
        // stays. apply writes in the background, so the values are readable from this object at
        // once but may not be on disk yet.
        mSharedPreferences.edit().putLong(downUrl, downloadId).putString("" + downloadId, downUrl).apply();
        // Registered only after enqueue returns, so a completion broadcast handled before this
        // line would find no callback.
        XKDownloadManagerReceiver.fileDownloadKey.put(downloadId, complete);
        return downloadId;
    }

    /**
     * Gives the local file URI of a finished download of url only when that file parses as an APK,
     * else null, including while it is pending, running, paused or failed. A stored id with no
     * DownloadManager row is dropped from the preferences.
     */
    public String getAPKDownloadLocal(Context ctx, String url) throws ApiVersionException {

        String filePath = null;
        if (mSharedPreferences.getLong(url, -1) != -1) {
            long downId = mSharedPreferences.getLong(url, -1);
            int[] downStatus = getBytesAndStatus(ctx, downId);
            // Bytes of -1 means the query found no row for this id.
            if (downStatus[0] == -1) {
                mSharedPreferences.edit().remove(url).remove("" + downId).apply();
            } else if (downStatus[2] == STATUS_SUCCESSFUL) {
                filePath = getDownloadIdLocal(ctx, downId);
                if (!this.getUninatllApkInfo(ctx, filePath)) {
                    filePath = null;
                }
            }
        }
        return filePath;
    }

    /**
     * 设置downiId的消息监听
     *
     * @param ctx
     * @param url
     * @param complete
     */

    public void setDownloadReceiver(Context ctx, String url, IXKDownloadComplete complete) {
        // Rebinds a callback to the id stored for url, replacing any earlier one; a URL with no
        // record is left alone.
        if (mSharedPreferences.getLong(url, -1) != -1) {
            long downId = mSharedPreferences.getLong(url, -1);
            XKDownloadManagerReceiver.fileDownloadKey.put(downId, complete);
        }
    }

    /**
     * 判读是否是apk文件
     *
     * @param context
     * @param filePath
     * @return
     */
    public boolean getUninatllApkInfo(Context context, String filePath) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();

            URI uri = new URI(filePath);
            File file = new File(uri);
            PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 获取此下载链接的下载状态，没有任务记录时返回STATUS_NO_TASK
     *
     * @param ctx
     * @param url
     * @return
     * @throws ApiVersionException
     */
    public int judgeDownloading(Context ctx, String url) throws ApiVersionException {
        // Returns the raw COLUMN_STATUS code, comparable with the STATUS_ fields; STATUS_NO_TASK
        // when url was never recorded or its row is gone, and in the latter case the stale entries
        // are removed first.
        if (mSharedPreferences.getLong(url, -1) != -1) {
            long downId = mSharedPreferences.getLong(url, -1);
            int[] downStatus = getBytesAndStatus(ctx, downId);
            if (downStatus[0] == -1) {
                mSharedPreferences.edit().remove(url).remove("" + downId).apply();
            } else {
                return downStatus[2];
            }
        }
        return STATUS_NO_TASK;
    }

    /**
     * 返回int[]的三个数据
     * {下载的字节数， 总字节数， 当前状态码}
     * 下载的字节数为-1时为没有任务记录
     *
     * @param ctx
     * @param downloadId
     * @return int[]{下载的字节数， 总字节数， 当前状态码}
     * @throws ApiVersionException
     */
    @SuppressLint("InlinedApi")
    private int[] getBytesAndStatus(Context ctx, long downloadId) throws ApiVersionException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
            throw new ApiVersionException("API版本过低");
        }
        DownloadManager downloadManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        // Defaults {-1, -1, 0}: a missing row leaves bytes at -1, which callers read as no such
        // download, and status 0 matches none of the STATUS_ fields.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // Total size is -1 while DownloadManager does not yet know it.
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The cursor is closed even when a column lookup throws.
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * 根据downloadId获取下载记录
     *
     * @param ctx
     * @param downloadId
     * @return
     * @throws ApiVersionException
     */
    public String getDownloadIdLocal(Context ctx, long downloadId) throws ApiVersionException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
            throw new ApiVersionException("API版本过低");
        }
        DownloadManager downloadManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        String local = null;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                local = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return local;
    }

    // 递归创建文件夹
    public static void mkDir(File file) {
        // Missing ancestors are created first, outermost first; mkdir results are ignored, so a
        // failure only shows as a missing directory.
        if (file.getParentFile().exists()) {
            file.mkdir();
        } else {
            mkDir(file.getParentFile());
            file.mkdir();
        }
    }

    public static boolean is3G(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active mobile connection counts, whatever its generation; no active network or a
        // non-mobile one gives false.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true; // 3g网络
        }
        return false;
    }

    public static class InvokeBrowserException extends Exception {
        private static final long serialVersionUID = -4625149234553212614L;

        public InvokeBrowserException(String message) {
            super(message);
        }
    }

    public static class DownManagerException extends Exception {
        public static final int Download_Repeated = 1;
        private static final long serialVersionUID = 8632169772169345334L;
        /**
         * Holds a caller-chosen code; downloadFile uses 999 when both the DownloadManager and the
         * browser routes fail.
         */
        private int exceptionStatus = 0;

        public DownManagerException(String message, int exceptionStatus) {
            super(message);
            this.exceptionStatus = exceptionStatus;
        }
    }

    public static class ApiVersionException extends Exception {
        private static final long serialVersionUID = 8632169772169345334L;

        public ApiVersionException(String message) {
            super(message);
        }
    }

    /**
     * 删除更新文件夹下的指定文件；若为文件夹则删除其内部文件
     *
     * @param filename 文件名
     */
    public void deleteUpdateFile(String filename) {
        // Joined without a separator, so the AppConfig.updateApkName fragment must end with one
        // for filename to land inside that folder.
        String strUpdateFolderName = Environment.getExternalStorageDirectory().getPath()
                + AppConfig.updateApkName;

        String strFileAllPath = strUpdateFolderName + filename;
        Log.i(TAG, "[XKDownloadManager] -@#@@@@@@@@@@@- 删除安装文件路径:"
                + strFileAllPath);

        //删除文件
        deleteFile(strFileAllPath);

    }

    public void deleteFile(String strFile) {
        Log.i(TAG, "[XKDownloadManager] -@#@@@@@@@@@@@- 将删除文件:" + strFile);

        // An empty path returns at once without touching the file system.
        if (strFile.isEmpty()) {
            return;
        }
        File file = new File(strFile);
        if (file == null) {
            Log.e(TAG, "[XKDownloadManager] - 要删除的文件 不存在！path:" + strFile);
        } else if (file.isFile()) {
            Log.i(TAG, "[XKDownloadManager] - DeleteUpdateFile - 删除文件：" + file.getName());
            file.delete();
        } else if (file.isDirectory()) {
            // Only direct children are deleted; File.delete fails on a non-empty subdirectory, the
            // directory itself is kept, and no delete result is checked.
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                //文件夹是空的;无可删除对象
                Log.i(TAG, "[XKDownloadManager] - DeleteUpdateFile - 文件夹 是 空的。");
            } else {
                //文件夹是非空的；删除其中的文件
                for (File f : childFile) {
                    Log.i(TAG, "[XKDownloadManager] - DeleteUpdateFile - 删除文件:" + f.getName());
                    f.delete();
                }
            }
        }
    }

}
