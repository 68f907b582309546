/*
 * Handles the outcome of an interstitial request issued by KsAdLoader.loadMixInteractionAd. It
 * passes the first ad, with a muted-video play config, to the IGKSInteractionCallback, or reports
 * a failure; both carry batchId. Before handing the ad over, it attaches an
 * InterstitialInteractionListener, which reads this object's wrapper and config to report later
 * events.
 */
package com.drarorix.business;

import androidx.annotation.Nullable;

import com.drarorix.business.interaction.IGInteractionCallback;
import com.drarorix.business.interaction.IGKSInteractionCallback;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final KsAdLoader loader;
    public final IGKSInteractionCallback callback;
    public final MixInteractionLoadAdConfig config;
    public final MixInteractionCallbackWrapper wrapper;
    public final int batchId;

    public InterstitialLoadListener(KsAdLoader ksAdLoader, IGKSInteractionCallback callback, MixInteractionLoadAdConfig config, MixInteractionCallbackWrapper wrapper, int batchId) {
        this.loader = ksAdLoader;
        this.callback = callback;
        this.config = config;
        this.wrapper = wrapper;
        this.batchId = batchId;
    }

    /**
     * The callback arrives as a parameter, but both callers pass the callback field, so every
     * failure reaches the same target with this load's batchId.
     */
    private void notifyFail(int errCode, String msg, IGInteractionCallback callback, String codeId) {
        callback.onFail(errCode, msg, codeId, batchId);
    }

    @Override
    public void onError(int code, String msg) {
        notifyFail(code, msg, callback, config.codeId);
    }

    @Override
    public void onRequestResult(int cpmType) {
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
            KsInterstitialAd ksInterstitialAd = adList.get(0);
            // Video sound is turned off in the play config that goes to the caller along with the
            // ad.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(false).build();
            ksInterstitialAd.setAdInteractionListener(new InterstitialInteractionListener(this));
            callback.onSuccess(ksInterstitialAd, playConfig, batchId);
        } else {
            notifyFail(-1111, "快手返回对象为空", callback, config.codeId);
        }
    }
}
