/*
 * Targets fields, which is how enum constants are declared, and is kept at runtime so converters
 * can read its value by reflection.
 */
package cyvofen.service.common.thrift.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On an enum constant of a PO enum: the name of the Thrift enum constant it stands for (empty: its own name).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ThriftEnum {

	String value() default "";
}
