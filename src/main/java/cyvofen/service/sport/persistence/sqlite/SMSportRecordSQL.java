/*
 * Holds the SQL text and column-name constants for the SQLite table sportRecordInfoTable.
 * Interface fields are implicitly public, static and final, so any implementer shares them.
 * CREATE_TABLE defines fourteen columns, and the two ALTER statements add appId and sportDuration.
 */
package cyvofen.service.sport.persistence.sqlite;

public interface SMSportRecordSQL {

	/**
	 * SQLite rejects ADD COLUMN for a column that already exists, so each ALTER may succeed only
	 * once per database.
	 */
	static final String ALTER_SPORTRECORDINFOTABLE_APP_ID_SQL = "ALTER TABLE sportRecordInfoTable ADD COLUMN appId varchar";
	static final String ALTER_SPORTRECORDINFOTABLE_SPORT_DURATION_SQL = "ALTER TABLE sportRecordInfoTable ADD COLUMN sportDuration varchar";

    /* 运动表信息 */
    static final String TABLE_NAME = "sportRecordInfoTable";
    /**
     * IF NOT EXISTS makes this a no-op on an existing table, so columns that come later have to be
     * added through the ALTER statements. Every column is varchar, so values such as calorie are
     * stored as text.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (id" + " varchar" +
            ",personPhrCode" + " varchar" +
            ",ItemCode1" + " varchar" +
            ",ItemName1" + " varchar" +
            ",ItemCode2" + " varchar" +
            ",ItemName2" + " varchar" +
            ",prescriptionSubType" + " varchar" +
            ",type" + " varchar" +
            ",feel" + " varchar" +
            ",testTime" + " varchar" +
            ",detail" + " varchar" +
            ",remark" + " varchar" +
            ",optTime" + " varchar" +
            ",calorie" + " varchar" +
            ")";

    /**
     * Names the appId column, which exists only after the ALTER statement above has run.
     */
    static final String SPORT_APP_TYPE = "appId";
    static final String SPORT_ID_FIELD = "id";
    static final String SPORT_ITEM_CODE_1_FIELD = "ItemCode1";
    static final String SPORT_ITEM_NAME_1_FIELD = "ItemName1";
    static final String SPORT_ITEM_CODE_2_FIELD = "ItemCode2";
    static final String SPORT_ITEM_NAME_2_FIELD = "ItemName2";
    static final String SPORT_PRESCRIPTION_SUB_TYPE_FIELD = "prescriptionSubType";
    static final String SPORT_TYPE_FIELD = "type";
    static final String SPORT_FEEL_FIELD = "feel";
    static final String SPORT_PHR_CODE_FIELD = "personPhrCode";
    static final String SPORT_TEST_TIME_FIELD = "testTime";
    static final String SPORT_DETAIL_FIELD = "detail";
    static final String SPORT_REMARK_FIELD = "remark";
    static final String SPORT_OPT_TIME_FIELD = "optTime";
    static final String SPORT_CALORIE_FIELD = "calorie";
    /**
     * Like appId, sportDuration is missing from CREATE_TABLE and comes only from its ALTER
     * statement.
     */
    static final String SPORT_DURATION = "sportDuration";

}
