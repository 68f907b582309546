// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();
    double getLongitude();
}
