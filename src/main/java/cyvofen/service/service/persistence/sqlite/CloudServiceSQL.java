/*
 * Holds the table name, column names and SQL text for the local service table. CREATE_TABLE builds
 * only the id and five basic columns; every later field comes from its own ALTER TABLE statement,
 * and all columns are varchar, including the numeric ones.
 */
package cyvofen.service.service.persistence.sqlite;

public interface CloudServiceSQL {

    /**
     * table
     */
    final String TABLE_NAME = "ServiceRecordTable";

    /**
     * Key column, matching the field marked isId on CloudServiceObject.
     */
    final String ID_FIELD = "recordId";

    //服务名称
    final String NAME_FIELD = "name";

    final String DOCTOR_ID_FIELD = "doctorId";

    final String BEGIN_TIME_FIELD = "beginTime";

    final String END_TIME_FIELD = "endTime";

    final String AVATAR_URL_FIELD = "consultAvatarUrl";

    /**
     * 服务状态
     */
    final String STATUS = "status";

    /**
     * 医生姓名
     */
    final String DOCTOR_NAME = "doctorName";

    /**
     * 订单编号
     */
    final String ORDER_CODE = "orderCode";
    /**
     * 支付时间
     */
    final String PAY_TIME = "payTime";

    /**
     * 支付划线价格
     */
    final String PRICE_STRIKE = "priceStrike";

    /**
     * 服务类型
     */
    final String SERVICE_TYPE = "serviceType";

    final String SERVICE_LIST = "serviceList";

    final String SERVICE_TIME = "serviceTime";


    /**
     * Read back with CloudServiceCategory.valueOf, so it must hold a constant name such as
     * FAMILY_DOCTOR.
     */
    final String SERVICE_CATEGORY = "category";

    /**
     * 服务包含次数
     */
    final String SERVICE_NUM = "serviceNum";

    /**
     * 绑定时间
     */
    final String BINDING_TIME = "bindingTime";

    /**
     * 服务详情
     */
    final String TYPE_LIST = "typeList";

    /**
     * 创建表的SQL
     */
    final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + ID_FIELD +
            " varchar,"
            + NAME_FIELD + " varchar," + DOCTOR_ID_FIELD + " varchar," + BEGIN_TIME_FIELD +
            " varchar,"
            + END_TIME_FIELD + " varchar," + AVATAR_URL_FIELD + " varchar" + ")";

    /**
     * 清空表
     */
    final String CLEAR_TABLE_DATA = "DELETE FROM " + TABLE_NAME;

    /**
     * 添加字段
     */
    final String ALTER_SERVICE_TABLE_ADD_STATUS_SQL = "ALTER TABLE " + TABLE_NAME + " ADD " +
            "COLUMN " + STATUS + " varchar";
    /**
     * 添加字段
     */
    final String ALTER_SERVICE_TABLE_ADD_DOCTOR_NAME_SQL = "ALTER TABLE " + TABLE_NAME + " ADD " +
            "COLUMN " + DOCTOR_NAME + " varchar";

    /**
     * Each ALTER adds one column; SQLite rejects ADD COLUMN for a name already in the table, so
     * each statement can succeed only once per table.
     */
    final String ALTER_SERVICE_TABLE_ADD_ORDER_CODE_SQL = "ALTER TABLE " + TABLE_NAME + " ADD " +
            "COLUMN " + ORDER_CODE + " varchar";

    final String ALTER_SERVICE_TABLE_ADD_PAY_TIME_SQL = "ALTER TABLE " + TABLE_NAME + " ADD " +
            "COLUMN " + PAY_TIME + " varchar";

    final String ALTER_SERVICE_TABLE_ADD_PRICE_STRIKE_SQL = "ALTER TABLE " + TABLE_NAME + " ADD" +
            " COLUMN " + PRICE_STRIKE + " varchar";

    final String ALTER_SERVICE_TABLE_ADD_SERVICE_TYPE_SQL = "ALTER TABLE " + TABLE_NAME + " ADD" +
            " COLUMN " + SERVICE_TYPE + " varchar";

    final String ALTER_SERVICE_TABLE_ADD_SERVICE_LIST_SQL = "ALTER TABLE " + TABLE_NAME + " ADD" +
            " COLUMN " + SERVICE_LIST + " varchar";

    final String ALTER_SERVICE_TABLE_ADD_SERVICE_TIME_SQL = "ALTER TABLE " + TABLE_NAME + " ADD" +
            " COLUMN " + SERVICE_TIME + " varchar";


    final String ALTER_SERVICE_TABLE_ADD_SERVICE_CATEGORY_SQL = "ALTER TABLE " + TABLE_NAME +
            " ADD" + " COLUMN " + SERVICE_CATEGORY + " varchar";

    /**
     * serviceNum and bindingTime are stored as varchar text even though the object holds longs;
     * CloudServiceSqlite parses them back with Long.valueOf.
     */
    final String ALTER_SERVICE_TABLE_ADD_SERVICE_NUM_SQL = "ALTER TABLE " + TABLE_NAME + " ADD " +
            "COLUMN " + SERVICE_NUM + " varchar";

    final String ALTER_SERVICE_TABLE_ADD_BINDING_TIME_SQL = "ALTER TABLE " + TABLE_NAME + " ADD "
            + "COLUMN " + BINDING_TIME + " varchar";

    /**
     * Adds the typeList column, which holds the service details as JSON text.
     */
    final String ALTER_SERVICE_TABLE_ADD_ALTER_SERVICE_TABLE_ADD_BINDING_TIME_SQL = "ALTER TABLE "
            + TABLE_NAME + " ADD " + "COLUMN " + TYPE_LIST + " varchar";
}
