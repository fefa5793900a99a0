/*
 * Declares a public interface with no methods or constants of its own.
 */
package cyvofen.service.common.rest;

public interface RPCRestInterface {
	
}
