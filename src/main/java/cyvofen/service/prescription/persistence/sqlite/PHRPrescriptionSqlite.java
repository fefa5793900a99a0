/*
 * Stores prescription records in a per-user SQLite table and reads them back through the inherited
 * select, insert, update and sync helpers of XKRelativeSQLiteSupport. Callers pick a relative
 * through relative() or by passing a phrCode, then save, filter, soft-delete or sync
 * prescriptions. Flags such as isDelete and newComing are stored as the text 'true' or 'false',
 * and dates are compared as text. The table starts from CREATE_PRESCRIPTION_TABLE, and the ALTER
 * statements add the later columns one by one. queryPrescriptionListWithSync builds its WHERE
 * clause by hand from status and type lists.
 */
package cyvofen.service.prescription.persistence.sqlite;

import android.database.Cursor;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.common.sqlite.XKSyncSQLiteSupport;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PrescriptionStatus;

public class PHRPrescriptionSqlite extends XKRelativeSQLiteSupport {

    private static final String TAG = "CH_F";
	/**
	 * Row filters for the read and unread listings; the flags are text columns, so they compare
	 * against quoted 'true' and 'false' rather than numbers.
	 */
	private static final String SELECT_HAS_READ = "newComing = 'false' AND isDelete = 'false' ";
	private static final String SELECT_NEW = "newComing = 'true' AND isDelete = 'false' ";
	private static final String SELECT_NEW_WITH_TYPE = "type= ? AND newComing = 'true' AND isDelete = 'false' ";
	private static final String SELECT_TYPE = "type = ?";
	public static final String TABLE_NAME = "XKPrescriptionTable";
	public static final String PRESCRIPTION_ID = "prescriptionId";
	public static final String SOURCE_ID = "sourceId";
	public static final String PRESCRIPTION_NAME = "prescriptionName";
	public static final String TYPE = "type";
	public static final String SUB_TYPE = "subType";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	/**
	 * 处方来源
	 */
	public static final String PRESCRIPTION_SOURCE = "prescriptionSource";
	/**
	 * 顾问id (医生id)
	 */
	public static final String CONSULTANT_ID = "consultantId";
	public static final String CONSULTANT_NAME = "consultantName";
	public static final String INTRO = "intro";
	public static final String REMARK = "remark";
	public static final String CREATE_TIME = "createTime";
	public static final String UPDATE_TIME = "updateTime";
	/**删除标示*/
	public static final String IS_DELETE = "isDelete";
	public static final String NEW_COMING = "newComing";
	public static final String PRESCRIPTIOND_ETAIL = "prescriptionDetail";
	/**
	 * 处方签 pdf url
	 */
	public static final String PHIS_PDF = "phisUrl";
	/**
	 * 临床意义
	 */
	public static final String SIGNIFICANCE = "significance";
	public static final String CANCEL_FLAG = "cancelFlag";
	public static final String CANCEL_TIME = "cancelTime";
	public static final String CANCEL_REASON = "cancelReason";

	/**
	 * Base schema with every column as varchar; the source, PDF, significance and cancel columns
	 * are absent here and come only from the ALTER statements below.
	 */
	public static final String CREATE_PRESCRIPTION_TABLE = "CREATE TABLE "
			+ TABLE_NAME + "(" +
			PRESCRIPTION_ID + " varchar," +
			SOURCE_ID + " varchar," +
			PRESCRIPTION_NAME + " varchar," +
			TYPE + " varchar," +
			SUB_TYPE + " varchar," +
			START_DATE + " varchar," +
			END_DATE + " varchar," +
			CONSULTANT_ID + " varchar," +
			CONSULTANT_NAME + " varchar," +
			CREATE_TIME + " varchar," +
			INTRO + " varchar," +
			REMARK + " varchar," +
			UPDATE_TIME + " varchar," +
			IS_DELETE + " varchar," +
			NEW_COMING + " varchar," +
			PRESCRIPTIOND_ETAIL + " varchar)";

	/**
	 * Each ALTER statement adds one column on its own, since an ALTER TABLE ADD COLUMN statement
	 * in SQLite adds a single column.
	 */
	public static final String ALTER_PRESCRIPTION_TABLE_ADD_PRESCRIPTION_SOURCE = "ALTER TABLE "+TABLE_NAME +" ADD COLUMN " +
			PRESCRIPTION_SOURCE + " varchar ";
	public static final String ALTER_PRESCRIPTION_TABLE_ADD_PHIS_PDF = "ALTER TABLE "+TABLE_NAME +" ADD COLUMN "
			+PHIS_PDF + " varchar ";
	public static final String ALTER_PRESCRIPTION_TABLE_ADD_SIGNIFICANCE = "ALTER TABLE "+TABLE_NAME +" ADD COLUMN "
			+SIGNIFICANCE + " varchar ";
	public static final String ALTER_PRESCRIPTION_TABLE_ADD_CANCEL_FLAG = "ALTER TABLE "+TABLE_NAME +" ADD COLUMN "
			+CANCEL_FLAG + " varchar ";
	public static final String ALTER_PRESCRIPTION_TABLE_ADD_CANCEL_TIME = "ALTER TABLE "+TABLE_NAME +" ADD COLUMN "
			+CANCEL_TIME + " varchar ";
	public static final String ALTER_PRESCRIPTION_TABLE_ADD_CANCEL_REASON = "ALTER TABLE "+TABLE_NAME +" ADD COLUMN "
			+CANCEL_REASON + " varchar ";

	public PHRPrescriptionSqlite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}
	
	/**
	 * Saves one prescription, using prescriptionId as the key column for the insert-or-update.
	 */
	public int savePrescriptionInfo(PHRPrescriptionObject prescription){
		return insertOrUpdate(TABLE_NAME, prescription, PRESCRIPTION_ID);
	}

	public void savePrescriptionInfo(List<PHRPrescriptionObject> prescriptions) {
		insertObjects(TABLE_NAME, prescriptions);
	}

	/**
	 * Returns one page of undeleted prescriptions whose start date lies before the date seven days
	 * ahead; startCount and num fill a LIMIT of the form offset,count, so 20 and 10 give rows 21
	 * to 30.
	 */
	public List<PHRPrescriptionObject> getPrescriptionInfo(PHRPrescriptionType type,int startCount,int num) {
		List<PHRPrescriptionObject> list;
		// The SPORT type also matches SPORT_PERFESSIONAL rows, which is why this branch binds two
		// type values.
		if(PHRPrescriptionType.SPORT == type) {
			list = select(PHRPrescriptionObject.class, TABLE_NAME, PRESCRIPTION_ID, "( " + TYPE + " = ? OR " + TYPE + " = ?)"
					+ " AND " +START_DATE +" <="+ weekAgoDate() + " AND " +IS_DELETE + " = 'false' "+ whereWeekAgoDate(),
							new String[]{PHRPrescriptionType.SPORT.toString(), PHRPrescriptionType.SPORT_PERFESSIONAL.toString()},
					START_DATE + " desc ", startCount + "," + num);

		}else {
			list = select(PHRPrescriptionObject.class, TABLE_NAME, PRESCRIPTION_ID, TYPE + " = ? AND " + START_DATE
							+ " <=" + weekAgoDate() + " AND " +IS_DELETE + " = 'false' "+ whereWeekAgoDate(),
					new String[]{type.toString()}, START_DATE + " desc ", startCount + "," + num);
		}

		// Re-sorts the page by the object's own ordering, which replaces the start-date order the
		// query returned.
		Collections.sort(list);
		return list;
	}

	/**
	 * Returns every row of the type with no delete, date or paging filter.
	 */
	public List<PHRPrescriptionObject> getPrescriptionInfo(PHRPrescriptionType type) {
		return select(PHRPrescriptionObject.class,TABLE_NAME,PRESCRIPTION_ID,TYPE + " = ? ",new String[]{type.toString()},null,null);
	}

	@Override
	public String getLastSyncTime(String relativePhrCode) {
		// The table name is passed both as the sync key and as the table.
		return getLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME);
	}

	@Override
	public void setLastSyncTime(String relativePhrCode, String lastSyncTime) {
		Log.e("PHRPrescriptionSqlite","设置处方更新时间"+lastSyncTime);
		setLastSyncTime(relativePhrCode, TABLE_NAME, TABLE_NAME, lastSyncTime);
	}
	
	/**
	 * 根据处方Id更新
	 */
	public void modifyPrescription(PHRPrescriptionObject prescription){
		update(TABLE_NAME, prescription, PRESCRIPTION_ID);
	}

	/**
	 * Counts unread, undeleted prescriptions starting before the date seven days ahead; a null
	 * type counts every type. The whole matching list is loaded only to take its size.
	 */
	public int countNewPHRPrescriptionObjects(PHRPrescriptionType type) {
		int result;
		if (type == null) {
			List<PHRPrescriptionObject> list = select(PHRPrescriptionObject.class,
					TABLE_NAME, PRESCRIPTION_ID, SELECT_NEW+whereWeekAgoDate(), null, null);

			result = list.size();
		} else {
			List<PHRPrescriptionObject> list = select(PHRPrescriptionObject.class,
					TABLE_NAME, PRESCRIPTION_ID, SELECT_NEW_WITH_TYPE+whereWeekAgoDate(), new String[]{type.toString()}, null);

			result = list.size();
		}
		return result;
	}

	public PHRPrescriptionObject getPrescription(String id) {
		// Limits the query to the first match ("0,1"), and null is returned when no row has the
		// id.
		List<PHRPrescriptionObject> list = select(PHRPrescriptionObject.class, TABLE_NAME,
				PRESCRIPTION_ID, PRESCRIPTION_ID + " = ? ", new String[]{id}, null, "0,1");

		return list != null && list.size() != 0 ? list.get(0) : null;
	}

	/**
	 * Builds a clause that is appended straight after another condition, hence the leading AND. It
	 * adds seven days to now, so it keeps rows whose startDate text sorts before that future date.
	 */
	public static String whereWeekAgoDate(){
		Calendar time = Calendar.getInstance();
		time.add(Calendar.DAY_OF_MONTH, 7);

		return "AND " + START_DATE + "<'" + DateTimeHelper.minus.fd(time.getTime()) + "'";
	}



	@Override
	public PHRPrescriptionSqlite relative(String relativePhrCode) {
		super.relative(relativePhrCode);
		return this;
	}

	/**
	 * 查询所有标记为阅读的处方的Id
	 * @return 处方Id列表
	 */
	public List<String> prescriptionsHasRead() {
		List<String> ids = new ArrayList<String>();
		String[] columns = new String[] {PRESCRIPTION_ID};
		Cursor cursor = null;

		try {
			// Runs a raw query for the ids of read, undeleted rows; it uses no relative filter and
			// no sort order.
			cursor = getReadableDatabase().query(TABLE_NAME, columns, SELECT_HAS_READ, null, null, null, null);

			if (cursor != null) {
				int idIndex = cursor.getColumnIndex(PRESCRIPTION_ID);

				while (cursor.moveToNext()) {
					ids.add(cursor.getString(idIndex));
				}
			}
		} catch (Exception e) {
			// Any failure is only logged, so the caller gets whatever ids were collected before
			// it, possibly an empty list.
			Log.e("PHRPrescriptionSqlite", "prescriptionsHasRead", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return ids;
	}

	/**
	 * 查询用户指定类型的处方(带上状态的筛选)。
	 *
	 * @param relativePhrCode
	 * @param statusList 状态列表，为空时不限制查询条件
	 * @param typeList 类型列表，为空时不限制查询条件
	 * @param recordIndex 用于分页的记录索引
	 * @param pageSize 分页大小
	 * @return 处方列表
	 */
	public List<PHRPrescriptionObject> queryPrescriptionListWithSync(String relativePhrCode,
			List<PrescriptionStatus> statusList, List<PrescriptionType> typeList, int recordIndex, int pageSize) {

		//状态查询条件
		StringBuilder sb = new StringBuilder();

		// A list of exactly three statuses adds no status condition. Only CANCELED, ONGOING and
		// OVER shape the clause; UPCOMING and COMING_TO_AN_END alone still add the not-cancelled
		// condition and nothing else.
		if (statusList != null && !statusList.isEmpty() && statusList.size() != 3) {
			sb.append('(');

			// One timestamp from DateTimeHelper.minus.fd() is used for every date bound, so all
			// the bounds test against the same instant.
			String now = DateTimeHelper.minus.fd();
			boolean canceled = statusList.contains(PrescriptionStatus.CANCELED);
			boolean doing = statusList.contains(PrescriptionStatus.ONGOING);
			boolean done = statusList.contains(PrescriptionStatus.OVER);

			Log.i(TAG, "[PHRPrescriptionSqlite] - 查询状态: canceled: " + canceled +  ", doing:" + doing + ", done:" + done);

			// With CANCELED, the conditions are ORed: the cancelled rows plus, if asked, the
			// ongoing or ended rows. For example {CANCELED, OVER} gives ((cancelFlag = '1') OR
			// (endDate < 'now')).
			if (canceled) {
				sb.append('(').append(CANCEL_FLAG).append(" = '").append("1").append("')");
				if (doing || done) {
					if (doing) {
						sb.append(" OR ");
						sb.append('(').append(START_DATE).append(" <= '").append(now).append("' AND (")
								.append(END_DATE).append(" >= '").append(now).append("' OR ")
								.append(END_DATE).append(" is null) )");
					}
					if (done) {
						sb.append(" OR ");
						sb.append('(').append(END_DATE).append(" < '").append(now).append("')");
					}
					sb.append(')');
				} else {
					// Closes the parenthesis opened before the branch.
					sb.append(')');
				}

			} else {
				// Without CANCELED, rows must not be cancelled, where a null cancelFlag counts as
				// not cancelled, and the date conditions are then ANDed onto that.
				sb.append('(').append(CANCEL_FLAG).append(" is null OR ").append(CANCEL_FLAG).append(" != '").append("1").append("')");
				if (doing || done) {
					sb.append(" AND ");
					if (doing && done) {
						// Ongoing means started by now and either not yet ended or with no end
						// date; ended means the end date is before now. The extra parenthesis at
						// the end closes the one opened for the whole status clause.
						sb.append('(').append('(').append(START_DATE).append(" <= '").append(now).append("' AND (")
								.append(END_DATE).append(" >= '").append(now).append("' OR ")
								.append(END_DATE).append(" is null) )").append(" OR ")
								.append('(').append(END_DATE).append(" < '").append(now).append("')").append(')');
						sb.append(')');
					} else if (doing) {
						sb.append('(').append(START_DATE).append(" <= '").append(now).append("' AND (")
								.append(END_DATE).append(" >= '").append(now).append("' OR ")
								.append(END_DATE).append(" is null) )");
						sb.append(')');
					} else {
						sb.append('(').append(END_DATE).append(" < '").append(now).append("')");
						sb.append(')');
					}
				} else {
					sb.append(')');
				}
			}

			Log.i(TAG, "[PHRPrescriptionSqlite] - 查询添加 语句 sb:" + sb);
		} else {
			Log.i(TAG, "[PHRPrescriptionSqlite] - 查询状态条件为空！");
		}

		//类型查询条件
		if (typeList != null && !typeList.isEmpty() && typeList.size() != 6) {
			// mark records where the type clause starts, so " AND " can be inserted there only
			// when a status clause comes before it.
			int mark = sb.length();

			// Type names are written into the SQL as quoted literals rather than bound as
			// arguments. For example, types A and B give (type = 'A' OR type = 'B').
			for (int i = 0, size = typeList.size(); i < size; i++) {
				sb.append( i == 0 ? "(" : " OR " );
				sb.append(TYPE).append(" = '").append(typeList.get(i).name()).append('\'');
			}

			if (sb.length() > mark) {
				if (mark > 0) {
					sb.insert(mark, " AND ");
				}
				sb.append(')');
			}
		}

		// Deleted rows are always excluded; with no other filter the clause is just (isDelete =
		// 'false').
		sb.append(sb.length() > 0 ? " AND (" : "(").append(IS_DELETE).append(" = 'false')");

		// Orders by start, then end, then creation time, all newest first, and withSyncRecords
		// asks the sync helper to include records that have pending sync operations.
		return selectSyncList(
				new XKSyncSQLiteSupport.SyncSelectArgs<>(PHRPrescriptionObject.class, TABLE_NAME, PRESCRIPTION_ID)
						.relativePhrCode(relativePhrCode).where(sb.toString())
						.orderBy(START_DATE + " DESC, " + END_DATE + " DESC, " + CREATE_TIME + " DESC")
						.limit(recordIndex, pageSize)
						.withSyncRecords()
				);
	}

	/**
	 * Returns only the relative's records that have pending sync operations, unpaged.
	 */
	public List<PHRPrescriptionObject> getPrescriptionListToSync(String relativePhrCode) {
		return selectSyncList(
				new XKSyncSQLiteSupport.SyncSelectArgs<>(PHRPrescriptionObject.class, TABLE_NAME, PRESCRIPTION_ID)
						.relativePhrCode(relativePhrCode)
						.onlySyncRecords()
				);
	}

	/**
	 * Replaces a locally assigned prescriptionId with the id returned by the server.
	 */
	public int updateObjectId(String orignObjectId, String serverObjectId) {
		return updateObjectId(TABLE_NAME, PRESCRIPTION_ID, orignObjectId, serverObjectId);
	}

	public void clearOperations() {
		super.clearOperations(TABLE_NAME);
	}

	public void deleteOperations(String... ids) {
		super.deleteOperations(TABLE_NAME, ids);
	}

	/**
	 * Deletes by the object's prescriptionId under the given relative.
	 */
	public void deleteFromDB(String relativePhrCode,PHRPrescriptionObject mPHRPrescriptionObject) {
		deleteObject(relativePhrCode, TABLE_NAME, PRESCRIPTION_ID+"=?",mPHRPrescriptionObject.prescriptionId);
	}

	/**
	 * Returns the date seven days ahead as a quoted SQL literal, for inline comparison with
	 * startDate.
	 */
	public static String weekAgoDate(){
		Calendar time = Calendar.getInstance();
		time.add(Calendar.DAY_OF_MONTH, 7);

		StringBuffer sb = new StringBuffer();
		sb.append("'").append(DateTimeHelper.minus.fd(time.getTime())).append("'");

		return sb.toString();
	}

	public String getPrescriptionStartDate(PHRPrescriptionType type) {
		String result = null;
		// Reads every row of the type, deleted ones included, and then scans for the earliest
		// start date using getStart() rather than the SQL order. Returns null when there are no
		// rows.
		List<PHRPrescriptionObject> prescriptionObjectList = select(
				PHRPrescriptionObject.class, TABLE_NAME, PRESCRIPTION_ID,
				TYPE + " = ?", new String[]{type.toString()},
				START_DATE + " desc " , null);

		if (prescriptionObjectList != null && !prescriptionObjectList.isEmpty()) {
			PHRPrescriptionObject object = null;

			for (PHRPrescriptionObject temp : prescriptionObjectList) {
				if (object == null || temp.getStart().before(object.getStart())) {
					object = temp;
				}
			}

			result = object.startDate;
		}

		return result;
	}

    /**
     * Assumes the id exists: getPrescription returns null when no row matches.
     */
    public String getPrescriptionStartDate(String prescriptionId) {
        return getPrescription(prescriptionId).startDate;
    }

	/**
     * 获取指定日期正在进行的处方
     * @param phrCode
     * @param date
     * @return 处方列表
     */
    public List<PHRPrescriptionObject> getPrescriptionInfoOfAll(String phrCode, String date) {
        // A row is active on date when it started on or before date and either ends on or after it
        // or has no end date, so the date is bound three times.
        List<PHRPrescriptionObject> list = select(phrCode, PHRPrescriptionObject.class,
                TABLE_NAME, PRESCRIPTION_ID,
                " (( " + START_DATE + " <= ? and " + END_DATE + " >= ? ) OR ( "+ START_DATE + " <= ? and " + END_DATE + " IS NULL )) and "+IS_DELETE + " = 'false'",
				new String[]{date, date, date},
				START_DATE + " desc", null);
        return list;
    }

	public List<PHRPrescriptionObject> getPrescriptionInfoOfAllByType(String phrCode, PHRPrescriptionType type) {
		List<PHRPrescriptionObject> list = select(phrCode, PHRPrescriptionObject.class,
				TABLE_NAME, PRESCRIPTION_ID, TYPE + " = ? ",
				new String[]{type.toString()},
				null, null);
		return list;
	}

	public void savePrescriptionExecSituation(){

	}

    public void savePrescriptionInfo(String relativePhrCode, List<PHRPrescriptionObject> prescriptions) {
        insertOrUpdateObjects(relativePhrCode, prescriptions, PRESCRIPTION_ID);
    }

    public void savePrescriptionList(String relativePhrCode, List<PHRPrescriptionObject> prescriptions) {
        insertWithSyncOperation(relativePhrCode, TABLE_NAME, prescriptions);
    }

    public void updatePrescription(String relativePhrCode, PHRPrescriptionObject prescriptionInfo){
        insertOrUpdateWithSyncOperation(relativePhrCode, TABLE_NAME, prescriptionInfo, PRESCRIPTION_ID);
    }

    public void deletePrescription(String relativePhrCode, PHRPrescriptionObject prescriptionInfo) {
		// Soft delete: the row is kept with isDelete set to true, and every query that filters on
		// isDelete = 'false' then hides it.
		prescriptionInfo.isDelete = true;
		insertOrUpdate(relativePhrCode, TABLE_NAME, prescriptionInfo, PRESCRIPTION_ID);
		// The where clause 1!=1 is false for every row, so the row itself is not removed while the
		// id is passed to the sync delete.
		deleteWithSyncOperation(relativePhrCode, TABLE_NAME, "1!=1", prescriptionInfo.prescriptionId);
    }

    public int savePrescriptionInfo(String phrCode, PHRPrescriptionObject prescription){
        return insertOrUpdate(phrCode, TABLE_NAME, prescription, PRESCRIPTION_ID);
    }

    /**
     * Sets endDate to date and reports true only when the update touched at least one row. Like
     * the id lookup above, it needs an existing id.
     */
    public boolean finishPrescription(String id, String date) {
        boolean result = false;
        PHRPrescriptionObject mPHRPrescriptionObject = getPrescription(id);
        mPHRPrescriptionObject.endDate = date;

        result = update(TABLE_NAME, mPHRPrescriptionObject, PRESCRIPTION_ID) > 0;
        return result;
    }

    public PHRPrescriptionObject getPrescription(String phrCode, String id) {
        // Unlike getPrescription(id), this lookup goes through the relative's sync-aware select
        // and has no row limit, taking the first result.
        List<PHRPrescriptionObject> list = selectWithSyncOperation(phrCode, PHRPrescriptionObject.class,
                TABLE_NAME, PRESCRIPTION_ID, PRESCRIPTION_ID + " = ? ", new String[]{id}, null, null);

        return list != null && !list.isEmpty() ? list.get(0) : null;
	}

}
