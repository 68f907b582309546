// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceLoadListener {
    void onAdFailed(int i, String s);
    void onAdSuccess(java.util.List<com.heytap.msp.mobad.api.params.INativeAdvanceData> list);
}
