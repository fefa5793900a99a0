/*
 * Runtime-retained field annotation describing how a field maps to a table column: an optional
 * column name, whether the field is part of the key (several flagged fields form a composite key),
 * whether object or array values are stored as JSON, and a GsonType class that supplies the target
 * Type, with NoGsonType, the default, supplying null.
 */
package cyvofen.service.common.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;

/**
 * 字段注解：非static使用的字段,需要注解的字段 如果字段没有注解,系统默认不处理这些字段
 * 
 * 如果字段是其他的对象，转换到数据库存放的是json串，取出时再转换回去；
 * 
 * name 数据字段名 （字段别名要不修改真实字段名）
 * isId 是否是关键ID字段（多个关键ID构成复合主键）
 * isToJson 是否为对象属性，要求对象实现toString;存入数据库是json串
 * array2json 是否数组转换为json存入
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD })
public @interface PersistenceColumn {

	String name()  		default "";
	boolean isId()      default false;		
	boolean isToJson()  default false;	
	boolean array2json()  default false;
	Class<? extends GsonType> gsonType() default NoGsonType.class;
	
	public interface GsonType {
		public Type getType();
	}
	
	public class NoGsonType implements GsonType {
		@Override
		public Type getType() {
			return null;
		}
	}
}
