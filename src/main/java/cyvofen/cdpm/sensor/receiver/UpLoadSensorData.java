/*
 * Turns readings from measuring devices (body fat, blood oxygen, weight, blood pressure, blood
 * glucose and ECG) into health record objects and hands them to the matching injected record
 * service for saving. Each upload method builds its record with a private helper, then passes a
 * one-element list or a single record to its service. Every upload except blood pressure runs on a
 * new thread; blood pressure runs on the caller's thread. Once the save or commit callback fires,
 * a notification is raised through XKSSNotificaManager and a refresh intent is broadcast on the
 * given context. Blood oxygen works in two steps: updateOxygen caches the latest reading in shared
 * fields, and uploadOxygen later consumes and clears it.
 */
package cyvofen.cdpm.sensor.receiver;

import android.content.Intent;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cyvofen.cdpm.sensor.XKSSNotificaManager;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodglucose.BGMSourceType;
import cyvofen.service.bloodoxygen.BOMBloodOxygenObject;
import cyvofen.service.bloodoxygen.BOMBloodOxygenService;
import cyvofen.service.bloodoxygen.BOMSourceType;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.bloodpressure.BGPSourceType;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.bodyfat.BFMBodyFatService;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.ecg.EMEcgLeadObject;
import cyvofen.service.ecg.EMEcgRecordObject;
import cyvofen.service.ecg.EMEcgService;
import cyvofen.service.healthrecord.common.HRCommonSourceType;
import cyvofen.service.heightweight.HWHeightWeightService;
import cyvofen.service.heightweight.HWMHeightWeightObject;
import cyvofen.service.heightweight.HWMSourceType;
import cyvofen.service.pi.PIDiabetesGoalService;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;
import cyvofen.service.task.PHRTaskService;

/**
 * 上传传感器测量数据，包装各类健康记录实体
 */
public class UpLoadSensorData{
    /**
     * 单例
     */
    private static UpLoadSensorData mUpLoadSensorData;
    /**
     * Sent as the "REFRESHTYPE" extra on the task calendar refresh broadcasts that follow blood
     * pressure and glucose commits.
     */
    public static final int REFRESH_TODAY = 100000;
    @ServiceInject
    private PIHealthInfoService mPIHealthInfoService;
    /**
     * 血糖数据访问层实例对象
     */
    @ServiceInject
    private BGMBloodglucoseRecordService mBgmBloodglucoseRecordService;

    /**
     * 血压数据访问层实例对象
     */
    @ServiceInject
    private BGPBloodPressureService mBGPBloodPressureService;

    /**
     * 血糖目标值数据访问层实例对象
     */
    @ServiceInject
    private PIDiabetesGoalService mPIDiabetesGoalService;

    @ServiceInject
    private BFMBodyFatService bfnBodyFatService;

    /**
     * Private, so getInstance is the only way to get an instance, and the service setup runs once
     * for that shared object.
     */
    private UpLoadSensorData() {
        XKBaseApplication.initService(this);
    }

    /**
     * 单例
     *
     * @return UpLoadSensorData 实例
     */
    public static UpLoadSensorData getInstance() {
        // The instance is created lazily on the first call, and every later call returns that same
        // object with the same cached oxygen state.
        if (mUpLoadSensorData == null) {
            mUpLoadSensorData = new UpLoadSensorData();
        }
        return mUpLoadSensorData;
    }

    //体脂
    public void uploadBodyFat(final android.content.Context context, final String sensorName, final String fatValue, final String baselineValue, final String BMIValue) {

        // Parsing, building and saving all happen on a new thread, so the method returns before
        // the record is stored.
        final Runnable saveRunnable = new Runnable() {

            @Override
            public void run() {
                // All three strings must parse; if any one fails, the stack trace is printed and
                // nothing at all is saved.
                double fatValued;
                double baselineValued;
                double bMIValued;
                try {
                    fatValued = Double.parseDouble(fatValue);
                    baselineValued = Double.parseDouble(baselineValue);
                    bMIValued = Double.parseDouble(BMIValue);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }

                // The parsed values are stored unchanged, with no range check, so a reading of 0
                // is saved like any other.
                final BFMBodyFatObject mBFMBodyFatObject = getBFMBodyFatObject(sensorName, fatValued, baselineValued, bMIValued);

                final List<BFMBodyFatObject> bodyFatList = new ArrayList<BFMBodyFatObject>();
                bodyFatList.add(mBFMBodyFatObject);
                // The service receives a one-element list, and its callback is where the
                // user-facing effects happen.
                bfnBodyFatService.addBodyFatRecordInfo(bodyFatList, new OnFinishSavingListener() {

                    @Override
                    public void onFinishSaving(String... values) {

                        // The notification is keyed by the raw sensorName passed in, together with
                        // the body-fat label.
                        XKSSNotificaManager.getInstance(null).uploadData(sensorName, "", "体脂");
                        final Intent intent = new Intent();
                        intent.setAction("cyvofen.cdpm.patient.hr.bloodsugar.refresh");
                        context.sendBroadcast(intent);

                    }
                });
            }
        };
        // Each call starts its own unmanaged thread, so several quick calls can save in any order.
        new Thread(saveRunnable).start();
    }

    /**
     * Gives each record a new random record id, so saving the same values twice creates two
     * separate records.
     */
    private BFMBodyFatObject getBFMBodyFatObject(String sensorName, double fatValue, double baselineValue, double BMIValue) {
        BFMBodyFatObject mBFMBodyFatObject = new BFMBodyFatObject();
        String time;
        mBFMBodyFatObject.setSourceTypeCode(BOMSourceType.INSTRUMENT);
        mBFMBodyFatObject.setEquCode(sensorName);
        // measureTime uses the fdt() format, while collectionTime below uses the sdt() string with
        // ":00" appended.
        time = DateTimeHelper.minus.fdt();
        mBFMBodyFatObject.setMeasureTime(time);
        mBFMBodyFatObject.setRecordId(XKUUIDHelper.randomUUID());
        String collectionTime = DateTimeHelper.minus.sdt() + ":00";
        mBFMBodyFatObject.setCollectionTime(collectionTime);
        mBFMBodyFatObject.setFatValue(fatValue);
        mBFMBodyFatObject.setBaselineValue(baselineValue);
        mBFMBodyFatObject.setBMIValue(BMIValue);
        return mBFMBodyFatObject;
    }

    //血氧
    @ServiceInject
    private BOMBloodOxygenService bloodOxygenService;
    /**
     * These three fields hold the most recent oximeter reading between updateOxygen and
     * uploadOxygen; 0 or null means nothing is pending.
     */
    double latestSpo2;//血氧
    double latestPulseRate;//脉率
    String latestSensorName;
    BOMBloodOxygenObject mBOMBloodOxygenObject;

    public void uploadOxygen(final android.content.Context context) {
        // Nothing is uploaded unless updateOxygen has stored a non-zero SpO2, a non-zero pulse
        // rate and a sensor name since the last upload.
        if (latestSpo2 == 0 || latestPulseRate == 0 || latestSensorName == null) {
            return;
        }
        final Runnable saveRunnable = new Runnable() {

            @Override
            public void run() {

                // The cached fields are read on the worker thread, not when uploadOxygen is
                // called.
                final BOMBloodOxygenObject mBOMBloodOxygenObject = getBOMBloodOxygenObject(latestSensorName, latestSpo2, latestPulseRate);
                // The cache is cleared right after the record is built, so the same reading is
                // uploaded only once, and a second call before a new update returns early.
                latestSpo2 = 0.0;
                latestPulseRate = 0.0;
                latestSensorName = null;

                final List<BOMBloodOxygenObject> bloodOxygenList = new ArrayList<BOMBloodOxygenObject>();
                bloodOxygenList.add(mBOMBloodOxygenObject);
                // The notification reads the sensor code back from the built record, because the
                // cached name has already been cleared by then.
                bloodOxygenService.addBloodOxygenRecordInfo(bloodOxygenList, new OnFinishSavingListener() {

                    @Override
                    public void onFinishSaving(String... values) {

                        XKSSNotificaManager.getInstance(null).uploadData(mBOMBloodOxygenObject.getEquCode(), "", "血氧");
                        final Intent intent = new Intent();
                        intent.setAction("cyvofen.cdpm.patient.hr.bloodsugar.refresh");
                        context.sendBroadcast(intent);

                    }
                });
            }
        };
        new Thread(saveRunnable).start();
    }

    /**
     * Caches a reading for a later uploadOxygen call. Example: ("A", "98", "72") stores 98.0, 72.0
     * and "A".
     */
    public void updateOxygen(String sensorName, String spo2, String pulseRate) {
        try {
            // A zero in either value leaves the previous reading, sensor name included, in place.
            if (Double.parseDouble(spo2) == 0 || Double.parseDouble(pulseRate) == 0) {
                return;
            }
            latestSpo2 = Double.parseDouble(spo2);
            latestPulseRate = Double.parseDouble(pulseRate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the try block, so the sensor name is stored even when a value fails to parse.
        latestSensorName = sensorName;
    }

    /**
     * Builds a record from the cached values; it returns null if either value setter throws.
     */
    private BOMBloodOxygenObject getBOMBloodOxygenObject(final String sensorName, final double spo2, double pulseRate) {
        BOMBloodOxygenObject mBOMBloodOxygenObject = new BOMBloodOxygenObject();
        mBOMBloodOxygenObject.setSourceTypeCode(BOMSourceType.INSTRUMENT);
        mBOMBloodOxygenObject.setEquCode(sensorName);
        mBOMBloodOxygenObject.setRecordId(XKUUIDHelper.randomUUID());
        mBOMBloodOxygenObject.setMeasureTime(DateTimeHelper.minus.fdt());
        mBOMBloodOxygenObject.setRemark("蓝牙监听自动上传数据");
        String collectionTime = DateTimeHelper.minus.sdt() + ":00";
        mBOMBloodOxygenObject.setCollectionTime(collectionTime);
        // If either setter throws, the partly built object is dropped and null is returned.
        try {
            mBOMBloodOxygenObject.setOxygenValue(spo2);
            mBOMBloodOxygenObject.setPulseRateValue(pulseRate);
        } catch (Exception e) {
            mBOMBloodOxygenObject = null;
        }
        return mBOMBloodOxygenObject;
    }



    @ServiceInject
    private HWHeightWeightService heightWeightService;

    //体重
    public void uploadWeight(final android.content.Context context, final String sensorName, final String weightValue,final String weightUnit) {

        // Runs on a new thread, like body fat; the health-info refresh in getHWMHeightWeightObject
        // also happens on this thread.
        final Runnable saveRunnable = new Runnable() {

            @Override
            public void run() {

                // Parses the weight on the worker thread; a non-numeric weightValue is logged and
                // nothing is saved.
                double weightValued;
                try {
                    weightValued = Double.parseDouble(weightValue);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                final HWMHeightWeightObject mHWMHeightWeightObject = getHWMHeightWeightObject(sensorName, weightValued,weightUnit);

                final List<HWMHeightWeightObject> heightWeightList = new ArrayList<HWMHeightWeightObject>();
                heightWeightList.add(mHWMHeightWeightObject);
                // The callback notifies with the weight label and sends the same refresh action
                // used by body fat and oxygen.
                heightWeightService.addHeightWeightRecordInfo(heightWeightList, new OnFinishSavingListener() {

                    @Override
                    public void onFinishSaving(String... values) {

                        XKSSNotificaManager.getInstance(null).uploadData(sensorName, "", "体重");
                        final Intent intent = new Intent();
                        intent.setAction("cyvofen.cdpm.patient.hr.bloodsugar.refresh");
                        context.sendBroadcast(intent);

                    }
                });
            }
        };
        new Thread(saveRunnable).start();
    }

    /**
     * 取得体重的实体对象
     */
    private HWMHeightWeightObject getHWMHeightWeightObject(final String sensorName, double weightValue,String weightUnit) {
        // Refreshes the stored health info before it is read, so the height and BMI come from the
        // latest profile. The weightUnit argument is not used when building the object.
        mPIHealthInfoService.update();
        final PIHealthInfo mPIHealthInfo = mPIHealthInfoService.getHealthInfo();
        final HWMHeightWeightObject object = new HWMHeightWeightObject();
        // Height is taken from the profile, not the device, and is stored alongside the weight and
        // used for the BMI.
        object.setHeightValue(mPIHealthInfo.getHeightValue());
        object.setWeightValue(weightValue);
        // BMI is weight divided by height squared, using the profile height as stored.
        double bmiValue = calculateBMI(weightValue, mPIHealthInfo.getHeightValue());
        object.setBmiValue(bmiValue);
        object.setCollectionTime(DateTimeHelper.minus.fdt());
        object.setMeasureTime(DateTimeHelper.minus.fdt());
        object.setSourceTypeCode(HWMSourceType.INSTRUMENT);
        return object;

    }

    /**
     * Returns 0 when weight or height is 0, so division by zero cannot happen. Example: 70 and
     * 1.75 give 70/3.0625 = 22.857…, which formats to "22.86" and returns 22.86.
     */
    private double calculateBMI(double weight, double height) {
        double bmi = 0;//保留两位小数
        if (weight != 0 && height != 0) {
            bmi = weight / (height * height);
        }
        // Locale.US forces a dot as the decimal separator, so Float.valueOf can parse the text; a
        // comma separator would make the parse throw.
        String result = String.format(Locale.US, "%.2f", bmi);
        return Float.valueOf(result);
    }

    //血压
    public void uploadBloodPressure(final android.content.Context context, final String sensorName, final Float high_pressure, final Float low_pressure, final Float pulse_rate) {
        // Builds and saves on the caller's thread. The builder has already passed the object to
        // disposeBloodPressureObject before ":00" is appended below.
        final BGPBloodPressureObject mBgpBloodPressureObject = getBGPBloodPressureObject(sensorName, high_pressure, low_pressure, pulse_rate);

        List<BGPBloodPressureObject> mBgpBloodPressureObjectList = new ArrayList<BGPBloodPressureObject>();
        // Appends ":00" to the sdt() string set by the builder, giving the same collection-time
        // form the other record types use.
        String collectionTime = mBgpBloodPressureObject.getCollectionTime() + ":00";
        mBgpBloodPressureObject.setCollectionTime(collectionTime);
        mBgpBloodPressureObjectList.add(mBgpBloodPressureObject);
        // Post-save work lives in the commit listener, not in the empty OnFinishSavingListener, so
        // it runs only after the service commits.
        XKSynchronizeService.CommitListener commitListener = new XKSynchronizeService.CommitListener() {
            @Override
            public void beforeCommit() {

            }

            @Override
            public void afterCommit(final JsonObject jsonObject) {
                // After a commit, raises the notification, matches the record against pending
                // blood pressure tasks, and then refreshes the task calendar.
                XKSSNotificaManager.getInstance(null).uploadData(mBgpBloodPressureObject.getEquCode(), "", "血压");
                phrTaskService.matchTaskWithBloodPressureRecord(mBgpBloodPressureObject);
                // The listener removes itself on its first afterCommit, so each registration fires
                // at most once.
                mBGPBloodPressureService.removeCommitListener(this);
                Intent intent = new Intent();
                intent.putExtra("REFRESHTYPE", REFRESH_TODAY);
                intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                context.sendBroadcast(intent);
            }
        };
        // Registered before the save is started, so a commit that happens during the save is not
        // missed.
        mBGPBloodPressureService.addCommitListener(commitListener);
        mBGPBloodPressureService.addBloodpressureRecordInfo(mBgpBloodPressureObjectList, new OnFinishSavingListener() {

            @Override
            public void onFinishSaving(String... values) {
            }
        });
    }

    /**
     * 取得血压的实体对象
     */
    private BGPBloodPressureObject getBGPBloodPressureObject(final String sensorName, Float high_pressure, Float low_pressure, Float pulse_rate) {
        BGPBloodPressureObject mBgpBloodPressureObject = new BGPBloodPressureObject();
        mBgpBloodPressureObject.setSourceType(BGPSourceType.INSTRUMENT);
        mBgpBloodPressureObject.setEquCode(sensorName);
        mBgpBloodPressureObject.setBloodpressurerecordId(XKUUIDHelper.randomUUID());
        mBgpBloodPressureObject.setOptTime(DateTimeHelper.minus.fdt());
        mBgpBloodPressureObject.setRemark("蓝牙监听自动上传数据");
        String collectionTime = DateTimeHelper.minus.sdt();
        mBgpBloodPressureObject.setMeasureTime(DateTimeHelper.minus.fdt());
        mBgpBloodPressureObject.setCollectionTime(collectionTime);
        mBgpBloodPressureObject.setSBPValue(high_pressure);
        mBgpBloodPressureObject.setDBPValue(low_pressure);
        mBgpBloodPressureObject.setPulseRateValue(pulse_rate);
        // The service processes the object with a null first argument; the builder returns the
        // same object after that call.
        mBGPBloodPressureService.disposeBloodPressureObject(null, mBgpBloodPressureObject);

        return mBgpBloodPressureObject;
    }

    //血糖
    public void uploadGlucose(final android.content.Context context, final String sensorName, final double valuse) {
        // Builds and saves on a new thread; the diabetes-goal service is refreshed first, before
        // the record is built.
        final Runnable saveRunnable = new Runnable() {

            @Override
            public void run() {
                // Updates the diabetes goal data before the glucose object is built and processed
                // by the record service.
                mPIDiabetesGoalService.update();

                final BGMBloodGlucoseObject mBGMBloodGlucoseObject = getBloodglucoseRecordInfo(sensorName, valuse);
                // The builder never returns null, so this branch is always taken.
                if (mBGMBloodGlucoseObject != null) {
                    // Like blood pressure, ":00" is appended only after disposeBloodGlucoseObject
                    // has run on the raw sdt() string.
                    String collectionTime = mBGMBloodGlucoseObject.getCollectionTime() + ":00";
                    mBGMBloodGlucoseObject.setCollectionTime(collectionTime);
                    final ArrayList<BGMBloodGlucoseObject> gbmbgList = new ArrayList<BGMBloodGlucoseObject>();
                    gbmbgList.add(mBGMBloodGlucoseObject);

                    // After a commit, notifies with the glucose label, matches the record to
                    // glucose tasks, removes itself, and refreshes the task calendar with
                    // REFRESH_TODAY.
                    XKSynchronizeService.CommitListener commitListener = new XKSynchronizeService.CommitListener() {
                        @Override
                        public void beforeCommit() {

                        }

                        @Override
                        public void afterCommit(final JsonObject jsonObject) {
                            XKSSNotificaManager.getInstance(null).uploadData(mBGMBloodGlucoseObject.getEquCode(), "", "血糖");
                            phrTaskService.matchTaskWithBloodGlucoseRecord(mBGMBloodGlucoseObject);
                            mBgmBloodglucoseRecordService.removeCommitListener(this);
                            Intent intent=new Intent();
                            intent.putExtra("REFRESHTYPE",REFRESH_TODAY);
                            intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                            context.sendBroadcast(intent);
                        }
                    };

                    mBgmBloodglucoseRecordService.addCommitListener(commitListener);

                    // The OnFinishSavingListener is left empty; all follow-up work is driven by
                    // the commit listener registered just above.
                    mBgmBloodglucoseRecordService.addBloodglucoseRecordInfo(gbmbgList, new OnFinishSavingListener() {

                        @Override
                        public void onFinishSaving(String... values) {

                        }
                    });
                }
            }
        };
        new Thread(saveRunnable).start();
    }

    @ServiceInject
    private PHRTaskService phrTaskService;

    /**
     * 取得血糖的实体对象
     */
    private BGMBloodGlucoseObject getBloodglucoseRecordInfo(final String sensorName, double valuse) {
        final BGMBloodGlucoseObject mBGMBloodGlucoseObject = new BGMBloodGlucoseObject();
        mBGMBloodGlucoseObject.setSourceTypeCode(BGMSourceType.INSTRUMENT);
        mBGMBloodGlucoseObject.setEquCode(sensorName);
        mBGMBloodGlucoseObject.setBloodglucoserecordId(XKUUIDHelper.randomUUID());
        mBGMBloodGlucoseObject.setOptTime(DateTimeHelper.minus.fdt());
        mBGMBloodGlucoseObject.setMeasureTime(DateTimeHelper.minus.fdt());
        mBGMBloodGlucoseObject.setRemark("蓝牙监听自动上传数据");
        String collectionTime = DateTimeHelper.minus.sdt();
        mBGMBloodGlucoseObject.setCollectionTime(collectionTime);
        // The blood-sugar period comes from the device clock at build time, not from any time sent
        // by the sensor.
        mBGMBloodGlucoseObject.setBloodsugarPeriod(getBGMBloodSugarPeriod());

        mBGMBloodGlucoseObject.setGlucoseValues(valuse);


        // The service processes the object after every field, period included, has been set.
        mBgmBloodglucoseRecordService.disposeBloodGlucoseObject(null, mBGMBloodGlucoseObject);

        return mBGMBloodGlucoseObject;
    }


    /**
     * 根据当前时间取得血糖时段
     */
    private BGMBloodSugarPeriod getBGMBloodSugarPeriod() {
        // Converts the current local time into minutes since midnight and lets BGMBloodSugarPeriod
        // pick the period. Example: 07:30 gives 7*60+30 = 450.
        Calendar c = Calendar.getInstance();
        final int mHour = c.get(Calendar.HOUR_OF_DAY);
        final int mMinute = c.get(Calendar.MINUTE);
        int sumMin = mHour * 60 + mMinute;
        BGMBloodSugarPeriod period = BGMBloodSugarPeriod.createBGMBloodSugarPeriod(sumMin);
        return period;
    }
    
    
    @ServiceInject
    private EMEcgService ecgService;
    
    /**
     * Builds the ECG record and saves it on a new thread; notification and refresh wait for the
     * service's commit callback.
     */
    public void uploadECG(final android.content.Context context, final String sensorName, final XKSensorMeasureReceiver.EcgData ecgData) {
        
        final Runnable saveRunnable = new Runnable() {

            @Override
            public void run() {
                
                // Assembled from ecgData on the worker thread, so ecgData must stay unchanged
                // until the thread has read it.
                final EMEcgRecordObject ecgInfo = assignEcgRecord(sensorName, ecgData);
                
                XKSynchronizeService.CommitListener commitListener = new XKSynchronizeService.CommitListener() {
                    @Override
                    public void beforeCommit() {

                    }

                    @Override
                    public void afterCommit(final JsonObject jsonObject) {
                        // Notifies with the sensor code stored in the record, then broadcasts the
                        // ECG refresh action instead of the blood sugar or calendar one.
                        String sensorname = ecgInfo.equCode;
                        XKSSNotificaManager.getInstance(null).uploadData(sensorname, "", "心电");
                        Intent intent = new Intent();
                        intent.setAction("cyvofen.cdpm.patient.hr.ecg.refresh");
                        context.sendBroadcast(intent);

                        // Removes itself after handling a commit, so this registration runs only
                        // once.
                        ecgService.removeCommitListener(this);
                    }
                };
                // Registered before saveEcgRecord, so the commit that the save triggers reaches
                // this listener.
                ecgService.addCommitListener(commitListener);
                ecgService.saveEcgRecord(ecgInfo);
            }
            
            
        };
        
        new Thread(saveRunnable).start();
    }


    /**
     * Turns each lead into one EMEcgLeadObject whose samples are a comma-joined string, plus
     * sampling fields chosen by device name.
     */
    private EMEcgRecordObject assignEcgRecord(String sensorName, XKSensorMeasureReceiver.EcgData ecgData) {

        EMEcgRecordObject ecgInfo = new EMEcgRecordObject();

        // A single timestamp is used for both collection and measure time, so the two always
        // match.
        String timeString = DateTimeHelper.minus.fdt();
        ecgInfo.collectionTime = timeString;
        ecgInfo.measureTime = timeString;

        ecgInfo.sourceTypeCode = HRCommonSourceType.INSTRUMENT;
        ecgInfo.sourceOrg = "";

        ecgInfo.equCode = sensorName;
        
        
        List<EMEcgLeadObject> ecgDetailList = new ArrayList<EMEcgLeadObject>();
        // Walks lead names by index up to ecgLeadCount, so leadNames must hold at least that many
        // entries or get throws.
        for (int index = 0; index < ecgData.ecgLeadCount; index++) {
            String leadName = ecgData.leadNames.get(index);
            List<Integer> leadDataList =ecgData.ecgDataMap.get(leadName);
            int leadDataCount;
            // A lead with no entry in ecgDataMap still becomes a lead object, with an empty data
            // string.
            if (leadDataList == null) {
                leadDataCount = 0;
            } else {
                leadDataCount = leadDataList.size();
            }

            StringBuilder sBuilder = new StringBuilder();
            // Joins samples with commas and no trailing comma. Example: [12, -3, 7] becomes
            // "12,-3,7".
            for (int builderIndex = 0; builderIndex < leadDataCount; builderIndex++) {
                sBuilder.append(leadDataList.get(builderIndex));
                if (builderIndex != leadDataCount - 1) {
                    sBuilder.append(",");
                }
            }

            EMEcgLeadObject ecgInfoDetailObject = new EMEcgLeadObject();

            ecgInfoDetailObject.ecgData = sBuilder.toString();
            // An exact, case-sensitive match on this one device name selects the first set of four
            // sampling values; every other name, null included, gets the second set.
            if("HVP12-8BT".equals(ecgData.deviceName))
            {
                ecgInfoDetailObject.ADSampleFrequency = "375";
                ecgInfoDetailObject.ADSampleAccuracy = "51";
                ecgInfoDetailObject.SIDRMaximum = "128";
                ecgInfoDetailObject.SIDRMinimum = "-127";
            }
            else
            {
                ecgInfoDetailObject.ADSampleFrequency = "500";
                ecgInfoDetailObject.ADSampleAccuracy = "786";
                ecgInfoDetailObject.SIDRMaximum = "1966";
                ecgInfoDetailObject.SIDRMinimum = "-1966";
            }
            
            // The lead type is the same name that was used to look up the lead's samples.
            ecgInfoDetailObject.ecgLeadType = leadName;

            ecgDetailList.add(ecgInfoDetailObject);
        }
        ecgInfo.ecgDetailList = ecgDetailList;

        return ecgInfo;

    }

}
