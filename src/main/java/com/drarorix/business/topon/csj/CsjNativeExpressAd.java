/*
 * Wraps one loaded express ad so the mediation framework can show it. The framework calls prepare
 * with the host view, which is cast to a ViewGroup and must carry an ITopOnExpressCallback under
 * the bus_top_on_express_callback tag. prepare routes click and impression events to the framework
 * notifications and render results to that callback. It registers dislike handling when the stored
 * context is an Activity, then starts rendering. The rendered view is added to the host only on
 * render success.
 */
package com.drarorix.business.topon.csj;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.interfaces.ITopOnExpressCallback;
import com.drarorix.business.utils.BusLogUtils;

public class CsjNativeExpressAd extends CustomNativeAd {
    private Context context;
    private TTNativeExpressAd mTTNativeExpressAd;

    public CsjNativeExpressAd(Context context, TTNativeExpressAd ttNativeExpressAd) {
        this.mTTNativeExpressAd = ttNativeExpressAd;
        this.context = context;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // Returns an empty placeholder, because the ad shows itself through the express view that
        // prepare adds to the host.
        return new View(BusinessSdk.context);
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        // The host view is the container for the rendered express view and carries the render callback
        ViewGroup container = (ViewGroup) view;
        ITopOnExpressCallback callback = (ITopOnExpressCallback) view.getTag(R.id.bus_top_on_express_callback);
        // The interaction listener is set before render() at the end, so the render result reaches
        // it.
        mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                notifyAdClicked();
            }

            @Override
            public void onAdShow(View view, int i) {
                notifyAdImpression();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                callback.onRenderFail(i, s);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                BusLogUtils.i("穿山甲模板返回宽高" + v + ";" + v1);
                // The ad view goes into the host before the callback runs, so the callback gets a
                // container that already holds the ad, along with the reported width and height.
                container.addView(view);
                callback.onRenderSuccess(container, v, v1);
            }
        });
        Context ctx = context;
        // Dislike handling takes an Activity; with any other context no dislike callback is
        // registered and dislike selections are not reported.
        if (ctx instanceof Activity) {
            mTTNativeExpressAd.setDislikeCallback((Activity) ctx, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    // A selected dislike reason is forwarded as a dislike click; cancel and show
                    // need no action.
                    notifyAdDislikeClick();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }
        mTTNativeExpressAd.render();
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }


}
