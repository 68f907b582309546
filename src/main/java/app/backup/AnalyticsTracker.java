package app.backup;

import android.util.Log;

import java.util.Map;

/**
 * Analytics events (event id, optional parameters): logged.
 */
public final class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, null);
    }

    public static void onEvent(String eventId, Map<String, ?> params) {
        String entry = params == null || params.isEmpty() ? eventId : eventId + " " + params;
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
}
