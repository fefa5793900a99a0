/*
 * Binds a list of picture records to list rows. Each row shows a date, an organization name and
 * either a two-column grid of thumbnails ending in an add-picture placeholder, or, for records
 * that carry an EmrBean, a single tappable entry that opens a web detail page. getView picks or
 * inflates a row, then fillingData lays out thumbnails in pairs through fillingImageLayout, which
 * asks roadPicture for a cached, decoded or downloading image and draws the upload-state overlay.
 * While binding, the adapter keeps two entity-id lists and broadcasts whether a resend button
 * should show each time that flag flips. Finished background downloads come back through a Handler
 * as notifyDataSetChanged, and taps open a zoom screen or delete a picture in memory and through
 * PictureRecordService.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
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

import org.json.JSONException;
import org.json.JSONObject;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.healthrecord.checkinspection.CheckCallback;
import cyvofen.cdpm.patient.healthrecord.checkinspection.CheckInspectionPictureEvent;
import cyvofen.cdpm.patient.healthrecord.checkinspection.CheckInspectionRecordsListActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.image.gallery.healthrecord.ImageZoomNetActivity;
import cyvofen.image.gallery.util.BitmapSizeEnum;
import cyvofen.image.gallery.util.BitmapUrlFactory;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.entity.EmrBean;
import cyvofen.service.pr.PictrureDownloadService;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureDownloadObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.PictureUploadBean;
import cyvofen.service.pr.PictureUploadStatus;

/**
 * The adapter itself is the click listener for every thumbnail, overlay and delete button it
 * creates, and onClick tells them apart by view id.
 */
@SuppressLint("NewApi")
public class CheckInspectionRecordsAdapter extends BaseAdapter implements
		OnClickListener {
    /**
     * Row padding in raw pixels, not dp, applied to each two-picture row; the touch listener
     * restores these values after a press.
     */
    private static final int PADDING_SIZE = 20;
    private static final int PADDING_TOP_BOTTOM_SIZE = 3;
	@ServiceInject
    private XKAttachmentService attachmentService;
	private CheckInspectionRecordsListActivity context;
	private List<PictureRecordObject> dataList;
	private PictureRecordService mPictureRecordService;
	private CheckInspectionPictureEvent mCheckInspectionPictureEvent;
	private LayoutParams layoutParamsLeft, layoutParamsRight, changLeft,
			changRight;
	private PictrureDownloadService pictureDownloadService;
	private Handler handler = new Handler();
	private boolean isScorll = false;
	/**
	 * Holds every download thread started by downloadPic; clearing the set only drops the
	 * references, and threads already started keep running.
	 */
	private Set<Thread> picDownloadSet = new HashSet<Thread>();
	/**
	 * Decoded local thumbnails keyed by local file path; soft references let the garbage collector
	 * reclaim bitmaps under memory pressure, after which roadPicture decodes the file again.
	 */
	private Map<String, SoftReference<Bitmap>> localBitmapMap = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * Parses record times for row dates; the single-letter month and day fields also accept values
	 * without a leading zero.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	private LayoutInflater layoutInflater;
	private float density;
	private PictureRecordType type;
	private Options opts;
	
	/**
	 * Last flag value sent by showOrHideReuploadButton, so a broadcast goes out only when the
	 * value actually changes.
	 */
	private boolean needShowReuploadButton = false;
	/**
	 * Entity ids of pictures last bound in the UPLOADING state; while this list is non-empty the
	 * resend button is not turned on.
	 */
	private List<String> uploadingList = new ArrayList<String>();
	/**
	 * Entity ids of pictures last bound as STOP or WAITING; the resend button is turned off only
	 * once this list is empty.
	 */
	private List<String> needReuploadList = new ArrayList<String>();
	
	/**
	 * Separate formatter used only when a thumbnail is tapped, to normalize the record time passed
	 * to the zoom screen.
	 */
	@SuppressLint("SimpleDateFormat")
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-M-d");

	/**
	 * Keeps the activity for views, intents and forcefresh, and the event object that receives
	 * placeholder taps; the data list is held by reference, so later changes to it show on the
	 * next notifyDataSetChanged.
	 */
	public CheckInspectionRecordsAdapter(
			CheckInspectionRecordsListActivity context,
			List<PictureRecordObject> dataList, PictureRecordType type,
			PictureRecordService mPictureRecordService, CheckInspectionPictureEvent mCheckInspectionPictureEvent) {
		this.context = context;
		this.mCheckInspectionPictureEvent = mCheckInspectionPictureEvent;
		this.layoutInflater = LayoutInflater.from(context
				.getApplicationContext());
		this.dataList = dataList;
		// Density must be read before setDimen, which converts the dp-like margins of the
		// thumbnail size into pixels.
		this.density = context.getResources().getDisplayMetrics().density;
		opts = new Options();
		opts.inSampleSize = 12;
		setDimen();
		this.type = type;
		this.mPictureRecordService = mPictureRecordService;
		// The download service is subclassed so each finished download triggers a list redraw,
		// which makes roadPicture run again for that picture.
		this.pictureDownloadService = new PictrureDownloadService(type) {
			@Override
			public void picDownloadEnd() {
				// picDownloadEnd runs on a download thread, so the redraw is posted to the
				// Handler's thread, the one that built the adapter.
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
	 * Forgets the tracked download threads when asked to stop; a false argument does nothing.
	 */
	public void setDownloadThreadStop(boolean isStop) {
		if (isStop)
			picDownloadSet.clear();
	}

	/**
	 * Stores the scrolling flag and forwards it to the download service.
	 */
	public void setScorll(boolean isScorll) {
		this.isScorll = isScorll;
		pictureDownloadService.setScorll(this.isScorll);
	}

	/**
	 * Finds the picture matching both record id and picture id, sets its status and redraws once
	 * per match; the activity is force-refreshed first with the caller's tag, even when nothing
	 * matches.
	 */
	public void setPictureUploadStatus(String recordId, String picId,
			PictureUploadStatus mPictureUploadStatus, String who) {
		context.forcefresh(who);
		for (PictureRecordObject mPictureRecordObject : dataList) {
			if (mPictureRecordObject.getPicRecordId().equals(recordId)) {
				for (PictureDetailObject mPictureDetailObject : mPictureRecordObject
						.getPictureDetailObjects()) {
					if (mPictureDetailObject.getPicId().equals(picId)) {
						mPictureDetailObject
								.setUploadStatus(mPictureUploadStatus);
						notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * Sets one status on every picture named in the beans, matching on record id and then picture
	 * id.
	 */
	public void setPictureUploadStatus(List<PictureUploadBean> records,
			PictureUploadStatus mPictureUploadStatus) {
		List<PictureDetailObject> temp = new ArrayList<PictureDetailObject>();
		for (PictureUploadBean bean : records) {
			for (PictureRecordObject mPictureRecordObject : dataList) {
				if (mPictureRecordObject.getPicRecordId().equals(
						bean.getPicRecordId())) {
					for (PictureDetailObject mPictureDetailObject : mPictureRecordObject
							.getPictureDetailObjects()) {
						if (mPictureDetailObject.getPicId().equals(
								bean.getPicId())) {
							mPictureDetailObject
									.setUploadStatus(mPictureUploadStatus);
							temp.add(mPictureDetailObject);
						}
					}
				}
			}
		}
		// All matched pictures are persisted in one batch call, followed by a single redraw.
		mPictureRecordService.updatePictureInfos(temp);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the data list, tells the callback whether any picture still needs syncing, then
	 * redraws; the callback sees the new list before the views do.
	 */
	public void refresh(List<PictureRecordObject> dataList,
			CheckCallback checkCallback) {
		this.dataList = dataList;
		checkCallback.check(isNeedComm());
		notifyDataSetChanged();
	}

	/**
	 * Returns true at the first picture whose needSyncToServer is true, and false for an empty
	 * list or when none needs syncing.
	 */
	private boolean isNeedComm() {
		for (PictureRecordObject recordObject : dataList) {
			List<PictureDetailObject> detailObjects = recordObject
					.getPictureDetailObjects();
			for (PictureDetailObject obj : detailObjects) {
				if (obj.needSyncToServer())
					return true;
			}
		}
		return false;
	}

	/**
	 * Sizes thumbnails to two per row; with a 1080 px window and density 3, width is (1080 - 210)
	 * / 2 - 60 = 375 and height is 375 / 7 * 5 = 53 * 5 = 265, because of integer division.
	 */
	private void setDimen() {
		int pictureWidth = (int) ((getWindowWidth() - 70 * density) / 2 - 20 * density);
		int pictureHeight = pictureWidth / 7 * 5;
		layoutParamsLeft = new LayoutParams(pictureWidth, pictureHeight);
		layoutParamsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		layoutParamsRight = new LayoutParams(pictureWidth, pictureHeight);
		layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		// The pressed-state sizes are 20 px smaller with 10 px margins on every side, so a pressed
		// thumbnail shrinks in place while keeping its slot.
		changLeft = new LayoutParams(pictureWidth - 20, pictureHeight - 20);
		changLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		changLeft.setMargins(10, 10, 10, 10);
		changRight = new LayoutParams(pictureWidth - 20, pictureHeight - 20);
		changRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		changRight.setMargins(10, 10, 10, 10);
	}

	@Override
	public int getCount() {
		return null == dataList ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The view type is the record's picture count, or 0 for a null record or null picture list.
	 */
	@Override
	public int getItemViewType(int position) {
		PictureRecordObject pictureRecord = dataList.get(position);
		return pictureRecord != null
				&& pictureRecord.getPictureDetailObjects() != null ? pictureRecord
				.getPictureDetailObjects().size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureRecordObject pictureRecord = dataList.get(position);

		// The remark view's tag holds the picture count the row was inflated for; a null
		// convertView or a missing tag throws here, and the catch leaves the count at 0.
		int picCount = 0;
		try {
			picCount = (Integer) ((ViewHolder) (convertView.getTag())).textViewCIRRemark
					.getTag();
		} catch (Exception e) {
		}
		ViewHolder viewHolder;
		// A row is reused only when it was built for the same non-zero picture count; a row built
		// for 3 pictures and bound to a 2-picture record is inflated again.
		if (convertView == null
				|| convertView.getTag() == null
				|| picCount == 0
				|| pictureRecord.getPictureDetailObjects() == null
				|| pictureRecord.getPictureDetailObjects().size() != picCount) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.layout_hr_cir_adapter_item, null);
			viewHolder.textViewCIRDate = (TextView) convertView
					.findViewById(R.id.textViewCIRDate);
			viewHolder.orgName = (TextView) convertView
					.findViewById(R.id.orgName);
			viewHolder.layoutPictures = (LinearLayout) convertView
					.findViewById(R.id.layoutPictures);
			viewHolder.textViewCIRRemark = (TextView) convertView
					.findViewById(R.id.textViewCIRRemark);
			viewHolder.extendSymbol = (ImageView)convertView.findViewById(R.id.extendSymbol);
			// The count is stored only at inflation, so it describes the row's layout rather than
			// the record it currently shows.
			viewHolder.textViewCIRRemark
					.setTag((null == pictureRecord.getPictureDetailObjects() ? 0
							: pictureRecord.getPictureDetailObjects().size()));
			viewHolder.reuploadButton = (ImageButton) convertView.findViewById(R.id.reuploadButton);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Records with an EmrBean get the single-entry layout, and all others get the picture
		// grid.
		if (pictureRecord.getEmrBean() != null) {
			fillingEMRData(convertView, pictureRecord, viewHolder, position);
		} else {
			fillingData(pictureRecord, viewHolder, position);
		}
		
		return convertView;
	}

	/**
	 * Shows an EmrBean record as one entry with an arrow and no pictures; tapping opens a web
	 * detail page chosen by the adapter's record type.
	 */
	private void fillingEMRData(View convertView,
			PictureRecordObject pictureRecord, final ViewHolder viewHolder,
			int position) {
		viewHolder.layoutPictures.setVisibility(View.GONE);
		viewHolder.extendSymbol.setVisibility(View.VISIBLE);
		EmrBean emrBean = pictureRecord.getEmrBean();
		viewHolder.orgName.setText(emrBean.getOrgName());
		try {
			// Date months are zero-based and years are offset by 1900, hence the +1 and +1900; on
			// a ParseException the date view keeps whatever text it already had.
			Date date = dateFormat.parse(pictureRecord.getRecordTime());
			viewHolder.textViewCIRDate.setText(date.getYear() + 1900 + "/" + (date.getMonth() + 1)
					+ "/" + date.getDate());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		viewHolder.registId = emrBean.getRegisterId();
		// The listener reads the register id from the view's current holder rather than capturing
		// it, so it follows the row as it is reused.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Types other than INSPECTION and MEDICAL open nothing.
				ViewHolder viewHolder = (ViewHolder) v.getTag();
				if (type == PictureRecordType.INSPECTION) {
					CommonWebViewActivity.forwardCommonWebViewActivity(
							context,
							"/patient/emrInspection/detail?registerId="
									+ viewHolder.registId);
				} else if (type == PictureRecordType.MEDICAL) {
					CommonWebViewActivity.forwardCommonWebViewActivity(
							context,
							"/patient/emrCasehistory/detail?registerId="
									+ viewHolder.registId);
				}
			}
		});
	}

	/**
	 * Rebuilds the picture grid for one record: date, organization name from the JSON extend info,
	 * picture pairs plus one placeholder, then the remark.
	 */
	private void fillingData(PictureRecordObject pictureRecord,
			ViewHolder viewHolder, int position) {
		try {
		    List<PictureDetailObject> detailList = pictureRecord.getPictureDetailObjects();
		    viewHolder.extendSymbol.setVisibility(View.GONE);
			try {
				Date date = dateFormat.parse(pictureRecord.getRecordTime());
				viewHolder.textViewCIRDate.setText(date.getYear() + 1900 + "/" + (date.getMonth() + 1)
						+ "/" + date.getDate());
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The organization name comes from the "orgName" key of the extend JSON; it is cleared
			// when the key or the JSON is missing, and malformed JSON jumps to the outer catch,
			// skipping the pictures and remark.
			if(!TextUtils.isEmpty(pictureRecord.getRecordExtendInfo())){
                JSONObject orgJson = new JSONObject(pictureRecord.getRecordExtendInfo());
                if(orgJson.has("orgName")){
                    viewHolder.orgName.setText(orgJson.getString("orgName"));
                }else{
                    viewHolder.orgName.setText("");
                }
            }else{
                viewHolder.orgName.setText("");
            }
			
			// The count gets one extra slot for the add-picture placeholder, so an empty list
			// still yields one slot.
			int detailCount = null == detailList ? 0 : detailList.size();
			int index = 0;
			if (viewHolder.layoutPictures != null) {
				// Old pair rows are removed first, because a reused row still holds the rows of
				// its previous binding.
				viewHolder.layoutPictures.removeAllViews();
			}
			boolean showReButton = false;
			// one extra slot for the "add picture" placeholder
			detailCount = detailCount + 1;
			// Each pass builds one pair row; for 3 pictures the count is 4, so index 0 shows
			// pictures 0 and 1, and index 2 shows picture 2 with the placeholder on the right.
			for (index = 0; index < detailCount; index += 2) {
				RelativeLayout layout = new RelativeLayout(context);
				layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layout.setPadding(PADDING_SIZE, PADDING_TOP_BOTTOM_SIZE, PADDING_SIZE, PADDING_TOP_BOTTOM_SIZE);
				try {
					PictureDetailObject pictureDetailLeft = detailList.get(index);
					UploadingImageLayout mUploadingImageLayoutLeft = new UploadingImageLayout(context);
					mUploadingImageLayoutLeft.setLayoutParams(layoutParamsLeft);
					// The left picture is added before the right one is fetched, so when only the
					// right index is out of range the left thumbnail stays in the row.
					fillingImageLayout(layout, mUploadingImageLayoutLeft, pictureDetailLeft, pictureRecord, index, 0, detailCount);
					mUploadingImageLayoutLeft.setTag(pictureDetailLeft.getPicId());
					layout.addView(mUploadingImageLayoutLeft);
					PictureDetailObject pictureDetailRight = detailList.get(index + 1);
					UploadingImageLayout mUploadingImageRight = new UploadingImageLayout(context);
					mUploadingImageRight.setTag(pictureDetailRight.getPicId());
					mUploadingImageRight.setLayoutParams(layoutParamsRight);
					fillingImageLayout(layout, mUploadingImageRight, pictureDetailRight, pictureRecord, index + 1, 1, detailCount);
					layout.addView(mUploadingImageRight);
				} catch (IndexOutOfBoundsException e) {
					if (detailCount == index + 2 -1 ) {
						ResumeImageLayout mResumeImageLayout = new ResumeImageLayout(context);
						mResumeImageLayout.setLayoutParams(layoutParamsLeft);
						ResumeImageOnClickListener mResumeImageOnClickListener = new ResumeImageOnClickListener(pictureRecord);
						mResumeImageLayout.setOnClickListener(mResumeImageOnClickListener);
						layout.addView(mResumeImageLayout);
					}
					if (detailCount == index + 2) {
						ResumeImageLayout mResumeImageLayout = new ResumeImageLayout(context);
						mResumeImageLayout.setLayoutParams(layoutParamsRight);
						ResumeImageOnClickListener mResumeImageOnClickListener = new ResumeImageOnClickListener(pictureRecord);
						mResumeImageLayout.setOnClickListener(mResumeImageOnClickListener);
						layout.addView(mResumeImageLayout);
					}
				} finally {
					// The pair row is added whether or not an exception was thrown, so the last
					// row always appears even when it holds only the placeholder.
					viewHolder.layoutPictures.addView(layout);
				}
			}

			if (pictureRecord.getRemark() == null || "".equals(pictureRecord.getRemark())) {
				viewHolder.textViewCIRRemark.setVisibility(View.GONE);
			} else {
				viewHolder.textViewCIRRemark.setVisibility(View.VISIBLE);
				viewHolder.textViewCIRRemark.setText(pictureRecord.getRemark());
			}
			for (PictureDetailObject pictureDetailObject : detailList) {
				switch (pictureDetailObject.getUploadStatus()) {
				case STOP:
					showReButton = true;
					break;
				case WAITING:
				case UPLOADING:
				case AGAIN:
					return;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills one thumbnail slot from the roadPicture result and the upload status, wiring taps and
	 * press feedback, and updates the two tracking lists that drive the resend-button broadcast.
	 */
	private void fillingImageLayout(ViewGroup layoutItem,UploadingImageLayout layout, PictureDetailObject pictureDetail, PictureRecordObject pictureRecord, int position, int leftOrRight, int picCount) {
		// Carries the record, the picture and its index to onClick through the view tag.
		ThumbnailsObject mObj = new ThumbnailsObject();
		mObj.pictureRecord = pictureRecord;
		mObj.pictureDetail = pictureDetail;
		mObj.position = position;
		ThumbnailsImage myImage = roadPicture(pictureDetail);
		Drawable picture = myImage.drawable;
		boolean hasPicture = myImage.hasPicture;
		boolean syncOperation = myImage.syncOperation;
		ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
		if (null != picture) {
			imageView.setImageDrawable(picture);
		}
		// A picture that exists both locally or in download and on the server cannot be deleted
		// here; tapping it opens the zoom screen, and it leaves both tracking lists.
		if (hasPicture) {
			if (syncOperation) {
				layout.findViewById(R.id.imageButtonDelete).setVisibility(View.GONE);
				imageView.setTag(mObj);
				imageView.setOnClickListener(this);
				imageView.setOnTouchListener(new PicItemOnTouchListener(layoutItem,layout,leftOrRight,picCount,position));
				if (uploadingList.contains(pictureDetail.getEntityId())) {
					uploadingList.remove(pictureDetail.getEntityId());
				}
				if (needReuploadList.contains(pictureDetail.getEntityId())) {
					needReuploadList.remove(pictureDetail.getEntityId());
				}
				changeNeedShowReuploadButtonToFalse();
			} else {
				layout.findViewById(R.id.imageButtonDelete).setVisibility(View.VISIBLE);
				ProgressBar uploadProgress = (ProgressBar) layout.findViewById(R.id.uploadProgress);
				uploadProgress.setVisibility(View.GONE);
				ImageView imageViewBg = (ImageView) layout.findViewById(R.id.imageViewBg);
				imageViewBg.setVisibility(View.VISIBLE);
				imageViewBg.setTag(mObj);
				imageViewBg.setOnClickListener(this);
				imageViewBg.setOnTouchListener(new PicItemOnTouchListener(layoutItem,layout,leftOrRight,picCount,position));
				if (pictureDetail.getUploadStatus() == PictureUploadStatus.UPLOADING) {
					uploadProgress.setVisibility(View.VISIBLE);
					// While uploading, the overlay is semi-transparent black, the progress bar
					// shows and deleting is hidden.
					imageViewBg.setBackgroundColor(0x7f000000);
					layout.findViewById(R.id.imageButtonDelete).setVisibility(View.GONE);
					if(!uploadingList.contains(pictureDetail.getEntityId()))
					{
						uploadingList.add(pictureDetail.getEntityId());
					}
					if (needReuploadList.contains(pictureDetail.getEntityId())) {
						needReuploadList.remove(pictureDetail.getEntityId());
					}
					changeNeedShowReuploadButtonToFalse();
				}else if (pictureDetail.getUploadStatus() == PictureUploadStatus.STOP)
				{
					imageViewBg.setBackgroundResource(R.drawable.stop_pic);
					if(!needReuploadList.contains(pictureDetail.getEntityId()))
					{
						needReuploadList.add(pictureDetail.getEntityId());
					}
					if (uploadingList.contains(pictureDetail.getEntityId())) {
						uploadingList.remove(pictureDetail.getEntityId());
					}
					changeNeedShowReuploadButtonToTrue();
				}
				else if (pictureDetail.getUploadStatus() == PictureUploadStatus.WAITING)
				{
					imageViewBg.setBackgroundResource(R.drawable.waitting_pic);
					if(uploadingList.contains(pictureDetail.getEntityId()))
					{
						uploadingList.remove(pictureDetail.getEntityId());
					}
					if (!needReuploadList.contains(pictureDetail.getEntityId())) {
						needReuploadList.add(pictureDetail.getEntityId());
					}
					changeNeedShowReuploadButtonToTrue();
				}else
				{
					imageViewBg.setBackgroundResource(R.drawable.no_pic);
				}
				
				// A finished upload drops the overlay and delete button and makes the image itself
				// tappable.
				if (pictureDetail.getUploadStatus() == PictureUploadStatus.UPLOADEND) {
					imageViewBg.setVisibility(View.GONE);
					layout.findViewById(R.id.imageButtonDelete).setVisibility(View.GONE);
					imageView.setTag(mObj);
					imageView.setOnClickListener(this);
					imageView.setOnTouchListener(new PicItemOnTouchListener(layoutItem,layout,leftOrRight,picCount,position));
					if (uploadingList.contains(pictureDetail.getEntityId())) {
						uploadingList.remove(pictureDetail.getEntityId());
					}
					if (needReuploadList.contains(pictureDetail.getEntityId())) {
						needReuploadList.remove(pictureDetail.getEntityId());
					}
					changeNeedShowReuploadButtonToFalse();
				}
			}
		} else {
			((ImageView) layout.findViewById(R.id.imageView)).setImageResource(R.drawable.nopic);
			if (syncOperation) {
				layout.findViewById(R.id.imageButtonDelete).setVisibility(View.GONE);
			} else {
				layout.findViewById(R.id.imageButtonDelete).setVisibility(View.VISIBLE);
			}
			// A picture with no image clears the whole reupload list, not just its own entry.
			needReuploadList.clear();
			changeNeedShowReuploadButtonToFalse();
		}
		// The delete button always gets the tag and listener, even when hidden.
		layout.findViewById(R.id.imageButtonDelete).setTag(mObj);
		layout.findViewById(R.id.imageButtonDelete).setOnClickListener(this);
	}

	/**
	 * Turns the flag on only if it is off, nothing is uploading and at least one picture needs a
	 * resend; with one STOP and one UPLOADING picture the flag stays off.
	 */
	public void changeNeedShowReuploadButtonToTrue()
	{
		if(!needShowReuploadButton && uploadingList.size() == 0 && needReuploadList.size() != 0)
		{
			this.needShowReuploadButton = true;
			showOrHideReuploadButton();
		}
	}
	
	/**
	 * Turns the flag off only if it is on and no picture needs a resend.
	 */
	public void changeNeedShowReuploadButtonToFalse()
	{
		if(needShowReuploadButton && needReuploadList.size() == 0)
		{
			this.needShowReuploadButton = false;
			showOrHideReuploadButton();
		}
	}
	
	
	/**
	 * Broadcasts the current flag under the FLAG extra through the application instance, so any
	 * registered receiver can show or hide its resend button.
	 */
	public void showOrHideReuploadButton()
	{
		Intent intent = new Intent("SHOW_RESEND_BUTTON_CYVOFEN_PATIENT_PIC");
		intent.putExtra("FLAG", needShowReuploadButton);
		XKApplication.getInstance().sendBroadcast(intent);
	}
	
	/**
	 * Returns false when there is no active network, otherwise whether it is available.
	 */
	private boolean isNetworkConnected() {
		if (this != null) {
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
     * Decides what a thumbnail shows: hasPicture means a local file exists or a download has just
     * started, and syncOperation means the picture has a server URL.
     */
    private ThumbnailsImage roadPicture(PictureDetailObject pictureDetail) {
		ThumbnailsImage mi = new ThumbnailsImage();
		if (pictureDetail.getPicLocal() != null) {
			String picLocal = pictureDetail.getPicLocal();
			File file = new File(picLocal);
			if (file.exists()) {
				Bitmap bitmap;
                // A cache hit needs both the key and a bitmap that has not been reclaimed.
                if (localBitmapMap.containsKey(picLocal)
                        && null != localBitmapMap.get(pictureDetail.getPicLocal()).get()) {
                    bitmap = localBitmapMap.get(pictureDetail.getPicLocal()).get();
                } else {
                    BitmapSizeEnum mBitmapSizeEnum = BitmapUrlFactory
                            .getInstance().judgeBitmapSizeEnum(picLocal);
                    // Images whose size class reaches 240 are decoded scaled down toward 240 px,
                    // and smaller ones at full size.
                    if (mBitmapSizeEnum.getMaxSize() >= 240) {
                        bitmap = decodeThumbBitmapForFile(picLocal, 240, 240);
                    } else {
                        bitmap = BitmapFactory.decodeFile(
                                pictureDetail.getPicLocal(), null);
                    }
                    if (bitmap != null) {
                        SoftReference<Bitmap> bitmapcache = new SoftReference<Bitmap>(
                                bitmap);
                        localBitmapMap.put(pictureDetail.getPicLocal(),
                                bitmapcache);
                    }
                }
				// If decoding failed, the drawable wraps a null bitmap and nothing is cached.
				mi.drawable = new BitmapDrawable(context.getResources(), bitmap);
				mi.hasPicture = true;
				// Having a URL as well as a local file means the picture is already on the server.
				if (pictureDetail.getPicUrl() != null) {
					mi.syncOperation = true;
				} else {
					mi.syncOperation = false;
				}
			} else if (pictureDetail.getPicUrl() != null) {
				// With a local path whose file is missing, a URL and a network, a download starts
				// and the slot is treated as having a picture; without a network it shows the
				// no-picture image.
				if (isNetworkConnected()) {
					mi.hasPicture = true;
					downloadPic(pictureDetail);
				} else {
					mi.hasPicture = false;
				}
				mi.syncOperation = true;
			} else if (pictureDetail.getPicUrl() == null) {
				mi.hasPicture = false;
				mi.syncOperation = false;
			}
		} else if (pictureDetail.getPicUrl() != null) {
			// With no local path, the same download-or-empty rule applies.
			if (isNetworkConnected()) {
				mi.hasPicture = true;
				downloadPic(pictureDetail);
			} else {
				mi.hasPicture = false;
			}
			mi.syncOperation = true;
		} else if (pictureDetail.getPicUrl() == null) {
			mi.hasPicture = false;
			mi.syncOperation = false;
		}
		return mi;
	}

    /**
     * Decodes in two passes: the first reads only the bounds, so the sample size can be chosen
     * before any pixels are loaded.
     */
    private Bitmap decodeThumbBitmapForFile(String path, int viewWidth,
            int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeScale(options, viewWidth, viewHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns the sample size from the rounded width and height ratios, taking the smaller one so
     * the image stays at least near the target size.
     */
    private int computeScale(BitmapFactory.Options options, int viewWidth,
            int viewHeight) {
        int inSampleSize = 1;
        if (viewWidth == 0 || viewWidth == 0) {
            return inSampleSize;
        }
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        // For a 1000 x 800 image and 240, the ratios round to 4 and 3, so 3 is used; images within
        // 240 keep 1.
        if (bitmapWidth > viewWidth || bitmapHeight > viewWidth) {
            int widthScale = Math.round((float) bitmapWidth / viewWidth);

            int heightScale = Math.round((float) bitmapHeight / viewWidth);
            if (widthScale < heightScale) {
                inSampleSize = widthScale;
            } else {
                inSampleSize = heightScale;
            }

        }
        return inSampleSize;
    }

	/**
	 * Starts a new thread per call that downloads the URL to the picture's local path, so a row
	 * bound again before its file exists starts another download.
	 */
	private void downloadPic(final PictureDetailObject pictureDetail) {
		final PictureDownloadObject downObject = new PictureDownloadObject(
				pictureDetail.getPicUrl(), pictureDetail,
				pictureDetail.getPicLocal());
		Thread picDownloadThread = new Thread() {
			@Override
			public void run() {
				pictureDownloadService.downloadPicture(null, downObject);
			}
		};
		picDownloadSet.add(picDownloadThread);
		picDownloadThread.start();
	}

	public void setDownThreadStop(boolean stop) {
		if (stop)
			picDownloadSet.clear();
	}

	/**
	 * Window width in pixels from the default display, used by setDimen.
	 */
	private int getWindowWidth() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		return width;
	}

	/**
	 * Per-row view references kept in the row's tag; registId is used by the EMR click handler.
	 */
	class ViewHolder {
		TextView textViewCIRDate, orgName, textViewCIRRemark;
		LinearLayout layoutPictures;
		String registId; //就诊信息
		ImageButton reuploadButton;
		ImageView extendSymbol; //入口标示 > 
	}

	/**
	 * Shared click handler for every view this adapter tags with a ThumbnailsObject or row data.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Expects the view tag to hold the row position; every STOP picture of that record goes
		// back to WAITING, is saved and announced by broadcast.
		case R.id.reuploadButton:
			int p = (Integer) view.getTag();
			PictureRecordObject pr = dataList.get(p);
			for (PictureDetailObject pictureDetailObject : pr.getPictureDetailObjects()) {
				if (pictureDetailObject.getUploadStatus() == PictureUploadStatus.STOP) {
					pictureDetailObject.setUploadStatus(PictureUploadStatus.WAITING);
					mPictureRecordService.updatePictureInfo(pictureDetailObject);
					Intent intent = new Intent("UPLOAD_PICTURES_STATUS_CHANGE");
					/*
					 * 传入 RECORDID 记录ID、PICID 图片ID、PICTUREUPLOADSTATUS 上传状态
					 */
					intent.putExtra("PICID", pictureDetailObject.getPicId());
					intent.putExtra("RECORDID", pr.getPicRecordId());
					intent.putExtra("PICTUREUPLOADSTATUS", PictureUploadStatus.WAITING);
					XKApplication.getInstance().sendBroadcast(intent);
				}
			}
			// After the statuses change, the button hides, the service commits pending uploads and
			// the list redraws.
			view.setVisibility(View.GONE);
			uploadPicture();
			notifyDataSetChanged();
			break;
		// Thumbnail and overlay taps open the zoom screen at the tapped picture's index.
		case R.id.imageView:
		case R.id.imageViewBg:
			if (view.getTag() != null) {
				ThumbnailsObject mObj = (ThumbnailsObject) view.getTag();
				Intent intent = new Intent(context,
						ImageZoomNetActivity.class);
				String strRecordTime = mObj.pictureRecord.getRecordTime();
				try {
					Date date = mSimpleDateFormat.parse(strRecordTime);
					intent.putExtra("Date", mSimpleDateFormat.format(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// All of the record's pictures are copied into an ArrayList to pass them as an
				// intent extra.
				ArrayList<PictureDetailObject> picturePathList = new ArrayList<PictureDetailObject>();
				for (PictureDetailObject object : mObj.pictureRecord
						.getPictureDetailObjects()) {
					picturePathList.add(object);
				}
				// The screen opens only when the record has at least one picture.
				if (picturePathList != null && picturePathList.size() != 0) {
					intent.putExtra("IMAGEUPLOADTIME",
							mObj.pictureRecord.getOptTime());
					intent.putExtra(
							"PICTUREPATHLIST",
							picturePathList);
					intent.putExtra("IMAGEPOSITION", mObj.position);
					context.startActivity(intent);
				}
			}
			break;
		case R.id.imageButtonDelete:
			// Deletes the picture from storage on a background thread while removing it from
			// memory at once.
			final ThumbnailsObject mObj = (ThumbnailsObject) view.getTag();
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
			// The in-memory removal does not wait for the background delete.
			mObj.pictureRecord.getPictureDetailObjects().remove(mObj.pictureDetail);
			// A record left with no pictures is dropped from the list, so its row disappears on
			// redraw.
			if (mObj.pictureRecord.getPictureDetailObjects() == null
					|| mObj.pictureRecord.getPictureDetailObjects().size() == 0) {
				dataList.remove(mObj.pictureRecord);
			}
			if (uploadingList.contains(mObj.pictureDetail.getEntityId())) {
				uploadingList.remove(mObj.pictureDetail.getEntityId());
			}
			if (needReuploadList.contains(mObj.pictureDetail.getEntityId())) {
				needReuploadList.remove(mObj.pictureDetail.getEntityId());
			}
			notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Asks the record service to commit, which the reupload path calls after moving pictures back
	 * to WAITING.
	 */
	public void uploadPicture() {
		mPictureRecordService.commit();
	}
	/**
	 * Placeholder tap handler that passes its record to the event object so more pictures can be
	 * added to it.
	 */
	class ResumeImageOnClickListener implements OnClickListener{
		
		private PictureRecordObject pictureRecord;

		public ResumeImageOnClickListener(PictureRecordObject pictureRecord) {
			this.pictureRecord = pictureRecord;
		}

		@Override
		public void onClick(View v) {
			mCheckInspectionPictureEvent.resumePictureAdd(pictureRecord);
		}
		
	}
	/**
	 * Gives thumbnails press feedback by swapping them to the smaller pressed layout on touch-down
	 * and back on release or when the finger leaves the view.
	 */
	private class PicItemOnTouchListener implements OnTouchListener {

		private float x, y;

		private int width, height;

		private boolean imageViewTouched = false;
		
		private ViewGroup layoutItem;
		
		private ViewGroup layout;
		
		/**
		 * 0:left 1:right
		 */
		private int leftOrRight;
		
		private int picCount;
		
		private int position;

		PicItemOnTouchListener(ViewGroup layoutItem,ViewGroup layout,int leftOrRight,int picCount, int position) {
			this.layoutItem = layoutItem;
			this.layout = layout;
			this.leftOrRight = leftOrRight;
			this.picCount = picCount;
			this.position = position;
		}
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			boolean result = false;
			final int action = event.getAction();
			// Touch-down records the view's position and size for the later bounds check.
			if (action == MotionEvent.ACTION_DOWN) {
				// getX and getY exist from API level 11, so older versions use the layout edges.
				if (XKappApplication.version < 11) {
					x = view.getTop();
					y = view.getLeft();
				} else {
					x = view.getX();
					y = view.getY();
				}
				width = view.getWidth();
				height = view.getHeight();
				if (!imageViewTouched) {
					if (leftOrRight == 0) {
						layout.setLayoutParams(changLeft);
					} else {
						layout.setLayoutParams(changRight);
					}
					if (picCount % 2 == 1 && picCount == position + 1) {
						layoutItem.setPadding(PADDING_SIZE, PADDING_TOP_BOTTOM_SIZE,
								PADDING_SIZE, 13);
					}
				}
			} else if (action == MotionEvent.ACTION_UP) {
				// Release always restores the normal size.
				if (leftOrRight == 0) {
					layout.setLayoutParams(layoutParamsLeft);
				} else {
					layout.setLayoutParams(layoutParamsRight);
				}
				if (picCount % 2 == 1 && picCount == position + 1) {
					layoutItem.setPadding(PADDING_SIZE, PADDING_TOP_BOTTOM_SIZE,
							PADDING_SIZE, PADDING_TOP_BOTTOM_SIZE);
				}
				imageViewTouched = false;
			} else {
				// Other events, such as moves, restore the size once the touch falls outside the
				// recorded bounds.
				if (event.getX() < x || event.getX() > x + width
						|| event.getY() < y || event.getY() > y + height) {
					if (leftOrRight == 0) {
						layout.setLayoutParams(layoutParamsLeft);
					} else {
						layout.setLayoutParams(layoutParamsRight);
					}
					if (picCount % 2 == 1 && picCount == position + 1) {
						layoutItem.setPadding(PADDING_SIZE, PADDING_TOP_BOTTOM_SIZE,
								PADDING_SIZE, PADDING_TOP_BOTTOM_SIZE);
					}
					imageViewTouched = false;
				} else {
					// Inside the bounds the event is consumed, while down and up return false so
					// the click listener still fires.
					result = true;
				}
			}
			return result;
		}
	}
}
