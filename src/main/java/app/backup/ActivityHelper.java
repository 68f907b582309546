package app.backup;

import android.app.Activity;

public class ActivityHelper {

    /**
     * True when no dialog can be shown on the activity: it is null, finishing or destroyed.
     */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
