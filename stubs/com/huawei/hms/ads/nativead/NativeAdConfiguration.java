// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads.nativead;

public class NativeAdConfiguration {
    public static class Builder {
        public com.huawei.hms.ads.nativead.NativeAdConfiguration build() { return new com.huawei.hms.ads.nativead.NativeAdConfiguration(); }
        public Builder setChoicesPosition(int p0) { return this; }
        public Builder setRequestMultiImages(boolean p0) { return this; }
        public Builder setVideoConfiguration(com.huawei.hms.ads.VideoConfiguration p0) { return this; }
    }

}
