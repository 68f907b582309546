// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.params;

public class NativeAdError {
    public int code;
    public String msg;
    public NativeAdError(int code, String msg) { this.code = code; this.msg = msg; }
}
