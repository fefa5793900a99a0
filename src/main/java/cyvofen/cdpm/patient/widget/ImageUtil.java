/*
 * Shows an attachment's image in an ImageView, first from its local file through a shared LRU
 * bitmap cache keyed by path. Otherwise it goes through XKAttachmentSupport.loadAttachment with a
 * placeholder drawable. The two-argument setImage uses the default avatar drawable as that
 * placeholder.
 */
package cyvofen.cdpm.patient.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.File;

import cyvofen.cdpm.patient.R;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;

public class ImageUtil {

	/**
	 * Capacity and sizeOf are both in KiB, so the budget is an eighth of the max heap. For example,
	 * a 64 MB heap allows 8192 KiB of bitmaps, keyed by file path.
	 */
	static LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {

		@SuppressLint("NewApi")
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Integer division rounds down, so a bitmap under 1024 bytes counts as zero toward the
			// budget.
			return value.getByteCount() / 1024;
		}

	};

	public static void setImage(XKAttachmentObject attachmentObj,
			ImageView avatarImageView) {
		ImageUtil.setImage(attachmentObj, avatarImageView,
				R.drawable.main_service_icon_kang_avatar);
	}

	public static void setImage(XKAttachmentObject attachmentObj,
			ImageView avatarImageView, int avatar_icon) {
		File file = attachmentObj.getAttachmentFileFromSDCard();
		// A missing, nonexistent or pathless file goes straight to the attachment service.
		if (file == null || !file.exists() || file.getPath() == null
				|| file.getPath().isEmpty()) {
			XKAttachmentService attachmentService = new XKAttachmentSupport();
			attachmentService.loadAttachment(attachmentObj, avatarImageView,
					avatar_icon);
		} else {
			Bitmap bitmap = cache.get(file.getPath());
			if (bitmap == null) {
				// decodeFile returns null for an unreadable or non-image file, which also sends
				// this case to the service.
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					cache.put(file.getPath(), bitmap);
					avatarImageView.setImageBitmap(bitmap);
				} else {
					XKAttachmentService attachmentService = new XKAttachmentSupport();
					attachmentService.loadAttachment(attachmentObj,
							avatarImageView, avatar_icon);
				}
			} else {
				avatarImageView.setImageBitmap(bitmap);
			}
		}

	}
}
