// Stand-in for the vivo ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    public int getCode() { return 0; }
    public int getErrorCode() { return 0; }
    public String getErrorMsg() { return null; }
    public String getMsg() { return null; }
}
