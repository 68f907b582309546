// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onCancel();
    void onRefuse();
    void onSelected(int position, String value);
    void onShow();
}
