// Stand-in for the Pangle plugin loader (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.pangle.plugin;

public class Plugin {
    public int getVersion() { return 0; }
}
