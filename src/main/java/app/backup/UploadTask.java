package app.backup;

import app.api.service.EventApiService;

import java.util.List;
import java.util.Map;

/** Sends a batch of recorded events to the data center, one request each. */
public class UploadTask implements Runnable {
    private final List<Map<String, String>> events;

    public UploadTask(List<Map<String, String>> events) {
        this.events = events;
    }

    @Override
    public void run() {
        EventApiService service = NetClient.getInstance().create(EventApiService.class);
        for (Map<String, String> event : events) {
            try {
                service.postEvent(event).blockingFirst();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
