/*
 * Three kinds of inspection item, each with a fixed Chinese display name exposed by getName.
 */
package cyvofen.service.pr;

/**
 * Discription: 检查类型
 */
public enum InspectionType {
		
	/** 检查 */
	INSPECTION("检查"),
	/** 检验 */
	VERIFICATION("检验"),
	/** 自定义 */
	CUSTOM("自定义");
	
	private String name;
	
	private InspectionType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
