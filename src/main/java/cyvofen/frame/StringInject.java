/*
 * Marks a field to receive a string resource; value is the resource id, kept at runtime so
 * reflection can read it.
 */
package cyvofen.frame;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于注入字符串资源
 * 代替实现方式: {@code Context.getString(int id);}
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface StringInject {
	
	int value();

}
