/*
 * Background load job for one native request: it rejects the request unless vivo ads are enabled,
 * the device is a vivo phone, the adapter is set to native or express rendering and the context is
 * an Activity, and otherwise starts a single-ad vivo native load whose results go to a
 * VivoNativeListener. Each rejection ends in callLoadFail with its own code and returns early, so
 * later steps do not run.
 */
package com.drarorix.business.adn.vivo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.helper.AdnHelper;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.vivo.mobilead.nativead.NativeAdParams;

public class VivoLoadTask implements Runnable {

    /**
     * Fields are public so the listener can reach the adapter, slot ID, context and slot after the
     * load starts.
     */
    public final VivoCustomerNative nativeAdapter;
    public final GMCustomServiceConfig config;
    public final Context context;
    public final GMAdSlotNative slot;

    public VivoLoadTask(VivoCustomerNative vivoCustomerNative, GMCustomServiceConfig gmCustomServiceConfig, Context context, GMAdSlotNative gmAdSlotNative) {
        this.nativeAdapter = vivoCustomerNative;
        this.config = gmCustomServiceConfig;
        this.context = context;
        this.slot = gmAdSlotNative;
    }

    @Override
    public void run() {
        if (!BusinessSdk.supportVivoAd) {
            nativeAdapter.callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
            return;
        }
        boolean isVivo = BusBrandUtils.isVivo();
        if (!isVivo) {
            nativeAdapter.callLoadFail(new GMCustomAdError(-50210, "不是VIVO手机"));
            return;
        }
        // Parsed once here and handed to the listener, which multiplies bid prices by its
        // zxrRatio.
        GmCustomData customData = AdnHelper.getCustomData(config);
        BusLogUtils.i("VIVO_ADN", "ration->" + customData.zxrRatio);
        if (nativeAdapter.isNativeAd() || nativeAdapter.isExpressRender()) {
            BusLogUtils.i("VIVO_ADN", "自渲染");
            if (context instanceof Activity) {
                NativeAdParams.Builder builder = new NativeAdParams.Builder(config.getADNNetworkSlotId());
                builder.setAdCount(1);
                builder.setWxAppId(BusinessSdk.wxAppId);
                // The listener receives this task rather than the adapter, so its callbacks can
                // build ads with the same context and slot.
                com.vivo.mobilead.nativead.VivoNativeAd nativeAd = new com.vivo.mobilead.nativead.VivoNativeAd((Activity) context, builder.build(), new VivoNativeListener(this, customData));
                nativeAd.loadAd();
            } else {
                nativeAdapter.callLoadFail(new GMCustomAdError(-10120, "context is not activity"));
            }
        } else {
            BusLogUtils.i("VIVO_ADN", "其他类型");
            nativeAdapter.callLoadFail(new GMCustomAdError(-19878, "VIVO类型配置错误"));
        }
    }

}
