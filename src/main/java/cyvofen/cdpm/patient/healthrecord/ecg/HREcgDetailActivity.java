/*
 * Shows one ECG record as a text summary of its nonzero measurements plus a full-size image
 * fetched from the record's remote URL into a local cache folder. onCreate derives a cache file
 * name from the URL. If that file exists, the image is shown at once; otherwise loadImage starts a
 * download or joins one already running. Two static maps keyed by URL share the in-flight download
 * state across instances, so a reopened screen can attach its views to a download started earlier.
 * When a download finishes, its temp file is renamed and the image is shown on the screen
 * registered last.
 */
package cyvofen.cdpm.patient.healthrecord.ecg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.view.gestureimageview.GestureImageView;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.im.chat.IMImageDownloadProgress;
import cyvofen.service.AppConfig;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.ecg.EMEcgRecordObject;

public class HREcgDetailActivity extends XKMineActivity {

	private static final String TAG = "ECG";

	@ServiceInject
	private XKAttachmentService attachmentService;

	/**
	 * Delay in milliseconds before the hint overlay hides itself, passed to postDelayed in
	 * showLandscropeNote.
	 */
	public static final int LANDSCAPE_NOTE_AUTO_HIDE = 3000;
	/**
	 * Finished images are stored here under the names built in onCreate; a file existing here is
	 * what lets onCreate skip the download.
	 */
	private static final String IMAGE_CACHE_FOLDER = AppConfig
			.getCacheFolder() + "/ecg/fullsize/";

	@ViewInject
	private ProgressBar hr_ecg_browser_loading_progressBar;
	@ViewInject
	private TextView hr_ecg_browser_loading_count;
	@ViewInject
	private TextView hr_ecg_detail_actionbar_title;
	@ViewInject
	private GestureImageView hr_ecg_detail_gestureImageView;
	@ViewInject
	private ImageView hr_ecg_detail_image_center;
	@ViewInject
	private TextView hr_ecg_detail_info;// 详情信息

	@ViewInject
	private LinearLayout hr_ecg_detail_layout_footer;
	@ViewInject
	private LinearLayout hr_ecg_detail_layout_header;

	/**
	 * Keyed by remote URL, an entry exists from the start of a download until the listener's end
	 * removes it. The map is static so a new instance of this screen finds a download started by
	 * an earlier one.
	 */
	private static final Map<String, IMImageDownloadProgress> DOWNLOAD_PROGRESS = new HashMap<String, IMImageDownloadProgress>();
	/**
	 * Keyed by remote URL, this holds the screen that receives the finished image. Each loadImage
	 * call overwrites the entry with the current instance, and the entry keeps that activity
	 * referenced until the download ends.
	 */
	private static final Map<String, HREcgDetailActivity> DOWNLOAD_SCREEN = new HashMap<String, HREcgDetailActivity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_ecg_detail, 1);

		Intent intent = getIntent();
		// The intent must carry an EMEcgRecordObject under this key. In its remoteUrl the last "."
		// must come after the last "/", or the substring calls below throw.
		EMEcgRecordObject ecgObject = (EMEcgRecordObject) intent
				.getSerializableExtra("EMEcgRecordObject");
		String serviceUrl = ecgObject.remoteUrl;
		String collectionTime = ecgObject.collectionTime;
		String detailInfo = buildDetailInfo(ecgObject);
		hr_ecg_detail_actionbar_title.setText(collectionTime);
		hr_ecg_detail_info.setText(detailInfo);

		// download image
		String extension = serviceUrl
				.substring(serviceUrl.lastIndexOf(".") + 1);
		// The cache name is the last path segment with its final dot replaced by "__". For
		// example, ".../ecg/rec123.jpg" gives extension "jpg" and fileName "rec123__jpg".
		String fileName = serviceUrl.substring(serviceUrl.lastIndexOf("/") + 1,
				serviceUrl.lastIndexOf("."))
				+ "__" + extension;

		String localUrl = IMAGE_CACHE_FOLDER + fileName;
		File file = new File(localUrl);
		// A file here means an earlier download completed and was renamed, so the progress views
		// are hidden and the image is shown directly.
		if (file.exists()) {
			hr_ecg_browser_loading_progressBar.setVisibility(View.GONE);
			hr_ecg_browser_loading_count.setVisibility(View.GONE);
			setImageBitmapWithLoaclUrl(localUrl);
			showLandscropeNote();
		} else {
			hr_ecg_browser_loading_progressBar.setVisibility(View.VISIBLE);
			hr_ecg_browser_loading_count.setVisibility(View.VISIBLE);
			// With no cached file, loadImage either binds these progress views to a running
			// download of the same URL or starts a new one.
			loadImage(serviceUrl, fileName, file);
		}
		hr_ecg_detail_actionbar_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				titleBack();
			}
		});
	}

	/**
	 * 构建详细内容
	 */
	private static String buildDetailInfo(EMEcgRecordObject uiEcg) {
		// Each measurement is appended only when nonzero, in a fixed order. Every item after the
		// first is preceded by "， ", and hascontent records whether anything has been appended
		// yet. For example, heartValue 72, prInterval 0 and qrsDuration 90 give "心率值：72，
		// QRS时限：90". If every measurement is zero, the text starts directly with the newline
		// before the device line.
		Log.i(TAG, "采集到的心电数据 详情如下：");
		StringBuffer sb = new StringBuffer();

		boolean hascontent = false;
		if (uiEcg.heartValue != 0) {
			if (!hascontent) {
				sb.append("心率值：").append(uiEcg.heartValue);
			} else {
				sb.append("， ").append("心率值：").append(uiEcg.heartValue);
			}

			hascontent = true;
		}

		if (uiEcg.prInterval != 0) {
			if (!hascontent) {
				sb.append("PR期间：").append(uiEcg.prInterval);
			} else {
				sb.append("， ").append("PR期间：").append(uiEcg.prInterval);
			}
			hascontent = true;
		}

		if (uiEcg.PDuration != 0) {
			if (!hascontent) {
				sb.append("P时限：").append(uiEcg.PDuration);
			} else {
				sb.append("， ").append("P时限：").append(uiEcg.PDuration);
			}
			hascontent = true;
		}

		if (uiEcg.qrsDuration != 0) {
			if (!hascontent) {
				sb.append("QRS时限：").append(uiEcg.qrsDuration);
			} else {
				sb.append("， ").append("QRS时限：").append(uiEcg.qrsDuration);
			}

			hascontent = true;
		}

		if (uiEcg.TDuration != 0) {
			if (!hascontent) {
				sb.append("T时限：").append(uiEcg.TDuration);
			} else {
				sb.append("， ").append("T时限：").append(uiEcg.TDuration);
			}
			hascontent = true;
		}

		if (uiEcg.qtDuration != 0) {
			if (!hascontent) {
				sb.append("QT时限：").append(uiEcg.qtDuration);
			} else {
				sb.append("， ").append("QT时限：").append(uiEcg.qtDuration);
			}
			hascontent = true;
		}

		if (uiEcg.qtcDuration != 0) {
			if (!hascontent) {
				sb.append("QTC时限：").append(uiEcg.qtcDuration);
			} else {
				sb.append("， ").append("QTC时限：").append(uiEcg.qtcDuration);
			}
			hascontent = true;
		}

		// 心电数据

		if (0 != uiEcg.PAxis) {

			if (!hascontent) {
				sb.append("P电轴：").append(uiEcg.PAxis);
			} else {
				sb.append("， ").append("P电轴：").append(uiEcg.PAxis);
			}
			hascontent = true;
		}
		if (0 != uiEcg.qrsAxis) {

			if (!hascontent) {
				sb.append("QRS电轴：").append(uiEcg.qrsAxis);
			} else {
				sb.append("， ").append("QRS电轴：").append(uiEcg.qrsAxis);
			}
			hascontent = true;
		}

		if (0 != uiEcg.TAxis) {

			if (!hascontent) {
				sb.append("T电轴：").append(uiEcg.TAxis);
			} else {
				sb.append("， ").append("T电轴：").append(uiEcg.TAxis);
			}
			hascontent = true;
		}

		if (0 != uiEcg.RV5) {

			if (!hascontent) {
				sb.append("R(V5)：").append(uiEcg.RV5);
			} else {
				sb.append("， ").append("R(V5)：").append(uiEcg.RV5);
			}
			hascontent = true;
		}
		if (0 != uiEcg.SV1) {

			if (!hascontent) {
				sb.append("S(V1)：").append(uiEcg.SV1);
			} else {
				sb.append("， ").append("S(V1)：").append(uiEcg.SV1);
			}
			hascontent = true;
		}
		if (0 != uiEcg.RV5SV1) {

			if (!hascontent) {
				sb.append("R(V5)+S(V1)：").append(uiEcg.RV5SV1);
			} else {
				sb.append("， ").append("R(V5)+S(V1)：").append(uiEcg.RV5SV1);
			}
			hascontent = true;
		}
		if (0 != uiEcg.pWave) {

			if (!hascontent) {
				sb.append("P波幅度：").append(uiEcg.pWave);
			} else {
				sb.append("， ").append("P波幅度：").append(uiEcg.pWave);
			}
			hascontent = true;
		}
		if (0 != uiEcg.QWave) {

			if (!hascontent) {
				sb.append("Q波幅度：").append(uiEcg.QWave);
			} else {
				sb.append("， ").append("Q波幅度：").append(uiEcg.QWave);
			}
			hascontent = true;
		}

		if (0 != uiEcg.TWave) {

			if (!hascontent) {
				sb.append("T波幅度：").append(uiEcg.TWave);
			} else {
				sb.append("， ").append("T波幅度：").append(uiEcg.TWave);
			}
			hascontent = true;
		}
		if (uiEcg.stSegment != 0) {

			if (!hascontent) {
				sb.append("ST段：").append(uiEcg.stSegment);
			} else {
				sb.append("， ").append("ST段：").append(uiEcg.stSegment);
			}
			hascontent = true;
		}
		if (0 != uiEcg.RWave) {

			if (!hascontent) {
				sb.append("R波幅度：").append(uiEcg.RWave);
			} else {
				sb.append("， ").append("R波幅度：").append(uiEcg.RWave);
			}
			hascontent = true;
		}

		if (0 != uiEcg.SWave) {

			if (!hascontent) {
				sb.append("S波幅度：").append(uiEcg.SWave);
			} else {
				sb.append("， ").append("S波幅度：").append(uiEcg.SWave);
			}
			hascontent = true;
		}
		if (0 != uiEcg.RV1SV5) {

			if (!hascontent) {
				sb.append("R(V1)+S(V5)幅度：").append(uiEcg.RV1SV5);
			} else {
				sb.append("， ").append("R(V1)+S(V5)幅度：").append(uiEcg.RV1SV5);
			}
			hascontent = true;
		}
		if (uiEcg.ppInterval != 0) {

			if (!hascontent) {
				sb.append("PP间期：").append(uiEcg.ppInterval);
			} else {
				sb.append("， ").append("PP间期：").append(uiEcg.ppInterval);
			}
			hascontent = true;
		}
		if (uiEcg.RPeakDuration != 0) {

			if (!hascontent) {
				sb.append("R峰时限：").append(uiEcg.RPeakDuration);
			} else {
				sb.append("， ").append("R峰时限：").append(uiEcg.RPeakDuration);
			}
			hascontent = true;
		}

		if (uiEcg.rrInterval != 0) {

			if (!hascontent) {
				sb.append("RR间期：").append(uiEcg.rrInterval);
			} else {
				sb.append("， ").append("RR间期：").append(uiEcg.rrInterval);
			}
			hascontent = true;
		}
		if (uiEcg.QWaveTime != 0) {

			if (!hascontent) {
				sb.append("Q波时间：").append(uiEcg.QWaveTime);
			} else {
				sb.append("， ").append("Q波时间：").append(uiEcg.QWaveTime);
			}
			hascontent = true;
		}

		// This last block leaves hascontent unchanged, because nothing appended after it depends
		// on the separator.
		if (uiEcg.stTime != 0) {

			if (!hascontent) {
				sb.append("ST段时间：").append(uiEcg.stTime);
			} else {
				sb.append("， ").append("ST段时间：").append(uiEcg.stTime);
			}
		}

		// The device and result lines are appended whatever measurements were present, each on its
		// own line.
		sb.append("\n来自：").append(uiEcg.equCode + "设备");
		sb.append("\n结果：").append(uiEcg.result);

		Log.i(TAG, "" + sb);
		return sb.toString();
	}

	/**
	 * Shows the hint overlay and posts a task to the UI thread handler that hides it after
	 * LANDSCAPE_NOTE_AUTO_HIDE ms, while a tap hides it sooner. The isShown checks make the
	 * delayed hide do nothing when the overlay is already gone.
	 */
	private void showLandscropeNote() {
		hr_ecg_detail_image_center.setVisibility(View.VISIBLE);
		getUithreadhandler().postDelayed(new Runnable() {
			@Override
			public void run() {

				if (hr_ecg_detail_image_center.isShown()) {
					hr_ecg_detail_image_center.setVisibility(View.GONE);
				}
			}
		}, LANDSCAPE_NOTE_AUTO_HIDE);

		hr_ecg_detail_image_center.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hr_ecg_detail_image_center.isShown()) {
					hr_ecg_detail_image_center.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Decodes the file synchronously on the calling thread. If decoding returns null, the view is
	 * still made visible, keeping whatever image it already had. A tap on the image toggles header
	 * and footer together, judged by the header's current visibility.
	 */
	private void setImageBitmapWithLoaclUrl(final String contentUri) {
		final Bitmap currentBmp = BitmapFactory.decodeFile(contentUri);
		if (currentBmp != null) {
			hr_ecg_detail_gestureImageView.setImageBitmap(currentBmp);
		}
		hr_ecg_detail_gestureImageView.setVisibility(View.VISIBLE);
		hr_ecg_detail_gestureImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hr_ecg_detail_layout_header.isShown()) {
					hr_ecg_detail_layout_header.setVisibility(View.GONE);
					hr_ecg_detail_layout_footer.setVisibility(View.GONE);
				} else {
					hr_ecg_detail_layout_header.setVisibility(View.VISIBLE);
					hr_ecg_detail_layout_footer.setVisibility(View.VISIBLE);

				}
			}
		});

	}

	/**
	 * Maps the file's EXIF orientation tag to a clockwise rotation of 90, 180 or 270. Any other
	 * orientation value, or an IOException while reading, yields 0.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * If serviceUrl already has a registered download, this only rebinds its progress views and
	 * result screen to this instance. Otherwise it creates a listener and registers it in both
	 * maps before starting the download, so a screen opened in the meantime joins this download
	 * instead of starting a second one.
	 */
	private void loadImage(final String serviceUrl, final String fileName,
			final File file) {
		IMImageDownloadProgress imageDownloadProgress = DOWNLOAD_PROGRESS
				.get(serviceUrl);
		if (imageDownloadProgress != null) { // 正在下载，刷新进度界面
			imageDownloadProgress.setDownloadProgressUi(
					hr_ecg_browser_loading_progressBar,
					hr_ecg_browser_loading_count);
			DOWNLOAD_SCREEN.put(serviceUrl, this);
		} else {
			IMImageDownloadProgress newDownloadProgress = new IMImageDownloadProgress() {
				// These views are replaced on each setDownloadProgressUi call, so progress goes to
				// the screen that bound last. progressUpdate and end depend on that call having
				// happened first, which loadImage does before calling downloadFile.
				private TextView downloadCount;

				private ProgressBar downloadingBar;

				@Override
				public void setDownloadProgressUi(ProgressBar downloadingBar,
						TextView downloadCount) {
					this.downloadCount = downloadCount;
					this.downloadingBar = downloadingBar;

				}

				@Override
				public void start(AsyncTask<?, ?, ?> downloadTask) {
				}

				@Override
				public void progressUpdate(int progress) {
					// Progress is shown as a percentage, for example 42 becomes "42%".
					this.downloadCount.setText(String.valueOf(progress) + "%");
				}

				@Override
				public void end(boolean isOK, String result) {
					this.downloadCount.setVisibility(View.GONE);
					this.downloadingBar.setVisibility(View.GONE);
					// Removing both entries lets a later opening of the same URL start afresh,
					// once onCreate has found no cached file.
					DOWNLOAD_PROGRESS.remove(serviceUrl);
					HREcgDetailActivity screen = DOWNLOAD_SCREEN.remove(serviceUrl);
					if (isOK) {
						// result is used as the downloaded file's path. It is renamed to the final
						// cache name, so only a completed download ever matches the exists() check
						// in onCreate, while partial data stays under the "_temp" name.
						File imgFile = new File(result);
						imgFile.renameTo(file);
						screen.setImageBitmapWithLoaclUrl(IMAGE_CACHE_FOLDER
								+ fileName);
						screen.showLandscropeNote();
					} else {
						// On failure the progress views are already hidden and nothing is cached,
						// so reopening the screen tries the download again.
						Log.e(getClass().getSimpleName(), "下载图片失败");
					}
				}
			};

			DOWNLOAD_PROGRESS.put(serviceUrl, newDownloadProgress);
			DOWNLOAD_SCREEN.put(serviceUrl, this);
			newDownloadProgress.setDownloadProgressUi(
					hr_ecg_browser_loading_progressBar,
					hr_ecg_browser_loading_count);
			// The download writes into IMAGE_CACHE_FOLDER under fileName plus "_temp", and the
			// listener receives its progress and completion.
			attachmentService.downloadFile(this, serviceUrl,
					newDownloadProgress, IMAGE_CACHE_FOLDER, fileName + "_temp",
					"");
		}
	}
}
