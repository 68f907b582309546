/*
 * Declares queries on a list of locales: indexed get, index lookup, first match against a string
 * array, size, emptiness, a language-tag string, and unwrap().
 */
package app.backup;

import java.util.Locale;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstraction over a list of locales.
 */
public interface LocaleList {
    Object unwrap();

    Locale get(int i);

    @Nullable
    Locale getFirstMatch(@NonNull String[] strArr);

    @androidx.annotation.IntRange(from = -1L)
    int indexOf(Locale locale);

    boolean isEmpty();

    @androidx.annotation.IntRange(from = 0L)
    int size();

    String toLanguageTags();
}
