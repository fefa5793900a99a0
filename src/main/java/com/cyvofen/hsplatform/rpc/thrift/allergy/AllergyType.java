/*
 * Maps five allergy categories to fixed integers for Thrift serialization, with getValue giving
 * each constant's integer and findByValue turning an integer back into its constant.
 */
package com.cyvofen.hsplatform.rpc.thrift.allergy;

public enum AllergyType implements org.apache.thrift.TEnum {
  /**药物*/
  MEDICINE(0),
  /**食物*/
  FOOD(1),
  /**接触物*/
  CONTACTANT(2),
  /**环境*/
  ENVIRONMENT(3),
  /**其他*/
  OTHER(4);
  private final int value;
  private AllergyType(int value){
    this.value = value;
  }
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any integer outside 0 to 4, such as 5 or -1, returns null, so callers must null-check the
   * result.
   */
  public static AllergyType findByValue(int value) {
    switch (value) {
      case 0: return MEDICINE;
      case 1: return FOOD;
      case 2: return CONTACTANT;
      case 3: return ENVIRONMENT;
      case 4: return OTHER;
      default: return null;
    }
  }

}
