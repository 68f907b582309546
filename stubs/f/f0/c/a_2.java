// Stand-in for the PDD ad SDK, under the obfuscated names the app imports (not served): only the members this app calls; every ad request answers no fill.
package f.f0.c;

public class a_2 {
    public String c() { return null; }
    public String d() { return null; }
    public String e() { return null; }
    public java.util.List<String> f() { return null; }
    public String h() { return null; }
    public String i() { return null; }
    public int j() { return 0; }
    public String k() { return null; }
    public String l() { return null; }
}
