// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.unified.base;

public class AdParams {
    public static class Builder {
        public Builder(String p0) { }
        public com.vivo.mobilead.unified.base.AdParams build() { return new com.vivo.mobilead.unified.base.AdParams(); }
        public Builder setAdCount(int p0) { return this; }
        public Builder setNativeExpressHegiht(int p0) { return this; }
        public Builder setNativeExpressWidth(int p0) { return this; }
        public Builder setVideoPolicy(int p0) { return this; }
        public Builder setWxAppId(String p0) { return this; }
        public Builder setWxAppid(String p0) { return this; }
    }

}
