package sdk.channel.internal.core.data.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.backup.AppContext;

/** The channel module's own key-value store (its cached device ids). */
public class SpHelper {
    private static final SpHelper INSTANCE = new SpHelper();

    public static SpHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("channel_sdk_pref", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
