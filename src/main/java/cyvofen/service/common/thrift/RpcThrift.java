package cyvofen.service.common.thrift;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 基础服务接口适配器
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface RpcThrift {

	/**
	 * 协议转换
	 */
	Class<? extends XKBaseThriftSupport> support();

}
