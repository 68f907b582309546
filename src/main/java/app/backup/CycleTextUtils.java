package app.backup;

/**
 * Text helpers for the names stored in bills: tags and members are kept wrapped as "*#name#*".
 */
public final class CycleTextUtils {
    private CycleTextUtils() {
    }

    // "*#name#*" -> "name"; a null name gives "".
    public static String format(String name) {
        if (name == null) {
            return "";
        }
        return name.replace("*#", "").replace("#*", "");
    }
}
