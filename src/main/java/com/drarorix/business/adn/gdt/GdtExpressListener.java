/*
 * Listener for template native ads: onADLoaded filters the returned views, wraps each one kept in
 * a GdtNativeExpressAd and reports the batch to the adapter. Later SDK callbacks look up the
 * wrapper by its view in adMap and forward click, exposure, close and render results to it. The
 * load task supplies the context, the slot, the config and the adapter.
 */
package com.drarorix.business.adn.gdt;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtExpressListener implements NativeExpressAD.NativeExpressADListener {
  public final GdtLoadTask loadTask;
  /**
   * Links each SDK view to its wrapper; callbacks for views that are not in the map are ignored.
   */
  private Map<NativeExpressADView, GdtNativeExpressAd> adMap;

  public GdtExpressListener(GdtLoadTask gdtLoadTask) {
    loadTask = gdtLoadTask;
    adMap = new HashMap<>();
  }

  @Override
  public void onADClicked(NativeExpressADView nativeExpressADView) {
    BusLogUtils.i("GDT_ADN", "onADClicked");
    GdtNativeExpressAd ad = adMap.get(nativeExpressADView);
    if (ad != null) {
      ad.callNativeAdClick();
    }
  }

  @Override
  public void onADClosed(NativeExpressADView nativeExpressADView) {
    BusLogUtils.i("GDT_ADN", "onADClosed");
    GdtNativeExpressAd ad = adMap.get(nativeExpressADView);
    if (ad != null) {
      ad.callNativeDislikeSelected(0, "");
    }
    // Closing counts as a dislike with reason 0 and an empty message, and the entry is then
    // dropped, so later events for that view are ignored.
    adMap.remove(nativeExpressADView);
  }

  @Override
  public void onADExposure(NativeExpressADView nativeExpressADView) {
    BusLogUtils.i("GDT_ADN", "onADExposure");
    GdtNativeExpressAd ad = adMap.get(nativeExpressADView);
    if (ad != null) {
      ad.callNativeAdShow();
    }
  }

  @Override
  public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    BusLogUtils.i("GDT_ADN", "onADLeftApplication");
  }

  @Override
  public void onADLoaded(List<NativeExpressADView> list) {
    // Holds the wrappers to report; filtered-out views are never added to adMap.
    List userList = new ArrayList<>();
    for (NativeExpressADView view : list) {
      // The log and filter step runs only when the view has bound data; views without it are
      // always kept.
      if (view.getBoundData() != null) {
        Map<String, String> filterMap = new HashMap<>();
        filterMap.put("bus_filter_title", view.getBoundData().getTitle());
        filterMap.put("bus_filter_desc", view.getBoundData().getDesc());
        filterMap.put("bus_filter_advertise", "tencent");
        Map<String, String> gdtMap = StringHelper.getGdtData(view);
        if (gdtMap != null) {
          filterMap.putAll(gdtMap);

        }
        AdLogFilterEntity adLogFilterEntity = StringHelper.checkAdLogAndFilter(filterMap);
        BusStaticsUtils.sendLogAndFilter("tencent", loadTask.config.getADNNetworkSlotId(), adLogFilterEntity);
        // A view is dropped only when the filter result is non-null and needFilter is set, after
        // the log has already been sent.
        if (adLogFilterEntity != null && adLogFilterEntity.needFilter) {
          continue;
        }
      }
      GdtNativeExpressAd gdtExpressNativeAd = new GdtNativeExpressAd(loadTask.context, view, loadTask.slot);
      // In bidding mode a negative eCPM is clamped to 0 and used as the price as it is, for
      // example -1 becomes 0.
      if (loadTask.nativeAdapter.isBidding()) {
        double ecpm = view.getECPM();
        if (ecpm < 0) {
          ecpm = 0;
        }
        BusLogUtils.i("GDT_ADN", "ecpm:" + ecpm);
        gdtExpressNativeAd.setBiddingPrice(ecpm);
      }
      adMap.put(view, gdtExpressNativeAd);
      userList.add(gdtExpressNativeAd);
    }
    // If every view was filtered, or the list was empty, the load fails with -66666 rather than
    // succeeding with no ads.
    if (userList.size() > 0) {
      loadTask.nativeAdapter.callLoadSuccess(userList);
    } else {
      loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-66666, "list is null"));
    }
  }

  @Override
  public void onNoAD(AdError adError) {
    // SDK error details are passed through when present, otherwise code -1111 is used.
    if (adError != null) {
      BusLogUtils.i("GDT_ADN", "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
      loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
    } else {
      loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-1111, "no ad"));
    }
  }

  @Override
  public void onRenderFail(NativeExpressADView nativeExpressADView) {
    BusLogUtils.i("GDT_ADN", "onRenderFail");
    GdtNativeExpressAd ad = adMap.get(nativeExpressADView);
    if (ad != null) {
      ad.callNativeRenderFail(nativeExpressADView, "render fail", -1234);
    }
  }

  @Override
  public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    BusLogUtils.i("GDT_ADN", "onRenderSuccess");
    GdtNativeExpressAd ad = adMap.get(nativeExpressADView);
    if (ad != null) {
      // Render success passes the fixed values -1.0F and -2.0F rather than measured sizes.
      ad.callNativeRenderSuccess(-1.0F, -2.0F);
    }
  }
}
