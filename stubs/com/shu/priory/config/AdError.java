// Stand-in for the iFlytek ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.shu.priory.config;

public class AdError {
    public Object getErrorCode() { return null; }
    public Object getErrorDescription() { return null; }
}
