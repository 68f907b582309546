/*
 * Destroys a template feed ad when its container is detached from the window and ignores attach
 * events. It reaches the ad through the GroMoreExpressAdListener that registered it.
 */
package com.drarorix.business;

import android.view.View;

import com.drarorix.business.utils.BusLogUtils;

public class GroMoreExpressContainerAttachListener implements View.OnAttachStateChangeListener {
    public final GroMoreExpressAdListener listener;

    public GroMoreExpressContainerAttachListener(GroMoreExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {

    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        BusLogUtils.i("模板容器移除，释放穿山甲资源");
        if (listener.ad != null) {
            listener.ad.destroy();
        }
    }
}
