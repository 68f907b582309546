// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.manager;

public interface VInitCallback {
    void failed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError);
    void suceess();
}
