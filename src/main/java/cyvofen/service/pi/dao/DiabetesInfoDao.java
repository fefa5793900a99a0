/*
 * Declares storage of diabetes and hypertension settings, each read and written by a relative's
 * phr code; the DaoSqlite annotation names DiabetesInfoSQLite as the backing implementation.
 */
package cyvofen.service.pi.dao;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.pi.DiabetesInfo;
import cyvofen.service.pi.HypertensionInfo;
import cyvofen.service.pi.dao.sqlite.DiabetesInfoSQLite;

/**
 * 高血压糖尿病设置化验大指标
 * 
 */
@DaoSqlite(support = DiabetesInfoSQLite.class)
public interface DiabetesInfoDao {
	/**
	 * 加入糖尿病设置
	 * 
	 * @param relativePhrCode
	 *            用户phr编号
	 * @param diabetesInfo
	 *            糖尿病设置数据
	 */
	public void setDiabetesInfo(String relativePhrCode, DiabetesInfo diabetesInfo);

	/**
	 * 获取糖尿病设置数据
	 * 
	 * @return
	 */
	public DiabetesInfo getDiabetesInfo(String relativePhrCode);

	/**
	 * Reads the hypertension setting stored for the given phr code.
	 */
	public HypertensionInfo getHypertensionInfo(String relativePhrCode);

	public void setHypertensionInfo(String relativePhrCode, HypertensionInfo hypertensionInfo);
}
