/*
 * Receives the SDK's interaction and render events for one template ad loaded by
 * ExpressLoadListener and forwards them: clicks and shows go to the wrapper, render results go to
 * the caller's callback with the slot index. A successful render also decides how an untagged ad
 * is freed, by hooking its container's detach. The callback gets the SDK height converted with
 * BusDensityUtils.dpToPx, plus whether the image mode is 5 or 15, the modes treated as video.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.utils.BusDensityUtils;

public class ExpressAdEventListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressCallbackWrapper wrapper;
    public final ExpressLoadListener outer;
    public final String codeId;
    public final ViewGroup container;
    public final String tag;
    public final TTNativeExpressAd ad;

    public ExpressAdEventListener(ExpressLoadListener expressLoadListener,
                                  ExpressCallbackWrapper callbackWrapper, String codeId,
                                  ViewGroup container, String tag, TTNativeExpressAd ttNativeExpressAd) {
        outer = expressLoadListener;
        wrapper = callbackWrapper;
        this.codeId = codeId;
        this.container = container;
        this.tag = tag;
        ad = ttNativeExpressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // This codeId is the same value the load listener takes from its load config, so click and
        // show report the same id.
        wrapper.onAdClick("bytedance", codeId);
    }

    @Override
    public void onAdShow(View view, int type) {
        wrapper.onAdShow("bytedance", 1, outer.loadConfig.codeId);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        outer.callback.onFail(code, msg, codeId, outer.index);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // A null container fails the slot with -767 even though the render itself succeeded, and
        // the rendered view is not handed back.
        if (container == null) {
            outer.callback.onFail(-767, "容器为空", outer.loadConfig.codeId, outer.index);
            return;
        }
        // Tagged ads are freed through CsjAdLoader.destroyExpressAd; only untagged ads get a
        // detach listener on the container that destroys them when it leaves the window.
        if (TextUtils.isEmpty(tag)) {
            //无tag的广告在容器移除时销毁
            container.addOnAttachStateChangeListener(new ExpressDetachListener(this));
        }
        //是否视频素材
        boolean isVideo = ad.getImageMode() == 5
                || ad.getImageMode() == 15;

        //返回view的高度 单位 px
        outer.callback.onSuccess(view, BusDensityUtils.dpToPx(height), outer.index, isVideo, "bytedance");
    }
}
