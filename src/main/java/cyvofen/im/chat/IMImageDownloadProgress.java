/*
 * Image download callback: subclasses must bind a progress bar and size label in
 * setDownloadProgressUi, and progressUpdate ignores updates unless overridden.
 */
package cyvofen.im.chat;

import android.widget.ProgressBar;
import android.widget.TextView;

import cyvofen.service.attachment.IXKDownloadProgress;

public abstract class IMImageDownloadProgress implements
		IXKDownloadProgress {
	public abstract void setDownloadProgressUi(
			ProgressBar progressHorizontal,
			TextView sizeText);

	@Override
	public void progressUpdate(int rate, int fileSize) {
	}

}
