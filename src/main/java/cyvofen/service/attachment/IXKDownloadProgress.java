package cyvofen.service.attachment;

import android.os.AsyncTask;

/**
 * Callback for downloadFile; start hands over the task so the caller can cancel it.
 */
public interface IXKDownloadProgress {
	/**
	 * This method is called when the downloading starts
	 * @param task The asynctask which deals with downloading
	 */
	public void start(AsyncTask<?, ?, ?> task);
	
	/**
	 * Progress is updated during the downloading
	 * @param progress  the current progress
	 */
	public void progressUpdate(int progress);
	
	/**
	 * Progress is updated during the downloading
	 * @param currentPosition the progress that has been updated currently
	 * @param totalPosition the total Position of the downloading file
	 */
	public void progressUpdate(int currentPosition, int totalPosition);
	
	/**
	 * Finish the downloading
	 * @param sucess If the downloading is sucessful or not
	 * @param message The information information
	 */
	public void end(boolean sucess, String message);
}
