/*
 * Plain holder pairing a target ID with its effective time, with no behavior of its own.
 */
package cyvofen.service.pi;

public class ResultTarget {
	public String effectiveTime;
	public long targetId;
}
