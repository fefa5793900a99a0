package cyvofen.service.account;

/**
 * 用户的类型
 */
public enum XKUserType {
	/**
	 * The integer value is the external code read back by findByValue. The name field holds a
	 * Chinese display label.
	 */
	PATIENT( 1, "患者" ), // 患者 
	COUNSULTANT( 2, "顾问" ); // 顾问 

    private final int value;
    private final String name;

	private XKUserType(int value, String name){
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
    public static XKUserType findByValue(int value) { 
      // Only 1 and 2 are recognised. Every other value returns null rather than throwing an
      // exception.
      switch (value) {
        case 1:
          return PATIENT;
        case 2:
          return COUNSULTANT;
        default:
          return null;
      }
    }
}
