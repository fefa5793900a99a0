package com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport;

import org.apache.thrift.TEnum;

/**
 * Integer codes come from the Thrift IDL and are what goes over the wire; changing them breaks
 * compatibility with existing peers.
 */
public enum CheckupType implements TEnum {
  CHECKUP(0),
  OUTPATIENT(1),
  SURGICAL(2);

  private final int value;

  private CheckupType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static CheckupType findByValue(int value) { 
    // Codes other than 0 to 2 return null, so callers must handle unknown values that newer peers
    // may send.
    switch (value) {
      case 0:
        return CHECKUP;
      case 1:
        return OUTPATIENT;
      case 2:
        return SURGICAL;
      default:
        return null;
    }
  }
}
