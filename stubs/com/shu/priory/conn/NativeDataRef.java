// Stand-in for the iFlytek ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.shu.priory.conn;

public class NativeDataRef {
    public com.shu.priory.bean.AdImage getAdImg() { return null; }
    public String getDesc() { return null; }
    public String getIconUrl() { return null; }
    public String getTitle() { return null; }
    public void onClick(android.view.View p0) { }
    public void onExposure(android.view.View p0) { }
}
