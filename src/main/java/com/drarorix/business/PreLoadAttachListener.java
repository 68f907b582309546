/*
 * Reports a show each time a preloaded ad's view is attached to a window, so attaching the same
 * view again reports again. Detaching only logs, because the ad is released through
 * CsjAdLoader.destroyPreExpressAd.
 */
package com.drarorix.business;

import android.view.View;

import com.drarorix.business.utils.BusLogUtils;

public class PreLoadAttachListener implements View.OnAttachStateChangeListener{
    public final PreLoadExpressInteractionListener outer;

    public PreLoadAttachListener(PreLoadExpressInteractionListener preLoadExpressInteractionListener) {
        outer = preLoadExpressInteractionListener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        outer.wrapper.onAdShow("bytedance", 1, outer.codeId);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        BusLogUtils.i("模板容器移除，释放穿山甲资源-preload");
    }
}
