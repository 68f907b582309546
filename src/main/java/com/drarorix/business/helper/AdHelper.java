/*
 * Holds per-instance handles for ads from several networks (full-screen video, reward video,
 * banner, splash, native), along with a pausable countdown timer, a disposable and a timeout flag.
 * It also offers static helpers. getCsjTTAdNative lazily creates one shared TTAdNative from the
 * TTAdSdk manager. checkBdAdSize decides whether an ad scaled to screen width is tall enough, and
 * getKsImageStringList turns image objects into URL strings.
 */
package com.drarorix.business.helper;

import com.anythink.nativead.api.ATNative;
import com.anythink.splashad.api.ATSplashAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.kwad.sdk.api.KsImage;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import timer.countdown.support.PausableCountDownTimer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AdHelper {
    //csj
    private static TTAdNative mTtAdNative;
    public PausableCountDownTimer mCountDownTimerSupport;
    public Disposable countdown;
    public boolean timeout;

    public TTFullScreenVideoAd mTTFullScreenVideoAd;

    //gdt
    public RewardVideoAD gdtRewardVideoAD;
    public UnifiedBannerView bannerView;

    // 百度
    public SplashAd bdSplashAd;

    // topon
    public ATSplashAd atSplashAd;
    public ATNative topOnAtNative;

    public static TTAdNative getCsjTTAdNative() {
        // The native object is created once and cached. If getAdManager returns null, nothing is
        // cached, null is returned, and the next call tries again.
        if (mTtAdNative == null) {
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            if (ttAdManager != null) {
                mTtAdNative = ttAdManager.createAdNative(BusinessSdk.context);
            }
        }
        return mTtAdNative;
    }

    /**
     * Scales the ad to the full screen width in dp, converts the scaled height back to px, and
     * returns true when it covers at least 60% of the screen height. Example: a 360x400 ad on a
     * screen 1080px (360dp) wide at 3x density scales to 400dp, which is 1200px; on a 2000px-tall
     * screen that gives 0.6, so the result is true.
     */
    public static boolean checkBdAdSize(float adWidth, float adHeight) {
        int screenHeight = BusScreenUtils.getScreenHeight();
        float scaleHeight = adHeight * (BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth()) / adWidth);
        int adHeightPx = BusDensityUtils.dpToPx(scaleHeight);
        float ss = adHeightPx * 1.0f / screenHeight;
        return ss >= 0.6f;
    }

    /**
     * 获取快手图片
     */
    public static List<String> getKsImageStringList(List<KsImage> images) {
        // A null input gives an empty list. Null entries are skipped, so the result can be shorter
        // than the input.
        List<String> result = new ArrayList<>();
        if (images == null) {
            return result;
        }
        for (KsImage image : images) {
            if (image != null) {
                result.add(image.getImageUrl());
            }
        }
        return result;
    }
}
