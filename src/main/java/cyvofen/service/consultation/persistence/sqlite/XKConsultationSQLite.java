/*
 * Stores consultant records in the XKConsultantTable of the USER-category database and reads them
 * back as XKConsultantObject. saveConsultation empties the table and then writes the given list,
 * so the table holds only the most recently saved list. getConsultation reads every row through a
 * RecordBuilder, and getConsultantObject and getConsultantDetailInfo filter that full list in
 * memory. Two raw queries read subsets directly: consultants absent from last_chat_list, and the
 * doctor id whose caregiverType is 'kangkang'. The base schema lacks sex and qrurl; the two ALTER
 * statements add those columns.
 */
package cyvofen.service.consultation.persistence.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.SQLiteReadableDatabase;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.consultation.XKConsultantObject;

public class XKConsultationSQLite extends XKBaseSQLiteSupport {

	private static final String TABLE_NAME = "XKConsultantTable";
	private static final String DOCTORID = "doctorId";
	private static final String DOCTORNAME = "doctorName";
	private static final String FIGUREURL = "figureUrl";
	private static final String HOSPITALID = "hospitalId";
	private static final String HOSPITALNAME = "hospitalName";
	private static final String DEPARTMENTID = "departmentId";
	private static final String DEPARTMENTNAME = "departmentName";
	private static final String JOB_TITLE = "jobTitle";
	private static final String EXPERTISEAREA = "expertiseArea";
	private static final String INTRODUCTION = "introduction";
	private static final String MOBILENUM = "mobileNum";
	private static final String PHONENUM = "phoneNum";
	private static final String CAREGIVERTYPE = "caregiverType";
	private static final String SEX = "sex";
	/** 二维码 */
	private static final String QR_URL = "qrurl";

	/**
	 * The base schema has thirteen varchar columns and declares no key or unique constraint. The
	 * sex and qrurl columns exist only after both ALTER statements below have run.
	 */
	public static final String CREATE_CONSULTANT_TABLE = "CREATE TABLE " + TABLE_NAME + "("
			+ DOCTORID + " varchar," + DOCTORNAME + " varchar," + FIGUREURL + " varchar,"
			+ HOSPITALID + " varchar," + HOSPITALNAME + " varchar," + DEPARTMENTID + " varchar,"
			+ DEPARTMENTNAME + " varchar," + JOB_TITLE + " varchar," + EXPERTISEAREA + " varchar,"
			+ INTRODUCTION + " varchar," + MOBILENUM + " varchar," + PHONENUM + " varchar,"
			+ CAREGIVERTYPE + " varchar" + ")";
	/**
	 * Adds the sex column. Running this a second time on the same table fails in SQLite because
	 * the column already exists.
	 */
	public static final String ALTER_CONSULTANT_SQL = "ALTER TABLE " + TABLE_NAME
			+ " ADD COLUMN " + SEX + " varchar(16)";
	public static final String ALTER_CONSULTANT_QR_SQL = "ALTER TABLE " + TABLE_NAME
			+ " ADD COLUMN " + QR_URL + " varchar(16)";

	public XKConsultationSQLite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	/**
	 * Replaces the stored consultants with the given list.
	 */
	public void saveConsultation(final List<XKConsultantObject> listConsultant) {

		// All rows are cleared first, so consultants missing from the new list disappear, and an
		// empty list leaves the table empty.
		delete(TABLE_NAME, null);

		// A single ContentValues object is reused. Every iteration puts all fifteen keys, so no
		// value carries over from the previous consultant.
		ContentValues values = new ContentValues();

		for (XKConsultantObject temp : listConsultant) {
			values.put(DOCTORID, temp.doctorId);
			values.put(DOCTORNAME, temp.doctorName);
			values.put(FIGUREURL, temp.figureUrl);
			values.put(HOSPITALID, temp.hospitalId);
			values.put(HOSPITALNAME, temp.hospitalName);
			values.put(DEPARTMENTID, temp.departmentId);
			values.put(DEPARTMENTNAME, temp.departmentName);
			values.put(JOB_TITLE, temp.jobTitle);
			values.put(EXPERTISEAREA, temp.expertiseArea);
			values.put(INTRODUCTION, temp.introduction);
			values.put(MOBILENUM, temp.mobileNum);
			values.put(PHONENUM, temp.phoneNum);
			values.put(CAREGIVERTYPE, temp.caregiverType);
			values.put(SEX, temp.sex);
			values.put(QR_URL, temp.qrurl);

			// doctorId is passed as the matching column. After the delete above, only a doctorId
			// repeated within the list can match a row that is already stored.
			insertOrUpdate(TABLE_NAME, values, new String[] { DOCTORID });
		}
	}

	/**
	 * Reads every row. The builder supplies the table name, the id column and the other columns,
	 * and newRecord turns each row into an object.
	 */
	public List<XKConsultantObject> getConsultation() {
		return select(new RecordBuilder<XKConsultantObject>() {

			@Override
			public String getTableName() {
				return TABLE_NAME;
			}

			@Override
			public String getIdColumnName() {
				return DOCTORID;
			}

			@Override
			public String[] getOtherColumnNames() {
				// newRecord reads params by position in exactly this order, so adding or
				// reordering a column needs the same change there.
				return new String[] { DOCTORNAME, FIGUREURL, HOSPITALID, HOSPITALNAME, DEPARTMENTID,
						DEPARTMENTNAME, JOB_TITLE, EXPERTISEAREA, INTRODUCTION, MOBILENUM,
						PHONENUM, CAREGIVERTYPE, SEX, QR_URL };
			}

			@Override
			public XKConsultantObject newRecord(String doctorId, String... params) {

				// i walks params from 0 to 13. Fewer than fourteen values would throw
				// ArrayIndexOutOfBoundsException.
				int i = 0;

				String doctorName = params[i++];
				String figureUrl = params[i++];
				String hospitalId = params[i++];
				String hospitalName = params[i++];
				String departmentId = params[i++];
				String departmentName = params[i++];
				String jobTitle = params[i++];
				String expertiseArea = params[i++];
				String introduction = params[i++];
				String mobileNum = params[i++];
				String phoneNum = params[i++];
				String caregiverType = params[i++];
				String sex = params[i++];
				String qrurl = params[i++];

				// This call resolves to the private fixed-arity overload, because Java prefers a
				// non-varargs match over the varargs method, so it does not recurse.
				return newRecord(doctorId, doctorName, figureUrl, hospitalId, hospitalName,
						departmentId, departmentName, jobTitle, expertiseArea, introduction,
						mobileNum, phoneNum, caregiverType, sex, qrurl);
			}

			private XKConsultantObject newRecord(String doctorId, String doctorName,
					String figureUrl, String hospitalId, String hospitalName, String departmentId,
					String departmentName, String jobTitle, String expertiseArea,
					String introduction, String mobileNum, String phoneNum, String caregiverType,
					String sex, String qrurl) {
				XKConsultantObject record = new XKConsultantObject();
				record.doctorId = doctorId;
				record.doctorName = doctorName;
				record.figureUrl = figureUrl;
				record.hospitalId = hospitalId;
				record.hospitalName = hospitalName;
				record.departmentId = departmentId;
				record.departmentName = departmentName;
				record.jobTitle = jobTitle;
				record.expertiseArea = expertiseArea;
				record.introduction = introduction;
				record.mobileNum = mobileNum;
				record.phoneNum = phoneNum;
				record.caregiverType = caregiverType;
				record.sex = sex;
				record.qrurl = qrurl;
				
				return record;
			}

		}, null, new String[] {}, null);
	}

	/**
	 * Loads every row and scans them in order. It returns the first row whose doctorId equals
	 * consultantId, or null when the id is null or nothing matches.
	 */
	public XKConsultantObject getConsultantObject(String consultantId) {
		List<XKConsultantObject> list = getConsultation();

		if (consultantId != null) {

			for (XKConsultantObject object : list) {

				if (consultantId.equals(object.doctorId)) {
					return object;
				}

			}
		}
		return null;
	}

	/**
	 * Treats the first row read as the current consultant, and returns null when there are no
	 * rows.
	 */
	public XKConsultantObject getConsultantDetailInfo() {
		List<XKConsultantObject> list = getConsultation();

		if (list == null || list.size() == 0) {
			return null;
		}

		return list.get(0);
	}
	
	/**
	 * The same full-table delete that saveConsultation starts with, without any insert.
	 */
	public void deleteAllConsultation() {
		delete(TABLE_NAME, null);
	}
    /**
     * query old consults that are not in the last chat list
     */
	public List<XKConsultantObject> getPreviousConsults() {
		SQLiteReadableDatabase sqLiteReadableDatabase = getReadableDatabase();
		Cursor cursor = null;
		List<XKConsultantObject> xkConsultantObjectList = new ArrayList<XKConsultantObject>();
		try {
			// Excludes any consultant whose doctorId appears as a send_id in last_chat_list. Only
			// five columns are selected, so every other field of each result stays null.
			cursor = sqLiteReadableDatabase
					.rawQuery(
							"select figureUrl,doctorName,caregiverType,sex,doctorId from XKConsultantTable " +
							" where doctorId not in (select send_id from last_chat_list)", null);
			// Indexes are looked up by column name, so the order of columns in the select list
			// does not matter.
			int index1 = cursor.getColumnIndex(DOCTORNAME);
			int index2 = cursor.getColumnIndex(FIGUREURL);
			int index3 = cursor.getColumnIndex(CAREGIVERTYPE);
			int index4 = cursor.getColumnIndex(SEX);
			int index5 = cursor.getColumnIndex(DOCTORID);
			while (cursor.moveToNext()) {
				String doctorName = cursor.getString(index1);
				String figureUrl = cursor.getString(index2);
				String caregiverType = cursor.getString(index3);
				String sex = cursor.getString(index4);
				String doctorId = cursor.getString(index5);
				XKConsultantObject xkConsultantObject = new XKConsultantObject();
				xkConsultantObject.doctorName = doctorName;
				xkConsultantObject.figureUrl = figureUrl;
				xkConsultantObject.caregiverType = caregiverType;
				xkConsultantObject.sex = sex;
				xkConsultantObject.doctorId = doctorId;
				xkConsultantObjectList.add(xkConsultantObject);
			}
		} catch (Exception e) {
			// A failure is logged rather than thrown, and the rows collected before it are still
			// returned.
			Log.e("getPreviousConsults", e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// The result is never null; it is an empty list when no rows match or the query fails at
		// once.
		return xkConsultantObjectList;
	}
	
	/**
	 * 获取康健doctorCode
	 */
	public String getKangDoctorId() {
		SQLiteReadableDatabase sqLiteReadableDatabase = getReadableDatabase();
		Cursor cursor = null;
		String doctorCode = null;
		
		try {
			// caregiverType is compared exactly against 'kangkang'.
			cursor = sqLiteReadableDatabase
					.rawQuery(
							"select doctorId from XKConsultantTable " +
							" where caregiverType = 'kangkang'", null);
			int index = cursor.getColumnIndex(DOCTORID);
			// Each matching row overwrites doctorCode, so with several matches the last one read
			// is returned; with none the result stays null.
			while (cursor.moveToNext()) {
				doctorCode = cursor.getString(index);

			}
		} catch (Exception e) {
			Log.e("getPreviousConsults", e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		Log.e("kangDoctorLog$$$$$$$$$$$", "康医生id = " + doctorCode);
		
		return doctorCode;
	}
}
