/*
 * Receives the result of one express feed ad request made by KsAdLoader.loadExpressAdForG and
 * turns it into a success or failure on the IGExpressCallback, keyed by requestId. The first ad in
 * the list is turned into a view. deliverSuccess then needs a container from ExpressConfig before
 * it attaches an ExpressFeedInteractionListener. That listener later reads this object's wrapper
 * and config fields to report clicks, shows and closes.
 */
package com.drarorix.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class ExpressFeedLoadListener implements KsLoadManager.FeedAdListener {
    public final KsAdLoader loader;
    public final ExpressLoadAdConfig config;
    public final Activity activity;
    public final ExpressConfig expressConfig;
    public final IGExpressCallback callback;
    public final int requestId;
    public final ExpressCallbackWrapper wrapper;

    public ExpressFeedLoadListener(KsAdLoader ksAdLoader, ExpressLoadAdConfig config, Activity activity, ExpressConfig expressConfig, IGExpressCallback callback, int requestId, ExpressCallbackWrapper callbackWrapper) {
        this.loader = ksAdLoader;
        this.config = config;
        this.activity = activity;
        this.expressConfig = expressConfig;
        this.callback = callback;
        this.requestId = requestId;
        this.wrapper = callbackWrapper;
    }

    /**
     * Load failures from onError and onFeedAdLoad come through here, so each carries the same
     * requestId as the success path.
     */
    private void notifyFail(int errCode, String msg, String codeId) {
        callback.onFail(errCode, msg, codeId, requestId);
    }

    @Override
    public void onError(int code, String msg) {
        notifyFail(code, msg, config.codeId);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
        // Only the first ad is used; a null or empty list, or a null first entry, fails with
        // -1111.
        if (adList != null && adList.size() >= 1 && adList.get(0) != null) {
            KsFeedAd feedAd = adList.get(0);
            View feedView = feedAd.getFeedView(activity);
            if (feedView != null) {
                deliverSuccess(feedAd, feedView);
            } else {
                notifyFail(-1111, "快手返回广告View对象为空", config.codeId);
            }
        } else {
            notifyFail(-1111, "快手返回对象为空", config.codeId);
        }
    }

    private void deliverSuccess(KsFeedAd feedAd, View feedView) {
        String type = expressConfig.tag;
        ViewGroup container = expressConfig.container;
        // A missing container fails with -567 before any interaction listener is set, so no events
        // are wired for this ad and the caller never receives the view.
        if (container == null) {
            callback.onFail(-567, "容器为空", config.codeId, requestId);
            return;
        }
        feedAd.setAdInteractionListener(new ExpressFeedInteractionListener(this, type, container));
        // 素材类型 1 为视频
        boolean isVideoMaterial = feedAd.getMaterialType() == 1;
        callback.onSuccess(feedView, -1, requestId, isVideoMaterial, "kuaishou");
    }
}
