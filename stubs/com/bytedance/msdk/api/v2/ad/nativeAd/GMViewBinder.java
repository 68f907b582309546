// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public int callToActionId;
    public int logoLayoutId;
    public int mediaViewId;
    public static class Builder {
        public Builder(int p0) { }
        public com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder build() { return new com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder(); }
        public Builder callToActionId(int p0) { return this; }
        public Builder descriptionTextId(int p0) { return this; }
        public Builder groupImage1Id(int p0) { return this; }
        public Builder groupImage2Id(int p0) { return this; }
        public Builder groupImage3Id(int p0) { return this; }
        public Builder iconImageId(int p0) { return this; }
        public Builder logoLayoutId(int p0) { return this; }
        public Builder mainImageId(int p0) { return this; }
        public Builder mediaViewIdId(int p0) { return this; }
        public Builder titleId(int p0) { return this; }
    }

}
