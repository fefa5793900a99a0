/*
 * Holds one lead of an ECG recording, with the raw samples, the sampling settings and the measured
 * wave parameters, and converts it to and from the Thrift EcgDetailObject field by field.
 * EMEcgRecordObject keeps a list of these and calls the Thrift constructor when reading a record
 * and toThriftObject when sending one. The two directions are not symmetric: the raw ecgData
 * string is sent outward but not taken in.
 */
package cyvofen.service.ecg;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgDetailObject;

import java.io.Serializable;

public class EMEcgLeadObject implements Serializable {

    private static final long serialVersionUID = 645129348679051852L;

    // 心电导联类型
    public String ecgLeadType;
    //心电原始数据
    public String ecgData;
    // 心电采样频率
    public String ADSampleFrequency;
    // AD采样精度
    public String ADSampleAccuracy;
    // 动态范围最小值
    public String SIDRMinimum;
    // 动态范围最大值
    public String SIDRMaximum;

    // 心电参数-心率
    public double heartRateValue;
    // 心电参数-ST段
    public double STsegment;
    // 心电参数-PR
    public String PRperiod;
    // 心电参数-QT
    public String QTperiod;
    // 心电参数-RR
    public String RRperiod;
    // 心电参数-P波振幅
    public double PWaveAmplitude;
    // 心电参数-R波振幅
    public double RWaveAmplitude;
    // 心电参数-T波振幅
    public double TWaveAmplitude;

    // 心电测量结果
    public int measuringResult1;
    public int measuringResult2;
    public int measuringResult3;
    public int measuringResult4;
    public int measuringResult5;

    public EMEcgLeadObject() {
        super();
    }

    // 不复制原始心电数据
    public EMEcgLeadObject(EcgDetailObject obj) {

        // obj must not be null, since every line reads from it. ecgData is not copied and keeps
        // its default null, so a lead built here and later passed through toThriftObject goes out
        // with a null ecgData.
        this.ecgLeadType = obj.ecgLeadType;
        this.ADSampleFrequency = obj.ADSampleFrequency;
        this.ADSampleAccuracy = obj.ADSampleAccuracy;
        this.SIDRMinimum = obj.SIDRMinimum;
        this.SIDRMaximum = obj.SIDRMaximum;
        this.heartRateValue = obj.heartRateValue;
        this.STsegment = obj.STsegment;
        this.PRperiod = obj.PRperiod;
        this.QTperiod = obj.QTperiod;
        this.RRperiod = obj.RRperiod;
        this.PWaveAmplitude = obj.PWaveAmplitude;
        this.RWaveAmplitude = obj.RWaveAmplitude;
        this.TWaveAmplitude = obj.TWaveAmplitude;
        this.measuringResult1 = obj.measuringResult1;
        this.measuringResult2 = obj.measuringResult2;
        this.measuringResult3 = obj.measuringResult3;
        this.measuringResult4 = obj.measuringResult4;
        this.measuringResult5 = obj.measuringResult5;

    }

    /**
     * Builds a new Thrift object and copies every field, including ecgData, so raw samples set on
     * a locally created lead are sent. The five measuringResult ints and the double parameters
     * default to 0 when never set, so 0 can't be told apart from "not measured".
     */
    public EcgDetailObject toThriftObject() {
        EcgDetailObject obj = new EcgDetailObject();
        obj.ecgLeadType = this.ecgLeadType;
        obj.ecgData = this.ecgData;
        obj.ADSampleFrequency = this.ADSampleFrequency;
        obj.ADSampleAccuracy = this.ADSampleAccuracy;
        obj.SIDRMinimum = this.SIDRMinimum;
        obj.SIDRMaximum = this.SIDRMaximum;
        obj.heartRateValue = this.heartRateValue;
        obj.STsegment = this.STsegment;
        obj.PRperiod = this.PRperiod;
        obj.QTperiod = this.QTperiod;
        obj.RRperiod = this.RRperiod;
        obj.PWaveAmplitude = this.PWaveAmplitude;
        obj.RWaveAmplitude = this.RWaveAmplitude;
        obj.TWaveAmplitude = this.TWaveAmplitude;
        obj.measuringResult1 = this.measuringResult1;
        obj.measuringResult2 = this.measuringResult2;
        obj.measuringResult3 = this.measuringResult3;
        obj.measuringResult4 = this.measuringResult4;
        obj.measuringResult5 = this.measuringResult5;

        return obj;
    }

}
