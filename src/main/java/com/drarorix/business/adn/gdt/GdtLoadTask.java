/*
 * Runnable that performs one native load for GdtCustomerNative: it checks the global support flag,
 * reads the custom data from the service config, and starts either a self-rendered NativeUnifiedAD
 * or a template NativeExpressAD. It passes itself to the listener, which reads its public fields
 * and reports back through nativeAdapter.
 */
package com.drarorix.business.adn.gdt;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

public class GdtLoadTask implements Runnable {
  public final GdtCustomerNative nativeAdapter;
  public final GMCustomServiceConfig config;
  public final Context context;
  public final GMAdSlotNative slot;

  public GdtLoadTask(GdtCustomerNative gdtCustomerNative, GMCustomServiceConfig gmCustomServiceConfig, Context context, GMAdSlotNative gmasn) {
    nativeAdapter = gdtCustomerNative;
    config = gmCustomServiceConfig;
    this.context = context;
    slot = gmasn;
  }

  @Override
  public void run() {
    // When support is switched off, the load fails at once with -70001 and no SDK object is
    // created.
    if (!BusinessSdk.supportGdtAd) {
      nativeAdapter.callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
      return;
    }
    // Custom data is read before the branch, but only the self-rendered listener receives it.
    GmCustomData customData = AdnHelper.getCustomData(config);
    BusLogUtils.i("GDT_ADN", "ration->" + customData.zxrRatio);
    // Self-rendering is checked first, so when both flags are true the unified path wins.
    if (nativeAdapter.isNativeAd()) {
      BusLogUtils.i("GDT_ADN", "自渲染");
      // 自渲染
      NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context
          , config.getADNNetworkSlotId()
          , new GdtUnifiedListener(this, customData));
      nativeUnifiedAD.setMaxVideoDuration(slot.getGMAdSlotGDTOption().getGDTMaxVideoDuration());// 设置可拉取的最大视频广告视频时长
      nativeUnifiedAD.setMinVideoDuration(slot.getGMAdSlotGDTOption().getGDTMinVideoDuration());// 设置可拉取的最小视频广告视频时长
      // Requests a single ad; the video duration limits must be set before this call to take
      // effect.
      nativeUnifiedAD.loadData(1);
    } else if (nativeAdapter.isExpressRender()) {
      BusLogUtils.i("GDT_ADN", "模板");
      // The ad size comes from the slot width through getAdSize, and one ad is requested.
      NativeExpressAD mAdManager = new NativeExpressAD(context, nativeAdapter.getAdSize(slot), config.getADNNetworkSlotId(), new GdtExpressListener(this));
      mAdManager.loadAD(1);
    } else {
      BusLogUtils.i("GDT_ADN", "其他类型");
      // Neither a native nor a template render type ends in failure code -19877.
      nativeAdapter.callLoadFail(new GMCustomAdError(-19877, "广点通类型配置错误"));
    }
  }
}
