/*
 * Kept at runtime so conversion code can find the paired Thrift class by reflection. Unlike
 * ThriftField and ThriftEnum, its value has no default.
 */
package cyvofen.service.common.thrift.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a PO class (or field): the Thrift class it is converted to and from.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.FIELD })
public @interface ThriftObject {

	Class<?> value();
}
