// Stand-in for the PDD ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package f.f0.c.d.a;

public class a_2 {
    public static void a(f.f0.c.b_2 param, com.xunmeng.amiibo.feedsAD.customized.FeedsCustomizedADListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onADLoadFailure(new Exception("no fill"))); }
}
