/*
 * Empty interface with no methods in the reminder package.
 */
package cyvofen.service.reminder;

public interface OnRemindingObject {



}
