package app.backup;

import java.util.Locale;

/**
 * Abstraction over a list of locales.
 */
public interface LocaleList {
    Object unwrap();

    Locale get(int i);

    @Nullable2
    Locale getFirstMatch(@NonNull2 String[] strArr);

    /**
     * Returns -1 when the locale is not in the list.
     */
    @IntRange2(from = -1L)
    int indexOf(Locale locale);

    boolean isEmpty();

    @IntRange2(from = 0L)
    int size();

    String toLanguageTags();
}
