package com.cyvofen.hsplatform.rpc.thrift.purchasedservices;

import org.apache.thrift.TEnum;

/**
 * 服务类型:0为分线上服务，1为线上服务
 */
public enum ServiceOneTypeEnum implements TEnum {
    /**
     * 分线上服务
     */
    THE_LINE(0),
    /**
     * 线上服务
     */
    ON_LINE(1);

    /**
     * Wire value sent over Thrift. It is not ordinal(), so the declaration order of the constants
     * does not matter.
     */
    private final int value;

    private ServiceOneTypeEnum(int value) {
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
    public static ServiceOneTypeEnum findByValue(int value) {
        // Only 0 and 1 are mapped. Every other int returns null rather than throwing.
        switch (value) {
            case 0:
                return THE_LINE;
            case 1:
                return ON_LINE;
            default:
                return null;
        }
    }
}
