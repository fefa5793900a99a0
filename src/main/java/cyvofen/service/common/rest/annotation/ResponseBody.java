/*
 * Documented, runtime-retained marker for methods with no attributes, so reflection can only
 * detect whether it is present.
 */
package cyvofen.service.common.rest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface ResponseBody {

}
