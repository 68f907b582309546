package com.drarorix.business.selfrender;

/**
 * Result of a self-render request made for one group of the mix interstitial; group tells which
 * round of requests the result belongs to.
 */
public interface IGSelfRenderCallback<T> {
    void onSuccess(T ad, int group);

    void onFail(int code, String msg, String codeId, int group);
}
