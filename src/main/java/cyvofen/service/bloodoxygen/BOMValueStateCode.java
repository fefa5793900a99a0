/*
 * Ranks blood oxygen states from normal to severe hypoxia, with values 0 to 3 returned by
 * getValue.
 */
package cyvofen.service.bloodoxygen;

/**
 * 血氧状态码
 */
public enum BOMValueStateCode {
	NORMAL(0), MILD_HYPOXIA(1), MODERATE_HYPOXIA(2), SEVERE_HYPOXIC(3);

	private final int value;

	BOMValueStateCode(int i) {
		this.value = i;
	}

	public int getValue() {
		return this.value;
	}
}
