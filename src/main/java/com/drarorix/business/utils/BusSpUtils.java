/*
 * Wraps one private SharedPreferences file, opened once through a lazily created single instance,
 * with typed getters and setters. Setters use apply, so each write is visible in memory at once
 * and reaches disk later. The SDK context must be set before the first getInstance call.
 */
package com.drarorix.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarorix.business.BusinessSdk;

public class BusSpUtils {

    private SharedPreferences mSp = null;
    private static BusSpUtils instance;

    private BusSpUtils() {
        mSp = BusinessSdk.context.getSharedPreferences("busSp", Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the instance, which opens the preferences file; later calls reuse it.
     */
    public static BusSpUtils getInstance() {
        if (instance == null) {
            instance = new BusSpUtils();
        }
        return instance;
    }

    /**
     * The second argument is the value written, not a fallback.
     */
    public void setBoolean(String key, boolean defaultValue) {
        mSp.edit().putBoolean(key, defaultValue).apply();
    }

    public void setInt(String key, int defaultValue) {
        mSp.edit().putInt(key, defaultValue).apply();
    }

    public void setLong(String key, long defaultValue) {
        mSp.edit().putLong(key, defaultValue).apply();
    }

    public void setString(String key, String defaultValue) {
        mSp.edit().putString(key, defaultValue).apply();
    }

    /**
     * Each getter returns the given default when the key is absent. Reading a key stored under a
     * different type throws ClassCastException from SharedPreferences.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mSp.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    /**
     * Gives direct access to the underlying preferences; writes through it land in the same file
     * these helpers use.
     */
    public SharedPreferences getSp() {
        return mSp;
    }
}
