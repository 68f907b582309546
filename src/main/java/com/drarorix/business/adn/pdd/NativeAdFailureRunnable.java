/*
 * Turns an SDK load exception into a GMCustomAdError and passes it to the adapter's callLoadFail.
 * NativeAdListener posts it to the UI thread.
 */
package com.drarorix.business.adn.pdd;

import android.text.TextUtils;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;

public class NativeAdFailureRunnable implements Runnable {
	private final NativeAdListener listener;
	private final Exception exception;

	public NativeAdFailureRunnable(NativeAdListener listener, Exception exception) {
		this.listener = listener;
		this.exception = exception;
	}

	@Override
	public void run() {
		//上报聚合SDK广告加载失败
		String srt = exception.getMessage();
		// A message containing "No advert" gives code 20001. Any other non-empty message is passed
		// on with -6770, and a null or empty message gives -6771 with empty text.
		if (!TextUtils.isEmpty(srt)) {
			if (srt.contains("No advert")) {
				listener.loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(20001, "No advert resource"));
			} else {
				listener.loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-6770, srt));
			}
		} else {
			listener.loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-6771, ""));
		}
	}
}
