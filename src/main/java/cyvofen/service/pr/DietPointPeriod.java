/*
 * Four meal slots for diet records, each carrying a fixed Chinese display label returned by
 * getLabel.
 */
package cyvofen.service.pr;

/**
 * Discription: 饮食时段
 */
public enum DietPointPeriod {
	
	/**
	 * 早餐
	 */
	BREAKFAST("早餐"),
	
	/**
	 * 午餐
	 */
	LUNCH("午餐"),
	
	/**
	 * 晚餐
	 */
	DINNER("晚餐"),
	
	/**
	 * 加餐
	 */
	SNACKS("加餐");
	
	private String label;
	
	private DietPointPeriod(String label){
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

}
