package cyvofen.service.account;

/**
 * 描述：用户性别
 */
public enum XKAccountUserGender {
    /**
     * The integer value is the external code that findByValue maps back, so 1 gives MALE and 2
     * gives FEMALE.
     */
    MALE( 1, "男" ), 	// 男
    FEMALE( 2, "女" ); // 女

    private final int value;
    private final String name;

    private XKAccountUserGender(int value, String name){
        this.value = value;
        this.name = name;
    }
    
    public int getValue() {
      return value;
    }
    
    public String getName() {
  	  return name;
  	}

    /**
     * Find the enum type by its integer value.
     * @return null if the value is not found.
     */
    public static XKAccountUserGender findByValue(int value) { 
      // Any code other than 1 or 2, including 0, returns null, so callers must handle a null
      // result.
      switch (value) {
        case 1:
          return MALE;
        case 2:
          return FEMALE;
        default:
          return null;
      }
    }
}
