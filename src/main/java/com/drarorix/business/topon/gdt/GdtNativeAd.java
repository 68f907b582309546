/*
 * Wraps one GDT NativeUnifiedADData as a TopOn self-rendered native ad. The constructor copies the
 * text and image fields into TopOn's setters and records a cusAdImageMode chosen from the pattern
 * type and the picture orientation. prepare moves the children of the TopOn view into a
 * NativeAdContainer, binds the ad and click views, and forwards exposure, click and video events
 * to TopOn's notify methods. For pattern type 2 it also builds a MediaView inside the parent view.
 * destroy releases the SDK data and nulls it, after which prepare does nothing.
 */
package com.drarorix.business.topon.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.drarorix.business.utils.BusLogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtNativeAd extends CustomNativeAd {

    private Context mContext;
    private NativeUnifiedADData mNativeUnifiedADData;
    /**
     * Tag value set on every child view that prepare moves into the GDT container.
     */
    private String VIEW_TAG = "view_tag";
    private static final String TAG = "TO_GDT_ADN";
    public GdtNativeAd(Context context,NativeUnifiedADData data) {
        mContext = context;
        mNativeUnifiedADData = data;

        setTitle(mNativeUnifiedADData.getTitle());
        setDescriptionText(mNativeUnifiedADData.getDesc());
        setIconImageUrl(mNativeUnifiedADData.getIconUrl());
        setMainImageUrl(mNativeUnifiedADData.getImgUrl());
        setMainImageWidth(mNativeUnifiedADData.getPictureWidth());
        setMainImageHeight(mNativeUnifiedADData.getPictureHeight());
        setImageUrlList(mNativeUnifiedADData.getImgList());
        Map<String, Object> networdInfo = new HashMap<>();
        // Examples: type 2 at 720x1280 gives 15 and at 1280x720 gives 5; type 1 or 4 gives 16 for
        // portrait and 3 otherwise; type 3 gives 4; any other type gives -1. Equal width and
        // height take the non-portrait value.
        if (mNativeUnifiedADData.getAdPatternType() == 2) {
            // Only type 2 sets video dimensions, and they reuse the picture width and height.
            setVideoWidth(mNativeUnifiedADData.getPictureWidth());
            setVideoHeight(mNativeUnifiedADData.getPictureHeight());
            if (mNativeUnifiedADData.getPictureHeight() > mNativeUnifiedADData.getPictureWidth()) {//竖版
                networdInfo.put("cusAdImageMode", 15);//竖版视频铺底
            } else {
                networdInfo.put("cusAdImageMode", 5);//横版视频铺底
            }
        } else if (mNativeUnifiedADData.getAdPatternType() == 4
                || mNativeUnifiedADData.getAdPatternType() == 1) {
            if (mNativeUnifiedADData.getPictureHeight() > mNativeUnifiedADData.getPictureWidth()) {
                networdInfo.put("cusAdImageMode", 16);//竖版图片
            } else {
                networdInfo.put("cusAdImageMode", 3);//横版图片
            }
        } else if (mNativeUnifiedADData.getAdPatternType() == 3) {
            networdInfo.put("cusAdImageMode", 4);
        } else {
            networdInfo.put("cusAdImageMode", -1);
        }

        // TopOn receives the mode through the network info map, so a renderer can choose a layout
        // without reading the GDT object.
        setNetworkInfoMap(networdInfo);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Exceptions from the SDK's destroy are caught so TopOn's own teardown is not interrupted.
        // Nulling the field makes any later prepare skip binding.
        try {
            if (mNativeUnifiedADData != null) {
                mNativeUnifiedADData.destroy();
                mNativeUnifiedADData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取视频播放配置信息
     */
    public VideoOption getVideoOption() {
        VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
        // Each call builds a new option: muted autoplay, no progress bar and no user control, with
        // the detail page enabled and sound on there.
        videoOptionBuilder.setAutoPlayPolicy(1);
        videoOptionBuilder.setAutoPlayMuted(true);
        videoOptionBuilder.setDetailPageMuted(false);
        videoOptionBuilder.setNeedCoverImage(true);
        videoOptionBuilder.setNeedProgressBar(false);
        videoOptionBuilder.setEnableDetailPage(true);
        videoOptionBuilder.setEnableUserControl(false);
        return videoOptionBuilder.build();
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {
        // The logo view must be a ViewGroup and the parent a FrameLayout, or these casts throw. A
        // null value passes the cast.
        ViewGroup mAdLogoView = (ViewGroup) atNativePrepareInfo.getAdLogoView();
        List<View> mCTAView = atNativePrepareInfo.getClickViewList();//广点通的广告创意按钮
        FrameLayout videoParent = (FrameLayout) atNativePrepareInfo.getParentView();
        if (mNativeUnifiedADData != null) {
            // Only an ATNativeAdView is bound; any other view type is left untouched.
            if (view instanceof ATNativeAdView) {
                ATNativeAdView nativeAdView = (ATNativeAdView) view;

                NativeAdContainer adContainer = new NativeAdContainer(mContext);
                // Always taking index 0 and appending it to the end moves the children in their
                // original order with their own layout params. For example, children [A, B] become
                // [A, B] inside adContainer.
                while (nativeAdView.getChildCount() > 0) {
                    View childAt = nativeAdView.getChildAt(0);
                    childAt.setTag(VIEW_TAG);
                    int index = nativeAdView.indexOfChild(childAt);
                    // removeViewInLayout removes the child without requesting a new layout on
                    // every step of the loop.
                    nativeAdView.removeViewInLayout(childAt);
                    adContainer.addView(childAt, adContainer.getChildCount(), childAt.getLayoutParams());
                }
                nativeAdView.removeAllViews();

                // The GDT container becomes the only child of the TopOn view and fills it, so the
                // SDK can observe exposure and clicks over the whole ad.
                nativeAdView.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mNativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        notifyAdImpression();
                    }

                    @Override
                    public void onADClicked() {
                        notifyAdClicked();
                    }

                    @Override
                    public void onADError(AdError adError) {
                        BusLogUtils.i(TAG, "onADError");
                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });
                BusLogUtils.i("广点通自渲染context是否是Activity" + (mContext instanceof Activity));
                // The same TopOn click list is passed in both view-list positions of the binding
                // call.
                mNativeUnifiedADData.bindAdToView(mContext, adContainer, null, mCTAView, mCTAView);
                if (mAdLogoView != null) {
                    // TopOn's logo view is hidden when present.
                    mAdLogoView.setVisibility(View.GONE);
                }
                // Video is set up only when a parent view was supplied and the pattern type is 2.
                // Anything already inside that parent is removed first.
                if (videoParent != null && mNativeUnifiedADData.getAdPatternType() == 2) {
                    MediaView mediaView = new MediaView(mContext);
                    videoParent.removeAllViews();
                    videoParent.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mNativeUnifiedADData.bindMediaView(mediaView, getVideoOption(), new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoReady() {

                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {

                        }

                        @Override
                        public void onVideoStart() {
                            // Only start, completion and error are forwarded to TopOn; the other
                            // media callbacks are left empty.
                            notifyAdVideoStart();
                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoResume() {

                        }

                        @Override
                        public void onVideoCompleted() {
                            notifyAdVideoEnd();
                        }

                        @Override
                        public void onVideoClicked() {

                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            // A null error is still reported, with code -1221, so TopOn always
                            // learns that playback failed.
                            if (adError != null) {
                                BusLogUtils.i(TAG, "onVideoError errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                                notifyAdVideoVideoPlayFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                            } else {
                                notifyAdVideoVideoPlayFail("-1221", "video error");
                            }
                        }

                        @Override
                        public void onVideoStop() {

                        }
                    });
                }
                // CTA views are bound only when the ad carries CTA text.
                if (!TextUtils.isEmpty(mNativeUnifiedADData.getCTAText())) {
                    mNativeUnifiedADData.bindCTAViews(mCTAView);
                }
            }
        }
    }

    @Override
    public boolean isNativeExpress() {
        // False tells TopOn this ad is rendered by the app's own views through prepare.
        return false;
    }
}
