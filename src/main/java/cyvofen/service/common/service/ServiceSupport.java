package cyvofen.service.common.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定服务的实现类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface ServiceSupport {

	/**
	 * 服务的实现类
	 */
	Class<? extends XKBaseServiceSupport> support();
}
