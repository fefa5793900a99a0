/*
 * Represents one feed message stored in FeedRecordTable: annotated fields are persisted as
 * columns, and the rest are held only in memory. The data column holds a JSON string that Gson
 * parses on demand into ExtraData, OrderData or the private Data type. The first two of these
 * getters never return null; they fall back to an empty object. createTime is parsed into a Date
 * for ordering, with newer feeds sorting first, and the text getters slice it by position to get
 * year, date, time and year-month.
 */
package cyvofen.service.feed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.Date;

import cyvofen.frame.Log;
import cyvofen.service.chat.CMLastChatQueryObject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.task.PHRTaskObject;

@PersistenceTable("FeedRecordTable")
public class FMFeedObject extends XKSyncEntity implements Comparable<FMFeedObject>{

    private static final long serialVersionUID = -3918147017849296118L;

    /**
     * The id is the row key and is stored under the column name recordId.
     */
    @PersistenceColumn(isId = true,name = "recordId")
    private String id;
    @PersistenceColumn
    private String content;
    @PersistenceColumn
    private String type;
    @PersistenceColumn
    private String data;
    @PersistenceColumn
    private String createTime;
    @PersistenceColumn
    private boolean read;
    @PersistenceColumn
    private String optTime;
    /**
     * Not persisted; caches the sender name parsed by getDoctorName.
     */
    private String name;
    public int taskNum;
    private CMLastChatQueryObject chatQueryObject;
    private PHRTaskObject taskObject;

    /**
     * 计划内任务，包括体征录入任务或请求测量任务
     */
    public PHRTaskObject getTaskObject() {
        return taskObject;
    }
    public void setTaskObject(PHRTaskObject taskObject) {
        this.taskObject = taskObject;
    }
    public PHRPrescriptionType getPrescriptionType() {
        PHRPrescriptionType prescriptionType = null;
        // Any failure gives null: extra data with no type (a null name) or a name that matches no
        // constant is caught here.
        try {
            String typeString =  getExtraData().getPrescriptionType();
            prescriptionType = PHRPrescriptionType.valueOf(typeString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prescriptionType;
    }
    public CMLastChatQueryObject getChatQueryObject() {
        return chatQueryObject;
    }
    public void setChatQueryObject(CMLastChatQueryObject chatQueryObject) {
        this.chatQueryObject = chatQueryObject;
    }
    @Override
    public String getEntityId() {
         return id;
    }


    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getContent() {
        return content;
    }
    public String getDoctorName(){
        // Parsed only once; if data is changed later the cached name is not refreshed. A null or
        // empty data gives a null name; unparsable data leads to an exception here.
        if (name == null){
            Data parsed = new Gson().fromJson(data, Data.class);
            name = parsed == null ? null : parsed.senderName;
        }
        return name;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
    public ExtraData getExtraData(){
        ExtraData extraData = null;
        try {
            // Gson yields null for a null or empty string and throws on malformed JSON; both cases
            // end in an empty ExtraData, so callers need no null check. Each call parses data
            // again.
            extraData = (ExtraData)new Gson().fromJson(data, new TypeToken<ExtraData>(){}.getType());
        } catch (Exception e) {
            Log.e("Feed", "getExtraData", e);
        }

        if (extraData ==null){
            extraData = new ExtraData();
        }

        return extraData;
    }
    public OrderData getOrderData(){
        OrderData extraData = null;
        try {
            // Uses the same fallback as getExtraData and shares its log tag and message.
            extraData = (OrderData)new Gson().fromJson(data, new TypeToken<OrderData>(){}.getType());
        } catch (Exception e) {
            Log.e("Feed", "getExtraData", e);
        }

        if (extraData ==null){
            extraData = new OrderData();
        }

        return extraData;
    }
    public boolean isRead() {
        return read;
    }
    public void setRead(boolean read) {
        this.read = read;
    }
    public String getCreateTime() {
        return createTime;
    }
    public Date getCreateDate() {
        Date date;
        try {
            // If the text cannot be parsed, the current time is used, so such a feed sorts as the
            // newest.
            date = DateTimeHelper.minus.fdt(createTime);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date;
    }

    public String getRecordYear() {
        // For a value laid out as yyyy-MM-dd HH:mm:ss, this keeps the first four characters.
        return TextUtils.isEmpty(createTime) ? null : createTime.substring(0, 4);
    }
    public String getRecordDate() {
        return TextUtils.isEmpty(createTime) ? null : createTime.split(" ")[0];
    }
    public String getRecordTime() {
        // Takes the part after the first space and keeps five characters, so HH:mm:ss becomes
        // HH:mm; a value with no space throws an index exception.
        return TextUtils.isEmpty(createTime) ? null : createTime.split(" ")[1].substring(0, 5);
    }
    public String getRecordYearMonth(){
        String date = getRecordDate();
        // Builds on getRecordDate and keeps its first seven characters, so yyyy-MM-dd becomes
        // yyyy-MM.
        return TextUtils.isEmpty(date) ? null : date.substring(0, 7);
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getOptTime() {
        return optTime;
    }
    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }
    @Override
    public int compareTo(FMFeedObject another) {
        // Sorts by creation time, newest first. If this feed is at 100 ms and the other at 200 ms,
        // the result is 1, so this feed sorts after the newer one; equal times give 0.
        return getCreateDate().getTime() <= another.getCreateDate().getTime() ?
                getCreateDate().getTime() < another.getCreateDate().getTime() ? 1 : 0 : -1;
    }


    /**
     * Target type for the JSON in data when only the sender name is needed.
     */
    private class Data{
        String senderName;
        String messageType;
    }
    /**
     * 返回的ExtraData字段
     */
    public static class ExtraData{
        /**
         * Gson fills these fields by matching JSON keys to field names, so the casing of
         * ShortMessageType, RecordId and HealthExamInfoId must match the incoming keys exactly.
         */
        private String reportId;
        private String orgCode;
        private String prescriptionType;
        public String ShortMessageType;
        private String figureUrl;
        private String checkupSerialNum;
        public String prescriptionID;//处方ID
        public String RecordId;
        private String HealthExamInfoId;
        private String tel;

        public String getTel() {
            return tel;
        }

        public String getReportId() {
            return reportId;
        }

        public String getHealthExamInfoId() {
            return HealthExamInfoId;
        }

        public String getFigureUrl() {
            return figureUrl;
        }

        public String getCheckupSerialNum() {
            return checkupSerialNum;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getPrescriptionType() {
            return prescriptionType;
        }

        public String getShortMessageType() {
            return ShortMessageType;
        }

        public void setShortMessageType(String shortMessageType) {
            ShortMessageType = shortMessageType;
        }

        public String getRecordId() {
            return RecordId;
        }

        public void setRecordId(String recordId) {
            RecordId = recordId;
        }
    }
    /**
     * 订单返回的返回的OrderData字段
     */
    public static class OrderData{
        /**
         * Gson target for order feeds parsed from the same data JSON; only these two keys are
         * read.
         */
        private String orderCode;
        private String messageType;

        public String getMessageType() {
            return messageType;
        }

        public String getOrderCode() {
            return orderCode;
        }
    }

}
