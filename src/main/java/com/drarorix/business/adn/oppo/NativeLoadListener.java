/*
 * Turns the network SDK's native-ad load result into the mediation adapter's success or failure
 * callback. Each returned item is screened by StringHelper.checkAdLogAndFilter and logged through
 * BusStaticsUtils, and items flagged needFilter are dropped. The rest are wrapped in an express or
 * self-render ad object, chosen by the adapter's render mode, and priced when the slot is bidding.
 * The listener reaches the adapter, slot, context and slot id through the NativeLoadTask that
 * created it. It reads the loaded NativeAdvanceAd from the shared OppoCustomData holder.
 */
package com.drarorix.business.adn.oppo;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeLoadListener implements INativeAdvanceLoadListener {


    /**
     * Supplies the adapter, context, slot and service config, and every callback reports through
     * loadTask.adapter.
     */
    public final NativeLoadTask loadTask;
    public final OppoCustomData oppoCustomData;
    public final GmCustomData gmCustomData;


    public NativeLoadListener(NativeLoadTask task, OppoCustomData customData, GmCustomData data) {
        this.loadTask = task;
        this.oppoCustomData = customData;
        this.gmCustomData = data;
    }

    @Override
    public void onAdFailed(int i, String s) {
        loadTask.adapter.callLoadFail(new GMCustomAdError(i, s));
    }

    @Override
    public void onAdSuccess(List<INativeAdvanceData> list) {
        // An empty list or a null first item fails the whole load before any filtering happens.
        if (null == list || list.size() == 0 || list.get(0) == null) {
            loadTask.adapter.callLoadFail(new GMCustomAdError(-2001, "广告集合为空"));
            return;
        }
        List<GMCustomNativeAd> nativeAds = new ArrayList<>();
        GMCustomNativeAd ad;

        for (INativeAdvanceData data : list) {

            Map<String, String> map = new HashMap<>();
            map.put("bus_filter_title", data.getTitle());
            map.put("bus_filter_desc", data.getDesc());
            // Entries from getOppoData are merged after title and desc, so a same-named key from
            // it wins, and the advertise tag is written last so it always reads oppo.
            Map<String, String> oppoData = StringHelper.getOppoData(data);
            if (oppoData != null) {
                map.putAll(oppoData);
            }
            map.put("bus_filter_advertise", "oppo");
            AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(map);
            BusStaticsUtils.sendLogAndFilter("oppo", loadTask.serviceConfig.getADNNetworkSlotId(), entity);
            // A null entity means there is nothing to filter, so the item is kept.
            if (entity != null && entity.needFilter) {
                continue;
            }

            if (loadTask.adapter.isExpressRender()) {
                ad = new OppoNativeExpressAd(loadTask.context, oppoCustomData.nativeAdvanceAd, data, loadTask.adapter.isBidding(), loadTask.slot.getWidth(), gmCustomData.oppoXxlStyle);

            } else {
                ad = new OppoNativeAd(loadTask.context, oppoCustomData.nativeAdvanceAd, data, loadTask.adapter.isBidding());
            }

            if (loadTask.adapter.isBidding()) {
                double ecpm = data.getECPM();
                // A negative eCPM is clamped to 0, so -5 becomes 0.
                if (ecpm < 0) ecpm = 0;
                BusLogUtils.i("OPPO_ADN", "ecpm:" + ecpm);
                // Express ads bid with the raw eCPM, so 120 stays 120, while self-render ads bid
                // eCPM times zxrRatio, so 120 with a ratio of 0.8 gives 96.
                if (loadTask.adapter.isExpressRender()) {
                    ad.setBiddingPrice(ecpm);
                } else {
                    // The ratio is also written into the base ad's extra map, and any exception
                    // there is swallowed so the price below is still set.
                    try {
                        ad.getTTBaseAd().getExtraMsg().put("zxrRatio", gmCustomData.zxrRatio);
                    } catch (Exception e) {

                    }
                    ad.setBiddingPrice(ecpm * gmCustomData.zxrRatio);
                }
            }
            nativeAds.add(ad);
        }
        // Fails only when every item was filtered out, because the empty-list case already
        // returned earlier.
        if (nativeAds.size() > 0) {
            loadTask.adapter.callLoadSuccess(nativeAds);
        } else {
            loadTask.adapter.callLoadFail(new GMCustomAdError(-66666, "list is null"));
        }
    }
}
