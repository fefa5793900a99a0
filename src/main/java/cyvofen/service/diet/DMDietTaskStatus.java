/*
 * Lists three diet task states, each with a Chinese display label that getName returns.
 */
package cyvofen.service.diet;

/**
 * 饮食任务状态
 * 
 */
public enum DMDietTaskStatus {

	/**已完成*/
	FINISH("已完成"), 
	/**未完成*/
	UNDO("未完成"), 
	
	/**未处理*/
	INGORE("未处理");

	private String name;

	private DMDietTaskStatus(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
