// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
    public AdError(int code, String message) { this.code = code; this.message = message; }
}
