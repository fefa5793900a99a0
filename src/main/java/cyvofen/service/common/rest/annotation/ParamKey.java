/*
 * Annotation carrying one required string value; it declares no retention or target.
 */
package cyvofen.service.common.rest.annotation;

public @interface ParamKey {
	String value();
}
