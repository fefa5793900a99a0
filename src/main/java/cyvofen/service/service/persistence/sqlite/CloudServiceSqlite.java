/*
 * Implements the service DAO on the user database: lists are inserted into and deleted from
 * ServiceRecordTable per archive, and reads pass this class to select as its record builder, so
 * each row becomes an object through newRecord. newRecord takes the row's values in the order of
 * getOtherColumnNames and turns the text columns back into enums, longs and the JSON detail list.
 */
package cyvofen.service.service.persistence.sqlite;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.service.CloudServiceCategory;
import cyvofen.service.service.CloudServiceObject;
import cyvofen.service.service.CloudServiceStatus;
import cyvofen.service.service.CloudServiceTypeObj;
import cyvofen.service.service.persistence.CloudServiceDAO;

public class CloudServiceSqlite extends XKRelativeSQLiteSupport implements CloudServiceDAO, CloudServiceSQL, XKBaseSQLiteSupport.RecordBuilder<CloudServiceObject> {

    public CloudServiceSqlite() {
        super(DatabaseCategory.USER);
    }

    /**
     * No sync time is kept for this table: reading always gives null and setting does nothing.
     */
    @Override
    public String getLastSyncTime(String archiveId) {
        return null;
    }

    @Override
    public void setLastSyncTime(String archiveId, String lastSyncTime) {

    }

    @Override
    public List<CloudServiceObject> getLocalServiceList(String archiveId) {
        return select(archiveId, this, null, null, "beginTime");
    }

    @Override
    public void saveServiceList(String archiveId, List<CloudServiceObject> list) {
        this.insertObjects(archiveId, TABLE_NAME, list);
    }

    @Override
    public void clearServices(String pdid) {
        deleteObject(pdid, TABLE_NAME, null, null);
    }

    @Override
    public String getIdColumnName() {
        return ID_FIELD;
    }

    @Override
    public String[] getOtherColumnNames() {
        // A name's index in this array is its index in newRecord's cols: status is 5, category 13
        // and typeList 16, so new columns go at the end to keep those valid. Indexes 10 to 12 are
        // not read by newRecord.
        return new String[]{NAME_FIELD, DOCTOR_ID_FIELD, BEGIN_TIME_FIELD,
                END_TIME_FIELD,
                AVATAR_URL_FIELD, STATUS, DOCTOR_NAME, ORDER_CODE, PAY_TIME, PRICE_STRIKE,
                SERVICE_TYPE, SERVICE_LIST, SERVICE_TIME, SERVICE_CATEGORY, SERVICE_NUM,
                BINDING_TIME, TYPE_LIST};
    }

    @Override
    public CloudServiceObject newRecord(String recordId, String... cols) {
        final CloudServiceObject record = new CloudServiceObject();
        record.recordId = recordId;
        record.name = cols[0];
        record.doctorId = cols[1];
        record.beginTime = cols[2];
        record.endTime = cols[3];
        record.consultAvatarUrl = cols[4];
        //服务状态
        final String status = cols[5];
        CloudServiceStatus result = null;
        // Empty text or the literal "null" means no status; any other text must be an exact
        // constant name such as SERVICE_START, or valueOf throws.
        if (!TextUtils.isEmpty(status) && !TextUtils.equals("null", status)) {
            result = CloudServiceStatus.valueOf(status);
        }
        final String doctorName = cols[6];
        final String orderCode = cols[7];
        final String payTime = cols[8];
        final String priceStrike = cols[9];
        //服务分类
        final String category = cols[13];
        CloudServiceCategory type = null;
        // Reads the constant name, not serviceCategoryName: "FAMILY_DOCTOR" works, while
        // "GLYCURESIS" would throw.
        if (!TextUtils.isEmpty(category) && !TextUtils.equals("null", category)) {
            type = CloudServiceCategory.valueOf(category);
        }
        long serviceNum = 0;
        try {
            // The column is text; null, empty or non-numeric values throw, get logged and leave 0.
            serviceNum = Long.valueOf(cols[14]);
        } catch (Exception e) {
            Log.e("CloudServiceSqlite", "newRecord", e);
        }

        long bindingTime = 0;
        try {
            bindingTime = Long.valueOf(cols[15]);
        } catch (Exception e) {
            Log.e("CloudServiceSqlite", "newRecord", e);
        }

        final String typeListStr = cols[16];
        record.status = result;
        record.doctorName = doctorName;
        record.orderCode = orderCode;
        record.payTime = payTime;
        record.priceStrike = priceStrike;
        record.category = type;
        record.serviceNum = serviceNum;
        record.bindingTime = bindingTime;
        // The anonymous TypeToken keeps the element type, so Gson builds CloudServiceTypeObj
        // items; null text gives a null list, and bad JSON is logged and leaves typeList null.
        final Type listType = new TypeToken<List<CloudServiceTypeObj>>() {
        }.getType();
        try {
            record.typeList = new Gson().fromJson(typeListStr, listType);
        } catch (Exception e) {
            Log.e("CloudServiceSqlite", "newRecord error", e);
        }

        return record;

    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
