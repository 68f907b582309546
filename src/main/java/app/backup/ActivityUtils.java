package app.backup;

import android.app.Activity;

import com.evtaza.func.base.repository.IProguard;

import java.util.List;

/**
 * Null-safe checks: an activity that can still show UI, and function-kit data that is present
 * and complete (IProguard.isAvailable).
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isAvailable(IProguard data) {
        return data != null && data.isAvailable();
    }

    public static boolean isValid(IProguard data) {
        return isAvailable(data);
    }

    /** A kit server answer that succeeded (FuncKitResponse.isAvailable). */
    public static boolean isSuccess(IProguard response) {
        return isAvailable(response);
    }

    public static boolean isValidResponse(IProguard response) {
        return isAvailable(response);
    }

    public static boolean isNotNull(IProguard data) {
        return isAvailable(data);
    }

    /** True when the list holds at least one available item. */
    public static boolean hasItems(List<? extends IProguard> list) {
        if (list == null) {
            return false;
        }
        for (IProguard item : list) {
            if (isAvailable(item)) {
                return true;
            }
        }
        return false;
    }
}
