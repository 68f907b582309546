package app.backup;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrovio.statics.DataCenterSdk;

import java.util.UUID;

/**
 * The data center's preferences; also holds the session id, which a new session
 * ({@link #clearSession()}) replaces.
 */
public class SpUtils {
    private static SpUtils sp;
    private final SharedPreferences preferences;

    private SpUtils(Context context) {
        preferences = context.getSharedPreferences("data_center_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getSp() {
        if (sp == null) {
            sp = new SpUtils(DataCenterSdk.application);
        }
        return sp;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

    /** Starts a new session: a new session id, recorded as a launch. */
    public static void clearSession() {
        String sessionId = UUID.randomUUID().toString();
        getSp().putString("data_center_session_id", sessionId);
        EventDispatcher.recordLaunch(sessionId);
    }

    public static String getSessionId() {
        return getSp().getString("data_center_session_id", "");
    }
}
