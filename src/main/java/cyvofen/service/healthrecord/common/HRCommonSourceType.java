package cyvofen.service.healthrecord.common;

/**
 * @brief The type of the health record source
 */
public enum HRCommonSourceType
{
	/**
	 * The numeric values are what getValue and findByValue exchange; changing one changes how
	 * existing stored values are read.
	 */
	MANUAL(0),				// Manual input
	HOSPITAL(1),			// Come from hospital
	INSTRUMENT(2),			// Come from an instrument
	CONSULTANTS_MANUAL(3),	// Come from consultants input
	OTHER(4);				// Come from other sources

	private final int value;
	
    private HRCommonSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    
    /**
     * Returns null for any value outside 0 to 4.
     */
    public static HRCommonSourceType findByValue(int value) {
    	switch (value) {
    	case 0: return MANUAL;
    	case 1: return HOSPITAL;
    	case 2: return INSTRUMENT;
    	case 3: return CONSULTANTS_MANUAL;
    	case 4: return OTHER;
    	default: return null;
    	}
    }
}
