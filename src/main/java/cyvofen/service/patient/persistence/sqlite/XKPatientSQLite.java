/*
 * Stores the doctor's patient list in the user database and reads it back through
 * XKPatientBuilder. A save always wipes the table first, so the stored rows mirror the last list
 * saved. Reads return rows ordered by pinyin, or the first row whose patientId matches.
 */
package cyvofen.service.patient.persistence.sqlite;

import android.content.ContentValues;

import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.patient.XKPatientObject;
import cyvofen.service.patient.persistence.XKPatientDAO;

/**
 * @desc 患者列表DAO
 */
public class XKPatientSQLite  extends XKBaseSQLiteSupport
        implements XKPatientDAO,XKPatientSQL{

    public XKPatientSQLite() {
        // Ties this DAO to the per-user database category, not a shared one.
        super(DatabaseCategory.USER);
    }

    public  void saveXKPatientList(List<XKPatientObject> list) {
        //每次清空原数据重新填充
        delete(PATIENT_INFO_TABLE, null);

        if (list != null) {
            for (XKPatientObject obj : list) {
                ContentValues cv = new ContentValues();
                // Only objects lacking an id get a random UUID as their primary id.
                if(obj.id == null || "".equals(obj.id)) {
                    cv.put(PATIENT_PRIMARY_ID, XKUUIDHelper.randomUUID());
                }
                cv.put(PATIENT_ID_FIELD, obj.patientId);
                cv.put(PATIENT_NAME_FIELD, obj.patientName);
                cv.put(PATIENT_FIGUREURL_FIELD, obj.figureUrl);
                cv.put(PATIENT_PINYIN_FIELD, obj.pinyin);
                
                // With no status, the column is left out of the values and not written as text.
                if (obj.relationStatusEnum != null) {
                	cv.put(PATIENT_RELATION_STATUS, String.valueOf(obj.relationStatusEnum));
				}
                
                // Because the table was emptied above, rows come only from this list; patientId is
                // passed as the matching column for insertOrUpdate.
                insertOrUpdate(PATIENT_INFO_TABLE, cv, new String[]{PATIENT_ID_FIELD});
            }
        }
    }

    public  List<XKPatientObject> getPatientObjectList() {
        Log.i("XKPatientSQLite:", "获取患者列表");
        // The SQL order is plain ascending pinyin; XKPatientSupport re-sorts the result with
        // ComparatorMember anyway.
        return select(new XKPatientBuilder(), null, new String[0],PATIENT_PINYIN_FIELD+" ASC");
    }

    public XKPatientObject getPatientByPhrCode(String phrCode) {
        Log.i("XKPatientSQLite", "getPatientByPhrCode:" + phrCode);
        List<XKPatientObject> list = select(new XKPatientBuilder(), PATIENT_ID_FIELD+" = ?",
                new String[]{phrCode}, null);
        // If several rows share the patientId, the first one returned wins; no match gives null.
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void deleteAllPatients() {
        delete(PATIENT_INFO_TABLE,null);
    }
}
