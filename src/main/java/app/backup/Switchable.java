/*
 * Source-only meta-annotation holding a string array (empty by default) and an open flag (false by
 * default); it is dropped at compile time.
 */
package app.backup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Switchable {

    String[] value() default {};

    boolean open() default false;
}
