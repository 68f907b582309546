// Stand-in for the PDD ad SDK (not served): only the members this app calls; every ad request answers no fill.
package pdd.union.sdk.ad.model;

public class PddAdData {
    public f.f0.c.a_2 a() { return null; }
    public void b(Object p0) { }
    public void c() { }
    public String d(int p0, int p1) { return null; }
    public String e() { return null; }
    public AdInfo getAdInfo() { return new AdInfo(); }
    public void setBiddingPrice(int p0) { }
    public static class AdInfo {
        public int getPrice() { return 0; }
    }

}
