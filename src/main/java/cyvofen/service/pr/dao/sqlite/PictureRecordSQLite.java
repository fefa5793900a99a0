/*
 * Stores and reads picture records and their picture details in two SQLite tables, pic_record_info
 * and pic_record_detail, using the select, insert, update, delete, transaction and sync-operation
 * helpers inherited from XKRelativeSQLiteSupport. Reads use the default user database, or, when a
 * phr code is passed, the database that getReadableDatabase(phrCode) returns. Record queries build
 * each PictureRecordObject column by column and then attach its details with a second query on
 * pic_record_id, ordered by sort_order. Writes flagged as sync go through insertWithSyncOperation,
 * and getSyncPictureRecord later reads those pending detail rows back, groups them by record id
 * and joins them with their records.
 */
package cyvofen.service.pr.dao.sqlite;

import android.database.Cursor;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.entity.EmrBean;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.PictureUploadBean;
import cyvofen.service.pr.PictureUploadStatus;
import cyvofen.service.pr.dao.PictureRecordDao;

/**
 * Implements PictureRecordDao on the USER database category, which the constructor hands to the
 * superclass; every no-code read and write below targets that database.
 */
public class PictureRecordSQLite extends XKRelativeSQLiteSupport implements PictureRecordDao, PictureRecordSQL {

	/**
	 * Value of EmrBean.getEmrRecordType that makes handleEmrRecord take over a row instead of the
	 * plain row mapping.
	 */
	public static final String EMR_INSPECTION = "emrInspection";

	/**
	 * Second EmrBean record type accepted by handleEmrRecord; any other type falls back to the
	 * plain mapping.
	 */
	public static final String EMR_MEDICAL = "emrMedical";

	public PictureRecordSQLite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	/**
	 * Returns null for every code and keeps no value; sync position for this table is tracked per
	 * type through getLastSyncId and setLastSyncIdByType.
	 */
	@Override
	public String getLastSyncTime(String relativePhrCode) {
		return null;
	}

	@Override
	public void setLastSyncTime(String relativePhrCode, String lastTime) {
	}


	/**
	 * Pages one record type from the default database, newest record_time first and opt_time
	 * breaking ties. LIMIT ?, ? is offset then count, so startIndex 20 and dataNum 10 return the
	 * 21st to 30th rows; both numbers are passed as strings through + "".
	 */
	@Override
	public List<PictureRecordObject> getPictureRecords(int startIndex, int dataNum,
			PictureRecordType mPictureRecordType) throws ParseException {
		List<PictureRecordObject> picRecordList = new ArrayList<PictureRecordObject>();
		Cursor c = null;

		try {
			c = getReadableDatabase()
					.rawQuery(
							"SELECT * FROM pic_record_info WHERE record_type =? ORDER BY record_time DESC , opt_time DESC  LIMIT ? , ?",
							new String[] { mPictureRecordType.name(),
									startIndex + "", dataNum + "" });
			while(c.moveToNext()) {
				// EMR records are collected by handleEmrRecord; others are built here
				if(!handleEmrRecord(picRecordList, c)){
					// Plain mapping for rows that are not EMR records: unlike the EMR path, these
					// rows also get their picture details attached.
					PictureRecordObject obj = new PictureRecordObject();
					obj.setPicRecordId(c.getString(c
							.getColumnIndex("pic_record_id")));
					obj.setRecordType(PictureRecordType.valueOf(c.getString(c
							.getColumnIndex("record_type"))));
					obj.setRecordTime(c.getString(c
							.getColumnIndex("record_time")));
					obj.setRemark(c.getString(c.getColumnIndex("remark")));
					obj.setCaregiverCode(c.getString(c
							.getColumnIndex("caregiver_code")));
					obj.setPersonPhrCode(c
							.getString(c.getColumnIndex("person_phr_code")));
					
					// opt_time is only set when present, and an exception from the setter is
					// printed while the row is still added.
					if (c.getString(c.getColumnIndex("opt_time")) != null) {
						try {
							obj.setOptTime(c.getString(c
									.getColumnIndex("opt_time")));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					obj.setTaskId(c.getString(c.getColumnIndex("task_id")));
					obj.setDietPoint(c.getString(c.getColumnIndex("diet_point")));
					if (c.getString(c.getColumnIndex("create_time")) != null) {
						try {
							obj.setCreateTime(c.getString(c
									.getColumnIndex("create_time")));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					obj.setOther(c.getString(c.getColumnIndex("other")));
					// One extra query per row on the default database, so a page of dataNum
					// records costs dataNum + 1 queries.
					obj.setPictureDetailObjects(getPictureListByRecordId(c
							.getString(c.getColumnIndex("pic_record_id"))));
					obj.setRecordExtendInfo(c.getString(c
							.getColumnIndex("record_extend_info")));
					picRecordList.add(obj);

				}
			}

		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return picRecordList;
	}

	/**
	 * Appends the current row as an EMR record and returns true only when record_extend_info
	 * parses into an EmrBean whose type is emrInspection or emrMedical; empty JSON, a parse
	 * failure or another type returns false so the caller maps the row itself. EMR rows carry the
	 * parsed EmrBean but no picture details.
	 */
	private boolean handleEmrRecord(List<PictureRecordObject> picRecordList,Cursor c) {
		boolean ret = false;

		String emrJson = c.getString(c.getColumnIndex("record_extend_info"));
		if (!TextUtils.isEmpty(emrJson)) {
			// A new ObjectMapper is made for each row that has extend info.
			ObjectMapper objectMapper = new ObjectMapper();
			EmrBean emrBean = null;
			try {
				emrBean = objectMapper.readValue(c.getString(c
						.getColumnIndex("record_extend_info")), EmrBean.class);
			} catch (IOException e) {
				// An IOException from Jackson counts as not EMR, so malformed JSON never drops the
				// row; the caller still maps it.
				return ret;
			}

			if (emrBean != null
					&& !TextUtils.isEmpty(emrBean.getEmrRecordType())) {
				if (TextUtils.equals(emrBean.getEmrRecordType(),
						EMR_INSPECTION)
						|| TextUtils.equals(emrBean.getEmrRecordType(),
								EMR_MEDICAL)) {
					PictureRecordObject obj = new PictureRecordObject();
					obj.setPicRecordId(c.getString(c
							.getColumnIndex("pic_record_id")));
					obj.setRecordType(PictureRecordType.valueOf(c.getString(c
							.getColumnIndex("record_type"))));
					obj.setRecordTime(c.getString(c
							.getColumnIndex("record_time")));
					obj.setRemark(c.getString(c.getColumnIndex("remark")));
					obj.setCaregiverCode(c.getString(c
							.getColumnIndex("caregiver_code")));
					obj.setPersonPhrCode(c
							.getString(c.getColumnIndex("person_phr_code")));

					if (c.getString(c.getColumnIndex("opt_time")) != null) {
						try {
							obj.setOptTime(c.getString(c
									.getColumnIndex("opt_time")));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					obj.setTaskId(c.getString(c.getColumnIndex("task_id")));
					obj.setDietPoint(c.getString(c.getColumnIndex("diet_point")));
					if (c.getString(c.getColumnIndex("create_time")) != null) {
						try {
							obj.setCreateTime(c.getString(c
									.getColumnIndex("create_time")));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					obj.setOther(c.getString(c.getColumnIndex("other")));
					obj.setRecordExtendInfo(c.getString(c
							.getColumnIndex("record_extend_info")));
					obj.setEmrBean(emrBean);

					picRecordList.add(obj);

					ret = true;
				}
			}
		}

		return ret;
	}
	/**
	 * Same paging and ordering as the default-database overload, but read from the phr code's
	 * database, with no EMR handling and with opt_time and create_time set without a null check.
	 * Details come from the same phr database through the two-argument getPictureListByRecordId.
	 */
	@Override
	public List<PictureRecordObject> getPictureRecords(int startIndex, int dataNum, String phrCode,
			PictureRecordType mPictureRecordType) throws ParseException {
		List<PictureRecordObject> picRecordList = new ArrayList<PictureRecordObject>();
		Cursor c = null;

		c = getReadableDatabase(phrCode)
				.rawQuery(
						"SELECT * FROM pic_record_info WHERE record_type =? ORDER BY record_time DESC  , opt_time DESC   LIMIT ? , ?",
						new String[] { mPictureRecordType.name(),
										startIndex + "", dataNum + "" });
		while(c.moveToNext()) {
			PictureRecordObject obj = new PictureRecordObject();
			obj.setPicRecordId(c.getString(c
					.getColumnIndex("pic_record_id")));
			obj.setRecordType(PictureRecordType.valueOf(c.getString(c
					.getColumnIndex("record_type"))));
			obj.setRecordTime(c.getString(c
					.getColumnIndex("record_time")));
			obj.setRemark(c.getString(c.getColumnIndex("remark")));
			obj.setCaregiverCode(c.getString(c
					.getColumnIndex("caregiver_code")));
			obj.setPersonPhrCode(c
					.getString(c.getColumnIndex("person_phr_code")));
			obj.setOptTime(c.getString(c
					.getColumnIndex("opt_time")));
			obj.setTaskId(c.getString(c.getColumnIndex("task_id")));
			obj.setDietPoint(c.getString(c.getColumnIndex("diet_point")));
			obj.setCreateTime(c.getString(c
					.getColumnIndex("create_time")));
			obj.setOther(c.getString(c.getColumnIndex("other")));
			obj.setPictureDetailObjects(getPictureListByRecordId(obj.getPicRecordId(), phrCode));
			obj.setRecordExtendInfo(c.getString(c.getColumnIndex("record_extend_info")));
			picRecordList.add(obj);

		}

		// The cursor is closed here after the loop has read every row.
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return picRecordList;
	}

	/**
	 * Counts rows of one type in the default database with COUNT(*); any exception leaves the
	 * result at 0.
	 */
	@Override
	public int getPictureRecordCount(PictureRecordType mPictureRecordType) {
		Cursor cursor = null;
		int count = 0;
		try {
			cursor = getReadableDatabase().rawQuery(
					"SELECT COUNT(*) AS count FROM pic_record_info WHERE record_type = ? ",
					new String[] { mPictureRecordType.name() });
			// COUNT(*) always yields exactly one row, so this move lands on it even when no record
			// matches.
			cursor.moveToNext();
			count = cursor.getInt(cursor.getColumnIndex("count"));
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Same count as above against the phr code's database.
	 */
	@Override
	public int getPictureRecordCount(String phrCode, PictureRecordType mPictureRecordType) {
		Cursor cursor = null;
		int count = 0;
		try {
			cursor = getReadableDatabase(phrCode).rawQuery(
					"SELECT COUNT(*) AS count FROM pic_record_info WHERE record_type = ? ",
					new String[] { mPictureRecordType.name() });
			cursor.moveToNext();
			count = cursor.getInt(cursor.getColumnIndex("count"));
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Returns the first row with this pic_record_id from the default database, with its details
	 * attached, or null when no row matches.
	 */
	@Override
	public PictureRecordObject getRecordById(String recordId)
			throws ParseException {
		PictureRecordObject picRecord = null;

		Cursor c = null;
		try {
			c = getReadableDatabase().rawQuery(
					"SELECT * FROM pic_record_info WHERE pic_record_id =? ",
					new String[] { recordId });
			if (c.moveToNext()) {
				picRecord = new PictureRecordObject();
				picRecord
						.setPicRecordId(c.getString(c
								.getColumnIndex("pic_record_id")));
				picRecord
						.setRecordType(PictureRecordType.valueOf(c.getString(c
								.getColumnIndex("record_type"))));
				picRecord.setRecordTime(c.getString(c
						.getColumnIndex("record_time")));
				picRecord.setRemark(c.getString(c.getColumnIndex("remark")));
				picRecord.setCaregiverCode(c.getString(c
						.getColumnIndex("caregiver_code")));
				picRecord.setPersonPhrCode(c.getString(c
						.getColumnIndex("person_phr_code")));
				picRecord.setOptTime(c.getString(c
						.getColumnIndex("opt_time")));
				picRecord.setTaskId(c.getString(c.getColumnIndex("task_id")));
				picRecord
						.setDietPoint(c.getString(c.getColumnIndex("diet_point")));
				picRecord.setCreateTime(c.getString(c
						.getColumnIndex("create_time")));
				picRecord.setOther(c.getString(c.getColumnIndex("other")));
				picRecord.setPictureDetailObjects(getPictureListByRecordId(recordId));
				picRecord.setRecordExtendInfo(c.getString(c
						.getColumnIndex("record_extend_info")));
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} finally {
			c.close();
		}
		return picRecord;
	}

	/**
	 * Reads the detail rows of one record from the default database, ordered by sort_order,
	 * through the superclass select helper with pic_record_id as the id column.
	 */
	@Override
	public List<PictureDetailObject> getPictureListByRecordId(String recordId) {
		List<PictureDetailObject> list = this.select(
				PictureDetailObject.class, "pic_record_detail",
				"pic_record_id", "pic_record_id =? ",
				new String[] { recordId }, "sort_order ", "");
		return list;
	}
	
	/**
	 * Same detail read against the phr code's database.
	 */
	@Override
	public List<PictureDetailObject> getPictureListByRecordId(String recordId, String phrCode) {
		List<PictureDetailObject> list = this.select(
				phrCode, PictureDetailObject.class, "pic_record_detail",
				"pic_record_id", "pic_record_id =? ",
				new String[] { recordId }, "sort_order ", "");
		return list;
	}

	/**
	 * Updates one detail row in the default database, matched on pic_id.
	 */
	@Override
	public int updatePictureDetail(PictureDetailObject mPictureDetailObject) {
		return update("pic_record_detail", mPictureDetailObject, "pic_id");
	}

	/**
	 * Updates each detail by pic_id and returns 1 when the list had at least one entry and 0 when
	 * it was empty; the counts returned by update are not checked.
	 */
	@Override
	public int updatePictureDetails(List<PictureDetailObject> mPictureDetailList) {
		boolean ret = false;
		for (PictureDetailObject pictureDetailObject : mPictureDetailList) {
			update("pic_record_detail", pictureDetailObject, "pic_id");
			ret = true;
		}
		return ret ? 1 : 0;
	}

	/**
	 * Deletes one detail row by pic_id; SQLite column names are case-insensitive, so PIC_ID
	 * matches the pic_id column.
	 */
	@Override
	public void deletePictureDetail(PictureDetailObject mPictureDetailObject) {
		delete("pic_record_detail", " PIC_ID =? ",
				mPictureDetailObject.getPicId());
	}

	/**
	 * Deletes only the record row; its rows in pic_record_detail are left alone here.
	 */
	@Override
	public void deletePictureRecord(PictureRecordObject mPictureDetailObject) {
		delete("pic_record_info", " PIC_RECORD_ID =? ",
				mPictureDetailObject.getPicRecordId());
	}

	/**
	 * Wraps the single detail in a list so it is recorded as a sync operation like batch inserts.
	 */
	@Override
	public void addPictureDetail(PictureDetailObject mPictureDetailObject) {
		List<PictureDetailObject> pictureDetailObjectS = new ArrayList<PictureDetailObject>();
		pictureDetailObjectS.add(mPictureDetailObject);
		insertWithSyncOperation("pic_record_detail", pictureDetailObjectS);
	}

	/**
	 * Picks one of three paths: with a phr code, every detail is inserted into that database in
	 * one transaction and isSync is ignored; without one, isSync sends the list to
	 * insertWithSyncOperation, otherwise the details are plain inserts in one default-database
	 * transaction.
	 */
	@Override
	public void addPictureDetails(
			final List<PictureDetailObject> mPictureDetailObjectList,
			final String relativePhrCode, final boolean isSync) {
		if (relativePhrCode != null) {
			runInTransaction(relativePhrCode, new Runnable() {

				@Override
				public void run() {
					for (PictureDetailObject pictureDetailObject : mPictureDetailObjectList) {
						insert(relativePhrCode, "pic_record_detail",
								pictureDetailObject);
					}
				}
			});
		} else {
			if (isSync) {
				insertWithSyncOperation("pic_record_detail",
						mPictureDetailObjectList);
			} else {
				runInTransaction(new Runnable() {

					@Override
					public void run() {
						for (PictureDetailObject pictureDetailObject : mPictureDetailObjectList) {
							insert("pic_record_detail",
									pictureDetailObject);
						}
					}
				});
			}
		}
	}

	/**
	 * Same three-way choice as addPictureDetails for one detail; the phr branch opens its
	 * transaction with the runInTransaction overload that takes no phr code.
	 */
	@Override
	public void addPictureDetail(
			final PictureDetailObject mPictureDetailObject,
			final String relativePhrCode, boolean isSync) {
		if (relativePhrCode != null) {
			runInTransaction(new Runnable() {
				@Override
				public void run() {
					insert(relativePhrCode, "pic_record_detail",
							mPictureDetailObject);
				}
			});
		} else {
			if (isSync) {
				insertWithSyncOperation("pic_record_detail",
						Arrays.asList(mPictureDetailObject));
			} else {
				runInTransaction(new Runnable() {

					@Override
					public void run() {
						insert("pic_record_detail",
								mPictureDetailObject);
					}
				});
			}

		}
	}

	/**
	 * Sync ids are keyed by table name plus record type name, so each type keeps its own position.
	 */
	@Override
	public Integer getLastSyncId(String relativePhrCode,
			PictureRecordType mPictureRecordType) {
		return getLastSyncId(relativePhrCode, "pic_record_info",
				mPictureRecordType.name());
	}

	/**
	 * Stores the sync id under the same table and type key that getLastSyncId reads.
	 */
	@Override
	public void setLastSyncIdByType(String relativePhrCode,
			PictureRecordType mPictureRecordType, int id) {
		setLastSyncId(relativePhrCode, "pic_record_info",
				mPictureRecordType.name(), id);
	}

	/**
	 * With isSync the record goes to insertWithSyncOperation and phrCode is not used; otherwise it
	 * is inserted directly into the phr code's database.
	 */
	@Override
	public void addPictureRecord(PictureRecordObject mPictureRecordObject,
			String phrCode, boolean isSync) {
		if (isSync) {
			insertWithSyncOperation("pic_record_info",
					Arrays.asList(mPictureRecordObject));
		} else {
			insert(phrCode, "pic_record_info", mPictureRecordObject);
		}

	}

	/**
	 * Collects pending sync work in two steps: pending detail rows are read first, and only
	 * records that own one of them and have the requested type are read next. A record with
	 * pending changes but no pending details is not returned, and an empty list comes back when
	 * there are no pending details.
	 */
	@Override
	public List<PictureRecordObject> getSyncPictureRecord(
			final PictureRecordType mPictureRecordType) {
		List<PictureDetailObject> detailList = selectOnlySyncOperation(
				new RecordBuilder<PictureDetailObject>() {
					@Override
					public String getTableName() {
						return "pic_record_detail";
					}

					@Override
					public String getIdColumnName() {
						return "pic_id";
					}

					@Override
					public String[] getOtherColumnNames() {
						// Order matters: newRecord reads columnValues by position, so these eleven
						// names must stay in the same order as its parameters after id.
						return new String[] { "pic_local", "pic_url",
								"pic_record_id", "pic_size", "pic_dimension", "opt_time",
								"create_time", "person_phr_code", "remark", "other",
								"sort_order" };
					}

					@Override
					public PictureDetailObject newRecord(String id,
							String... columnValues) {
						int index = 0;
						// Java evaluates arguments left to right, so index++ maps columnValues[0]
						// to picLocal through columnValues[10] to sortorder.
						return newRecord(id, columnValues[index++],
								columnValues[index++], columnValues[index++],
								columnValues[index++], columnValues[index++],
								columnValues[index++], columnValues[index++],
								columnValues[index++], columnValues[index++],
								columnValues[index++], columnValues[index++]);
					}

					private PictureDetailObject newRecord(
							String id, String picLocal,
							String picUrl, String picRecordId,
							String picSize, String picDimension,
							String optTime, String createTime, String personPhrCode,
							String remark, String other, String sortorder) {
						PictureDetailObject detailObject = new PictureDetailObject();
						detailObject.setPicId(id);
						detailObject.setPicLocal(picLocal);
						detailObject.setPicUrl(picUrl);
						detailObject.setPicRecordId(picRecordId);
						detailObject.setPicSize(picSize);
						detailObject.setPicDimension(picDimension);
						detailObject.setOpttime(optTime);
						detailObject.setCreateTime(createTime);
						detailObject.setPersonPhrCode(personPhrCode);
						detailObject.setRemark(remark);
						detailObject.setOther(other);
						// parseInt throws NumberFormatException when sort_order is null or not an
						// integer, which fails the whole read.
						detailObject.setSortOrder(Integer.parseInt(sortorder));
						return detailObject;
					}

				}, null, null, null);

		List<PictureRecordObject> recordList = null;
		if (detailList != null && !detailList.isEmpty()) {
			// group pending details by their record id
			final Map<String, List<PictureDetailObject>> recordIdMap = new HashMap<String, List<PictureDetailObject>>();
			for (PictureDetailObject detailObject : detailList) {
				String key = detailObject.getPicRecordId();
				List<PictureDetailObject> recordDetailList = recordIdMap
						.get(key);
				if (recordDetailList == null) {
					recordDetailList = new ArrayList<PictureDetailObject>();
					recordIdMap.put(key, recordDetailList);
				}
				recordDetailList.add(detailObject);
			}

			// Builds the IN list inline, doubling single quotes as SQL literal escaping: ids r1
			// and o'k give pic_record_id IN ('r1','o''k') AND record_type =? with only the type
			// bound.
			StringBuilder selection = new StringBuilder("pic_record_id");
			selection.append(" IN (");
			for (String recordId : recordIdMap.keySet()) {
				// String.valueOf turns a null record id into the text null before quoting.
				selection.append("'").append(String.valueOf(recordId).replace("'", "''")).append("',");
			}
			// Removes the trailing comma; the map is non-empty on this branch, so at least one id
			// precedes it.
			selection.setLength(selection.length() - 1);
			selection.append(") AND ").append("record_type").append(" =? ");

			recordList = selectWithSyncOperation(
					new RecordBuilder<PictureRecordObject>() {
						@Override
						public String getTableName() {
							return "pic_record_info";
						}

						@Override
						public String getIdColumnName() {
							return "pic_record_id";
						}

						@Override
						public String[] getOtherColumnNames() {
							// Same positional contract as the detail builder: newRecord below
							// reads these eleven values in this order after the id.
							return new String[] { "record_type",
									"record_time", "remark",
									"caregiver_code", "person_phr_code", "opt_time",
									"task_id", "diet_point", "create_time", "other","record_extend_info" };
						}

						@Override
						public PictureRecordObject newRecord(String id,
								String... columnValues) {
							int index = 0;
							PictureRecordObject mPictureRecordObject = new PictureRecordObject();
							mPictureRecordObject.setPicRecordId(id);

							mPictureRecordObject
									.setRecordType(PictureRecordType
											.valueOf(columnValues[index++]));
							mPictureRecordObject
									.setRecordTime(columnValues[index++]);
							mPictureRecordObject.setRemark(columnValues[index++]);
							mPictureRecordObject
									.setCaregiverCode(columnValues[index++]);
							mPictureRecordObject
									.setPersonPhrCode(columnValues[index++]);
							mPictureRecordObject.setOptTime(columnValues[index++]);
							mPictureRecordObject.setTaskId(columnValues[index++]);
							mPictureRecordObject
									.setDietPoint(columnValues[index++]);
							mPictureRecordObject
									.setCreateTime(columnValues[index++]);
							mPictureRecordObject.setOther(columnValues[index++]);
							mPictureRecordObject.setRecordExtendInfo(columnValues[index++]);
							return mPictureRecordObject;
						}
					}, selection.toString(),
					new String[] { mPictureRecordType.name() }, null);

			// Each returned record gets only its pending details from the map, not every detail
			// stored for it.
			for (PictureRecordObject recordObject : recordList) {
				String key = recordObject.getPicRecordId();
				List<PictureDetailObject> recordDetailList = recordIdMap
						.get(key);
				recordObject.setPictureDetailObjects(recordDetailList);
			}

		} else {
			recordList = new ArrayList<PictureRecordObject>();
		}

		return recordList;
	}

	/**
	 * Hands the record id and table to the superclass deleteOperations to clear its pending sync
	 * entry.
	 */
	@Override
	public void delectSyncPictureRecord(String recordId) {
		deleteOperations("pic_record_info", recordId);
	}

	/**
	 * Same as delectSyncPictureRecord, for one detail id in pic_record_detail.
	 */
	@Override
	public void delectSyncPictureDetail(String picId) {
		deleteOperations("pic_record_detail", picId);
	}

	/**
	 * Returns the first detail with this pic_id from the default database, or null when the helper
	 * returns null or nothing.
	 */
	@Override
	public PictureDetailObject getPictureListByDetailId(String detailId) {
		List<PictureDetailObject> pictureDetailObjectS = this.select(
				PictureDetailObject.class, "pic_record_detail",
				"pic_id", "pic_id =? ", new String[] { detailId }, "", "");

		return (pictureDetailObjectS == null || pictureDetailObjectS.size() == 0) ? null
				: pictureDetailObjectS.get(0);

	}

	/**
	 * Finds the detail by pic_id, then loads its owning record by id; any exception, such as
	 * get(0) on an empty result, yields null.
	 */
	@Override
	public PictureRecordObject getPicRecordByPicId(String picId) {
		PictureRecordObject o = null;
		try {

			String picRecordId = this
					.select(PictureDetailObject.class,
							"pic_record_detail", "pic_id", "pic_id =? ",
							new String[] { picId }, "", "")
					.get(0).getPicRecordId();
			o = this.getRecordById(picRecordId);
		} catch (Exception e) {

		}

		return o;
	}

	/**
	 * Updates one detail in the phr code's database, matched on pic_id.
	 */
	@Override
	public int updatePictureDetail(
			PictureDetailObject mPictureDetailObject, String relativePhrCode) {
		return update(relativePhrCode, "pic_record_detail",
				mPictureDetailObject, "pic_id");
	}

	/**
	 * Per-phr version of updatePictureDetails: 1 for a non-empty list and 0 for an empty one,
	 * whatever each update returns.
	 */
	@Override
	public int updatePictureDetails(List<PictureDetailObject> mPictureDetailList,
			String relativePhrCode) {
		boolean ret = false;
		for (PictureDetailObject pictureDetailObject : mPictureDetailList) {
			update(relativePhrCode, "pic_record_detail",
					pictureDetailObject, "pic_id");
			ret = true;
		}
		return ret ? 1 : 0;
	}

	/**
	 * Reports whether a record with this id and type is in the phr code's database; a query error
	 * is printed and treated as not found.
	 */
	@Override
	public boolean judgedThere(PictureRecordObject pictureRecord,
			String relativePhrCode) {
		Cursor cursor = null;
		boolean isTh = false;
		try {
			cursor = getReadableDatabase(relativePhrCode)
					.rawQuery(
							"SELECT * FROM pic_record_info WHERE pic_record_id = ? AND record_type = ? ",
							new String[] { pictureRecord.getPicRecordId(),
									pictureRecord.getRecordType().name() });
			isTh = cursor.moveToNext();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// not stored yet, but a terminal id means it is known
		if (!isTh) {
			isTh = (pictureRecord.getTerminalId() != null);
		}

		return isTh;
	}

	/**
	 * Returns every record of a type in the phr code's database whose record_time lies between the
	 * search start and end, both bounds inclusive, newest first and without paging; details come
	 * from the same database.
	 */
	@Override
	public List<PictureRecordObject> getPictureRecords(String relativePhrCode,
			PictureRecordType mPictureRecordType, SearchArgs searchArgs) {
		List<PictureRecordObject> picRecordList = new ArrayList<PictureRecordObject>();
		Cursor c = null;

		c = getReadableDatabase(relativePhrCode)
				.rawQuery(
						"SELECT * FROM pic_record_info WHERE record_type =? AND record_time>=? AND record_time<=? ORDER BY record_time DESC  , opt_time DESC ",
						new String[] { mPictureRecordType.name(),
								searchArgs.getStartTimefdt() + "",
								searchArgs.getEndTimefdt() + "" });
		while (c.moveToNext()) {
			PictureRecordObject obj = new PictureRecordObject();
			obj.setPicRecordId(c.getString(c.getColumnIndex("pic_record_id")));
			obj.setRecordType(PictureRecordType.valueOf(c.getString(c
					.getColumnIndex("record_type"))));
			obj.setRecordTime(c.getString(c.getColumnIndex("record_time")));
			obj.setRemark(c.getString(c.getColumnIndex("remark")));
			obj.setCaregiverCode(c.getString(c.getColumnIndex("caregiver_code")));
			obj.setPersonPhrCode(c.getString(c.getColumnIndex("person_phr_code")));
			obj.setOptTime(c.getString(c.getColumnIndex("opt_time")));
			obj.setCreateTime(c.getString(c.getColumnIndex("create_time")));
			obj.setTaskId(c.getString(c.getColumnIndex("task_id")));
			obj.setDietPoint(c.getString(c.getColumnIndex("diet_point")));
			obj.setOther(c.getString(c.getColumnIndex("other")));
			obj.setPictureDetailObjects(getPictureListByRecordId(
					obj.getPicRecordId(), relativePhrCode));
			obj.setRecordExtendInfo(c.getString(c.getColumnIndex("record_extend_info")));
			picRecordList.add(obj);

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return picRecordList;
	}

	/**
	 * Updates the record row matched on both pic_record_id and record_type in the default
	 * database.
	 */
	@Override
	public int updatePictureRecord(PictureRecordObject mPictureRecordObject) {
		return update("pic_record_info", mPictureRecordObject,
				"pic_record_id", "record_type");
	}

	/**
	 * Returns at most one detail of the given record type that has no pic_url yet and has the
	 * given upload status, taking the earliest create_time and then the lowest sort_order; an
	 * exception or no match yields null.
	 */
	@Override
	public PictureDetailObject getPictureDetail(PictureRecordType recordType,
			PictureUploadStatus mPictureUploadStatus) {
		try {
			List<PictureDetailObject> list = processCursor(
					PictureDetailObject.class,
					null,
					"pic_id",
					getReadableDatabase()
							.rawQuery(
									"select a.* from  pic_record_detail as a inner join pic_record_info as b on a.pic_record_id= b.pic_record_id and b.record_type=?  where  (a.pic_url ='' or a.pic_url is null)  and a.pic_upload_status=? order by   a.create_time,a.sort_order limit 0,1",
											new String[] { recordType.name(),mPictureUploadStatus.name()}));

			return (list != null && !list.isEmpty()) ? list.get(0) : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Counts by fetching all matching rows and reading getCount; the ORDER BY has no effect on the
	 * number.
	 */
	@Override
	public int countRecords(PictureRecordType mPictureRecordType) {
		Cursor c = null;
		int count = 0;
		try {
			c = getReadableDatabase().rawQuery(
					"SELECT * FROM pic_record_info WHERE record_type =? ORDER BY record_time DESC , opt_time DESC  ",
					new String[] { mPictureRecordType.name() });
			count = c.getCount();
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return count;
	}
    
	/**
	 * Same join and filter as getPictureDetail but without the limit; each bean holds only pic_id
	 * and pic_record_id. Returns null both when nothing matches and when the query throws, never
	 * an empty list.
	 */
	@Override
	public List<PictureUploadBean> getPictrueRecords(PictureRecordType recordType,
			PictureUploadStatus mPictureUploadStatus) {
		Cursor c = null;
		List<PictureUploadBean> list = null;
		try {
			c = getReadableDatabase().rawQuery(
					"select a.* from  pic_record_detail as a inner join pic_record_info as b on a.pic_record_id= b.pic_record_id and b.record_type=?  where  (a.pic_url ='' or a.pic_url is null)  and a.pic_upload_status=? order by   a.create_time,a.sort_order",
					new String[] { recordType.name(), mPictureUploadStatus.name() });
			list = new ArrayList<PictureUploadBean>();
			while (c.moveToNext()) {
				PictureUploadBean iPictureUploadBean = new PictureUploadBean();
				iPictureUploadBean.setPicId(c.getString((c.getColumnIndex("pic_id"))));
				iPictureUploadBean.setPicRecordId(c
						.getString(c.getColumnIndex("pic_record_id")));
				list.add(iPictureUploadBean);
			}

			if (list != null && !list.isEmpty()) {
				return list;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return null;
	}

	/**
	 * Reports whether a detail with this pic_id is in the phr code's database; a query error is
	 * printed and treated as not found.
	 */
	@Override
	public boolean judgedDetailThere(PictureDetailObject obj, String relativePhrCode) {
		Cursor cursor = null;
		boolean isTh = false;
		try {
			cursor = getReadableDatabase(relativePhrCode)
					.rawQuery(
							"SELECT * FROM pic_record_detail WHERE pic_id = ? ",
							new String[] { obj.getPicId() });
			isTh = cursor.moveToNext();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// not stored yet, but a terminal id means it is known
		if (!isTh) {
			isTh = (obj.getTerminalId() != null);
		}

		return isTh;
	}


}
