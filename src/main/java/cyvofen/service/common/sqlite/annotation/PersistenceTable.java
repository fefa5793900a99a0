/*
 * Runtime-retained annotation on a type or method giving the table name in value, which defaults
 * to an empty string.
 */
package cyvofen.service.common.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类注解：非static使用的类，需要注解的类	 
 * 
 * value 数据表名 （数据表名要不修改真实表名）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,ElementType.METHOD})
public @interface PersistenceTable {
	String value() default "";
}
