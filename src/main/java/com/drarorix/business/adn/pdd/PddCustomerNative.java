/*
 * Native adapter entry point. load wraps each request in a NativeLoadTask on the thread pool, and
 * that task and its listener call back into this adapter's callLoadFail or callLoadSuccess.
 */
package com.drarorix.business.adn.pdd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.utils.BusThreadUtils;

import java.util.Map;

public class PddCustomerNative extends GMCustomNativeAdapter {
	private static final String TAG = "PDD_ADN";

	@Override
	public void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig customServiceConfig) {

		NativeLoadTask nativeLoadTask = new NativeLoadTask(this, customServiceConfig, adSlot, context);
		BusThreadUtils.runOnThreadPool(nativeLoadTask);
	}

	public boolean isBidding() {
		// Bidding type 1 counts as bidding. NativeAdSuccessRunnable sets a bid price only when
		// this returns true.
		return getBiddingType() == 1;
	}

	@Override
	public void receiveBidResult(boolean isWin, double winPrice, int lossReason,
								 Map<String, Object> adm) {
		// Only forwards to the base class; this adapter keeps no bid result.
		super.receiveBidResult(isWin, winPrice, lossReason, adm);
	}
}
