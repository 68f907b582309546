package com.melvetro.sbookkeeping.mine;

import static com.melvetro.sbookkeeping.lock.PinKeypad.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.lock.LockActivity;
import com.melvetro.sbookkeeping.lock.ProtectSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.backup.AppConfig;
import app.backup.PrefHelper;

/** Privacy protect: a PIN set here switches the protection on that the splash screen asks for. */
@RunWith(RobolectricTestRunner.class)
public class ProtectSettingTest {

    private static LockActivity openedLock(ProtectSettingActivity settings) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LockActivity.class, intent).setup().get();
    }

    @Test
    public void aPinSetHereTurnsTheProtectionOnAndOnlyThatPinTurnsItOff() {
        ActivityController<ProtectSettingActivity> controller = Robolectric.buildActivity(ProtectSettingActivity.class).setup();
        ProtectSettingActivity settings = controller.get();
        assertFalse(((CompoundButton) settings.findViewById(R.id.sw_password_protect)).isChecked());

        settings.findViewById(R.id.vg_password_protect).performClick();
        LockActivity lock = openedLock(settings);
        typePin(lock, "2580");
        typePin(lock, "2580");
        assertTrue(lock.isFinishing());
        assertTrue(PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false));
        assertEquals("2580", PrefHelper.getString(AppConfig.Cache.LOCK_PASSWORD, ""));
        controller.pause().resume();
        assertTrue(((CompoundButton) settings.findViewById(R.id.sw_password_protect)).isChecked());

        settings.findViewById(R.id.vg_password_protect).performClick();
        LockActivity verify = openedLock(settings);
        typePin(verify, "1111");
        assertTrue(PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false));
        typePin(verify, "2580");
        assertFalse(PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false));
    }
}
