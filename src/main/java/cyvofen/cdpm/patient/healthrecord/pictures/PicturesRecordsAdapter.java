/*
 * Shows picture records as list rows, each with a date, its pictures laid out two per row, and an
 * optional remark. getView reuses a row only when the picture count stored on it matches the
 * record's, then fillingData rebuilds the picture rows and fillingImageLayout wires each tile.
 * roadPicture decides per picture whether to show a cached or freshly decoded local file, start a
 * background download, or show a placeholder. The download service's end callback is posted
 * through the handler to call notifyDataSetChanged, so the list redraws after each download.
 * Clicks open a zoom screen or delete a picture, and a touch listener shrinks a tile while it is
 * pressed.
 */
package cyvofen.cdpm.patient.healthrecord.pictures;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.healthrecord.checkinspection.CheckCallback;
import cyvofen.cdpm.patient.healthrecord.checkinspection.CheckInspectionRecordsInputActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.image.gallery.healthrecord.ImageZoomNetActivity;
import cyvofen.image.gallery.util.BitmapSizeEnum;
import cyvofen.image.gallery.util.BitmapUrlFactory;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.pr.InspectionPictureService;
import cyvofen.service.pr.MedicalPictureService;
import cyvofen.service.pr.PictrureDownloadService;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureDownloadObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.PictureRecordType;

/**
 * The adapter is its own click listener for every tile and delete button; onClick tells them apart
 * by view id and reads a MyObject from the view's tag.
 */
@SuppressLint("NewApi")
public class PicturesRecordsAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * One record per row; refresh replaces the reference, and a delete in onClick removes records
	 * from this same list object, which is the one the caller passed in.
	 */
	private List<PictureRecordObject> dataList;
	private Context context;

	private LayoutInflater layoutInflater;
	private PictrureDownloadService pictureDownloadService;
	/**
	 * Created on the thread that builds the adapter, so posted work runs on that thread's looper.
	 */
	private Handler handler = new Handler();
	private boolean isScorll = false;

	/**
	 * 下载线程集合
	 */
	private Set<Thread> picDownloadSet = new HashSet<Thread>();
	/**
	 * Decoded local bitmaps keyed by file path; soft references let the garbage collector drop
	 * them under memory pressure, and a cleared entry is simply decoded again.
	 */
	private Map<String, SoftReference<Bitmap>> localBitmapMap = new HashMap<String, SoftReference<Bitmap>>();
	private BitmapFactory.Options opts;
	private PictureRecordService mPictureRecordService;

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");

	/**
	 * Running counter for file names in generatedPath; it only grows, so each download from this
	 * adapter gets a new name.
	 */
	int nummber = 0;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
	private static final int PADDING_SIZE = 20;
	private RelativeLayout.LayoutParams layoutParamsLeft;
	private RelativeLayout.LayoutParams layoutParamsRight;
	private RelativeLayout.LayoutParams changLeft;
	private RelativeLayout.LayoutParams changRight;
	private static final int PADDING_TOP_BOTTOM_SIZE = 3;
	private float density;
	@ServiceInject
	private XKAttachmentService attachmentService;
	/**
	 * Random per adapter instance and used as the download folder name, so two adapters never
	 * share target paths.
	 */
	private String uuid;

	/**
	 * 初始化适配器
	 * 
	 * @param context
	 * @param dataList
	 * @param type
	 *            区分检查检验和各种图片
	 */
	public PicturesRecordsAdapter(Context context,
			List<PictureRecordObject> dataList, PictureRecordType type,
			InspectionPictureService inspectionService,
			MedicalPictureService medicalService) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context
				.getApplicationContext());
		this.dataList = dataList;
		// Pixels per dp, used by setDimen; it must be read before setDimen runs.
		density = context.getResources().getDisplayMetrics().density;
		opts = new BitmapFactory.Options();
		opts.inSampleSize = 12;
		uuid = XKUUIDHelper.randomUUID();
		setDimen();
		// Only INSPECTION uses the inspection service; every other type uses the medical one, and
		// this service performs the deletes in onClick.
		if (type == PictureRecordType.INSPECTION) {
			this.mPictureRecordService = inspectionService;
		} else {
			this.mPictureRecordService = medicalService;

		}
		// downloadPicture runs on threads started by downloadPic, so the end callback posts
		// notifyDataSetChanged to the handler instead of calling it directly.
		pictureDownloadService = new PictrureDownloadService(type) {

			@Override
			public void picDownloadEnd() {
				handler.post(new Runnable() {

					@Override
					public void run() {
						notifyDataSetChanged();

					}
				});
			}
		};

	}

	/**
	 * 清空下载线程集合
	 * 
	 * @param value
	 */
	public void setDownloadThreadStop(boolean value) {
		// Only true clears the set of tracked threads; false does nothing.
		if (value) {
			picDownloadSet.clear();
		}

	}

	/**
	 * 设置滑动状态
	 * 
	 * @param isScorll
	 */
	public void setScorll(boolean isScorll) {
		this.isScorll = isScorll;
		// Kept here and forwarded so the download service sees the same scroll state.
		pictureDownloadService.setScorll(this.isScorll);
	}

	/**
	 * Reports through the callback whether any picture needs syncing before the list redraws;
	 * checkCallback must not be null.
	 */
	public void refresh(List<PictureRecordObject> dataList,
			final CheckCallback checkCallback) {
		this.dataList = dataList;

		checkCallback.check(isNeedComm());

		notifyDataSetChanged();
	}

	/**
	 * Returns true as soon as any picture of any record reports needSyncToServer; an empty list
	 * gives false.
	 */
	private boolean isNeedComm() {
		boolean isNeedSyc = false;
		// The labelled break stops both loops at the first picture that needs syncing; a record
		// with a null detail list is skipped.
		LOOP: for (PictureRecordObject obj : dataList) {
			List<PictureDetailObject> pictureDetaiList = obj
					.getPictureDetailObjects();
			if (pictureDetaiList == null) {
				continue;
			}
			for (PictureDetailObject obj2 : pictureDetaiList) {
				if (obj2.needSyncToServer()) {
					isNeedSyc = true;
					break LOOP;
				}
			}
		}
		return isNeedSyc;
	}

	private void setDimen() {
		// Two tiles share the width left after 70 dp and a padding on each. Example: 1080 px wide
		// at density 3 gives (1080 - 210) / 2 - 60 = 375 px; height is 375 / 7 * 5 = 53 * 5 = 265
		// px with integer division.
		int width = (int) ((getWindowWidth() - 70 * density) / 2 - PADDING_SIZE
				* density);
		int height = width / 7 * 5;
		layoutParamsLeft = new RelativeLayout.LayoutParams(width, height);
		// -1 is RelativeLayout.TRUE, which turns the alignment rule on.
		layoutParamsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		layoutParamsRight = new RelativeLayout.LayoutParams(width, height);
		layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		// Pressed size is 20 px smaller each way, and 10 px margins on every side keep the tile in
		// the same footprint: 355 by 245 plus margins fills 375 by 265.
		changLeft = new RelativeLayout.LayoutParams(width - PADDING_SIZE,
				height - PADDING_SIZE);
		changLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		changLeft.setMargins(10, 10, 10, 10);
		changRight = new RelativeLayout.LayoutParams(width - PADDING_SIZE,
				height - PADDING_SIZE);
		changRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		changRight.setMargins(10, 10, 10, 10);
	}

	@Override
	public int getCount() {

		// A null list gives an empty list view instead of an exception.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int postion) {

		return dataList.get(postion);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the record's picture count, or 0 when the record or its picture list is
		// null.
		PictureRecordObject pictureRecord = dataList.get(position);
		return (pictureRecord != null && pictureRecord.getPictureDetailObjects() != null) ? pictureRecord
				.getPictureDetailObjects().size() : 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		PictureRecordObject pictureRecord = dataList.get(position);
		int pictureSize = 0;
		ViewHolder viewHolder;
		// The previous row's picture count lives on the remark view's tag; a null contentView or
		// missing tag throws, and the catch treats that as 0.
		try {
			pictureSize = (Integer) ((ViewHolder) contentView.getTag()).textViewCIRRemark
					.getTag();
		} catch (Exception e) {
			pictureSize = 0;
		}

		// A row is reused only if its stored count equals this record's count; a recycled
		// 3-picture row serves another 3-picture record, but a 4-picture record gets a freshly
		// inflated row.
		if (contentView != null
				&& contentView.getTag() != null
				&& ((pictureRecord.getPictureDetailObjects() == null) ? 0
						: pictureRecord.getPictureDetailObjects().size()) == pictureSize) {
			viewHolder = (ViewHolder) contentView.getTag();
		} else {
			viewHolder = new ViewHolder();
			contentView = layoutInflater.inflate(
					R.layout.layout_hr_cir_adapter_item, null);
			viewHolder.textViewCIRDate = (TextView) contentView
					.findViewById(R.id.textViewCIRDate);
			viewHolder.layoutPictures = (LinearLayout) contentView
					.findViewById(R.id.layoutPictures);
			viewHolder.textViewCIRRemark = (TextView) contentView
					.findViewById(R.id.textViewCIRRemark);
			// Stores the count that the reuse check above compares on the next call.
			viewHolder.textViewCIRRemark
					.setTag((pictureRecord.getPictureDetailObjects() == null) ? 0
							: pictureRecord.getPictureDetailObjects().size());
			contentView.setTag(viewHolder);
		}
		// Runs for both new and reused rows, so a reused row is fully refilled.
		fillingData(pictureRecord, viewHolder, position);
		return contentView;
	}

	private void fillingData(PictureRecordObject pictureRecord,
			ViewHolder viewHolder, int position) {
		try {

			List<PictureDetailObject> detailList = pictureRecord
					.getPictureDetailObjects();
			/***** 日期处理方法 ***************************************************************/
			try {
				// Input is parsed as yyyy-M-d and shown as year/month/day; getYear counts from
				// 1900 and getMonth starts at 0, hence the two offsets.
				Date date = dateFormat.parse(pictureRecord.getRecordTime());
				viewHolder.textViewCIRDate.setText(date.getYear() + 1900 + "/"
						+ (date.getMonth() + 1) + "/" + date.getDate());

			} catch (ParseException e) {
				e.printStackTrace();
			}
			int count = (detailList == null) ? 0 : detailList.size();
			if (viewHolder.layoutPictures != null) {
				// Reused rows still hold the previous record's tiles, so they are cleared before
				// rebuilding.
				viewHolder.layoutPictures.removeAllViews();
			}
			// Each pass builds one row with pictures i and i+1. With 5 pictures the rows are
			// (0,1), (2,3) and (4); on the last, get(5) throws IndexOutOfBoundsException, and
			// finally still adds the row holding only the left tile.
			for (int i = 0; i < count; i = i + 2) {
				RelativeLayout layout = new RelativeLayout(context);
				layout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// Same raw pixel padding that PicItemOnTouchListener restores on release.
				layout.setPadding(20, 3, 20, 3);

				try {
					PictureDetailObject pictureDetailLeft = detailList.get(i);
					RelativeLayout layoutLeft = (RelativeLayout) layoutInflater
							.inflate(R.layout.layout_image, null);
					layoutLeft.setLayoutParams(layoutParamsLeft);
					fillingImageLayout(layout, layoutLeft, pictureDetailLeft,
							pictureRecord, i, 0, count);
					layout.addView(layoutLeft);
					PictureDetailObject pictureDetailRight = detailList
							.get(i + 1);
					RelativeLayout layoutRight = (RelativeLayout) layoutInflater
							.inflate(R.layout.layout_image, null);
					layoutRight.setLayoutParams(layoutParamsRight);
					fillingImageLayout(layout, layoutRight, pictureDetailRight,
							pictureRecord, i + 1, 1, count);
					layout.addView(layoutRight);
				} catch (IndexOutOfBoundsException e) {
					// 图片数量为奇数时右侧没有图片
				} finally {
					viewHolder.layoutPictures.addView(layout);
				}
			}

			// INVISIBLE rather than GONE keeps the remark's space in the row when there is no
			// remark.
			if (pictureRecord.getRemark() != null
					&& !"".equals(pictureRecord.getRemark())) {
				viewHolder.textViewCIRRemark.setText(pictureRecord.getRemark());
				viewHolder.textViewCIRRemark.setVisibility(View.VISIBLE);
			} else {
				viewHolder.textViewCIRRemark.setVisibility(View.INVISIBLE);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	private void fillingImageLayout(RelativeLayout layoutItem,
			RelativeLayout layout, PictureDetailObject pictureDetail,
			PictureRecordObject pictureRecord, int position, int leftOrRight,
			int picCount) {
		// Carries the record, the picture and its index within the record to onClick through view
		// tags.
		MyObject mObj = new MyObject();
		mObj.pictureRecord = pictureRecord;
		mObj.pictureDetail = pictureDetail;
		mObj.position = position;

		// May start a download as a side effect, so drawing a row can begin network work.
		MyImage myImage = roadPicture(pictureDetail);
		Drawable picture = myImage.drawable;
		boolean hasPicture = myImage.hasPicture;
		boolean syncOperation = myImage.syncOperation;

		ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
		// With no drawable, the image view keeps whatever image layout_image gives it; this
		// happens while a download is pending.
		if (picture != null) {
			imageView.setImageDrawable(picture);
		}
		// A picture with a URL is treated as synced: its delete button is hidden and the image
		// itself takes clicks; an unsynced picture shows the delete button and the overlay
		// imageViewBg takes clicks and touches instead.
		if (hasPicture) {
			if (!syncOperation) {
				layout.findViewById(R.id.imageButtonDelete).setVisibility(
						View.VISIBLE);
				ImageView imageViewBg = (ImageView) layout
						.findViewById(R.id.imageViewBg);
				imageViewBg.setVisibility(View.VISIBLE);
				imageViewBg.setTag(mObj);
				imageViewBg.setOnClickListener(this);
				imageViewBg
						.setOnTouchListener(new PicItemOnTouchListener(
								layoutItem, layout, leftOrRight, picCount,
								position));
			} else {
				layout.findViewById(R.id.imageButtonDelete).setVisibility(
						View.GONE);
				imageView.setTag(mObj);
				imageView.setOnClickListener(this);
				imageView
						.setOnTouchListener(new PicItemOnTouchListener(
								layoutItem, layout, leftOrRight, picCount,
								position));
			}
		} else {

			((ImageView) layout.findViewById(R.id.imageView))
					.setImageResource(R.drawable.nopic);

			if (!syncOperation) {
				layout.findViewById(R.id.imageButtonDelete).setVisibility(
						View.VISIBLE);
			} else {
				layout.findViewById(R.id.imageButtonDelete).setVisibility(
						View.GONE);
			}

		}
		// Every tile's delete button gets its tag and listener, even when hidden, so a visible one
		// always carries its MyObject.
		layout.findViewById(R.id.imageButtonDelete).setTag(mObj);
		layout.findViewById(R.id.imageButtonDelete).setOnClickListener(this);

	}

	/**
	 * Tag payload tying a clicked view back to its record, picture and index.
	 */
	private class MyObject {

		public PictureRecordObject pictureRecord;

		public PictureDetailObject pictureDetail;
		public int position;
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @return
	 */
	private boolean isNetworkConnected() {
		if (this != null) {
			// Returns true only when there is an active network and it reports itself available;
			// no active network gives false.
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 根据指定路径按图片规定大小读入bitmap
	 * 
	 * @param imagePath
	 * @param mHeight
	 * @param mWidth
	 * @return
	 */
	private Bitmap decodeThumbBitmapForFile(String imagePath, int mWidth,
			int mHeight) {
		// First pass reads only outWidth and outHeight without allocating pixels; the second
		// decodes with the computed sample size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		options.inSampleSize = computeScale(options, mWidth, mHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, options);
	}

	/**
	 * 从本地加载图片，成功时判断是否要同步HIS，失败时判断是从网络读取还是
	 * 判断是否要同步HIS并且显示没有图片的图标 再调用图片下载方法自动下载图片并加载到内存
	 * 
	 * @param pictureDetail
	 * @return MyImage
	 */
	private MyImage roadPicture(PictureDetailObject pictureDetail) {

		// Outcomes: an existing local file gives a bitmap with hasPicture true and syncOperation
		// true exactly when a URL exists. A missing local file or no local path, with a URL,
		// starts a download and sets hasPicture only when online, with syncOperation true. With no
		// URL either, both flags are false.
		MyImage image = new MyImage();
		if (pictureDetail.getPicLocal() != null) {
			String picLocal = pictureDetail.getPicLocal();
			File file = new File(picLocal);
			if (file.exists()) {
				Bitmap bitmap = null;
				// A hit needs both the key and a soft reference that has not been cleared.
				if (localBitmapMap.containsKey(picLocal)
						&& localBitmapMap.get(pictureDetail.getPicLocal()).get() != null) {
					bitmap = localBitmapMap.get(pictureDetail.getPicLocal())
							.get();
				} else {
					BitmapSizeEnum mBitmapSizeEnum = BitmapUrlFactory
							.getInstance().judgeBitmapSizeEnum(picLocal);
					// Images whose size class exceeds 240 are sampled down toward 240 by 240;
					// smaller ones decode at full size.
					if (mBitmapSizeEnum.getMaxSize() > 240) {
						bitmap = decodeThumbBitmapForFile(picLocal, 240, 240);
					} else {

						bitmap = BitmapFactory.decodeFile(
								pictureDetail.getPicLocal(), null);
					}
					// A failed decode returns null and is not cached, so the next draw tries
					// again.
					if (bitmap != null) {
						SoftReference<Bitmap> bitmapcache = new SoftReference<Bitmap>(
								bitmap);
						localBitmapMap.put(pictureDetail.getPicLocal(),
								bitmapcache);
					}
				}
				image.drawable = new BitmapDrawable(context.getResources(),
						bitmap);
				image.hasPicture = true;

				if (pictureDetail.getPicUrl() != null) {

					image.syncOperation = true;
				} else {
					image.syncOperation = false;
				}
			} else {
				if (pictureDetail.getPicUrl() != null) {

					if (isNetworkConnected()) {
						image.hasPicture = true;
						downloadPic(pictureDetail);
					} else {

						image.hasPicture = false;
					}
					image.syncOperation = true;
				} else if (pictureDetail.getPicUrl() == null) {
					image.hasPicture = false;
					image.syncOperation = false;
				}
			}
		} else if (pictureDetail.getPicUrl() != null) {
			if (isNetworkConnected()) {
				image.hasPicture = true;
				downloadPic(pictureDetail);
			} else {
				image.hasPicture = false;
			}
			image.syncOperation = true;
		} else if (pictureDetail.getPicUrl() == null) {
			image.hasPicture = false;
			image.syncOperation = false;
		}
		return image;
	}

	/**
	 * 下载单张图片
	 * 
	 * @param pictureDetail
	 */
	private void downloadPic(PictureDetailObject pictureDetail) {
		// Each call takes a new path from generatedPath, so each draw of a tile without a local
		// file while online starts another thread with another file name.
		final PictureDownloadObject downObject = new PictureDownloadObject(
				pictureDetail.getPicUrl(), pictureDetail, generatedPath());
		Thread picDownloadThread = new Thread() {
			@Override
			public void run() {
				pictureDownloadService.downloadPicture(null, downObject);
			}
		};
		// Keeps a reference to every started thread until one of the stop methods clears the set.
		picDownloadSet.add(picDownloadThread);
		picDownloadThread.start();
	}

	/**
	 * 返回本地路径
	 * 
	 * @return
	 */
	private String generatedPath() {
		// Paths look like PICTRUE_SAVE_PATH/uuid/0.jpg, then 1.jpg and so on; the post-increment
		// returns 0 first.
		String savePath = CheckInspectionRecordsInputActivity.PICTRUE_SAVE_PATH
				+ "/" + uuid;

		return savePath + "/" + nummber++ + ".jpg";
	}

	/**
	 * Same behaviour as setDownloadThreadStop: only true clears the tracked threads.
	 */
	public void setDownThreadStop(boolean value) {
		if (value) {
			picDownloadSet.clear();
		}

	}

	private class MyImage {
		Drawable drawable;
		boolean hasPicture;
		boolean syncOperation = true;

	}

	/**
	 * The remark view's tag doubles as the row's picture count for getView's reuse check.
	 */
	class ViewHolder {
		TextView textViewCIRDate;
		LinearLayout layoutPictures;
		TextView textViewCIRRemark;
	}

	private int getWindowWidth() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		// Width of the default display in pixels, which is the unit setDimen expects.
		return wm.getDefaultDisplay().getWidth();
	}

	/**
	 * 根据将要显示的大小缩放图片
	 * 
	 * @param options
	 * @param mWidth
	 * @param mHeight
	 * @return
	 */
	private int computeScale(BitmapFactory.Options options, int mWidth, int mHeight) {
		// With a 240 target and a 1000 by 600 image, the width scale is round(4.17) = 4 and the
		// height scale round(2.5) = 3; the smaller, 3, is kept so neither side drops far below the
		// target. An image within the target returns 1.
		int inSampleSize = 1;
		if (mWidth == 0 || mWidth == 0) {
			return 1;
		}
		int bitmapWidth = options.outWidth;
		int bitmapHeigth = options.outHeight;
		if (bitmapWidth > mWidth || bitmapHeigth > mWidth) {
			int widthScale = Math.round((float) bitmapWidth / mWidth);
			int heightScale = Math.round((float) bitmapHeigth / mWidth);
			if (widthScale < heightScale) {
				inSampleSize = widthScale;
			} else {
				inSampleSize = heightScale;
			}
		}
		return inSampleSize;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Opens the zoom screen with the whole picture list, the tapped file's name and its index;
		// it returns without opening when the record has no pictures or the tapped picture has no
		// local path.
		case R.id.imageView:
		case R.id.imageViewBg: {
			MyObject viewObj = (MyObject) v.getTag();
			Intent intent = new Intent(context, ImageZoomNetActivity.class);
			String strRecordTime = viewObj.pictureRecord.getRecordTime();
			try {
				Date date = simpleDateFormat.parse(strRecordTime);
				intent.putExtra("Date", simpleDateFormat.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			ArrayList<PictureDetailObject> picturePathList = new ArrayList<PictureDetailObject>();
			List<PictureDetailObject> detailList = viewObj.pictureRecord
					.getPictureDetailObjects();
			// Copied into an ArrayList, which is Serializable, so it can travel as an intent
			// extra.
			for (PictureDetailObject object : detailList) {
				picturePathList.add(object);
			}
			if (picturePathList == null || picturePathList.size() == 0) {

				return;
			}
			String path = viewObj.pictureDetail.getPicLocal();
			if (path == null) {

				return;
			}
			// Keeps only the last path segment, so a/b/3.jpg becomes 3.jpg.
			String imageName = path.substring(path.lastIndexOf("/") + 1);

			intent.putExtra("IMAGENAME", imageName);
			intent.putExtra("PICTUREPATHLIST", picturePathList);
			intent.putExtra("IMAGEPOSITION", viewObj.position);

			context.startActivity(intent);

		}
			break;

		// The service delete runs on a new thread while the in-memory list is changed at once
		// without waiting for it; a record left with no pictures is removed from dataList so its
		// row disappears.
		case R.id.imageButtonDelete: {

			final MyObject mObj = (MyObject) v.getTag();

			new Thread(new Runnable() {

				@Override
				public void run() {
					PictureRecordObject recordObj = mObj.pictureRecord;
					if (recordObj.getPictureDetailObjects() != null
							&& recordObj.getPictureDetailObjects().size() > 1) {
						mPictureRecordService
								.delectPictureDetails(mObj.pictureDetail);
					} else {

						mPictureRecordService
								.delectPictureDetails(mObj.pictureDetail);
					}
				}
			}).start();

			mObj.pictureRecord.getPictureDetailObjects().remove(
					mObj.pictureDetail);

			if (mObj.pictureRecord.getPictureDetailObjects() == null
					|| mObj.pictureRecord.getPictureDetailObjects().size() == 0) {
				dataList.remove(mObj.pictureRecord);

			}

		}
			// Reached only by the delete case, since the zoom case breaks earlier.
			notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Shrinks a tile while pressed and restores it on release or when the pointer leaves the area
	 * recorded at press. Returning false on press and release lets the click listener still get
	 * the tap.
	 */
	private class PicItemOnTouchListener implements View.OnTouchListener {
		private int leftOrRight;
		private int position;
		private RelativeLayout layoutItem;
		private RelativeLayout layout;
		private boolean imageViewTouched = false;
		private int picCount;
		private float x;
		private float y;
		private int width;
		private int height;

		PicItemOnTouchListener(RelativeLayout layoutItem,
				RelativeLayout layout, int leftOrRight, int picCount,
				int position) {
			this.layoutItem = layoutItem;
			this.layout = layout;
			this.leftOrRight = leftOrRight;
			this.picCount = picCount;
			this.position = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventCode = event.getAction();
			switch (eventCode) {
			case MotionEvent.ACTION_DOWN:
				// View.getX and getY need API 11, so older versions fall back to getTop and
				// getLeft.
				if (XKappApplication.version < 11) {
					x = v.getTop();
					y = v.getLeft();
				} else {
					x = v.getX();
					y = v.getY();

				}
				width = v.getWidth();
				height = v.getHeight();

				if (!imageViewTouched) {
					if (leftOrRight == 0) {
						layout.setLayoutParams(changLeft);
					} else {
						layout.setLayoutParams(changRight);
					}
					// True only for the lone left tile of an odd count, for example position 4 of
					// 5 pictures; its row's bottom padding grows from 3 to 13 while pressed.
					if (picCount % 2 == 1 && picCount == position + 1) {
						layoutItem.setPadding(20, 3, 20, 13);
					}
				}
				return false;
			case MotionEvent.ACTION_UP:
				if (leftOrRight == 0) {
					layout.setLayoutParams(layoutParamsLeft);
				} else {
					layout.setLayoutParams(layoutParamsRight);
				}
				if (picCount % 2 == 1 && picCount == position + 1) {
					layoutItem.setPadding(20, 3, 20, 3);
				}
				imageViewTouched = false;
				return false;
			default:
				// Any other action, such as a move, restores the tile once the pointer lies
				// outside the rectangle recorded at press.
				if (event.getX() < x || event.getX() > x + width
						|| event.getY() < y || event.getY() > y + height) {

					if (leftOrRight == 0) {
						layout.setLayoutParams(layoutParamsLeft);
					} else {
						layout.setLayoutParams(layoutParamsRight);
					}
					if (picCount % 2 == 1 && picCount == position + 1) {
						layoutItem.setPadding(20, 3, 20, 3);
					}
					imageViewTouched = false;
					return false;
				}
				break;
			}
			// Movement inside the recorded rectangle is consumed.
			return true;
		}

	}

}
