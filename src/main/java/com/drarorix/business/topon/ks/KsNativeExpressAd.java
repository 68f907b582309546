/*
 * Wraps an already loaded KsFeedAd as an anythink native express ad. The constructor only stores
 * the context, the ad and the bidding flag, and prepare does all the rendering. prepare treats the
 * given view as the container and reads the ITopOnExpressCallback from its tag. It sends the ad's
 * eCPM back as the bid price when bidding, forwards clicks, impressions and dislikes to the
 * base-class notifiers, then appends the SDK's feed view and reports render success.
 */
package com.drarorix.business.topon.ks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.interfaces.ITopOnExpressCallback;
import com.drarorix.business.utils.BusLogUtils;
import com.kwad.sdk.api.KsFeedAd;

/**
 * kuaishou adn
 *
 */
public class KsNativeExpressAd extends CustomNativeAd {
    private final static String TAG = "TO_ADN";
    private Context context;
    private KsFeedAd ksFeedAd;
    private boolean isBidding;

    public KsNativeExpressAd(Context context,KsFeedAd ksFeedAd,boolean isBidding) {
       this.context = context;
       this.ksFeedAd = ksFeedAd;
       this.isBidding = isBidding;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // Returns an empty placeholder, because the express feed view is attached in prepare
        // instead.
        return new View(BusinessSdk.context);
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        // Both casts assume the caller's view is a ViewGroup tagged with an ITopOnExpressCallback;
        // a mismatch throws ClassCastException.
        ViewGroup parent = (ViewGroup) view;
        ITopOnExpressCallback expressCallback = (ITopOnExpressCallback) view.getTag(R.id.bus_top_on_express_callback);

        if (ksFeedAd != null) {
            if (isBidding) {
                BusLogUtils.i(TAG, "TO->快手信息流设置价格");
                ksFeedAd.setBidEcpm(ksFeedAd.getECPM());
            }

            ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onAdShow() {
                    notifyAdImpression();
                }

                @Override
                public void onDislikeClicked() {
                    notifyAdDislikeClick();
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });

            View feedView = ksFeedAd.getFeedView(context);
            parent.addView(feedView);
            expressCallback.onRenderSuccess(parent,-1,-2);
        } else {
            expressCallback.onRenderFail(-1038, "快手渲染对象为空");
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
}
