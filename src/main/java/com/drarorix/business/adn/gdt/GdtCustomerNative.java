/*
 * Native adapter that hands each load request to a GdtLoadTask on a thread pool and provides the
 * template ad size and the bidding check that the task and its listeners use.
 */
package com.drarorix.business.adn.gdt;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.ads.nativ.ADSize;

import java.util.Map;

public class GdtCustomerNative extends GMCustomNativeAdapter {
  private static final String TAG = "GDT_ADN";

  /**
   * 模板广告
   *
   * @param slot gmAdSlotNative
   * @return ADSize
   */
  final ADSize getAdSize(GMAdSlotNative slot) {
    // 宽=屏幕宽度，高：自适应
    ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    // For example, a slot width of 360 gives ADSize(360, AUTO_HEIGHT), while 0 or a negative width
    // keeps FULL_WIDTH.
    int width = slot.getWidth();
    // 如果有配置宽度，按照配置的宽来处理
    if (width > 0) {
      adSize = new ADSize(width, ADSize.AUTO_HEIGHT);
    }
    return adSize;
  }

  public boolean isBidding() {
    // 客户端竞价
    return getBiddingType() == 1;
  }

  @Override
  public void load(Context context, GMAdSlotNative gmasn, GMCustomServiceConfig gmCustomServiceConfig) {
    // Loading is asynchronous: the task and its listeners later call callLoadSuccess or
    // callLoadFail on this adapter.
    BusThreadUtils.runOnThreadPool(new GdtLoadTask(this, gmCustomServiceConfig, context, gmasn));
  }

  @Override
  public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {
    super.receiveBidResult(b, v, i, map);
  }
}
