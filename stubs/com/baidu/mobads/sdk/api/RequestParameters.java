// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public Builder addExtra(String p0, String p1) { return this; }
        public com.baidu.mobads.sdk.api.RequestParameters build() { return new com.baidu.mobads.sdk.api.RequestParameters(); }
        public Builder downloadAppConfirmPolicy(int p0) { return this; }
        public Builder setHeight(int p0) { return this; }
        public Builder setWidth(Object p0) { return this; }
        public Builder setWidth(int p0) { return this; }
    }

}
