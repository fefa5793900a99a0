package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose;

/**
 * @brief 血糖事件编码
 *
 */
public enum GlucoseEventTypeCode implements org.apache.thrift.TEnum {
  /**
   * 早餐前 0
   */
  BEFORE_BREAKFAST(0),
  /**
   * 早餐后 1
   */
  AFTER_BREAKFAST(1),
  /**
   * 午餐前 2
   */
  BEFORE_LUNCH(2),
  /**
   * 午餐后 3
   */
  AFTER_LUNCH(3),
  /**
   * 晚餐前
   */
  BEFORE_DINNER(4),
  /**
   * 晚餐后
   */
  AFTER_DINNER(5),
  /**
   * 睡觉前
   */
  BEFORE_SLEEP(6),
  /**
   * 夜间
   */
  AT_NIGHT(7),
  /**
   * 随机
   */
  RANDOM(8);

  /**
   * Order-based names such as BEFORE_LUNCH must keep these numbers; reordering the constants alone
   * does not change what is sent.
   */
  private final int value;

  private GlucoseEventTypeCode(int value) {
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
  public static GlucoseEventTypeCode findByValue(int value) {
    // Values 0 to 8 map one to one; anything outside, such as 9 from a newer peer, returns null.
    switch (value) {
      case 0:
        return BEFORE_BREAKFAST;
      case 1:
        return AFTER_BREAKFAST;
      case 2:
        return BEFORE_LUNCH;
      case 3:
        return AFTER_LUNCH;
      case 4:
        return BEFORE_DINNER;
      case 5:
        return AFTER_DINNER;
      case 6:
        return BEFORE_SLEEP;
      case 7:
        return AT_NIGHT;
      case 8:
        return RANDOM;
      default:
        // Returning null here keeps reading going when a newer sender adds a code, but the field
        // then reads as unset.
        return null;
    }
  }
}
