/*
 * Turns rows of the patient table into XKPatientObject instances for the base SQLite support. It
 * names the table, the id column and the value columns in a fixed order, and rebuilds each object
 * from an id plus the values in that same order. Relation status text becomes an enum only when it
 * carries a real value.
 */
package cyvofen.service.patient.persistence.sqlite;

import android.text.TextUtils;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.patient.XKPatientObject;
import cyvofen.service.patient.XKRelationStatusEnum;

/**
 * @desc 患者信息记录构建器
 */
public class XKPatientBuilder implements XKPatientSQL, XKBaseSQLiteSupport.RecordBuilder<XKPatientObject> {

    @Override
    public String getIdColumnName() {
        return PATIENT_PRIMARY_ID;
    }

    @Override
    public String[] getOtherColumnNames() {
        return new String[]{PATIENT_ID_FIELD, PATIENT_NAME_FIELD, PATIENT_FIGUREURL_FIELD, PATIENT_PINYIN_FIELD,PATIENT_RELATION_STATUS};
    }

    @Override
    public XKPatientObject newRecord(String id, String... row) {
        int i = 0;
        // Values are read by position: the i++ arguments run left to right, so row[0] is patientId
        // and row[4] is relation_status, matching getOtherColumnNames; reordering that array means
        // reordering this call.
        return newRecord(id, row[i++], row[i++], row[i++], row[i++], row[i++]);
    }

    private XKPatientObject newRecord(String id, String patientId, String patientName
            , String figureUrl,String patientPinyin, String relation_status) {
        XKPatientObject localObject = new XKPatientObject();
        localObject.id = id;
        localObject.figureUrl = figureUrl;
        localObject.patientId = patientId;
        localObject.patientName = patientName;
        localObject.pinyin = patientPinyin;
        // Empty text and the literal "null" leave relationStatusEnum unset; any other text is
        // given to valueOf, matching the String.valueOf form that saveXKPatientList writes.
        if (!TextUtils.isEmpty(relation_status) && !TextUtils.equals("null",relation_status))
        {
        	localObject.relationStatusEnum = XKRelationStatusEnum.valueOf(relation_status);
        }
        
        return localObject;
    }

    @Override
    public String getTableName() {
        return PATIENT_INFO_TABLE;
    }
}
