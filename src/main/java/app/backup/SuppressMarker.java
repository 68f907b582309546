/*
 * Memberless marker annotation for methods, parameters and fields; source retention means the
 * compiler drops it, so only source readers and tools see it.
 */
package app.backup;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface SuppressMarker {
}
