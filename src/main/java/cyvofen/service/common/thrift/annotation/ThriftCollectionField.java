/*
 * Names the element class of a field that holds a Thrift list or set. Runtime retention lets
 * conversion code read it by reflection.
 */
package cyvofen.service.common.thrift.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives the element type of a collection field that maps to a Thrift list or set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ThriftCollectionField {

	Class<?> value();
}
