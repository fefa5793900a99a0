package cyvofen.service.patient.persistence;

import java.util.List;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.patient.XKPatientObject;
import cyvofen.service.patient.persistence.sqlite.XKPatientSQLite;

/**
 * @desc 患者管理DAO
 */
@DaoSqlite(support = XKPatientSQLite.class)
public interface XKPatientDAO {
    /**获取患者列表*/
    public List<XKPatientObject> getPatientObjectList();

    /**保存患者列表*/
    public void saveXKPatientList(List<XKPatientObject> list);

    /**通过phrCode来获取患者信息*/
    public XKPatientObject getPatientByPhrCode(String phrCode);

    /**删除所有的患者信息*/
    public void deleteAllPatients();
}
