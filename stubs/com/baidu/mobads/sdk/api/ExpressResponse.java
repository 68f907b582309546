// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class ExpressResponse {
    public int getAdActionType() { return 0; }
    public String getECPMLevel() { return null; }
    public void render() { }
    public void setAdDislikeListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressDislikeListener p0) { }
    public void setInteractionListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener p0) { }
    public static interface ExpressDislikeListener {
        void onDislikeItemClick(String reason);
        void onDislikeWindowClose();
        void onDislikeWindowShow();
    }

    public static interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(android.view.View view, String msg, int code);
        void onAdRenderSuccess(android.view.View view, float width, float height);
        void onAdUnionClick();
    }

}
