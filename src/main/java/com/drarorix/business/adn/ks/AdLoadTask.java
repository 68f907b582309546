/*
 * Runs one Kuaishou ad request on a worker thread and reports the outcome to the adapter that
 * created it. It checks three things in order: that Kuaishou ads are enabled, that KsAdSDK returns
 * a load manager, and that the configured slot id parses as a long. Any failed check ends with
 * callLoadFail and no request. The adapter's render type then chooses either a feed request with a
 * pixel width or a native request, each for one ad. The matching listener reads adapter and
 * context back from this task to report success or failure.
 */
package com.drarorix.business.adn.ks;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * @Name: AdLoadTask
 * @Description: 按渲染类型向快手SDK请求广告
 */
public class AdLoadTask implements Runnable {

    /**
     * Receives every result for this request; both listeners call its callLoadSuccess or
     * callLoadFail through this field.
     */
    public final KsCustomerNative adapter;
    public final GMCustomServiceConfig config;
    public final GMAdSlotNative slot;
    public final Context context;

    public AdLoadTask(KsCustomerNative adapter, GMCustomServiceConfig config, GMAdSlotNative slot, Context context) {
        this.adapter = adapter;
        this.config = config;
        this.slot = slot;
        this.context = context;
    }

    @Override
    public void run() {
        if (!BusinessSdk.supportKsAd) {
            adapter.callLoadFail(new GMCustomAdError(-70001, "不支持该广告"));
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            adapter.callLoadFail(new GMCustomAdError(-1097, "快手Manager为空"));
            return;
        }

        long slotId = 0;
        try {
            // Long.parseLong throws on null, empty or non-numeric ids such as "abc", and the catch
            // turns that into a load failure before any scene is built.
            slotId = Long.parseLong(config.getADNNetworkSlotId());
        } catch (Exception e) {
            adapter.callLoadFail(new GMCustomAdError(-1098, "快手广告位ID异常"));
            return;
        }

        // Express render is checked before native, so the feed path wins if both flags are set;
        // when neither is set the request fails without calling the SDK.
        if (adapter.isExpressRender()) {
            BusLogUtils.i("KS_ADN", "模板");
            // The slot width goes through dpToPx before the scene gets it, and the same value is
            // handed to the listener, so the request and the ads built from its reply share one
            // width.
            int widthParam = BusDensityUtils.dpToPx(slot.getWidth());
            KsScene scene = new KsScene.Builder(slotId)
                    .width(widthParam)
                    .adNum(1)
                    .build();
            loadManager.loadConfigFeedAd(scene, new FeedLoadListener(this, widthParam));
        } else if (adapter.isNativeAd()) {
            KsScene scene = new KsScene.Builder(slotId)
                    .adNum(1)
                    .build();
            loadManager.loadNativeAd(scene, new NativeLoadListener(this));
        } else {
            BusLogUtils.i("KS_ADN", "其他类型");
            adapter.callLoadFail(new GMCustomAdError(-1096, "快手ADN渲染类型配置错误"));
        }
    }
}
