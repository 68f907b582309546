package com.drarorix.business.splash.twice;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.base.BaseListEntity;
import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.BusLaunchHelper;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.http.ApiService;
import com.drarorix.business.http.IConfigService;
import com.drarorix.business.splash.HuaweiSplashStatics;
import com.drarorix.business.splash.OppoSplashStatics;
import com.drarorix.business.splash.OppoZxrEkpStatics;
import com.drarorix.business.splash.Xxl3SplashStatics;
import com.drarorix.business.splash.XxlSplashStatics;
import com.drarorix.business.utils.BusJsonUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.openalliance.ad.inter.HiAd;
import stats.event.report.EventReporter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Loads the splash config from the server, with a cached local fallback. It then drives the Huawei
 * and Oppo splash requests under a shared timeout and falls back to other splash sources when they
 * fail.
 */
public class TwiceSplashAd implements LifecycleObserver {
    SplashAd oppoSplashAd;
    private SplashView hwSplashView;

    OppoSplashStatics oppoSplashStatics;
    private HuaweiSplashStatics huaweiSplashStatics;
    private XxlSplashStatics xxlSplashStatics;
    private Xxl3SplashStatics xxl3SplashStatics;
    OppoZxrEkpStatics oppoZxrEkpStatics;

    private long requestStartTime;
    private Activity mActivity;
    private TwiceSplashCallbackWrapper wrapper;
    /**
     * 是否使用本地开屏数据
     */
    private boolean useLocalData = false;

    /**
     * Chooses the fallback after a Huawei or Oppo failure: loadTwiceAd when true,
     * loadTemplateSplash when false. It starts as true and this class never changes it.
     */
    private boolean oppoKpPrior = true;

    /**
     * Entry point for a normal load. It starts three things in order: the overall timeout, the
     * 1-second local fallback and the server config request. The server result or the fallback
     * then drives dealSplashConfig or dealLocalData.
     */
    private void loadNormalAd(final TwiceSplashConfig config) {
        Map<String, String> map = new HashMap<>();
        map.put(StaticsConstants.API, StaticsConstants.ACTION_START_UP);
        EventReporter.report(map);
        mActivity = config.activity;
        // This object observes the activity lifecycle only when the activity is a LifecycleOwner.
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
        }
        String adNames = config.adName;
        // contains is a substring test, so a name found inside a longer one counts as present. If
        // only "kp_show_xxl_two" is configured, "kp_show_xxl" is not appended. Names are joined
        // with "|".
        if (!adNames.contains("oppo_kp")) {
            adNames += "|oppo_kp";
        }
        if (!adNames.contains("oppo_ekp")) {
            adNames += "|oppo_ekp";
        }
        if (!adNames.contains("oppo_zxr_ekp")) {
            adNames += "|oppo_zxr_ekp";
        }
        if (!adNames.contains("kp_show_xxl")) {
            adNames += "|kp_show_xxl";
        }
        if (!adNames.contains("kp_show_xxl_two")) {
            adNames += "|kp_show_xxl_two";
        }
        if (!adNames.contains("kp_show_xxl_three")) {
            adNames += "|kp_show_xxl_three";
        }
        if (!adNames.contains("pdd_kp")) {
            adNames += "|pdd_kp";
        }
        final ITwiceSplashCallback callback = config.callback;
        long timeOut = config.timeOut;
        oppoSplashStatics = new OppoSplashStatics();
        huaweiSplashStatics = new HuaweiSplashStatics();
        xxlSplashStatics = new XxlSplashStatics();
        xxl3SplashStatics = new Xxl3SplashStatics();
        oppoZxrEkpStatics = new OppoZxrEkpStatics();
        requestStartTime = System.currentTimeMillis();
        wrapper = new TwiceSplashCallbackWrapper(callback, config);
        // Overall timeout. It emits timeOut/100 ticks 100 ms apart, and only its completion is
        // used. With timeOut 3000 there are 30 ticks at 0 to 2900 ms, so the timeout fires near
        // 2900 ms, not 3000. The int cast truncates: 350 gives 3 ticks. A timeOut under 100 gives
        // zero ticks, so the timeout fires at once.
        Disposable countDownObj = Flowable.intervalRange(0L, (int) (timeOut / 100), 0L, 100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        wrapper.stopHwCountDown();
                        dealHwAdTimeOut(config);
                        // Set before the current Oppo ad is destroyed, so that loadOppoAd returns
                        // instead of trying the next id.
                        wrapper.hasOppoTimeOut = true;
                        if (oppoSplashAd != null) {
                            oppoSplashAd.destroyAd();
                        }
                        wrapper.onTimeOut();
                        wrapper.splashAdTackStatistics.onAllTimeOut();
                        oppoSplashStatics.setAllTimeOut();
                        huaweiSplashStatics.setAllTimeOut();
                        xxlSplashStatics.setAllTimeOut();
                        xxl3SplashStatics.setAllTimeOut();
                    }
                }).subscribe();
        wrapper.setCountDownObj(countDownObj);
        BusLaunchHelper.addLoadDataStart();
        wrapper.splashAdTackStatistics.setAdLoad("", "ad_config", 0);
        oppoSplashStatics.loadConfig();
        huaweiSplashStatics.loadConfig();
        xxlSplashStatics.loadConfig();
        xxl3SplashStatics.loadConfig();
        BusLogUtils.i("请求服务端开屏数据");
        // 1秒内服务端未返回则先使用本地开屏数据
        Disposable localDisposable = Flowable.intervalRange(0L, 1, 1000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        BusLogUtils.i("使用本地开屏数据");
                        dealLocalData(config, false);
                    }
                }).subscribe();
        final Disposable disposable = localDisposable;
        ApiService.getInstance().getApi(IConfigService.class)
                .getAdConfig(adNames, 1)
                .map(new Function<BaseListEntity<AdConfigEntity>, BaseListEntity<AdConfigEntity>>() {
                    @Override
                    public BaseListEntity<AdConfigEntity> apply(@NonNull BaseListEntity<AdConfigEntity> baseListEntity) throws Exception {
                        // A non-empty testJson replaces the server list. The code check below
                        // still applies, so test data is cached only when the server returns code
                        // 1.
                        if (!TextUtils.isEmpty(config.testJson)) {
                            baseListEntity.data = BusJsonUtils.toList(config.testJson, AdConfigEntity.class);
                        }
                        // The cache is overwritten only when code is 1 and the list is non-empty.
                        // An empty or failed response leaves the previous cache in place for the
                        // local fallback.
                        if (baseListEntity.code == 1 && baseListEntity.data != null && baseListEntity.data.size() > 0) {
                            if (config.cpAndExpressAdNames == null
                                    || config.cpAndExpressAdNames.size() == 0) {
                                BusMMKVHelper.getDefaultMMKV()
                                        .putString("skip_new_twice_splash_sp_key_v4", BusJsonUtils.toJson(baseListEntity.data));
                            } else {
                                // Entries named in cpAndExpressAdNames are cached one by one under
                                // "<adName>_local_cache" and removed from the list in place. They
                                // are then missing both from the cached splash list and from the
                                // list later handed to dealSplashConfig.
                                Iterator<AdConfigEntity> iterator = baseListEntity.data.iterator();
                                while (iterator.hasNext()) {
                                    AdConfigEntity entity = iterator.next();
                                    if (config.cpAndExpressAdNames.contains(entity.adName)) {
                                        BusMMKVHelper.getDefaultMMKV()
                                                .putString(entity.adName + "_local_cache", BusJsonUtils.toJson(entity));
                                        iterator.remove();
                                    }
                                }
                                BusMMKVHelper.getDefaultMMKV().putString("skip_new_twice_splash_sp_key_v4", BusJsonUtils.toJson(baseListEntity.data));
                            }
                        }
                        return baseListEntity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListEntity<AdConfigEntity>>() {
                    @Override
                    public void accept(BaseListEntity<AdConfigEntity> result) throws Exception {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        // Unlike the caching step above, this treats an empty but non-null list as
                        // success.
                        if (result.code == 1 && result.data != null) {
                            oppoSplashStatics.loadConfigSuccess();
                            huaweiSplashStatics.loadConfigSuccess();
                            xxlSplashStatics.loadConfigSuccess();
                            xxl3SplashStatics.loadConfigSuccess();
                            BusLaunchHelper.addLoadDataEnd();
                            final List<AdConfigEntity> list = result.data;
                            wrapper.splashAdTackStatistics.setAdLoadSuccess("", "ad_config", 0);
                            // Measured from requestStartTime, which is taken before both timers
                            // start.
                            wrapper.splashAdTackStatistics.setSelfConsume(System.currentTimeMillis() - requestStartTime);
                            // If the local fallback has already been taken, the server result
                            // still refreshes the cache and statistics but does not start a second
                            // load.
                            if (!useLocalData) {
                                wrapper.splashAdTackStatistics.startLoadAd();
                                oppoSplashStatics.startLoadAd();
                                huaweiSplashStatics.startLoadAd();
                                xxlSplashStatics.startLoadAd();
                                xxl3SplashStatics.startLoadAd();
                                dealSplashConfig(list, wrapper, config);
                            }
                        } else {
                            String msg = "服务端返回code" + result.code + " 或集合为空";
                            BusLaunchHelper.addLoadDataEnd();
                            wrapper.splashAdTackStatistics.setAdLoadFailed("", "ad_config", 1, -1, msg);
                            wrapper.splashAdTackStatistics.setSelfConsume(System.currentTimeMillis() - requestStartTime);
                            oppoSplashStatics.loadConfigFail(msg, !useLocalData);
                            huaweiSplashStatics.loadConfigFail(msg, !useLocalData);
                            xxlSplashStatics.loadConfigFail(msg, !useLocalData);
                            xxl3SplashStatics.loadConfigFail(msg, !useLocalData);
                            // Fall back to local data only if it is not already in use. The
                            // argument is true here and false from the 1-second timer.
                            if (!useLocalData) {
                                dealLocalData(config, true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleConfigLoadFailure(disposable, config, throwable);
                    }
                });

    }


    /**
     * 加载华为开屏广告
     *
     * @param items
     * @param callbackWrapper
     * @param config
     * @param configItem
     */
    private void loadHuaweiAd(final List<AdConfigEntity> items,
                              final TwiceSplashCallbackWrapper callbackWrapper,
                              final TwiceSplashConfig config, final AdConfigEntity.AdConfigItem configItem,
                              AdConfigEntity xmlyEntity, AdConfigEntity sgmEntity, AdConfigEntity kuaishouEntity, AdConfigEntity juliangEntity) {
        final String huaweiAdId = configItem.adId;
        try {
            HiAd.getInstance(BusinessSdk.context).enableUserInfo(true);
            AdParam adParam = new AdParam.Builder().build();
            hwSplashView = new SplashView(config.activity);
            // define the slogan text field
            hwSplashView.setSloganResId(config.hwSloganResId);
            hwSplashView.setLogo(config.hwLogo);
            hwSplashView.setLogoResId(config.hwLogoResId);
            hwSplashView.setMediaNameResId(config.hwMediaNameResId);
            hwSplashView.setAudioFocusType(1);
            hwSplashView.setAdDisplayListener(new SplashAdDisplayListener() {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A show after the Huawei timeout is ignored. Otherwise the overall countdown
                    // is stopped, so the timeout cannot fire over a visible ad.
                    if (callbackWrapper.hasHwTimeOut) {
                        return;
                    }
                    callbackWrapper.stopCountDown();
                    huaweiSplashStatics.loadAdShow();
                    if (config.callback != null) {
                        config.callback.onAdShow("huawei", 1, huaweiAdId);
                    }
                }

                @Override
                public void onAdClick() {
                    super.onAdClick();
                    if (config.callback != null) {
                        config.callback.onAdClick("huawei", huaweiAdId);
                    }
                    BusStaticsUtils.sendAdClick("huawei_kp", huaweiAdId, "huawei");
                    // The skip is reported 800 ms after the click, not at once.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            callbackWrapper.onAdSkip("huawei");
                        }
                    }, 800);
                    AdClickHelper.onAdClick();
                }
            });
            huaweiSplashStatics.startLoadAd(huaweiAdId);
            hwSplashView.load(huaweiAdId, 1, adParam,
                    new SplashView.SplashAdLoadListener() {
                        @Override
                        public void onAdDismissed() {
                            super.onAdDismissed();
                            // A dismiss after a failure is ignored, and one after the Huawei
                            // timeout is not reported as a skip.
                            if (callbackWrapper.hasHwFail) {
                                return;
                            }
                            if (!callbackWrapper.hasHwTimeOut) {
                                BusLogUtils.e("华为onAdDismissed");
                                callbackWrapper.onAdSkip("huawei");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // Set before the timeout check, so a later onAdDismissed is ignored
                            // even when the failure arrives after the Huawei timeout.
                            callbackWrapper.hasHwFail = true;
                            if (callbackWrapper.hasHwTimeOut) {
                                return;
                            } else {
                                callbackWrapper.stopHwCountDown();
                                callbackWrapper.onFail(errorCode, "华为未返回错误信息", FilterHelper.hwFilter(errorCode, huaweiAdId));
                                huaweiSplashStatics.loadAdFail(errorCode, "华为未返回错误信息");
                                BusLogUtils.e("huawei开屏失败-> code " + errorCode);
                                if (oppoKpPrior) {
                                    loadTwiceAd(items, callbackWrapper, config, xmlyEntity, sgmEntity, kuaishouEntity, juliangEntity);
                                } else {
                                    loadTemplateSplash(items, callbackWrapper, config);
                                }

                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The view is attached only if the Huawei timeout has not passed. The
                            // load success is recorded for statistics either way.
                            if (!callbackWrapper.hasHwTimeOut) {
                                config.originLogo.setVisibility(View.INVISIBLE);
                                RelativeLayout.LayoutParams hwSplashViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                // Places the ad above the view with id hwLogoWithId in the
                                // container, so that view stays visible below it.
                                hwSplashViewLp.addRule(RelativeLayout.ABOVE, config.hwLogoWithId);
                                config.hwContainer.addView(hwSplashView, hwSplashViewLp);
                                callbackWrapper.stopHwCountDown();
                            }
                            huaweiSplashStatics.loadAdSuc();
                        }
                    });
        } catch (Exception e) {
            callbackWrapper.hasHwFail = true;
            callbackWrapper.stopHwCountDown();
            // 6789 is the code reported for SDK exceptions, the same value the Oppo path uses.
            callbackWrapper.onFail(6789, "hw异常" + e.getMessage(), huaweiAdId);
            if (oppoKpPrior) {
                loadTwiceAd(items, callbackWrapper, config, xmlyEntity, sgmEntity, kuaishouEntity, juliangEntity);
            } else {
                loadTemplateSplash(items, callbackWrapper, config);
            }
        }
    }


    /**
     * 加载oppo后，加载其它开屏
     *
     * @param adConfigEntity
     * @param callbackWrapper
     * @param config
     */
    final void loadOpenAdAfterOppo(final AdConfigEntity adConfigEntity,
                                   final TwiceSplashCallbackWrapper callbackWrapper,
                                   TwiceSplashConfig config) {
        // After the overall timeout no further round is started.
        if (callbackWrapper.hasTimeOut) {
            return;
        }
        callbackWrapper.setEndCnt(1);
        try {
            // Resets the tracking start time and clears the event list so this round is measured
            // from now. The try keeps a failure here from stopping the load.
            callbackWrapper.splashAdTackStatistics.startTime = System.currentTimeMillis();
            callbackWrapper.splashAdTackStatistics.staticsEntity.events.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callbackWrapper.splashAdTackStatistics.startCountDown();
        callbackWrapper.splashAdTackStatistics.staticsEntityTwice = null;
        List<AdConfigEntity.AdConfigItem> items = adConfigEntity.items;
        callbackWrapper.setItems1(adConfigEntity, items);
        callbackWrapper.splashAdTackStatistics.setAdName(adConfigEntity.adName, 1);
        loadAd(adConfigEntity, items, config, callbackWrapper, 1);

    }

    /**
     * 加载oppo开屏广告
     *
     * @param callbackWrapper
     * @param config
     */
    final void loadOppoAd(final List<AdConfigEntity> items,
                    final TwiceSplashCallbackWrapper callbackWrapper,
                    final TwiceSplashConfig config,
                    final List<AdConfigEntity.AdConfigItem> oppoConfigList, int timeOut, AdConfigEntity xmlyEntity, AdConfigEntity sgmEntity, AdConfigEntity kuaishouEntity, AdConfigEntity juliangEntity) {
        // Once either timeout flag is set, no further Oppo request is made.
        if (callbackWrapper.hasOppoTimeOut || callbackWrapper.hasTimeOut) {
            return;
        }
        // Every Oppo id has been tried. Stop the Oppo countdown, release the last ad and hand over
        // to the fallback chosen by oppoKpPrior.
        if (oppoConfigList == null || oppoConfigList.size() == 0) {
            callbackWrapper.stopOppoCountDown();
            if (oppoSplashAd != null) {
                try {
                    oppoSplashAd.destroyAd();
                } catch (Exception ee) {
                }
            }
            BusLogUtils.i("Oppo开屏全部请求结束，无成功");
            oppoSplashStatics.setFinish();
            if (oppoKpPrior) {
                loadTwiceAd(items, callbackWrapper, config, xmlyEntity, sgmEntity, kuaishouEntity, juliangEntity);
            } else {
                loadTemplateSplash(items, callbackWrapper, config);
            }
            return;
        }
        // Ids are taken from the head of the list, and the list itself is mutated. Each retry sees
        // only the remaining ids, and the chain ends when the list is empty.
        final AdConfigEntity.AdConfigItem configItem = oppoConfigList.get(0);
        oppoConfigList.remove(0);
        final String adId = configItem.adId;
        try {
            if (oppoSplashAd != null) {
                oppoSplashAd.destroyAd();
            }
            if (config.bottomView != null) {
                // A View can have only one parent, and addView throws for a view that already has
                // one. The shared bottom view is therefore detached before each new request reuses
                // it.
                ViewGroup parent = (ViewGroup) config.bottomView.getParent();
                if (parent != null) {
                    parent.removeView(config.bottomView);
                }
            }
            BusLogUtils.i("Oppo开屏超时时间-> " + timeOut);
            oppoSplashStatics.startLoadAd(adId);
            SplashAdParams adParams = new SplashAdParams.Builder()
                    .setFetchTimeout(timeOut)
                    .setBottomArea(config.bottomView)
                    .build();
            oppoSplashAd = new SplashAd(config.activity, adId, new OppoSplashAdListener(this, callbackWrapper, config, adId, juliangEntity, kuaishouEntity, items, oppoConfigList, timeOut, xmlyEntity, sgmEntity), adParams);
        } catch (Exception e) {
            if (config.callback != null) {
                config.callback.onFail(6789, "oppo异常" + e.getMessage(), adId);
            }
            // Try the next id. The failed id was already removed, so recursion depth is bounded by
            // the list size.
            loadOppoAd(items, callbackWrapper, config, oppoConfigList, timeOut, xmlyEntity, sgmEntity, kuaishouEntity, juliangEntity);
        }
    }
}
