/*
 * Handles the OPPO splash SDK events for one load attempt. Every argument of that attempt is kept
 * in public final fields so that XxlShowTask and TimeOutDestroyTask can read them when they run
 * later. A click or a show is reported to config.callback and to statistics. A dismissal becomes a
 * skip unless the wrapper already flagged an OPPO timeout. A failure is reported and then the
 * stored lists, index and entities go back to twiceSplashAd.loadOppoAd; a show stops both
 * countdowns and may preload a follow-up ad with a task three seconds later.
 */
package com.drarorix.business.splash.twice;

import android.os.Handler;

import com.drarorix.business.base.IBaseAdCallback;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

import java.util.List;

/**
 * Desc: OPPO接口
 */
public class OppoSplashAdListener implements ISplashAdListener {
    public final TwiceSplashAd twiceSplashAd;
    /**
     * Flags such as hasSkip and hasOppoTimeOut and the cached follow-up ads live on this wrapper,
     * so the listener and both delayed tasks see the same state.
     */
    public final TwiceSplashCallbackWrapper callbackWrapper;
    public final TwiceSplashConfig config;
    public final String codeId;
    public final AdConfigEntity entity;
    public final AdConfigEntity fallbackEntity;
    /**
     * Both raw lists are used here only to be passed back to loadOppoAd after a failure.
     */
    public final List adItems;
    public final List retryItems;
    public final int index;
    public final AdConfigEntity nextEntity;
    public final AdConfigEntity nextFallbackEntity;

    public OppoSplashAdListener(TwiceSplashAd twiceSplashAd, TwiceSplashCallbackWrapper callbackWrapper, TwiceSplashConfig config, String codeId, AdConfigEntity entity, AdConfigEntity fallbackEntity, List adItems, List retryItems, int index, AdConfigEntity nextEntity, AdConfigEntity nextFallbackEntity) {
        this.twiceSplashAd = twiceSplashAd;
        this.callbackWrapper = callbackWrapper;
        this.config = config;
        this.codeId = codeId;
        this.entity = entity;
        this.fallbackEntity = fallbackEntity;
        this.adItems = adItems;
        this.retryItems = retryItems;
        this.index = index;
        this.nextEntity = nextEntity;
        this.nextFallbackEntity = nextFallbackEntity;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdClick() {
        // A null callback skips only the notification; the click helper and the click statistics
        // still run.
        IBaseAdCallback callback = config.callback;
        if (callback != null) {
            callback.onAdClick("oppo", codeId);
        }

        AdClickHelper.onAdClick();
        BusStaticsUtils.sendAdClick("oppo_kp", codeId, "oppo");
    }

    @Override
    public void onAdDismissed() {
        // Once the wrapper has flagged an OPPO timeout, the dismissal is not reported again as a
        // skip.
        if (callbackWrapper.hasOppoTimeOut) {
            return;
        }
        callbackWrapper.onAdSkip("oppo");
    }

    @Override
    public void onAdFailed(int code, String msg) {
        twiceSplashAd.oppoSplashStatics.loadAdFail(code, msg);
        BusLogUtils.e("oppo开屏失败-> code " + code + " msg " + msg);
        IBaseAdCallback callback = config.callback;
        if (callback != null) {
            callback.onFail(code, msg, FilterHelper.oppoFilter(code, codeId));
        }
        // Runs after the callback, so the failure is reported before the next load starts; the
        // entities are passed in the order nextEntity, nextFallbackEntity, fallbackEntity, entity.
        twiceSplashAd.loadOppoAd(adItems, callbackWrapper, config, retryItems, index, nextEntity, nextFallbackEntity, fallbackEntity, entity);
    }

    @Override
    public void onAdShow(String s) {
        callbackWrapper.stopOppoCountDown();
        twiceSplashAd.oppoSplashStatics.loadAdSuc();
        twiceSplashAd.oppoSplashStatics.loadAdShow();

        callbackWrapper.stopCountDown();

        IBaseAdCallback callback = config.callback;
        if (callback != null) {
            callback.onAdShow("oppo", 1, codeId);
        }
        // 开启了新流程
        if (entity != null && entity.showAd && entity.items != null && entity.items.size() > 0) {
            // First path: entity is enabled and has items, so those items and entity.countdown are
            // preloaded. XxlShowTask then runs 3000 ms later on this thread's Looper, and entity
            // is therefore non-null whenever that task runs.
            twiceSplashAd.loadSelfXxlOnlyData(config, entity.items, entity.countdown);
            // 延迟3s 展示下一级并销毁
            new Handler().postDelayed(new XxlShowTask(this), 3000);
        } else {
            // oppo开屏成功，先拉二级
            if (fallbackEntity != null && fallbackEntity.showAd && fallbackEntity.items != null && fallbackEntity.items.size() > 0) {
                // 重置新的
                callbackWrapper.dealError = false;
                // Second path, taken only when entity is unusable: the wrapper's dealError and
                // isAdShow flags are reset before the fallback open ad loads, and
                // TimeOutDestroyTask runs 3000 ms later. With neither entity usable, nothing
                // further is scheduled.
                callbackWrapper.isAdShow = true;
                twiceSplashAd.loadOpenAdAfterOppo(fallbackEntity, callbackWrapper, config);
                // 延迟3s 销毁
                new Handler().postDelayed(new TimeOutDestroyTask(this), 3000);
            }
        }
    }
}
