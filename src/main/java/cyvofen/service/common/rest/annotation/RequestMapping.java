package cyvofen.service.common.rest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import cyvofen.service.common.rest.RestRequestHandler;

/**
 * 该注解注释在要实现远程访问的接口或者接口方法上
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
public @interface RequestMapping {
	/**
	 * 请求的方法类型
	 * 
	 * @see RequestMethod
	 */
	RequestMethod method() default RequestMethod.GET;

	/**
	 * 请求服务器端提供的提供的服务名
	 */
	String serviceName() default "";

	/**
	 * 配置该方法的消费者，目前仅对POST请求有效
	 */
	String consume() default "application/json;charset=UTF-8";

	/**
	 * 配置该方法对应URL尾部的字符串
	 */
	String value() default "";

	/**
	 * 配置该方法所使用的域名
	 */
	String domain() default "";

	/**
	 * 判断方法需要查找哪个域名
	 */
	RestRequestHandler.DomainType domainType() default RestRequestHandler.DomainType.NORMAL;

	/**
	 * 如果值不为0这将验证mask对应的code是否与room的mask对应的code相同，如果不相等则会尝试更新相关的配置信息
	 */
	int maskid() default 0;

	/**
	 * 配置服务器端需要参数名，其中最后一个参数为POST请求的消息内容
	 */
	String[] paramKeys() default {};

	/**
	 * 配置服务器端是否需要POST请求的消息内容
	 */
	boolean requestBody() default false;
}
