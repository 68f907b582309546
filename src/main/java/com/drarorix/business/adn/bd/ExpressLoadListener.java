/*
 * Handles results of an express (template) ad request started by LoadTask. Each response may be
 * logged and filtered, then wrapped in a BdYxMbAd and priced when the adapter is bidding. The
 * surviving ads go back through the adapter in one success call, and failures and no-fill are
 * passed on as load errors.
 */
package com.drarorix.business.adn.bd;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpressLoadListener implements BaiduNativeManager.ExpressAdListener {
    public final LoadTask loadTask;

    public ExpressLoadListener(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onNativeFail(int i, String s) {
        // The network's error code and message are passed on unchanged as the load error.
        BusLogUtils.i("BD_ADN", "模板渲染onNativeFail");
        loadTask.adapter.callLoadFail(new GMCustomAdError(i,s));
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        BusLogUtils.i("BD_ADN", "模板渲染ExpressResponse");
        List<GMCustomBaseNativeAd> ads = new ArrayList<>();
        for (ExpressResponse nativeResponse: list){

            // Filtering only runs when StringHelper extracts a data map; if it returns null, the
            // response skips logging and filtering and is always kept.
            Map<String, String> bdInfoMap = StringHelper.getBdData(nativeResponse);
            if(bdInfoMap!=null){
                AdLogFilterEntity adLogFilterEntity = StringHelper.checkAdLogAndFilter(bdInfoMap);
                BusStaticsUtils.sendLogAndFilter("baidu",loadTask.config.getADNNetworkSlotId(),adLogFilterEntity);
                // Filtered responses are dropped before wrapping, so they never reach the adapter.
                if(adLogFilterEntity!=null && adLogFilterEntity.needFilter){
                    continue;
                }
            }

            GMCustomBaseNativeAd baseNativeAd = new BdYxMbAd(loadTask.context,nativeResponse,loadTask.slot);
            if(loadTask.adapter.isBidding()){
                try{
                    // The eCPM level arrives as a string: "-5" is clamped to 0, while text that
                    // cannot be parsed, such as "abc", throws and falls to the catch, which also
                    // sets the price to 0.
                    double ecpm = Double.parseDouble(nativeResponse.getECPMLevel());
                    if(ecpm<0){
                        ecpm = 0;
                    }
                    BusLogUtils.i("BD_ADN", "ecpm:"+ecpm);
                    baseNativeAd.setBiddingPrice(ecpm);
                }catch (Exception e){
                    baseNativeAd.setBiddingPrice(0);
                }
            }
            ads.add(baseNativeAd);
        }
        // When every response was filtered, or the list was empty, the request is reported as
        // failure code -66666 rather than as a success with no ads.
        if(ads.size()>0){
            loadTask.adapter.callLoadSuccess(ads);
        }else{
            loadTask.adapter.callLoadFail(new GMCustomAdError(-66666,"list is null"));
        }
    }

    @Override
    public void onNoAd(int i, String s) {
        BusLogUtils.i("BD_ADN", "模板渲染onNoAd");
        loadTask.adapter.callLoadFail(new GMCustomAdError(i,s));
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }
}
