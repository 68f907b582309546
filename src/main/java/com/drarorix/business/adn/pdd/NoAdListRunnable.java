/*
 * Reports a missing or empty ad list from the SDK to the adapter as a load failure with code
 * -1112.
 */
package com.drarorix.business.adn.pdd;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;

public class NoAdListRunnable implements Runnable {
	private final NativeAdListener listener;

	public NoAdListRunnable(NativeAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-1112, "pdd_no_ad_list"));
	}
}
