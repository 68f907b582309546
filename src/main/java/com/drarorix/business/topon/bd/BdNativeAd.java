/*
 * Wraps one Baidu native response as a TopOn custom native ad. The constructor copies title,
 * description, icon, image URLs and sizes into the TopOn fields. It also stores a cusAdImageMode
 * value in the network info map, chosen from material type, picture orientation and which images
 * exist. prepare later registers the host's click views with the same response and forwards clicks
 * and exposures to TopOn. It also adds the Baidu logo layout to the logo container and, for video
 * material, places a muted XNativeView in the parent view.
 */
package com.drarorix.business.topon.bd;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BdNativeAd extends CustomNativeAd {

    /**
     * Set once by the constructor, which dereferences it immediately, so a null response fails at
     * construction.
     */
    private NativeResponse mNativeResponse;

    public BdNativeAd(Context context, NativeResponse nativeResponse){
        this.mNativeResponse = nativeResponse;
        setTitle(mNativeResponse.getTitle());
        setDescriptionText(mNativeResponse.getDesc());
        setIconImageUrl(mNativeResponse.getIconUrl());
        setMainImageUrl(mNativeResponse.getImageUrl());
        setMainImageWidth(mNativeResponse.getMainPicWidth());
        setMainImageHeight(mNativeResponse.getMainPicHeight());
        List<String> multiPicUrls = mNativeResponse.getMultiPicUrls();
        setImageUrlList(multiPicUrls);
        Map<String, Object> map = new HashMap<>();
        // For video, the mode is 15 when taller than wide and 5 otherwise. Non-video with any
        // multi-picture URL gets 4. Otherwise a non-empty main image gets 16 when taller than wide
        // and 3 otherwise, and no image at all gets -1. For example, a single 720x1280 image gives
        // 16.
        if (mNativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO){
            // The video size reuses the main picture dimensions.
            setVideoWidth(mNativeResponse.getMainPicWidth());
            setVideoHeight(mNativeResponse.getMainPicHeight());
            if (mNativeResponse.getMainPicHeight() > mNativeResponse.getMainPicWidth()){
                map.put("cusAdImageMode", 15);
            }else {
                map.put("cusAdImageMode", 5);
            }
        }else {
            if (mNativeResponse.getMultiPicUrls() != null && mNativeResponse.getMultiPicUrls().size() > 0) {
                map.put("cusAdImageMode", 4);
            } else {
                if (!TextUtils.isEmpty(mNativeResponse.getImageUrl())) {
                    if (mNativeResponse.getMainPicHeight() > mNativeResponse.getMainPicWidth()){
                        map.put("cusAdImageMode", 16);
                    }else {
                        map.put("cusAdImageMode", 3);
                    }
                } else {
                    map.put("cusAdImageMode", -1);
                }
            }
        }
        setNetworkInfoMap(map);
    }

    @Override
    public boolean isNativeExpress() {
        // Returning false marks the ad as self-rendered, so TopOn supplies the host's views
        // through prepare.
        return false;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        final ViewGroup adLogoView = (ViewGroup) nativePrepareInfo.getAdLogoView();
        List<View> clickView = nativePrepareInfo.getClickViewList();
        // The parent view is cast to FrameLayout, so the host must supply a FrameLayout or null
        // there.
        FrameLayout imageLayout = (FrameLayout) nativePrepareInfo.getParentView();
        if (mNativeResponse != null) {
            // Only the host's click views are registered as creative views, and the call-to-action
            // list is always empty.
            mNativeResponse.registerViewForInteraction(view, new ArrayList<View>(), clickView, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    notifyAdClicked();
                }
                @Override
                public void onADExposed() {
                    notifyAdImpression();
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });
            if (adLogoView != null) {
                // The logo container is set to wrap content before the Baidu logo layout is
                // inflated into it.
                ViewGroup.LayoutParams layoutParams = adLogoView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                adLogoView.setLayoutParams(layoutParams);
                adLogoView.addView(LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_include_bd_logo, null));
            }

            if (imageLayout != null && mNativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                XNativeView xNativeView = new XNativeView(BusinessSdk.context);
                // Existing children are removed so the video view is the only child; -1 for both
                // sizes is MATCH_PARENT.
                imageLayout.removeAllViews();
                imageLayout.addView(xNativeView, -1, -1);
                xNativeView.setNativeItem(mNativeResponse);
                xNativeView.setUseDownloadFrame(false);
                xNativeView.setVideoMute(true);
                // Every video listener method is empty, so playback events are not forwarded to
                // TopOn.
                xNativeView.setNativeVideoListener(new INativeVideoListener() {
                    @Override
                    public void onRenderingStart() {

                    }

                    @Override
                    public void onCompletion() {

                    }
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onResume() {

                    }
                });
                xNativeView.render();
            }

        }
    }
}
