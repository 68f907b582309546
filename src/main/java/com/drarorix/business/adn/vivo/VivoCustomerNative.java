/*
 * Native ad adapter whose load hands all work to a VivoLoadTask on the thread pool; that task and
 * its listener later call back into this adapter with load results and read isBidding.
 */
package com.drarorix.business.adn.vivo;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.utils.BusThreadUtils;

import java.util.Map;

public class VivoCustomerNative extends GMCustomNativeAdapter {

    private static final String TAG = "VIVO_ADN";

    @Override
    public void load(Context context, GMAdSlotNative gmAdSlotNative, GMCustomServiceConfig gmCustomServiceConfig) {
        BusThreadUtils.runOnThreadPool(new VivoLoadTask(this, gmCustomServiceConfig, context, gmAdSlotNative));
    }

    /**
     * True only when getBiddingType() returns 1; the listener then sets a bidding price on each ad
     * it builds.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }
}
