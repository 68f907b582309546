/*
 * Custom adapter configuration that the mediation SDK uses for the vivo network: it reports
 * version strings and completes initialization by signalling success from a background thread.
 */
package com.drarorix.business.adn.vivo;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

public class VivoCustomerConfig extends GMCustomAdapterConfiguration {

    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public String getAdapterSdkVersion() {
        return "1.0.0";
    }

    @Override
    public void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> t) {
        // Success is reported on the thread pool after this method returns, and none of the
        // context, config or extra map is read.
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                callInitSuccess();
            }
        });
    }
}
