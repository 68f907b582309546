// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public class TTAdLoadType {
    public static final int LOAD = 40;
    public static final int PRELOAD = 251;
}
