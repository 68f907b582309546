/*
 * Handles show, click and render events for one template feed ad, using the context held by the
 * GroMoreExpressLoadCallback that created it. On the first show it fills the wrapper's statistics
 * from the ad's eCPM info and sends them. On render success it scales the reported size to the
 * screen width and returns the express view, advertiser and video flag through the callback's
 * IGExpressCallback. For untagged ads it also attaches a container listener that destroys the ad
 * once the container leaves the window.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.Map;

public class GroMoreExpressAdListener implements GMNativeExpressAdListener {
    public final GroMoreExpressLoadCallback loadCallback;
    public final GMNativeAd ad;

    public GroMoreExpressAdListener(GroMoreExpressLoadCallback loadCallback,
                                    GMNativeAd ad) {
        this.loadCallback = loadCallback;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        // hasSendShowStatics lives on the shared wrapper, so statistics are built once per wrapper
        // even if onAdShow fires again. The wrapper's own onAdShow below is still called every
        // time.
        if (!loadCallback.wrapper.hasSendShowStatics) {
            loadCallback.wrapper.hasSendShowStatics = true;
            GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
            if (ecpmInfo != null) {
                loadCallback.wrapper.staticsEntity.gmadvertise = StringHelper.getGmAdvertise(
                        ecpmInfo.getAdNetworkPlatformName());
                loadCallback.wrapper.staticsEntity.gmcodeId = ecpmInfo.getAdNetworkRitId();
                loadCallback.wrapper.staticsEntity.biddingPrice = ecpmInfo.getPreEcpm();
                loadCallback.wrapper.staticsEntity.events.add(
                        new StaticsEntity.EventEntity("load_ad_show", ecpmInfo.getAdNetworkRitId(), "")
                                .setAdvertise(StringHelper.getGmAdvertise(ecpmInfo.getAdNetworkPlatformName()))
                );
                loadCallback.wrapper.setGmAdvertiseAndCode(ecpmInfo.getAdNetworkPlatformName(), ecpmInfo.getAdNetworkRitId());
            }
            // If sending is already allowed, the entity goes out directly. Otherwise the pending
            // countdown is cancelled, sending is enabled and the wrapper sends at once.
            if (loadCallback.wrapper.canSendStaticsLog) {
                BusStaticsUtils.onAdLoadEndForGm(loadCallback.wrapper.staticsEntity);
            } else {
                loadCallback.wrapper.cancelExpressSendLogCountDown();
                loadCallback.wrapper.canSendStaticsLog = true;
                loadCallback.wrapper.sendStatics();
            }
        }
        loadCallback.wrapper.onAdShow("groMore", 1, loadCallback.config.codeId);
    }

    @Override
    public void onAdClick() {
        loadCallback.wrapper.onAdClick("groMore", loadCallback.config.codeId);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        loadCallback.adCallback.onFail(code, msg, loadCallback.config.codeId, loadCallback.adPosition);
    }

    @Override
    public void onRenderSuccess(float width, float height) {

        BusLogUtils.i("返回模板广告高度->" + BusDensityUtils.dpToPx(height));
        if (loadCallback.expressConfig.container == null) {
            loadCallback.adCallback.onFail(-5673, "container is null",
                    loadCallback.config.codeId, loadCallback.adPosition);
            return;
        }
        View adView = null;
        adView = ad.getExpressView();

        int adHeight = 0;
        // (-1, -2) is treated as a wrap-content size and passed on as -2. Any other size keeps its
        // aspect ratio at screen width: 300x200 on a 1080-wide screen gives 200 * 1080 / 300 =
        // 720.
        if (!(width == -1 && height == -2)) {
            // 按屏幕宽度等比换算高度
            float realHeight = height * BusScreenUtils.getScreenWidth() / width;
            adHeight = (int) realHeight;
        } else {
            adHeight = -2;
        }
        BusLogUtils.i("返回模板广告计算后高度->" + adHeight);

        if (adView != null) {
            // The detach listener is added only for untagged ads; tagged ads are released through
            // GroMoreAdLoader.destroyExpressAd instead.
            if (TextUtils.isEmpty(loadCallback.expressConfig.tag)) {
                loadCallback.expressConfig.container.addOnAttachStateChangeListener(
                        new GroMoreExpressContainerAttachListener(this));
            }
            String advertiser = "";
            boolean isVideoAd = false;
            try {
                Map<String, Object> objectMap = ad.getExtraMsg();
                // If the extras hold "advertise", the advertiser and the optional "isVideo" come
                // from them. Otherwise the ad is labelled "bytedance" and counted as video for
                // image modes 5 or 15. A failure part way keeps whatever was set so far,
                // defaulting to "" and false.
                if (objectMap.containsKey("advertise")) {
                    advertiser = (String) objectMap.get("advertise");
                    if (objectMap.containsKey("isVideo")) {
                        isVideoAd = (boolean) objectMap.get("isVideo");
                    }

                } else {
                    advertiser = "bytedance";
                    isVideoAd = ad.getAdImageMode() == 5 || ad.getAdImageMode() == 15;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadCallback.adCallback.onSuccess(adView, adHeight, loadCallback.adPosition,
                    isVideoAd, advertiser);
        } else {
            loadCallback.adCallback.onFail(-5672, "view is null",
                    loadCallback.config.codeId, loadCallback.adPosition);
        }
    }
}
