// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.model;

public class VAdConfig {
    public static class Builder {
        public com.vivo.mobilead.model.VAdConfig build() { return new com.vivo.mobilead.model.VAdConfig(); }
        public Builder setMediaId(String p0) { return this; }
    }

}
