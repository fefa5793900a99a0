/*
 * Binds one chat image message to this view, trying in order the message's own local file, a
 * cached download named from the server address, and then a new download. DOWNLOAD_PROGRESS is
 * shared by all instances and holds one listener per server address, so a recycled row joins a
 * running download instead of starting another. boundServerUrl records which message the view
 * currently shows.
 */
package cyvofen.im.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cyvofen.im.chat.IMImageDownloadProgress;
import cyvofen.im.chat.util.IMChatCacheFolderUtil;
import cyvofen.service.chat.CMChatObject;

/**
 * 聊天中的图片：有本地文件时直接显示；否则下载服务器图片到缓存再显示，下载中显示进度。
 * DOWNLOAD_PROGRESS 记录正在下载的图片 (按服务器地址)，复用行时接上原来的进度。
 */
public class IMChatContentImageView extends ImageView {

	public static final Map<String, IMImageDownloadProgress> DOWNLOAD_PROGRESS = new HashMap<String, IMImageDownloadProgress>();

	private static final int MAX_SIDE = 400;

	private String boundServerUrl;

	public IMChatContentImageView(Context context) {
		super(context);
	}

	public IMChatContentImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IMChatContentImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setChatImage(IMChatListAdapter adapter, final CMChatObject chatObject, final TextView downloadCount,
			final ProgressBar downloadingBar) {
		boundServerUrl = chatObject.getServerUrl();
		String localUrl = chatObject.getLocalUrl();
		if (!TextUtils.isEmpty(localUrl) && new File(localUrl).exists()) {
			show(localUrl, downloadCount, downloadingBar);
			return;
		}
		final String serverUrl = chatObject.getServerUrl();
		if (TextUtils.isEmpty(serverUrl)) {
			setImageBitmap(null);
			return;
		}
		// The cache name is the hex of String.hashCode of the address plus ".img", so the same
		// address always maps to the same file; a hash of 255 gives "ff.img".
		final String cachePath = IMChatCacheFolderUtil.getImageCacheFolder() + Integer.toHexString(serverUrl.hashCode()) + ".img";
		if (new File(cachePath).exists()) {
			// Storing the cache path on the message lets the next bind take the first branch
			// directly.
			chatObject.setLocalUrl(cachePath);
			show(cachePath, downloadCount, downloadingBar);
			return;
		}
		IMImageDownloadProgress progress = DOWNLOAD_PROGRESS.get(serverUrl);
		// Only the first bind for an address creates the listener and starts the download; later
		// binds just hand their own row's widgets to it.
		if (progress == null) {
			progress = new IMImageDownloadProgress() {
				private ProgressBar bar;
				private TextView text;

				@Override
				public void setDownloadProgressUi(ProgressBar progressHorizontal, TextView sizeText) {
					bar = progressHorizontal;
					text = sizeText;
					if (bar != null) bar.setVisibility(View.VISIBLE);
					if (text != null) text.setVisibility(View.VISIBLE);
				}

				@Override
				public void start(android.os.AsyncTask<?, ?, ?> task) {
				}

				@Override
				public void progressUpdate(int rate) {
					if (bar != null) bar.setProgress(rate);
					if (text != null) text.setText(rate + "%");
				}

				@Override
				public void end(boolean isSuccess, String message) {
					// The entry is removed on failure too, so a later bind starts a fresh
					// download.
					DOWNLOAD_PROGRESS.remove(serverUrl);
					if (isSuccess) {
						chatObject.setLocalUrl(cachePath);
						// The view may have been recycled for another message meanwhile, so the
						// bitmap is shown only while it is still bound to this address. It uses
						// the widgets last given to setDownloadProgressUi.
						if (serverUrl.equals(boundServerUrl)) {
							show(cachePath, text, bar);
						}
					}
				}
			};
			DOWNLOAD_PROGRESS.put(serverUrl, progress);
			adapter.getXkAttachmentService().downloadFile(getContext(), cachePath, progress, serverUrl);
		}
		progress.setDownloadProgressUi(downloadingBar, downloadCount);
	}

	private void show(String path, TextView downloadCount, ProgressBar downloadingBar) {
		if (downloadCount != null) downloadCount.setVisibility(View.GONE);
		if (downloadingBar != null) downloadingBar.setVisibility(View.GONE);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Halves until both sides fit MAX_SIDE. For example, 1600x900 goes 800x450, still too
		// wide, then 400x225, giving sample 4. A fresh Options is then used, so bounds-only
		// decoding is off.
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		setImageBitmap(bitmap);
	}
}
