package com.melvetro.sbookkeeping;

import static com.melvetro.sbookkeeping.lock.PinKeypad.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.activity.SplashActivity;
import com.melvetro.sbookkeeping.lock.LockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.backup.AppConfig;
import app.backup.DbManager;
import app.backup.PrefHelper;
import app.backup.PrivacyDialog;

/** The start: privacy dialog on a first start, the PIN lock when set, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    @Before
    public void setUp() {
        DbManager.getInstance().clearAll();   // one database for the whole run
    }

    private static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static View privacyButton(SplashActivity splash, int id) {
        PrivacyDialog dialog = (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        assertNotNull("privacy dialog shown", dialog);
        return dialog.getView().findViewById(id);
    }

    private static int stored(java.util.concurrent.Callable<Integer> count) throws Exception {
        int n = count.call();
        for (int i = 0; i < 50 && n == 0; i++) {   // the categories are imported on an io thread
            Thread.sleep(100);
            n = count.call();
        }
        return n;
    }

    @Test
    public void firstStartAgreeLeadsToMainWithDefaultBookAndCategories() throws Exception {
        SplashActivity splash = launch();
        privacyButton(splash, com.valmelor.qp.R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PrefHelper.getFlag("has_agree_privacy"));
        assertEquals(1, stored(() -> DbManager.getInstance().listBooks().size()));
        assertTrue(stored(() -> DbManager.getInstance().listClassifyList().size()) > 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getItemCount());
        main.findViewById(R.id.home_tab_layout).findViewById(R.id.vg_mine).performClick();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void disagreeClosesTheSplashAndStoresNoConsent() {
        SplashActivity splash = launch();
        privacyButton(splash, com.valmelor.qp.R.id.tv_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(PrefHelper.getFlag("has_agree_privacy"));
    }

    @Test
    public void withAPinTheLockComesFirstAndOnlyTheRightPinLeadsOn() {
        PrefHelper.putBoolean("has_agree_privacy", true);
        PrefHelper.putBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, true);
        PrefHelper.putString(AppConfig.Cache.LOCK_PASSWORD, "2580");
        SplashActivity splash = launch();
        Intent lockIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lockIntent.getComponent().getClassName());
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, lockIntent).setup().get();

        typePin(lock, "1111");
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(lock.isFinishing());

        typePin(lock, "2580");
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }
}
