// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotGDTOption {
    public Object getGDTAutoPlayPolicy() { return null; }
    public Object getGDTMaxVideoDuration() { return null; }
    public Object getGDTMinVideoDuration() { return null; }
    public android.widget.FrameLayout.LayoutParams getNativeAdLogoParams() { return null; }
    public Object isGDTAutoPlayMuted() { return null; }
    public Object isGDTDetailPageMuted() { return null; }
    public Object isGDTEnableDetailPage() { return null; }
    public Object isGDTEnableUserControl() { return null; }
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
