/*
 * Enumerates kinds of liquor with display names and numeric codes. OTHER uses code 9, leaving a
 * gap after 5, and callers pair it with a custom name held elsewhere.
 */
package cyvofen.service.pi;

/**
 * 饮酒的种类
 * 
 */
public enum PILivingHabitDrinkType {
	WHITE_HIGHT("白酒(≥42度)", 1),
	WHITE_LOW("白酒(＜42度)", 2),
	BEER("啤酒", 3),
	YELLOW_RICE("黄酒、糯米酒", 4),
	WINE("葡萄酒", 5),
	OTHER("其他", 9);

	public String name;
	public int code;

	private PILivingHabitDrinkType(String name, int code) {
		this.name = name;
		this.code = code;
	}

    /**
     * Returns null for any code other than 1 to 5 or 9.
     */
    public static PILivingHabitDrinkType fromCode(int code) {
        for (PILivingHabitDrinkType t : values()) {
            if (t.code == code)
                return t;
        }
        return null;
    }
}
