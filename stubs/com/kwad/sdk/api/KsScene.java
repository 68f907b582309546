// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(Long p0) { }
        public Builder(long p0) { }
        public Builder adNum(int p0) { return this; }
        public com.kwad.sdk.api.KsScene build() { return new com.kwad.sdk.api.KsScene(); }
        public Builder width(int p0) { return this; }
    }

}
