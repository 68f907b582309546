// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.qq.e.comm.util;

public class AdError {
    public int getErrorCode() { return 0; }
    public String getErrorMsg() { return null; }
}
