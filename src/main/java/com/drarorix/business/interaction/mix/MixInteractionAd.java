/*
 * Loads a mixed interstitial ad for a named placement. loadAd(config) applies a click cap and, for
 * home placements, a showing check, an in-flight flag and a minimum interval since the last show.
 * It then reads the placement's ad configuration from a local cache or from the config API.
 * dealAdData checks that configuration and hands its items to the callback wrapper. The static
 * loadAd takes groups of concurrentNum items off that list and passes each group to
 * MixInteractionAdLoader, and the wrapper calls it again when a group fails. The instance also
 * observes the activity lifecycle so the loaders release their resources on destroy.
 */
package com.drarorix.business.interaction.mix;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarorix.business.CsjAdLoader;
import com.drarorix.business.GdtAdLoader;
import com.drarorix.business.base.BaseListEntity;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.http.ApiService;
import com.drarorix.business.http.IConfigService;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCollectionUtils;
import com.drarorix.business.utils.BusJsonUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusSpUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MixInteractionAd implements LifecycleObserver {

    private Activity mActivity;
    /**
     * Blocks overlapping home requests. It is set once every check has passed and cleared on the
     * cache-hit, response and error paths. It is volatile because the network callbacks clear it
     * on an io thread.
     */
    private volatile boolean isHomeRequesting = false;

    public void loadAd(final MixInteractionConfig config) {
        if (config == null) {
            BusLogUtils.e("必须设置插屏请求参数");
            return;
        }

        // Once the click cap is reached, the app is still told, through notShowAd, rather than
        // getting no callback at all.
        if (AdClickHelper.exceedMaxClickCnt()) {
            BusLogUtils.e("达到点击上限，今天不显示插屏");
            if (null != config.callback) {
                config.callback.notShowAd();
            }
            return;
        }

        if (config.isHome) {
            //如果处于显示中，不处理
            if (BusBaseDialog.brandCpDialogShow) {
                BusLogUtils.e("插屏正在显示中，不发起请求");
                return;
            }
            if (isHomeRequesting) {
                return;
            }
            // The wrapper's onAdShow writes this timestamp for home placements. The default of 0
            // makes the elapsed time huge, so a placement that has never shown passes the check.
            long cacheShowBrandTime = BusSpUtils.getInstance().getLong("cache_home_inter_last_show", 0L);
            int showBrandInterval = BusMMKVHelper.getDefaultMMKV().getInt("cp_show_interval", 10);
            // An interval of zero or less falls back to 10 minutes.
            if (showBrandInterval <= 0) {
                showBrandInterval = 10;
            }
            long requestConsume = System.currentTimeMillis() - cacheShowBrandTime;
            // Converts minutes to milliseconds. With the default of 10, requests are refused until
            // more than 600000 ms have passed, and exactly 600000 ms is still refused because the
            // check uses <=.
            long maxRequestTime = showBrandInterval * 60000L;
            if (requestConsume <= maxRequestTime) {
                BusLogUtils.e("插屏间隔中，不发起请求");
                return;
            }
        }

        if (config.isHome) {
            isHomeRequesting = true;
        }
        mActivity = config.activity;
        // Only activities that implement LifecycleOwner get the onDestroy cleanup; for any other
        // activity the observer is never registered.
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
        }

        final String adName = config.adName;
        // The wrapper records its start time when it is constructed, so the load-time statistics
        // below measure from this point.
        final MixInteractionCallbackWrapper callbackWrapper = new MixInteractionCallbackWrapper(config.callback, config);
        // A non-empty cached JSON config stored under adName plus "_local_cache" skips the network
        // request. If the JSON converts to null, the code falls through to the API.
        String string = BusMMKVHelper.getDefaultMMKV().getString(adName + "_local_cache", "");
        if (!TextUtils.isEmpty(string)) {
            AdConfigEntity configEntity = BusJsonUtils.toObj(string, AdConfigEntity.class);
            if (null != configEntity) {
                if (config.isHome) {
                    isHomeRequesting = false;
                }
                // A cache hit sets only loadAdTime and leaves selfConsume untouched, unlike the
                // network paths.
                callbackWrapper.staticsEntity.loadAdTime = System.currentTimeMillis() - callbackWrapper.selfStartRequestTime;
                dealAdData(configEntity, callbackWrapper, config);
                return;
            }
        }

        // There is no observeOn, so the consumer and dealAdData run on the io thread. The
        // wrapper's notShowAd and callbackOnError post to the main thread themselves.
        ApiService.getInstance().getApi(IConfigService.class)
                .getAdConfig(adName, 1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseListEntity<AdConfigEntity>>() {
                    @Override
                    public void accept(BaseListEntity<AdConfigEntity> response) throws Exception {
                        if (config.isHome) {
                            isHomeRequesting = false;
                        }
                        callbackWrapper.staticsEntity.selfConsume = System.currentTimeMillis() - callbackWrapper.selfStartRequestTime;
                        callbackWrapper.staticsEntity.loadAdTime = callbackWrapper.staticsEntity.selfConsume;
                        // Success needs code 1 and a valid data list, and only the first config in
                        // the list is used.
                        if (response.code == 1 && BusCollectionUtils.isValid(response.data)) {
                            AdConfigEntity configEntity = response.data.get(0);
                            dealAdData(configEntity, callbackWrapper, config);
                        } else {
                            // A server failure goes through onError with an empty codeId. No items
                            // are stored yet, so the error goes straight to the app unless
                            // isAllGroupTimeOut is set.
                            callbackWrapper.onError(response.code, response.msg, "");
                        }
                    }
                }, e -> handleLoadError(config, callbackWrapper, e));
    }

    /**
     * Maps a request failure to code -1 with the throwable's message, and resets the flag and
     * timings the same way the response path does.
     */
    private void handleLoadError(MixInteractionConfig config, MixInteractionCallbackWrapper callbackWrapper, Throwable e) throws Exception {
        if (config.isHome) {
            isHomeRequesting = false;
        }
        callbackWrapper.staticsEntity.selfConsume = System.currentTimeMillis() - callbackWrapper.selfStartRequestTime;
        callbackWrapper.staticsEntity.loadAdTime = callbackWrapper.staticsEntity.selfConsume;
        String msg = "";
        if (null != e) {
            msg = e.getMessage();
        }
        callbackWrapper.onError(-1, msg, "");
    }

    private static void dealAdData(AdConfigEntity configEntity, MixInteractionCallbackWrapper callbackWrapper, MixInteractionConfig config) {
        // A config with showAd false ends the flow with notShowAd instead of an error.
        if (configEntity.showAd) {
            final List<AdConfigEntity.AdConfigItem> items = configEntity.items;
            boolean usePriceCompare = false;
            // A single item with a positive price turns on price comparison; for example, prices
            // 0, 0 and 1.5 enable it.
            for (AdConfigEntity.AdConfigItem item : items) {
                if (item.price > 0F) {
                    usePriceCompare = true;
                    break;
                }
            }
            callbackWrapper.usePriceCompare = usePriceCompare;
            if (items.isEmpty()) {
                callbackWrapper.onError(-121, "信息流数据集合为空", "");
                return;
            }
            // setItems must run before loadAd, because the wrapper's onError reads the stored
            // items and config to load the next group.
            callbackWrapper.startStaticsCountDown();
            callbackWrapper.setItems(configEntity, items);
            loadAd(configEntity, items, config, callbackWrapper);
        } else {
            callbackWrapper.notShowAd();
        }
    }

    /**
     * Runs on the activity's ON_DESTROY event: it unregisters this observer and asks the loaders
     * to release their interstitial resources for that activity. Exceptions from those calls are
     * only printed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (null != mActivity && mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().removeObserver(this);
            try {
                CsjAdLoader.getInstance().destroyMixInteractionAd(mActivity);
                GdtAdLoader.getInstance().destroyMixInteractionAd(mActivity);
                MixInteractionAdLoader.getInstance().releaseGmConfigCallback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the next group from the front of the items list, changing it in place so the
     * wrapper, which holds the same list, sees what is left. With 5 items and concurrentNum 2,
     * calls load items 1-2, then 3-4, then 5. Only the last call passes true, because only then is
     * the list empty.
     */
    public static void loadAd(AdConfigEntity configEntity, List<AdConfigEntity.AdConfigItem> items, MixInteractionConfig config, MixInteractionCallbackWrapper callbackWrapper) {
        int currentGroupNum = configEntity.concurrentNum;
        List<AdConfigEntity.AdConfigItem> currentList = new ArrayList<>();
        // When concurrentNum is 0 or less and the list is not empty, no items are taken, so the
        // loader gets an empty group and a false last-group flag.
        if (items.size() <= currentGroupNum) {
            currentList.addAll(items);
            items.clear();
        } else {
            for (int i = 0; i < currentGroupNum; i++) {
                currentList.add(items.get(0));
                items.remove(0);
            }
        }
        MixInteractionAdLoader.getInstance().loadAd(currentList, config, callbackWrapper, configEntity, items.isEmpty());
    }

}
