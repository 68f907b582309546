// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {
    void onCompletion();
    void onError();
    void onPause();
    void onRenderingStart();
    void onResume();
}
