// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2;

public class GMLocation {
    public GMLocation(double p0, double p1) { }
}
