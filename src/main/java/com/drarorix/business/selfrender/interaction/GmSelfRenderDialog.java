package com.drarorix.business.selfrender.interaction;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.drarorix.business.R;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Dialog that renders a GroMore native ad by hand and ties its lifetime to the host activity. The
 * ad is destroyed on the first resume after the dialog has been dismissed.
 */
public class GmSelfRenderDialog extends BusBaseDialog implements LifecycleObserver {

    private Activity mActivity;
    private GMNativeAd gmNativeAd;
    private MixInteractionCallbackWrapper wrapper;

    private boolean hasDismiss = false;
    private boolean hasRelease = false;

    private String codeId;

    private boolean expandZxrAdClick;
    private float zxrCpOffArea;

    public GmSelfRenderDialog(@NonNull Activity context, GMNativeAd gmNativeAd, MixInteractionCallbackWrapper wrapper, String codeId, boolean expandZxrAdClick, float zxrCpOffArea) {
        super(context);
        this.gmNativeAd = gmNativeAd;
        mActivity = context;
        this.wrapper = wrapper;
        this.codeId = codeId;
        this.expandZxrAdClick = expandZxrAdClick;
        this.zxrCpOffArea = zxrCpOffArea;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bus_gm_self_render_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver(GmSelfRenderDialog.this);
        }
        // image modes 5 and 15 are video creatives
        boolean isVideo = gmNativeAd.getAdImageMode() == 5 || gmNativeAd.getAdImageMode() == 15;
        TTNativeAdView ttNativeAdView = findViewById(R.id.ttNativeAdView);
        ViewGroup adContentLayout = findViewById(R.id.vg_ad_content);
        ViewGroup mediaContentLayout = findViewById(R.id.vg_media_content);
        ImageView adImg = findViewById(R.id.iv_ad_image);
        TTMediaView adVideo = findViewById(R.id.ad_video);
        ImageView closeImg = findViewById(R.id.iv_close);
        ImageView icon = findViewById(R.id.iv_icon);
        TextView title = findViewById(R.id.tv_title);
        TextView desc = findViewById(R.id.tv_desc);
        TextView go = findViewById(R.id.tv_go);
        TextView tvLoading = findViewById(R.id.tv_loading);
        ViewGroup allContentLayout = findViewById(R.id.vg_all_content);
        View vClose = findViewById(R.id.v_close);
        ViewGroup logoLayout = findViewById(R.id.vg_ad_logo);
        ViewGroup textContentLayout = findViewById(R.id.vg_text_content);

        View iconParentLayout = findViewById(R.id.vg_icon);
        View iconBigParentLayout = findViewById(R.id.vg_icon_big);
        ImageView iconBig = findViewById(R.id.iv_icon_big);
        ImageView adImgSmall = findViewById(R.id.iv_image_small);


        // An empty description hides its view, while an empty title leaves the layout's default
        // text in place.
        if (!TextUtils.isEmpty(gmNativeAd.getDescription())) {
            desc.setText(gmNativeAd.getDescription());
        } else {
            desc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(gmNativeAd.getTitle())) {
            title.setText(gmNativeAd.getTitle());
        }


        ViewGroup.LayoutParams layoutParams = vClose.getLayoutParams();
        // The close hit area is 27dp scaled by zxrCpOffArea as a percent. For example, 40 gives a
        // side of about 10.8dp.
        layoutParams.width = layoutParams.height = (int) (BusDensityUtils.dpToPx(27) * (zxrCpOffArea / 100));
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every dismiss path, including ad clicks, reports a close with the "groMore" source and
        // marks the ad for release on the next resume.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hasDismiss = true;
                wrapper.onClickAdClose("groMore");
            }
        });

        List<View> clickableViews = new ArrayList<>();
        // The call-to-action view is both a creative view and a plain clickable view.
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(go);

        clickableViews.add(mediaContentLayout);
        clickableViews.add(adImg);
        clickableViews.add(adVideo);
        clickableViews.add(adContentLayout);
        clickableViews.add(icon);
        clickableViews.add(title);
        clickableViews.add(desc);
        clickableViews.add(go);
        clickableViews.add(tvLoading);
        clickableViews.add(closeImg);
        clickableViews.add(textContentLayout);

        // When enabled, the whole content area also counts as an ad click target.
        if (expandZxrAdClick) {
            clickableViews.add(allContentLayout);
        }

        // The listener is set before registerView, so show and click events that follow
        // registration reach it.
        gmNativeAd.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                // The dialog is dismissed first, so the close callback runs before the click is
                // reported.
                dismiss();
                wrapper.onAdClick("groMore", codeId);
            }

            @Override
            public void onAdShow() {
                // The statistics fields are filled from the ecpm info only when the SDK returns
                // it. The log is still sent or scheduled when it is null.
                GMAdEcpmInfo showEcpm = gmNativeAd.getShowEcpm();
                if (showEcpm != null) {
                    wrapper.staticsEntity.gmadvertise = StringHelper.getGmAdvertise(showEcpm.getAdNetworkPlatformName());
                    wrapper.staticsEntity.gmcodeId = showEcpm.getAdNetworkRitId();
                    Map<String, Object> map = gmNativeAd.getExtraMsg();
                    double zxrRatio = 0d;
                    try {
                        // A missing map, a missing key, or a value that isn't a Double all leave
                        // zxrRatio at 0. Any exception from the cast is swallowed.
                        if (map.containsKey("zxrRatio")) {
                            zxrRatio = (double) (map.get("zxrRatio"));
                        }
                    } catch (Exception e) {

                    }

                    // A positive ratio divides the pre-ecpm and formats it to three decimals. For
                    // example, "120" with a ratio of 1.5 becomes "80.000". If the string doesn't
                    // parse, the raw value is kept.
                    if (zxrRatio > 0d) {
                        String preEcpm = showEcpm.getPreEcpm();
                        try {
                            double preEcpmDouble = Double.parseDouble(preEcpm);
                            preEcpmDouble /= zxrRatio;
                            preEcpm = new DecimalFormat("#.000").format(preEcpmDouble);
                        } catch (Exception e) {
                        }
                        wrapper.staticsEntity.biddingPrice = preEcpm;
                    } else {
                        wrapper.staticsEntity.biddingPrice = showEcpm.getPreEcpm();
                    }
                    wrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", showEcpm.getAdNetworkRitId(), "").setAdvertise(StringHelper.getGmAdvertise(showEcpm.getAdNetworkPlatformName())));

                    wrapper.setGmAdvertiseAndCode(showEcpm.getAdNetworkPlatformName(), showEcpm.getAdNetworkRitId());
                }
                // If sending was already allowed, the load-end log goes out directly. Otherwise
                // the pending countdown is cancelled, sending is enabled, and the accumulated
                // statistics are sent now.
                if (wrapper.canSendStaticsLog) {
                    BusStaticsUtils.onAdLoadEndForGm(wrapper.staticsEntity);
                } else {
                    wrapper.cancelExpressSendLogCountDown();
                    wrapper.canSendStaticsLog = true;
                    wrapper.sendStatics();
                }
            }
        });

        GMViewBinder viewBinder;
        if (isVideo) {
            adVideo.setVisibility(View.VISIBLE);
            // The binder for video ads uses the media view, while the binder for other ads uses
            // the main image view. The other ids are the same in both.
            viewBinder = new GMViewBinder.Builder(R.layout.bus_gm_self_render_dialog)
                    .titleId(R.id.tv_title)
                    .descriptionTextId(R.id.tv_desc)
                    .mediaViewIdId(R.id.ad_video)
                    .callToActionId(R.id.tv_go)
                    .logoLayoutId(R.id.vg_ad_logo)
                    .iconImageId(R.id.iv_icon)
                    .build();
        } else {
            adImg.setVisibility(View.VISIBLE);
            viewBinder = new GMViewBinder.Builder(R.layout.bus_gm_self_render_dialog)
                    .titleId(R.id.tv_title)
                    .descriptionTextId(R.id.tv_desc)
                    .mainImageId(R.id.iv_ad_image)
                    .callToActionId(R.id.tv_go)
                    .logoLayoutId(R.id.vg_ad_logo)
                    .iconImageId(R.id.iv_icon)
                    .build();
        }
        // The call-to-action view is passed as a creative view in addition to being a clickable
        // view.
        gmNativeAd.registerView(mActivity, ttNativeAdView, clickableViews, creativeViews, viewBinder);

        if (isVideo) {
            if (!TextUtils.isEmpty(gmNativeAd.getIconUrl())) {
                Glide.with(mActivity).load(gmNativeAd.getIconUrl()).into(icon);
            } else {
                iconParentLayout.setVisibility(View.GONE);
            }
        } else if (gmNativeAd.getAdImageMode() == 2 || gmNativeAd.getAdImageMode() == 4) {
            // small image (2) or image group (4): show the small image beside the text
            mediaContentLayout.setVisibility(View.GONE);
            // The cast assumes the text block sits inside a LinearLayout in this layout. Any other
            // parent would throw ClassCastException.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textContentLayout.getLayoutParams();
            layoutParams1.topMargin = BusDensityUtils.dpToPx(20);
            textContentLayout.setLayoutParams(layoutParams1);
            if (!TextUtils.isEmpty(gmNativeAd.getIconUrl())) {
                Glide.with(mActivity).load(gmNativeAd.getIconUrl()).into(icon);
            } else {
                iconParentLayout.setVisibility(View.GONE);
            }
            adImgSmall.setVisibility(View.VISIBLE);
            if (gmNativeAd.getAdImageMode() == 4) {
                List<String> imageList = gmNativeAd.getImageList();
                // For an image group only the first image is shown, and an empty or null list
                // leaves the small image blank.
                if (imageList != null && imageList.size() > 0) {
                    Glide.with(mActivity).load(imageList.get(0)).into(adImgSmall);
                }
            } else {
                Glide.with(mActivity).load(gmNativeAd.getImageUrl()).into(adImgSmall);
            }

        } else {
            if (!TextUtils.isEmpty(gmNativeAd.getIconUrl())) {
                Glide.with(mActivity).load(gmNativeAd.getIconUrl()).into(icon);
            } else {
                iconParentLayout.setVisibility(View.GONE);
            }
            adImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(gmNativeAd.getImageUrl()).into(adImg);
        }
    }

    /**
     * The ad is destroyed only after a dismiss and only once. The observer is removed first so
     * this handler stops being called.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (hasDismiss && !hasRelease) {
            hasRelease = true;
            try {
                if (mActivity != null && mActivity instanceof LifecycleOwner) {
                    ((LifecycleOwner) mActivity).getLifecycle().removeObserver(GmSelfRenderDialog.this);
                }
                gmNativeAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
