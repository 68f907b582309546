package app.backup;

import android.text.TextUtils;

/**
 * Checks on plain values (strings) before they are used or sent.
 */
public class ItemValidator {

    /**
     * True when every given string is non-empty (and at least one is given).
     */
    public static boolean isValid(String... values) {
        if (values == null || values.length == 0) {
            return false;
        }
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean allNotEmpty(String... values) {
        return isValid(values);
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * True when both strings are non-empty and differ.
     */
    public static boolean isDifferent(String a, String b) {
        return isValid(a, b) && !a.equals(b);
    }
}
