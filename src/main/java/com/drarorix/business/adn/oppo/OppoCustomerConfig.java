/*
 * Registers the adapter with the mediation SDK, reporting a fixed adapter version of 1.0.0 and
 * taking the network version from SDKStatus.getIntegrationSDKVersion(). Initialization is treated
 * as done without any setup.
 */
package com.drarorix.business.adn.oppo;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

public class OppoCustomerConfig extends GMCustomAdapterConfiguration {

    @Override
    public String getAdapterSdkVersion() {
        return "1.0.0";
    }


    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The context, init config and map are ignored, and success is reported from the
                // pool.
                callInitSuccess();
            }
        });
    }
}
