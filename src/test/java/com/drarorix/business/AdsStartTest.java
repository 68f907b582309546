package com.drarorix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import com.drarorix.business.helper.BusMMKVHelper;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.activity.SplashActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.backup.InitHelper;
import app.backup.PrefHelper;
import app.backup.PrivacyDialog;
import stubserver.StubServers;

/** The ads module as the app starts it: with the services after privacy, the splash ad, the ads config server. */
@RunWith(RobolectricTestRunner.class)
public class AdsStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServers.start();
    }

    private static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Runs the main looper in step with real time (network and ad timers run on Rx threads) until done. */
    private static <T> T await(Callable<T> result) throws Exception {
        T value = result.call();
        for (long end = System.currentTimeMillis() + 8000; value == null && System.currentTimeMillis() < end; value = result.call()) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return value;
    }

    @Test
    public void agreeingToPrivacyStartsTheAdsModule() {
        SplashActivity splash = launch();
        PrivacyDialog dialog = (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        dialog.getView().findViewById(com.valmelor.qp.R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(app, BusinessSdk.application);
    }

    /** The stand-in server's splash config names Kuaishou and GDT; neither has an ad, so the splash goes on to main. */
    @Test
    public void splashWithNoFillGoesOnToMain() throws Exception {
        PrefHelper.putBoolean("has_agree_privacy", true);
        InitHelper.appInit(app, false, new Pair<>(true, app.getPackageName()));
        SplashActivity splash = launch();

        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());

        assertTrue(BusMMKVHelper.getDefaultMMKV().getString("skip_new_twice_splash_sp_key_v4", "").contains("kuaishou"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, splash.adContainer.getChildCount());
    }

    @Test
    public void adsConfigIsFetchedFromTheStandInServer() throws Exception {
        MMKV.initialize(app);
        BusinessSdk.init(app, new BusinessConfig.Builder().setAppName("test").setChannel("test")
                .setHttpKey("YOUR_HTTP_KEY_16").setFirstLaunchTime(-1L).build(), false);

        assertEquals(5, (int) await(() -> {
            int max = BusMMKVHelper.getDefaultMMKV().getInt("ad_click_max_count", 0);
            return max == 0 ? null : max;
        }));
        assertEquals(60, BusMMKVHelper.getDefaultMMKV().getInt("cp_show_interval", 0));
    }
}
