// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    public static class Builder {
        public Builder(Object p0) { }
        public Builder(String p0) { }
        public com.vivo.mobilead.nativead.NativeAdParams build() { return new com.vivo.mobilead.nativead.NativeAdParams(); }
        public Builder setAdCount(int p0) { return this; }
        public Builder setWxAppId(String p0) { return this; }
    }

}
