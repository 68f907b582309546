// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.qq.e.ads.nativ;

public class NativeUnifiedAD {
    public NativeUnifiedAD(android.app.Activity p0, String p1, com.qq.e.ads.nativ.NativeADUnifiedListener p2) { }
    public NativeUnifiedAD(android.content.Context p0, Object p1, com.qq.e.ads.nativ.NativeADUnifiedListener p2) { }
    public NativeUnifiedAD(android.content.Context p0, String p1, com.qq.e.ads.nativ.NativeADUnifiedListener p2) { }
    public void loadData(int p0) { }
    public void setMaxVideoDuration(Object p0) { }
    public void setMinVideoDuration(Object p0) { }
}
