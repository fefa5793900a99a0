package com.cyvofen.hsplatform.rpc.thrift.reportinfo;

import org.apache.thrift.TEnum;

/**
 * 报告状态
 */
public enum ReportStatus implements TEnum {
  /**
   * 进行中
   */
  UNDERWAY(0),
  
  /**
   * 已出单/未评价
   */
  ISSUED(1),
  
  /**
   * 失效----订单服务结束（包括主动终止服务）/已评价
   */
  EXPIRED(2);

  /**
   * Wire value of the report state. EXPIRED here is 2, which is distinct from the
   * purchasedservices status EXPIRED.
   */
  private final int value;

  private ReportStatus(int value) {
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
  public static ReportStatus findByValue(int value) { 
    // Unknown values return null, and an unset or unexpected field ends up as null here.
    switch (value) {
      case 0:
        return UNDERWAY;
      case 1:
        return ISSUED;
      case 2:
        return EXPIRED;
      default:
        return null;
    }
  }
}
