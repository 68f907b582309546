// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;
    public NativeUnifiedAD(android.content.Context context, String posId, NativeADUnifiedListener listener) { this.listener = listener; }
    public void loadData(int count) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAD(new com.qq.e.comm.util.AdError(5004, "no fill"))); }
    public void setMaxVideoDuration(Object p0) { }
    public void setMinVideoDuration(Object p0) { }
}
