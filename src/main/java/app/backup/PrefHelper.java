package app.backup;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings. The plain calls use the app store; calls that take a Store use that store:
 * the account store (getUserPrefs and its other names, wiped on logout) or the login store (kept
 * across logouts). Keys are the AppConfig.Cache constants or the literals at the call sites.
 */
public final class PrefHelper {
    private static Store appStore;
    private static Store userStore;
    private static Store loginStore;

    private PrefHelper() {
    }

    /** One SharedPreferences file. */
    public static final class Store {
        private final String name;

        Store(String name) {
            this.name = name;
        }

        /** Read from the current application context each time, so a new process state is seen. */
        SharedPreferences sp() {
            return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public void clearAll() {
            sp().edit().clear().apply();
        }
    }

    private static synchronized Store app() {
        if (appStore == null) appStore = new Store("bookkeeping_prefs");
        return appStore;
    }

    public static synchronized Store getUserPrefs() {
        if (userStore == null) userStore = new Store("bookkeeping_user");
        return userStore;
    }

    public static synchronized Store getLoginPrefs() {
        if (loginStore == null) loginStore = new Store("bookkeeping_login");
        return loginStore;
    }

    /** The account store, under the names its readers use. */
    public static Store getPrefs() {
        return getUserPrefs();
    }

    public static Store getUserSp() {
        return getUserPrefs();
    }

    public static Store getDefaultPrefs() {
        return getUserPrefs();
    }

    // ---- a given store ----

    public static boolean getBoolean(Store store, String key, boolean def) {
        return store.sp().getBoolean(key, def);
    }

    public static void putBoolean(Store store, String key, boolean value) {
        store.sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(Store store, String key, String def) {
        return store.sp().getString(key, def);
    }

    public static void putString(Store store, String key, String value) {
        store.sp().edit().putString(key, value).apply();
    }

    public static int getInt(Store store, String key) {
        return getInt(store, key, 0);
    }

    public static int getInt(Store store, String key, int def) {
        return store.sp().getInt(key, def);
    }

    public static void putInt(Store store, String key, int value) {
        store.sp().edit().putInt(key, value).apply();
    }

    public static long getLong(Store store, String key, long def) {
        return store.sp().getLong(key, def);
    }

    public static void putLong(Store store, String key, long value) {
        store.sp().edit().putLong(key, value).apply();
    }

    public static boolean getSpBoolean(Store store, String key, boolean def) {
        return getBoolean(store, key, def);
    }

    public static int getSpInt(Store store, String key) {
        return getInt(store, key, 0);
    }

    // ---- the app store ----

    public static boolean getBoolean(String key, boolean def) {
        return getBoolean(app(), key, def);
    }

    public static boolean getFlag(String key) {
        return getBoolean(app(), key, false);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(app(), key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(app(), key, value);
    }

    public static String getString(String key, String def) {
        return getString(app(), key, def);
    }

    public static void putString(String key, String value) {
        putString(app(), key, value);
    }

    public static int getInt(String key, int def) {
        return getInt(app(), key, def);
    }

    public static void putInt(String key, int value) {
        putInt(app(), key, value);
    }

    public static long getLong(String key, long def) {
        return getLong(app(), key, def);
    }

    public static void putLong(String key, long value) {
        putLong(app(), key, value);
    }
}
