/*
 * Wraps one Kuaishou self-render ad in the mediation layer's native-ad type. The constructor
 * copies app info, text, icon, rating and source, then sets the image mode and the media fields
 * from the material type and the media sizes. Later, registerViewForInteraction runs on the UI
 * thread. It sends the ECPM as the bid when bidding, fills the logo slot and registers the click
 * views with the Kuaishou ad. For video material it also places the SDK video view in the media
 * container. Kuaishou click, show and video events are forwarded as the matching call* callbacks.
 * onDestroy clears the ad reference on a worker thread, and after that isReadyStatus reports not
 * ready.
 */
package com.drarorix.business.adn.ks;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * @Name: KsAppNativeAd
 * @Description: 快手自渲染广告
 */
public class KsAppNativeAd extends GMCustomNativeAd {

    private static final String TAG = "KS_ADN";

    /**
     * Set once from the adapter's bidding type; decides whether registration passes the ECPM back
     * to the ad as its bid.
     */
    private boolean isBidding = false;
    /**
     * Non-null from construction until the onDestroy task clears it; every later use checks for
     * null first.
     */
    private KsNativeAd nativeAd;
    /**
     * Used only to build the logo ImageView; the other views take the container's context.
     */
    private Context mContext;

    /**
     * nativeAd must not be null because the constructor reads from it at once; NativeLoadListener
     * passes only non-null entries.
     */
    public KsAppNativeAd(Context context, KsNativeAd nativeAd, boolean isBidding) {
        mContext = context;
        this.nativeAd = nativeAd;
        this.isBidding = isBidding;
        GMNativeAdAppInfo gmAppInfo = new GMNativeAdAppInfo();
        //将广告平台的广告信息封装到setNativeAdAppInfo，如有专门的应用信息，需要在此处进行设置
        gmAppInfo.setAppName(nativeAd.getAppName());
        gmAppInfo.setAuthorName(nativeAd.getProductName()); //一般是发行方，可在此设置
        gmAppInfo.setPackageSizeBytes(nativeAd.getAppPackageSize());
        gmAppInfo.setPermissionsUrl(nativeAd.getPermissionInfoUrl());
        gmAppInfo.setPrivacyAgreement(nativeAd.getAppPrivacyUrl());
        gmAppInfo.setVersionName(nativeAd.getAppVersion());
        setNativeAdAppInfo(gmAppInfo);
        // Interaction type 1 titles the ad with the app name and any other type with the product
        // name; the same value 1 also selects interaction type 4 further down.
        setTitle(nativeAd.getInteractionType() == 1 ? nativeAd.getAppName() : nativeAd.getProductName());
        setDescription(nativeAd.getAdDescription());
        setActionText(nativeAd.getActionDescription());
        setIconUrl(nativeAd.getAppIconUrl());
        setStarRating(nativeAd.getAppScore());
        setSource(nativeAd.getAdSource());
        //判断快手平台的广告所属物料类型及对应的填充方式
        if (nativeAd.getMaterialType() == 1) {
            //判断广告是大图还是竖版视频，根据宽高判断，若高大于宽，则可认为是竖版广告；
            //在此处封装视频类型数据，如setVideoWidth、setVideoHeight、setAdImageMode
            setVideoWidth(nativeAd.getVideoWidth());
            setVideoHeight(nativeAd.getVideoHeight());

            // Only strictly taller videos count as portrait: 720x1280 gets mode 15, while 720x720
            // and 1280x720 get 5.
            if (nativeAd.getVideoHeight() > nativeAd.getVideoWidth()) {
                //竖版视频
                setAdImageMode(15);
            } else {
                //非竖版视频，也是横版视频
                setAdImageMode(5);
            }
        } else if (nativeAd.getMaterialType() == 2) {
            // BusBaseDialog.getKsImage picks a single image from the list; when it returns null,
            // no image URL is set and the mode becomes -1.
            KsImage ksImage = BusBaseDialog.getKsImage(nativeAd.getImageList());
            if (ksImage != null) {
                //在此处封装大图广告数据，如setImageUrl，setAdImageMode
                //根据图片实际分辨率、比例判断
                setImageUrl(ksImage.getImageUrl());
                // Uses the same strict rule as video: 1080x1920 gets portrait mode 16, while a
                // square image gets 3.
                if (ksImage.getHeight() > ksImage.getWidth()) {
                    //竖版图片
                    setAdImageMode(16);
                } else {
                    setAdImageMode(3);
                }
            } else {
                setAdImageMode(-1);
            }
        } else if (nativeAd.getMaterialType() == 3) {
            //若是 图组广告，则在此处封装图片列表数据，如setImageList
            setImageList(AdHelper.getKsImageStringList(nativeAd.getImageList()));
            // Image-group ads get the whole list as strings from AdHelper and mode 4, whatever the
            // image sizes.
            setAdImageMode(4);
        } else {
            // Any other material type gets mode -1 and no image or video fields.
            setAdImageMode(-1);
        }

        //若是广告是应用类型，则设置为应用类型
        setInteractionType(nativeAd.getInteractionType() == 1 ?
                4 : 3);
        // Tagging the base ad's extra map is best effort; any exception is printed and
        // construction still finishes.
        try {
            getTTBaseAd().getExtraMsg().put("advertise", "kuaishou");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告是否有效
     */
    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // Readiness only shows whether the onDestroy task has cleared the Kuaishou ad yet.
        if (nativeAd != null) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared asynchronously, so isReadyStatus or a registration already
        // queued can still see the ad for a short time after onDestroy returns.
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                BusLogUtils.i(TAG, "onDestroy");
                try {
                    //对接广告销毁的函数，若没有直接置空即可
                    if (nativeAd != null) {
                        nativeAd = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both lifecycle hooks only delegate to the base class; nothing is forwarded to the Kuaishou
     * ad.
     */
    @Override
    public void onPause() {
        //当前广告在前后台切换时会回调此方法
        super.onPause();
    }

    @Override
    public void onResume() {
        //当前广告在前后台切换时会回调此方法
        super.onResume();
    }

    /**
     * Work is posted to the UI thread, so this returns before any view is touched; nothing happens
     * if the ad was already cleared or the container is not a TTNativeAdView.
     */
    @Override
    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder gmViewBinder) {
        //在主线程中处理registerViewForInteraction
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (nativeAd != null) {
                    if (container instanceof TTNativeAdView) {
                        TTNativeAdView viewContainer = (TTNativeAdView) container;

                        if (isBidding) {
                            // When bidding, the bid sent to the ad is its own ECPM, set just
                            // before registration.
                            nativeAd.setBidEcpm(nativeAd.getECPM());
                        }

                        // The logo slot is looked up by the binder's logoLayoutId; if the
                        // container has no such view, the whole logo step is skipped.
                        ViewGroup sourceLayout = viewContainer.findViewById(gmViewBinder.logoLayoutId);
                        //资质，预留一个位置
                        if (sourceLayout != null) {
                            ViewGroup.LayoutParams layoutParams = sourceLayout.getLayoutParams();
                            // wrap_content lets the slot size itself to whichever logo image or
                            // text label is added below.
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            sourceLayout.setLayoutParams(layoutParams);

                            // Index 0 asks for the first logo URL; a null or empty URL falls back
                            // to a grey 12 dp text label.
                            String adSourceLogoUrl = nativeAd.getAdSourceLogoUrl(0);
                            if (!TextUtils.isEmpty(adSourceLogoUrl)) {
                                ImageView adSource = new ImageView(mContext);
                                sourceLayout.addView(adSource);
                                // Glide loads the logo as a bitmap, and GlideRatioScaleTransForm
                                // receives it for the ImageView just added.
                                Glide.with(container.getContext()).asBitmap()
                                        .load(adSourceLogoUrl).into(new GlideRatioScaleTransForm(adSource));
                            } else {
                                TextView textView = new TextView(container.getContext());
                                textView.setText("广告");
                                textView.setTextColor(Color.parseColor("#999999"));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                                sourceLayout.addView(textView);
                            }
                        }
                        // Registers with getActivity() from the base class and the caller's click
                        // views; the listener below turns Kuaishou click and show events into
                        // callNativeAdClick and callNativeAdShow.
                        nativeAd.registerViewForInteraction(getActivity(), viewContainer, clickViews, new KsNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                                //回传点击
                                callNativeAdClick();
                            }

                            @Override
                            public void onAdShow(KsNativeAd ksNativeAd) {
                                //回传展示
                                callNativeAdShow();

                            }

                            @Override
                            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                return false;
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                                // 下载弹窗关闭
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                                // 下载弹窗展示
                            }
                        });

                        // Video is attached only when mediaViewId resolves to a TTMediaView and
                        // the material type is 1; image ads leave the container as it is.
                        TTMediaView finalAdMediaContainer = viewContainer.findViewById(gmViewBinder.mediaViewId);
                        if (finalAdMediaContainer != null) {
                            if (nativeAd.getMaterialType() == 1) {
                                //若是视频，则在此处封装视频View，显示视频内容
                                //播放器监听
                                nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                                    @Override
                                    public void onVideoPlayStart() {
                                        callNativeVideoStart();
                                    }

                                    @Override
                                    public void onVideoPlayPause() {
                                        callNativeVideoPause();
                                    }

                                    @Override
                                    public void onVideoPlayResume() {
                                        callNativeVideoResume();
                                    }

                                    @Override
                                    public void onVideoPlayComplete() {
                                        callNativeVideoCompleted();
                                    }

                                    @Override
                                    public void onVideoPlayError(int i, int i1) {
                                        // Both SDK error ints are packed into one error, the first
                                        // as the code and the second as the message, so (1, 2)
                                        // gives code 1 and message "2".
                                        callNativeVideoError(new GMCustomAdError(i, String.valueOf(i1)));
                                    }

                                    @Override
                                    public void onVideoPlayReady() {
                                    }
                                });

                                KsAdVideoPlayConfig.Builder builder = new KsAdVideoPlayConfig.Builder();
                                //移动网络下自动播放
                                builder.dataFlowAutoStart(true);
                                //静音播放
                                builder.videoSoundEnable(false);
                                View videoView = nativeAd.getVideoView(container.getContext(), builder.build());
                                // Old children are removed first so that repeated registration
                                // does not stack video views; -1, -1 is MATCH_PARENT for both
                                // width and height.
                                finalAdMediaContainer.removeAllViews();
                                finalAdMediaContainer.addView(videoView, -1, -1);
                            }
                        }
                    }
                }
            }
        });
    }
}
