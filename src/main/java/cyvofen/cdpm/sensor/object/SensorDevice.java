/*
 * Lists the supported sensor models, each pairing a label with the SensorDeviceType it measures:
 * four blood pressure, four blood glucose and one blood oxygen.
 */
package cyvofen.cdpm.sensor.object;

public enum SensorDevice {

    BP_HC_502B("BP:HC-502B", SensorDeviceType.BLOOD_PRESSURE),
    LifeSense_TMB1112("LifeSense-TMB1112", SensorDeviceType.BLOOD_PRESSURE),
    AES_U121("AES-U121", SensorDeviceType.BLOOD_PRESSURE),
    BP_HC_503B("BP:HC-503B", SensorDeviceType.BLOOD_PRESSURE),

    BG_HC_601B("BG:HC-601B", SensorDeviceType.BLOOD_GLUCOSE),
    TZ100("TZ100", SensorDeviceType.BLOOD_GLUCOSE),
    SINOCARE("SINOCARE", SensorDeviceType.BLOOD_GLUCOSE),
    YiCheng("YiCheng", SensorDeviceType.BLOOD_GLUCOSE),

    dSPO2("dSPO2", SensorDeviceType.BLOOD_OXYGEN);

    /**
     * This is distinct from Enum.name(), which returns the constant's identifier: for BP_HC_502B,
     * name() gives "BP_HC_502B" while getLable gives "BP:HC-502B".
     */
    String name;

    SensorDeviceType mSensorDeviceType;

    SensorDevice(String name, SensorDeviceType sensorDeviceType){
        this.name = name;
        mSensorDeviceType = sensorDeviceType;
    }
    public String getLable(){
        return name;
    }

    public SensorDeviceType getSensorDeviceType(){
        return this.mSensorDeviceType;
    }
}
