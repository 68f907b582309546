package app.backup;

import android.content.Context;
import android.provider.Settings;

/**
 * Helper class to quickly determine based on the {@link Settings} values if
 * developer settings are enabled
 */
public class DeveloperOptions {
    /**
     * Checks if the device has developer mode enabled.
     *
     * @param context Application or activity context
     * @return True if developer mode is enabled, false otherwise. Will also return false if
     * given a null context.
     */
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        // Reads the Global key through Settings.Secure; a missing setting counts as 0, so it reads
        // as disabled, and any nonzero value reads as enabled.
        if (context != null) {
            return Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        }
        return false;
    }

    /**
     * Checks if the device has ADB enabled.
     *
     * @param context Application or activity context
     * @return True if ADB is enabled, false otherwise. Will also return false if
     * given a null context.
     */
    public static boolean isAdbEnabled(Context context) {
        // Same lookup as above: an absent setting defaults to 0 (off), and any nonzero value means
        // ADB is on.
        if (context != null) {
            return Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Global.ADB_ENABLED, 0) != 0;
        }
        return false;
    }
}
