package com.melvetro.sbookkeeping.lock;

import static com.melvetro.sbookkeeping.lock.PinKeypad.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

import app.backup.AppConfig;
import app.backup.PrefHelper;
import app.backup.ProtectCallbackHolder;

/** The PIN screen: verifying lets only the stored PIN through; setting asks twice. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final List<Integer> passed = new ArrayList<>();

    private LockActivity open(int lockType) {
        ProtectCallbackHolder.callback = new SetProtectCallback() {
            @Override
            public void onSuccess(int type) {
                passed.add(type);
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class).putExtra("lockType", lockType);
        return Robolectric.buildActivity(LockActivity.class, intent).setup().get();
    }

    @Test
    public void onlyTheStoredPinPasses() {
        PrefHelper.putString(AppConfig.Cache.LOCK_PASSWORD, "2580");
        LockActivity lock = open(AppConfig.Protect.LOCK_TYPE_VERIFY);

        typePin(lock, "1111");
        assertTrue(passed.isEmpty());
        assertFalse(lock.isFinishing());
        assertEquals("密码错误，请重新输入", ((TextView) lock.findViewById(R.id.set_pass_text)).getText().toString());

        typePin(lock, "2580");
        assertEquals(1, passed.size());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void settingAPinNeedsTheSameDigitsTwice() {
        LockActivity lock = open(AppConfig.Protect.LOCK_TYPE_CLOSE);
        typePin(lock, "1234");
        typePin(lock, "4321");
        assertTrue(passed.isEmpty());

        typePin(lock, "9876");
        typePin(lock, "9876");
        assertEquals("9876", PrefHelper.getString(AppConfig.Cache.LOCK_PASSWORD, ""));
        assertEquals(1, passed.size());
    }

    @Test
    public void aRecognisedFingerPasses() {
        FingerprintManager manager = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager fingers = Shadow.extract(manager);
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        ProtectCallbackHolder.callback = new SetProtectCallback() {
            @Override
            public void onSuccess(int type) {
                passed.add(type);
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FingerprintActivity.class)
                .putExtra("lockType", AppConfig.Protect.LOCK_TYPE_VERIFY);
        FingerprintActivity finger = Robolectric.buildActivity(FingerprintActivity.class, intent).setup().get();

        fingers.authenticationFails();
        assertTrue(passed.isEmpty());
        fingers.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, passed.size());
        assertTrue(finger.isFinishing());
    }
}
