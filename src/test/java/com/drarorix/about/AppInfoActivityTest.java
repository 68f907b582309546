package com.drarorix.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorix.about.activity.AppInfoActivity;
import com.melvetro.sbookkeeping.browser.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void userAgreementRowOpensTheAgreementPage() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsNavigator.toAbout(mine);
        AppInfoActivity about = Robolectric.buildActivity(AppInfoActivity.class, shadowOf(mine).getNextStartedActivity())
                .setup().get();
        RecyclerView rows = about.findViewById(R.id.about_menu);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View agreement = rows.getChildAt(1);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_info_title)).getText().toString());

        agreement.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
