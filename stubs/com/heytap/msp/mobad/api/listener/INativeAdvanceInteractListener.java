// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onClick();
    void onError(int i, String s);
    void onShow();
}
