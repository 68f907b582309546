package app.backup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int parameter that takes one of a set of named values (ValueCallback2.onValues).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IntHint {
}
