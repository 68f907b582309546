// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public com.huawei.hms.ads.AdParam build() { return new com.huawei.hms.ads.AdParam(); }
    }

}
