/*
 * Reflection-based mapping between local classes annotated with ThriftObject and the Thrift
 * classes that annotation names. valueOfThrift copies ThriftField-annotated fields from a Thrift
 * instance into a new local instance, and thriftOfValue goes the other way. Both recurse into
 * nested annotated types and pass enum values to helpers that pair constants by ThriftEnum name or
 * by constant name. Enum.name and Enum.valueOf are looked up once here and shared by those
 * helpers. Each direction needs a no-argument constructor on the class it instantiates.
 */
package cyvofen.service.common.thrift;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import cyvofen.service.common.thrift.annotation.ThriftEnum;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;
import cyvofen.service.common.thrift.annotation.ThriftValueNull;

/**
 * Thrift 协议转换帮助类
 * 
 */
@SuppressWarnings("unchecked")
public class ThriftConvertHelper {

	
	private static final Method ENUM_NAME_METHOD;
	private static final Method ENUM_VALUE_OF_METHOD;
    static{
    	Method em1= null;
    	Method em2= null;		
    	try {
    		em1= Enum.class.getDeclaredMethod("name");
    		em2= Enum.class.getDeclaredMethod("valueOf",Class.class,String.class);		
		} catch (Exception e) {  } 
    	ENUM_NAME_METHOD=em1;
    	ENUM_VALUE_OF_METHOD=em2;
    }
    
	/**
	 * Returns null when clazz has no ThriftObject annotation or when the class that annotation
	 * names is not exactly thrift's runtime class, so a subclass instance does not match.
	 */
	public <T> T valueOfThrift(Class<T> clazz, Object thrift) throws Exception {

		ThriftObject baseThrift = clazz.getAnnotation(ThriftObject.class);
		if (baseThrift == null) {
			return null;
		}

		Class<?> thriftClazz = baseThrift.value();
		// 类型不匹配
		if (!thriftClazz.equals(thrift.getClass())) {
			return null;
		}

		Object result = clazz.newInstance();
		for (Field field : clazz.getDeclaredFields()) {
			field.setAccessible(true);
			ThriftField xkThrift = field.getAnnotation(ThriftField.class);
			// 字段需要转化
			if (xkThrift != null) {
				String name = xkThrift.value();
				if (name.isEmpty()) {
					name = field.getName();
				}
				// The Thrift field is looked up by the ThriftField value, or by the local field
				// name when that value is empty; a name absent from the Thrift class makes
				// getDeclaredField throw NoSuchFieldException, which propagates to the caller.
				Field thriftField = thriftClazz.getDeclaredField(name);
				if (thriftField != null) {
					thriftField.setAccessible(true);
					Object vv = thriftField.get(thrift);
					// 字段取值（NULL 值不进行转换）
					if (vv != null) {
						Class<?> c = field.getType();
						// Only field types carrying ThriftObject are converted; any other value is
						// assigned as is, and field.set throws IllegalArgumentException if its
						// type is not assignable to the local field.
						ThriftObject subBaseThrift = c.getAnnotation(ThriftObject.class);
						if (subBaseThrift != null) {
							//枚举
							if (c.isEnum()) {
								field.set(result, enumOfThrift(c, vv));
							}
						    //其它对象	
							else {
								field.set(result, valueOfThrift(c, vv));
							}
						} else {
							// 其它对象，直接设值
							field.set(result, vv);
						}
					}
				}
			}
		}
		return (T) result;
	}

	/**
	 * Matches the Thrift enum's name() against the ThriftEnum names (or constant names) of eClazz and returns null when
	 * none matches.
	 */
	private Object enumOfThrift(Class<?> eClazz, Object thriftE) throws IllegalArgumentException, SecurityException,
			IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		Object result = null;
		
		// Example: a Thrift constant named M matches a local constant annotated @ThriftEnum("M"),
		// or an unannotated local constant named M.
		String tE=(String) ENUM_NAME_METHOD.invoke(thriftE);
		for (Field field : eClazz.getDeclaredFields()) {
			field.setAccessible(true);
			// Only fields typed as the enum itself, which are its constants, are compared; other
			// static fields, such as arrays, are skipped.
			if (eClazz.equals(field.getType())) {
				String name = null;
				ThriftEnum thriftEnum = field.getAnnotation(ThriftEnum.class);
				if (thriftEnum != null) {
					name = thriftEnum.value();
				}
				// 按枚举字段名匹配
				if (name == null ||  name.trim().isEmpty()) {
					name = field.getName();
				}
				if (name.equals(tE)) {
					result= field.get(null);
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Uses the ThriftObject on the object's runtime class and returns null if that class lacks it.
	 */
	public <T> T thriftOfValue(Object object) throws Exception {
		Class<?> clazz = object.getClass();
		ThriftObject baseThrift = clazz.getAnnotation(ThriftObject.class);
		return thriftOfValue(clazz, baseThrift, object);
	}
	
	private <T > T thriftOfValue(Class<?> clazz, ThriftObject baseThrift, Object object)  throws Exception {
		if (baseThrift == null) {
			return null;
		}
		
		Class<T> thriftClazz = (Class<T>) baseThrift.value();
		Object thrift = thriftClazz.newInstance();
		
		for (Field field : clazz.getDeclaredFields()) {
			field.setAccessible(true);
			ThriftField xkThrift = field.getAnnotation(ThriftField.class);
			//字段需要转化 
			if (xkThrift != null) {
				String name = xkThrift.value();
				if (name.isEmpty()) {
					name = field.getName();
				}
				Field thriftField = null;
			
				try {
					thriftField = thriftClazz.getDeclaredField(name);
				}
				//对象无该字段，捕获，继续
				catch (NoSuchFieldException e) {
					continue;
				}
				
				Class<?> c = field.getType();
				Object vv = field.get(object);
				
				//空值
				if (vv == null) {				
					// A null enum value becomes the Thrift constant named by the enum type's
					// ThriftValueNull, or null if either annotation is absent; any other null
					// leaves the Thrift field at its default.
					if (Enum.class.equals(c.getSuperclass())) {
						//枚举为空值，--》找NULL 枚举替换
						thriftField.set(thrift, thriftOfEnumForNull(c));
					}
					continue;
				}
				
				thriftField.setAccessible(true);
				ThriftObject subBaseThrift = field.getAnnotation(ThriftObject.class);
				//空注解,则是实现层类的注解
				if (subBaseThrift == null) {
					subBaseThrift = c.getAnnotation(ThriftObject.class);
				}
				if (subBaseThrift != null) {
					//枚举
					if (vv instanceof Enum) {
						thriftField.set(thrift, thriftOfEnum(c, vv));
					}
					//其它
					else {
						thriftField.set(thrift, thriftOfValue(c,subBaseThrift, vv));
					}
				} 
				//集合不设值
				else if (!(vv instanceof Collection)) {
					thriftField.set(thrift, vv);// 非对象直接设值
				}
			}
		}
		
		return (T) thrift;
	}

	private Object thriftOfEnum(Class<?> eClazz, Object bE) throws IllegalArgumentException, SecurityException,
			IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		Object thrift = null;
		ThriftObject thriftObject=eClazz.getAnnotation(ThriftObject.class);

		for (Field field : eClazz.getDeclaredFields()) {
			String name = field.getName();
			// 为枚举结构体
			if (eClazz.equals(field.getType())) {
				if (bE.equals(field.get(null))) {
					name = null;
					ThriftEnum thriftEnum = field.getAnnotation(ThriftEnum.class);
					if (thriftEnum != null) {
						name = thriftEnum.value();
					}
					if (name==null || name.trim().isEmpty() ) {
						name = field.getName();
					}
					
					// Enum.valueOf rejects an unknown name with IllegalArgumentException, which
					// reaches the caller wrapped in InvocationTargetException.
					thrift =  ENUM_VALUE_OF_METHOD.invoke(null,thriftObject.value(),name);
					break;
				} 
			}
		}
		return thrift;
	}
	
	/**
	 * Both ThriftObject and ThriftValueNull must be present on eClazz; any exception while
	 * resolving the named constant is caught and null is returned.
	 */
	private Object thriftOfEnumForNull(Class<?> eClazz) {
		Object thrift = null;
		ThriftObject thriftObject =null;
		ThriftValueNull thriftEnumNull =null;
		for (Annotation aa : eClazz.getAnnotations()) {
			if (aa instanceof  ThriftObject) {
				thriftObject =(ThriftObject) aa;
			}
			else if (aa instanceof ThriftValueNull) {
				thriftEnumNull =(ThriftValueNull) aa;
			}
		}
		
		if (thriftObject != null && thriftEnumNull != null) {
			try {
				thrift =  ENUM_VALUE_OF_METHOD.invoke(null,thriftObject.value(), thriftEnumNull.value());
			} 
			catch (Exception e) {}
		}
		return thrift;
	}

}
