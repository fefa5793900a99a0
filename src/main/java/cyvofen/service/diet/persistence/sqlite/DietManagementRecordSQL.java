package cyvofen.service.diet.persistence.sqlite;

/**
 * 饮食数据记录SQL
 * 
 */
interface DietManagementRecordSQL {

	/**
	 * 数据库SQL表
	 */
	static final String TABLE_NAME = "dietRecordInfoTable";

	/**
	 * 创建数据库表的SQL
	 */
	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
			+ "id varchar," + "personPhrCode varchar," + "code varchar,"
			+ "dietName varchar," + "optionType varchar," + "value varchar,"
			+ "result varchar," + "testTime varchar," + "remark varchar,"
			+ "optTime varchar," + "monitorProject varchar)";

	/** id唯一索引 */
	static final String DIET_ID_FIELD = "id";

	/** 用户编码 */
	static final String DIET_PHR_CODE_FIELD = "personPhrCode";

	/** 处方单code */
	static final String DIET_CODE_FIELD = "code";

	/** 饮食项名称 */
	static final String DIET_NAME_FIELD = "dietName";

	/** 饮食项OptionType */
	static final String DIET_OPTION_TYPE_FIELD = "optionType";

	/** 值 */
	static final String DIET_VALUE_FIELD = "value";

	/** 结果 */
	static final String DIET_RESULT_FIELD = "result";

	/** 监测时间 */
	static final String DIET_TEST_TIME_FIELD = "testTime";

	/** 备注 */
	static final String DIET_REMARK_FIELD = "remark";

	/** 创建记录时间 */
	static final String DIET_OPTTIME_FIELD = "optTime";

	/** 方案 */
	static final String DIET_MONITOR_PROJECT_FIELD = "monitorProject";
}
