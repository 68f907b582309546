// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption getGMAdSlotGDTOption() { return null; }
    public int getHeight() { return 0; }
    public int getWidth() { return 0; }
    public static class Builder {
        public com.bytedance.msdk.api.v2.slot.GMAdSlotNative build() { return new com.bytedance.msdk.api.v2.slot.GMAdSlotNative(); }
        public Builder setAdCount(int p0) { return this; }
        public Builder setAdStyleType(int p0) { return this; }
        public Builder setDownloadType(int p0) { return this; }
        public Builder setGMAdSlotBaiduOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption p0) { return this; }
        public Builder setGMAdSlotGDTOption(com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption p0) { return this; }
        public Builder setImageAdSize(int p0, int p1) { return this; }
        public Builder setMuted(boolean p0) { return this; }
    }

}
