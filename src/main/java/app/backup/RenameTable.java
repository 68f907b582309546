package app.backup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type whose table was renamed from {@link #fromTableName()} to {@link #toTableName()}.
 */
@Repeatable(RenameTable.RenameTables.class)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RenameTable {
    String fromTableName();

    String toTableName();


    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface RenameTables {
        RenameTable[] value();
    }
}
