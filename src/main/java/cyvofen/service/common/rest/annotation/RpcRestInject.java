/*
 * Runtime field marker; XKBaseServiceSupport fills such fields with a proxy described by the field
 * type's RPCRest.
 */
package cyvofen.service.common.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface RpcRestInject {

}
