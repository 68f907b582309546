/*
 * Turns the Kuaishou feed-ad reply for one AdLoadTask into adapter callbacks. SDK errors pass
 * straight through as load failures with the SDK's own code and message. A non-empty list is
 * wrapped one ad at a time into KsNativeExpressAd objects, using the task's context, its bidding
 * flag and the pixel width. When bidding, each ad is priced, and the whole batch goes to
 * callLoadSuccess at once.
 */
package com.drarorix.business.adn.ks;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.drarorix.business.utils.BusLogUtils;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Name: FeedLoadListener
 * @Description: 快手模板信息流广告加载回调
 */
public class FeedLoadListener implements KsLoadManager.FeedAdListener {
    public final AdLoadTask task;
    /**
     * Pixel width computed by AdLoadTask, given unchanged to every wrapped ad.
     */
    private final int width;

    public FeedLoadListener(AdLoadTask task, int width) {
        this.task = task;
        this.width = width;
    }

    @Override
    public void onError(int code, String message) {
        task.adapter.callLoadFail(new GMCustomAdError(code, message));
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        // A null or empty list fails with its own code, kept separate from the later case where
        // the list held only null entries.
        if (list == null || list.size() == 0) {
            task.adapter.callLoadFail(new GMCustomAdError(-1094, "list is null"));
            return;
        }

        List<GMCustomBaseNativeAd> result = new ArrayList<>();
        GMCustomBaseNativeAd adnCustomAd;
        double ecpm;
        for (KsFeedAd ksNativeAd : list) {
            // Null entries are dropped rather than wrapped, so the result can be shorter than the
            // reply.
            if (ksNativeAd == null) {
                continue;
            }
            adnCustomAd = new KsNativeExpressAd(task.context, ksNativeAd, task.adapter.isBidding(),width);
            if (task.adapter.isBidding()) {
                ecpm = ksNativeAd.getECPM();
                // Negative ECPM is clamped before it becomes the bidding price: -1 becomes 0,
                // while 12.5 stays 12.5.
                ecpm = ecpm < 0 ? 0 : ecpm;
                BusLogUtils.i("KS_ADN", "ecpm:" + ecpm);
                adnCustomAd.setBiddingPrice(ecpm);
            }
            result.add(adnCustomAd);
        }
        // The result is empty here only when every entry was null, for example a reply of [null,
        // null].
        if (result.size() > 0) {
            task.adapter.callLoadSuccess(result);
        } else {
            task.adapter.callLoadFail(new GMCustomAdError(-66666, "list is null"));
        }
    }
}
