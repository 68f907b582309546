// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onCancel();
    void onRefuse();
    void onSelected(int position, String value);
    void onShow();
}
