/*
 * Callback base that receives the local file once an attachment has loaded.
 */
package cyvofen.service.attachment;

import java.io.File;

public abstract class AttachmentLoaded {
	public abstract void loaded(File file);
}
