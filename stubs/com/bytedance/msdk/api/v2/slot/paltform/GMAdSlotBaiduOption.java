// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption build() { return new com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption(); }
        public Builder setCacheVideoOnlyWifi(boolean p0) { return this; }
        public Builder setDownloadAppConfirmPolicy(int p0) { return this; }
        public Builder setShowDialogOnSkip(boolean p0) { return this; }
        public Builder setUseRewardCountdown(boolean p0) { return this; }
    }

}
