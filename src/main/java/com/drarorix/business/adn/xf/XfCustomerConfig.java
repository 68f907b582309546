/*
 * Adapter configuration that plugs the IFLY ad network into the mediation SDK. It reports a
 * network version and a fixed adapter version. initializeADN runs IFLYAdSDK.init on a pool thread
 * and then always calls callInitSuccess, so mediation is never left waiting on initialization.
 */
package com.drarorix.business.adn.xf;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.comm.managers.status.SDKStatus;
import com.shu.priory.IFLYAdSDK;

import java.util.Map;

public class XfCustomerConfig extends GMCustomAdapterConfiguration {


    //网络sdk的版本号
    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(final Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> localExtras) {
        //平台提供的sdk初始化函数，在线程池中初始化，完成后通知初始化成功
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    IFLYAdSDK.init(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Reached even when init threw, because the catch above only prints the error, so
                // mediation is told initialization succeeded either way.
                callInitSuccess();
            }
        });

    }



    //这是适配器的版本号
    @Override
    public String getAdapterSdkVersion() {
        return "1.0.0";
    }
}
