package app.backup;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Analytics events (event id, optional parameters). Until the statistics part takes them they
 * are kept here, newest last, and logged.
 */
public final class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private AnalyticsTracker() {
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, null);
    }

    public static void onEvent(String eventId, Map<String, ?> params) {
        String entry = params == null || params.isEmpty() ? eventId : eventId + " " + params;
        events.add(entry);
        Log.d(TAG, entry);
    }

    public static void track(String eventId) {
        onEvent(eventId, null);
    }

    public static void trackEvent(String eventId) {
        onEvent(eventId, null);
    }

    public static void trackEventWithParams(String eventId, Map<String, ?> params) {
        onEvent(eventId, params);
    }

    /** The events recorded so far. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
