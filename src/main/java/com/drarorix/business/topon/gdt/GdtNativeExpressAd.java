package com.drarorix.business.topon.gdt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.interfaces.ITopOnExpressCallback;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Adapts a GDT NativeExpressADView to TopOn as an express native ad whose rendering finishes
 * asynchronously. prepare stores the container and an ITopOnExpressCallback read from the view
 * tag, then starts render. Render results come back through callNativeRenderSuccess or
 * callNativeRenderFail. Success adds the SDK view to the stored container, so it has effect only
 * after prepare has run.
 */
public class GdtNativeExpressAd extends CustomNativeAd {

    private NativeExpressADView mNativeExpressADView;
    private ITopOnExpressCallback iTopOnExpressCallback;

    private ViewGroup container;

    public GdtNativeExpressAd(Context context, NativeExpressADView adView) {
        mNativeExpressADView = adView;
        // A video ad (pattern type 2) starts preloading its video when the wrapper is created.
        if (mNativeExpressADView.getBoundData().getAdPatternType() == 2) {
            mNativeExpressADView.preloadVideo();
        }
    }

    public void callNativeRenderFail(NativeExpressADView adView, String message, int code) {
        if (iTopOnExpressCallback != null) {
            iTopOnExpressCallback.onRenderFail(code, message);
        }
    }

    public void callNativeRenderSuccess(int width, int height) {
        // Both values come from prepare; without them a success result is dropped and the view is
        // not added.
        if (iTopOnExpressCallback != null && container != null) {
            container.addView(mNativeExpressADView);
            iTopOnExpressCallback.onRenderSuccess(container, width, height);
        }
    }
    @Override
    public void destroy() {
        super.destroy();
        try {
            if (mNativeExpressADView != null) {
                mNativeExpressADView.destroy();
                mNativeExpressADView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        // Returns a new empty View on each call.
        return new View(BusinessSdk.context);
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {
        container = (ViewGroup) view;
        // The host supplies the callback as a tag under R.id.bus_top_on_express_callback; if the
        // tag is absent, later render results are ignored.
        iTopOnExpressCallback = (ITopOnExpressCallback) view.getTag(R.id.bus_top_on_express_callback);
        mNativeExpressADView.render();
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
}
