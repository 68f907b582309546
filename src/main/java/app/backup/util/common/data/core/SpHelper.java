package app.backup.util.common.data.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.backup.AppContext;

/**
 * The login SDK's own key-value store (the stored account and the last-login record).
 */
public class SpHelper {

    private static final String PREF_NAME = "loginPref";
    private static final SpHelper INSTANCE = new SpHelper();

    public static SpHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs().getString(key, "");
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
