package com.drarorix.business.interfaces;

/**
 * The app's hook into ad events: the daily ad click cap was reached, or a video ad was shown.
 */
public interface IBusAdListener {
    void reachAdMaxClick();

    void hasVideoAd(String codeId);
}
