package com.cyvofen.hsplatform.rpc.thrift.purchasedservices;

import org.apache.thrift.TEnum;

/**
 * Thrift enum for the purchased-service category. Each constant's number is its wire value, so
 * renumbering or reordering breaks peers that still send the old numbers.
 */
public enum ServiceCategoryEnum implements TEnum {
    /**
     * 慢病
     */
    CHRONIC_DISEASES(0),
    /**
     * 健康顾问
     */
    HEALTH_CONSULTANT(1),
    /**
     * 家庭医生
     */
    FAMILY(2),
    /**
     * 心理
     */
    PSYCHOLOGYCOUNSELING(3),
    /**
     * 远程会诊
     */
    REMOTE(4),
    /**
     * 居家护理
     */
    HOMECARE(5),
    /**
     * 二义诊疗
     */
    SECONDTREATMENT(6),
    /**
     * 其他
     */
    OTHERS(7);
    private final int value;

    private ServiceCategoryEnum(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value, as defined in the Thrift IDL.
     */
    public int getValue() {
        return value;
    }

    /**
     * Find a the enum type by its integer value, as defined in the Thrift IDL.
     * @return null if the value is not found.
     */
    public static ServiceCategoryEnum findByValue(int value) {
        // Covers 0 through 7 only. Any other number, including one added on the sending side
        // later, returns null, so callers must check for null before using the result.
        switch (value) {
            case 0:
                return CHRONIC_DISEASES;
            case 1:
                return HEALTH_CONSULTANT;
            case 2:
                return FAMILY;
            case 3:
                return PSYCHOLOGYCOUNSELING;
            case 4:
                return REMOTE;
            case 5:
                return HOMECARE;
            case 6:
                return SECONDTREATMENT;
            case 7:
                return OTHERS;
            default:
                return null;
        }
    }
}
