/*
 * Adapter configuration whose initialization reports success on a pool thread, with the network
 * version taken from SDKStatus.
 */
package com.drarorix.business.adn.gdt;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

public class GdtCustomerConfig extends GMCustomAdapterConfiguration {
  @Override
  public String getNetworkSdkVersion() {
    // Reports the integrated SDK's version, while getAdapterSdkVersion returns a fixed string.
    return SDKStatus.getIntegrationSDKVersion();
  }

  @Override
  public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
    // Only callInitSuccess runs on the pool thread; none of the context, init config or map
    // arguments are read.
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
