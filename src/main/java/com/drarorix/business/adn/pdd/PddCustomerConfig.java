/*
 * Adapter configuration for the mediation SDK. It reports the adapter and network SDK versions and
 * finishes initialization without any setup work.
 */
package com.drarorix.business.adn.pdd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

public class PddCustomerConfig extends GMCustomAdapterConfiguration {

	@Override
	public String getNetworkSdkVersion() {
		return SDKStatus.getIntegrationSDKVersion();
	}

	@Override
	public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
		// callInitSuccess is posted to the thread pool rather than called inline, so initializeADN
		// returns before success is reported.
		BusThreadUtils.runOnThreadPool(this::callInitSuccess);
	}

	@Override
	public String getAdapterSdkVersion() {
		return "1.0.0";
	}
}
