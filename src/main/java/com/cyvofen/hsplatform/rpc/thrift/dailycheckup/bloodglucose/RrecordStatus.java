package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose;

/**
 * 记录状态
 */
public enum RrecordStatus implements org.apache.thrift.TEnum {
  /**
   * 未设置目标
   */
  TARGET_NOT_SET(-1),
  /**
   * 目标正常
   */
  TARGET_NORMAL(0),
  /**
   * 低血糖
   */
  HYPOGLYCEMIA(1),
  /**
   * 低于目标
   */
  TARGET_DOWN(2),
  /**
   * 高于目标
   */
  TARGET_UP(3);

  /**
   * Values start at -1, so the numbers cannot be used as array indexes without an offset.
   */
  private final int value;

  private RrecordStatus(int value) {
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
  public static RrecordStatus findByValue(int value) {
    // Case -1 must stay listed, since TARGET_NOT_SET is the only negative value and would
    // otherwise come back null.
    switch (value) {
      case -1:
        return TARGET_NOT_SET;
      case 0:
        return TARGET_NORMAL;
      case 1:
        return HYPOGLYCEMIA;
      case 2:
        return TARGET_DOWN;
      case 3:
        return TARGET_UP;
      default:
        // Null here differs from TARGET_NOT_SET: it means an unknown number, not a missing target.
        return null;
    }
  }
}
