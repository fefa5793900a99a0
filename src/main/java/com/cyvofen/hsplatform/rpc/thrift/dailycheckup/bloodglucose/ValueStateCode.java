/*
 * Names three states of a blood-glucose value with their wire integers: 0 for Normal, 1 for Higher
 * and 2 for Lower.
 */
package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose;

import org.apache.thrift.TEnum;

public enum ValueStateCode
  implements TEnum
{
  Normal(0), 
  Higher(1), 
  Lower(2);

  private final int value;

  private ValueStateCode(int value)
  {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }

  /**
   * Any other integer gives null, so callers must handle unknown values.
   */
  public static ValueStateCode findByValue(int value)
  {
    switch (value) {
    case 0:
      return Normal;
    case 1:
      return Higher;
    case 2:
      return Lower;
    }
    return null;
  }
}
