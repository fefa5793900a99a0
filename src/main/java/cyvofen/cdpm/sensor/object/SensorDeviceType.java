/*
 * Measurement categories, each with a label and a numeric id. The ids cover 1000 to 1005 but not
 * in declaration order, so BLOOD_OXYGEN is 1000 while its ordinal is 2.
 */
package cyvofen.cdpm.sensor.object;

public enum SensorDeviceType {

    BLOOD_PRESSURE("血压", 1001), BLOOD_GLUCOSE("血糖", 1003), BLOOD_OXYGEN("血氧", 1000), BODY_FAT("体脂", 1004), BODY_WEIGHT("体重", 1005), ECG("心电", 1002);
    String label;
    int typeId;

    SensorDeviceType(String label, int typeId){
        this.label = label;
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getLabel() {
        return label;
    }
}
