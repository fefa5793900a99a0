/*
 * Runtime-retained annotation for types that names an XKBaseHttpSupport subclass, readable through
 * reflection.
 */
package cyvofen.service.common.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RpcHttp {
	
	public Class<? extends XKBaseHttpSupport> support();
	
}
