/*
 * Keeps a per-database log of pending cloud-sync operations in the cloud_sync_operation table,
 * keyed by data table name and record id. It wraps ordinary inserts, updates and deletes so that
 * each data change and its log entry are written inside the same runInTransaction call. Reads work
 * in the other direction: selectWithMap fills a map from record id to entity, then
 * querySyncOperation reads the matching log rows and copies operation type and time onto those
 * entities. A query can also be limited to records that have a log row. The same log table stores
 * bookkeeping values, the last sync time and the last server-side sync id, under the NONE
 * operation, and relativePhrCode picks the database.
 */
package cyvofen.service.common.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.service.common.DateTimeHelper;

/**
 * 表操作开发者
 */
public class XKSyncSQLiteSupport extends XKBaseSQLiteSupport {

	/**
	 * 表名
	 */
	static final String TABLE_NAME = "cloud_sync_operation";
	/**
	 * 表名字段
	 */
	static final String TABLE_NAME_FIELD = "tableName";
	/**
	 * 记录Id字段
	 */
	static final String RECORD_ID_FIELD = "recordId";
	/**
	 * 操作类型字段
	 */
	static final String OPERATION_TYPE_FIELD = "operationType";
	/**
	 * 操作时间字段
	 */
	static final String OPERATION_TIME_FIELD = "opeartionTime";
	/**
	 * 用于查询最后一次同步操作的where子句公用符
	 */
	static final String WHERE_CLAUSE = TABLE_NAME_FIELD + "=? AND " + RECORD_ID_FIELD + "=?";
	/**
	 * 用于清除所有(除表名记录)同步操作的where子句公用符
	 */
	static final String CLEAR_CLAUSE = TABLE_NAME_FIELD + "=? AND " + RECORD_ID_FIELD + "<>?";
	/**
	 * 创建数据表
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + 
		"(" + TABLE_NAME_FIELD + " varchar," + RECORD_ID_FIELD + " varchar," + OPERATION_TYPE_FIELD + " varchar," + OPERATION_TIME_FIELD + " varchar)";
	
	/**
	 * 构造函数
	 * @param databaseCategory	数据库类型
	 */
	public XKSyncSQLiteSupport(DatabaseCategory databaseCategory) {
		super(databaseCategory);
	}
	
	/**
	 * Fluent query options consumed by selectSyncList. Each setter returns this typed as
	 * SyncSelectArgs, so a chain keeps the two sync flags in reach. This is an inner, non-static
	 * class, so instances need an enclosing XKSyncSQLiteSupport.
	 */
	public class SyncSelectArgs<T> extends BaseSelectArgs<T> {
		
		/***
		 * 当查询的记录在 记录表(recordTable) 中有同步操作记录时才返回
		 */
		boolean onlySyncRecords;

		/***
		 * 是否在设置选择回调(recordMap)时，也设置记录的本地同步状态
		 */
		boolean withSyncRecords;
		
		/**
		 * Entity creation, table name and id column all come from the builder, and selectSyncList
		 * then uses the builder-based selectWithMap that pages with recordIndex and pageSize.
		 */
		public SyncSelectArgs(RecordBuilder<T> recordBuilder) {
			super(recordBuilder);
		}

		/**
		 * Entity class, table and id column are given directly, and selectSyncList then uses the
		 * class-based selectWithMap that takes the limit string.
		 */
		public SyncSelectArgs(Class<T> entityClass, String tableName , String idColumnName) {
			super(entityClass, tableName , idColumnName);
		}
		
		/***
		 * 设置是否在设置选择回调(recordMap)时，也设置记录的本地同步状态
		 */
		public SyncSelectArgs<T> withSyncRecords() {
			// The two sync flags exclude each other, so whichever of withSyncRecords or
			// onlySyncRecords is called last wins; e.g. onlySyncRecords().withSyncRecords() leaves
			// only withSyncRecords set.
			this.withSyncRecords = true;
			this.onlySyncRecords = false;
			return this;
		}
		
		/***
		 * 设置查询结果项仅限于在记录表(recordTable)中有同步操作记录的。<br/>
		 * 意味着查询结果集可能比 {@link #withSyncRecords()} 方法要小很多，因为 syncRecordMap 只有同步字段上的数据 
		 */
		public SyncSelectArgs<T> onlySyncRecords() {
			// Clearing withSyncRecords keeps selectSyncList on the onlySyncRecords branch, which
			// both filters the data query and attaches states.
			this.onlySyncRecords = true;
			this.withSyncRecords = false;
			return this;
		}

		/***
		 * 设置PHR本地代码，用于设置选择的数据库
		 */
		@Override
		public SyncSelectArgs<T> relativePhrCode(String relativePhrCode) {
			// Delegates to the base setter and narrows the return type, so chains such as
			// where(...).onlySyncRecords() compile; the overrides below follow the same pattern.
			super.relativePhrCode(relativePhrCode);
			return this;
		}

		/***
		 * 设置选择时的回调对象，所有选择到的结果集都会放入该Map的value中，而key是相应项的recordId字段的值
		 */
		@Override
		public SyncSelectArgs<T> recordMap(Map<String, T> recordMap) {
			super.recordMap(recordMap);
			return this;
		}
		
		/***
		 * 对所有选择到的结果集进行WHERE条件过滤
		 */
		@Override
		public SyncSelectArgs<T> where(String whereClause, String... selectionArgs) {
			super.where(whereClause, selectionArgs);
			return this;
		}
		/***
		 * 对结果集进行排序
		 */
		@Override
		public SyncSelectArgs<T> orderBy(String orderBy) {
			super.orderBy(orderBy);
			return this;
		}

		/***
		 * 对结果集进行分页
		 */
		@Override
		public SyncSelectArgs<T> limit(int recordIndex, int pageSize) {
			super.limit(recordIndex, pageSize);
			return this;
		}
	}
	
	/**
	 * Runs the query described by selectArgs and attaches sync states according to its flags. With
	 * neither flag set, the list is the plain selectWithMap result and no log rows are read. A
	 * caller-supplied map receives every selected entity, keyed by id.
	 */
	protected <T extends XKSyncEntity> List<T> selectSyncList(SyncSelectArgs<T> selectArgs) {
		Map<String, T> recordMap;
		// A fresh map is used when the caller set none, because querySyncOperation needs an
		// id-to-entity map either way.
		if (selectArgs.isRecordMapSet()) {
			recordMap = selectArgs.recordMap;
		} else {
			recordMap = new HashMap<String, T>();
		}
		String whereRecords = selectArgs.whereClause;
		String tableName;
		// A set record builder takes precedence over the tableName and idColumnName fields, for
		// both names.
		if (selectArgs.isRecordBuilderSet()) {
			tableName = selectArgs.recordBuilder.getTableName();
		} else {
			tableName = selectArgs.tableName;
		}
		String idColumnName;
		if (selectArgs.isRecordBuilderSet()) {
			idColumnName = selectArgs.recordBuilder.getIdColumnName();
		} else {
			idColumnName = selectArgs.idColumnName;
		}
		
		if (selectArgs.onlySyncRecords) {
			StringBuilder sqlWhere = new StringBuilder();
			if (whereRecords != null) {
				// The caller's clause is parenthesised so an OR inside it cannot bind across the
				// added AND; e.g. 'a=? OR b=?' becomes '(a=? OR b=?) AND id IN (...)'.
				sqlWhere.append('(').append(whereRecords).append(") AND ");
			}			
			buildOnlySyncOperationSelection(sqlWhere, idColumnName, tableName);
			whereRecords = sqlWhere.toString();
		}
		List<T> list;
		// The possibly extended whereRecords goes to both overloads, together with the caller's
		// selectionArgs unchanged, since the added filter has no placeholders.
		if (selectArgs.isRecordBuilderSet()) {
			list = selectWithMap(selectArgs.relativePhrCode, selectArgs.recordBuilder, recordMap, whereRecords, selectArgs.selectionArgs, selectArgs.orderBy, selectArgs.recordIndex, selectArgs.pageSize); 
		} else {
			list = selectWithMap(selectArgs.relativePhrCode, selectArgs.entityClass, recordMap, tableName, idColumnName, whereRecords, selectArgs.selectionArgs, selectArgs.orderBy, selectArgs.limit);
		}
		if (selectArgs.onlySyncRecords) {
			// All log rows for the table are read, and querySyncOperation skips those whose id is
			// not in recordMap, so only selected entities get a state.
			querySyncOperation(selectArgs.relativePhrCode, recordMap, TABLE_NAME_FIELD + "=?", tableName);
		} else if ( selectArgs.withSyncRecords) {
			// Builds tableName='t' AND recordId IN (SELECT id FROM t WHERE <where>). Reusing the
			// original clause means its ? placeholders are the only ones here, so selectionArgs
			// line up with them.
			StringBuilder selection = new StringBuilder();
			selection.append(TABLE_NAME_FIELD).append("='").append(tableName).append("'");
			selection.append(" AND ").append(RECORD_ID_FIELD).append(" IN (");
			selection.append("SELECT ").append(idColumnName);
			selection.append(" FROM ").append(tableName);
			if (selectArgs.whereClause != null) {
				selection.append(" WHERE ").append(selectArgs.whereClause);
			}
			selection.append(')');
			querySyncOperation(selectArgs.relativePhrCode, recordMap, selection.toString(), selectArgs.selectionArgs);
		}	
		return list;
	}
	
	/**
	 * 取得最后一次云同步的时间
	 * @param tableName 待同步的表名
	 * @param userId 待同步的phrId
	 * @return
	 */
	protected String getLastSyncTime(String relativePhrCode, String tableName, String userId) {
		Cursor cursor = null;
		try {
			cursor = queryOperationRecord(relativePhrCode, tableName, userId);
			
			// Returns the time column of the first matching row whose time is not null. With no
			// row, or only null times, it returns the epoch string 1970-01-01 00:00:00, so a first
			// sync starts from the beginning.
			String time = null;
			while (cursor.moveToNext()) {
				if (cursor.getString(cursor.getColumnIndex(OPERATION_TIME_FIELD)) != null) {
					time = cursor.getString(cursor.getColumnIndex(OPERATION_TIME_FIELD));
					break;
				}
			}
			
			if (time == null) {
				return "1970-01-01 00:00:00";
			} else {
				return time;
			}
			
		} finally {
			// Closing in finally releases the cursor on both return paths and when the query
			// throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		
	}
	
	/**
	 * 查询同步操作记录
	 * @param relativePhrCode	本地PhrCode，用于选择数据库
	 * @param tableName			待查询数据表
	 * @param recordId			数据表中待同步的recordId
	 * @return
	 */
	private Cursor queryOperationRecord(String relativePhrCode, String tableName, String recordId) {
		// Matches rows with tableName=? AND recordId=? in that argument order, and returns all
		// columns.
		String[] whereArgs = new String[]{ tableName, recordId };
		return getReadableDatabase(relativePhrCode).query(TABLE_NAME, null, WHERE_CLAUSE, whereArgs, null, null, null);
	}
	
	/**
	 * 设置最后一次云同步的时间
	 * @param tableName 待同步的表名
	 * @param userId 待同步的phrId
	 * @param lastTime 最后一次的同步时间
	 */
	protected void setLastSyncTime(String relativePhrCode, String tableName, String userId, String lastTime) {
		// newContentValues stamps the time column, which the next line overwrites with lastTime.
		// The NONE type marks this as a bookkeeping row rather than a pending change.
		ContentValues values = newContentValues(tableName, userId, XKSyncOperation.NONE);
		values.put(OPERATION_TIME_FIELD, lastTime);
		// insertOrUpdate matches on tableName and recordId, so repeated calls replace one row per
		// table and user instead of adding rows.
		insertOrUpdate(relativePhrCode, TABLE_NAME, values, new String[]{ TABLE_NAME_FIELD, RECORD_ID_FIELD });
	}
	
	/**
	 * 取得服务端最后一条同步记录的Id
	 * @param tableName 待同步的表名
	 * @param key 同步记录的键
	 * @return
	 */
	protected Integer getLastSyncId(String relativePhrCode, String tableName, String key) {
		Cursor cursor = null;
		try {
			// The _SYNC_ID suffix keeps the id bookkeeping rows apart from the time row and from
			// data record rows of the same table; e.g. table note uses note_SYNC_ID.
			cursor = queryOperationRecord(relativePhrCode, tableName + "_SYNC_ID", key);
			if (cursor.moveToNext()) {
				String value = cursor.getString(cursor.getColumnIndex(OPERATION_TIME_FIELD));
				// The id is stored in the time column. Any failure, such as a null or non-numeric
				// value, falls into the catch and yields null, the same result as having no row.
				return Integer.parseInt(value);
			} else {
				return null;
			}
		} catch(Exception ex) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 设置服务端最后一条同步记录的Id
	 * @param tableName 待同步的表名
	 * @param key 同步记录的键
	 * @param lastId 服务端最后一条同步记录的Id
	 */
	protected void setLastSyncId(String relativePhrCode, String tableName, String key, int lastId) {
		ContentValues values = newContentValues(tableName + "_SYNC_ID", key, XKSyncOperation.NONE);
		// The int goes into the varchar time column, and getLastSyncId parses it back.
		values.put(OPERATION_TIME_FIELD, lastId);
		insertOrUpdate(relativePhrCode, TABLE_NAME, values, new String[]{ TABLE_NAME_FIELD, RECORD_ID_FIELD });
	}
	
	/**
	 * 更新表中新的recordId
	 * @param tableName     表名
	 * @param idColumnName  表的recordId字段
	 * @param oldId         旧的recordId
	 * @param newId         新的recordId
	 */
	protected void renewRecordId(String tableName, String idColumnName, String oldId, String newId) {
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(tableName);
        sql.append(" SET ").append(idColumnName).append("=?");
        sql.append(" WHERE ").append(idColumnName).append("=?");
        // Uses the default writable database rather than one chosen by relativePhrCode, and
        // changes only the data table; log rows keep oldId in recordId.
        getWritableDatabase().execSQL(sql.toString(), new String[]{ newId, oldId });
	}
	
	/**
	 * 清除所有同步操作
	 * @param phrId 待同步的phrId
	 */
	protected void clearOperations(String phrId) {
		// Passes phrId twice, so it deletes every log row whose tableName equals phrId except the
		// row whose recordId also equals phrId.
		delete(TABLE_NAME, CLEAR_CLAUSE, phrId, phrId);
	}
	
	/**
	 * 删除同步操作
	 * @param tableName 表名
	 * @param recordIds 待删除同步操作的recordId
	 */
	protected void deleteOperations(String tableName, String... recordIds) {
		// Runs one delete per id, each matching both tableName and recordId; an empty array
		// deletes nothing.
		for (String recordId : recordIds) {
			delete(TABLE_NAME, WHERE_CLAUSE, tableName, recordId);
		}
	}
	
	/**
	 * 仅选择有同步记录的数据行(记录数比 {@link #selectWithSyncOperation(XKBaseSQLiteSupport.RecordBuilder, String, String[], String)} 要少很多）
	 * @param recordBuilder 数据工厂
	 * @param whereClause 查询的where语句
	 * @param selectionArgs where子句的查询参数
	 * @param orderBy 排序字句
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectOnlySyncOperation(RecordBuilder<T> recordBuilder, String whereClause, String[] selectionArgs, String orderBy) {
		// A throwaway map is created because state attachment needs one; callers only get the list
		// back.
		Map<String, T> recordMap = new HashMap<String, T>();
		return selectOnlySyncOperation(recordBuilder, recordMap, whereClause, selectionArgs, orderBy);
	}
	
	/**
	 * 仅选择有同步记录的数据行(记录数比 {@link #selectWithSyncOperation(String, Class, String, String, String, String[], String, String) selectWithSyncOperation} 要少很多）
	 * @param entityClass   实体类的Class对象
	 * @param tableName     表名
	 * @param idColumnName  主键字段名
	 * @param whereClause   查询的where语句
	 * @param selectionArgs where子句的查询参数
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectOnlySyncOperation(Class<T> entityClass, String tableName, String idColumnName, String whereClause, String[] selectionArgs) {
		Map<String, T> recordMap = new HashMap<String, T>();
		return selectOnlySyncOperation(entityClass, tableName, idColumnName, recordMap, whereClause, selectionArgs);
	}
	
	/**
	 * 仅选择有同步记录的数据行，并将选择结果项加到recordMap中(记录数比 {@link #selectWithSyncOperation(RecordBuilder, Map, String, String[], String, int, int) selectWithSyncOperation} 要少很多）
	 * @param recordBuilder 数据工厂
	 * @param recordMap     保存选择结果的Map对象
	 * @param whereClause   需要查询的条件
	 * @param selectionArgs 查询的条件参数
	 * @param orderBy       排序语句
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectOnlySyncOperation(RecordBuilder<T> recordBuilder, Map<String, T> recordMap, String whereClause, String[] selectionArgs, String orderBy) {
		StringBuilder selection = new StringBuilder();		
		if (whereClause != null) {
			selection.append('(').append(whereClause).append(") AND ");
		}
		// Produces (where) AND id IN (SELECT recordId FROM cloud_sync_operation WHERE
		// tableName='t'), so only logged rows come back from the data query.
		buildOnlySyncOperationSelection(selection, recordBuilder.getIdColumnName(), recordBuilder.getTableName()); 
		
		List<T> list = selectWithMap(recordBuilder, recordMap, selection.toString(), selectionArgs, orderBy);
		// The log is read with a null relativePhrCode, like the other overloads here that take no
		// code.
		querySyncOperation(null, recordMap, TABLE_NAME_FIELD + "=?", recordBuilder.getTableName());
		return list;
	}
	
	/**
	 * 仅选择有同步记录的数据行，并将选择结果项加到recordMap中(记录数比 
	 * {@link #selectWithSyncOperation(String, Class, String, String, Map, String, String[], String, String) selectWithSyncOperation} 要少很多）
	 * @param entityClass   实体类的Class对象
	 * @param tableName     表名
	 * @param idColumnName  主键字段名  
	 * @param recordMap     保存选择结果的Map对象
	 * @param whereClause   查询的where语句
	 * @param selectionArgs where子句的查询参数
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectOnlySyncOperation(Class<T> entityClass,
			String tableName , String idColumnName , Map<String, T> recordMap, String whereClause, String[] selectionArgs) {
 		StringBuilder selection = new StringBuilder();		
		if (whereClause != null) {
			selection.append('(').append(whereClause).append(") AND ");
		}
		buildOnlySyncOperationSelection(selection, idColumnName, tableName); 
		
		// The nulls are relativePhrCode, orderBy and limit, so this overload neither orders nor
		// pages its results.
		List<T> list = selectWithMap(null, entityClass, recordMap, tableName, idColumnName, selection.toString(), selectionArgs, null, null);
		querySyncOperation(null, recordMap, TABLE_NAME_FIELD + "=?", tableName);
		return list;		
	}
	
	/**
	 * 构造 recordId IN (SELECT recordId FROM cloud_sync_operation WHERE tableName='表名')
	 */
	protected String buildOnlySyncOperationSelection(String idFieldName, String recordTablename) {
		// Returns the filter as a string for callers that compose their own where clause; e.g.
		// ('id', 'note') gives id IN (SELECT recordId FROM cloud_sync_operation WHERE
		// tableName='note').
		StringBuilder selection = new StringBuilder();
		buildOnlySyncOperationSelection(selection, idFieldName, recordTablename);
		return selection.toString();
	}
	
	/**
	 * 构造 recordId IN (SELECT recordId FROM cloud_sync_operation WHERE tableName='表名')
	 */
	private void buildOnlySyncOperationSelection(StringBuilder selection, String idFieldName, String recordTablename) {
		// The table name is written as a quoted SQL literal, not as a ? argument, so the caller's
		// selectionArgs still match the caller's placeholders one to one. For this reason the name
		// must not contain a single quote.
		selection.append(idFieldName).append(" IN (SELECT ");
		selection.append(RECORD_ID_FIELD).append(" FROM ").append(TABLE_NAME);
		selection.append(" WHERE ").append(TABLE_NAME_FIELD).append("='").append(recordTablename).append("')");
	}
	
	/**
	 * 查询本地数据时，同时查询出同步状态
	 * @param recordBuilder 数据工厂
	 * @param whereClause 查询的where语句
	 * @param selectionArgs where子句的查询参数
	 * @param orderBy 排序字句
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectWithSyncOperation(RecordBuilder<T> recordBuilder, String whereClause, String[] selectionArgs, String orderBy) {
		Map<String, T> recordMap = new HashMap<String, T>();
		// Delegates with a null relativePhrCode.
		return selectWithSyncOperation(null, recordBuilder, recordMap, whereClause, selectionArgs, orderBy);
	}
	
	/**
	 * 选择数据并将同步状态设置到recordMap中
	 * @param recordBuilder 数据工厂
	 * @param recordMap 保存选择结果的Map对象
	 * @param whereClause 需要查询的条件
	 * @param selectionArgs 查询的条件参数
	 * @param orderBy 排序语句
	 * @param startIndex 查询的起始行
	 * @param dateNum 查询的行数
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectWithSyncOperation(RecordBuilder<T> recordBuilder, Map<String, T> recordMap, String whereClause, String[] selectionArgs, String orderBy, int startIndex, int dateNum) {
		// Data rows are paged by startIndex and dateNum, but the log subquery below repeats only
		// the where clause. Log rows outside the page are therefore read too, and they are ignored
		// because their ids are not in recordMap.
		List<T> list = selectWithMap(recordBuilder, recordMap, whereClause, selectionArgs, orderBy, startIndex, dateNum);
		
		StringBuilder selection = new StringBuilder();
		selection.append(TABLE_NAME_FIELD).append("='").append(recordBuilder.getTableName()).append("'");
		selection.append(" AND ").append(RECORD_ID_FIELD).append(" IN (");
		selection.append("SELECT ").append(recordBuilder.getIdColumnName());
		selection.append(" FROM ").append(recordBuilder.getTableName());
		if (whereClause != null) {
			selection.append(" WHERE ").append(whereClause);
		}
		selection.append(')');
		querySyncOperation(null, recordMap, selection.toString(), selectionArgs);		
		return list;
	}
	
	/**
	 * 查询本地数据时，同时查询出同步状态
	 * @param recordBuilder 数据工厂
	 * @param recordMap     保存选择结果的Map对象
	 * @param whereClause   查询的where语句
	 * @param selectionArgs where子句的查询参数
	 * @param orderBy       排序字句
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectWithSyncOperation(RecordBuilder<T> recordBuilder, Map<String, T> recordMap, String whereClause, String[] selectionArgs, String orderBy) {
		return selectWithSyncOperation(null, recordBuilder, recordMap, whereClause, selectionArgs, orderBy);
	}
	
	/**
	 * 查询本地数据时，同时查询出同步状态
	 * @param recordBuilder 数据工厂
	 * @param recordMap     保存选择结果的Map对象
	 * @param whereClause   查询的where语句
	 * @param selectionArgs where子句的查询参数
	 * @param orderBy       排序字句
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectWithSyncOperation(String relativePhrCode, RecordBuilder<T> recordBuilder, Map<String, T> recordMap, String whereClause, String[] selectionArgs, String orderBy) {
		List<T> list = selectWithMap(relativePhrCode, recordBuilder, recordMap, whereClause, selectionArgs, orderBy);
		
		StringBuilder selection = new StringBuilder();
		selection.append(TABLE_NAME_FIELD).append("='").append(recordBuilder.getTableName()).append("'");
		selection.append(" AND ").append(RECORD_ID_FIELD).append(" IN (");
		selection.append("SELECT ").append(recordBuilder.getIdColumnName());
		selection.append(" FROM ").append(recordBuilder.getTableName());
		if (whereClause != null) {
			selection.append(" WHERE ").append(whereClause);
		}
		selection.append(')');
		querySyncOperation(relativePhrCode, recordMap, selection.toString(), selectionArgs);		
		return list;		
	}
	
	/**
	 * 选择数据并指定同步状态字段
	 * @param entityClass   实体类的Class对象
	 * @param tableName     表名
	 * @param idColumnName  主键字段名
	 * @param whereClause   查询的where语句
	 * @param selectionArgs where子句的查询参数
	 * @param orderBy		排序语句
	 * @param limit 		分页查询的每页数目
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectWithSyncOperation( String RelativePhrCode, Class<T> entityClass, String tableName , String idColumnName , String whereClause, String[] selectionArgs, String orderBy , String limit) {
		Map<String, T> recordMap = new HashMap<String, T>();
		return selectWithSyncOperation(RelativePhrCode, entityClass, tableName, idColumnName, recordMap, whereClause, selectionArgs, orderBy, limit);
	}
	
	/**
	 * 选择数据并将同步状态设置到recordMap中
	 * @param entityClass   实体类的Class对象
	 * @param tableName     表名
	 * @param idColumnName  主键字段名
	 * @param recordMap     保存选择结果的Map对象
	 * @param whereClause   查询的where语句
	 * @param selectionArgs where子句的查询参数
	 * @param orderBy		排序语句
	 * @param limit 		分页查询的每页数目
	 * @return
	 */
	protected <T extends XKSyncEntity> List<T> selectWithSyncOperation( String RelativePhrCode,Class<T> entityClass, String tableName , String idColumnName, Map<String, T> recordMap, String whereClause, String[] selectionArgs, String orderBy , String limit) {
		List<T> list = selectWithMap(RelativePhrCode, entityClass, recordMap, tableName, idColumnName, whereClause, selectionArgs, orderBy, limit);
		
		StringBuilder selection = new StringBuilder();
		selection.append(TABLE_NAME_FIELD).append("='").append(tableName).append("'");
		selection.append(" AND ").append(RECORD_ID_FIELD).append(" IN (");
		selection.append("SELECT ").append(idColumnName);
		selection.append(" FROM ").append(tableName);
		// Unlike the builder overloads, an empty clause counts as absent here too, so '' never
		// produces a bare WHERE.
		if (!TextUtils.isEmpty(whereClause)) {
			selection.append(" WHERE ").append(whereClause);
		}
		selection.append(')');
		querySyncOperation(RelativePhrCode, recordMap, selection.toString(), selectionArgs);		
		return list;	
	}
	
	/**
	 * 查询同步操作
	 * @param recordMap  保存数据选择结果
	 * @param selection  where子句
	 * @param selectionArgs where子句的查询参数
	 */
	private <T extends XKSyncEntity> void querySyncOperation(String relativePhrCode, Map<String, T> recordMap, String selection, String... selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase(relativePhrCode).query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
			// Column indexes are resolved once, before the loop; the OrThrow variant fails at once
			// if the log table lacks one of the columns.
			int idColumnIndex = cursor.getColumnIndexOrThrow(RECORD_ID_FIELD);
			int operationTypeColumnIndex = cursor.getColumnIndexOrThrow(OPERATION_TYPE_FIELD);
			int operationTimeColumnIndex = cursor.getColumnIndexOrThrow(OPERATION_TIME_FIELD);
			while (cursor.moveToNext()) {
				String id = cursor.getString(idColumnIndex);
				// Log rows whose recordId is not among the selected entities are skipped. Entities
				// with no log row are left untouched and keep whatever state they had.
				T record = recordMap.get(id);
				if (record != null) {
					// valueOf needs the stored text to be a constant name of XKSyncOperation, as
					// written by newContentValues through toString. A null or unknown value
					// throws, which ends the whole query.
					record.setSyncOperation(XKSyncOperation.valueOf(cursor.getString(operationTypeColumnIndex)));
					record.setOperationTime(cursor.getString(operationTimeColumnIndex));
				}
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 插入或者更新时，同时插入或者更新同步状态
	 * @param tableName    表名
	 * @param entity       需要更新的实体实例
	 * @param idColumnName 主键字段名
	 */
	protected void insertOrUpdateWithSyncOperation(final String tableName, final XKSyncEntity entity, final String idColumnName) {
		// The update is tried first. If it affects zero rows, the record is taken as new, so it is
		// inserted and logged as INSERT; otherwise it is logged as UPDATE. Both writes run inside
		// the same runInTransaction call.
		runInTransaction(new Runnable() {
			@Override
			public void run() {
				// The id is read before any write, so the log row uses the entity's id as given.
				String recordId = entity.getEntityId();
				if (update(tableName, entity, idColumnName) == 0) {
					insert(tableName, entity);
					saveOrUpdate(XKSyncOperation.INSERT, tableName, recordId);
				} else {
					saveOrUpdate(XKSyncOperation.UPDATE, tableName, recordId);
				}
			}
		}); 
	}

	/**
	 * Same flow as the overload above, except that data writes, the log lookup and log writes all
	 * go to the database chosen by relativePhrCode.
	 */
	protected void insertOrUpdateWithSyncOperation(final String relativePhrCode, final String tableName, final XKSyncEntity entity, final String idColumnName) {
		runInTransaction(relativePhrCode, new Runnable() {
			@Override
			public void run() {
				String recordId = entity.getEntityId();
				if (update(relativePhrCode, tableName, entity, idColumnName) == 0) {
					insert(relativePhrCode, tableName, entity);
					saveOrUpdate(relativePhrCode, XKSyncOperation.INSERT, tableName, recordId);
				} else {
					saveOrUpdate(relativePhrCode, XKSyncOperation.UPDATE, tableName, recordId);
				}
			}
		}); 
	}
	
	/**
	 * 插入时，同时插入同步状态
	 * @param tableName    表名
	 * @param entity 需要更新的实体实例
	 */
	protected void insertWithSyncOperation(final String tableName, final XKSyncEntity entity, final String idColumnName) {
		runInTransaction(new Runnable() {
			@Override
			public void run() { 
				insert(tableName, entity);
				String recordId = entity.getEntityId();
				saveOrUpdate(XKSyncOperation.INSERT, tableName, recordId);
			}
		});
	}
	
	
	/**
	 * 插入时，同时插入同步状态
	 * @param tableName    表名
	 * @param entity 需要更新的实体实例
	 */
	protected void insertWithSyncOperation(final String relativePhrCode, final String tableName, final XKSyncEntity entity, final String idColumnName) {
		runInTransaction(relativePhrCode, new Runnable() {
			@Override
			public void run() { 
				insert(relativePhrCode, tableName, entity);
				String recordId = entity.getEntityId();
				saveOrUpdate(relativePhrCode, XKSyncOperation.INSERT, tableName, recordId);
			}
		});
	}
	
	/**
	 * 批量插入数据，同时更新同步状态
	 * @param relativePhrCode		Phr本地代码
	 * @param tableName    			表名
	 * @param entityList 			实体数据
	 */
	protected <T extends XKSyncEntity> void insertWithSyncOperation(final String relativePhrCode, final String tableName, final List<T> entityList) {
		
		runInTransaction(relativePhrCode, new Runnable() {
			@Override
			public void run() {
				// Each entity gets its own INSERT log entry within the one transaction; an empty
				// list writes nothing.
				for (XKSyncEntity entity : entityList) {
					insert(relativePhrCode, tableName, entity);
					String recordId = entity.getEntityId();
					saveOrUpdate(relativePhrCode, XKSyncOperation.INSERT, tableName, recordId);
				}
			}
		});		
		
	}
	
	/**
	 * 批量插入数据，同时更新同步状态
	 * @param tableName    			表名
	 * @param entityList 			实体数据
	 */
	protected <T extends XKSyncEntity> void insertWithSyncOperation(final String tableName, final List<T> entityList) {
		runInTransaction(new Runnable() {
			@Override
			public void run() {
				for (XKSyncEntity entity : entityList) {
					insert(tableName, entity);
					String recordId = entity.getEntityId();
					saveOrUpdate(XKSyncOperation.INSERT, tableName, recordId);
				}
			}
		});
	}
	
	/**
	 * 插入时，同时插入同步状态
	 * @param tableName    表名
	 * @param values       保存需要插入数据的ContentValues
	 */
	protected void insertWithSyncOperation(final String tableName, final ContentValues values, final String idColumnName) {
		runInTransaction(new Runnable() {
			@Override
			public void run() {
				insert(tableName, values);
				// The log key is read from the values under idColumnName, so the values must
				// include the id column or the logged recordId is null.
				String recordId = values.getAsString(idColumnName);
				saveOrUpdate(XKSyncOperation.INSERT, tableName, recordId);
			}
		});
	}
	
	/**
	 * 更新时，同时更新同步状态
	 * @param tableName
	 * @param entity
	 * @param idColumnName
	 */
	protected void updateWithSyncOperation(final String tableName, final XKSyncEntity entity, final String idColumnName) {
		runInTransaction(new Runnable() {
			@Override
			public void run() {
				// The update count is not checked, so an UPDATE entry is logged either way.
				update(tableName, entity, idColumnName);
				String recordId = entity.getEntityId();
				saveOrUpdate(XKSyncOperation.UPDATE, tableName, recordId);
			}
		});
	}
	
	/**
	 * 设置记录的更新同步状态
	 * @param tableName
	 * @param entityId
	 */
	protected void setUpdateStatus(final String tableName, final String entityId){
		// Runs outside a transaction and changes only the log. saveOrUpdate leaves an existing
		// entry unchanged, so an earlier INSERT stays INSERT.
		saveOrUpdate(XKSyncOperation.UPDATE, tableName, entityId);
	}
	
	/**
	 * 更新时，同时更新同步状态
	 * @param tableName    表名
	 * @param values       保存需要更新数据的ContentValues
	 */
	protected void updateWithSyncOperation(final String tableName, final ContentValues values, final String idColumnName) {
		runInTransaction(new Runnable() {
			@Override
			public void run() {
				// The id column named in the array is used to match the data row, and the same
				// value keys the log entry.
				update(tableName, values, new String[] { idColumnName });
				String recordId = values.getAsString(idColumnName);
				saveOrUpdate(XKSyncOperation.UPDATE, tableName, recordId);
			}
		});
	}
	
	/**
	 * 将一条记录做逻辑删除，同时更新同步状态
	 * @param tableName 表名
	 * @param values    保存需要更新数据的ContentValues
	 * @param idColumnName 主键字段名
	 */
	protected void tombstoneWithSyncOperation(final String tableName, final ContentValues values, final String idColumnName) {
		runInTransaction(new Runnable() {
			@Override
			public void run() {
				// A tombstone is logged as UPDATE, not DELETE, because the row stays in the table
				// with changed values.
				update(tableName, values, new String[]{ idColumnName });
				String id = values.getAsString(idColumnName);
				saveOrUpdate(XKSyncOperation.UPDATE, tableName, id);
			}
		});
	}
	
	/**
	 * 删除时，同时保存删除同步状态
	 * @param tableName      表名
	 * @param whereClause    删除的where语句
	 * @param id             待删除的id
	 * @param whereArgs      where子句的查询参数
	 */
	protected void deleteWithSyncOperation(final String relativePhrCode, final String tableName, final String whereClause, final String id, final String... whereArgs) {
		runInTransaction(relativePhrCode, new Runnable() {
			@Override
			public void run() {
				// The delete uses whereClause and whereArgs, while the log is keyed by the
				// separate id argument, so the two must describe the same record.
				deleteObject(relativePhrCode, tableName, whereClause, whereArgs);
				saveOrUpdate(relativePhrCode, XKSyncOperation.DELETE, tableName, id);
			}
		});
	}
	
	/**
	 * 保存或更新一条记录的同步操作：没有同步记录时插入，
	 * 删除操作时，之前为插入的同步记录被删除，之前为更新的同步记录改为删除
	 * @param syncOperation 待保存同步状态的类型
	 * @param tableName     表名
	 * @param recordId      数据项的id
	 */
	void saveOrUpdate(XKSyncOperation syncOperation, String tableName, String recordId) {
		Cursor cursor = null;
		try {
			cursor = queryOperationRecord(null, tableName, recordId);
			// If there is no log row for this table and id yet, the operation is recorded as
			// given.
			if (!cursor.moveToNext()) {
				insert(TABLE_NAME, newContentValues(tableName, recordId, syncOperation));
			} else if (syncOperation == XKSyncOperation.DELETE) {
				XKSyncOperation recordOperation = XKSyncOperation.valueOf( cursor.getString(cursor.getColumnIndex(OPERATION_TYPE_FIELD)) );
				if (recordOperation == XKSyncOperation.INSERT) {
					// Insert followed by delete removes the log row, so the record is left with no
					// pending operation at all.
					delete(TABLE_NAME, WHERE_CLAUSE, tableName, recordId);
			    } else if (recordOperation == XKSyncOperation.UPDATE) {
			    	ContentValues values = newContentValues(tableName, recordId, syncOperation);
			    	// Update followed by delete turns the row into DELETE with a fresh time,
			    	// matched on tableName and recordId. A row already holding DELETE or NONE is
			    	// left as it is.
			    	update(TABLE_NAME, values, new String[] { TABLE_NAME_FIELD, RECORD_ID_FIELD });
			    }
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 保存或更新一条记录的同步操作：没有同步记录时插入，
	 * 删除操作时，之前为插入的同步记录被删除，之前为更新的同步记录改为删除
	 * @param syncOperation 待保存同步状态的类型
	 * @param tableName     表名
	 * @param recordId      数据项的id
	 */
	private void saveOrUpdate(String relativePhrCode, XKSyncOperation syncOperation, String tableName, String recordId) {
		Cursor cursor = null;

		try {
			// Follows the same rules as the overload above, but every query and write is routed
			// through relativePhrCode, and removal goes through deleteObject.
			cursor = queryOperationRecord(relativePhrCode, tableName, recordId);
			if (!cursor.moveToNext()) {
				insert(relativePhrCode, TABLE_NAME, newContentValues(tableName, recordId, syncOperation));
			} else if (syncOperation == XKSyncOperation.DELETE) {
				XKSyncOperation recordOperation = XKSyncOperation.valueOf( cursor.getString(cursor.getColumnIndex(OPERATION_TYPE_FIELD)) );
			    if (recordOperation == XKSyncOperation.INSERT) {
			    	deleteObject(relativePhrCode, TABLE_NAME, WHERE_CLAUSE, tableName, recordId);
			    } else if (recordOperation == XKSyncOperation.UPDATE ) {
			    	ContentValues values = newContentValues(tableName, recordId, syncOperation);
			    	update(relativePhrCode, TABLE_NAME, values, new String[] { TABLE_NAME_FIELD, RECORD_ID_FIELD });
			    }
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 新建插入和更新的ContentValues
	 * @param tableName 同步表名
	 * @param recordId  记录id
	 * @param syncOperation 同步操作
	 * @return
	 */
	private ContentValues newContentValues(String tableName, String recordId, XKSyncOperation syncOperation) {
		// Builds a full log row. The operation type is stored as its toString text, which
		// querySyncOperation and saveOrUpdate read back with valueOf, and the time column gets the
		// value of DateTimeHelper.minus.fdt().
		ContentValues values = new ContentValues();
		values.put(TABLE_NAME_FIELD,   tableName);
		values.put(RECORD_ID_FIELD,    recordId);
		values.put(OPERATION_TYPE_FIELD, syncOperation.toString());
		values.put(OPERATION_TIME_FIELD, DateTimeHelper.minus.fdt());
		return values;
	}
	
	
}
