// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public int getHeight() { return 0; }
    public Object getWidth() { return null; }
    public static class Builder {
        public com.bytedance.msdk.api.v2.slot.GMAdSlotSplash build() { return new com.bytedance.msdk.api.v2.slot.GMAdSlotSplash(); }
        public Builder setImageAdSize(int p0, int p1) { return this; }
        public Builder setMuted(boolean p0) { return this; }
        public Builder setTimeOut(int p0) { return this; }
    }

}
