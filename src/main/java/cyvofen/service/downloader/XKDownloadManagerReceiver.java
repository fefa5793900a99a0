/*
 * Receives DownloadManager broadcasts and, for a completion whose id has a callback in
 * fileDownloadKey, resolves the downloaded file's URI and reports it to that callback.
 * XKDownloadManager fills the map when it enqueues or rebinds a download, and its timeout task
 * reads it to see whether completion was already handled. A null local URI or an API-level failure
 * is reported through downloadFailed instead. The entry is removed after handling, so each
 * registered callback receives at most one result.
 */
package cyvofen.service.downloader;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import cyvofen.frame.Log;

public class XKDownloadManagerReceiver extends BroadcastReceiver {
    private static final String TAG = "VerUpdate";
    public final static Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    DownloadChangeObserver downloadObserver = new DownloadChangeObserver(null);

    /**
     * key：downloadId；
     * value ：XKDownloadComplete 完成接口
     */
    public static Map<Long, IXKDownloadComplete> fileDownloadKey = new HashMap<Long, IXKDownloadComplete>();

    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
        }

    }

    @Override
    @SuppressLint("InlinedApi")
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "[XKDownloadManagerReceiver] - onReceive() - " + intent.getAction());
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 when the extra is missing; no callback is stored under it, so only the removal
            // below runs.
            long completeDownloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (fileDownloadKey.containsKey(completeDownloadId)) {
                IXKDownloadComplete mIXKDownloadComplete = fileDownloadKey.get(completeDownloadId);
                String file = null;
                try {
                    Log.i(TAG, "[XKDownloadManagerReceiver] - getDownloadIdLocal:" + completeDownloadId);
                    file = XKDownloadManager.getInstance(context).getDownloadIdLocal(context, completeDownloadId);
                    Log.i(TAG, "[XKDownloadManagerReceiver] - getDownloadIdLocal end - " + file);
                } catch (XKDownloadManager.ApiVersionException e) {
                    Log.i(TAG, "[XKDownloadManagerReceiver] - ApiVersionException e");
                    e.printStackTrace();
                    mIXKDownloadComplete.downloadFailed(file);
                    fileDownloadKey.remove(completeDownloadId);
                    return;
                }
                if (file == null) {
                    Log.i(TAG, "[XKDownloadManagerReceiver] file is null!");
                    // downloadFailed receives file, which is still null at this point.
                    mIXKDownloadComplete.downloadFailed(file);
                    fileDownloadKey.remove(completeDownloadId);
                    return;
                }
                // Uri.decode turns percent escapes such as %20 back into characters; the value is
                // still a URI string, not a plain path.
                mIXKDownloadComplete.downloadComplete(Uri.decode(file));
            }
            fileDownloadKey.remove(completeDownloadId);
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

        }
    }
}
