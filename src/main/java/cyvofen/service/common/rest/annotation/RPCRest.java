/*
 * Runtime type annotation naming an implementer class, which XKBaseServiceSupport instantiates
 * once and exposes through a proxy of its interfaces.
 */
package cyvofen.service.common.rest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface RPCRest {
	/**
	 * 实现类
	 */
	Class<?> implementer();
}
