/*
 * Plain data holder for one feedback entry: user id, message text and category.
 */
package cyvofen.service.advice;

public class XKAdviceObject {
	public String userId;

	public String msg;

	public String type;
}
