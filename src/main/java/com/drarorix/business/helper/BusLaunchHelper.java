/*
 * Collects startup timings in two static maps and reports them as JSON. addInitTime stores an
 * elapsed duration directly. The load-data and load-ad pairs first store a start timestamp under a
 * fixed key, and the matching End call overwrites it with the elapsed milliseconds. getTime
 * serialises both maps under bus_time and then clears them, so each report covers only what was
 * recorded since the previous one.
 */
package com.drarorix.business.helper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BusLaunchHelper {
    private final static Map<String, Long> initMap = new HashMap<>();
    private final static Map<String, Long> loadMap = new HashMap<>();

    public static void addInitTime(String key, long start) {
        initMap.put(key, System.currentTimeMillis() - start);
    }

    public static void addLoadDataStart() {
        loadMap.put("load_data", System.currentTimeMillis());
    }

    /**
     * Must follow addLoadDataStart. For example, a start at 1000 and an end at 1250 stores 250. An
     * End with no Start does nothing, and a second End subtracts the stored duration rather than a
     * timestamp.
     */
    public static void addLoadDataEnd() {
        if (loadMap.containsKey("load_data")) {
            Long start = loadMap.get("load_data");
            if (start != null) {
                loadMap.put("load_data", System.currentTimeMillis() - start);
            }
        }
    }

    public static void addLoadAdStart() {
        loadMap.put("load_ad", System.currentTimeMillis());
    }

    public static void addLoadAdEnd() {
        if (loadMap.containsKey("load_ad")) {
            Long start = loadMap.get("load_ad");
            if (start != null) {
                loadMap.put("load_ad", System.currentTimeMillis() - start);
            }
        }
    }

    public static String getTime() {
        JSONObject jsonObject = new JSONObject();
        // The output shape is {"bus_time":{"init":{key:ms},"load":{"load_data":ms,"load_ad":ms}}}.
        // A key whose End was never called still holds its raw start timestamp.
        JSONObject result = new JSONObject();
        try {
            JSONObject init = new JSONObject();
            Set<Map.Entry<String, Long>> entrySet = initMap.entrySet();
            for (Map.Entry<String, Long> stringIntegerEntry : entrySet) {
                Map.Entry<String, Long> entry = stringIntegerEntry;
                init.put(entry.getKey(), entry.getValue());
            }
            result.put("init", init);

            JSONObject load = new JSONObject();
            Set<Map.Entry<String, Long>> entrySet2 = loadMap.entrySet();
            for (Map.Entry<String, Long> stringIntegerEntry : entrySet2) {
                Map.Entry<String, Long> entry = stringIntegerEntry;
                load.put(entry.getKey(), entry.getValue());
            }
            result.put("load", load);
            jsonObject.put("bus_time", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String out = jsonObject.toString();
        clear();
        return out;
    }

    public static void clear() {
        initMap.clear();
        loadMap.clear();
    }
}
