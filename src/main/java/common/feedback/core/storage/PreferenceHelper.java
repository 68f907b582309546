package common.feedback.core.storage;

import android.content.Context;

/**
 * The feedback module's own key-value store.
 */
public class PreferenceHelper {

    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences("feedback_sp", Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("feedback_sp", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
