// Stand-in for the Pangle plugin loader (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.pangle;

public class Zeus {
    public static com.bytedance.pangle.plugin.Plugin getPlugin(String p0) { return null; }
    public static boolean isPluginInstalled(String p0) { return false; }
}
