package com.drarorix.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.drarorix.about.activity.AppInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.backup.SettingsNavigator;

@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {

    @Test
    public void aboutPageShowsTheAppsVersion() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsNavigator.toAbout(mine);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        AppInfoActivity about = Robolectric.buildActivity(AppInfoActivity.class, intent).setup().get();

        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("V" + version, ((TextView) about.findViewById(R.id.tv_slogan)).getText().toString());
    }
}
