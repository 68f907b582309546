package app.backup;

import java.util.Arrays;
import java.util.List;

public class ListUtils2 {
    /**
     * The returned list is backed by the array: writes show through and add or remove throws.
     */
    public static <T> List<T> toList(T[] ts) {
        return Arrays.asList(ts);
    }
}
