/*
 * Coordinates downloads of picture-record images at a chosen size, one AsyncTask per URL, showing
 * progress on views the caller passes in and moving the finished file to the local path for that
 * size. The static progress and task maps and the instance adapter map are all keyed by the sized
 * URL. A second request for a URL still downloading only rebinds the progress views and replaces
 * the adapter to notify. On completion the progress entry and adapter are removed and the
 * adapter's initPage receives the saved path, while stopDown cancels every stored task and clears
 * all three maps.
 */
package cyvofen.image.gallery.healthrecord;

import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.im.chat.util.IMChatCacheFolderUtil;
import cyvofen.im.chat.util.IMImageHelper;
import cyvofen.image.gallery.util.BitmapSizeEnum;
import cyvofen.image.gallery.util.BitmapUrlFactory;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.support.PictureRecordSupport;

public class ImageZoomDownControl {
	/**
	 * 图片下载控制中心
	 */
	public static final Map<String, ImageZoomDownloadProgress> DOWNLOAD_PROGRESS = new HashMap<String, ImageZoomDownloadProgress>();
	/**
	 * 下载线程
	 */
	public static final Map<String, AsyncTask<?, ?, ?>> DOWNLOAD_ASYNCTASK = new HashMap<String, AsyncTask<?, ?, ?>>();

	@ServiceInject
	private XKAttachmentService attachmentService;

	private static ImageZoomDownControl mImageZoomDownControl = null;

	/**
	 * Holds one adapter per URL; a later request for the same URL replaces the earlier one, so
	 * only the latest caller gets initPage.
	 */
	private final Map<String, ImageZoomNetAdapter> downloadAdapters = new HashMap<String, ImageZoomNetAdapter>();

	/**
	 * Created on first call; the private constructor has the service fields injected through
	 * XKApplication.initService.
	 */
	public static ImageZoomDownControl getInstance() {

		if (mImageZoomDownControl == null) {
			mImageZoomDownControl = new ImageZoomDownControl();
		}

		return mImageZoomDownControl;
	}

	/**
	 * Task entries are removed only here, so after this call no progress listener or adapter
	 * remains registered for any URL.
	 */
	public void stopDown() {
		// 停止下载
		for (AsyncTask<?, ?, ?> asyncTask : DOWNLOAD_ASYNCTASK.values()) {
			asyncTask.cancel(true);
		}

		DOWNLOAD_PROGRESS.clear();
		DOWNLOAD_ASYNCTASK.clear();
		downloadAdapters.clear();

	}

	/**
	 * @param imageZoomNetAdapter
	 *            处理本地图片下载成功后的动作
	 */
	public String downloadImage(final ImageZoomNetAdapter imageZoomNetAdapter,
			final PictureDetailObject mPictureDetailObject,
			final TextView downloadCount, final ProgressBar downloadingBar,
			final TextView waitTips, final BitmapSizeEnum mBitmapSizeEnum) {

		String url = null;
		// Without a remote URL nothing is downloaded and null is returned.
		if (mPictureDetailObject.getPicUrl() == null) {
			url = null;
		} else {
			IDownloadComplete mIDownloadComplete = null;
			// 下载图片
			String tempUrl = "";
			// The size picks both the URL variant from IMImageHelper and the local path from
			// BitmapUrlFactory; only SMLL adds a hook that saves the new path as picLocal and
			// persists the record, and every size other than FULL and SMLL uses the NORMAL path.
			if (mBitmapSizeEnum == BitmapSizeEnum.FULL) {
				url = IMImageHelper.getImageUrl(
						mPictureDetailObject.getPicUrl(), 0);
				tempUrl = BitmapUrlFactory.getInstance().getBitmapPath(
						mPictureDetailObject.getPicLocal(),
						BitmapSizeEnum.FULL);
			} else if (mBitmapSizeEnum == BitmapSizeEnum.SMLL) {
				url = IMImageHelper.getImageUrl(
						mPictureDetailObject.getPicUrl(),
						17);
				tempUrl = BitmapUrlFactory.getInstance().getBitmapPath(
						mPictureDetailObject.getPicLocal(), BitmapSizeEnum.SMLL);

				mIDownloadComplete = new IDownloadComplete(
						mPictureDetailObject) {

					@Override
					public void downloadComplete(final String downLocal) {
						mPictureDetailObject.setPicLocal(downLocal);
						PictureRecordService mPictureRecordSupport = new PictureRecordSupport(
								null) {
						};
						mPictureRecordSupport
								.updatePictureInfo(mPictureDetailObject);
					}

				};

			} else {
				url = IMImageHelper.getImageUrl(mPictureDetailObject.getPicUrl(),4);
				tempUrl = BitmapUrlFactory.getInstance().getBitmapPath(mPictureDetailObject.getPicLocal(),BitmapSizeEnum.NORMAL);

			}
			// Takes the text after the last slash, so "/a/b/c.jpg" gives "c.jpg"; with no slash
			// lastIndexOf is -1 and the whole string is kept.
			String fileName = tempUrl.substring(tempUrl.lastIndexOf("/") + 1);
			downloadImage(imageZoomNetAdapter, url,
					mPictureDetailObject.getPicUrl(), fileName, new File(
							tempUrl), downloadCount, downloadingBar, waitTips,
					mIDownloadComplete);
		}
		// The sized URL returned is the same key used in all three maps.
		return url;
	}

	abstract class IDownloadComplete {
		public IDownloadComplete(final PictureDetailObject pictureDetailObject) {
			mPictureDetailObject = pictureDetailObject;
		}

		PictureDetailObject mPictureDetailObject;

		public abstract void downloadComplete(final String downLocal);
	}

	private ImageZoomDownControl() {
		XKApplication.initService(this);
	}

	private void downloadImage(final ImageZoomNetAdapter imageZoomNetAdapter,
			final String url, final String path, final String fileName,
			final File saveFile, final TextView downloadCount,
			final ProgressBar downloadingBar, final TextView waitTips,
			final IDownloadComplete aIDownloadComplete) {
		// An entry here means this URL is already downloading, so no new task starts; only the
		// progress views are rebound to the new caller's views.
		ImageZoomDownloadProgress imageDownloadProgress = DOWNLOAD_PROGRESS
				.get(url);
		downloadAdapters.put(url, imageZoomNetAdapter);
		if (imageDownloadProgress != null) {
			imageDownloadProgress.setDownloadProgressUi(downloadingBar,
					downloadCount, waitTips);
		} else {

			ImageZoomDownloadProgress mImageZoomDownloadProgress = new ImageZoomDownloadProgress() {

				TextView downloadCount;

				ProgressBar downloadingBar;

				TextView waitTips;

				// 设置进度条位置

				public void setDownloadProgressUi(
						final ProgressBar downloadingBar,
						final TextView downloadCount, final TextView waitTips) {

					this.downloadCount = downloadCount;
					this.downloadingBar = downloadingBar;
					// With the maximum at 100, progress values are treated as percentages.
					this.downloadingBar.setMax(100);

					this.waitTips = waitTips;

				}

				@Override
				public void start(final AsyncTask<?, ?, ?> downloadTask) {
				}

				@Override
				public void progressUpdate(final int progress) {
					Log.w(getClass().getSimpleName(), "progress:" + progress);
					downloadCount.setText(progress + "");
					// Builds text such as "42%" from a progress of 42.
					downloadCount.setText(downloadCount.getText() + "%");
					downloadingBar.setProgress(progress);

				}

				@Override
				public void end(final boolean isOK, final String result) {

					// The UI is reset before the result is handled, on success and on failure
					// alike.
					downloadCount.setText("0%");
					downloadingBar.setProgress(0);
					waitTips.setText("");

					DOWNLOAD_PROGRESS.remove(url);
					// Falls back to the adapter captured at creation when the map no longer holds
					// one, for example after stopDown cleared it.
					ImageZoomNetAdapter currentAdapter = downloadAdapters.remove(url);
					if (currentAdapter == null) {
						currentAdapter = imageZoomNetAdapter;
					}
					if (isOK) {
						// The target folder is created before the temp file at result is moved
						// onto saveFile.
						if (saveFile.getParentFile().exists() == false) {
							saveFile.getParentFile().mkdirs();
						}

						final File mFile = new File(result);

						mFile.renameTo(saveFile);

						if (aIDownloadComplete != null) {
							aIDownloadComplete.downloadComplete(saveFile.getPath());
						}

						// initPage receives the original remote URL as the key and the saved local
						// path.
						currentAdapter.initPage(path, saveFile.getPath());

					} else {
						Toast.showToast(XKApplication.getInstance(), "下载图片失败，请检查您的网络");
						waitTips.setText("下载图片失败，请检查您的网络");
					}
				}

			};

			// Registered before the download starts, so a request for the same URL made meanwhile
			// reuses this listener.
			DOWNLOAD_PROGRESS.put(url, mImageZoomDownloadProgress);

			mImageZoomDownloadProgress.setDownloadProgressUi(downloadingBar,
					downloadCount, waitTips);

			// The file is written to the image cache folder as fileName plus "_temp" and moved
			// later in end; the task is kept so stopDown can cancel it.
			final AsyncTask<?, ?, ?> mAsyncTask = attachmentService
					.downloadFile(XKApplication.getInstance(), url,
							mImageZoomDownloadProgress,
							IMChatCacheFolderUtil.getImageCacheFolder(),
							fileName + "_temp", "");

			DOWNLOAD_ASYNCTASK.put(url, mAsyncTask);
		}

	}
}
