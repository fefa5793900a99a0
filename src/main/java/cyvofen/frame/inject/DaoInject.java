/*
 * Marker annotation, kept at runtime, that can only be placed on fields and has no elements.
 */
package cyvofen.frame.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DaoInject {
}
