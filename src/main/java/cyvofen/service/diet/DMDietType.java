/*
 * Lists two diet tracking kinds, structure and habit, each with a Chinese label from getName.
 */
package cyvofen.service.diet;

/**
 * 饮食类型
 */
public enum DMDietType {

	/** 膳食结构跟踪 */
	DIET_STRUCTURE("膳食结构跟踪"),
	
	/**膳食习惯跟踪*/
	DIET_HABIT("膳食习惯跟踪");

	private String name;

	private DMDietType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
