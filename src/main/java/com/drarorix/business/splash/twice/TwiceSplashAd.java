package com.drarorix.business.splash.twice;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.lifecycle.LifecycleObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.drarorix.business.GroMoreAdLoader;
import com.drarorix.business.constant.BusParams;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.BusLaunchHelper;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.splash.HuaweiSplashStatics;
import com.drarorix.business.splash.OppoSplashStatics;
import com.drarorix.business.splash.OppoZxrEkpStatics;
import com.drarorix.business.splash.Xxl3SplashStatics;
import com.drarorix.business.splash.XxlSplashStatics;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusJsonUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.widget.CountDownView;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.huawei.hms.ads.splash.SplashView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TwiceSplashAd implements LifecycleObserver {
    /**
     * This key holds the cached config JSON. Renaming it drops every existing cache.
     */
    private static final String SPLASH_SP_KEY = "skip_new_twice_splash_sp_key_v4";
    private static final int FROM_XXL12 = 1;
    private static final int FROM_OPPO = 2;
    private static final int FROM_XXL3 = 3;

    private XxlSplashStatics xxlSplashStatics;
    private Xxl3SplashStatics xxl3SplashStatics;
    OppoSplashStatics oppoSplashStatics;
    OppoZxrEkpStatics oppoZxrEkpStatics;
    private HuaweiSplashStatics huaweiSplashStatics;
    SplashAd oppoSplashAd;

    private Activity mActivity;
    private long requestStartTime;
    private boolean useLocalData = false;    //是否使用本地缓存，布尔值，默认false


    private boolean oppoKpPrior = true;//oppo开屏广告是否优先，默认true
    private int hwIndex;
    private SplashView hwSplashView;
    private CountDownView hwCntDownView;

    private String topOnAdvertise;
    private String topOnCodeId;

    private String gmAdvertise;
    private String gmCodeId;

    private CountDownView vivoCntDownView;
    private int vivoIndex;


    private TwiceSplashCallbackWrapper wrapper;//开屏回调包装类
    private List<GMSettingConfigCallback> callbacksList = new ArrayList<>();

    private void handleConfigLoadFailure(Disposable disposable, TwiceSplashConfig config, Throwable t) throws Exception {
        // The config subscription is disposed first so that it emits nothing after this failure is
        // handled.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        String errMsg = t == null ? "" : t.getMessage();
        BusLaunchHelper.addLoadDataEnd();
        wrapper.splashAdTackStatistics.setAdLoadFailed("", "ad_config", 1, -1, errMsg);
        // This records the time spent since requestStartTime until the config failed.
        wrapper.splashAdTackStatistics.setSelfConsume(System.currentTimeMillis() - requestStartTime);

        oppoSplashStatics.loadConfigFail(errMsg, !useLocalData);
        huaweiSplashStatics.loadConfigFail(errMsg, !useLocalData);
        xxlSplashStatics.loadConfigFail(errMsg, !useLocalData);
        xxl3SplashStatics.loadConfigFail(errMsg, !useLocalData);
        // The cached config is tried only while it has not been used yet, so a failure after using
        // it does not loop. When no usable cache exists, noLocalData is called.
        if (!useLocalData) {
            dealLocalData(config, true);
        }
    }

    /*媒体区域宽度为屏幕宽度减去40dp，高度按16:9计算*/
    public static void changeMediaSize(ViewGroup mediaLayout) {
        if (mediaLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mediaLayout.getLayoutParams();
        // Width and height are set in px here, unlike the dp values passed to the GroMore loader.
        layoutParams.width = BusScreenUtils.getScreenWidth() - BusDensityUtils.dpToPx(40);
        // The height is the width divided by 16/9. For example, 960 px wide gives 540 px high.
        layoutParams.height = (int) (layoutParams.width / 1.7777778F);
        mediaLayout.setLayoutParams(layoutParams);
    }

    private void checkNextXxlAd(TwiceSplashConfig config, int xxlTotalTime, String errMsg, int index, boolean isTimeOut) {
        // If the activity is gone, nothing is shown and any cached ad stays in the wrapper.
        if (BusCheckUtils.isActivityAva(mActivity)) {
            long duration = wrapper.xxlTempDuration;
            // Cached ads are never shown for less than 3100, so a short leftover duration is
            // raised to that floor.
            if (duration < 3100) {
                duration = 3100;
            }
            // Only one cached ad is shown per call, in this fixed order: tencent, baidu, kuaishou,
            // vivo, bytedance, huawei, oppo, groMore.
            if (wrapper.xxlTempGdtAdData != null) {
                xxlSplashStatics.showNextAd("tencent", wrapper.xxlTempCodeId, index);
                // The slot number is mirrored for the next ad: index 1 gives 2, index 2 gives 1.
                showGdtXxlAd(config, duration, wrapper.xxlTempGdtAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                // The next ad is handed over before child 0 is removed, so the container must hold
                // at least one child when this runs.
                config.container.removeViewAt(0);
                // The cached data is cleared so that each cached ad is shown at most once.
                wrapper.xxlTempGdtAdData = null;
            } else if (wrapper.xxlTempBdAdData != null) {
                xxlSplashStatics.showNextAd("baidu", wrapper.xxlTempCodeId, index);
                showBdXxlAd(config, duration, wrapper.xxlTempBdAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempBdAdData = null;
            } else if (wrapper.xxlTempksAdData != null) {
                xxlSplashStatics.showNextAd("kuaishou", wrapper.xxlTempCodeId, index);
                showKsXxlAd(config, duration, wrapper.xxlTempksAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempksAdData = null;
            } else if (wrapper.xxlTempVivoAdData != null) {
                xxlSplashStatics.showNextAd("vivo", wrapper.xxlTempCodeId, index);
                // For vivo and huawei, the timeout flag comes before the total time, which is the
                // reverse of the other advertisers.
                showVivoXxlAd(config, duration, wrapper.xxlTempVivoAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, isTimeOut, xxlTotalTime);
                config.container.removeViewAt(0);
                wrapper.xxlTempVivoAdData = null;
            } else if (wrapper.xxlTempCsjAdData != null) {
                xxlSplashStatics.showNextAd("bytedance", wrapper.xxlTempCodeId, index);
                showCsjXxlAd(config, duration, wrapper.xxlTempCsjAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempCsjAdData = null;
            } else if (wrapper.xxlTempHwAdData != null) {
                xxlSplashStatics.showNextAd("huawei", wrapper.xxlTempCodeId, index);
                showHwXxlAd(config, duration, wrapper.xxlTempHwAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, isTimeOut, xxlTotalTime);
                config.container.removeViewAt(0);
                wrapper.xxlTempHwAdData = null;
            } else if (wrapper.xxlTempOppoAdData != null) {
                xxlSplashStatics.showNextAd("oppo", wrapper.xxlTempCodeId, index);
                showOppoXxlAd(config, duration, wrapper.xxlTempOppoAdData, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempOppoAdData = null;
            } else if (wrapper.xxlTempGmNativeAd != null) {
                xxlSplashStatics.showNextAd("groMore", wrapper.xxlTempCodeId, index);
                showGmXxlAd(config, duration, wrapper.xxlTempGmNativeAd, FROM_XXL12, wrapper.xxlTempCodeId, 3 - index, xxlTotalTime, isTimeOut);
                config.container.removeViewAt(0);
                wrapper.xxlTempGmNativeAd = null;
            } else {
                xxlSplashStatics.adCountDownEnd();
                wrapper.onXxlOpenSkip(errMsg);
            }
        }
    }

    public static void dealGuideLottie(final LottieAnimationView guideLottie) {
        if (guideLottie == null) {
            return;
        }
        guideLottie.setImageAssetsFolder("bus/open_guide/images");
        guideLottie.setAnimation("bus/open_guide/data.json");
        guideLottie.loop(true);
        guideLottie.playAnimation();
        guideLottie.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // The animation loops forever, so it is cancelled on detach to stop it running off
                // screen.
                guideLottie.cancelAnimation();
            }
        });
    }

    public static void dealIconLayout(ViewGroup splashIconLayout, TextView splashIconName, Space iconAnchor, String iconUrl) {
        if (splashIconLayout != null && splashIconName != null && iconAnchor != null) {
            // The layout changes only when there is no icon URL. With a URL, nothing is touched.
            if (TextUtils.isEmpty(iconUrl)) {
                iconAnchor.setVisibility(View.GONE);
                splashIconLayout.setVisibility(View.GONE);
                // The cast requires the name view's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) splashIconName.getLayoutParams();
                layoutParams.topMargin = BusDensityUtils.dpToPx(10);
                splashIconName.setLayoutParams(layoutParams);
            }
        }
    }

    public static boolean isVisibleLocal(View currentView, View gestureView) {
        Rect rect = new Rect();
        currentView.getGlobalVisibleRect(rect);
        Rect rectGesture = new Rect();
        gestureView.getGlobalVisibleRect(rectGesture);
        // Screen y grows downward. The result is true when the current view's bottom edge lies
        // below the gesture view's top.
        return rect.bottom > rectGesture.top;
    }

    /*检测数据本地缓存*/
    private synchronized void dealLocalData(final TwiceSplashConfig config, boolean noLocalCallBack) {
        String json = BusMMKVHelper.getDefaultMMKV().getString(SPLASH_SP_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            List<AdConfigEntity> entitys = BusJsonUtils.toList(json, AdConfigEntity.class);
            if (entitys != null) {
                // The flag is set before the cached list is processed, so a later config failure
                // does not read the cache again.
                useLocalData = true;
                wrapper.splashAdTackStatistics.useLocalData();
                oppoSplashStatics.useLocalConfig();
                huaweiSplashStatics.useLocalConfig();
                xxlSplashStatics.useLocalConfig();
                xxl3SplashStatics.useLocalConfig();
                wrapper.splashAdTackStatistics.startLoadAd();
                oppoSplashStatics.startLoadAd();
                huaweiSplashStatics.startLoadAd();
                xxlSplashStatics.startLoadAd();
                xxl3SplashStatics.startLoadAd();
                final List<AdConfigEntity> list = entitys;
                dealSplashConfig(list, wrapper, config);
            } else {
                // Empty or unparsable cached JSON ends in noLocalData only when the caller asks
                // for it.
                if (noLocalCallBack) {
                    noLocalData();
                }
            }
        } else {
            if (noLocalCallBack) {
                noLocalData();
            }
        }
    }

    /*处理开屏配置*/
    private void dealSplashConfig(List<AdConfigEntity> entitys, TwiceSplashCallbackWrapper wrapper, TwiceSplashConfig config) {
        Iterator<AdConfigEntity> iterator = entitys.iterator();
        while (iterator.hasNext()) {
            AdConfigEntity entityTemp = iterator.next();
            if (entityTemp != null) {
                if (!TextUtils.isEmpty(entityTemp.hitSign)) {
                    BusMMKVHelper.getDefaultMMKV().putString("bus_cache_hit_sign_key", entityTemp.hitSign);
                }
                // Every non-null entity overwrites the mark, including those removed below, so the
                // last one wins.
                BusParams.mark = entityTemp.mark;
            }
            // Null entities and entities with showAd false are dropped. An empty list is still
            // passed on.
            if (entityTemp == null || !entityTemp.showAd) {
                iterator.remove();
            }
        }
        BusLaunchHelper.addLoadAdStart();
        dealBrandAd(entitys, wrapper, config);
    }

    /*优先处理品牌广告*/
    private void dealBrandAd(List<AdConfigEntity> entities, TwiceSplashCallbackWrapper wrapper, TwiceSplashConfig config) {
        // After a timeout, no brand or feed ads are started.
        if (wrapper.hasTimeOut) {
            return;
        }
        AdConfigEntity oppoKpEntity = null, huaweiKpEntity = null, ekpEntity = null, zxrEkpEntity = null;
        int size = entities.size();
        if (size > 0) {
            Iterator<AdConfigEntity> iterator = entities.iterator();
            while (iterator.hasNext()) {
                AdConfigEntity kpEntity = iterator.next();
                // The four brand entities are taken out of the list. If a name repeats, the last
                // entity with that name is kept.
                if ("oppo_kp".equals(kpEntity.adName)) {
                    // oppoKpPrior changes only when an oppo_kp entity exists. Otherwise the
                    // previous value, true by default, is kept.
                    oppoKpPrior = kpEntity.oppoKpPrior;
                    oppoKpEntity = kpEntity;
                    iterator.remove();
                }
                if ("huawei_kp".equals(kpEntity.adName)) {
                    huaweiKpEntity = kpEntity;
                    iterator.remove();
                }
                if ("oppo_ekp".equals(kpEntity.adName)) {
                    ekpEntity = kpEntity;
                    iterator.remove();
                }
                if ("oppo_zxr_ekp".equals(kpEntity.adName)) {
                    zxrEkpEntity = kpEntity;
                    iterator.remove();
                }
            }
        }
        if (oppoKpPrior) {
            dealBrandAd(entities, wrapper, config, oppoKpEntity, huaweiKpEntity, ekpEntity, zxrEkpEntity);
        } else {
            loadTwiceAd(entities, wrapper, config, oppoKpEntity, huaweiKpEntity, ekpEntity, zxrEkpEntity);
        }
    }

    private void dealHwAdTimeOut(TwiceSplashConfig config) {
        // The timeout flag is set even when no Huawei view was created yet. The view is destroyed
        // and detached only if it exists.
        wrapper.hasHwTimeOut = true;

        if (hwSplashView != null) {
            hwSplashView.destroyView();
            config.hwContainer.removeView(hwSplashView);
        }
    }

    private void dealAdShow(int from, String codeId, int index, String advertise) {
        // Any value other than FROM_XXL3 or FROM_OPPO, including 0, is counted under the first
        // feed statistics.
        if (from == FROM_XXL3) {
            xxl3SplashStatics.loadAdShow(codeId, advertise, null, 1.0d);
        } else if (from == FROM_OPPO) {
            oppoZxrEkpStatics.loadAdShow(codeId, advertise);
        } else {
            xxlSplashStatics.loadAdShow(codeId, index, advertise);
        }
    }

    private void dealAdClick(int from, int index, String codeId, String advertise) {
        String position = "kp_show_xxl";
        if (from == FROM_XXL3) {
            position = "kp_show_xxl_three";
        } else if (from == FROM_OPPO) {
            position = "oppo_zxr_ekp";
        } else {
            // Index 1 is reported as the first feed slot, and any other index as the second.
            if (index == 1) {
                position = "kp_show_xxl";
            } else {
                position = "kp_show_xxl_two";
            }
        }
        BusStaticsUtils.sendAdClick(position, codeId, advertise);
    }

    private void loadGmAd(List<AdConfigEntity> entities, TwiceSplashConfig config, List<AdConfigEntity.AdConfigItem> xxlAds, final long duration, final int index, final boolean isTimeOut,
                          String codeId, String advertise, boolean isOppoAdvice, AdConfigEntity oppoAdEntity,
                          AdConfigEntity huaweiAdEntity, AdConfigEntity oppoEntity,
                          AdConfigEntity zxrEkpEntity) {

        final String com_advertise = advertise;
        final String com_codeId = codeId;
        // Width is in dp and equals the screen width minus 40, with height at 16:9. For example, a
        // 360 dp screen gives 320 by 180.
        int width = (int) (BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth()) - 40);
        int height = (int) ((width / 16f) * 9f);
        GroMoreAdLoader.getInstance().loadSelfRender(config.activity, codeId, width, height, isTimeOut, new ISelfRenderCallback<GMNativeAd>() {
            @Override
            public void onSuccess(GMNativeAd gmNativeAd) {
                xxlSplashStatics.loadAdSuc(com_advertise, com_codeId, index);
                // A late result is still counted as loaded but is never shown.
                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                    return;
                }
                // A feed ad is already on screen, so this result is only cached for
                // checkNextXxlAd, together with its code id and duration.
                if (wrapper.hasXxlAdSuccess) {
                    wrapper.xxlTempGmNativeAd = gmNativeAd;
                    wrapper.xxlTempCodeId = com_codeId;
                    wrapper.xxlTempDuration = duration;
                    return;
                }
                // Only the first successful ad stops the countdown and replaces whatever is in the
                // container.
                wrapper.stopCountDown();
                wrapper.hasXxlAdSuccess = true;

                config.container.removeAllViews();
                showGmXxlAd(config, duration, gmNativeAd, 0, com_codeId, index, FROM_XXL12, isTimeOut);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                wrapper.onFail(errCode, errMsg, com_codeId);
                // The last flag tells whether any own feed items remain to fall back to.
                xxlSplashStatics.loadAdFail(com_advertise, errCode, errMsg, com_codeId, index, xxlAds != null && xxlAds.size() > 0);
                // On failure, loading continues with the own feed ad chain, using the same brand
                // entities.
                loadSelfXxl(entities, config, xxlAds, duration, index, isTimeOut, oppoAdEntity, huaweiAdEntity, oppoEntity, zxrEkpEntity);
            }
        }, 1);
    }

    private void loadGmAdForOppo(final TwiceSplashConfig config, List<AdConfigEntity.AdConfigItem> xxlAds, final long duration,
                                 String advertise, boolean isTimeOut, String codeId) {

        final String com_advertise = advertise;
        final String com_codeId = codeId;
        int width = (int) (BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth()) - 40);
        int height = (int) ((width / 16f) * 9f);
        GroMoreAdLoader.getInstance().loadSelfRender(config.activity, codeId, width, height, isTimeOut, new ISelfRenderCallback<GMNativeAd>() {
            @Override
            public void onSuccess(GMNativeAd gmNativeAd) {
                oppoZxrEkpStatics.loadAdSuc(com_advertise, com_codeId);
                // On this path the ad is only cached, never shown here. A late result sends its
                // statistics at once.
                if (wrapper.hasTimeOut || wrapper.hasSkip) {
                    oppoZxrEkpStatics.send();
                    return;
                }
                wrapper.xxlTempGmNativeAd = gmNativeAd;
                wrapper.xxlTempCodeId = com_codeId;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                wrapper.onFail(errCode, errMsg, com_codeId);
                oppoZxrEkpStatics.loadAdFail(com_advertise, errCode, errMsg, com_codeId);
                loadSelfXxlOnlyData(config, xxlAds, duration);
            }
        }, 1);
    }

    private void loadGmAdForXxl3(List<AdConfigEntity> entities, TwiceSplashConfig config, List<AdConfigEntity.AdConfigItem> xxlAds, AdConfigEntity oppoAdEntity, AdConfigEntity huaweiAdEntity,
                                 AdConfigEntity oppoEntity, AdConfigEntity zxrEkpEntity, String codeId, String advertise,
                                 int xxlAdcount, final int index, final boolean isTimeOut) {

        final String com_advertise = advertise;
        final String com_codeId = codeId;
        int width = (int) (BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth()) - 40);
        int height = (int) ((width / 16f) * 9f);
        GroMoreAdLoader.getInstance().loadSelfRender(config.activity, codeId, width, height, isTimeOut, new ISelfRenderCallback<GMNativeAd>() {
            @Override
            public void onSuccess(GMNativeAd gmNativeAd) {
                // The countdown is stopped before the finish check, so even an ignored late result
                // stops it.
                wrapper.stopCountDown();
                xxl3SplashStatics.loadAdSuc(com_advertise, com_codeId);

                if (xxl3SplashStatics.isFinish || !BusCheckUtils.isActivityAva(mActivity)) {
                    return;
                }

                showGmXxlAd(config, xxlAdcount, gmNativeAd, 0, com_codeId, index, FROM_XXL3, isTimeOut);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

                // The error message goes through gdtFilter before being reported in place of the
                // plain code id.
                wrapper.onFail(errCode, errMsg, FilterHelper.gdtFilter(errMsg, com_codeId));
                xxl3SplashStatics.loadAdFail(com_advertise, errCode, errMsg, com_codeId, xxlAds != null && xxlAds.size() > 0);
                loadSelfXxl3(entities, config, xxlAds, oppoAdEntity, huaweiAdEntity, oppoEntity, zxrEkpEntity);
            }
        }, 1);
    }
}
