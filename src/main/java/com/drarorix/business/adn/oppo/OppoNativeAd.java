/*
 * Adapts one native-advance ad from the heytap mobad SDK to the mediation SDK's GMCustomNativeAd.
 * The constructor copies text, icon and image data from INativeAdvanceData into the base class and
 * picks an image mode from the creative type. registerViewForInteraction runs later on the UI
 * thread. It moves the host TTNativeAdView's children into a NativeAdvanceContainer, binds the
 * merged click views, adds a logo and, for video creatives, a MediaView. It also forwards show,
 * click and video events through the base callbacks. onDestroy releases the SDK objects on a pool
 * thread, and once that has run, registration returns early.
 */
package com.drarorix.business.adn.oppo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Oppo自渲染广告，支持如下模板：
 *
 *
 * MediaView（视频广告）模板
 * 大图模式
 * 小图模式
 * 组图模式
 */


public class OppoNativeAd extends GMCustomNativeAd {
    private static final String TAG = "OPPO_ADN";
    /**
     * Used to build the logo and media views, as the Glide context, and as the bindToView fallback
     * when getActivity() is null.
     */
    private Context context;
    /**
     * Kept only so onDestroy can call destroyAd on it.
     */
    private NativeAdvanceAd nativeAdvanceAd;
    /**
     * Source of every displayed field; onDestroy nulls it, and isReadyStatus and registration
     * check for that.
     */
    private INativeAdvanceData nativeAdvanceData;
    /**
     * When true, registration reports a rank win and sets the bid eCPM to the ad's own eCPM before
     * binding.
     */
    private boolean isBidding;
    /**
     * Set as the tag on each original child moved into the NativeAdvanceContainer.
     */
    private String VIEW_TAG = "view_tag";

    /**
     * nativeAdvanceData is dereferenced straight away, so it must be non-null here even though
     * later methods null-check it.
     */
    public OppoNativeAd(Context context, NativeAdvanceAd nativeAdvanceAd, INativeAdvanceData nativeAdvanceData, boolean isBidding) {
        this.context = context;
        this.nativeAdvanceAd = nativeAdvanceAd;
        this.nativeAdvanceData = nativeAdvanceData;
        this.isBidding = isBidding;
        //标题
        setTitle(nativeAdvanceData.getTitle());
        //描述
        setDescription(nativeAdvanceData.getDesc());
        //行动点
        setActionText(nativeAdvanceData.getClickBnText());
        //图标，取第一个icon文件
        List<INativeAdFile> imgUrls = nativeAdvanceData.getIconFiles();
        // Only the first icon file is used, and only if its URL is non-empty; otherwise the icon
        // stays unset.
        if (imgUrls != null && imgUrls.size() > 0) {
            INativeAdFile iNativeAdFile = imgUrls.get(0);
            if(iNativeAdFile != null && !TextUtils.isEmpty(iNativeAdFile.getUrl())) {
                setIconUrl(iNativeAdFile.getUrl());
            }
        }
        //品牌
        setSource(nativeAdvanceData.getTitle());
        List<INativeAdFile> imgFileList = nativeAdvanceData.getImgFiles();
        // Computed once and used only by the small- and large-image cases; video and group
        // creatives ignore it.
        String imageUrl = BusBaseDialog.getOppoImageUrl(imgFileList);
        setInteractionType(3);

        // 13: 视频, 7: 小图, 6: 大图, 8: 组图
        switch (nativeAdvanceData.getCreativeType()) {
            // Video carries no image URL; the video itself is attached at registration through a
            // MediaView, so only fixed 960x540 dimensions are declared here.
            case 13:
                setAdImageMode(5);
                setVideoWidth(960);
                setVideoHeight(540);
                break;
            // Fixed 320x210 size, whatever the real image file measures.
            case 7:
                setAdImageMode(2);
                setImageUrl(imageUrl);
                setImageWidth(320);
                setImageHeight(210);
                break;
            case 6:
                setAdImageMode(3);
                setImageUrl(imageUrl);
                setImageWidth(1280);
                setImageHeight(720);
                break;
            // Group creatives pass a URL list instead of a single image URL, with the same fixed
            // 320x210 size.
            case 8:
                setAdImageMode(4);
                setImageList(BusBaseDialog.getOppoImageUrls(imgFileList));
                setImageWidth(320);
                setImageHeight(210);
                break;
            // Any other creative type gets mode -1 and no image data.
            default:
                setAdImageMode(-1);
                break;
        }
        // Tags the base ad's extra-message map; any exception is printed and swallowed so
        // construction still completes.
        try {
            getTTBaseAd().getExtraMsg().put("advertise", "oppo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // Ready only while the data object exists and the SDK reports it valid, so after
        // onDestroy's release it reports not ready.
        if (nativeAdvanceData != null && nativeAdvanceData.isAdValid()) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The release runs asynchronously after super.onDestroy(), and fields are nulled so later
        // calls take their null branches.
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                BusLogUtils.i(TAG, "onDestroy");
                try {
                    if (nativeAdvanceAd != null) {
                        nativeAdvanceAd.destroyAd();
                        nativeAdvanceAd = null;
                    }
                    if (nativeAdvanceData != null) {
                        nativeAdvanceData.release();
                        nativeAdvanceData = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void registerViewForInteraction(final ViewGroup adContainer, final List<View> clickViews, final List<View> creativeViews, final GMViewBinder viewBinder) {
        // Posted to the UI thread because the body rewrites the view hierarchy.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (nativeAdvanceData == null) {
                    return;
                }
                // Containers of any other type are left alone, so nothing is bound and no show or
                // click callbacks are ever wired.
                if (!(adContainer instanceof TTNativeAdView)) {
                    return;
                }
                TTNativeAdView ttNativeAdView = (TTNativeAdView) adContainer;
                if (isBidding) {
                    nativeAdvanceData.notifyRankWin(0);
                    nativeAdvanceData.setBidECPM(nativeAdvanceData.getECPM());
                }

                // This container is inserted between the TTNativeAdView and its original children,
                // so the SDK can observe the whole layout.
                NativeAdvanceContainer nativeAdContainer = new NativeAdvanceContainer(context);
                // 先将ttNativeAdView里面已有的 view，统一加到 nativeAdContainer中
                while (ttNativeAdView.getChildCount() > 0) {
                    // Always takes index 0 because each removal shifts the rest down; appending at
                    // the container's current count keeps order, e.g. children A, B, C end up as
                    // A, B, C.
                    View view = ttNativeAdView.getChildAt(0);
                    view.setTag(VIEW_TAG);
                    int index = nativeAdContainer.getChildCount();
                    // Detached without a layout pass, and the child's own layout params are reused
                    // so its placement is preserved.
                    ttNativeAdView.removeViewInLayout(view);

                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    nativeAdContainer.addView(view, index, layoutParams);
                }
                ttNativeAdView.removeAllViews();
                // The now-empty TTNativeAdView holds only the new container, sized to fill it.
                ttNativeAdView.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                List<View> interactionViews = new ArrayList<View>();
                //合并点击view和创意view，去重后一起绑定
                if (clickViews != null) {
                    for (View clickView : clickViews) {
                        if (!interactionViews.contains(clickView)) {
                            interactionViews.add(clickView);
                        }
                    }
                }
                if (creativeViews != null) {
                    for (View creativeView : creativeViews) {
                        if (!interactionViews.contains(creativeView)) {
                            interactionViews.add(creativeView);
                        }
                    }
                }
                // Binding prefers the hosting activity and falls back to the stored context.
                if(getActivity() != null) {
                    nativeAdvanceData.bindToView(getActivity(), nativeAdContainer, interactionViews);
                } else {
                    nativeAdvanceData.bindToView(context, nativeAdContainer, interactionViews);
                }
                // viewBinder must be non-null; if the logo layout id is not found, no logo is
                // added.
                ViewGroup logoView = ttNativeAdView.findViewById(viewBinder.logoLayoutId);
                if(logoView != null) {
                    ViewGroup.LayoutParams logParams  = logoView.getLayoutParams();
                    logParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    logParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    logoView.setLayoutParams(logParams);
                    // An SDK logo image is loaded through Glide into a ratio-scaling target;
                    // without one, a grey 12dp "广告" text label is shown instead.
                    if (nativeAdvanceData.getLogoFile() != null) {
                        final ImageView logoAdView = new ImageView(context);
                        logoView.addView(logoAdView);
                        Glide.with(context).asBitmap().load(nativeAdvanceData.getLogoFile().getUrl()).into(new GlideRatioScaleTransForm(logoAdView));
                    } else {
                        final TextView textLogo = new TextView(context);
                        textLogo.setText("广告");
                        textLogo.setTextColor(Color.parseColor("#999999"));
                        textLogo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                        logoView.addView(textLogo);
                    }
                }
                // The media view is only built for creative type 13, and the container's existing
                // children are cleared first.
                FrameLayout mediaContainer = (TTMediaView) ttNativeAdView.findViewById(viewBinder.mediaViewId);
                if(mediaContainer != null && 13 == nativeAdvanceData.getCreativeType()) {
                    MediaView mediaView = new MediaView(context);
                    mediaContainer.removeAllViews();
                    mediaContainer.addView(mediaView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // Video start, completion and error events are passed to the base class, with
                    // the error code and message wrapped in GMCustomAdError.
                    nativeAdvanceData.bindMediaView(context, mediaView, new INativeAdvanceMediaListener() {
                        @Override
                        public void onVideoPlayStart() {
                            // 添加视频播放开始回调
                            callNativeVideoStart();
                        }

                        @Override
                        public void onVideoPlayComplete() {
                            // 添加视频播放完成回调
                            callNativeVideoCompleted();
                        }

                        @Override
                        public void onVideoPlayError(int code, String msg) {
                            // 添加视频播放错误回调
                            callNativeVideoError(new GMCustomAdError(code, msg));
                        }
                    });
                }
                // Show and click events reach the mediation layer only through this listener; SDK
                // errors reported to onError are not forwarded.
                nativeAdvanceData.setInteractListener(new INativeAdvanceInteractListener() {
                    @Override
                    public void onShow() {
                        callNativeAdShow();
                    }

                    @Override
                    public void onClick() {
                        callNativeAdClick();
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        });
    }
}
