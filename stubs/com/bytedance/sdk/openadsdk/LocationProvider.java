// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();
    double getLongitude();
}
