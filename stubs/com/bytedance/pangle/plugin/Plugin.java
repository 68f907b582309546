// Stand-in for the Pangle plugin loader (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.pangle.plugin;

public class Plugin {
    public int getVersion() { return 0; }
}
