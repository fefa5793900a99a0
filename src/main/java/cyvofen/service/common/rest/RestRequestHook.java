/*
 * Single-method contract for any object that can hand out a RestRequestListener.
 */
package cyvofen.service.common.rest;

public interface RestRequestHook {
	RestRequestListener getRestRequestListener();
}
