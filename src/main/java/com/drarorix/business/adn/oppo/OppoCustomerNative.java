/*
 * Native-ad adapter that hands each load to a NativeLoadTask on BusThreadUtils' pool. The task and
 * its listener call back into this adapter to report success or failure.
 */
package com.drarorix.business.adn.oppo;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.utils.BusThreadUtils;

import java.util.Map;

public class OppoCustomerNative extends GMCustomNativeAdapter {

    private static final String TAG = "OPPO_ADN";

    /**
     * Only bidding type 1 counts as bidding, and in that case the load listener attaches an eCPM
     * price to each ad.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }


    @Override
    public void load(Context context, GMAdSlotNative gmAdSlotNative, GMCustomServiceConfig gmCustomServiceConfig) {

        BusThreadUtils.runOnThreadPool(
                new NativeLoadTask(this, gmCustomServiceConfig, context,gmAdSlotNative));

    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }
}
