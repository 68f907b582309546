/*
 * Wraps one shared Gson instance in null-tolerant helpers that turn objects into JSON and JSON
 * into objects or typed lists. Each failure is printed and swallowed, so callers get an empty
 * string or null instead of an exception.
 */
package com.telrovio.statics.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;


import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import com.google.gson.Gson;

@Keep
public class DataCenterJsonUtils {

    private static Gson gson = new Gson();

    /**
     * Returns an empty string both for a null input and when Gson throws, so an empty result
     * cannot tell the two cases apart.
     */
    public static String toJson(Object obj) {
        if (obj == null) {
            return "";
        }
        if (gson == null) {
            return "";
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null for a null or empty string, a null class, or unparsable JSON.
     */
    public static <T> T toObj(String jsonStr, Class<T> cls) {
        if (TextUtils.isEmpty(jsonStr) || cls == null) {
            return null;
        }
        if (gson == null) {
            return null;
        }
        T obj = null;
        try {
            obj = gson.fromJson(jsonStr, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static <T> List<T> toList(String jsonStr, Class<T> cls) {
        if (TextUtils.isEmpty(jsonStr) || cls == null) {
            return null;
        }
        if (gson == null) {
            return null;
        }

        List<T> list;
        try {
            // Builds the runtime type List<cls> so that Gson creates cls elements; passing raw
            // List.class would leave them as generic maps.
            Type type = new ListTypeReference<>(cls);
            list = gson.fromJson(jsonStr, type);
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Minimal ParameterizedType that describes a List of elementType; its owner type is null
     * because List is a top-level interface.
     */
    public static class ListTypeReference<T> implements ParameterizedType {
        public Class<T> elementType;

        public ListTypeReference(Class<T> elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{this.elementType};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
