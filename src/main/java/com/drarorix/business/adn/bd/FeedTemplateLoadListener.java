/*
 * Handles feed responses that LoadTask requests for template rendering when expressType is not 1.
 * Each response is wrapped in a BdYxZxrAd without any logging or filtering and, when the adapter
 * is bidding, priced at its eCPM. The whole list is then passed to the adapter in one success
 * call.
 */
package com.drarorix.business.adn.bd;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.drarorix.business.utils.BusLogUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedTemplateLoadListener implements BaiduNativeManager.FeedAdListener {
    public final LoadTask loadTask;

    public FeedTemplateLoadListener(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onNativeFail(int i, String s) {
        BusLogUtils.i("BD_ADN", "模板渲染onNativeFail");
        loadTask.adapter.callLoadFail(new GMCustomAdError(i,s));
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        BusLogUtils.i("BD_ADN", "模板渲染NativeResponse");
        List<GMCustomBaseNativeAd> ads = new ArrayList<>();
        for (NativeResponse nativeResponse: list){
            GMCustomBaseNativeAd baseNativeAd = new BdYxZxrAd(loadTask.context,nativeResponse,loadTask.slot);
            if(loadTask.adapter.isBidding()){
                try{
                    // A negative eCPM is clamped to 0, and a string that cannot be parsed throws
                    // and sets the price to 0.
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
        // Success is reported with whatever was built, so an empty response list becomes a success
        // with no ads rather than the -66666 failure used by the other listeners.
        loadTask.adapter.callLoadSuccess(ads);
    }

    @Override
    public void onNoAd(int i, String s) {
        BusLogUtils.i("BD_ADN", "模板渲染onNoAd");
        // A no-fill is forwarded with the network's own code and message.
        loadTask.adapter.callLoadFail(new GMCustomAdError(i,s));
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }
}
