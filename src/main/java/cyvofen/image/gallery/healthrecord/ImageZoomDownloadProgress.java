/*
 * Base for download progress listeners whose progress views can be swapped; the progress callback
 * that also carries a file size does nothing.
 */
package cyvofen.image.gallery.healthrecord;

import android.widget.ProgressBar;
import android.widget.TextView;

import cyvofen.service.attachment.IXKDownloadProgress;

public abstract class ImageZoomDownloadProgress implements
		IXKDownloadProgress {
	public abstract void setDownloadProgressUi(final ProgressBar downloadingBar,
			final TextView downloadCount, final TextView waitTips);

	/**
	 * 带文件大小的进度回调，默认不处理。
	 */
	@Override
	public void progressUpdate(final int progress, final int fileSize) {

	}

}
