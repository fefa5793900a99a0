/*
 * Maps each exercise-effort level to its Chinese display name, returned by getName.
 */
package cyvofen.cdpm.sport.enums;

public enum SportFeeling {
	NONE("无"), QUIET("安静"), RELAXED("轻松"), LABORIOUS("费力"), VERY_LABORIOUS("非常费力");

	private final String feel;

	private SportFeeling(final String feel) {
		this.feel = feel;
	}

	public String getName() {
		return feel;
	}
}
