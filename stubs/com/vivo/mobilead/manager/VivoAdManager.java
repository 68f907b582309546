// Stand-in for the vivo ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.vivo.mobilead.manager;

public class VivoAdManager {
    public static VivoAdManager getInstance() { return new VivoAdManager(); }
    public Object init(android.app.Application p0, com.vivo.mobilead.model.VAdConfig p1, com.vivo.mobilead.manager.VInitCallback p2) { return null; }
}
