// Stand-in for the PDD ad SDK, under the obfuscated names the app imports (not served): only the members this app calls; every ad request answers no fill.
package f.f0.c.d.a;

public class a_2 {
    public static void a(f.f0.c.b_2 param, com.xunmeng.amiibo.feedsAD.customized.FeedsCustomizedADListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onADLoadFailure(new Exception("no fill"))); }
}
