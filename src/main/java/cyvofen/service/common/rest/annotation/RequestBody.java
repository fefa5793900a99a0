/*
 * Documented marker for method parameters, kept at runtime so reflection can read it, with a
 * required flag that defaults to true.
 */
package cyvofen.service.common.rest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注释将POST请求的http中body的内容放入接口请求中的访问请求中的最后一个LIST对象
 * 
 * 需要服务器端提供相应的支持，否则不能请求服务端。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.PARAMETER })
public @interface RequestBody {
	boolean required() default true;
}
