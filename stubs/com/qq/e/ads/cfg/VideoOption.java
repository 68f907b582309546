// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class AutoPlayPolicy {
        public static final int ALWAYS = 495;
        public static final int WIFI = 639;
    }

    public static class Builder {
        public com.qq.e.ads.cfg.VideoOption build() { return new com.qq.e.ads.cfg.VideoOption(); }
        public Builder setAutoPlayMuted(boolean p0) { return this; }
        public Builder setAutoPlayPolicy(int p0) { return this; }
        public Builder setDetailPageMuted(boolean p0) { return this; }
        public Builder setEnableDetailPage(boolean p0) { return this; }
        public Builder setEnableUserControl(boolean p0) { return this; }
        public Builder setNeedCoverImage(boolean p0) { return this; }
        public Builder setNeedProgressBar(boolean p0) { return this; }
    }

}
