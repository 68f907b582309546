/*
 * Adapts an already loaded Kuaishou feed ad to the mediation SDK's custom native express ad. The
 * constructor tags the base ad's extra info with the source and whether the material is video.
 * render then runs on the UI thread: when bidding it sets the bid, wires the SDK's click, show and
 * dislike events to the mediation callbacks, and reports a successful render. getExpressView
 * returns the SDK-built feed view, created with the stored context.
 */
package com.drarorix.business.adn.ks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.kwad.sdk.api.KsFeedAd;

import java.util.Map;

public class KsNativeExpressAd extends GMCustomNativeAd {

    private static final String TAG = "KS_ADN";
    private KsFeedAd ksFeedAd;
    private Context context;
    private boolean isBidding;
    private int width;

    public KsNativeExpressAd(Context context, KsFeedAd feedAd, boolean isBidding, int width) {
        this.context = context;
        this.ksFeedAd = feedAd;
        this.isBidding = isBidding;
        this.width = width;
        try {
            // The "advertise" and "isVideo" entries go into the base ad's extra map, with material
            // type 1 counted as video; any exception, such as a null map, is printed and
            // construction continues.
            Map<String, Object> extraInfo = getTTBaseAd().getExtraMsg();
            extraInfo.put("advertise", "kuaishou");
            extraInfo.put("isVideo", ksFeedAd.getMaterialType() == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getExpressView() {
        BusLogUtils.i(TAG, "getExpressView");
        return ksFeedAd.getFeedView(context);
    }

    @Override
    public boolean hasDislike() {
        // Always reports dislike support; dislike clicks arrive through onDislikeClicked in
        // render.
        return true;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // Readiness depends only on whether a feed ad was supplied to the constructor.
        if (ksFeedAd != null) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * 在主线程中渲染广告，结果通过 {@link #callNativeRenderSuccess(float, float)} 或 {@link #callNativeRenderFail(View, String, int)} 回传
     */
    @Override
    public void render() {

        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // A null feed ad reports a render failure with code -1038 and an empty placeholder
                // view instead of rendering.
                if (ksFeedAd != null) {
                    BusLogUtils.i(TAG, "render");
                    if (isBidding) {
                        // When bidding, the ad's own eCPM is set as its bid before display.
                        ksFeedAd.setBidEcpm(ksFeedAd.getECPM());
                    }
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            callNativeAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            callNativeAdShow();
                        }

                        @Override
                        public void onDislikeClicked() {
                            // The SDK gives no dislike reason here, so index 0 and an empty reason
                            // are forwarded.
                            callNativeDislikeSelected(0, "");
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }
                    });
                    // The size passed is the layout constants MATCH_PARENT (-1) and WRAP_CONTENT
                    // (-2), not measured pixels, so width fills the parent and height wraps the
                    // feed view.
                    callNativeRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    //失败
                    callNativeRenderFail(new View(context), "快手渲染对象为空", -1038);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        BusLogUtils.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        BusLogUtils.i(TAG, "onResume");
    }
}
