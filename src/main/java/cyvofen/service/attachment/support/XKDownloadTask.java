/*
 * Downloads a URL to a local file on a background thread and reports progress as bytes done, total
 * length and percent. The first string parameter is the URL; the next three are joined into the
 * target path. The task returns that path when it finishes or is cancelled, a status message for
 * any non-200 reply, and null when an exception is thrown. A partial wake lock is held for the
 * whole transfer. Two static helpers launch a view intent that treats a file as an Android
 * package, and report whether the active network is mobile.
 */
package cyvofen.service.attachment.support;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载
 */

public class XKDownloadTask extends AsyncTask<String, Integer, String> {
	private Context context;

	protected XKDownloadTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... sParam) {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// The partial wake lock keeps the CPU running while the screen is off. It is released in
		// the finally block, so every return path gives it back.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				getClass().getName());
		wl.acquire();

		int count;
		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection connection = null;

		try {
			URL url = new URL(sParam[0]);
			connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(4000);
			connection.setConnectTimeout(4000);
			connection.connect();

			// expect HTTP 200 OK, so we don't mistakenly save error report
			// instead of the file
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// This early return still runs the finally block, which closes the connection and
				// releases the wake lock.
				return "Server returned HTTP " + connection.getResponseCode()
						+ " " + connection.getResponseMessage();
			}

			// this will be useful to display download percentage
			// might be -1: server did not report the length
			int fileLength = connection.getContentLength();

			// download the file
			File mfile = new File(sParam[1] + sParam[2] + sParam[3]);
			// Missing parent directories are created first, or FileOutputStream could not open the
			// file.
			if (!mfile.getParentFile().exists()) {
				mfile.getParentFile().mkdirs();
			}

			input = connection.getInputStream();
			output = new FileOutputStream(mfile);

			byte data[] = new byte[4096];
			long total = 0;
			while ((count = input.read(data)) != -1) {
				// allow canceling
				if (isCancelled()) {
					// Cancelling returns the same path as success, so the file keeps whatever
					// bytes were written before the check.
					return sParam[1] + sParam[2] + sParam[3];
				}
				total += count;
				// publishing the progress....
				if (fileLength > 0){ // only if total length is known
					// The product total * 100 is computed in long before dividing. For example,
					// 2048 of 8192 bytes gives {2048, 8192, 25}. A length of -1 skips progress
					// entirely.
					publishProgress(new Integer[] {(int) total, fileLength,(int) (total * 100 / fileLength)});
				}
				output.write(data, 0, count);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Null marks an exception, which callers can tell apart from the status-message string
			// and from the path.
			return null;
		} finally {
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException ignored) {
			}

			if (connection != null)
				connection.disconnect();

			wl.release();
		}
		return sParam[1] + sParam[2] + sParam[3];

	}

	public static void openFile(Context mContext,File file) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// The file: URI is paired with the Android package MIME type. FLAG_ACTIVITY_NEW_TASK lets
		// a non-Activity context start the viewer.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

	/**
	 * 判断当前网络是在3G还在WIFI
	 * 
	 * @return 当前网络为移动网络时返回true
	 */
	public static boolean is3G(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null and the method returns false.
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			return true;
		}
		return false;
	}
}
