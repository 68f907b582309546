// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.params;

public class INativeTempletAdView {
    public void destroy() { }
    public android.view.View getAdView() { return null; }
    public void render() { }
}
