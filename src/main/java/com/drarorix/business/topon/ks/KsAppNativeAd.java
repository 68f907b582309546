/*
 * Adapts one Kuaishou self-rendered native ad to TopOn's custom native ad type. The constructor
 * copies the title, description, icon and the media for the ad's material type into the base
 * class, and records a cusAdImageMode value in the network info map. prepare is called later with
 * the rendered container. It adds the ad-source logo, registers click and impression tracking, and
 * for video ads puts the SDK's video view into the parent view. Click, impression and video events
 * from the Kuaishou listeners are passed on through the base class notify methods.
 */
package com.drarorix.business.topon.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bumptech.glide.Glide;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusLogUtils;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsAppNativeAd extends CustomNativeAd {
    private KsNativeAd nativeAd;
    private Context mContext;
    /**
     * Set by the loader when a bidding listener is present; it makes prepare pass the ad's eCPM
     * back to the SDK as its bid.
     */
    private boolean isBidding;

    public KsAppNativeAd(Context context, KsNativeAd nativeAd, boolean isBidding) {
        this.mContext = context;
        this.nativeAd = nativeAd;
        this.isBidding = isBidding;
        //设置广告标题等内容
        setTitle(nativeAd.getInteractionType() == 1 ? nativeAd.getAppName() : nativeAd.getProductName());
        setDescriptionText(nativeAd.getAdDescription());
        setIconImageUrl(nativeAd.getAppIconUrl());
        // The map's only key, cusAdImageMode, is chosen below from the material type and
        // orientation, and is -1 when no usable media is found.
        Map<String, Object> extraMap = new HashMap<>();
        // material type: 1 = video, 2 = single image, 3 = image group
        if (nativeAd.getMaterialType() == 1) {
            setVideoWidth(nativeAd.getVideoWidth());
            setVideoHeight(nativeAd.getVideoHeight());
            setVideoUrl(nativeAd.getVideoUrl());
            // Orientation picks the mode: a 720×1280 video has height greater than width and gets
            // 15, while a square or landscape video gets 5.
            if (nativeAd.getVideoHeight() > nativeAd.getVideoWidth()) {
                extraMap.put("cusAdImageMode", 15);
            } else {
                extraMap.put("cusAdImageMode", 5);
            }
        } else if (nativeAd.getMaterialType() == 2) {
            // One image is picked from the image list; a null result leaves the main image fields
            // unset and sets the mode to -1.
            KsImage ksImage = BusBaseDialog.getKsImage(nativeAd.getImageList());
            if (ksImage != null) {
                setMainImageUrl(ksImage.getImageUrl());
                setMainImageWidth(ksImage.getWidth());
                setMainImageHeight(ksImage.getHeight());
                if (ksImage.getHeight() > ksImage.getWidth()) {
                    extraMap.put("cusAdImageMode", 16);
                } else {
                    extraMap.put("cusAdImageMode", 3);
                }
            } else {
                extraMap.put("cusAdImageMode", -1);
            }
        } else if (nativeAd.getMaterialType() == 3) {
            // Image groups pass on the URL list from the helper and set no size fields.
            List<String> images = AdHelper.getKsImageStringList(nativeAd.getImageList());
            setImageUrlList(images);
            extraMap.put("cusAdImageMode", 4);
        } else {
            extraMap.put("cusAdImageMode", -1);
        }
        setNetworkInfoMap(extraMap);
    }

    @Override
    public void prepare(final View container, final ATNativePrepareInfo nativePrepareInfo) {
        ViewGroup adLogoView = (ViewGroup) nativePrepareInfo.getAdLogoView();

        List<View> clickViewList = nativePrepareInfo.getClickViewList();

        // The parent view is cast to FrameLayout and is used only to host the video view for
        // material type 1.
        FrameLayout mediaView = (FrameLayout) nativePrepareInfo.getParentView();

        BusLogUtils.i("快手自渲染context是否是Activity" + (mContext instanceof Activity));
        // Without an Activity context nothing is registered, so this ad never reports clicks,
        // impressions or video events.
        if (nativeAd != null && mContext instanceof Activity) {
            if (isBidding) {
                // In bidding mode the ad's own eCPM is passed back as the bid price before the
                // views are registered.
                nativeAd.setBidEcpm(nativeAd.getECPM());
            }
            if (adLogoView != null) {
                // The logo container is set to wrap its content so that the logo or label added
                // below decides its size.
                ViewGroup.LayoutParams params = adLogoView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                adLogoView.setLayoutParams(params);
                // When the SDK gives a source logo URL, Glide loads it as a bitmap into a
                // ratio-scaling target on a new ImageView; otherwise a grey 12dp text label is
                // added instead.
                String adSource = nativeAd.getAdSourceLogoUrl(0);
                if (!TextUtils.isEmpty(adSource)) {
                    ImageView logoIV = new ImageView(mContext);
                    adLogoView.addView(logoIV);
                    Glide.with(adLogoView.getContext()).asBitmap().load(adSource)
                            .into(new GlideRatioScaleTransForm(logoIV));
                } else {
                    TextView textView = new TextView(adLogoView.getContext());
                    textView.setText("广告");
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                    adLogoView.addView(textView);
                }
            }
            // onAdClicked and onAdShow become the base class click and impression notifications;
            // the download tip callbacks do nothing.
            nativeAd.registerViewForInteraction((Activity) mContext, (ViewGroup) container, clickViewList,
                    new KsNativeAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, KsNativeAd adData) {
                            notifyAdClicked();
                        }

                        @Override
                        public void onAdShow(KsNativeAd adData) {
                            notifyAdImpression();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            return false;
                        }
                    });

            // Video playback is set up only for material type 1 with a non-null parent, and the
            // play listener is attached before the video view is created.
            if (mediaView != null && nativeAd.getMaterialType() == 1) {
                nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                        notifyAdVideoStart();
                    }

                    @Override
                    public void onVideoPlayPause() {

                    }

                    @Override
                    public void onVideoPlayResume() {

                    }

                    @Override
                    public void onVideoPlayComplete() {
                        notifyAdVideoEnd();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // The SDK's two error ints are passed on as strings.
                        notifyAdVideoVideoPlayFail(String.valueOf(i), String.valueOf(i1));
                    }

                    @Override
                    public void onVideoPlayReady() {

                    }
                });
                KsAdVideoPlayConfig.Builder builder = new KsAdVideoPlayConfig.Builder();
                // The play config turns on dataFlowAutoStart and turns off video sound.
                builder.dataFlowAutoStart(true);
                builder.videoSoundEnable(false);
                View videoView = nativeAd.getVideoView(mediaView.getContext(), builder.build());
                // Existing children are removed so that the video view alone fills the parent.
                mediaView.removeAllViews();
                mediaView.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }
}
