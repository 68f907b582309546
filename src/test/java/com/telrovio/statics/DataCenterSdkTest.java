package com.telrovio.statics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.telrovio.statics.database.entity.DataCenterClickEntity;
import com.telrovio.statics.database.entity.DataCenterLaunchEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.backup.DataCenterInit;
import app.backup.EventDispatcher;
import stubserver.StubServer;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class DataCenterSdkTest {

    @Test
    public void launchAndClickAreStoredAndUploaded() throws Exception {
        // the SDK's state is process-wide: start from a fresh process's values, not an earlier test's
        DataCenterSdk.startedActivityCount = 0;
        DataCenterSdk.initialized = false;
        DataCenterSdk.coldLaunchChecked = false;
        StubServer server = StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        DataCenterInit.initSdk(app);

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        DataCenterClick.onEvent("home_add_bill", "from_tab");
        screen.pause().stop();

        List<DataCenterLaunchEntity> launches = EventDispatcher.executor
                .submit(() -> EventDispatcher.getDatabase().launchInstance().getAll()).get();
        List<DataCenterClickEntity> clicks = EventDispatcher.executor
                .submit(() -> EventDispatcher.getDatabase().clickInfoInstance().getAll()).get();
        assertEquals(1, launches.size());
        assertEquals(1, clicks.size());
        assertEquals("home_add_bill", clicks.get(0).event);
        assertTrue(clicks.get(0).extra.contains("from_tab"));

        boolean launchSent = false;
        boolean clickSent = false;
        // the upload runs on the SDK's own threads: give it a few seconds
        for (int i = 0; i < 100 && !(launchSent && clickSent); i++) {
            Thread.sleep(50);
            for (Map<String, String> event : new ArrayList<>(server.events)) {
                launchSent |= "launch".equals(event.get("event_name")) && launches.get(0).uuid.equals(event.get("session"));
                clickSent |= "home_add_bill".equals(event.get("event_name"));
            }
        }
        assertTrue(launchSent && clickSent);
    }
}
