// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public static class Builder {
        public com.bytedance.msdk.api.v2.GMPangleOption build() { return new com.bytedance.msdk.api.v2.GMPangleOption(); }
        public Builder setAllowShowNotify(boolean p0) { return this; }
        public Builder setIsUseTextureView(boolean p0) { return this; }
        public Builder setPangleOption(com.bytedance.msdk.api.v2.GMPangleOption p0) { return this; }
    }

}
