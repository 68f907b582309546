// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class StyleParams {
    public static class Builder {
        public com.baidu.mobads.sdk.api.StyleParams build() { return new com.baidu.mobads.sdk.api.StyleParams(); }
        public Builder setRegionClick(boolean p0) { return this; }
        public Builder setShowDialogFrame(boolean p0) { return this; }
        public Builder setShowDownloadInfo(boolean p0) { return this; }
    }

}
