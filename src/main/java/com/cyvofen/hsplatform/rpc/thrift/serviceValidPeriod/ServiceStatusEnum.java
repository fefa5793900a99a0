package com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod;

import org.apache.thrift.TEnum;

/**
 * 服务状态
 *
 */
public enum ServiceStatusEnum implements TEnum {
  /**
   * 服务开始
   */
  SERVICE_START(0),
  /**
   * 即将到期
   */
  SERVICE_IMMINENT_FINISHED(1),
  /**
   * 服务结束
   */
  SERVICE_FINISHED(2);

  /**
   * Wire value of the validity-period service status, from 0 to 2.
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
    // Values outside 0 to 2 return null, and callers must handle the null result.
    switch (value) {
      case 0:
        return SERVICE_START;
      case 1:
        return SERVICE_IMMINENT_FINISHED;
      case 2:
        return SERVICE_FINISHED;
      default:
        return null;
    }
  }
}
