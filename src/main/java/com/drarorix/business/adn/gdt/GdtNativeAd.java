/*
 * Adapts one self-rendered native ad from the com.qq.e ad SDK (NativeUnifiedADData) to the
 * mediation SDK's GMCustomNativeAd contract. The constructor copies the ad's text, image, app-info
 * and layout fields into the base class once. registerViewForInteraction later wraps the
 * publisher's TTNativeAdView content in the SDK's NativeAdContainer and binds the ad, the optional
 * video and the click views. It then forwards SDK exposure, click and video events to the
 * callNative* methods. The lifecycle methods and registerViewForInteraction each do their work in
 * a Runnable handed to BusThreadUtils, and each checks mNativeUnifiedADData for null, which
 * onDestroy sets once the ad is released.
 */
package com.drarorix.business.adn.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd extends GMCustomNativeAd {

    private final static String TAG = "GDT_ADN";

    private Context mContext;
    /**
     * The SDK ad this adapter wraps. onDestroy's Runnable sets it to null after destroy(), so
     * every later use is null-guarded.
     */
    private NativeUnifiedADData mNativeUnifiedADData;
    /**
     * Slot settings from the mediation request. Its GDT option supplies the logo parameters and
     * video playback options used when binding views.
     */
    private GMAdSlotNative mGMAdSlotNative;
    /**
     * Tag put on each view moved from the publisher's layout into a newly made NativeAdContainer.
     * A later registration keeps those views and removes everything else in the container.
     */
    private String VIEW_TAG = "view_tag";


    public GdtNativeAd(Context context, NativeUnifiedADData nativeUnifiedADData, GMAdSlotNative gmAdSlotNative) {
        this.mContext = context;
        this.mNativeUnifiedADData = nativeUnifiedADData;
        this.mGMAdSlotNative = gmAdSlotNative;

        // The app compliance info may be null; an empty GMNativeAdAppInfo is still set then, so
        // the base class always receives an object.
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeUnifiedADData.getAppMiitInfo();

        GMNativeAdAppInfo appInfo = new GMNativeAdAppInfo();
        if (appMiitInfo != null) {
            appInfo.setAppName(appMiitInfo.getAppName());
            appInfo.setAuthorName(appMiitInfo.getAuthorName());
            appInfo.setPackageSizeBytes(appMiitInfo.getPackageSizeBytes());
            appInfo.setPermissionsUrl(appMiitInfo.getPermissionsUrl());
            appInfo.setPrivacyAgreement(appMiitInfo.getPrivacyAgreement());
            appInfo.setVersionName(appMiitInfo.getVersionName());
        }
        setNativeAdAppInfo(appInfo);

        setTitle(mNativeUnifiedADData.getTitle());  // 需要设置
        setDescription(mNativeUnifiedADData.getDesc()); // 需要设置
        setActionText(mNativeUnifiedADData.getCTAText()); // 需要设置
        setIconUrl(mNativeUnifiedADData.getIconUrl()); // 需要设置
        setImageUrl(mNativeUnifiedADData.getImgUrl());
        setImageWidth(mNativeUnifiedADData.getPictureWidth()); // 需要设置
        setImageHeight(mNativeUnifiedADData.getPictureHeight()); // 需要设置
        setImageList(mNativeUnifiedADData.getImgList());
        setStarRating(mNativeUnifiedADData.getAppScore()); // 需要设置
        // The ad title is reused as the source text.
        setSource(mNativeUnifiedADData.getTitle());
        if (mNativeUnifiedADData.getAdPatternType() == 2) {    // 视频广告
            // Video size is taken from the picture size of the same ad.
            setVideoWidth(mNativeUnifiedADData.getPictureWidth()); // 需要设置视频宽度
            setVideoHeight(mNativeUnifiedADData.getPictureHeight()); // 需要设置视频高度
            // Orientation comes from comparing height with width. A 720x1280 video picks 15, while
            // 1280x720 and a square 720x720 both pick 5, since equal sides are not taller than
            // wide.
            if (mNativeUnifiedADData.getPictureHeight() > mNativeUnifiedADData.getPictureWidth()) {    // 竖版视频
                setAdImageMode(15);
            } else {    //横版视频
                setAdImageMode(5);
            }
        } else if (mNativeUnifiedADData.getAdPatternType() == 4 || mNativeUnifiedADData.getAdPatternType() == 1) {
            // The same comparison is used for single images: 1080x1920 picks 16, while 1920x1080
            // or a square picks 3.
            if (mNativeUnifiedADData.getPictureHeight() > mNativeUnifiedADData.getPictureWidth()) {    // 竖版图片
                setAdImageMode(16);
            } else {    //横版图片
                setAdImageMode(3);
            }
        } else if (mNativeUnifiedADData.getAdPatternType() == 3) {    // 组图
            setAdImageMode(4);
        } else {
            // Any other pattern type is reported with mode -1.
            setAdImageMode(-1);
        }

        if (mNativeUnifiedADData.isAppAd()) {
            setInteractionType(4);  // 下载类
        } else {
            setInteractionType(3);  // 落地页
        }

        // Marks the ad source in the base ad's extra message map. Any exception here is printed
        // and ignored, so construction still finishes.
        try {
            getTTBaseAd().getExtraMsg().put("advertise", "tencent");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the SDK VideoOption from the slot's GDT option; with a null option the builder's own
     * defaults are used unchanged. The video binding in registerViewForInteraction calls this.
     */
    public VideoOption getGMVideoOption(GMAdSlotGDTOption adSlotGdt) {
        VideoOption.Builder builder = new VideoOption.Builder();
        if (adSlotGdt != null) {
            builder.setAutoPlayPolicy(adSlotGdt.getGDTAutoPlayPolicy());
            builder.setAutoPlayMuted(adSlotGdt.isGDTAutoPlayMuted());
            builder.setDetailPageMuted(adSlotGdt.isGDTDetailPageMuted());
            builder.setEnableDetailPage(adSlotGdt.isGDTEnableDetailPage());
            builder.setEnableUserControl(adSlotGdt.isGDTEnableUserControl());
        }
        return builder.build();
    }

    /**
     * 判断广告是否已经失效或者加载
     */
    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // Ready only while the wrapped ad exists and the SDK reports it valid. Once onDestroy's
        // Runnable has cleared the field, this always answers not ready.
        if (mNativeUnifiedADData != null && mNativeUnifiedADData.isValid()) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;

        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy and null-out happen inside a Runnable handed to BusThreadUtils. Exceptions from
        // destroy() are printed and ignored, and once the first call has run, the null check makes
        // a second onDestroy skip the release.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                BusLogUtils.i(TAG, "onDestroy");
                try {
                    if (mNativeUnifiedADData != null) {
                        mNativeUnifiedADData.destroy();
                        mNativeUnifiedADData = null;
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
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                BusLogUtils.i(TAG, "onPause");
                // Only the SDK video is paused; the null guard skips this after destroy.
                if (mNativeUnifiedADData != null) {
                    mNativeUnifiedADData.pauseVideo();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                BusLogUtils.i(TAG, "onResume");
                // Resumes the SDK ad through resume(); this is skipped once the ad is destroyed.
                if (mNativeUnifiedADData != null) {
                    mNativeUnifiedADData.resume();
                }
            }
        });
    }

    /**
     * 将渲染自定义广告所需要用到的View传递到适配器
     *
     * @param container     包裹广告的容器，需为TTNativeAdView
     * @param clickViews    可点击的view集合
     * @param creativeViews 创意view集合
     * @param viewBinder    广告各控件的id
     */
    @Override
    public void registerViewForInteraction(final ViewGroup container, final List<View> clickViews, final List<View> creativeViews, final GMViewBinder viewBinder) {
        // All work runs in a Runnable via BusThreadUtils. Nothing happens unless the ad is still
        // alive and the container is a TTNativeAdView, because the binding below needs a
        // NativeAdContainer placed inside it.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mNativeUnifiedADData != null && container instanceof TTNativeAdView) {
                    TTNativeAdView nativeAdLayout = (TTNativeAdView) container;
                    NativeAdContainer nativeAdContainer = null;
                    // A NativeAdContainer as first child means an earlier call already wrapped
                    // this layout, so the container is reused instead of wrapping again.
                    if ((((TTNativeAdView) container).getChildAt(0) instanceof NativeAdContainer)) {
                        nativeAdContainer = (NativeAdContainer) nativeAdLayout.getChildAt(0); //广点通需要用到NativeAdContainer，拿到NativeAdContainer
                        // Take children [A tagged, X untagged, Y untagged]. Removing X shifts Y to
                        // index 1; the decrement returns to 0, and the loop's increment checks
                        // index 1 again and finds Y. Without the decrement, Y would be skipped and
                        // left in place.
                        for (int index = 0; index < nativeAdContainer.getChildCount(); index++) {
                            //移除所有不带本适配器tag的view（移除上一次填充的内容）
                            View view = nativeAdContainer.getChildAt(index);
                            if (null != view) {
                                Object tag = view.getTag();
                                if (tag == null || !(tag instanceof String) || !(((String) tag).equals(VIEW_TAG))) {
                                    nativeAdContainer.removeView(view);
                                    index--;    //移除后后续view前移，下标保持不变
                                }
                            }
                        }
                    } else {    //没有广点通需要的NativeAdContainer
                        // On the first registration, a new container is made, and every current
                        // child of the TTNativeAdView is tagged and moved into it until none
                        // remain.
                        nativeAdContainer = new NativeAdContainer(mContext);
                        while (nativeAdLayout.getChildCount() > 0) {
                            //把TTNativeAdView的第一个孩子设置tag，并移动到NativeAdContainer里边
                            View view = nativeAdLayout.getChildAt(0);   //得到第一个孩子
                            view.setTag(VIEW_TAG);  //为此View设置一个tag，便于找到我们需要的TTNativeAdView内的正常结构的组件
                            // The view is always the first child here, so this index is 0. Each
                            // moved view is appended at the end of the new container, so children
                            // A, B, C keep their order A, B, C.
                            int index = nativeAdLayout.indexOfChild(view);  //找到该view的下标
                            // The view must leave its old parent before it can be added to the new
                            // one. removeViewInLayout does this without requesting a layout pass,
                            // and the view's own LayoutParams are passed on to keep its sizing.
                            nativeAdLayout.removeViewInLayout(view);    //从TTNativeAdView中不刷新布局的移除该view
                            nativeAdContainer.addView(view, nativeAdContainer.getChildCount(), view.getLayoutParams()); //重新把该view放入NativeAdContainer中
                        }
                        //NativeAdContainer布局到TTNativeAdView中
                        nativeAdLayout.removeAllViews();
                        // The container becomes the TTNativeAdView's only child and fills it, so
                        // the next call finds it at index 0.
                        nativeAdLayout.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // The binder's logo slot is hidden when the layout has one. Logo parameters
                    // from the slot option are passed to bindAdToView below instead.
                    View logoLayout = nativeAdLayout.findViewById(viewBinder.logoLayoutId);  //拿到广告上方放置广点通浮层位置的id
                    if (logoLayout != null) {   //页面布局如果有广点通浮层，则隐藏
                        logoLayout.setVisibility(View.GONE);
                    }
                    // The host Activity from the base class is preferred as the binding context;
                    // when it is null, the Context given at construction is used.
                    if (getActivity() != null) {
                        mNativeUnifiedADData.bindAdToView(getActivity(), nativeAdContainer, mGMAdSlotNative.getGMAdSlotGDTOption().getNativeAdLogoParams(), clickViews, creativeViews);
                    } else {
                        mNativeUnifiedADData.bindAdToView(mContext, nativeAdContainer, mGMAdSlotNative.getGMAdSlotGDTOption().getNativeAdLogoParams(), clickViews, creativeViews);
                    }
                    // Video is bound only when the binder's media view exists and the ad's pattern
                    // type is 2. An SDK MediaView then replaces all children of the TTMediaView
                    // and fills it (-1 is MATCH_PARENT).
                    TTMediaView mediaView = nativeAdLayout.findViewById(viewBinder.mediaViewId);
                    if (mediaView != null && mNativeUnifiedADData.getAdPatternType() == 2) {
                        com.qq.e.ads.nativ.MediaView gdtMediaView = new MediaView(mContext);
                        mediaView.removeAllViews();
                        mediaView.addView(gdtMediaView, -1, -1);
                        // Only start, pause, resume, completion, error and click are forwarded to
                        // the base class; the other callbacks just log.
                        mNativeUnifiedADData.bindMediaView(gdtMediaView, getGMVideoOption(mGMAdSlotNative.getGMAdSlotGDTOption()), new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                                BusLogUtils.i(TAG, "onVideoInit");
                            }

                            @Override
                            public void onVideoLoading() {
                                BusLogUtils.i(TAG, "onVideoLoading");
                            }

                            @Override
                            public void onVideoReady() {
                                BusLogUtils.i(TAG, "onVideoReady");
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                                BusLogUtils.i(TAG, "onVideoLoaded");
                            }

                            @Override
                            public void onVideoStart() {
                                BusLogUtils.i(TAG, "onVideoStart");
                                callNativeVideoStart();
                            }

                            @Override
                            public void onVideoPause() {
                                BusLogUtils.i(TAG, "onVideoPause");
                                callNativeVideoPause();
                            }

                            @Override
                            public void onVideoResume() {
                                BusLogUtils.i(TAG, "onVideoResume");
                                callNativeVideoResume();
                            }

                            @Override
                            public void onVideoCompleted() {
                                BusLogUtils.i(TAG, "onVideoCompleted");
                                callNativeVideoCompleted();
                            }


                            @Override
                            public void onVideoStop() {
                                BusLogUtils.i(TAG, "onVideoStop");
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                if (error != null) {
                                    BusLogUtils.i(TAG, "onVideoError errorCode = " + error.getErrorCode() + " errorMessage = " + error.getErrorMsg());
                                    callNativeVideoError(new GMCustomAdError(error.getErrorCode(), error.getErrorMsg()));
                                } else {
                                    // A null SDK error is still reported, with the fixed code
                                    // -1221 and a generic message.
                                    callNativeVideoError(new GMCustomAdError(-1221, "video error"));
                                }
                            }

                            @Override
                            public void onVideoClicked() {
                                BusLogUtils.i(TAG, "onVideoClicked");
                                // A click on the video counts as an ad click.
                                callNativeAdClick();
                            }
                        });
                    }
                    // The binder's action button is bound as an extra click area reported to the
                    // SDK only when the ad has call-to-action text.
                    if (!TextUtils.isEmpty(mNativeUnifiedADData.getCTAText())) {
                        View actionButtonView = nativeAdLayout.findViewById(viewBinder.callToActionId);
                        //绑定需要上报到广点通的自定义点击区域
                        List<View> clickable = new ArrayList<>();
                        clickable.add(actionButtonView);
                        mNativeUnifiedADData.bindCTAViews(clickable);
                    }
                    //设置广点通监听
                    mNativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            BusLogUtils.i(TAG, "onADExposed");
                            callNativeAdShow();
                        }

                        @Override
                        public void onADClicked() {
                            BusLogUtils.i(TAG, "onADClicked");
                            callNativeAdClick();
                        }

                        @Override
                        public void onADError(AdError adError) {
                            BusLogUtils.i(TAG, "onADError");
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                }
            }
        });
    }
}
