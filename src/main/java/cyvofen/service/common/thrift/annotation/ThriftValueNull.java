/*
 * Applies to enum types only and is kept at runtime; the constant name has no default and must be
 * given.
 */
package cyvofen.service.common.thrift.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a PO enum: the Thrift enum constant that a null value becomes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface ThriftValueNull {

	String value();
}
