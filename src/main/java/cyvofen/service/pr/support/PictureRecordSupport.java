/*
 * Keeps picture records and their picture details for one record type in step between a local DAO
 * and a Thrift RPC client. Committing starts a background PictureThread that repeatedly picks one
 * pending detail, marks it UPLOADING, sends it through the RPC, and stores the returned server ids
 * and status locally. Each status change is broadcast as an Android Intent, and upload listeners
 * are notified around each attempt. onUpdate pulls up to 500 records above the last synced id for
 * a PHR code, stores new records or missing details, and advances the sync id. The static
 * taskObjectMap, filled by addRecordTask, ties a record id to a task that becomes an inspection
 * record after that record's first-picture attempt; the other methods delegate to the DAO, scoped
 * by the constructor's record type.
 */
package cyvofen.service.pr.support;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.common.ParamType;
import com.cyvofen.hsplatform.rpc.thrift.common.SearchDirection;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.XKCommittingSupport;
import cyvofen.service.pr.InspectionFacade;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.PictureUploadBean;
import cyvofen.service.pr.PictureUploadStatus;
import cyvofen.service.pr.dao.PictureRecordDao;
import cyvofen.service.pr.rpc.thrift.PictureRecordThrift;
import cyvofen.service.task.PHRTaskObject;

/**
 * Subclasses fix the record type through the protected constructor, and every type-scoped DAO and
 * RPC call in this class uses it.
 */
public abstract class PictureRecordSupport extends XKCommittingSupport
		implements PictureRecordService {

	@DaoInject
	protected PictureRecordDao mPictureRecordDao;
	
	/**
	 * Copy-on-write lets the upload thread iterate the listeners while other threads add or remove
	 * them, with no ConcurrentModificationException.
	 */
	private List<UploadListener> uploadListenerList = new CopyOnWriteArrayList<UploadListener>();
	
	@Override
	public void addUploadListener(UploadListener l) {
		uploadListenerList.add(l);
	}
	
	@Override
	public void removeUploadListener(UploadListener l) {
		uploadListenerList.remove(l);
	}
	
	/**
	 * Called from the upload thread before each single-picture attempt, so listener callbacks run
	 * on that thread rather than the caller's.
	 */
	protected void fireBeforeUpload() {
		for (UploadListener l : uploadListenerList) {
			l.onBeforeUpload();
		}
	}
	
	protected void fireAfterUpload() {
		for (UploadListener l : uploadListenerList) {
			l.onAfterUpload();
		}
	}

	private PictureRecordThrift mPictureRecordRPC;
	private PictureRecordType mPictureRecordType;

	/**
	 * Each pass of the loop handles at most one picture; rumImpl returns true only when no pending
	 * detail is found, so the thread keeps looping after both successes and failures and ends once
	 * nothing is pending.
	 */
	class PictureThread extends Thread {
		@Override
		public void run() {
			boolean result;
			do {
				fireBeforeUpload();
				result = rumImpl();
				fireAfterUpload();
			} while (!result);
		}

		private boolean rumImpl() {
			PictureRecordObject mPictureRecordObject = null;
			PictureRecordObject jPictureRecordObject = null;
			// An interrupted UPLOADING detail is resumed first, then WAITING, then AGAIN; STOP
			// details are never selected, so a picture that failed is not retried by this loop.
			PictureDetailObject waitPictureDetailObject = PictureRecordSupport.this.mPictureRecordDao
					.getPictureDetail(mPictureRecordType,
							PictureUploadStatus.UPLOADING);
			if (waitPictureDetailObject == null) {
				waitPictureDetailObject = PictureRecordSupport.this.mPictureRecordDao
						.getPictureDetail(mPictureRecordType,
								PictureUploadStatus.WAITING);
			}
			if (waitPictureDetailObject == null) {
				waitPictureDetailObject = PictureRecordSupport.this.mPictureRecordDao
						.getPictureDetail(mPictureRecordType,
								PictureUploadStatus.AGAIN);
			}

			// Clearing the field lets the next onCommit start a fresh thread; returning true ends
			// run.
			if (waitPictureDetailObject == null) {
				// 没有待上传的
				upLoadPictureThread = null;
				return true;

			}
			// Persisting UPLOADING before any RPC means a detail cut off mid-upload is found first
			// on the next run.
			waitPictureDetailObject
					.setUploadStatus(PictureUploadStatus.UPLOADING);
			PictureRecordSupport.this.mPictureRecordDao
					.updatePictureDetail(waitPictureDetailObject);
			onStatusChange(waitPictureDetailObject.getPicId(),
					waitPictureDetailObject.getPicRecordId(),
					PictureUploadStatus.UPLOADING);

			System.out.println("找到一个没上传的图片");
			List<PictureDetailObject> ps = PictureRecordSupport.this.mPictureRecordDao
					.getPictureListByRecordId(waitPictureDetailObject
							.getPicRecordId());
			// Counts details of the same record that already have a non-empty URL. Zero means the
			// record itself has not been sent, so the record and this picture go together;
			// otherwise only the picture is attached to the existing server record. Example: a
			// record with three pictures and none sent gives count 0; once the first one's
			// returned URL is stored, the next pending picture sees count 1 and takes the second
			// path.
			int count = 0;
			for (PictureDetailObject pictureDetailObject : ps) {
				if (pictureDetailObject.getPicUrl() != null
						&& !pictureDetailObject.getPicUrl().equals("")) {
					count++;
				}
			}
			mPictureRecordObject = PictureRecordSupport.this.mPictureRecordDao
					.getPicRecordByPicId(waitPictureDetailObject.getPicId());
			try {
				if (count == 0) {
					PictureDetailObject mPictureDetailObject = null;
					try {
						System.out.println("这是第一张图片");
						boolean existPD = false;

						// index ends at the pending detail's position in the record's detail list;
						// with an empty list it stays -1.
						int index = -1;

						for (PictureDetailObject pic : mPictureRecordObject
								.getPictureDetailObjects()) {
							index++;
							if (pic.getPicId().equals(
									waitPictureDetailObject.getPicId())) {
								existPD = true;
								break;
							}
						}
						// Throwing NumberFormatException routes into the catch below, which marks
						// the picture STOP.
						if (index < 0 || !existPD) {
							throw new NumberFormatException();
						}

						// The detail at the same index in the returned record is expected to carry
						// the uploaded picture's URL and server ids; a null detail or URL is
						// treated as a failure.
						jPictureRecordObject = PictureRecordSupport.this.mPictureRecordRPC
								.setPicRecordInfo(mPictureRecordObject,
										waitPictureDetailObject, index);
						mPictureDetailObject = jPictureRecordObject
								.getPictureDetailObjects().get(index);
						if (mPictureDetailObject == null) {
							throw new NumberFormatException();
						}
						if (mPictureDetailObject.getPicUrl() == null) {
							throw new NumberFormatException();
						}

						try {

							mPictureDetailObject
									.setUploadStatus(PictureUploadStatus.UPLOADEND);
							PictureRecordSupport.this.mPictureRecordDao
									.updatePictureRecord(jPictureRecordObject);
							// The first picture is accepted with sort order 0; both entity server
							// ids are parsed as ints, and a non-numeric id throws
							// NumberFormatException, which ends in STOP.
							PictureRecordSupport.this.mPictureRecordRPC.accept(
									Integer.parseInt(jPictureRecordObject
											.getEntityServerId()), 0,
									Integer.parseInt(mPictureDetailObject
											.getEntityServerId()));
							PictureRecordSupport.this.mPictureRecordDao
									.updatePictureDetail(mPictureDetailObject);
							// After the accept, the pending sync entry is removed and this
							// detail's entity server id is recorded as the last sync id for the
							// record type under a null PHR code.
							PictureRecordSupport.this.mPictureRecordDao
									.delectSyncPictureDetail(mPictureDetailObject
											.getPicId());
							int id = Integer.parseInt(mPictureDetailObject
									.getEntityServerId());
							mPictureRecordDao.setLastSyncIdByType(null,
									mPictureRecordType, id);
							onStatusChange(mPictureDetailObject.getPicId(),
									mPictureDetailObject.getPicRecordId(),
									PictureUploadStatus.UPLOADEND);
						} catch (NumberFormatException ne) {
							throw ne;
						}
						System.out.println("第一张图片上传成功");
						// Returning false keeps the thread looping to the next pending picture.
						return false;
					} catch (Exception e) {
						// On any failure the picked detail is broadcast and persisted as STOP, so
						// the selection queries skip it on later passes.
						if (waitPictureDetailObject.getUploadStatus() != PictureUploadStatus.UPLOADEND) {
							onStatusChange(waitPictureDetailObject.getPicId(),
									waitPictureDetailObject.getPicRecordId(),
									PictureUploadStatus.STOP);
							waitPictureDetailObject
									.setUploadStatus(PictureUploadStatus.STOP);
							PictureRecordSupport.this.mPictureRecordDao
									.updatePictureDetail(waitPictureDetailObject);

						}
						return false;
					} finally {
						// Runs after success or failure; mPictureDetailObject is still null when
						// the failure came before the RPC result was read.
						onPictureUploadedIgnoreNullEx(mPictureDetailObject,
								mPictureRecordObject, null);
					}

				}
				// Path for a record already on the server: only this picture is sent.
				System.out.println("这是第二张图片");
				// The returned detail replaces the local one, so the later saves, status checks
				// and id parsing use the server's copy.
				waitPictureDetailObject = PictureRecordSupport.this.mPictureRecordRPC
						.setPicRecordInfo(waitPictureDetailObject,
								mPictureRecordObject);
				System.out.println("waitPictureDetailObject.getPicId():"
						+ waitPictureDetailObject.getPicId());
				// The record is re-read by the returned picture id to get its entity server id for
				// accept.
				mPictureRecordObject = PictureRecordSupport.this.mPictureRecordDao
						.getPicRecordByPicId(waitPictureDetailObject.getPicId());
				if (waitPictureDetailObject.getPicUrl() == null) {
					throw new NumberFormatException();
				}
				try {

					waitPictureDetailObject
							.setUploadStatus(PictureUploadStatus.UPLOADEND);
					PictureRecordSupport.this.mPictureRecordDao
							.updatePictureDetail(waitPictureDetailObject);
					// The detail's own sort order is sent, so the server keeps the picture at its
					// local position.
					PictureRecordSupport.this.mPictureRecordRPC.accept(
							Integer.parseInt(mPictureRecordObject
									.getEntityServerId()),
							waitPictureDetailObject.getSortOrder(),
							Integer.parseInt(waitPictureDetailObject
									.getEntityServerId()));
					onStatusChange(waitPictureDetailObject.getPicId(),
							waitPictureDetailObject.getPicRecordId(),
							PictureUploadStatus.UPLOADEND);
				} catch (NumberFormatException ne) {

				}
				PictureRecordSupport.this.mPictureRecordDao
						.updatePictureDetail(waitPictureDetailObject);
				PictureRecordSupport.this.mPictureRecordDao
						.delectSyncPictureDetail(waitPictureDetailObject
								.getPicId());
				// A non-numeric id here reaches the outer catch; because the status was already
				// set to UPLOADEND above, that catch does not mark it STOP.
				int id = Integer.parseInt(waitPictureDetailObject
						.getEntityServerId());
				mPictureRecordDao.setLastSyncIdByType(null,
						mPictureRecordType, id);
				System.out.println("第二张图片上传成功");
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				// Same failure handling as the first-picture path: broadcast, set and persist STOP
				// unless already UPLOADEND, then keep looping.
				if (waitPictureDetailObject.getUploadStatus() != PictureUploadStatus.UPLOADEND) {
					onStatusChange(waitPictureDetailObject.getPicId(),
							waitPictureDetailObject.getPicRecordId(),
							PictureUploadStatus.STOP);
					waitPictureDetailObject
							.setUploadStatus(PictureUploadStatus.STOP);
					PictureRecordSupport.this.mPictureRecordDao
							.updatePictureDetail(waitPictureDetailObject);

				}
				return false;
			}

		}
	}

	/**
	 * If a task was registered for this record id, its taskId is cleared, an inspection record is
	 * added through InspectionFacadeSupport, and the entry is removed, so each addRecordTask
	 * produces at most one inspection record.
	 */
	protected void onPictureUploadedIgnoreNullEx(PictureDetailObject p,
			PictureRecordObject mPictureRecordObject, String serviceId) {
		PHRTaskObject mPHRTaskObject;
		if (PictureRecordSupport.taskObjectMap != null
				&& PictureRecordSupport.taskObjectMap
						.containsKey(mPictureRecordObject.getPicRecordId())) {
			mPHRTaskObject = PictureRecordSupport.taskObjectMap
					.get(mPictureRecordObject.getPicRecordId());
			mPHRTaskObject.taskId = null;
			if (mPHRTaskObject != null) {
				InspectionFacade inspectionFacade = new InspectionFacadeSupport();
				inspectionFacade.addInspectionRecord(mPictureRecordObject,
						mPHRTaskObject);
			}
			PictureRecordSupport.taskObjectMap
					.remove(mPictureRecordObject.getPicRecordId());
		}

	}

	/**
	 * Receivers get the action UPLOAD_PICTURES_STATUS_CHANGE with extras PICID, RECORDID and
	 * PICTUREUPLOADSTATUS; the enum goes in as a Serializable extra.
	 */
	protected void onStatusChange(String picId, String recordId,
			PictureUploadStatus mPictureUploadStatus) {

		Intent intent = new Intent("UPLOAD_PICTURES_STATUS_CHANGE");
		intent.putExtra("PICID", picId);
		intent.putExtra("RECORDID", recordId);
		intent.putExtra("PICTUREUPLOADSTATUS", mPictureUploadStatus);
		XKApplication.getInstance().sendBroadcast(intent);
	}

	/**
	 * Current upload thread or null; set by onCommit and cleared by the thread itself when nothing
	 * is pending.
	 */
	Thread upLoadPictureThread;

	/**
	 * optType value that handleEmrRecord treats as a server-side deletion.
	 */
	public static final String EMR_OPT_TYPE_DELETE = "3";

	/**
	 * Each instance creates its own Thrift client, so stopCommitPictureRecord affects only this
	 * instance's transport.
	 */
	protected PictureRecordSupport(PictureRecordType mPictureRecordType) {
		this.mPictureRecordRPC = new PictureRecordThrift();
		this.mPictureRecordType = mPictureRecordType;

	}

	@Override
	public void setPictureRecordObject(PictureRecordObject pictureRecordObject) {

	}

	@Override
	protected JsonObject onCommit() {

		// A local copy keeps the null check and the alive check on one reference. A running thread
		// is left alone because it re-queries the DAO on every pass and so also picks up pictures
		// queued after it started.
		Thread thread = upLoadPictureThread;
		if (thread == null || !thread.isAlive()) {
			thread = new PictureThread();
			upLoadPictureThread = thread;
			thread.start();

		}
		// Returns null in every case; the upload itself finishes later on the background thread.
		return null;
	}

	@Override
	protected JsonObject onUpdate(String relativePhrCode) {

		JsonObject object = null;
		List<PictureRecordObject> pictureRecordList = null;
		Integer maxId = null;
		// The last sync id is stored per PHR code and record type.
		Integer syncId = mPictureRecordDao.getLastSyncId(relativePhrCode,
				mPictureRecordType);

		DynamicSearch search = new DynamicSearch();
		// At most 500 records per call; a single onUpdate makes one RPC request.
		search.setQueryCount(500);
		if (syncId == null) {
			// With no sync id yet, it reads upward from 0, so the first sync walks through every
			// id page by page. Otherwise it reads ids greater than the last synced one.
			search.setDirection(SearchDirection.GREATER_THAN);
			search.setStartPoint(0L);
			search.setParamType(ParamType.ID);
		} else {
			search.setDirection(SearchDirection.GREATER_THAN);
			search.setStartPoint(syncId);
			search.setParamType(ParamType.ID);
		}

		// On BizException the list stays null, so the method returns null and the sync id is not
		// moved.
		try {
			pictureRecordList = mPictureRecordRPC.getPicRecordByPhrCode(
					mPictureRecordType, relativePhrCode, search);
		} catch (BizException e) {
			e.printStackTrace();
		}
		if (pictureRecordList != null) {
			for (PictureRecordObject pictureRecordObject : pictureRecordList) {
				// Records carrying an EMR bean go through handleEmrRecord and do not contribute to
				// maxId.
				if (pictureRecordObject.getEmrBean() != null) {
					handleEmrRecord(pictureRecordObject, relativePhrCode);

				} else {
					if (mPictureRecordDao.judgedThere(pictureRecordObject,
							relativePhrCode)) {
						// For a record already stored locally, only details not yet present are
						// added, and they are tied to the record's terminal id, or to its server
						// record id when it has no terminal id.
						for (PictureDetailObject mPictureDetailObject : pictureRecordObject
								.getPictureDetailObjects()) {
							if (!mPictureRecordDao.judgedDetailThere(
									mPictureDetailObject, relativePhrCode)) {
								mPictureDetailObject
										.setPicRecordId(TextUtils.isEmpty(pictureRecordObject
												.getTerminalId()) ? pictureRecordObject
												.getPicRecordId() : pictureRecordObject
												.getTerminalId());
								mPictureDetailObject
										.setUploadStatus(PictureUploadStatus.UPLOADEND);
								mPictureRecordDao.addPictureDetail(
										mPictureDetailObject, relativePhrCode,
										false);
								mPictureDetailObject
										.setServerId(mPictureDetailObject
												.getPicId());

								// maxId tracks the largest detail entity server id added in this
								// call. Example: new details with ids 12, 40 and 7 give 40, so the
								// next call reads ids above 40. A non-numeric id throws
								// NumberFormatException out of onUpdate before the sync id is
								// saved.
								if (maxId == null) {
									maxId = Integer
											.parseInt(mPictureDetailObject
													.getEntityServerId());
								}
								maxId = Math.max(
										maxId,
										Integer.parseInt(mPictureDetailObject
												.getEntityServerId()));
							}
						}

						// Before the update the record's id is switched to its terminal id when
						// present, matching the id given to its new details above.
						String terminalId = pictureRecordObject.getTerminalId();

						pictureRecordObject.setPicRecordId(TextUtils
								.isEmpty(terminalId) ? pictureRecordObject
								.getPicRecordId() : terminalId);
						mPictureRecordDao
								.updatePictureRecord(pictureRecordObject);
						continue;
					}
					// A record not stored locally is added with its server id set to its record
					// id, and all its details are stored as UPLOADEND since they came from the
					// server.
					pictureRecordObject.setServerId(pictureRecordObject
							.getPicRecordId());

					mPictureRecordDao.addPictureRecord(pictureRecordObject,
							relativePhrCode, false);
					for (PictureDetailObject mPictureDetailObject : pictureRecordObject
							.getPictureDetailObjects()) {
						mPictureDetailObject
								.setUploadStatus(PictureUploadStatus.UPLOADEND);
						mPictureRecordDao.addPictureDetail(mPictureDetailObject,
								relativePhrCode, false);
						mPictureDetailObject.setServerId(mPictureDetailObject
								.getPicId());

						if (maxId == null) {
							maxId = Integer.parseInt(mPictureDetailObject
									.getEntityServerId());
						}
						maxId = Math.max(
								maxId,
								Integer.parseInt(mPictureDetailObject
										.getEntityServerId()));
					}
				}

			}

			// The sync id advances only when at least one detail was added; a page of existing
			// details or EMR records leaves it unchanged.
			if (maxId != null) {
				mPictureRecordDao.setLastSyncIdByType(relativePhrCode,
						mPictureRecordType, maxId);
			}
			// A non-null empty JsonObject marks a completed fetch; null marks a failed RPC.
			object = new JsonObject();
		}
		return object;
	}

	protected void handleEmrRecord(PictureRecordObject pictureRecordObject,
			String relativePhrCode) {

		// optType "3" deletes the local record and ignores any error; other types update the
		// record if it is already stored and add it otherwise.
		if (TextUtils.equals(pictureRecordObject.getEmrBean().getOptType(),
				PictureRecordSupport.EMR_OPT_TYPE_DELETE)) {
			// 删除
			try {
				mPictureRecordDao.deletePictureRecord(pictureRecordObject);
			} catch (Throwable e) {
			}

		} else {
			if (mPictureRecordDao.judgedThere(pictureRecordObject,
					relativePhrCode)) {
				mPictureRecordDao.updatePictureRecord(pictureRecordObject);
			} else {
				mPictureRecordDao.addPictureRecord(pictureRecordObject,
						relativePhrCode, false);
			}

		}

	}

	@Override
	public List<PictureDetailObject> getPictureListByRecordId(String recordId) {
		return mPictureRecordDao.getPictureListByRecordId(recordId);
	}

	@Override
	public void addPictureAndRecordId(PictureDetailObject mPictureDetailObject) {
		mPictureRecordDao.addPictureDetail(mPictureDetailObject);
	}

	@Override
	public boolean updatePictureInfo(PictureDetailObject mPictureDetailObject) {
		// True when the DAO reports at least one updated row.
		return mPictureRecordDao.updatePictureDetail(mPictureDetailObject) > 0;
	}

	@Override
	public boolean updatePictureInfos(
			List<PictureDetailObject> mPictureDetailObject) {
		return mPictureRecordDao.updatePictureDetails(mPictureDetailObject) > 0;
	}

	@Override
	public boolean judgePictureExist(String pictureId) {
		// True only when the detail has a local path and a file exists at it.
		PictureDetailObject mPictureDetailObject = mPictureRecordDao
				.getPictureListByDetailId(pictureId);
		if (mPictureDetailObject.getPicLocal() != null) {
			File f = new File(mPictureDetailObject.getPicLocal());
			if (f.exists()) {
				return true;
			} else {
				return false;
			}

		}
		return false;

	}

	@Override
	public List<PictureRecordObject> getPictureRecordInfo(int startIndex,
			int dataNumEveryTime) throws ParseException {
		List<PictureRecordObject> list = mPictureRecordDao.getPictureRecords(
				startIndex, dataNumEveryTime, mPictureRecordType);

		// Sorting happens after paging, so records are newest-first by record time within the
		// returned page only.
		Collections.sort(list, new Comparator<PictureRecordObject>() {
			@Override
			public int compare(PictureRecordObject lhs, PictureRecordObject rhs) {
				return rhs.getRecordTime().compareTo(lhs.getRecordTime());
			}

		});
		return list;
	}

	@Override
	public List<PictureRecordObject> getPictureRecordInfo(int startIndex,
			int dataNumEveryTime, String phrCode) throws ParseException {
		// Unlike the overload above, the DAO order is returned unchanged.
		return mPictureRecordDao.getPictureRecords(startIndex,
				dataNumEveryTime, phrCode, mPictureRecordType);
	}

	@Override
	public boolean addPictureRecordInfo(PictureRecordObject mPictureRecordObject) {
		try {

			// The record is stamped with an operation time and added first; each detail then takes
			// the record id read after that add, with sort orders 0, 1, 2 in list order. Any
			// exception returns false, even if the record row was already added.
			mPictureRecordObject.setOptTime(DateTimeHelper.minus.fdt());
			mPictureRecordDao.addPictureRecord(mPictureRecordObject, null, true);
			List<PictureDetailObject> detailList = mPictureRecordObject
					.getPictureDetailObjects();
			int sortOrder = 0;
			for (PictureDetailObject pictureDetailObject : detailList) {
				pictureDetailObject.setPicRecordId(mPictureRecordObject
						.getPicRecordId());

				pictureDetailObject.setSortOrder(sortOrder++);
			}

			mPictureRecordDao.addPictureDetails(detailList, null, true);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

	}

	@Override
	public boolean supplementaryPicture(
			PictureRecordObject mPictureRecordObject,
			List<PictureDetailObject> detailList) {

		List<PictureDetailObject> detailList1 = mPictureRecordObject
				.getPictureDetailObjects();

		// New pictures are numbered after the existing ones: with three already present, two added
		// pictures get sort orders 3 and 4.
		int sortOrder = detailList1.size();

		for (PictureDetailObject pictureDetailObject : detailList) {
			pictureDetailObject.setPicRecordId(mPictureRecordObject
					.getPicRecordId());

			pictureDetailObject.setSortOrder(sortOrder++);
		}

		mPictureRecordDao.addPictureDetails(detailList, null, true);
		return true;
	}

	/**
	 * Static, so it is shared by every instance and record type; addRecordTask creates the HashMap
	 * on first use, and a second task for the same record id replaces the first.
	 */
	public static Map<String, PHRTaskObject> taskObjectMap;

	@Override
	public void addRecordTask(String recordId, PHRTaskObject mPHRTaskObject) {
		if (taskObjectMap == null) {
			taskObjectMap = new HashMap<String, PHRTaskObject>();
		}
		taskObjectMap.put(recordId, mPHRTaskObject);
	}

	@Override
	public boolean stopCommitPictureRecord() {
		// Asks this instance's RPC client to stop transport; the method returns false in every
		// case.
		mPictureRecordRPC.stopTransport();
		return false;
	}

	@Override
	public void updatePictureRecord(
			PictureRecordObject mPictureRecordObjectS) {

	}

	@Override
	public void sendPictureRecord(PictureRecordObject mPictureRecordObject) {
		commit();

	}

	@Override
	public PictureRecordObject getPictureRecordById(String recordId)
			throws ParseException {
		PictureRecordObject mPictureRecordObject = mPictureRecordDao
				.getRecordById(recordId);
		return mPictureRecordObject;
	}

	@Override
	public void delectPictureDetails(PictureDetailObject mPictureDetailObject) {
		// Deleting the last detail of a record also deletes the record, through a bare object that
		// carries only the record id.
		mPictureRecordDao.deletePictureDetail(mPictureDetailObject);
		List<PictureDetailObject> list = mPictureRecordDao
				.getPictureListByRecordId(mPictureDetailObject
						.getPicRecordId());
		if (list.size() == 0) {
			PictureRecordObject mPictureRecordObject = new PictureRecordObject();
			mPictureRecordObject.setPicRecordId(mPictureDetailObject
					.getPicRecordId());
			delectPictureRecord(mPictureRecordObject);
		}
	}

	@Override
	public void delectPictureRecord(PictureRecordObject mPictureDetailObject) {
		mPictureRecordDao.deletePictureRecord(mPictureDetailObject);

	}

	@Override
	public boolean hasSyncRecord() {
		// True when the DAO reports any sync record for this instance's type.
		return !mPictureRecordDao.getSyncPictureRecord(mPictureRecordType)
				.isEmpty();
	}

	@Override
	public List<PictureRecordObject> getSyncPicRecords(
			PictureRecordType mPictureRecordType) {
		// Uses the type passed in, not the one fixed in the constructor.
		return mPictureRecordDao.getSyncPictureRecord(mPictureRecordType);
	}

	@Override
	public boolean updatePictureInfo(PictureDetailObject mPictureDetailObject,
			String relativePhrCode) {
		return mPictureRecordDao.updatePictureDetail(mPictureDetailObject,
				relativePhrCode) > 0;
	}

	@Override
	public boolean updatePictureInfos(
			List<PictureDetailObject> mPictureDetailObject,
			String relativePhrCode) {
		return mPictureRecordDao.updatePictureDetails(mPictureDetailObject,
				relativePhrCode) > 0;
	}

	@Override
	public PictureRecordObject getPicRecordByPicId(String picId) {
		return mPictureRecordDao.getPicRecordByPicId(picId);
	}

	@Override
	public List<PictureRecordObject> getPictureRecordInfo(String relativePhrCode,
			SearchArgs searchArgs) {
		return mPictureRecordDao.getPictureRecords(relativePhrCode,
				mPictureRecordType, searchArgs);
	}

	@Override
	public int countRecords(PictureRecordType recordType) {
		// Counts by the type passed in rather than this instance's type.
		return mPictureRecordDao.countRecords(recordType);
	}

	@Override
	public List<PictureUploadBean> getPictureRecords(
			PictureUploadStatus mPictureUploadStatus) {
		// Filters this instance's record type by the given upload status.
		return mPictureRecordDao.getPictrueRecords(mPictureRecordType,
				mPictureUploadStatus);
	}

}
