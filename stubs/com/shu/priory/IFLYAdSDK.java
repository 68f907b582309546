// Stand-in for the iFlytek ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.shu.priory;

public class IFLYAdSDK {
    public static void init(android.content.Context p0) { }
}
