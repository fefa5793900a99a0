/*
 * Records which patient PHR codes have been saved for each business type, in the per-user
 * database. Rows are read back through the RecordBuilder contract, where each row becomes just its
 * patientPhrCode string, so selects return List<String>. save looks up the (type, code) pair
 * before inserting, so it adds the pair only when it is not already stored; delete removes
 * matching rows and reports whether any went.
 */
package cyvofen.service.common.persistence.sqlite;

import android.content.ContentValues;

import java.util.List;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;

public class BusinessModifiedByDoctorSQLite extends XKBaseSQLiteSupport
		implements BusinessModifiedByDoctorSQL, XKBaseSQLiteSupport.RecordBuilder<String> {

	private static final String WHERE_CLAUSE = BUSINESS_TYPE + " = ? and " + PATIENT_PHR_CODE + " = ?";

	public BusinessModifiedByDoctorSQLite() {
		super(DatabaseCategory.USER);
	}

	@Override
	public String getIdColumnName() {
		return PATIENT_PHR_CODE;
	}

	@Override
	public String[] getOtherColumnNames() {
		return new String[0];
	}

	/**
	 * No other columns are declared, so each record is simply the value of the id column.
	 */
	@Override
	public String newRecord(String id, String... otherColumns) {
		return id;
	}

	@Override
	public String getTableName() {
		return BusinessModifiedByDoctorSQL.TABLE_NAME;
	}

	public List<String> getCreatedPatientPhrCodeList(String businessType){
		BaseSelectArgs selectArgs = new BaseSelectArgs(this).where(
				BUSINESS_TYPE + " = ?", businessType);
		// Returns every stored code for the type; an unknown type gives an empty list.
		return select(selectArgs);
	}


	// 返回 true 表示记录已存在，false 表示本次新插入
	public boolean save(String businessType, String patientPhrCode){
		boolean resultBoolean = false;

		BaseSelectArgs selectArgs = new BaseSelectArgs(this).where(WHERE_CLAUSE,
				businessType, patientPhrCode);
		List<String> lstCode = select(selectArgs);
		// Inserts only when the lookup found no row for this exact type and code, so repeated
		// saves of one pair add no further rows.
		if(lstCode.isEmpty()){
			ContentValues map = new ContentValues();
			map.put(BUSINESS_TYPE, businessType);
			map.put(PATIENT_PHR_CODE, patientPhrCode);
			insert(TABLE_NAME, map);
			resultBoolean = false;
		}else{
			resultBoolean = true;
		}

		return resultBoolean;
	}


	public boolean delete(String businessType, String patientPhrCode){
		int res = this.delete(TABLE_NAME,
				WHERE_CLAUSE,
				businessType, patientPhrCode);
		// True when at least one row matched both the business type and the code.
		return res > 0;
	}
}
