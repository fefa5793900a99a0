package cyvofen.service.medication;

/**
 * Repeat unit of a prescription: daily or by weekday.
 */
public enum MMMedicationRate {
	/** 日 */
	DAY,
	/** 周 */
	WEEK

}
