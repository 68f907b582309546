/*
 * Runs 3000 ms after an OPPO splash show when the listener's entity was enabled, and decides
 * whether a cached follow-up ad replaces the OPPO splash. The cached ads sit in six fields of the
 * shared callbackWrapper. If the user skipped or the activity is unavailable, the task only sends
 * a statistics event, and only when some cached ad exists. Otherwise it shows the first cached ad
 * it finds, clears that field and destroys the OPPO splash ad. With nothing cached, the OPPO
 * splash is left untouched.
 */
package com.drarorix.business.splash.twice;

import com.drarorix.business.utils.BusCheckUtils;

/**
 * Desc: 下一级 流程
 */
public class XxlShowTask implements Runnable {
    private final OppoSplashAdListener listener;

    public XxlShowTask(OppoSplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // A skip or an unavailable activity ends the task here: nothing is shown and the OPPO
            // splash ad is not destroyed.
            if (listener.callbackWrapper.hasSkip || !BusCheckUtils.isActivityAva(listener.config.activity)) {
                if (listener.callbackWrapper.xxlTempGdtAdData != null || listener.callbackWrapper.xxlTempBdAdData != null || listener.callbackWrapper.xxlTempksAdData != null || listener.callbackWrapper.xxlTempCsjAdData != null || listener.callbackWrapper.xxlTempOppoAdData != null || listener.callbackWrapper.xxlTempGmNativeAd != null) {
                    // The statistics object may be null, so it is checked before send; the event
                    // is sent only when at least one cached ad exists.
                    if (listener.twiceSplashAd.oppoZxrEkpStatics != null) {
                        listener.twiceSplashAd.oppoZxrEkpStatics.send();
                    }
                }
                return;
            }

            if (listener.callbackWrapper.xxlTempGdtAdData != null || listener.callbackWrapper.xxlTempBdAdData != null || listener.callbackWrapper.xxlTempksAdData != null || listener.callbackWrapper.xxlTempCsjAdData != null || listener.callbackWrapper.xxlTempOppoAdData != null || listener.callbackWrapper.xxlTempGmNativeAd != null) {
                // The branches check the caches in a different order from the guard above: Gdt,
                // ks, Bd, Csj, Oppo, then GmNative. For example, with both Bd and ks data cached,
                // only the ks ad is shown and the Bd data stays cached.
                if (listener.callbackWrapper.xxlTempGdtAdData != null) {
                    // listener.entity is non-null here because the task is posted only after
                    // entity passed its check; each call passes entity.countdown, 0, the cached
                    // code id, 2 and whether adDownloadType equals 1.
                    listener.twiceSplashAd.showGdtXxlAd(listener.config, listener.entity.countdown, listener.callbackWrapper.xxlTempGdtAdData, 0,
                            listener.callbackWrapper.xxlTempCodeId, -1, 2, listener.entity.adDownloadType == 1);
                    // Clearing the field after showing keeps the same cached ad from being shown
                    // again by a later run.
                    listener.callbackWrapper.xxlTempGdtAdData = null;
                } else if (listener.callbackWrapper.xxlTempksAdData != null) {
                    listener.twiceSplashAd.showKsXxlAd(listener.config, listener.entity.countdown, listener.callbackWrapper.xxlTempksAdData, 0,
                            listener.callbackWrapper.xxlTempCodeId, -1, 2, listener.entity.adDownloadType == 1);
                    listener.callbackWrapper.xxlTempksAdData = null;
                } else if (listener.callbackWrapper.xxlTempBdAdData != null) {
                    listener.twiceSplashAd.showBdXxlAd(listener.config, listener.entity.countdown, listener.callbackWrapper.xxlTempBdAdData, 0,
                            listener.callbackWrapper.xxlTempCodeId, -1, 2, listener.entity.adDownloadType == 1);
                    listener.callbackWrapper.xxlTempBdAdData = null;
                } else if (listener.callbackWrapper.xxlTempCsjAdData != null) {
                    listener.twiceSplashAd.showCsjXxlAd(listener.config, listener.entity.countdown, listener.callbackWrapper.xxlTempCsjAdData, 0,
                            listener.callbackWrapper.xxlTempCodeId, -1, 2, listener.entity.adDownloadType == 1);
                    listener.callbackWrapper.xxlTempCsjAdData = null;
                } else if (listener.callbackWrapper.xxlTempOppoAdData != null) {
                    // The Oppo and GmNative branches pass 1 as the sixth argument, where the other
                    // four branches pass -1.
                    listener.twiceSplashAd.showOppoXxlAd(listener.config, listener.entity.countdown, listener.callbackWrapper.xxlTempOppoAdData, 0,
                            listener.callbackWrapper.xxlTempCodeId, 1, 2, listener.entity.adDownloadType == 1);
                    listener.callbackWrapper.xxlTempOppoAdData = null;
                } else if (listener.callbackWrapper.xxlTempGmNativeAd != null) {
                    listener.twiceSplashAd.showGmXxlAd(listener.config, listener.entity.countdown, listener.callbackWrapper.xxlTempGmNativeAd, 0,
                            listener.callbackWrapper.xxlTempCodeId, 1, 2, listener.entity.adDownloadType == 1);
                    listener.callbackWrapper.xxlTempGmNativeAd = null;
                }

                // Reached only after one of the show methods was called, so the OPPO splash is
                // destroyed only once a cached ad has been handed on for display.
                if (listener.twiceSplashAd.oppoSplashAd != null) {
                    listener.twiceSplashAd.oppoSplashAd.destroyAd();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null field along the listener chain, is printed and
            // swallowed, so the posted Runnable does not throw on the Looper thread.
            e.printStackTrace();
        }
    }
}
