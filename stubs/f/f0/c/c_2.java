// Stand-in for the PDD ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package f.f0.c;

public class c_2 {
    public static void b(android.app.Application p0, String p1, String p2, boolean p3) { }
}
