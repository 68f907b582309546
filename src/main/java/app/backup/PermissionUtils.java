package app.backup;

import android.content.Context;
import android.os.PowerManager;

/** Whether the app may run in the background: it is exempt from battery optimisation. */
public class PermissionUtils {

    public static boolean hasPermission(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
