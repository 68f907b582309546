package app.backup;

import android.app.Activity;

import com.lanlelin.core.repository.INoProguard;

/**
 * Checks that a value can be used: not null, an activity still alive, a bean with usable data.
 */
public class ParamValidator {

    public static boolean isValid(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Activity) {
            Activity activity = (Activity) value;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (value instanceof INoProguard) {
            return ((INoProguard) value).isAvailable();
        }
        return true;
    }
}
