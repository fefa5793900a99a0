package com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod;

import org.apache.thrift.TEnum;

/**
 * 续费类型
 *
 */
public enum ExtensiveTypeEnum implements TEnum {
  /**
   *糖尿病
   */
  GLYCURESIS(0),
  /**
   * 家庭医生
   */
  FAMILY_DOCTOR(1),
  /**
   * 亚健康
   */
  SUB_HEALTH(3),
  /**
   * 其他
   */
  OTHERS(4),
  /**
   * 居家护理
   */
  HOME_CARE(5),
  /**
   * 二诊
   */
  SECOND_DIAGNOSIS(6);

  /**
   * The values are not contiguous because 2 is unused. Do not assume value equals ordinal():
   * SUB_HEALTH has ordinal 2 but value 3.
   */
  private final int value;

  private ExtensiveTypeEnum(int value) {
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
  public static ExtensiveTypeEnum findByValue(int value) { 
    // Case 2 is deliberately absent, so findByValue(2) returns null just like an out-of-range
    // number.
    switch (value) {
      case 0:
        return GLYCURESIS;
      case 1:
        return FAMILY_DOCTOR;
      case 3:
        return SUB_HEALTH;
      case 4:
        return OTHERS;
      case 5:
        return HOME_CARE;
      case 6:
        return SECOND_DIAGNOSIS;
      default:
        return null;
    }
  }
}
