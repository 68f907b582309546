/*
 * Receives the result of a preload request from KsAdLoader.preLoadExpressAd and delivers the first
 * ad's view to expressConfig.preLoadListener, or an error to the callback wrapper. It shares an
 * AdHelper with the loader's countdown. When helper.countdown is set, each result first disposes
 * the countdown and is then dropped if the timeout flag was already raised, so the caller gets
 * either a result or the -304 timeout. Interaction and attach listeners registered on the ad later
 * read this object's wrapper and config.
 */
package com.drarorix.business;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class PreloadFeedLoadListener implements KsLoadManager.FeedAdListener {
    public final KsAdLoader loader;
    public final AdHelper helper;
    public final ExpressCallbackWrapper wrapper;
    public final ExpressLoadAdConfig config;
    public final Activity activity;
    public final ExpressConfig expressConfig;

    public PreloadFeedLoadListener(KsAdLoader ksAdLoader, AdHelper helper, ExpressCallbackWrapper callbackWrapper, ExpressLoadAdConfig config, Activity activity, ExpressConfig expressConfig) {
        this.loader = ksAdLoader;
        this.helper = helper;
        this.wrapper = callbackWrapper;
        this.config = config;
        this.activity = activity;
        this.expressConfig = expressConfig;
    }

    /**
     * With no countdown the error is always forwarded; with one, stopping it first keeps a timeout
     * from firing after this error.
     */
    private void notifyFail(AdHelper helper, int errCode, String msg, ExpressCallbackWrapper callbackWrapper, String codeId) {
        if (helper.countdown == null) {
            callbackWrapper.onError(errCode, msg, codeId);
        } else {
            if (!helper.countdown.isDisposed()) {
                helper.countdown.dispose();
            }
            if (!helper.timeout) {
                callbackWrapper.onError(errCode, msg, codeId);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        notifyFail(helper, code, msg, wrapper, config.codeId);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
        if (adList != null && adList.size() >= 1 && adList.get(0) != null) {
            KsFeedAd feedAd = adList.get(0);
            View feedView = feedAd.getFeedView(activity);
            if (feedView != null) {
                // Both listeners are attached before the view is handed out, so clicks, dislikes
                // and window attaches after delivery are reported.
                feedAd.setAdInteractionListener(new PreloadFeedInteractionListener(this, feedView));
                feedView.addOnAttachStateChangeListener(new FeedViewAttachListener(this));
                // With no preLoadListener the loaded view is not delivered and the countdown is
                // left running, so a set timeout will still report -304.
                if (expressConfig.preLoadListener != null) {
                    BusLogUtils.i("预加载快手信息流广告成功");
                    if (helper.countdown == null) {
                        expressConfig.preLoadListener.onAdLoaded("kuaishou", feedView, -1);
                    } else {
                        if (!helper.countdown.isDisposed()) {
                            helper.countdown.dispose();
                        }
                        if (!helper.timeout) {
                            expressConfig.preLoadListener.onAdLoaded("kuaishou", feedView, -1);
                        }
                    }
                }
            } else {
                notifyFail(helper, -1111, "快手返回广告View对象为空", wrapper, config.codeId);
            }
        } else {
            notifyFail(helper, -1111, "快手返回对象为空", wrapper, config.codeId);
        }
    }

}
