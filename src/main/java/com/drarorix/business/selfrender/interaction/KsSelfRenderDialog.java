/*
 * Shows a Kuaishou native ad as a self-rendered interstitial dialog. onCreate fills the text, icon
 * and ad-source views and sizes the close view. It then registers a list of views with the SDK, so
 * a tap on any of them dismisses the dialog and reports a click. The material type code then
 * decides whether an image is loaded asynchronously into ivAdImage or the SDK's video view is
 * added to the video container. Every dismissal reports a close, so a click produces both a click
 * and a close report.
 */
package com.drarorix.business.selfrender.interaction;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.drarorix.business.R;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsNativeAd;

import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手原生自渲染 插屏
 */
public class KsSelfRenderDialog extends BusBaseDialog {
    /**
     * Source of every text, icon, image and video shown here.
     */
    private KsNativeAd ksNativeAd;
    private Activity mActivity;
    private MixInteractionCallbackWrapper wrapper;
    private String codeId;
    /**
     * Only adds the outer content container to the clickable list; the layout is the same either
     * way.
     */
    private boolean expandZxrAdClick;
    /**
     * Percentage applied to the 27 dp base size of the close view.
     */
    private float zxrCpOffArea;
    /**
     * 快手原生自渲染 插屏
     *
     * @param mActivity      activity
     * @param nativeAd       快手原生广告对象
     * @param wrapper        广告监听器
     * @param codeId         广告位id
     * @param expandZxrAdClick 自渲染广告是否扩大点击区域
     * @param zxrCpOffArea   自渲染关闭按钮大小
     */
    public KsSelfRenderDialog(@NonNull Activity mActivity, KsNativeAd nativeAd,
                              MixInteractionCallbackWrapper wrapper, String codeId,
                              boolean expandZxrAdClick, float zxrCpOffArea) {
        super(mActivity);
        this.ksNativeAd = nativeAd;
        this.mActivity = mActivity;
        this.wrapper = wrapper;
        this.codeId = codeId;
        this.expandZxrAdClick = expandZxrAdClick;
        this.zxrCpOffArea = zxrCpOffArea;
    }

    @Override
    public int getLayoutId() {
        // One layout in every case; expandZxrAdClick changes only the click targets.
        return R.layout.bus_ks_self_render_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup vgContent = findViewById(R.id.vg_ad_content);
        ViewGroup vgMediaContent = findViewById(R.id.vg_media_content);
        ImageView imageImage = findViewById(R.id.iv_ad_image);
        FrameLayout ksVideo = findViewById(R.id.ad_video);
        ImageView ivClose = findViewById(R.id.iv_close);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvDesc = findViewById(R.id.tv_desc);
        TextView tvGo = findViewById(R.id.tv_go);
        TextView tvLoading = findViewById(R.id.tv_loading);
        ViewGroup allContent = findViewById(R.id.vg_all_content);
        View vClose = findViewById(R.id.v_close);
        ImageView ivKsLogo = findViewById(R.id.iv_ks_logo);
        TextView tvAdLogo = findViewById(R.id.tv_ad_logo);
        View vgIcon = findViewById(R.id.vg_icon);

        // An empty description hides tvDesc; the title has no such fallback and is set even when
        // empty.
        if (!TextUtils.isEmpty(ksNativeAd.getAdDescription())) {
            tvDesc.setText(ksNativeAd.getAdDescription());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // 设置标题，交互类型为1时取app名，否则取产品名
        if (ksNativeAd.getInteractionType() == 1) {
            tvTitle.setText(ksNativeAd.getAppName());
        } else {
            tvTitle.setText(ksNativeAd.getProductName());
        }
        // 设置Icon
        if (!TextUtils.isEmpty(ksNativeAd.getAppIconUrl())) {
            Glide.with(mActivity).load(ksNativeAd.getAppIconUrl()).into(ivIcon);
        } else {
            // Only the holder is hidden; ivIcon stays in the clickable list below.
            vgIcon.setVisibility(View.GONE);
        }

        // 广告关闭按钮调整
        ViewGroup.LayoutParams layoutParams = vClose.getLayoutParams();
        // Square close target: if dpToPx(27) returned 81 and zxrCpOffArea were 50, both sides
        // become (int)(81 * 0.5) = 40 px.
        layoutParams.width = (int) (BusDensityUtils.dpToPx(27) * (zxrCpOffArea / 100f));
        layoutParams.height = layoutParams.width;
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs for every dismissal, including the one from onAdClicked, so each click also yields
        // onClickAdClose.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                wrapper.onClickAdClose("kuaishou");
            }
        });


        String adSource = ksNativeAd.getAdSource();
        // Logo and label are filled only for a non-empty source; otherwise both keep what the
        // layout gives them.
        if (!TextUtils.isEmpty(adSource)) {
            Glide.with(mActivity).load(ksNativeAd.getAdSourceLogoUrl(0)).into(ivKsLogo);
            tvAdLogo.setText(adSource);
        }

        // 可点击的视图
        List<View> viewList = new ArrayList<>();
        // Every view added here becomes an ad click target; ivClose is among them, so tapping it
        // counts as a click, while vClose, which is not added, only dismisses.
        viewList.add(vgMediaContent);
        viewList.add(imageImage);
        viewList.add(ksVideo);
        viewList.add(vgContent);
        viewList.add(ivIcon);
        viewList.add(tvTitle);
        viewList.add(tvDesc);
        viewList.add(tvGo);
        viewList.add(tvLoading);
        viewList.add(ivClose);

        // 是否扩大自渲染点击区域
        if (expandZxrAdClick){
            // Adds the whole content container, so a tap anywhere inside it counts as a click.
            viewList.add(allContent);
        }
        // 快手交互布局
        ksNativeAd.registerViewForInteraction(mActivity, (ViewGroup) mRootView,
                viewList, new KsNativeAd.AdInteractionListener() {
                    // A click dismisses the dialog, which triggers the close report through the
                    // dismiss listener, and reports the click with codeId; the views are
                    // registered against mRootView from BusBaseDialog.
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        dismiss();
                        wrapper.onAdClick("kuaishou", codeId);
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        // Returns false and leaves onClickListener unused; the other callbacks
                        // here are empty.
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });

        // 设置图片类型广告
        switch (ksNativeAd.getMaterialType()) {
            // Codes 2 and 3 take the image path and 1 the video path; any other code is only
            // logged, and both media views stay as the layout sets them.
            case 2:
            case 3:
                String imageUrl = getKsImageUrl(ksNativeAd.getImageList());
                if (!TextUtils.isEmpty(imageUrl)) {
                    // The image view is made visible only once Glide delivers the drawable; an
                    // empty URL or a failed load leaves it as the layout defines it.
                    Glide.with(mActivity)
                            .load(imageUrl)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource,
                                                            @Nullable Transition<? super Drawable> transition) {
                                    if (resource != null) {
                                        imageImage.setVisibility(View.VISIBLE);
                                        imageImage.setImageDrawable(resource);
                                    }
                                }
                            });
                }
                break;
                // 设置视频广告
            case 1:
                // The player is built muted and allowed to auto-start on mobile data; the
                // SDK-built view is then added to ksVideo, which is shown.
                KsAdVideoPlayConfig.Builder adVideoPlayConfig = new KsAdVideoPlayConfig.Builder();
                adVideoPlayConfig.dataFlowAutoStart(true);
                adVideoPlayConfig.videoSoundEnable(false);
                View contentVideoView = ksNativeAd.getVideoView(mActivity,
                        adVideoPlayConfig.build());
                ksVideo.setVisibility(View.VISIBLE);
                ksVideo.addView(contentVideoView);
                break;
            default:
                // Unknown material types bind no media at all.
                BusLogUtils.e("未知的快手素材类型");
                break;

        }
    }
}
