/*
 * Gives subclasses one base for reading and writing Android SQLite tables, choosing the database
 * from a category and, for USER, from a per-user code or the user id last passed to setUserId.
 * Every read and write first resolves an SQLiteOpenHelper through getSQLiteOpenHelper, then wraps
 * its database together with the read or write half of one ReadWriteLock shared by all instances.
 * Rows become objects in one of two ways: a caller-supplied builder that receives column strings,
 * or reflection over fields marked with PersistenceColumn. The same annotations drive
 * toContentValues on the way back. Updates and inserts build on each other to form
 * insert-or-update pairs, and runInTransaction wraps a batch of them in one transaction.
 */
package cyvofen.service.common.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.Memory;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * <h3>使用注意事项</h3>
 * </br>封装了读锁和写锁，使用{@link android.database.sqlite.SQLiteOpenHelper}时不再需要加synchronized锁.
 */
abstract public class XKBaseSQLiteSupport {
	/**
	 * Static, so every subclass and instance hands the same read lock or write lock to the
	 * database wrappers; a lock half is passed along each time a connection is opened.
	 */
	private static final ReadWriteLock READ_WRITE_LOCK = new ReentrantReadWriteLock();
	/**
	 * Static store whose user id picks the per-user database when a USER-category call passes no
	 * relativePhrCode.
	 */
	private static final Memory MEMORY = new Memory("sqlite");

	/** 此变量慎用 */
	public static void setUserId(String userId) {
		// Changes the user id for every instance at once, so later USER-category calls made
		// without a relativePhrCode go to that user's database.
		MEMORY.setUserId(userId);
	}

	public static enum DatabaseCategory {
		/** 通用. */
		COMMON,
		/** 用户相关. */
		USER;
	}

	/**
	 * Fixed at construction; COMMON always resolves to the shared helper, USER to a per-user
	 * helper when an id is available.
	 */
	private final DatabaseCategory databaseCategory;

	/**
	 * 初始化XKBaseSQLiteSupport。
	 * 
	 * @param databaseCategory
	 *        数据表类别
	 * */
	public XKBaseSQLiteSupport(DatabaseCategory databaseCategory) {
		// A null category is treated as COMMON.
		this.databaseCategory = databaseCategory == null ? DatabaseCategory.COMMON : databaseCategory;
	}

	/** 打开读连接 */
	protected SQLiteReadableDatabase getReadableDatabase() {
		// The read half of the shared ReadWriteLock goes with this connection; with
		// ReentrantReadWriteLock, read holders may overlap each other but not a write holder.
		SQLiteOpenHelper sqliteOpenHelper = getSQLiteOpenHelper(null);
		return new SQLiteReadableDatabase(sqliteOpenHelper.getReadableDatabase(),
				READ_WRITE_LOCK.readLock());
	}

	protected SQLiteReadableDatabase getReadableDatabase(String relativePhrCode) {
		SQLiteOpenHelper sqliteOpenHelper = getSQLiteOpenHelper(relativePhrCode);
		return new SQLiteReadableDatabase(sqliteOpenHelper.getReadableDatabase(),
				READ_WRITE_LOCK.readLock());
	}

	/**
	 * For USER, an explicit relativePhrCode wins over the stored user id: with setUserId("u1") in
	 * effect, a null code gets the helper for "u1", while a code of "u2" gets the helper for "u2".
	 * COMMON ignores relativePhrCode entirely.
	 */
	private SQLiteOpenHelper getSQLiteOpenHelper(String relativePhrCode) {
		SQLiteOpenHelper sqLiteOpenHelper;

		switch (databaseCategory) {
			case USER:
				String userId = relativePhrCode;
				if (userId == null) {
					userId = MEMORY.getUserId();
				}

				// A null or empty id leaves the case without a break, so control falls through to
				// default and the shared helper is returned.
				if (userId != null && !"".equals(userId)) {
					sqLiteOpenHelper = XKBaseApplication.getInstance().getSQLiteOpenHelper(userId);
					break;
				} else {
					XKBaseApplication.getInstance().getSQLiteOpenHelper(null);
				}
			default:
				sqLiteOpenHelper = XKBaseApplication.getInstance().getSQLiteOpenHelper(null);
				break;
		}

		return sqLiteOpenHelper;
	}

	/**
	 * Shorthand for the default-database read connection, as getWDB is for writes.
	 */
	protected SQLiteReadableDatabase getRDB() {
		return getReadableDatabase();
	};

	/** 打开写连接 */
	protected SQLiteWritableDatabase getWritableDatabase() {
		// Writes carry the write half of the same shared ReadWriteLock, which excludes any holder
		// of its read half.
		SQLiteOpenHelper sqliteOpenHelper = getSQLiteOpenHelper(null);
		return new SQLiteWritableDatabase(sqliteOpenHelper.getWritableDatabase(), READ_WRITE_LOCK.writeLock());
	}

	protected SQLiteWritableDatabase getWritableDatabase(String relativePhrCode) {
		SQLiteOpenHelper sqliteOpenHelper = getSQLiteOpenHelper(relativePhrCode);
		return new SQLiteWritableDatabase(sqliteOpenHelper.getWritableDatabase(), READ_WRITE_LOCK.writeLock());
	}

	protected SQLiteWritableDatabase getWDB() {
		return getWritableDatabase();
	}

	/**
	 * Row factory used by newRecordList. getIdColumnName and getOtherColumnNames name the cursor
	 * columns to fetch, and newRecord receives their string values in that same order. Returning
	 * null drops the row from both the list and the map.
	 */
	public interface NewRecordBuilder<T> {
		/**
		 * otherColumnValues is one array reused for every row, so an implementation that keeps it
		 * must copy the values.
		 */
		public abstract T newRecord(String idValue, String... otherColumnValues);

		public abstract String getIdColumnName();

		public abstract String[] getOtherColumnNames();
	}

	/**
	 * Supplies a whole SQL statement instead of a table; its id and other column names must match
	 * the columns that statement returns.
	 */
	public interface SqlRecordBuilder<T> extends NewRecordBuilder<T> {
		public abstract String getSql();
	}

	public interface RecordBuilder<T> extends NewRecordBuilder<T> {
		public abstract String getTableName();
	}

	/**
	 * When a builder implements this, the select methods query getViewName and never call
	 * getTableName.
	 */
	public interface ViewRecordBuilder<T> extends RecordBuilder<T> {
		public abstract String getViewName();
	}

	/**
	 * Parameter object for select(BaseSelectArgs). The class-and-table constructor selects
	 * reflection mapping, the RecordBuilder constructor selects builder mapping, and the setters
	 * return this so calls chain. Being an inner class, it is created through an instance of the
	 * support class.
	 */
	public class BaseSelectArgs<T> {

		final Class<T> entityClass;
		final String tableName;
		final String idColumnName;
		final RecordBuilder<T> recordBuilder;

		String relativePhrCode;
		Map<String, T> recordMap;
		String whereClause;
		String[] selectionArgs;
		String orderBy;
		String limit;
		int recordIndex;
		/**
		 * Kept in step with recordIndex and limit by limit(); these defaults apply until it is
		 * called.
		 */
		int pageSize = Integer.MAX_VALUE;

		public BaseSelectArgs(Class<T> entityClass, String tableName, String idColumnName) {
			this.recordBuilder = null;
			this.entityClass = entityClass;
			this.tableName = tableName;
			this.idColumnName = idColumnName;
		}

		/**
		 * Leaves entityClass, tableName and idColumnName null; select tells the modes apart only
		 * by whether recordBuilder is non-null.
		 */
		public BaseSelectArgs(RecordBuilder<T> recordBuilder) {
			this.recordBuilder = recordBuilder;
			this.entityClass = null;
			this.tableName = null;
			this.idColumnName = null;
		}

		public BaseSelectArgs<T> relativePhrCode(String relativePhrCode) {
			this.relativePhrCode = relativePhrCode;
			return this;
		}

		/**
		 * When set, each built record is also put into this map under its id column value.
		 */
		public BaseSelectArgs<T> recordMap(Map<String, T> recordMap) {
			this.recordMap = recordMap;
			return this;
		}

		public BaseSelectArgs<T> where(String whereClause, String... selectionArgs) {
			// An empty or null clause clears both the clause and its arguments, so arguments
			// passed with an empty clause are discarded.
			this.whereClause = TextUtils.isEmpty(whereClause) ? null : whereClause;
			this.selectionArgs = TextUtils.isEmpty(whereClause) ? null : selectionArgs;
			return this;
		}

		public BaseSelectArgs<T> orderBy(String orderBy) {
			this.orderBy = orderBy;
			return this;
		}

		public BaseSelectArgs<T> limit(int recordIndex, int pageSize) {
			this.recordIndex = recordIndex;
			this.pageSize = pageSize;
			// Produces SQLite's offset-then-count form: limit(20, 10) gives "20,10", which skips
			// 20 rows and returns up to 10.
			this.limit = recordIndex + "," + pageSize;
			return this;
		}

		public boolean isRecordBuilderSet() {
			return recordBuilder != null;
		}

		public boolean isRecordMapSet() {
			return recordMap != null;
		}
	}

	/** SELECT的最通用的模式(使用RecordBuilder或反射拼装) */
	protected <T> List<T> select(BaseSelectArgs<T> selectArgs) {
		// Builder mode passes recordIndex and pageSize, so without limit() it queries with
		// "0,2147483647". Reflection mode passes the limit string, which stays null without
		// limit() and so adds no LIMIT clause.
		return selectArgs.isRecordBuilderSet() ? selectWithMap(selectArgs.relativePhrCode, selectArgs.recordBuilder,
				selectArgs.recordMap, selectArgs.whereClause, selectArgs.selectionArgs, selectArgs.orderBy,
				selectArgs.recordIndex, selectArgs.pageSize) : selectWithMap(selectArgs.relativePhrCode,
				selectArgs.entityClass, selectArgs.recordMap, selectArgs.tableName, selectArgs.idColumnName,
				selectArgs.whereClause, selectArgs.selectionArgs, selectArgs.orderBy, selectArgs.limit);
	}

	/** SELECT的通用模式(使用RecordBuilder) */
	protected <T> List<T> select(String relativePhrCode, RecordBuilder<T> recordBuilder, String selection,
			String[] selectionArgs, String orderBy) {
		return selectWithMap(relativePhrCode, recordBuilder, null, selection, selectionArgs, orderBy);
	}

	/** SELECT的通用模式(使用RecordBuilder) */
	protected <T> List<T> select(RecordBuilder<T> recordBuilder, String selection, String[] selectionArgs,
			String orderBy) {
		return selectWithMap(null, recordBuilder, null, selection, selectionArgs, orderBy);
	}

	/** SELECT的通用模式(使用RecordBuilder) */
	protected <T> List<T> selectWithMap(RecordBuilder<T> recordBuilder, Map<String, T> recordMap, String selection,
			String[] selectionArgs, String orderBy) {
		return selectWithMap(null, recordBuilder, recordMap, selection, selectionArgs, orderBy);
	}

	/** SELECT的通用模式(使用RecordBuilder、带起始记录与每页条数) */
	protected <T> List<T> selectWithMap(RecordBuilder<T> recordBuilder, Map<String, T> recordMap, String selection,
			String[] selectionArgs, String orderBy, int startIndex, int pageNum) {
		return selectWithMap(null, recordBuilder, recordMap, selection, selectionArgs, orderBy, startIndex, pageNum);
	}

	/**
	 * SELECT的通用模式(使用RecordBuilder，若为ViewRecordBuilder则查询视图)
	 * 
	 * @param recordMap
	 *        the record map which the first column (ID column) in selection
	 *        will be value key.
	 * */
	protected <T> List<T> selectWithMap(String relativePhrCode, RecordBuilder<T> recordBuilder,
			Map<String, T> recordMap, String selection, String[] selectionArgs, String orderBy) {
		String sourceName;
		// ViewRecordBuilder extends RecordBuilder, so this instanceof test must come first for the
		// view name to be used.
		if (recordBuilder instanceof ViewRecordBuilder) {
			sourceName = ((ViewRecordBuilder<T>) recordBuilder).getViewName();
		} else {
			sourceName = recordBuilder.getTableName();
		}
		// A null column list asks for all columns; newRecordList then reads only the ones the
		// builder names.
		Cursor cursor = getReadableDatabase(relativePhrCode).query(sourceName, null, selection, selectionArgs, null,
				null, orderBy);
		return newRecordList(recordBuilder, recordMap, cursor);
	}

	/**
	 * SELECT的通用模式(使用RecordBuilder、带起始记录与每页条数)
	 * 
	 * @param recordMap
	 *        the record map which the first column (ID column) in selection
	 *        will be value key.
	 * */
	protected <T> List<T> selectWithMap(String relativePhrCode, RecordBuilder<T> recordBuilder,
			Map<String, T> recordMap, String selection, String[] selectionArgs, String orderBy, int startIndex,
			int pageNum) {
		String sourceName;
		if (recordBuilder instanceof ViewRecordBuilder) {
			sourceName = ((ViewRecordBuilder<T>) recordBuilder).getViewName();
		} else {
			sourceName = recordBuilder.getTableName();
		}
		// Same as the overload above, except the offset,count pair becomes the LIMIT: startIndex 0
		// and pageNum 50 give "0,50".
		Cursor cursor = getReadableDatabase(relativePhrCode).query(sourceName, null, selection, selectionArgs, null,
				null, orderBy, startIndex + "," + pageNum);
		return newRecordList(recordBuilder, recordMap, cursor);
	}

	/**
	 * Shared by the builder-based selects. It looks up column indices by name once, before the
	 * first row, then walks every row, passing string values to the builder and collecting
	 * non-null records in cursor order. The cursor is closed after the last row.
	 */
	private <T> List<T> newRecordList(NewRecordBuilder<T> recordBuilder, Map<String, T> recordMap, Cursor cursor) {
		final String idColumnName = recordBuilder.getIdColumnName();
		final String[] otherColumnNames = recordBuilder.getOtherColumnNames();

		final int idColumnIndex = cursor.getColumnIndex(idColumnName);
		final int[] columnIndices = new int[otherColumnNames.length];
		for (int i = 0; i < otherColumnNames.length; ++i) {
			columnIndices[i] = cursor.getColumnIndex(otherColumnNames[i]);
		}

		List<T> recordList = new ArrayList<T>();
		// Allocated once and overwritten for each row; see the reuse note on newRecord.
		String[] otherColumnValues = new String[otherColumnNames.length];
		while (cursor.moveToNext()) {
			String idValue = cursor.getString(idColumnIndex);
			for (int i = 0; i < columnIndices.length; ++i) {
				otherColumnValues[i] = cursor.getString(columnIndices[i]);
			}
			T record = recordBuilder.newRecord(idValue, otherColumnValues);
			if (record != null) {
				recordList.add(record);
				if (recordMap != null) {
					// A later row with the same id replaces the earlier one in the map, while the
					// list keeps both.
					recordMap.put(idValue, record);
				}
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return recordList;
	}

	protected <T> List<T> select(SqlRecordBuilder<T> sqlRecordBuilder, String[] selectionArgs) {
		return selectWithMap(sqlRecordBuilder, null, selectionArgs);
	}

	/**
	 * SELECT的通用模式(使用SqlRecordBuilder)
	 * 
	 * @param recordMap
	 *        the record map which the first column (ID column) in selection
	 *        will be value key.
	 * */
	protected <T> List<T> selectWithMap(SqlRecordBuilder<T> sqlRecordBuilder, Map<String, T> recordMap,
			String[] selectionArgs) {
		String sql = sqlRecordBuilder.getSql();
		// Always runs on the default database for this instance's category, since no
		// relativePhrCode is taken.
		Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
		return newRecordList(sqlRecordBuilder, recordMap, cursor);
	}

	/** SELECT的通用模式(使用反射拼装) */
	protected <T> List<T> select(Class<T> recordClass, String tableName, String idColumnName, String selection,
			String[] selectionArgs, String orderBy) {
		return selectWithMap(recordClass, null, tableName, idColumnName, selection, selectionArgs, orderBy, null);
	}

	/** SELECT的通用模式(使用反射拼装) */
	protected <T> List<T> select(String relativePhrCode, Class<T> recordClass, String tableName, String idColumnName,
			String selection, String[] selectionArgs, String orderBy, String limit) {
		return selectWithMap(relativePhrCode, recordClass, null, tableName, idColumnName, selection, selectionArgs,
				orderBy, limit);
	}

	/**
	 * SELECT的通用模式(使用反射拼装)
	 * 
	 * @param recordClass
	 *        the class of record; must has default (no-arg) constructor.
	 * @param tableName
	 *        may be a VIEW.
	 * @param idColumnName
	 *        a column name uniquely identify a record.
	 * */
	protected <T> List<T> selectWithMap(Class<T> recordClass, Map<String, T> recordMap, String tableName,
			String idColumnName, String selection, String[] selectionArgs, String orderBy) {
		return selectWithMap(recordClass, recordMap, tableName, idColumnName, selection, selectionArgs, orderBy, null);
	}

	/** SELECT的通用模式(使用反射拼装) */
	protected <T> List<T> select(Class<T> recordClass, String tableName, String idColumnName, String selection,
			String[] selectionArgs, String orderBy, String limit) {
		return selectWithMap(recordClass, null, tableName, idColumnName, selection, selectionArgs, orderBy, limit);
	}

	/**
	 * SELECT的通用模式(使用反射拼装、带limit)
	 * 
	 * @param recordClass
	 *        the class of record; must has default (no-arg) constructor.
	 * @param tableName
	 *        may be a VIEW.
	 * @param idColumnName
	 *        a column name uniquely identify a record.
	 * */
	protected <T> List<T> selectWithMap(Class<T> recordClass, Map<String, T> recordMap, String tableName,
			String idColumnName, String selection, String[] selectionArgs, String orderBy, String limit) {
		// Uses the default database for the category; only the overload taking relativePhrCode can
		// reach another user's database.
		Cursor cursor = getReadableDatabase().query(tableName, null, selection, selectionArgs, null, null, orderBy,
				limit);
		return processCursor(recordClass, recordMap, idColumnName, cursor);
	}

	/**
	 * Reflection mapping. Declared fields marked PersistenceColumn are matched to columns by name,
	 * using the field name when the annotation's name is empty. Each row gets a fresh instance
	 * from the no-arg constructor, and each matched field is filled according to its type. The
	 * cursor is consumed and then closed.
	 */
	protected <T> List<T> processCursor(Class<T> recordClass, Map<String, T> recordMap, String idColumnName,
			Cursor cursor) {
		Field fields[] = recordClass.getDeclaredFields();

		int idColumnIndex = -1;
		if (idColumnName != null) {
			idColumnIndex = cursor.getColumnIndex(idColumnName);
		}

		// Fields without the annotation keep index 0 here, and the row loop skips them by
		// re-reading the annotation. Annotated fields whose column is absent get -1 and are
		// skipped by the index check.
		int[] columnIndices = new int[fields.length];
		for (int i = 0; i < fields.length; ++i) {
			fields[i].setAccessible(true);
			PersistenceColumn annotation = fields[i].getAnnotation(PersistenceColumn.class);
			if (annotation != null) {
				String columnName = annotation.name();
				if (columnName.isEmpty()) {
					columnName = fields[i].getName();
				}
				columnIndices[i] = cursor.getColumnIndex(columnName);
			}
		}
		List<T> recordList = new ArrayList<T>();
		// One Gson instance serves every row and field of this call.
		Gson gson = new Gson();
		while (cursor.moveToNext()) {
			String idValue = null;
			if (idColumnIndex >= 0) {
				idValue = cursor.getString(idColumnIndex);
			}
			T record = null;

			// Errors are caught per row. A failing field stops the filling of that row and is
			// logged, but the partly filled record is still added; only a failing newInstance
			// leaves record null and drops the row.
			try {
				record = recordClass.newInstance();
				for (int i = 0; i < fields.length; ++i) {
					if (columnIndices[i] < 0) {
						continue;
					}

					PersistenceColumn annotation = fields[i].getAnnotation(PersistenceColumn.class);
					if (annotation != null) {
						Object fieldValue = null;
						Class<?> type = fields[i].getType();
						// Decoding order: an explicit gsonType wins over isToJson, which wins over
						// the built-in types. toContentValues uses the same order when writing.
						if (annotation.gsonType() != PersistenceColumn.NoGsonType.class) {
							String content = cursor.getString(columnIndices[i]);
							// The gsonType class is instantiated only to supply a
							// java.lang.reflect.Type, so Gson decodes to that Type rather than to
							// the field's raw class.
							fieldValue = gson.fromJson(content, annotation.gsonType().newInstance().getType());
						} else if (annotation.isToJson()) {
							String content = cursor.getString(columnIndices[i]);
							fieldValue = gson.fromJson(content, type);
						} else if (Integer.TYPE.equals(type) || Integer.class.equals(type)) {
							fieldValue = cursor.getInt(columnIndices[i]);
						} else if (Double.TYPE.equals(type) || Double.class.equals(type)) {
							fieldValue = cursor.getDouble(columnIndices[i]);
						} else if (Float.TYPE.equals(type) || Float.class.equals(type)) {
							fieldValue = cursor.getFloat(columnIndices[i]);
						} else if (Long.TYPE.equals(type) || Long.class.equals(type)) {
							fieldValue = cursor.getLong(columnIndices[i]);
						} else if (Short.TYPE.equals(type) || Short.class.equals(type)) {
							fieldValue = cursor.getShort(columnIndices[i]);
						} else if (Boolean.TYPE.equals(type) || Boolean.class.equals(type)) {
							// Booleans are stored as text; only "true", in any letter case, reads
							// back as true, so "1", "yes" or NULL all give false.
							fieldValue = Boolean.valueOf(cursor.getString(columnIndices[i]));
						} else if (String.class.equals(type)) {
							fieldValue = cursor.getString(columnIndices[i]);
						} else if (type.isEnum()) {
							// A NULL enum column is skipped, leaving whatever the no-arg
							// constructor set.
							String string = cursor.getString(columnIndices[i]);
							if (string == null)
								continue;
							// valueOf takes the exact constant name, as toContentValues writes it
							// through name(); text matching no constant throws and ends the
							// filling of this row.
							fieldValue = type.getMethod("valueOf", String.class).invoke(null, string);
						} else if (byte[].class.equals(type)) {
							fieldValue = cursor.getBlob(columnIndices[i]);
						} else {
							// Any other field type is left unmapped.
							continue;
						}
						fields[i].set(record, fieldValue);
					}
				}
			} catch (Exception e) {
				Log.e("selectWithMap", e.getMessage(), e);
			}

			if (record != null) {
				recordList.add(record);
				if (recordMap != null) {
					// With no id column the key is null for every row, so in a map that accepts
					// null keys only the last record remains.
					recordMap.put(idValue, record);
				}
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return recordList;
	}

	/**
	 * SELECT的通用模式(使用反射拼装)
	 * 
	 * @param recordClass
	 *        the class of record; must has default (no-arg) constructor.
	 * @param tableName
	 *        may be a VIEW.
	 * @param idColumnName
	 *        a column name uniquely identify a record.
	 */
	protected <T> List<T> selectWithMap(String relativePhrCode, Class<T> recordClass, Map<String, T> recordMap,
			String tableName, String idColumnName, String selection, String[] selectionArgs, String orderBy,
			String limit) {
		// Opens on the database chosen by relativePhrCode, then maps rows exactly as processCursor
		// does: same field matching, type decoding, per-row error handling and closing.
		Cursor cursor = getReadableDatabase(relativePhrCode).query(tableName, null, selection, selectionArgs, null,
				null, orderBy, limit);

		Field fields[] = recordClass.getDeclaredFields();

		int idColumnIndex = -1;
		if (idColumnName != null) {
			idColumnIndex = cursor.getColumnIndex(idColumnName);
		}

		int[] columnIndices = new int[fields.length];
		for (int i = 0; i < fields.length; ++i) {
			fields[i].setAccessible(true);
			PersistenceColumn annotation = fields[i].getAnnotation(PersistenceColumn.class);
			if (annotation != null) {
				String columnName = annotation.name();
				if (columnName.isEmpty()) {
					columnName = fields[i].getName();
				}
				columnIndices[i] = cursor.getColumnIndex(columnName);
			}
		}
		List<T> recordList = new ArrayList<T>();
		Gson gson = new Gson();
		while (cursor.moveToNext()) {
			String idValue = null;
			if (idColumnIndex >= 0) {
				idValue = cursor.getString(idColumnIndex);
			}
			T record = null;

			try {
				record = recordClass.newInstance();
				for (int i = 0; i < fields.length; ++i) {
					if (columnIndices[i] < 0) {
						continue;
					}

					PersistenceColumn annotation = fields[i].getAnnotation(PersistenceColumn.class);
					if (annotation != null) {
						Object fieldValue = null;
						Class<?> type = fields[i].getType();
						if (annotation.gsonType() != PersistenceColumn.NoGsonType.class) {
							String content = cursor.getString(columnIndices[i]);
							fieldValue = gson.fromJson(content, annotation.gsonType().newInstance().getType());
						} else if (annotation.isToJson()) {
							String content = cursor.getString(columnIndices[i]);
							fieldValue = gson.fromJson(content, type);
						} else if (Integer.TYPE.equals(type) || Integer.class.equals(type)) {
							fieldValue = cursor.getInt(columnIndices[i]);
						} else if (Double.TYPE.equals(type) || Double.class.equals(type)) {
							fieldValue = cursor.getDouble(columnIndices[i]);
						} else if (Float.TYPE.equals(type) || Float.class.equals(type)) {
							fieldValue = cursor.getFloat(columnIndices[i]);
						} else if (Long.TYPE.equals(type) || Long.class.equals(type)) {
							fieldValue = cursor.getLong(columnIndices[i]);
						} else if (Short.TYPE.equals(type) || Short.class.equals(type)) {
							fieldValue = cursor.getShort(columnIndices[i]);
						} else if (Boolean.TYPE.equals(type) || Boolean.class.equals(type)) {
							fieldValue = Boolean.valueOf(cursor.getString(columnIndices[i]));
						} else if (String.class.equals(type)) {
							fieldValue = cursor.getString(columnIndices[i]);
						} else if (type.isEnum()) {
							String string = cursor.getString(columnIndices[i]);
							if (string == null)
								continue;
							fieldValue = type.getMethod("valueOf", String.class).invoke(null, string);
						} else if (byte[].class.equals(type)) {
							fieldValue = cursor.getBlob(columnIndices[i]);
						} else {
							continue;
						}
						fields[i].set(record, fieldValue);
					}
				}
			} catch (Exception e) {
				Log.e("selectWithMap", e.getMessage(), e);
			}

			if (record != null) {
				recordList.add(record);
				if (recordMap != null) {
					recordMap.put(idValue, record);
				}
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return recordList;
	}

	/** INSERT的通用模式 */
	protected long insert(String tableName, ContentValues contentValues) {
		return insert(null, tableName, contentValues);
	}

	/** INSERT的通用模式 */
	protected long insert(String relativePhrCode, String tableName, ContentValues contentValues) {
		// relativePhrCode picks the database as in getSQLiteOpenHelper; null means the stored user
		// id for USER, or the shared database otherwise.
		return getWritableDatabase(relativePhrCode).insert(tableName, null, contentValues);
	}

	/** INSERT的通用模式（使用反射拼装） */
	protected long insert(String tableName, Object record) {
		return insert(tableName, toContentValues(record));
	}

	protected long insert(String relativePhrCode, String tableName, Object record) {
		return insert(relativePhrCode, tableName, toContentValues(record));
	}

	/** INSERT的通用模式（使用反射拼装） */
	protected long insert(Object record) {
		String tableName = getTableName(record);
		// A class without PersistenceTable yields -1 without touching the database.
		return tableName == null ? -1 : insert(tableName, toContentValues(record));
	}

	/** INSERT的通用模式（使用反射拼装） */
	protected long insertObject(String relativePhrCode, Object record) {
		String tableName = getTableName(record);
		return tableName == null ? -1 : insert(relativePhrCode, tableName, toContentValues(record));
	}

	/**
	 * Converts a record into column values using the same annotation rules that processCursor
	 * reads with; unannotated fields are left out. Each field has its own try, so a field that
	 * fails to convert is logged and omitted while the rest are still written. It can also change
	 * the record, by giving a null String id field a new UUID.
	 */
	private ContentValues toContentValues(Object record) {
		ContentValues contentValues = new ContentValues();
		Field[] fields = record.getClass().getDeclaredFields();
		String columnName;
		for (Field field : fields) {
			field.setAccessible(true);
			Class<?> type = field.getType();
			PersistenceColumn annotation = field.getAnnotation(PersistenceColumn.class);
			if (annotation != null) {
				// A name that is blank after trimming falls back to the field name.
				if (annotation.name().trim().isEmpty()) {
					columnName = field.getName();
				} else {
					columnName = annotation.name();
				}
				try {
					if (annotation.gsonType() != PersistenceColumn.NoGsonType.class) {
						Gson gson = new Gson();
						String json = gson.toJson(field.get(record), annotation.gsonType().newInstance().getType());
						contentValues.put(columnName, json);
					} else if (annotation.isToJson()) {
						Gson gson = new Gson();
						String json = gson.toJson(field.get(record));
						contentValues.put(columnName, json);
					} else if (Integer.TYPE.equals(type) || Integer.class.equals(type)) {
						// A null wrapper value casts to null and is stored as SQL NULL.
						contentValues.put(columnName, (Integer) field.get(record));
					} else if (Double.TYPE.equals(type) || Double.class.equals(type)) {
						contentValues.put(columnName, (Double) field.get(record));
					} else if (Float.TYPE.equals(type) || Float.class.equals(type)) {
						contentValues.put(columnName, (Float) field.get(record));
					} else if (Long.TYPE.equals(type) || Long.class.equals(type)) {
						contentValues.put(columnName, (Long) field.get(record));
					} else if (Short.TYPE.equals(type) || Short.class.equals(type)) {
						contentValues.put(columnName, (Short) field.get(record));
					} else if (Boolean.TYPE.equals(type) || Boolean.class.equals(type)) {
						// A null Boolean wrapper throws here, and the catch logs it and omits the
						// column. The text is "true" or "false", which processCursor reads back
						// with Boolean.valueOf.
						String content = ((Boolean) field.get(record)).toString();
						contentValues.put(columnName, content);
					} else if (String.class.equals(type)) {
						String fieldValue = (String) field.get(record);
						// An id column left null gets a generated UUID, written back into the
						// record so the caller sees the id that was stored.
						if (annotation.isId() && (fieldValue == null)) {
							fieldValue = XKUUIDHelper.randomUUID();
							field.set(record, fieldValue);
						}
						contentValues.put(columnName, fieldValue);
					} else if (type.isEnum()) {
						Object fieldValue = field.get(record);
						// 枚举值为空时不写入该列
						if (fieldValue != null) {
							// Uses name(), not toString(), so the stored text matches what valueOf
							// expects on read.
							String content = (String) Enum.class.getMethod("name").invoke(fieldValue);
							contentValues.put(columnName, content);
						}
					} else if (byte[].class.equals(type)) {
						byte[] fieldValue = (byte[]) field.get(record);
						contentValues.put(columnName, fieldValue);
					}
				} catch (Exception e) {
					Log.e("toContentValues", e.getMessage(), e);
				}
			}
		}
		return contentValues;
	}

	/** UPDATE的通用模式 */
	protected int update(String tableName, ContentValues contentValues, String... idColumnName) {
		return update(null, tableName, contentValues, idColumnName);
	}

	/** UPDATE的通用模式 */
	protected int update(String relativePhrCode, String tableName, ContentValues contentValues, String... idColumnName) {
		// Builds the WHERE from the id columns and takes their values out of contentValues, so the
		// ids are matched but not rewritten. For example, ids "id" and "type" give "id = ? AND
		// type = ?", with the arguments read as strings from contentValues.
		StringBuilder whereClauseBuilder = new StringBuilder();
		String[] whereArguments = new String[idColumnName.length];
		int i;
		for (i = 0; i < idColumnName.length; ++i) {
			if (i > 0) {
				whereClauseBuilder.append(" AND ");
			}
			whereClauseBuilder.append(idColumnName[i]).append(" = ?");
			// A key missing from contentValues gives a null argument here.
			whereArguments[i] = contentValues.getAsString(idColumnName[i]);
			contentValues.remove(idColumnName[i]);
		}
		// The result is the count of changed rows, which the insert-or-update methods test against
		// 0.
		int result = getWritableDatabase(relativePhrCode).update(tableName, contentValues,
				whereClauseBuilder.toString(), whereArguments);
		// Putting the id columns back lets insertOrUpdate pass this same ContentValues to insert
		// with its ids intact. They come back as strings, and a key that was missing now exists
		// with a null value.
		for (i = 0; i < idColumnName.length; ++i) {
			contentValues.put(idColumnName[i], whereArguments[i]);
		}
		return result;
	}

	/** UPDATE的通用模式 */
	protected int update(String relativePhrCode, String tableName, ContentValues contentValues,
			ContentValues whereContentValues) {
		StringBuilder sb = new StringBuilder();
		// Each entry of whereContentValues becomes "column=?", joined with AND in the set's
		// iteration order; an empty set gives an empty clause.
		Set<Map.Entry<String, Object>> idColumnNames = whereContentValues.valueSet();
		Iterator<Map.Entry<String, Object>> iterator = idColumnNames.iterator();
		String[] args = new String[idColumnNames.size()];
		int index = 0;
		while (iterator.hasNext()) {
			Map.Entry<String, Object> entry = iterator.next();
			String colum = entry.getKey();
			// Every value must be a String, since any other type fails this cast.
			String value = (String) entry.getValue();
			if (index > 0) {
				sb.append(" AND ");
			}
			sb.append(colum).append("=?");
			args[index] = value;
			index++;
		}
		return getWritableDatabase(relativePhrCode).update(tableName, contentValues, sb.toString(), args);
	}

	/** UPDATE的通用模式（使用反射拼装） */
	protected int update(String tableName, Object record, String... idColumnName) {
		return update(tableName, toContentValues(record), idColumnName);
	}

	/** UPDATE的通用模式（使用反射拼装） */
	protected int update(String relativePhrCode, String tableName, Object record, String... idColumnName) {
		return update(relativePhrCode, tableName, toContentValues(record), idColumnName);
	}

	/** UPDATE的通用模式（使用反射拼装） */
	protected int update(Object record, String... idColumnName) {
		String tableName = getTableName(record);
		return tableName == null ? -1 : update(tableName, toContentValues(record), idColumnName);
	}

	/** UPDATE的通用模式（使用反射拼装） */
	protected int updateObject(String relativePhrCode, Object record, String... idColumnName) {
		String tableName = getTableName(record);
		return tableName == null ? -1 : update(relativePhrCode, tableName, toContentValues(record), idColumnName);
	}

	/** UPDATE ID的通用模式 */
	protected int updateObjectId(String tableName, String idColumnName, String oldIdValue, String newIdValue) {
		ContentValues contentValue = new ContentValues();
		contentValue.put(idColumnName, newIdValue);
		// Always on the default database; rewrites the id column from oldIdValue to newIdValue in
		// each matching row and returns the count.
		return getWritableDatabase().update(tableName, contentValue, idColumnName + "=?", oldIdValue);
	}

	/**
	 * Per-instance lock held around each update-then-insert pair, so two such calls through the
	 * same instance cannot both see zero updated rows and both insert. Separate instances do not
	 * share it.
	 */
	private Lock lock = new ReentrantLock();

	/** INSERT OR UPDATE的通用模式 */
	protected void insertOrUpdate(String tableName, ContentValues contentValues, String... idColumnName) {
		insertOrUpdate(null, tableName, contentValues, idColumnName);
	}

	/** INSERT OR UPDATE的通用模式 */
	protected void insertOrUpdate(String relativePhrCode, String tableName, ContentValues contentValues,
			String... idColumnName) {
		try {
			lock.lock();
			// Inserts only when no row matched the id columns; update has already put the ids back
			// into contentValues, so the inserted row includes them.
			if (update(relativePhrCode, tableName, contentValues, idColumnName) == 0) {
				insert(relativePhrCode, tableName, contentValues);
			}
		} finally {
			lock.unlock();
		}
	}

	/** INSERT OR UPDATE的通用模式（使用反射拼装） */
	protected int insertOrUpdate(String tableName, Object record, String... idColumnName) {
		try {
			lock.lock();
			// Returns the number of updated rows, or 0 after inserting, so 0 means an insert was
			// attempted. The table comes from the argument, not from PersistenceTable.
			int i = update(tableName, record, idColumnName);
			if (i != 0) {
				return i;
			}
			// toContentValues runs again here; a UUID generated during the update was already
			// written into the record, so the insert reuses that id.
			insert(tableName, record);
			return 0;
		} finally {
			lock.unlock();
		}
	}

	/** INSERT OR UPDATE的通用模式（使用反射拼装） */
	protected int insertOrUpdate(String relativePhrCode, String tableName, Object record, String... idColumnName) {
		try {
			lock.lock();
			int i = update(relativePhrCode, tableName, record, idColumnName);
			if (i != 0) {
				return i;
			}
			insert(relativePhrCode, tableName, record);
			return 0;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * INSERT OR UPDATE的通用模式（使用反射拼装）
	 * 
	 * @param record
	 *        带有{@link PersistenceTable}注解的记录对象
	 * @param idColumnName
	 *        作为更新条件的主键列名
	 * */
	protected void insertOrUpdateObject(String relativePhrCode, Object record, String... idColumnName) {
		try {
			lock.lock();
			// The table comes from the record's PersistenceTable. A missing annotation makes
			// updateObject return -1, which is not 0, so nothing is inserted.
			if (updateObject(relativePhrCode, record, idColumnName) == 0) {
				insertObject(relativePhrCode, record);
			}
		} finally {
			lock.unlock();
		}
	}

	/** INSERT list对象 */
	protected <T extends XKSyncEntity> void insertObjects(final String tableName, final List<T> records) {
		// The whole list goes into one transaction; an exception from any insert is logged by
		// runInTransaction and not rethrown.
		runInTransaction(new Runnable() {
			@Override
			public void run() {
				for (T record : records) {
					insert(tableName, record);
				}
			}
		});
	}

	/** INSERT list对象 */
	protected <T extends XKSyncEntity> void insertObjects(final String relativePhrCode, final String tableName,
			final List<T> records) {
		runInTransaction(relativePhrCode, new Runnable() {
			@Override
			public void run() {
				for (T record : records) {
					insert(relativePhrCode, tableName, record);
				}
			}
		});
	}

	/**
	 * INSERT OR UPDATE list对象
	 * 
	 * @param records
	 *        带有{@link PersistenceTable}注解的记录对象列表
	 * @param idColumnName
	 *        作为更新条件的主键列名
	 * */
	protected void insertOrUpdateObjects(final String relativePhrCode, final List<? extends Object> records,
			final String... idColumnName) {
		runInTransaction(relativePhrCode, new Runnable() {
			@Override
			public void run() {
				for (Object record : records) {
					// The same update-then-insert as insertOrUpdateObject, here inside one
					// transaction without the instance lock; records lacking PersistenceTable get
					// -1 and are not inserted.
					if (updateObject(relativePhrCode, record, idColumnName) == 0) {
						insertObject(relativePhrCode, record);
					}
				}
			}
		});
	}

	protected void insertOrUpdate(Object record, String... idColumnName) {
		// Takes the table from PersistenceTable and uses the default database, without the
		// instance lock.
		if (update(record, idColumnName) == 0) {
			insert(record);
		}
	}

	/* 读取表名 */
	protected String getTableName(Object record) {
		// No annotation gives null. An empty value falls back to the simple class name, so a class
		// Note annotated with an empty value maps to table Note.
		Class<?> recordClass = record.getClass();
		PersistenceTable annotation = recordClass.getAnnotation(PersistenceTable.class);
		String tableName = annotation == null ? null : annotation.value();
		if (tableName != null && tableName.isEmpty()) {
			tableName = recordClass.getSimpleName();
		}
		return tableName;
	}

	/** DELETE的通用模式 */
	protected int delete(String tableName, String whereClause, String... whereArgs) {
		// Runs on the default database; deleteObject is the variant that takes relativePhrCode.
		// whereArgs fill the ? marks of whereClause in order.
		return getWritableDatabase().delete(tableName, whereClause, whereArgs);
	}

	/** DELETE的通用模式 */
	protected int deleteObject(String relativePhrCode, String tableName, String whereClause, String... whereArgs) {
		return getWritableDatabase(relativePhrCode).delete(tableName, whereClause, whereArgs);
	}

	/** 用事务处理SQLite */
	protected void runInTransaction(Runnable runnable) {
		// The transaction is opened on the default database for this category.
		runInTransaction(null, runnable);
	}

	/** 在relativePhrCode对应的数据库上用事务处理SQLite */
	protected void runInTransaction(String relativePhrCode, Runnable runnable) {
		// The connection and its write lock are obtained before the transaction begins and used
		// for begin, success and end.
		SQLiteWritableDatabase db = getWritableDatabase(relativePhrCode);
		try {
			db.beginTransaction();
			runnable.run();
			// Reached only when runnable returns normally, so a thrown exception leaves the
			// transaction unmarked when endTransaction runs.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// Failures are logged and swallowed, so callers get no exception from a failed batch.
			Log.e("XKBaseSQLiteSupport", "runInTransaction", e);
		} finally {
			db.endTransaction();
		}
	}
}
