// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.ad.nativead;

public interface NativeAdListener {
    void onADLoaded(java.util.List<com.vivo.ad.nativead.NativeResponse> list);
    void onAdShow(com.vivo.ad.nativead.NativeResponse response);
    void onClick(com.vivo.ad.nativead.NativeResponse response);
    void onNoAD(com.vivo.ad.model.AdError adError);
}
