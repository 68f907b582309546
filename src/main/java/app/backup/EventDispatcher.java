package app.backup;

import androidx.room.Room;

import com.telrovio.statics.DataCenterSdk;
import com.telrovio.statics.database.DataCenterDB;
import com.telrovio.statics.database.entity.DataCenterClickEntity;
import com.telrovio.statics.database.entity.DataCenterLaunchEntity;
import com.telrovio.statics.utils.DataCenterJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records the data center's events (clicks) and launches in its database, and keeps the events
 * waiting for upload; they go up when the app goes to the background (see DataCenterSdk).
 */
public class EventDispatcher {
    public static final List<Map<String, String>> pendingEvents = new ArrayList<>();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Names of the events to upload, as the server gives them; null uploads all. */
    public static List<String> uploadConfig;
    private static DataCenterDB database;

    public static synchronized DataCenterDB getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(DataCenterSdk.application, DataCenterDB.class, "data_center_db")
                    .fallbackToDestructiveMigration().build();
        }
        return database;
    }

    public static void send(String eventAction, Map<String, String> params) {
        if (!DataCenterSdk.initialized) {
            return;
        }
        final DataCenterClickEntity entity = new DataCenterClickEntity();
        entity.event = eventAction;
        entity.extra = params == null ? "" : DataCenterJsonUtils.toJson(params);
        entity.happenTime = System.currentTimeMillis();
        executor.execute(() -> getDatabase().clickInfoInstance().insert(entity));
        if (DataCenterSdk.callback != null) {
            DataCenterSdk.callback.sendUmEvent(eventAction);
        }
        if (uploadConfig == null || uploadConfig.contains(eventAction)) {
            Map<String, String> event = new HashMap<>();
            event.put("event_name", eventAction);
            event.put("extra", entity.extra);
            event.put("happenTime", String.valueOf(entity.happenTime));
            event.put("session", SpUtils.getSessionId());
            synchronized (pendingEvents) {
                pendingEvents.add(event);
            }
        }
    }

    /** A new session has started: one launch row, with the app's version and channel. */
    public static void recordLaunch(String sessionId) {
        Map<String, String> data = new HashMap<>();
        data.put("version", AppInfo.versionName);
        data.put("channel", DataCenterSdk.channel);
        data.put("time", String.valueOf(System.currentTimeMillis()));
        final DataCenterLaunchEntity entity = new DataCenterLaunchEntity();
        entity.uuid = sessionId;
        entity.data = DataCenterJsonUtils.toJson(data);
        executor.execute(() -> getDatabase().launchInstance().insert(entity));
        Map<String, String> event = new HashMap<>(data);
        event.put("event_name", "launch");
        event.put("session", sessionId);
        synchronized (pendingEvents) {
            pendingEvents.add(event);
        }
    }
}
