// Stand-in for the PDD amiibo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.xunmeng.amiibo.feedsAD.customized;

public interface FeedsCustomizedADListener {
    void onADLoadFailure(Exception e);
    void onADLoadSuccess(java.util.List<pdd.union.sdk.ad.model.PddAdData> list);
}
