package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose;

/**
 * Diabetics type
 *
 */
public enum DiabeticPatient implements org.apache.thrift.TEnum {
  /**
   * sick
   */
  SICK(0),
  /**
   * health
   */
  HEALTH(1),
  /**
   * other
   */
  OTHER(2);

  /**
   * This is the number sent on the wire, so changing it breaks decoding by peers that still use
   * the old value.
   */
  private final int value;

  private DiabeticPatient(int value) {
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
  public static DiabeticPatient findByValue(int value) {
    // Unknown numbers give null rather than an exception, so callers must check for null before
    // use.
    switch (value) {
      case 0:
        return SICK;
      case 1:
        return HEALTH;
      case 2:
        return OTHER;
      default:
        return null;
    }
  }
}
