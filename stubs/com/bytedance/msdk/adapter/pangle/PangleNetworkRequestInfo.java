// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String p0, String p1) { }
}
