package com.drarorix.qpermission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.drarorix.qpermission.notification.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import lib.permission.core.listener.SpecialPermissionCallback;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    private final List<String> answers = new ArrayList<>();
    private final SpecialPermissionCallback callback = new SpecialPermissionCallback() {
        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onDenied() {
            answers.add("denied");
        }
    };

    @Test
    public void notificationRequestOpensTheSettingsAndReportsTheStateOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);

        new NotificationHelper(app).createRequest(callback);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.intent.getAction());
        assertEquals(app.getPackageName(), settings.intent.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // The user turns notifications on in the settings page and comes back.
        shadowOf(manager).setNotificationsEnabled(true);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("[granted]", answers.toString());
    }

    @Test
    public void disabledNotificationsAreReportedAsDenied() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        new NotificationHelper(app).requestPermission(callback);
        assertEquals("[denied]", answers.toString());
    }
}
