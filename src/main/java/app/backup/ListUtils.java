package app.backup;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe emptiness checks for lists.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * The returned list is backed by the array: writes show through and add or remove throws.
     */
    public static <T> List<T> toList(T[] ts) {
        return Arrays.asList(ts);
    }
}
