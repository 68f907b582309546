package com.drarorix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.interaction.mix.IMixInteractionAdCallback;
import com.drarorix.business.interaction.mix.MixInteractionAd;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterstitialNoFillTest {
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        BusinessSdk.init(RuntimeEnvironment.getApplication(), new BusinessConfig.Builder()
                .setAppName("test").setChannel("test").setHttpKey("1234567890abcdef").build(), false);
    }

    /**
     * The cached interstitial config names a GDT interstitial and a Kuaishou self-render ad; neither network has an
     * ad, so each reports its failure and the app gets one final error, with no dialog shown.
     */
    @Test
    public void interstitialWithNoFillReportsFailuresAndShowsNothing() {
        BusMMKVHelper.getDefaultMMKV().putString("cp_local_cache",
                "{\"ad_name\":\"cp\",\"is_show\":true,\"concurrentNum\":2,\"content\":["
                        + "{\"ad_id\":\"5001\",\"advertiser\":\"tencent\",\"adType\":\"insert_screen\",\"priority\":2},"
                        + "{\"ad_id\":\"9001\",\"advertiser\":\"kuaishou\",\"adType\":\"zxr\",\"priority\":1}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new MixInteractionAd().loadAd(new MixInteractionConfig.Builder()
                .setActivity(activity)
                .setAdName("cp")
                .setCallback(new IMixInteractionAdCallback() {
                    @Override public void onClickAdClose(String adId) { calls.add("close"); }
                    @Override public void onAdShow(String adName, int requestGroup, String adId) { calls.add("show"); }
                    @Override public void onAdClick(String adName, String adId) { calls.add("click"); }
                    @Override public void onFail(int errorCode, String errorMsg, String errorDetail) { calls.add("fail " + errorDetail); }
                    @Override public void onError(int errorCode, String errorMsg, String errorDetail) { calls.add("error"); }
                    @Override public void notShowAd() { calls.add("notShow"); }
                })
                .build());
        long end = System.currentTimeMillis() + 8000;
        while (!calls.contains("error") && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        assertTrue(calls.toString(), calls.contains("fail 5001") && calls.contains("fail 9001"));
        assertEquals("error", calls.get(calls.size() - 1));
        assertFalse(calls.contains("show"));
        assertFalse(BusBaseDialog.brandCpDialogShow);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
