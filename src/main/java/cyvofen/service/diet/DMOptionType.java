/*
 * Answer kinds for a diet question, single choice, multiple choice or numeric value, each
 * labelled.
 */
package cyvofen.service.diet;

/**
 * 选项类型
 * 
 */
public enum DMOptionType {

	RADIO("单选"), MULTIPLE("多选"), OPTION_VALUE("数值");
	private String name;

	private DMOptionType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
