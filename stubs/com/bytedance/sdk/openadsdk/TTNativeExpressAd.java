// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    void destroy();
    int getImageMode();
    void render();
    void setDislikeCallback(android.app.Activity p0, com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback p1);
    void setExpressInteractionListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener p0);
    void setExpressInteractionListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener p0);
    void showInteractionExpressAd(android.app.Activity p0);
    public static interface AdInteractionListener {
        void onAdClicked(android.view.View view, int type);
        void onAdDismiss();
        void onAdShow(android.view.View view, int type);
        void onRenderFail(android.view.View view, String msg, int code);
        void onRenderSuccess(android.view.View view, float width, float height);
    }

    public static interface ExpressAdInteractionListener {
        void onAdClicked(android.view.View view, int type);
        void onAdShow(android.view.View view, int type);
        void onRenderFail(android.view.View view, String msg, int code);
        void onRenderSuccess(android.view.View view, float width, float height);
    }

}
