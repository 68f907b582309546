// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.params;

public class INativeAdvanceData {
    public void bindMediaView(android.app.Activity p0, com.heytap.msp.mobad.api.params.MediaView p1, com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener p2) { }
    public void bindMediaView(android.content.Context p0, com.heytap.msp.mobad.api.params.MediaView p1, com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener p2) { }
    public void bindToView(android.app.Activity p0, com.heytap.msp.mobad.api.params.NativeAdvanceContainer p1, java.util.List<android.view.View> p2) { }
    public void bindToView(android.content.Context p0, com.heytap.msp.mobad.api.params.NativeAdvanceContainer p1, java.util.List<android.view.View> p2) { }
    public String getClickBnText() { return null; }
    public int getCreativeType() { return 0; }
    public String getDesc() { return null; }
    public double getECPM() { return 0; }
    public java.util.List<INativeAdFile> getIconFiles() { return null; }
    public java.util.List<INativeAdFile> getImgFiles() { return null; }
    public INativeAdFile getLogoFile() { return null; }
    public String getTitle() { return null; }
    public boolean isAdValid() { return false; }
    public void notifyRankWin(int p0) { }
    public void release() { }
    public void setBidECPM(double p0) { }
    public void setInteractListener(com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener p0) { }
}
