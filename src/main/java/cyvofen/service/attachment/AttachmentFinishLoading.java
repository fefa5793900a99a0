/*
 * Callback for when an attachment finishes loading, either with or without the resulting bitmap.
 */
package cyvofen.service.attachment;

import android.graphics.Bitmap;

/**
 * 逻辑描述：附件下载完成的逻辑
 * 内部方法介绍：
 *     (1)onAttachmentFinishLoading
 */
public interface AttachmentFinishLoading {
	public void onAttachmentFinishLoading();
	
	public void onAttachmentFinishLoading(Bitmap bitmap);
	
}
