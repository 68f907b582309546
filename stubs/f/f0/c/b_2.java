// Stand-in for the PDD ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package f.f0.c;

public class b_2 {
    public b_2(Object p0, Object p1, Object p2, int p3) { }
    public b_2(String p0, int p1, int p2, int p3) { }
}
