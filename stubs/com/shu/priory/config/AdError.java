// Stand-in for the iFlytek ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.shu.priory.config;

public class AdError {
    private int code;
    private String description;
    public AdError(int code, String description) { this.code = code; this.description = description; }
    public int getErrorCode() { return code; }
    public String getErrorDescription() { return description; }
}
