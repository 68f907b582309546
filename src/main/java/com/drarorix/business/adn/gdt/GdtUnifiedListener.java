/*
 * Listener for self-rendered native ads: it filters each returned ad and wraps the ones it keeps
 * in GdtNativeAd. In bidding mode it prices each ad from its eCPM scaled by the custom zxrRatio
 * and then reports the batch to the adapter.
 */
package com.drarorix.business.adn.gdt;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtUnifiedListener implements NativeADUnifiedListener {
  public final GdtLoadTask loadTask;
  public final GmCustomData customData;

  public GdtUnifiedListener(GdtLoadTask gdtLoadTask, GmCustomData customData) {
    loadTask = gdtLoadTask;
    this.customData = customData;
  }

  @Override
  public void onADLoaded(List<NativeUnifiedADData> list) {
    List userList = new ArrayList<>();
    // Unlike the template listener, every ad goes through the log and filter step, since there is
    // no bound-data check.
    for (NativeUnifiedADData ad : list) {
      Map<String, String> filterMap = new HashMap<>();
      filterMap.put("bus_filter_title", ad.getTitle());
      filterMap.put("bus_filter_desc", ad.getDesc());
      filterMap.put("bus_filter_advertise", "tencent");
      Map<String, String> gdtMap = StringHelper.getGdtData(ad);
      if (gdtMap != null) {
        filterMap.putAll(gdtMap);
      }
      AdLogFilterEntity adLogFilterEntity = StringHelper.checkAdLogAndFilter(filterMap);
      BusStaticsUtils.sendLogAndFilter("tencent", loadTask.config.getADNNetworkSlotId(),
          adLogFilterEntity);
      // Filtered ads are skipped after their log has been sent.
      if (adLogFilterEntity != null && adLogFilterEntity.needFilter) {
        continue;
      }
      GdtNativeAd gdtNativeAd = new GdtNativeAd(loadTask.context, ad, loadTask.slot);
      // The ratio is applied only in bidding mode; otherwise no price is set.
      if (loadTask.nativeAdapter.isBidding()) {
        double ecpm = ad.getECPM();
        if (ecpm < 0) {
          ecpm = 0;
        }
        BusLogUtils.i("GDT_ADN", "ecpm:" + ecpm);
        // The ratio is also stored in the extra message map; any exception here is swallowed, so
        // pricing still goes ahead.
        try {
          gdtNativeAd.getTTBaseAd().getExtraMsg().put("zxrRatio", customData.zxrRatio);
        } catch (Exception e) {
        }
        // A negative eCPM is clamped to 0 before scaling, so for example an eCPM of 120 with a
        // ratio of 0.8 gives a price of 96.
        gdtNativeAd.setBiddingPrice(ecpm * customData.zxrRatio);
      }
      userList.add(gdtNativeAd);
    }
    // An empty result, for example when every ad was filtered, is reported as failure -66666.
    if (userList.size() > 0) {
      loadTask.nativeAdapter.callLoadSuccess(userList);
    } else {
      loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-66666, "list is null"));
    }
  }

  @Override
  public void onNoAD(AdError adError) {
    // Errors from the SDK pass through unchanged, and a null error becomes -1111.
    if (adError != null) {
      BusLogUtils.i("GDT_ADN", "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
      loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
    } else {
      loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-1111, "no ad"));
    }
  }
}
