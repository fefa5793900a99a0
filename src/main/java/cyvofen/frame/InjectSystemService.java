package cyvofen.frame;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 获取Android系统服务注入注解
 * <p>
 * 代替如下实现方式：
 * {@code (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);}
 * <br/>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectSystemService {
	/**
	 * 
	 * @return Android系统服务常量(如：Context.LAYOUT_INFLATER_SERVICE)
	 */
	String value();
}
