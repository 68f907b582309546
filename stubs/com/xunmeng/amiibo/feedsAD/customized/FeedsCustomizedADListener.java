// Stand-in for the PDD amiibo ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.xunmeng.amiibo.feedsAD.customized;

public interface FeedsCustomizedADListener {
    void onADLoadFailure(Exception e);
    void onADLoadSuccess(java.util.List<pdd.union.sdk.ad.model.PddAdData> list);
}
