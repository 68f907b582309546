// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotGDTOption {
    public int getGDTAutoPlayPolicy() { return 0; }
    public int getGDTMaxVideoDuration() { return 0; }
    public int getGDTMinVideoDuration() { return 0; }
    public android.widget.FrameLayout.LayoutParams getNativeAdLogoParams() { return null; }
    public boolean isGDTAutoPlayMuted() { return false; }
    public boolean isGDTDetailPageMuted() { return false; }
    public boolean isGDTEnableDetailPage() { return false; }
    public boolean isGDTEnableUserControl() { return false; }
    public static class Builder {
        public com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption build() { return new com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption(); }
        public Builder setAutoPlayPolicy(int p0) { return this; }
        public Builder setDownAPPConfirmPolicy(int p0) { return this; }
        public Builder setGDTAutoPlayMuted(boolean p0) { return this; }
        public Builder setGDTDetailPageMuted(boolean p0) { return this; }
        public Builder setGDTEnableDetailPage(boolean p0) { return this; }
        public Builder setGDTEnableUserControl(boolean p0) { return this; }
    }

}
