// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdClick();
    void onAdDismissed();
    void onAdFailed(String s);
    void onAdFailed(int code, String msg);
    void onAdShow();
    void onAdShow(String s);
}
