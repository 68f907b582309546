// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.ad.model;

public class AdError {
    private int code;
    private String msg;
    public AdError(int code, String msg) { this.code = code; this.msg = msg; }
    public int getCode() { return code; }
    public int getErrorCode() { return code; }
    public String getErrorMsg() { return msg; }
    public String getMsg() { return msg; }
}
