/*
 * Runs on the thread pool to start one native ad request. It fails fast when
 * BusinessSdk.supportPddAd is off. Otherwise it reads the custom data from the service config,
 * builds a request from the network slot id and the slot's width and height, and hands it to the
 * SDK with a new NativeAdListener. Results come back through that listener.
 */
package com.drarorix.business.adn.pdd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.utils.BusLogUtils;

import f.f0.c.b_2;
import f.f0.c.d.a.a_2;

public class NativeLoadTask implements Runnable {

	/**
	 * The fields are public so NativeAdListener and its Runnables can reach the adapter, context,
	 * slot and config.
	 */
	public final GMCustomServiceConfig serviceConfig;
	public final Context context;

	public final PddCustomerNative nativeAdapter;
	public final GMAdSlotNative slotNative;


	public NativeLoadTask(PddCustomerNative nativeAdapter,
						  GMCustomServiceConfig config,
						  GMAdSlotNative adSlotNative, Context context) {
		this.nativeAdapter = nativeAdapter;
		this.serviceConfig = config;
		this.slotNative = adSlotNative;
		this.context = context;
	}

	@Override
	public void run() {
		if (!BusinessSdk.supportPddAd) {
			// Unlike the listener's results, this failure is reported straight from the pool
			// thread, not from the UI thread.
			nativeAdapter.callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
			return;
		}
		GmCustomData customData = AdnHelper.getCustomData(serviceConfig);
		BusLogUtils.i("PDD_ADN", "ration->" + customData.zxrRatio);

		b_2 advertSlot = new b_2(serviceConfig.getADNNetworkSlotId(), slotNative.getWidth(), slotNative.getHeight(), 1);
		a_2.a(advertSlot, new NativeAdListener(this, customData));
	}
}
