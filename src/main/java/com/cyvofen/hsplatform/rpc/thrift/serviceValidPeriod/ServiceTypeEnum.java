package com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod;

import org.apache.thrift.TEnum;

/**
 * 传递过来的参数类型
 *
 */
public enum ServiceTypeEnum implements TEnum {
  /**
   * 网络
   */
  NETWORK(0),
  /**
   * 电话
   */
  TEL(1),
  /**
   * 面谈
   */
  FACETOFACE(2),
  /**
   * 视频
   */
  VIDEO(3);

  /**
   * Wire value of the contact mode, from 0 to 3. It is unrelated to ServiceType despite the
   * similar name.
   */
  private final int value;

  private ServiceTypeEnum(int value) {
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
  public static ServiceTypeEnum findByValue(int value) { 
    // Values outside 0 to 3 return null, and there is no default mode.
    switch (value) {
      case 0:
        return NETWORK;
      case 1:
        return TEL;
      case 2:
        return FACETOFACE;
      case 3:
        return VIDEO;
      default:
        return null;
    }
  }
}
