/*
 * Runs 3000 ms after an OPPO splash show on the fallback path. It destroys the OPPO splash ad only
 * if the user has not skipped and the wrapper's onAdTimeOver returns true; any exception is
 * printed and swallowed.
 */
package com.drarorix.business.splash.twice;

/**
 * Desc: 超时销毁
 */
public class TimeOutDestroyTask implements Runnable {
    private final OppoSplashAdListener listener;

    public TimeOutDestroyTask(OppoSplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (!listener.callbackWrapper.hasSkip) {
                if (listener.callbackWrapper.onAdTimeOver("")) {
                    if (listener.twiceSplashAd.oppoSplashAd != null) {
                        listener.twiceSplashAd.oppoSplashAd.destroyAd();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
