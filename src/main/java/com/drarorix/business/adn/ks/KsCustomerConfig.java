/*
 * Gives the custom Kuaishou adapter its version strings and its init hook. Initialization does no
 * SDK setup here; it only reports success from a thread-pool task, after which the mediation layer
 * may start sending load requests.
 */
package com.drarorix.business.adn.ks;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

/**
 * @Description: 集成快手SDK自定义适配器初始化等
 */
public class KsCustomerConfig extends GMCustomAdapterConfiguration {

    @Override
    public String getAdapterSdkVersion() {
        // Fixed adapter version string, independent of any SDK.
        return "1.0.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    /**
     * 此方法为自定义广告的初始化时机
     */
    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        //直接回传初始化成功，接入方即可进行广告位的请求
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Success is reported unconditionally, so problems only show up later when
                // AdLoadTask runs its checks.
                callInitSuccess();
            }
        });
    }
}
