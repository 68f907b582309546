/*
 * Turns a loaded native ad into a feed view for the express callback. onSuccess picks a layout by
 * ad style and fills it with one image, a looping video or three images, each sized from the
 * config width. It then binds title, description, button text, ad mark and icon, and registers the
 * view with the ad so clicks are reported. When a style's material is missing, the loader's
 * dealXmSelfExpressError reports failure and destroys the ad. On success the ad is either
 * destroyed on view detach or stored in the loader's map under the config tag for bulk
 * destruction, and then the caller and wrapper are notified.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.selfrender.XmSelfData;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import java.util.ArrayList;
import java.util.List;

public class ExpressSelfRenderCallback implements ISelfRenderCallback<XmSelfData> {
    /**
     * Supplies dealXmSelfExpressError for every failure path and the tag-keyed nativeAdMap that
     * holds tagged ads.
     */
    public final XmAdLoader loader;
    /**
     * Provides the activity used for the liveness check and Glide, the width in dp used for
     * sizing, and the tag that decides how the ad is destroyed.
     */
    public final ExpressConfig config;
    public final IGExpressCallback callback;
    /**
     * Passed back unchanged in every success and failure callback from this class.
     */
    public final int position;
    public final ExpressLoadAdConfig adConfig;
    public final ExpressCallbackWrapper wrapper;

    public ExpressSelfRenderCallback(XmAdLoader xmAdLoader, ExpressConfig scene, IGExpressCallback callback, int lastVisibleItemPosition, ExpressLoadAdConfig xmLoadAdParam, ExpressCallbackWrapper wrapper) {
        this.loader = xmAdLoader;
        this.config = scene;
        this.callback = callback;
        this.position = lastVisibleItemPosition;
        this.adConfig = xmLoadAdParam;
        this.wrapper = wrapper;
    }

    @Override
    public void onSuccess(XmSelfData xmSelfData) {
        // When the activity is no longer usable, an empty View built from the SDK context is
        // returned as a success with the video flag false; nothing is inflated or registered.
        if (!BusCheckUtils.isActivityAva(config.activity)) {
            callback.onSuccess(new View(BusinessSdk.context), -1, position, false, "xiaomi");
            return;
        }

        NativeAd nativeAd = xmSelfData.nativeAd;
        NativeAdData nativeAdData = xmSelfData.nativeAdData;
        int isDownloadType = 0;

        if (nativeAdData.getAdType() == 2) {
            isDownloadType = 1;
        }

        int adStyle = nativeAdData.getAdStyle();

        // Only these five styles are rendered; any other style falls to the error call at the end
        // with the style appended.
        if (adStyle == 214 || adStyle == 215 || adStyle == 211 || adStyle == 212 || adStyle == 213) {
            View xmView = null;
            TextView tvDesc = null;
            // After the fallback below, hasDesc is false only when both description and title are
            // empty, which selects the no-text layout or fails the small-image style.
            boolean hasDesc = !TextUtils.isEmpty(nativeAdData.getDesc());
            String desc = "";

            // 没有描述时用标题代替
            if (hasDesc) {
                desc = nativeAdData.getDesc();
            } else {
                if (!TextUtils.isEmpty(nativeAdData.getTitle())) {
                    hasDesc = true;
                    desc = nativeAdData.getTitle();
                }
            }

            String title = nativeAdData.getTitle();

            String clickTxt = "查看详情";

            // Ad type 2 switches the button to the download label; every other type keeps the
            // details label.
            if (isDownloadType != 0) {
                clickTxt = "立即下载";
            }

            // In both big layouts tvDesc is looked up only in the text variant, so it stays null
            // when hasDesc is false.
            if (adStyle == 211) {
                if (hasDesc) {
                    // 大图
                    xmView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_xm_xxl_big_text, null);
                    tvDesc = xmView.findViewById(R.id.tv_desc);
                } else {
                    // 大图
                    xmView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_xm_xxl_big_notext, null);
                }

                ViewGroup imageContainer = xmView.findViewById(R.id.image_container);
                ImageView adImage = xmView.findViewById(R.id.ad_image);
                String strImageUrl = BusBaseDialog.getStrImageUrl(nativeAdData.getImageList());

                if (TextUtils.isEmpty(strImageUrl)) {
                    loader.dealXmSelfExpressError(adConfig, "图片类型但数据不正确", position, callback, nativeAd, adStyle);
                    return;
                } else {
                    adImage.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams picParams = imageContainer.getLayoutParams();
                    // The container is config width minus 20 dp at 16:9; e.g. for a 360 dp width,
                    // if dpToPx(340) returns 1020 px, the height is (int)(1020/16*9) = 573.
                    int width = BusDensityUtils.dpToPx(config.viewWidth - 20);
                    picParams.height = (int) (width / 16f * 9f);
                    picParams.width = width;
                    imageContainer.setLayoutParams(picParams);
                    Glide.with(config.activity).load(strImageUrl).into(adImage);
                }
            } else if (adStyle == 215 || adStyle == 214) {
                String videoUrl = nativeAdData.getVideoUrl();

                // The video URL is checked before any layout is inflated, so this failure leaves
                // no view behind.
                if (TextUtils.isEmpty(videoUrl)) {
                    loader.dealXmSelfExpressError(adConfig, "视频类型但数据不正确", position, callback, nativeAd, adStyle);
                    return;
                }

                if (hasDesc) {
                    // 大图
                    xmView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_xm_xxl_big_text, null);
                    tvDesc = xmView.findViewById(R.id.tv_desc);
                } else {
                    // 大图
                    xmView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_xm_xxl_big_notext, null);
                }

                ViewGroup imageContainer = xmView.findViewById(R.id.image_container);

                TextureVideoView adVideo = xmView.findViewById(R.id.ad_video);
                ViewGroup.LayoutParams picParams = imageContainer.getLayoutParams();
                int width = BusDensityUtils.dpToPx(config.viewWidth - 20);
                picParams.height = (int) (width / 16f * 9f);
                picParams.width = width;
                imageContainer.setLayoutParams(picParams);
                adVideo.setVisibility(View.VISIBLE);
                // The video loops and starts at once, inside a container sized with the same 16:9
                // rule as the single-image branch.
                adVideo.setLooping(true);
                adVideo.setVideoPath(videoUrl);
                adVideo.start();
            } else if (adStyle == 212) {
                // 小图
                if (!hasDesc) {
                    // The small layout always shows a description, so this style fails when
                    // neither description nor title exists.
                    loader.dealXmSelfExpressError(adConfig, "小图类型但没有描述", position, callback, nativeAd, adStyle);
                    return;
                }

                xmView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_xm_xxl_small, null);

                ViewGroup imageContainer = xmView.findViewById(R.id.image_container);
                tvDesc = xmView.findViewById(R.id.tv_desc);
                ImageView adImage = xmView.findViewById(R.id.ad_image);
                String strImageUrl = BusBaseDialog.getStrImageUrl(nativeAdData.getImageList());

                if (TextUtils.isEmpty(strImageUrl)) {
                    loader.dealXmSelfExpressError(adConfig, "图片类型但数据不正确", position, callback, nativeAd, adStyle);
                    return;
                }

                ViewGroup.LayoutParams picParams = imageContainer.getLayoutParams();
                // The height is fixed at 75 dp and the width follows at 3:2; e.g. a 225 px height
                // gives (int)(225/2*3) = 337 px.
                int height = BusDensityUtils.dpToPx(75f);
                int width = (int) (height / 2f * 3f);
                picParams.height = height;
                picParams.width = width;
                imageContainer.setLayoutParams(picParams);
                Glide.with(config.activity).load(strImageUrl).into(adImage);
            } else {
                xmView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_xm_xxl_group, null);
                // 组图
                ViewGroup imageContainer = xmView.findViewById(R.id.image_container);
                tvDesc = xmView.findViewById(R.id.tv_desc);
                ImageView adImage1 = xmView.findViewById(R.id.ad_image1);
                ImageView adImage2 = xmView.findViewById(R.id.ad_image2);
                ImageView adImage3 = xmView.findViewById(R.id.ad_image3);
                List<String> imageList = nativeAdData.getImageList();

                // Fewer than three URLs fails before any sizing; when more arrive, only the first
                // three are used.
                if (imageList.size() < 3) {
                    loader.dealXmSelfExpressError(adConfig, "组图类型但未下发条数不足3条", position, callback, nativeAd, adStyle);
                    return;
                }

                LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                // Only the height is set: each image gets a third of the width minus 24 dp at a
                // 3:2 ratio; e.g. 360 dp gives 112 dp, and if that is 336 px the height is 224 px.
                float targetWidth = (config.viewWidth - 24) / 3f;
                picParams.height = (int) (BusDensityUtils.dpToPx(targetWidth) / 3f * 2f);

                if (!hasDesc) {
                    picParams.topMargin = BusDensityUtils.dpToPx(5f);
                }

                imageContainer.setLayoutParams(picParams);
                String image1 = imageList.get(0);
                String image2 = imageList.get(1);
                String image3 = imageList.get(2);

                // Empty entries are rejected after the container is sized but before any image
                // request starts.
                if (TextUtils.isEmpty(image1) || TextUtils.isEmpty(image2) || TextUtils.isEmpty(image3)) {
                    loader.dealXmSelfExpressError(adConfig, "组图下发的数据中有空值", position, callback, nativeAd, adStyle);
                    return;
                }

                Glide.with(config.activity).load(image1).into(adImage1);
                Glide.with(config.activity).load(image2).into(adImage2);
                Glide.with(config.activity).load(image3).into(adImage3);
            }

            // These ids are looked up in whichever layout was inflated, so every layout above must
            // contain them or the setText calls below fail.
            TextView tvTitle = xmView.findViewById(R.id.tv_title);
            TextView tvLogo = xmView.findViewById(R.id.tv_ad_logo);
            TextView tvClick = xmView.findViewById(R.id.tv_click);
            ViewGroup vgIcon = xmView.findViewById(R.id.vg_icon);
            ImageView iconView = xmView.findViewById(R.id.iv_icon);
            ImageView ivClose = xmView.findViewById(R.id.iv_close);

            tvClick.setText(clickTxt);
            ivClose.setOnClickListener(new XmCloseClickListener(this));

            tvTitle.setText(title);

            // tvDesc is null only for the no-text big layout, which has no description view.
            if (tvDesc != null) {
                tvDesc.setText(desc);
            }

            // The layout's own ad mark text is replaced only when the SDK supplies one.
            if (!TextUtils.isEmpty(nativeAdData.getAdMark())) {
                tvLogo.setText(nativeAdData.getAdMark());
            }

            if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
                Glide.with(config.activity).load(nativeAdData.getIconUrl()).into(iconView);
            } else {
                // 无ICON时需要隐藏
                vgIcon.setVisibility(View.GONE);
            }

            // Registration lets the SDK handle clicks on the whole view; AdInteractionListener
            // reports them to the wrapper.
            nativeAd.registerAdView(xmView, new AdInteractionListener(this));

            // 没有tag时在视图分离时销毁，有tag时交给destroyExpressAd统一销毁
            if (TextUtils.isEmpty(config.tag)) {
                xmView.addOnAttachStateChangeListener(new DetachDestroyListener(this, nativeAd));
            } else {
                // Ads under one tag collect in a single list created on first use;
                // destroyExpressAd(tag) later destroys them and removes the key.
                List<NativeAd> nativeAda = loader.nativeAdMap.get(config.tag);

                if (nativeAda == null) {
                    nativeAda = new ArrayList<>();
                    loader.nativeAdMap.put(config.tag, nativeAda);
                }

                nativeAda.add(nativeAd);
            }

            // The fourth argument is true only for the two video styles; the wrapper's show report
            // follows the hand-off to the caller.
            callback.onSuccess(xmView, -1, position, adStyle == 214 || adStyle == 215, "xiaomi");
            wrapper.onAdShow("xiaomi", 1, adConfig.codeId);
        } else {
            // Styles outside the five handled above are reported with the style number appended,
            // and the ad is destroyed.
            loader.dealXmSelfExpressError(adConfig, "小米信息流自渲染下发类型不正确", position, callback, nativeAd, adStyle);
        }
    }

    @Override
    public void onFail(int i, String s) {
        // Load failures are forwarded with this ad's code id and list position added.
        callback.onFail(i, s, adConfig.codeId, position);
    }

}
