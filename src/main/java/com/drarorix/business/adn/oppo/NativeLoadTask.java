/*
 * Runs one native-ad request by first checking that the ad is allowed, that the brand check passes
 * and that permissions are granted. It then reads the custom data from the service config and
 * rejects configs that are neither express nor native render. Only then does it build a
 * NativeAdvanceAd with a NativeLoadListener and start loading, and results come back to the
 * adapter through that listener.
 */
package com.drarorix.business.adn.oppo;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;

public class NativeLoadTask implements Runnable {
    public final OppoCustomerNative adapter;
    public final GMCustomServiceConfig serviceConfig;
    public final Context context;
    public final GMAdSlotNative slot;

    public NativeLoadTask(OppoCustomerNative adapter, GMCustomServiceConfig customServiceConfig, Context context, GMAdSlotNative gmAdSlotNative) {
        this.adapter = adapter;
        this.serviceConfig = customServiceConfig;
        this.context = context;
        this.slot = gmAdSlotNative;
    }

    @Override
    public void run() {
        if (!BusinessSdk.supportOppoAd) {
            adapter.callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
            return;
        }
        if (!BusBrandUtils.isOppo()) {
            adapter.callLoadFail(new GMCustomAdError(-2010, "不是OPPO手机"));
            return;
        }

        if (!OppoHelper.hasNecessaryPMSGranted()) {
            adapter.callLoadFail(new GMCustomAdError(-2011, "OPPO手机，权限不足"));
            return;
        }
        GmCustomData gmCustomData = AdnHelper.getCustomData(serviceConfig);
        BusLogUtils.i("OPPO_ADN", "ration->" + gmCustomData.zxrRatio);
        BusLogUtils.i("OPPO_ADN", "isExpressRender:" + adapter.isExpressRender() + " isNativeAd：" + adapter.isNativeAd());

        // A config can be express, native or both, and only the case that is neither gets
        // rejected.
        if ((!adapter.isExpressRender() && !adapter.isNativeAd())) {
            BusLogUtils.i("OPPO_ADN", "其他类型");
            adapter.callLoadFail(new GMCustomAdError(-2096, "OPPO_ADN渲染类型配置错误"));
            return;
        }


        // The holder is needed because the listener must be built before the ad object it uses.
        // The ad is stored into the holder before loadAd so the listener can read it when results
        // arrive.
        OppoCustomData oppoCustomData = new OppoCustomData();

        NativeAdvanceAd obj = new NativeAdvanceAd(context, serviceConfig.getADNNetworkSlotId(), new NativeLoadListener(this, oppoCustomData, gmCustomData));

        oppoCustomData.nativeAdvanceAd = obj;
        obj.loadAd();
    }
}
