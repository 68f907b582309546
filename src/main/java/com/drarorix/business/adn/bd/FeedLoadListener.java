/*
 * Handles self-rendered feed results for LoadTask. Each response is always logged and checked
 * against the filter, using a data map from StringHelper or one built from the ad's title,
 * description and package. Kept ads are wrapped in BdNativeAd and, when bidding, priced as the
 * eCPM scaled by the configured zxrRatio. The adapter gets either one success call with the
 * survivors or a single failure.
 */
package com.drarorix.business.adn.bd;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedLoadListener implements BaiduNativeManager.FeedAdListener {
    public final LoadTask loadTask;
    /**
     * Supplies zxrRatio, which scales every bidding price this listener sets.
     */
    public final GmCustomData customData;

    public FeedLoadListener(LoadTask loadTask,GmCustomData customData ) {
        this.loadTask = loadTask;
        this.customData=customData;
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onNativeFail(int i, String s) {
        loadTask.adapter.callLoadFail(new GMCustomAdError(i,s));
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        List<GMCustomBaseNativeAd> ads = new ArrayList<>();
        for (NativeResponse nativeResponse: list){

            // When StringHelper gives a map, only non-empty title, description and package values
            // are added, so existing entries are not overwritten with blanks.
            Map<String, String> bdInfoMap = StringHelper.getBdData(nativeResponse);
            if(bdInfoMap!=null){
                if(!TextUtils.isEmpty(nativeResponse.getTitle())){
                    bdInfoMap.put("bus_filter_title",nativeResponse.getTitle());
                }
                if(!TextUtils.isEmpty(nativeResponse.getDesc())){
                    bdInfoMap.put("bus_filter_desc",nativeResponse.getDesc());
                }
                if(!TextUtils.isEmpty(nativeResponse.getAppPackage())){
                    bdInfoMap.put("bus_filter_package_name",nativeResponse.getAppPackage());
                }
            }else{
                bdInfoMap = new HashMap<>();
                bdInfoMap.put("bus_filter_title",nativeResponse.getTitle());
                bdInfoMap.put("bus_filter_desc",nativeResponse.getDesc());
                bdInfoMap.put("bus_filter_package_name",nativeResponse.getAppPackage());
                bdInfoMap.put("bus_filter_advertise","baidu");
            }
            // Unlike the express listener, this check runs for every response, so a filtered
            // result is dropped whichever way its map was built.
            AdLogFilterEntity adLogFilterEntity = StringHelper.checkAdLogAndFilter(bdInfoMap);
            BusStaticsUtils.sendLogAndFilter("baidu",loadTask.config.getADNNetworkSlotId(),adLogFilterEntity);
            if(adLogFilterEntity!=null && adLogFilterEntity.needFilter){
                continue;
            }

            BdNativeAd baseNativeAd = new BdNativeAd(loadTask.context,nativeResponse,loadTask.slot);
            if(loadTask.adapter.isBidding()){
                try{
                    // Strings that are negative clamp to 0, and strings that cannot be parsed fall
                    // to the outer catch and price the ad at 0.
                    double ecpm = Double.parseDouble(nativeResponse.getECPMLevel());
                    if(ecpm<0){
                        ecpm = 0;
                    }
                    BusLogUtils.i("BD_ADN", "ecpm:"+ecpm);
                    try {
                        // The ratio is recorded in the ad's extra message map; any exception here
                        // is swallowed so that pricing still goes ahead.
                        baseNativeAd.getTTBaseAd().getExtraMsg().put("zxrRatio",customData.zxrRatio);
                    }catch (Exception e){}
                    // For example, an eCPM of 100 with zxrRatio 0.8 gives a bidding price of 80.
                    baseNativeAd.setBiddingPrice(ecpm*customData.zxrRatio);
                }catch (Exception e){
                    baseNativeAd.setBiddingPrice(0);
                }
            }
            ads.add(baseNativeAd);
        }
        // An empty result, from filtering or an empty list, is reported as failure -66666.
        if(ads.size()>0){
            loadTask.adapter.callLoadSuccess(ads);
        }else{
            loadTask.adapter.callLoadFail(new GMCustomAdError(-66666,"list is null"));
        }
    }

    @Override
    public void onNoAd(int i, String s) {
        loadTask.adapter.callLoadFail(new GMCustomAdError(i,s));
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }
}
