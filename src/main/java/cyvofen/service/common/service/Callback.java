/*
 * Receives one command's outcome; AsyncExecutor passes its result and any caught Throwable,
 * otherwise null.
 */
package cyvofen.service.common.service;

public interface Callback<R> {
	void invoke(int command, R result, Throwable t);
}
