package com.cyvofen.hsplatform.rpc.thrift.purchasedservices;

import org.apache.thrift.TEnum;

/**
 * 服务状态：0服务未开始，1服务中，2服务结束，3服务终止（已支付）
 */
public enum ServiceStatusEnum implements TEnum {
    /**
     * 服未开始
     */
    INACTIVE(0),
    /**
     * 服务中
     */
    ONGOING(1),
    /**
     * 服务结束
     */
    EXPIRED(2),
    /**
     * 服务终止（已支付）
     */
    PAID(3);
    /**
     * Wire value for this package's service status. It has the same simple name as the
     * serviceValidPeriod enum but different members, so imports must pick the right package.
     */
    private final int value;

    private ServiceStatusEnum(int value) {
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
    public static ServiceStatusEnum findByValue(int value) {
        // Values 0 to 3 are mapped and anything else returns null. New statuses must be added both
        // here and as constants.
        switch (value) {
            case 0:
                return INACTIVE;
            case 1:
                return ONGOING;
            case 2:
                return EXPIRED;
            case 3:
                return PAID;
            default:
                return null;
        }
    }
}
