/*
 * Downloads one video over HTTP in a single sequential stream and records the task in FileService.
 * The constructor sends a HEAD request to learn the size and saves the task with status 0.
 * download then fetches the whole body, writes it over any existing file and reports the running
 * byte count, and sets status 1 only when that count equals the size from the HEAD request. The
 * constructor must succeed before download can run, and failures in either throw IOException.
 */
package cyvofen.cdpm.sport.dao;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cyvofen.cdpm.sport.util.StringUtils;

/**
 * Downloads a coach video into the video folder under the name StringUtils.getLocalVideoPath gives
 * it, reports the bytes done and marks the task finished (status 1) in FileService when all came.
 */
public class FileDownloader {

	private final Context context;
	private final String downloadUrl;
	private final File saveFile;
	private final FileService fileService;
	private int fileSize;

	/** Opens the connection to learn the size; threadNum is how many parts the caller asks for (one is used). */
	public FileDownloader(Context context, String downloadUrl, File saveDir, int threadNum) throws IOException {
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.fileService = new FileService(context);
		// If the folder cannot be made, the FileOutputStream in download throws.
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		// Only the name part of the local video path is used, placed in saveDir; e.g. a path
		// ending in clip.mp4 is saved as saveDir/clip.mp4.
		saveFile = new File(saveDir, new File(StringUtils.getLocalVideoPath(downloadUrl, context)).getName());
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(5 * 1000);
		// HEAD asks only for the headers, so the size is known without fetching the body.
		conn.setRequestMethod("HEAD");
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("server response " + conn.getResponseCode());
		}
		// getContentLength gives -1 when there is no Content-Length header or the length does not
		// fit in an int; both cases end in the exception below.
		fileSize = conn.getContentLength();
		conn.disconnect();
		if (fileSize <= 0) {
			throw new IOException("unknown file size");
		}
		// Saved with status 0 on every construction, so a task that already finished counts as
		// unfinished again until download completes.
		fileService.saveTask(downloadUrl, fileSize, 0);
	}

	public int getFileSize() {
		return fileSize;
	}

	/** Downloads the whole file; returns the bytes done. */
	public int download(DownloadProgressListener listener) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(5 * 1000);
		int done = 0;
		InputStream in = conn.getInputStream();
		// Opens without append, so an earlier partial file is overwritten from byte zero.
		FileOutputStream out = new FileOutputStream(saveFile);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				done += n;
				if (listener != null) {
					// Called after each read of up to 8192 bytes with the running total, on the
					// thread that runs download.
					listener.onDownloadSize(done);
				}
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		// A body shorter or longer than the HEAD size leaves the status at 0.
		if (done == fileSize) {
			fileService.saveTask(downloadUrl, fileSize, 1);
		}
		return done;
	}
}
