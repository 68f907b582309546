/*
 * Runs one native ad request off the caller's thread. It checks the global BdAd support flag,
 * reads the custom data for the slot, and picks a request type from the adapter's render mode.
 * Self-rendered ads go to FeedLoadListener, template ads with expressType 1 go to
 * ExpressLoadListener, and other template ads go to FeedTemplateLoadListener. Every branch ends in
 * either a request whose listener reports back through the adapter or an immediate failure.
 */
package com.drarorix.business.adn.bd;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.utils.BusLogUtils;

public class LoadTask implements Runnable{
    /**
     * Listeners read these final fields for the adapter callbacks, the slot id, the context and
     * the slot.
     */
    public final BdCustomerNative adapter;
    public final GMCustomServiceConfig config;
    public final Context context;
    public final GMAdSlotNative slot;

    public LoadTask(BdCustomerNative adapter, GMCustomServiceConfig config, Context context, GMAdSlotNative slot) {
        this.adapter = adapter;
        this.config = config;
        this.context = context;
        this.slot = slot;
    }

    @Override
    public void run() {

        // When support is disabled, the request fails with -70001 and no network call is made.
        if(!BusinessSdk.supportBdAd){
            adapter.callLoadFail(new GMCustomAdError(-70001,"不支持该广告"));
            return;
        }
        // The custom data decides the template branch and provides the ratio that FeedLoadListener
        // uses for pricing.
        GmCustomData customData = AdnHelper.getCustomData(config);
        BusLogUtils.i("BD_ADN", "expressType--->"+adapter.isNativeAd()+" ; "+customData.expressType+"; ratio "+customData.zxrRatio);
        // Self-rendering is checked first, so an adapter that also reports express rendering still
        // takes the feed path.
        if(adapter.isNativeAd()){
            BusLogUtils.i("BD_ADN", "自渲染");
            BaiduNativeManager FeedAdManager = new BaiduNativeManager(context, config.getADNNetworkSlotId());
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3).build();
            FeedAdManager.loadFeedAd(requestParameters, new FeedLoadListener(this,customData));
        }else if(adapter.isExpressRender()){
            BusLogUtils.i("BD_ADN", "模板");
            // Only expressType 1 uses the express request; any other value loads a plain feed and
            // renders it through the template ad wrapper.
            if(customData.expressType==1){
                BaiduNativeManager FeedAdManager2 = new BaiduNativeManager(context, config.getADNNetworkSlotId());
                RequestParameters requestParameters = new RequestParameters.Builder()
                        .downloadAppConfirmPolicy(3).build();
                FeedAdManager2.loadExpressAd(requestParameters, new ExpressLoadListener(this));
            }else{
                BaiduNativeManager FeedAdManager2 = new BaiduNativeManager(context, config.getADNNetworkSlotId());
                RequestParameters requestParameters = new RequestParameters.Builder()
                        .downloadAppConfirmPolicy(3).build();
                FeedAdManager2.loadFeedAd(requestParameters, new FeedTemplateLoadListener(this));
            }
        }else{
            BusLogUtils.i("BD_ADN", "其他类型");
            // An adapter that is neither native nor express render fails at once with -19876.
            adapter.callLoadFail(new GMCustomAdError(-19876,"百度类型配置错误"));
        }
    }
}
