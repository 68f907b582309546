package com.drarorix.business.selfrender;

/**
 * What a self-rendered interstitial dialog reports back to its wrapper.
 */
public interface ISelfRenderAdCallback {
    void onAdShow(String adId, int adType, String msgCode);

    void onAdClick(String adType, String msgCode);

    void onClickAdClose(String codeId);

    void onFail(int code, String msg, String codeId);

    void onError(int code, String msg, String codeId);

    void notShowAd();
}
