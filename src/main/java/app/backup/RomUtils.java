package app.backup;

import android.os.Build;

/**
 * Phone maker checks for the permission checker.
 */
public class RomUtils {

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isLenovo() {
        return "lenovo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * From Android 10 the location op of a granted "while in use" permission reads as
     * MODE_FOREGROUND, not MODE_ALLOWED, so the op check would deny a granted permission.
     */
    public static boolean skipLocationOpCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
