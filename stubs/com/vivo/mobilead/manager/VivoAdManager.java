// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.manager;

public class VivoAdManager {
    public static VivoAdManager getInstance() { return new VivoAdManager(); }
    public void init(android.app.Application application, com.vivo.mobilead.model.VAdConfig config, VInitCallback callback) { if (callback != null) { callback.suceess(); } }
}
