/*
 * Holds the blood oxygen table name, its create statement and one constant per column name, which
 * the SQLite support class reads through this interface.
 */
package cyvofen.service.bloodoxygen.persistence.sqlite;

/**
 * TABLE_NAME is the same string as the record class's table annotation, and each column constant
 * is spelled like the matching entity field. Every column is created as varchar, so numbers and
 * enum names are stored as text and must be parsed back when a record is rebuilt.
 */
public interface BOMBloodOxygenSQL {
	/**
	 * 血氧TABLE名称
	 */
	String TABLE_NAME = "bloodOxygenRecordTable";
	
	/**
	 * 血氧TABLE创建SQL
	 */
	String CREATE_BLOODOXYGEN_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME+ " (recordId varchar,oxygenValue varchar,measureMethod varchar,collectionTime varchar,sourceTypeCode varchar,optTime varchar,sourceOrg varchar,equCode varchar,measureTime varchar,caregiverCode varchar,pulseRateValue varchar,measureAdditionalInfo varchar,remark varchar,valueStateCode varchar)";
	
	/** 记录ID(主键) */
    String BLOODOXYGEN_ID_FIELD = "recordId";
	
	/** 血氧值 */
    String OXYGENVALUE_FIELD = "oxygenValue";

	/** 监测方式 */
    String MEASUREMETHOD_FIELD = "measureMethod";

	/** 采集时间 */
    String COLLECTIONTIME_FIELD = "collectionTime";
	
	/** 源类型代码 */
    String SOURCETYPECODE_FIELD = "sourceTypeCode";

	/** 操作时间 */
    String OPTTIME_FIELD = "optTime";

	/** 源组织 */
    String SOURCEORG_FIELD = "sourceOrg";

	/** 设备代码 */
    String EQUCODE_FIELD = "equCode";
	
	/** 测量时间 */
    String MEASURETIME_FIELD = "measureTime";
    
    /** 联系人代码 */
    String CAREGIVERCODE_FIELD = "caregiverCode";
    
    /** 脉率值 */
    String PULSERATEVALUE_FIELD = "pulseRateValue";

	/** 测量方法附加信息 */
    String MEASUREADDITIONALINFO_FIELD = "measureAdditionalInfo";

    /** 备注 */
    String REMARK_FIELD = "remark";
    
    /** 值状态码 */
    String VALUESTATECODE_FIELD = "valueStateCode";
    
}
