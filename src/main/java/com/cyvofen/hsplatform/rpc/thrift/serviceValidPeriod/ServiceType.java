package com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod;

import org.apache.thrift.TEnum;

/**
 * 分类来源
 *
 */
public enum ServiceType implements TEnum {
  /**
   * 糖尿病
   */
  DIABETES(0),
  /**
   * 高血压
   */
  HYPERTENSION(1),
  /**
   * 家庭医生
   */
  FAMILY(2),
  /**
   * 心理
   */
  PSYCHOLOGY_COUNSELING(3),
  /**
   * 远程会诊
   */
  REMOTE(4),
  /**
   * 居家护理
   */
  HOMECARE(5),
  /**
   * 二诊
   */
  SECOND_TREATMENT(6);
  /**
   * Wire value for the classification source. It shares numbers 2 to 6 with ServiceCategoryEnum,
   * but values 0 and 1 mean different things, so the two enums must not be converted by number.
   */
  private final int value;

  private ServiceType(int value) {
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
  public static ServiceType findByValue(int value) { 
    // Maps only 0 to 6, and any other number returns null.
    switch (value) {
      case 0:
        return DIABETES;
      case 1:
        return HYPERTENSION;
      case 2:
        return FAMILY;
      case 3:
        return PSYCHOLOGY_COUNSELING;
      case 4:
        return REMOTE;
      case 5:
        return HOMECARE;
      case 6:
        return SECOND_TREATMENT;
      default:
        return null;
    }
  }
}
