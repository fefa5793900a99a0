/*
 * Stores one ECG record as a row of ecg_record_table and converts it to and from the Thrift
 * EcgObject used for server sync. The record-level measurements are plain columns, while the
 * per-lead details are one column holding the whole EMEcgLeadObject list as Gson JSON, typed
 * through EMEcgLeadGsonType. Reading from Thrift copies fields, maps the two enums by their
 * numeric value, and wraps each lead without its raw data. Writing to Thrift also stamps the sync
 * operation, operation time and server id taken from the XKSyncEntity base class state.
 */
package cyvofen.service.ecg;

import com.google.gson.reflect.TypeToken;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgDetailObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.ValueStateCode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.healthrecord.common.HRCommonSourceType;

/**
 * Each PersistenceColumn field maps to a column of this table, and recordId is the id column that
 * getEntityId returns.
 */
@PersistenceTable("ecg_record_table")
public class EMEcgRecordObject extends XKSyncEntity {

    private static final long serialVersionUID = 5771953634818132810L;

    // 主键
    @PersistenceColumn(name = "record_id", isId = true)
    public String recordId;
    // 服务器端地址
    @PersistenceColumn(name = "remote_url")
    public String remoteUrl;
    // 本地文件地址
    @PersistenceColumn(name = "local_url")
    public String localUrl;
    // 采集时间
    @PersistenceColumn(name = "collection_time")
    public String collectionTime;
    // 数据来源类别
    @PersistenceColumn(name = "source_type_code")
    public HRCommonSourceType sourceTypeCode;
    // 数据来源客户端名
    @PersistenceColumn(name = "source_org")
    public String sourceOrg;
    // 设备CODE
    @PersistenceColumn(name = "equ_code")
    public String equCode;
    // 测量时间
    @PersistenceColumn(name = "measure_time")
    public String measureTime;
    // 记录者CODE
    @PersistenceColumn(name = "caregiver_code")
    public String caregiverCode;
    // 值状态
    @PersistenceColumn(name = "value_state_code")
    public EMValueState valueStateCode;
    // 心电图详细	List<EcgDetailObject>
    @PersistenceColumn(name = "ecg_detail_list", gsonType = EMEcgLeadGsonType.class)
    public List<EMEcgLeadObject> ecgDetailList;
    // 个人PHRCODE
    @PersistenceColumn(name = "personPhrCode")
    public String personPhrCode;
    // 检查时间
    @PersistenceColumn(name = "testTime")
    public String testTime;
    // 值状态名称
    @PersistenceColumn(name = "valueStateName")
    public String valueStateName;
    // 就诊ID
    @PersistenceColumn(name = "registerId")
    public String registerId;
    // 检查部位
    @PersistenceColumn(name = "phrType")
    public String phrType;
    // 心率
    @PersistenceColumn(name = "heartValue")
    public int heartValue;
    // PR间期
    @PersistenceColumn(name = "prInterval")
    public int prInterval;
    // P时限
    @PersistenceColumn(name = "PDuration")
    public int PDuration;
    // QRS时限
    @PersistenceColumn(name = "qrsDuration")
    public int qrsDuration;
    // T时限
    @PersistenceColumn(name = "TDuration")
    public int TDuration;
    // QT时限
    @PersistenceColumn(name = "qtDuration")
    public int qtDuration;
    // QTc时限
    @PersistenceColumn(name = "qtcDuration")
    public int qtcDuration;
    // P电轴
    @PersistenceColumn(name = "PAxis")
    public double PAxis;
    // QRS电轴
    @PersistenceColumn(name = "qrsAxis")
    public double qrsAxis;
    // T电轴
    @PersistenceColumn(name = "TAxis")
    public double TAxis;
    // RV5
    @PersistenceColumn(name = "RV5")
    public double RV5;
    // SV1
    @PersistenceColumn(name = "SV1")
    public double SV1;
    // RV5+SV1
    @PersistenceColumn(name = "RV5SV1")
    public double RV5SV1;
    // p波形态及振幅
    @PersistenceColumn(name = "pWave")
    public double pWave;
    // Q波形态及振幅
    @PersistenceColumn(name = "QWave")
    public double QWave;
    // T波形态及振幅
    @PersistenceColumn(name = "TWave")
    public double TWave;
    // ST段
    @PersistenceColumn(name = "stSegment")
    public int stSegment;
    // R波形态及振幅
    @PersistenceColumn(name = "RWave")
    public double RWave;
    // S波形态及振幅
    @PersistenceColumn(name = "SWave")
    public double SWave;
    // RV1+SV5
    @PersistenceColumn(name = "RV1SV5")
    public double RV1SV5;
    // PP间期
    @PersistenceColumn(name = "ppInterval")
    public int ppInterval;
    // R峰时限
    @PersistenceColumn(name = "RPeakDuration")
    public int RPeakDuration;
    // RR间期
    @PersistenceColumn(name = "rrInterval")
    public int rrInterval;
    // Q波间期
    @PersistenceColumn(name = "QWaveTime")
    public int QWaveTime;
    // ST时间
    @PersistenceColumn(name = "stTime")
    public int stTime;
    // 设备类型
    @PersistenceColumn(name = "equType")
    public String equType;
    // 心电图检查结果
    @PersistenceColumn(name = "result")
    public String result;
    // 备注
    @PersistenceColumn(name = "remark")
    public String remark;

    public EMEcgRecordObject() {
        super();
    }

    /**
     * A null thriftObject yields a record whose fields all keep their defaults: null references
     * and 0 numbers.
     */
    public EMEcgRecordObject(EcgObject thriftObject) {
        super();
        if (thriftObject != null) {
            this.recordId = thriftObject.recordId;
            // The server's imageUrl becomes remoteUrl. localUrl is never set here and stays null
            // until the caller fills it.
            this.remoteUrl = thriftObject.imageUrl;
            this.collectionTime = thriftObject.collectionTime;
            SourceType sourceType = thriftObject.sourceTypeCode;
            if (sourceType != null) {
                // The Thrift enum is translated through its integer value, so both enums must keep
                // matching numbers for a source type to survive the round trip.
                this.sourceTypeCode = HRCommonSourceType.findByValue(sourceType.getValue());
            } else {
                Log.e("EMEcgLocalObject", "sourceType in NULL");
            }

            this.sourceOrg = thriftObject.sourceOrg;
            this.equCode = thriftObject.equCode;
            this.measureTime = thriftObject.measureTime;
            this.caregiverCode = thriftObject.caregiverCode;
            ValueStateCode valueState = thriftObject.valueStateCode;
            if (valueState != null) {
                // EMValueState.findByValue returns null for any value other than 0 or 1, so an
                // unknown state from the server also leaves valueStateCode null, but without a log
                // line.
                this.valueStateCode = EMValueState.findByValue(thriftObject.valueStateCode.getValue());
            } else {
                Log.e("EMEcgLocalObject", "valueState in NULL");
            }
            List<EcgDetailObject> thriftEcgDetailList = thriftObject.ecgDetailList;
            if (thriftEcgDetailList != null) {
                // Each lead is wrapped by the EMEcgLeadObject constructor, which drops ecgData. A
                // record received with 12 leads is stored with 12 lead entries, all without raw
                // samples.
                List<EMEcgLeadObject> ecgDetailList = new ArrayList<EMEcgLeadObject>();
                for (EcgDetailObject ds : thriftEcgDetailList) {
                    ecgDetailList.add(new EMEcgLeadObject(ds));
                }
                this.ecgDetailList = ecgDetailList;
            } else {
                // A missing list leaves ecgDetailList null rather than empty, so readers must
                // null-check it. An empty Thrift list gives an empty list.
                Log.e("EMEcgLocalObject", "ecgDetailList in NULL");
            }
            this.personPhrCode = thriftObject.personPhrCode;
            this.testTime = thriftObject.testTime;
            this.valueStateName = thriftObject.valueStateName;
            this.registerId = thriftObject.registerId;
            this.phrType = thriftObject.phrType;
            // The remaining fields are copied one to one. Several names differ only in the case of
            // the first letter (pDuration to PDuration, rV5 to RV5), so each pair must be kept
            // aligned by hand when a field is added.
            this.heartValue = thriftObject.heartValue;
            this.prInterval = thriftObject.prInterval;
            this.PDuration = thriftObject.pDuration;
            this.qrsDuration = thriftObject.qrsDuration;
            this.TDuration = thriftObject.tDuration;
            this.qtDuration = thriftObject.qtDuration;
            this.qtcDuration = thriftObject.qtcDuration;
            this.PAxis = thriftObject.pAxis;
            this.qrsAxis = thriftObject.qrsAxis;
            this.TAxis = thriftObject.tAxis;
            this.RV5 = thriftObject.rV5;
            this.SV1 = thriftObject.sV1;
            this.RV5SV1 = thriftObject.rV5SV1;
            this.pWave = thriftObject.pWave;
            this.QWave = thriftObject.qWave;
            this.TWave = thriftObject.tWave;
            this.stSegment = thriftObject.stSegment;
            this.RWave = thriftObject.rWave;
            this.SWave = thriftObject.sWave;
            this.RV1SV5 = thriftObject.rV1SV5;
            this.ppInterval = thriftObject.ppInterval;
            this.RPeakDuration = thriftObject.rPeakDuration;
            this.rrInterval = thriftObject.rrInterval;
            this.QWaveTime = thriftObject.qWaveTime;
            this.stTime = thriftObject.stTime;
            this.equType = thriftObject.equType;
            this.result = thriftObject.result;
            this.remark = thriftObject.remark;
        }
    }

    @Override
    public String getEntityId() {
        return recordId;
    }

    public EcgObject toThriftObject() {
        EcgObject thriftObject = new EcgObject();
        // The sync operation and operation time come from the base class, so they reflect whatever
        // sync state the entity holds when this is called.
        thriftObject.setCloudSyncOperation(getServerSyncOperation());
        thriftObject.setOptTime(getOperationTime());
        // The outgoing recordId is the base class's server id, not the recordId field directly.
        thriftObject.recordId = getEntityServerId();
        // Neither remoteUrl nor localUrl is sent: the Thrift imageUrl is left unset.
        thriftObject.collectionTime = this.collectionTime;
        if (this.sourceTypeCode != null) {
            // A null sourceTypeCode leaves the Thrift field unset and only logs. The same holds
            // for valueStateCode below.
            thriftObject.sourceTypeCode = SourceType.findByValue(this.sourceTypeCode.getValue());
        } else {
            Log.e("EMEcgLocalObject", "toThriftObject sourceType in NULL");
        }
        thriftObject.sourceOrg = this.sourceOrg;
        thriftObject.equCode = this.equCode;
        thriftObject.measureTime = this.measureTime;
        thriftObject.caregiverCode = this.caregiverCode;
        if (this.valueStateCode != null) {
            thriftObject.valueStateCode = ValueStateCode.findByValue(this.valueStateCode.getValue());
        } else {
            Log.e("EMEcgLocalObject", "toThriftObject valueState in NULL");
        }
        // Each lead goes out through its own toThriftObject. For leads that were built from a
        // received record, ecgData is null, so re-sending such a record carries no raw samples.
        if (this.ecgDetailList != null) {
            List<EcgDetailObject> thriftEcgDetailList = new ArrayList<EcgDetailObject>();
            for (EMEcgLeadObject localLeadObject : this.ecgDetailList) {
                thriftEcgDetailList.add(localLeadObject.toThriftObject());
            }
            thriftObject.ecgDetailList = thriftEcgDetailList;
        } else {
            Log.e("EMEcgLocalObject", "toThriftObject ecgDetailList in NULL");
        }
        thriftObject.personPhrCode = this.personPhrCode;
        thriftObject.testTime = this.testTime;
        thriftObject.valueStateName = this.valueStateName;
        thriftObject.registerId = this.registerId;
        thriftObject.phrType = this.phrType;
        thriftObject.heartValue = this.heartValue;
        thriftObject.prInterval = this.prInterval;
        // This mirror of the constructor's copies must list the same fields with the same case
        // mapping, or a value is lost on one side of the round trip.
        thriftObject.pDuration = this.PDuration;
        thriftObject.qrsDuration = this.qrsDuration;
        thriftObject.tDuration = this.TDuration;
        thriftObject.qtDuration = this.qtDuration;
        thriftObject.qtcDuration = this.qtcDuration;
        thriftObject.pAxis = this.PAxis;
        thriftObject.qrsAxis = this.qrsAxis;
        thriftObject.tAxis = this.TAxis;
        thriftObject.rV5 = this.RV5;
        thriftObject.sV1 = this.SV1;
        thriftObject.rV5SV1 = this.RV5SV1;
        thriftObject.pWave = this.pWave;
        thriftObject.qWave = this.QWave;
        thriftObject.tWave = this.TWave;
        thriftObject.stSegment = this.stSegment;
        thriftObject.rWave = this.RWave;
        thriftObject.sWave = this.SWave;
        thriftObject.rV1SV5 = this.RV1SV5;
        thriftObject.ppInterval = this.ppInterval;
        thriftObject.rPeakDuration = this.RPeakDuration;
        thriftObject.rrInterval = this.rrInterval;
        thriftObject.qWaveTime = this.QWaveTime;
        thriftObject.stTime = this.stTime;
        thriftObject.equType = this.equType;
        thriftObject.result = this.result;
        thriftObject.remark = this.remark;
        return thriftObject;
    }

    /**
     * Gives the persistence layer the full generic type of ecgDetailList. The anonymous TypeToken
     * subclass keeps the List<EMEcgLeadObject> element type, so Gson rebuilds EMEcgLeadObject
     * instances instead of generic maps.
     */
    public static class EMEcgLeadGsonType implements PersistenceColumn.GsonType {
        @Override
        public Type getType() {
            return new TypeToken<List<EMEcgLeadObject>>() {
            }.getType();
        }
    }
}
