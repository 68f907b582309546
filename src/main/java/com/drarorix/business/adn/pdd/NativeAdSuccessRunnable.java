/*
 * Wraps each returned PddAdData in a PddNativeAd and prices it when the adapter is bidding. It
 * then hands the whole list to callLoadSuccess in a single call.
 */
package com.drarorix.business.adn.pdd;

import com.drarorix.business.utils.BusLogUtils;

import pdd.union.sdk.ad.model.PddAdData;

import java.util.ArrayList;
import java.util.List;

public class NativeAdSuccessRunnable implements Runnable {

	private final NativeAdListener listener;
	private final List adList;

	public NativeAdSuccessRunnable(NativeAdListener listener, List adList) {
		this.listener = listener;
		this.adList = adList;
	}

	@Override
	public void run() {
		List nativeAdList = new ArrayList<>();
		// The unchecked cast is safe only because NativeAdListener passes the SDK's List<PddAdData>
		// unchanged.
		for (PddAdData advert : (List<PddAdData>) adList) {
			PddNativeAd nativeAd = new PddNativeAd(listener.loadTask.context, advert, listener.loadTask.slotNative);
			if (listener.loadTask.nativeAdapter.isBidding()) {
				// The value read from the ad data is clamped at zero and then multiplied by
				// zxrRatio. For example, 120 with a ratio of 2 bids 240, while -5 bids 0.
				int ecpm = advert.a().j();
				ecpm = ecpm < 0 ? 0 : ecpm;
				BusLogUtils.i("PDD_ADN", "ecpm:" + ecpm);
				try {
					// The ratio is also stored in the ad's extra message map. Any exception there
					// is swallowed, so pricing and the rest of the load go on.
					nativeAd.getTTBaseAd().getExtraMsg().put("zxrRatio", listener.customData.zxrRatio);
				} catch (Exception e) {
				}
				nativeAd.setBiddingPrice(ecpm * listener.customData.zxrRatio);
			}
			nativeAdList.add(nativeAd);
		}
		// Reached only with a non-empty list, because NativeAdListener routes empty results to
		// NoAdListRunnable.
		listener.loadTask.nativeAdapter.callLoadSuccess(nativeAdList);
	}
}
