/*
 * HTTP request methods selectable in RequestMapping, which defaults to GET.
 */
package cyvofen.service.common.rest.annotation;

public enum RequestMethod {
	GET, HEAD, POST, PUT, PATCH, DELETE, OPTIONS, TRACE;
}
