// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    public static interface DislikeInteractionCallback {
        void onCancel();
        void onSelected(int position, String value, boolean enforce);
        void onShow();
    }

}
