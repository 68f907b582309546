// Stand-in for the iFlytek ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.shu.priory;

public class IFLYAdSDK {
    public static void init(android.content.Context p0) { }
}
