/*
 * Reports version strings for the ad adapter and finishes its initialization. getNetworkSdkVersion
 * returns the version that SDKStatus reports, and getAdapterSdkVersion returns a fixed string.
 * initializeADN does no network SDK setup of its own.
 */
package com.drarorix.business.adn.bd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

public class BdCustomerConfig extends GMCustomAdapterConfiguration {
    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, final Map<String, Object> map) {
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                callInitSuccess();
            }
        });
    }

    @Override
    public String getAdapterSdkVersion() {
        return "1.0.0";
    }
}
