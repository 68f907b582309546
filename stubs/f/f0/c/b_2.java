// Stand-in for the PDD ad SDK, under the obfuscated names the app imports (not served): only the members this app calls; every ad request answers no fill.
package f.f0.c;

public class b_2 {
    public b_2(String p0, int p1, int p2, int p3) { }
}
