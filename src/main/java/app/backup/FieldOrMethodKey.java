/*
 * Annotation carrying a required string key on fields or methods; class retention keeps it in
 * class files but not for runtime reflection.
 */
package app.backup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field or Method key
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FieldOrMethodKey {
    String value();
}
