/*
 * Turns the Kuaishou native-ad reply for one AdLoadTask into adapter callbacks. SDK errors are
 * forwarded unchanged as load failures. Each non-null ad in the reply is wrapped in a
 * KsAppNativeAd with the task's context and bidding flag. When bidding it also gets a price, and
 * the wrapped ads are delivered to callLoadSuccess as one list.
 */
package com.drarorix.business.adn.ks;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.drarorix.business.utils.BusLogUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * @Name: NativeLoadListener
 * @Description: 快手自渲染广告加载回调
 */
public class NativeLoadListener implements KsLoadManager.NativeAdListener {
    public final AdLoadTask task;

    public NativeLoadListener(AdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int code, String message) {
        task.adapter.callLoadFail(new GMCustomAdError(code, message));
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null or empty reply fails with its own code, before any wrapping is tried.
        if (list == null || list.size() == 0) {
            task.adapter.callLoadFail(new GMCustomAdError(-1094, "list is null"));
            return;
        }

        List<GMCustomBaseNativeAd> result = new ArrayList<>();
        GMCustomBaseNativeAd adnCustomAd;
        double ecpm;
        for (KsNativeAd ksNativeAd : list) {
            // Skipping nulls here also keeps KsAppNativeAd's constructor from reading a missing
            // ad.
            if (ksNativeAd == null) {
                continue;
            }
            adnCustomAd = new KsAppNativeAd(task.context, ksNativeAd, task.adapter.isBidding());
            if (task.adapter.isBidding()) {
                ecpm = ksNativeAd.getECPM();
                // The bidding price never goes below zero: an ECPM of -3 is set as 0, while 40 is
                // set unchanged.
                ecpm = ecpm < 0 ? 0 : ecpm;
                BusLogUtils.i("KS_ADN", "ecpm:" + ecpm);
                adnCustomAd.setBiddingPrice(ecpm);
            }
            result.add(adnCustomAd);
        }
        // Empty only when every entry in the reply was null, which fails with a different code
        // from the empty-list case.
        if (result.size() > 0) {
            task.adapter.callLoadSuccess(result);
        } else {
            task.adapter.callLoadFail(new GMCustomAdError(-66666, "list is null"));
        }
    }
}
