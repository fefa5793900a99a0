/*
 * Table and column names for stored blood pressure records, plus the DDL that creates the table
 * and later adds the isDelete column. Every column is declared varchar, so numbers, enums and
 * flags are held as text, and deletion is tested against the string 'false'.
 */
package cyvofen.service.bloodpressure.persistence.sqlite;

public interface BloodPressureRecordSQL {
	public final static String TABLE_NAME = "bloodpressureRecordTable";
	public final static String USERID_FIELD = "XKUserId";
	public final static String BLOODPRESSURE_TASKID_RECORD = "taskId";
	/**
	 * Key column; the entity marks its record id field with isId on this name.
	 */
	public final static String BLOODPRESSURE_ID_RECORD = "id";
	public final static String BLOODPRESSURE_HIGH_PRESSURE_RECORD = "highPressure";// 高压
																					// 收缩压
	public final static String BLOODPRESSURE_LOW_PRESSURE_RECORD = "lowPressure";// 低压
																					// 舒张压
	public final static String BLOODPRESSURE_PULSE_RATE_RECORD = "pulseRate";// 脉率
	public final static String BLOODPRESSURE_DATE_RECORD = "date";// 新增测量数据
																	// 如果为手动录入，则为采集时间。如果是仪器则为记录过程中的时间。
	public final static String BLOODPRESSURE_EVALUATION_RECORD = "pressureEvaluation";// 标准血压评估
	public final static String BLOODPRESSURE_SOURCE_TYPE_RECORD = "sourceType";
	public final static String BLOODPRESSURE_EQUCODE_RECORD = "equCode";// 来自仪器时，仪器的唯一标识。
	public final static String BLOODPRESSURE_REMARK_RECORD = "remark";// 说明
	public final static String BLOODPRESSURE_OPTTIME_RECORD = "optTime";// 数据发生时间
	public final static String BLOODPRESSURE_ISEXCEPTION_RECORD = "isException";// 是否异常
	/**
	 * 这个值是com.cyvofen.healthydoctormobile.service.entity.BGPBloodPressureTargetObject的主键值
	 * 来自服务器上。
	 */
	public final static String BLOODPRESSURE_TARGETID_RECORD = "targetId";

	public final static String BLOODPRESSURE_HYPERPATIENT_RECORD = "hyperPatient";
	public final static String IS_DELETE = "isDelete";
	/**
	 * Matches live rows: isDelete holds the text 'false', or NULL as on rows that existed before
	 * the ALTER added the column.
	 */
	public final static String WHERE_IS_DELETE_FALSE = "(" + IS_DELETE
			+ " = 'false'" + " OR " + IS_DELETE + " IS NULL)";
	/**
	 * Needed because CREATE_TABLE has no isDelete column; SQLite rejects a second run, since the
	 * column then already exists.
	 */
	public final static String ALTER_BLOOD_PRESSURE_TABLE_ADD_IS_DELETE_SQL = "ALTER TABLE "
			+ TABLE_NAME + " ADD COLUMN " + IS_DELETE + " varchar";

	/**
	 * IF NOT EXISTS leaves an existing table untouched, so columns added to this string reach only
	 * new databases, and older ones need an ALTER such as the one above. taskId and XKUserId have
	 * no matching field in BGPBloodPressureObject.
	 */
	public final static String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + " (" + USERID_FIELD + " varchar," + "" + // XKUserId
			BLOODPRESSURE_ID_RECORD + " varchar," + // ID
			BLOODPRESSURE_TASKID_RECORD + " varchar," + // TaskID
			BLOODPRESSURE_DATE_RECORD + " varchar," + BLOODPRESSURE_HIGH_PRESSURE_RECORD + " varchar,"// 最高压
			+ BLOODPRESSURE_LOW_PRESSURE_RECORD + " varchar,"// 最低压
			+ BLOODPRESSURE_PULSE_RATE_RECORD + " varchar,"// 脉率
			+ BLOODPRESSURE_EVALUATION_RECORD + " varchar,"// 血压评价等级
			+ BLOODPRESSURE_SOURCE_TYPE_RECORD + " varchar,"// 来源
			+ BLOODPRESSURE_EQUCODE_RECORD + " varchar,"// 设备编码
			+ BLOODPRESSURE_REMARK_RECORD + " varchar," + BLOODPRESSURE_OPTTIME_RECORD
			+ " varchar," + BLOODPRESSURE_TARGETID_RECORD + " varchar,"
			+ BLOODPRESSURE_HYPERPATIENT_RECORD + " varchar,"// 是否高血压
			+ BLOODPRESSURE_ISEXCEPTION_RECORD + " varchar" + "" + ")";
}
