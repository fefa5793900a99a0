/*
 * Declares a generic class Request<T> with no fields or methods.
 */
package cyvofen.service.common.rest;

public class Request<T> {
}
