package app.backup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON conversion with one shared Gson. The parse methods answer null for text that is not
 * valid JSON of the asked type.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (Exception e) {
            return null;
        }
    }

    /** A field of a JSON object; null (or 0) when it is missing or of another type. */
    public static String getString(JSONObject object, String name) {
        return object == null || object.isNull(name) ? null : object.optString(name, null);
    }

    public static int getInt(JSONObject object, String name) {
        return object == null ? 0 : object.optInt(name);
    }

    public static JSONArray getArray(JSONObject object, String name) {
        return object == null ? null : object.optJSONArray(name);
    }

    public static JSONObject getObject(JSONObject object, String name) {
        return object == null ? null : object.optJSONObject(name);
    }

    public static JSONObject getObjectAt(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    /** The array's items as texts; null for no array. */
    public static ArrayList<String> toStringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
