/*
 * Wraps one shared Gson instance and the Gson tree parser for JSON handling that tolerates null.
 * Strings become JsonObject trees, typed fields are read with fallbacks, and objects or lists are
 * converted to and from JSON text. Each method catches parse and conversion errors, prints the
 * stack trace and returns null, an empty string or the given default. Lists are decoded through a
 * List<T> type built at runtime from the element class.
 */
package com.drarorix.business.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class BusJsonUtils {

    private static Gson gson = new Gson();

    /**
     * Returns null for empty input, for malformed JSON, and for valid JSON whose root is not an
     * object, such as an array.
     */
    public static JsonObject toJsonObject(String s) {
        if (TextUtils.isEmpty(s)) return null;
        try {
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(s).getAsJsonObject();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getIntValue(JsonObject jsonObject, String key) {
        return getIntValue(jsonObject, key, 0);
    }

    /**
     * A missing key returns the default. A present value that cannot be read as an int, such as a
     * nested object or JSON null, also ends at the default through the catch. Example: {"n":"12"}
     * yields 12, because a string primitive is parsed as a number.
     */
    public static int getIntValue(JsonObject jsonObject, String key, int defaultValue) {
        if (jsonObject == null) {
            return defaultValue;
        }
        try {
            JsonElement element = jsonObject.get(key);
            if (element != null) {
                return element.getAsInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * A missing key and an unreadable value both give false; no overload takes a default.
     */
    public static boolean getBoolean(JsonObject jsonObject, String key) {
        if (jsonObject == null) {
            return false;
        }
        try {
            JsonElement element = jsonObject.get(key);
            if (element != null) {
                return element.getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String getString(JsonObject jsonObject, String key) {
        return getString(jsonObject, key, null);
    }

    /**
     * Numbers and booleans come back as their text, so {"n":5} yields "5". An explicit JSON null
     * or a nested object throws inside the try and falls to the default.
     */
    public static String getString(JsonObject jsonObject, String key, String defaultValue) {
        if (jsonObject == null) {
            return defaultValue;
        }
        try {
            JsonElement element = jsonObject.get(key);
            if (element != null) {
                return element.getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * Null input and a serialization failure both give an empty string. On success the JSON is
     * also written to the debug log.
     */
    public static String toJson(Object o) {
        if (o == null) {
            return "";
        }
        if (gson != null) {
            try {
                String s = gson.toJson(o);
                BusLogUtils.e(s);
                return s;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns null for empty text, a null class or JSON that cannot be parsed.
     */
    public static <T> T toObj(String jsonString, Class<T> cls) {
        T t = null;
        if (!TextUtils.isEmpty(jsonString) && cls != null && gson != null) {
            try {
                t = gson.fromJson(jsonString, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }


    /**
     * Describes List<T> to Gson at runtime, so toList can decode into the requested element class
     * even though generics are erased. The owner type is null because List is a top-level type.
     */
    public static class ListParameterizedType<T> implements ParameterizedType {
        public Class<T> elementType;

        public ListParameterizedType(Class<T> elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }
    }

    /**
     * Example: a two-element JSON array with Foo.class yields a List<Foo> of size two. Empty or
     * malformed text yields null, not an empty list.
     */
    public static <T> List<T> toList(String jsonString, Class<T> cls) {
        List<T> list = null;
        if (!TextUtils.isEmpty(jsonString) && cls != null && gson != null) {
            try {
                ListParameterizedType<T> listType = new ListParameterizedType<T>(cls);
                list = gson.fromJson(jsonString, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
