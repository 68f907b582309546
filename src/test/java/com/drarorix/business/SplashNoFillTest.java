package com.drarorix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.interfaces.IBusAdListener;
import com.drarorix.business.splash.twice.ITwiceSplashCallback;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.splash.twice.TwiceSplashConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashNoFillTest {
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        BusinessSdk.init(RuntimeEnvironment.getApplication(), new BusinessConfig.Builder()
                .setAppName("test").setChannel("test").setHttpKey("1234567890abcdef").build(), false);
    }

    private TwiceSplashConfig splash(FragmentActivity activity, FrameLayout container) {
        return new TwiceSplashConfig.Builder()
                .setActivity(activity)
                .setAdName("kp")
                .setContainer(container)
                .setContainerSize(1080, 1920)
                .setCallback(new ITwiceSplashCallback() {
                    @Override public void onAdSkip(String adSource) { calls.add("skip"); }
                    @Override public void onTimeOut() { calls.add("timeout"); }
                    @Override public void onAdShow(String adName, int requestGroup, String adId) { calls.add("show"); }
                    @Override public void onAdClick(String adName, String adId) { calls.add("click"); }
                    @Override public void onFail(int errorCode, String errorMsg, String errorDetail) { calls.add("fail " + errorCode); }
                    @Override public void onError(int errorCode, String errorMsg, String errorDetail) { calls.add("error " + errorCode); }
                    @Override public void notShowAd() { calls.add("notShow"); }
                })
                .build();
    }

    /** Runs the main looper in step with real time (the module's timers run on Rx threads) until the callback is called. */
    private void runUntilCalled(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The cached splash config names one Kuaishou splash; the network has no ad, so the splash hands on at once. */
    @Test
    public void splashWithNoFillHandsOn() {
        BusMMKVHelper.getDefaultMMKV().putString("skip_new_twice_splash_sp_key_v4",
                "[{\"ad_name\":\"kp\",\"is_show\":true,\"content\":[{\"ad_id\":\"887\",\"advertiser\":\"kuaishou\",\"priority\":1}]}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        new TwiceSplashAd().loadAd(splash(activity, container));
        runUntilCalled(8000);

        assertTrue(calls.toString(), calls.get(calls.size() - 1).startsWith("error"));
        assertEquals(0, container.getChildCount());
    }

    /** After the day's fifth ad click the app is told once, and a later splash request shows nothing and loads nothing. */
    @Test
    public void splashAfterDailyClickCapShowsNothing() {
        List<String> reached = new ArrayList<>();
        BusinessSdk.iBusAdListener = new IBusAdListener() {
            @Override public void reachAdMaxClick() { reached.add("max"); }
            @Override public void hasVideoAd(String codeId) { }
        };
        for (int i = 0; i < 6; i++) {
            AdClickHelper.onAdClick();
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new TwiceSplashAd().loadAd(splash(activity, new FrameLayout(activity)));

        assertEquals(1, reached.size());
        assertEquals("[notShow]", calls.toString());
    }
}
