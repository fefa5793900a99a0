/*
 * Kept at runtime and allowed on fields, enum constants included; SMSportFeel tags each constant
 * with its Thrift counterpart's name.
 */
package cyvofen.service.common.thrift.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a PO field: the Thrift field it is converted to and from (empty: the same name).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ThriftField {

	String value() default "";
}
