// Stand-in for the iFlytek ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.shu.priory;

public class IFLYNativeAd {
    public IFLYNativeAd(android.content.Context p0, Object p1, com.shu.priory.listener.IFLYNativeListener p2) { }
    public void loadAd() { }
}
