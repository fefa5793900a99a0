/*
 * Implements DiabetesInfoDao on the user database, keeping diabetes and hypertension settings in
 * two one-column tables whose CREATE statements are public for schema setup. Each getter selects
 * the rows for a phr code and returns the first one, and each setter hands the object and the same
 * code to insertOrUpdateObject.
 */
package cyvofen.service.pi.dao.sqlite;

import java.util.List;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.pi.DiabetesInfo;
import cyvofen.service.pi.HypertensionInfo;
import cyvofen.service.pi.dao.DiabetesInfoDao;

/**
 * 糖尿病、高血压设置
 * 
 */
public class DiabetesInfoSQLite extends XKBaseSQLiteSupport implements DiabetesInfoDao {
	private final static String DIABETESINFO_TABLE_NAME = "diabetesInfo";
	/**
	 * The trailing space only separates tokens when spliced into the CREATE text, so the column is
	 * created as isDiabetes.
	 */
	private final static String ISDIABETES = "isDiabetes ";
	/**
	 * Without IF NOT EXISTS this statement fails when the table already exists, so it must run
	 * only while the table is absent.
	 */
	public final static String CREATE_DIABETESINFO_TABLE_NAME = "CREATE TABLE " + DIABETESINFO_TABLE_NAME + "(" + ISDIABETES + " varchar)";

	private final static String HYPERTENSIONINFO_TABLE_NAME = "hypertensionInfo";
	private final static String ISHYPERTENSION = "isHypertension ";
	public final static String CREATE_HYPERTENSIONINFO_TABLE_NAME = "CREATE TABLE " + HYPERTENSIONINFO_TABLE_NAME + "(" + ISHYPERTENSION + " varchar)";

	public DiabetesInfoSQLite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	@Override
	public DiabetesInfo getDiabetesInfo(String relativePhrCode) {
		DiabetesInfo diabetesInfo = null;
		List<DiabetesInfo> diabetesInfoList = select(relativePhrCode, DiabetesInfo.class, DIABETESINFO_TABLE_NAME, null, null, null, null, null);
		// A null or empty list yields null; when several rows exist, only the first is returned.
		if (diabetesInfoList != null && !diabetesInfoList.isEmpty()) {
			diabetesInfo = diabetesInfoList.get(0);
		}
		return diabetesInfo;
	}

	@Override
	public void setDiabetesInfo(String relativePhrCode, DiabetesInfo diabetesInfo) {
		insertOrUpdateObject(relativePhrCode, diabetesInfo);
	}

	@Override
	public HypertensionInfo getHypertensionInfo(String relativePhrCode) {
		HypertensionInfo hypertensionInfo = null;
		List<HypertensionInfo> hypertensionInfoList = select(relativePhrCode, HypertensionInfo.class, HYPERTENSIONINFO_TABLE_NAME, null, null, null, null, null);
		if (hypertensionInfoList != null && !hypertensionInfoList.isEmpty()) {
			hypertensionInfo = hypertensionInfoList.get(0);
		}
		return hypertensionInfo;
	}

	@Override
	public void setHypertensionInfo(String relativePhrCode, HypertensionInfo hypertensionInfo) {
		insertOrUpdateObject(relativePhrCode, hypertensionInfo);
	}

}
