/*
 * Holds process-wide static state: one shared SharedHelper and a thread-safe, string-keyed object
 * map.
 */
package app.backup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppCache {

    public static final SharedHelper helper = new SharedHelper();

    public static final Map<String, Object> cache = new ConcurrentHashMap<>();
}
