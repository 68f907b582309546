// Stand-in for the PDD ad SDK, under the obfuscated names the app imports (not served): only the members this app calls; every ad request answers no fill.
package f.f0.c;

public class c_2 {
    public static void b(android.app.Application p0, String p1, String p2, boolean p3) { }
}
