// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.base;

public class TTBaseAd {
    public java.util.Map<String, Object> getExtraMsg() { return new java.util.HashMap<>(); }
}
