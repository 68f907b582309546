// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public class KsImage {
    public int getHeight() { return 0; }
    public String getImageUrl() { return null; }
    public int getWidth() { return 0; }
    public boolean isValid() { return false; }
}
