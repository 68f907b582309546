// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public String getImageUrl() { return null; }
}
