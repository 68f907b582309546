package com.drarorix.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV's store is native code that the JVM cannot load; in tests its default instance keeps values in memory.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    static final Map<String, Object> VALUES = new HashMap<>();
    private static MMKV instance;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        if (instance == null) {
            instance = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 0L));
        }
        return instance;
    }

    @Implementation
    protected String getString(String key, String defValue) {
        Object v = VALUES.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    @Implementation
    protected SharedPreferences.Editor putString(String key, String value) {
        VALUES.put(key, value);
        return instance;
    }

    @Implementation
    protected int getInt(String key, int defValue) {
        Object v = VALUES.get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    @Implementation
    protected SharedPreferences.Editor putInt(String key, int value) {
        VALUES.put(key, value);
        return instance;
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        Object v = VALUES.get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    @Implementation
    protected SharedPreferences.Editor putLong(String key, long value) {
        VALUES.put(key, value);
        return instance;
    }
}
