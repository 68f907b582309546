// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.core.api;

public class IATThirdPartyMaterial {
    public String getDescriptionText() { return null; }
    public String getIconImageUrl() { return null; }
    public java.util.List<String> getImageUrlList() { return null; }
    public String getMainImageUrl() { return null; }
    public java.util.Map<String, Object> getNetworkInfoMap() { return null; }
    public String getTitle() { return null; }
}
