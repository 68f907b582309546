/*
 * Receives vivo native load callbacks and turns them into mediation results: each returned ad is
 * logged and possibly filtered, wrapped as an express or self-rendered native ad, priced when
 * bidding, and reported through callLoadSuccess or callLoadFail on the task's adapter. Wrapped ads
 * are kept in adMap keyed by the vivo response, so later click and show callbacks can be forwarded
 * to the matching wrapper.
 */
package com.drarorix.business.adn.vivo;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoNativeListener implements NativeAdListener {

    public final VivoLoadTask loadTask;
    public final GmCustomData customData;

    /**
     * Filled only in onADLoaded and read by onClick and onAdShow; a response that was filtered out
     * is never stored, so its click and show events are dropped.
     */
    private Map<NativeResponse, GMCustomNativeAd> adMap;

    public VivoNativeListener(VivoLoadTask task, GmCustomData customData) {
        this.loadTask = task;
        this.customData = customData;
        adMap = new HashMap<>();
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // Only the first element is checked for null; a null at a later index is not caught here.
        boolean empty = list == null || list.size() == 0 || list.get(0) == null;
        if (empty) {
            loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-10239, "vivo list is null"));
            return;
        }
        List<GMCustomNativeAd> result = new ArrayList<>();
        for (NativeResponse ad : list) {
            Map<String, String> content = new HashMap<>();
            content.put("bus_filter_title", ad.getTitle());
            content.put("bus_filter_desc", ad.getDesc());
            content.put("bus_filter_advertise", "vivo");
            int type = ad.getAdType();
            // 1: web page landing, 2: app download
            if (type == 1) {
                content.put("bus_filter_ad_jump_type", "h5");
            } else if (type == 2) {
                content.put("bus_filter_ad_jump_type", "app");
            } else {
                content.put("bus_filter_ad_jump_type", "unknown");
            }
            // Every ad is logged together with its filter result; an ad whose filter entity has
            // needFilter set is skipped, while a null entity keeps the ad.
            AdLogFilterEntity filterEntity = StringHelper.checkAdLogAndFilter(content);
            BusStaticsUtils.sendLogAndFilter("vivo", loadTask.config.getADNNetworkSlotId(), filterEntity);
            if (null != filterEntity && filterEntity.needFilter) {
                continue;
            }
            GMCustomNativeAd nativeAd;
            if (loadTask.nativeAdapter.isExpressRender()) {
                nativeAd = new VivoNativeExpressAd(loadTask.context, ad, loadTask.slot, loadTask.nativeAdapter.isBidding(), loadTask.slot.getWidth());
            } else {
                nativeAd = new VivoNativeAd(loadTask.context, ad, loadTask.slot, loadTask.nativeAdapter.isBidding());
            }
            if (loadTask.nativeAdapter.isBidding()) {
                double eCPM = ad.getPrice();
                // Negative prices are clamped to zero, so with a zxrRatio of 0.8 a price of -5
                // bids 0 and a price of 150 bids 120.
                if (eCPM < 0) {
                    eCPM = 0;
                }
                BusLogUtils.i("VIVO_ADN", "ecpm:" + eCPM);
                try {
                    // A failure to store the ratio in the extra message is ignored, so the bid
                    // price is still set.
                    nativeAd.getTTBaseAd().getExtraMsg().put("zxrRatio", customData.zxrRatio);
                } catch (Exception e) {

                }
                nativeAd.setBiddingPrice(eCPM * customData.zxrRatio);
            }
            adMap.put(ad, nativeAd);
            result.add(nativeAd);
        }
        // If filtering removed every ad, the load fails even though vivo returned ads.
        if (result.size() > 0) {
            loadTask.nativeAdapter.callLoadSuccess(result);
        } else {
            loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-66666, "list is null"));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // A null error still fails the load, with a fixed code, so the load is failed in both
        // cases.
        if (adError != null) {
            loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
        } else {
            loadTask.nativeAdapter.callLoadFail(new GMCustomAdError(-11130, "vivo无错误信息"));
        }
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        GMCustomNativeAd ad = adMap.get(nativeResponse);
        if (null != ad) {
            ad.callNativeAdClick();
        }

    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        GMCustomNativeAd ad = adMap.get(nativeResponse);
        if (null != ad) {
            ad.callNativeAdShow();
        }
    }
}
