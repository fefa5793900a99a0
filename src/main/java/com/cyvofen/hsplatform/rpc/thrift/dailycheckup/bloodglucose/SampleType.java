package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose;

/**
 * Sample types
 * 样品类型
 */
public enum SampleType implements org.apache.thrift.TEnum {
  /**
   * 毛细血管
   */
  CAPILLARY(0),
  /**
   * 血浆
   */
  PLASMA(1),
  /**
   * 全血
   */
  BLOOD(2);

  /**
   * Wire value; CAPILLARY is 0, so a zero default also reads as a capillary sample.
   */
  private final int value;

  private SampleType(int value) {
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
   *
   * @return null if the value is not found.
   */
  public static SampleType findByValue(int value) {
    // Only 0, 1 and 2 are known; any other number, such as 3, yields null and callers must handle
    // that.
    switch (value) {
      case 0:
        return CAPILLARY;
      case 1:
        return PLASMA;
      case 2:
        return BLOOD;
      default:
        return null;
    }
  }
}
