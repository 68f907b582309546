/*
 * Shows a TopOn (AnyThink) NativeAd in a self-rendered dialog. onCreate reads the ad material and
 * uses the cusAdImageMode network value to choose between a video layout, a small-image layout and
 * a large-image layout, then fills the text and images. It then registers click views and an event
 * listener, and finally renders and prepares the ad inside the ATNativeAdView. The SDK reports
 * clicks and impressions back through that listener. An impression fills the wrapper's shared
 * staticsEntity and sends statistics, while a click dismisses the dialog and reports onAdClick.
 * The dialog observes the host activity's lifecycle, so after dismissal the next resume destroys
 * the ad once.
 */
package com.drarorix.business.selfrender.interaction;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.bumptech.glide.Glide;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Added as an observer of the host activity in onCreate. hasDismiss and mDestroyed coordinate the
 * one-time cleanup in onResume.
 */
public class TopOnSelfRenderDialog extends BusBaseDialog implements LifecycleObserver {
    private NativeAd nativeAd;
    private Activity mActivity;
    private MixInteractionCallbackWrapper wrapper;
    private String codeId;
    private boolean expandZxrAdClick;
    private float zxrCpOffArea;
    /**
     * Set by the dismiss listener; onResume does nothing until it is true.
     */
    private boolean hasDismiss;
    /**
     * Ensures the ad is destroyed and the observer removed at most once, even across later
     * resumes.
     */
    private boolean mDestroyed;

    public TopOnSelfRenderDialog(@NonNull Activity context, NativeAd nativeAd, MixInteractionCallbackWrapper wrapper, String codeId, boolean expandZxrAdClick, float zxrCpOffArea) {
        super(context);
        this.nativeAd = nativeAd;
        this.mActivity = context;
        this.wrapper = wrapper;
        this.codeId = codeId;
        this.expandZxrAdClick=expandZxrAdClick;
        this.zxrCpOffArea=zxrCpOffArea;
    }


    @Override
    public int getLayoutId() {
        return R.layout.bus_topon_self_render_dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is not a LifecycleOwner, no observer is added and the activity's resumes
        // never reach onResume here.
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner)mActivity).getLifecycle().addObserver(this);
        }
        final IATThirdPartyMaterial adMaterial = nativeAd.getAdMaterial();
        // The value is unboxed directly, so the key must be present with an Integer. Example: mode
        // 15 gives adImageMode 1 (video), while mode 4 gives 0.
        final int imageMode = (Integer) adMaterial.getNetworkInfoMap().get("cusAdImageMode");
        // 1 for video materials, 0 for image materials
        int adImageMode = (imageMode == 5 || imageMode == 15) ? 1 : 0;

        ATNativeAdView atNativeAdView = findViewById(R.id.atNativeAdView);

        ViewGroup contentAdParent = findViewById(R.id.vg_ad_content);
        ViewGroup mediaParent = findViewById(R.id.vg_media_content);
        ImageView mediaImageView = findViewById(R.id.iv_ad_image);
        FrameLayout videoContainer = findViewById(R.id.ad_video);
        ImageView closeBtn = findViewById(R.id.iv_close);
        ImageView adIconView = findViewById(R.id.iv_icon);
        TextView titleTv = findViewById(R.id.tv_title);
        TextView descText = findViewById(R.id.tv_desc);
        TextView actionText = findViewById(R.id.tv_go);
        TextView customPlaceholder = findViewById(R.id.tv_loading);
        ViewGroup  vgAllContent=findViewById(R.id.vg_all_content);
        View vClose = findViewById(R.id.v_close);
        ViewGroup  adLogoContainer=findViewById(R.id.vg_ad_logo);
        ViewGroup  vgTextParent=findViewById(R.id.vg_text_content);
        final View  vgIcon=findViewById(R.id.vg_icon);
        final View  vgIconBig=findViewById(R.id.vg_icon_big);
        final ImageView ivIconBig=findViewById(R.id.iv_icon_big);
        final ImageView ivImageSmall=findViewById(R.id.iv_image_small);

        if (!TextUtils.isEmpty(adMaterial.getDescriptionText())) {
            descText.setText(adMaterial.getDescriptionText());
        } else {
            descText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(adMaterial.getTitle())) {
            titleTv.setText(adMaterial.getTitle());
        }


        ViewGroup.LayoutParams layoutParams = vClose.getLayoutParams();
        // Same sizing as the pdd dialog: zxrCpOffArea 25 with dpToPx(27) = 54 px gives 13.5,
        // truncated to 13 px.
        int percentDp= (int) ((zxrCpOffArea/100F)*(BusDensityUtils.dpToPx(27)));
        layoutParams.height = percentDp;
        layoutParams.width = percentDp;

        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Marks the dialog as dismissed for onResume before reporting the close. This runs for
        // both the close target and ad-click dismissals.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hasDismiss =true;
                wrapper.onClickAdClose("topon");
            }
        });

        // These views get no listeners of their own; they are passed to the SDK, and touches on
        // them come back as onAdClicked. closeBtn is in the list, so a tap on that image counts as
        // an ad click, and only vClose closes the dialog.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mediaParent);
        clickViewList.add(mediaImageView);
        clickViewList.add(videoContainer);
        clickViewList.add(contentAdParent);
        clickViewList.add(adIconView);
        clickViewList.add(titleTv);
        clickViewList.add(descText);
        clickViewList.add(actionText);
        clickViewList.add(customPlaceholder);
        clickViewList.add(closeBtn);
        clickViewList.add(vgTextParent);
        // Adds the whole content group as a click area only when expanded clicking is on.
        if(expandZxrAdClick){
            clickViewList.add(vgAllContent);
        }


        // The SDK is given the logo container for its ad logo and the video container as the media
        // parent.
        ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareInfo();
        atNativePrepareInfo.setAdLogoView(adLogoContainer);
        atNativePrepareInfo.setClickViewList(clickViewList);
        atNativePrepareInfo.setParentView(videoContainer);

        // Attached before render and prepare below, so the SDK's impression and click events reach
        // this dialog.
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    wrapper.staticsEntity.topOnAdvertise= StringHelper.getTopOnAdvertise(atAdInfo.getNetworkFirmId());
                    wrapper.staticsEntity.topOnCodeId=atAdInfo.getNetworkPlacementId();
                    // The eCPM is rounded to a whole number before being stored as text; for
                    // example 3.6 becomes "4".
                    wrapper.staticsEntity.biddingPrice=String.valueOf(Math.round(atAdInfo.getEcpm()));
                    wrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show",atAdInfo.getNetworkPlacementId(), "").setAdvertise(StringHelper.getTopOnAdvertise(atAdInfo.getNetworkFirmId())));
                    wrapper.setTOpOnAdvertiseAndCode(atAdInfo.getNetworkFirmId(),atAdInfo.getNetworkPlacementId());
                }
                // If sending is already allowed, this impression is logged directly. Otherwise it
                // cancels the wrapper's pending countdown, allows sending, and sends through
                // sendStatics.
                if (wrapper.canSendStaticsLog){
                    BusStaticsUtils.onAdLoadEndForTopOn(wrapper.staticsEntity);
                }else {
                    wrapper.cancelExpressSendLogCountDown();
                    wrapper.canSendStaticsLog = true;
                    wrapper.sendStatics();
                }
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // Dismisses first, so hasDismiss is set and a close is reported before the click
                // report.
                dismiss();
                wrapper.onAdClick("topon",codeId);
            }

            // Video start, end, progress and deeplink events are received but not acted on.
            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

            }
        });

        // The visibility choice depends only on adImageMode. In the small-image branch below,
        // mediaImageView is made visible, but its parent is hidden there.
        if (adImageMode == 1) {
            videoContainer.setVisibility(View.VISIBLE);
        } else {
            mediaImageView.setVisibility(View.VISIBLE);
        }

        // Video mode loads only the icon. Modes 2 and 4 switch to the small-image layout: 4 loads
        // the first URL of getImageUrlList (nothing if it is null or empty), and 2 loads the main
        // image. Every other mode loads the main image into the large view.
        if (adImageMode == 1) {

            if (!TextUtils.isEmpty(adMaterial.getIconImageUrl())) {
                Glide.with(mActivity).load(adMaterial.getIconImageUrl()).into(adIconView);
            }else{
                vgIcon.setVisibility(View.GONE);
            }
        } else if(imageMode==2||imageMode==4){
            mediaParent.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) vgTextParent.getLayoutParams();
            lp.topMargin=BusDensityUtils.dpToPx(20);
            vgTextParent.setLayoutParams(lp);
            if (!TextUtils.isEmpty(adMaterial.getIconImageUrl())) {
                Glide.with(mActivity).load(adMaterial.getIconImageUrl()).into(adIconView);
            }else{
                vgIcon.setVisibility(View.GONE);
            }
            ivImageSmall.setVisibility(View.VISIBLE);
            if (imageMode==4){
                List<String> imgList=adMaterial.getImageUrlList();
                if (imgList!=null&&imgList.size()>0){
                    Glide.with(mActivity).load(imgList.get(0)).into(ivImageSmall);
                }
            }else {
                Glide.with(mActivity).load(adMaterial.getMainImageUrl()).into(ivImageSmall);
            }
        } else {
            if (!TextUtils.isEmpty(adMaterial.getIconImageUrl())) {
                Glide.with(mActivity).load(adMaterial.getIconImageUrl()).into(adIconView);
            }else{
                vgIcon.setVisibility(View.GONE);
            }
            mediaImageView.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(adMaterial.getMainImageUrl()).into(mediaImageView);
        }

        // The container is made visible, then the ad is rendered into it, and only after that is
        // it prepared with the click views and logo.
        atNativeAdView.setVisibility(View.VISIBLE);
        nativeAd.renderAdContainer(atNativeAdView, new View(BusinessSdk.context));
        nativeAd.prepare(atNativeAdView, atNativePrepareInfo);
    }


    /**
     * Runs on every resume of the host activity but acts only after a dismissal and only once. Any
     * exception during cleanup is printed, and mDestroyed stays true, so there is no retry.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (hasDismiss && !mDestroyed) {
            mDestroyed = true;
            try {
                if (mActivity != null && mActivity instanceof LifecycleOwner) {
                    ((LifecycleOwner) mActivity).getLifecycle().removeObserver(this);
                }
                nativeAd.destory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
