package com.melvetro.sbookkeeping.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.backup.SettingsNavigator;

/** The settings rows of the Mine tab go through SettingsNavigator; each opens its own screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    private static String opened(Activity host, Runnable row) {
        row.run();
        Intent next = shadowOf(host).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("com.melvetro.sbookkeeping.activity.TaxActivity",
                opened(host, () -> SettingsNavigator.toTaxManager(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.BookListActivity",
                opened(host, () -> SettingsNavigator.toBookManager(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.TagSettingActivity",
                opened(host, () -> SettingsNavigator.toTagManager(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.ClassifySettingActivity",
                opened(host, () -> SettingsNavigator.toClassifyManager(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.MemberSettingActivity",
                opened(host, () -> SettingsNavigator.toMemberManager(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.PeriodBillListActivity",
                opened(host, () -> SettingsNavigator.toPeriodManager(host)));
        assertEquals("com.melvetro.sbookkeeping.lock.ProtectSettingActivity",
                opened(host, () -> SettingsNavigator.toProtect(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.SelectWidgetActivity",
                opened(host, () -> SettingsNavigator.toAddWidget(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.export.ExportActivity",
                opened(host, () -> SettingsNavigator.toExport(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.recycle.DataRecoveryActivity",
                opened(host, () -> SettingsNavigator.toDataRecovery(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.SelectThemeActivity",
                opened(host, () -> SettingsNavigator.toChangeTheme(host)));
        assertEquals("com.melvetro.sbookkeeping.activity.AdSettingActivity",
                opened(host, () -> SettingsNavigator.toPrivacySetting(host)));
        assertEquals("com.melvetro.sbookkeeping.browser.WebViewActivity",
                opened(host, () -> SettingsNavigator.toPrivacyProtocol(host)));
        assertEquals("com.drarorix.feedback.activity.FeedbackMainActivity",
                opened(host, () -> SettingsNavigator.toFeedback(host)));
    }
}
