/*
 * Destroys the native ad when its rendered view leaves the window, tying the ad's lifetime to the
 * view when the config has no tag.
 */
package com.drarorix.business;

import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;

public class DetachDestroyListener implements View.OnAttachStateChangeListener {
    public final ExpressSelfRenderCallback owner;
    public final NativeAd nativeAd;

    public DetachDestroyListener(ExpressSelfRenderCallback expressSelfRenderCallback, NativeAd nativeAd) {
        this.owner = expressSelfRenderCallback;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onViewAttachedToWindow(View view) {

    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // An exception from destroy is printed and does not propagate out of the detach callback.
        try {
            nativeAd.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
