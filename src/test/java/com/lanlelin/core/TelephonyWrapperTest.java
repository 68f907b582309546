package com.lanlelin.core;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.lanlelin.core.utils.telephony.TelephonyUtilsRunner;
import com.lanlelin.core.utils.telephony.TelephonyWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.backup.AppContext;
import app.backup.core.extra.data.common.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class TelephonyWrapperTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TelephonyWrapper.cachedAndroidId = null;
        // The store is a process singleton: forget an earlier test's fetch of this id.
        KeyValueStore.getInstance().putString(TelephonyUtilsRunner.DeviceInfo.ANDROID_ID.key() + "_value", "");
        KeyValueStore.getInstance().putLong(TelephonyUtilsRunner.DeviceInfo.ANDROID_ID.key(), 0L);
    }

    @Test
    public void androidIdIsReadOnlyAfterPrivacyConsentAndThenKept() {
        TelephonyWrapper.setPrivacyAndCallback(false, null);
        assertEquals("", TelephonyWrapper.getAndroidId());

        TelephonyWrapper.setPrivacyAndCallback(true, null);
        assertEquals("a1b2c3", TelephonyWrapper.getAndroidId());

        // Stored: a new value in the system is not read again.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "zzz");
        TelephonyWrapper.cachedAndroidId = null;
        assertEquals("a1b2c3", TelephonyWrapper.getAndroidId());
    }

    @Test
    public void imeiNeedsThePhoneStatePermissionFromTheCallback() {
        TelephonyWrapper.setPrivacyAndCallback(true, null);
        assertEquals("", TelephonyWrapper.getImei());
    }
}
