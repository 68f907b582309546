/*
 * Loads express ads for a named slot. loadAd checks, in order, the click cap, an optional
 * in-memory view cache and a config JSON stored in the default key-value store, and only then
 * fetches config from the API on the io scheduler. dealAdData hands the config entries to
 * ExpressCallbackWrapper. The four-argument loadAd then pops the head entry for ExpressAdLoader,
 * and the wrapper's onError calls it again to try the next entry.
 */
package com.drarorix.business.express;

import android.text.TextUtils;

import com.drarorix.business.CsjAdLoader;
import com.drarorix.business.GdtAdLoader;
import com.drarorix.business.GroMoreAdLoader;
import com.drarorix.business.OppoAdLoader;
import com.drarorix.business.TopOnAdLoader;
import com.drarorix.business.VivoAdLoader;
import com.drarorix.business.XmAdLoader;
import com.drarorix.business.base.BaseListEntity;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.http.ApiService;
import com.drarorix.business.http.IConfigService;
import com.drarorix.business.utils.BusCollectionUtils;
import com.drarorix.business.utils.BusJsonUtils;
import com.drarorix.business.utils.BusLogUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：信息流广告
 */
public class ExpressAd {
    /**
     * Holds loaded views keyed by adName plus cacheTag. ExpressCallbackWrapper.onAdLoaded fills
     * it, loadAd reads it only when useCache is set, and clearCacheAd empties it.
     */
    public static Map<String, ExpressAdViewData> adViewDataMap = new HashMap<>();

    /**
     * 获取广告位配置（优先本地缓存）并加载信息流广告
     */
    public static void loadAd(final ExpressConfig config) {
        if (config == null) {
            BusLogUtils.e("必须设置信息流请求参数");
            return;
        }
        if (AdClickHelper.exceedMaxClickCnt()) {
            BusLogUtils.e("达到点击上限，今天不显示信息流");
            if (config.callback != null) {
                config.callback.notShowAd();
            }
            return;
        }
        final String adName = config.adName;
        final IExpressCallback callback = config.callback;
        final ExpressCallbackWrapper callbackWrapper = new ExpressCallbackWrapper(callback, config);
        // A cache hit calls the app callback directly on the caller's thread, bypassing the
        // wrapper and its main-thread dispatch.
        if (config.useCache) {
            String cacheKey = adName + config.cacheTag;
            if (adViewDataMap != null && adViewDataMap.containsKey(cacheKey)) {
                ExpressAdViewData expressAdViewData = adViewDataMap.get(cacheKey);
                if (expressAdViewData != null) {
                    BusLogUtils.i("使用本地缓存的广告数据->" + cacheKey);
                    if (callback != null) {
                        callback.onAdLoaded(expressAdViewData.view, expressAdViewData.height);
                    }
                    return;
                }
            }
        }

        // A stored config under adName plus _local_cache skips the network. Only a parsed,
        // non-null result is used; otherwise the API request follows.
        String cache = BusMMKVHelper.getDefaultMMKV().getString(adName + "_local_cache", "");
        if (!TextUtils.isEmpty(cache)) {
            AdConfigEntity adConfigEntity = BusJsonUtils.toObj(cache, AdConfigEntity.class);
            if (adConfigEntity != null) {
                callbackWrapper.staticsEntity.loadAdTime = System.currentTimeMillis() - callbackWrapper.selfStartRequestTime;
                dealAdData(adConfigEntity, callbackWrapper, config);
                return;
            }
        }
        // No observeOn is applied, so the consumer runs off the main thread. The wrapper posts its
        // UI-facing callbacks back to the main thread.
        ApiService.getInstance().getApi(IConfigService.class).getAdConfig(adName, 1).subscribeOn(Schedulers.io()).subscribe(new Consumer<BaseListEntity<AdConfigEntity>>() {
            @Override
            public void accept(BaseListEntity<AdConfigEntity> entity) throws Exception {
                callbackWrapper.staticsEntity.selfConsume = System.currentTimeMillis() - callbackWrapper.selfStartRequestTime;
                callbackWrapper.staticsEntity.loadAdTime = callbackWrapper.staticsEntity.selfConsume;
                // Only code 1 with a valid data list counts as success, and only the first config
                // in that list is used. Any other response passes its code and msg to the
                // wrapper's error path, and a thrown error reports -1.
                if (entity.code == 1 && BusCollectionUtils.isValid(entity.data)) {
                    dealAdData(entity.data.get(0), callbackWrapper, config);
                } else {
                    callbackWrapper.onError(entity.code, entity.msg, "");
                }
            }
        }, e -> {
            callbackWrapper.staticsEntity.selfConsume = System.currentTimeMillis() - callbackWrapper.selfStartRequestTime;
            callbackWrapper.staticsEntity.loadAdTime = callbackWrapper.staticsEntity.selfConsume;
            callbackWrapper.onError(-1, e != null ? e.getMessage() : "", "");
        });
    }

    public static void clearCacheAd() {
        if (adViewDataMap != null) {
            adViewDataMap.clear();
        }
    }

    /**
     * Chooses between not showing, failing with -121 on an empty list, or starting the first
     * group. usePriceCompare is already decided before the emptiness check.
     */
    private static void dealAdData(AdConfigEntity adConfigEntity, ExpressCallbackWrapper callbackWrapper, ExpressConfig config) {
        if (adConfigEntity.showAd) {
            boolean validPrice = false;
            final List<AdConfigEntity.AdConfigItem> items = adConfigEntity.items;
            for (AdConfigEntity.AdConfigItem item : items) {
                if (item.price > 0) {
                    validPrice = true;
                    break;
                }
            }
            callbackWrapper.usePriceCompare = validPrice;
            if (items.isEmpty()) {
                callbackWrapper.onError(-121, "信息流数据集合为空", "");
                return;
            }
            callbackWrapper.setItems(adConfigEntity, items);
            loadAd(adConfigEntity, items, config, callbackWrapper);
        } else {
            callbackWrapper.notShowAd();
        }

    }

    /**
     * Asks every loader singleton to drop express ads for this slot and releases ExpressAdLoader's
     * config callback. destroyPreExpressAd below reaches only two of those loaders.
     */
    public static void destroyExpressAd(String adName) {
        CsjAdLoader.getInstance().destroyExpressAd(adName);
        GdtAdLoader.getInstance().destroyExpressAd(adName);
        OppoAdLoader.getInstance().destroyExpressAd(adName);
        VivoAdLoader.getInstance().destroyExpressAd(adName);
        XmAdLoader.getInstance().destroyExpressAd(adName);
        GroMoreAdLoader.getInstance().destroyExpressAd(adName);
        TopOnAdLoader.getInstance().destroyExpressAd(adName);
        ExpressAdLoader.getInstance().releaseGmConfigCallback(adName);
    }

    public static void destroyPreExpressAd(String adName) {
        CsjAdLoader.getInstance().destroyPreExpressAd(adName);
        GdtAdLoader.getInstance().destroyPreExpressAd(adName);
    }

    /**
     * Removes the head of the shared list, so each call consumes one entry; callers must pass a
     * non-empty list. The last-entry flag is computed after the removal: with three entries, the
     * first call passes false and leaves two.
     */
    public static void loadAd(AdConfigEntity adConfigEntity, List<AdConfigEntity.AdConfigItem> items, ExpressConfig config, ExpressCallbackWrapper callbackWrapper) {
        AdConfigEntity.AdConfigItem item = items.get(0);
        items.remove(0);
        ExpressAdLoader.getInstance().loadAd(item, config, callbackWrapper, adConfigEntity, items.isEmpty());
    }
}
