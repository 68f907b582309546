/*
 * Requests native ads through the Huawei Ads SDK and either renders them into a feed ad view or
 * hands the raw NativeAd to the caller. For the feed path, loadExpressAdForG builds a
 * NativeAdLoader, and each loaded ad goes to renderExpressAd. That method picks a layout by the
 * ad's creative type, sizes the image or video container, fills and registers the text, icon and
 * ad-source views on the NativeView, and reports success or failure through IGExpressCallback.
 * loadMixRenderAd wraps loadSelfRenderAd, which only checks that the ad has a video or an image
 * URL before passing it on. Clicks, closes and shows are forwarded to the caller's callbacks
 * tagged "huawei".
 */
package com.drarorix.business;

import android.net.Uri;
import android.app.Activity;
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
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.IGSelfAdClickCallback;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.selfrender.IHwSelfRenderCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

import java.util.Iterator;
import java.util.List;

public class HwAdLoader {
    /**
     * The single lazily created instance returned by getInstance; the loader keeps no other state.
     */
    private static HwAdLoader mLoader;

    private HwAdLoader() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check inside the
     * class lock stops two threads that both saw null from each creating an instance.
     */
    public static HwAdLoader getInstance() {
        if (null == mLoader) {
            synchronized (HwAdLoader.class) {
                if (null == mLoader) {
                    mLoader = new HwAdLoader();
                }
            }
        }
        return mLoader;
    }


    /**
     * 返回第一张有地址且比例有效的图片
     *
     * @param images
     * @return
     */
    private Image getValidImage(List<Image> images) {
        // Returns null for a null or empty list, or when no entry qualifies. Requiring getScale()
        // > 0 lets callers divide by the scale without a zero divisor.
        Image image = null;
        if (null == images || images.size() == 0) {
            return image;
        }
        // Takes the first qualifying entry in list order and does not compare later ones. For
        // [null, image with no URI, image with scale 1.5] it returns the third.
        for (Image image1 : images) {
            if (null != image1 && null != image1.getUri() && image1.getScale() > 0) {
                image = image1;
                break;
            }
        }
        return image;
    }


    /**
     * 信息流自渲染加载
     *
     * @param loadConfig
     * @param config
     * @param callbackWrapper
     * @param position
     * @param igExpressCallback
     */
    public void loadExpressAdForG(ExpressLoadAdConfig loadConfig, ExpressConfig config, ExpressCallbackWrapper callbackWrapper
            , int position, IGExpressCallback igExpressCallback) {

        try {
            // The builder is bound to the caller's activity and ad slot id. Each request made here
            // delivers its result only through the two listeners set below.
            final NativeAdLoader.Builder builder = new NativeAdLoader.Builder(config.activity, loadConfig.codeId);

            // Every loaded ad is rendered right away with the same config, position and callbacks
            // that were passed in.
            builder.setNativeAdLoadedListener(nativeAd -> renderExpressAd(config, igExpressCallback, position, loadConfig, callbackWrapper, nativeAd))
                    .setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailed(int errorCode) {
                            // The SDK error code is passed through unchanged with a fixed message,
                            // so the caller sees Huawei's own code for load failures.
                            igExpressCallback.onFail(errorCode, "no message", loadConfig.codeId, position);
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdClicked() {
                            // Clicks are forwarded to the wrapper with the slot id. The other
                            // lifecycle events are ignored.
                            callbackWrapper.onAdClick("huawei", loadConfig.codeId);
                        }

                        @Override
                        public void onAdLeave() {
                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdImpression() {
                        }
                    });


            // Configure video playback settings.
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
            // Videos start muted and multi-image ads are requested. The group branch in
            // renderExpressAd needs at least three images.
            NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                    // Configure ad choices placement.  设置广告标签在界面的位置
                    .setChoicesPosition(2)

                    // Configure video playback settings.
                    .setVideoConfiguration(videoConfiguration)

                    // Request multi-image ads.
                    .setRequestMultiImages(true)
                    .build();

            // Create an ad loader.
            NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();

            // Request an ad.
            nativeAdLoader.loadAd(new AdParam.Builder().build());
        } catch (Exception e) {
            // Only exceptions thrown while building the loader or starting the request reach this
            // handler. They are reported with the fixed code 6789 and the exception message
            // appended.
            igExpressCallback.onFail(6789, "hw\u5f02\u5e38" + e.getMessage(), loadConfig.codeId, position);
        }

    }

    /**
     * Builds the feed view for one ad. Each branch either returns early after reporting a failure
     * or leaves view and nativeView set for the shared code after the branches.
     */
    private void renderExpressAd(ExpressConfig config, IGExpressCallback igExpressCallback, int position, ExpressLoadAdConfig loadConfig, ExpressCallbackWrapper callbackWrapper, NativeAd nativeAd) {
        // If the activity is no longer usable, the caller still gets onSuccess, but with an empty
        // View and a false video flag. No layout is built.
        if (!BusCheckUtils.isActivityAva(config.activity)) {
            igExpressCallback.onSuccess(new View(BusinessSdk.context), -1, position, false, "huawei");
            return;
        }
        int creativeType = nativeAd.getCreativeType();
        View view;
        TextView tvDesc = null;
        NativeView nativeView;
        String buttonTxt = "\u67e5\u770b\u8be6\u60c5";
        // Types 2, 3, 4, 6, 9, 12, 102, 103 and 106 share this branch. The 1xx types in it switch
        // the button to the second label.
        if (creativeType == 2 || creativeType == 3 || creativeType == 4 || creativeType == 6 || creativeType == 9 || creativeType == 12
                || creativeType == 102 || creativeType == 103 || creativeType == 106) {
            //大图或视频类型
            if (creativeType == 102 || creativeType == 103 || creativeType == 106) {
                buttonTxt = "\u7acb\u5373\u4e0b\u8f7d";
            }
            boolean hasDesc = !TextUtils.isEmpty(nativeAd.getDescription()) || !TextUtils.isEmpty(nativeAd.getTitle());
            // With a title or description, the layout containing tv_desc is used. Otherwise tvDesc
            // stays null, and the description step further down skips it.
            if (hasDesc) {
                view = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_hw_xxl_big_text, null);
                tvDesc = view.findViewById(R.id.tv_desc);
            } else {
                view = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_hw_xxl_big_notext, null);
            }
            ViewGroup imageContainer = view.findViewById(R.id.image_container);
            ImageView imageView = view.findViewById(R.id.ad_image);
            MediaView mediaView = view.findViewById(R.id.ad_video);
            nativeView = view.findViewById(R.id.hw_nativeview);
            {

                // Types 2, 3, 4, 102 and 103 take the image path. Types 6, 9, 12 and 106 fall to
                // the video path in the else branch.
                if (creativeType == 2 || creativeType == 3
                        || creativeType == 4 || creativeType == 102 || creativeType == 103) {
                    //图片
                    List<Image> rawLists = nativeAd.getImages();
                    Image image = getValidImage(rawLists);
                    if (null != image) {
                        imageView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                        int dWidth = BusDensityUtils.dpToPx(config.viewWidth - 20f);
                        // The container keeps the image's aspect ratio. If dpToPx returns 640 and
                        // the scale is 1.6, the height is 400 px. getValidImage guarantees the
                        // scale is positive.
                        layoutParams.height = (int) (dWidth / image.getScale());
                        layoutParams.width = dWidth;
                        imageContainer.setLayoutParams(layoutParams);
                        // Type 4 is loaded through Glide's GIF decoder. The other image types load
                        // as static images.
                        if (creativeType == 4) {
                            //gif类型
                            Glide.with(config.activity).asGif().load(image.getUri()).into(imageView);
                        } else {
                            Glide.with(config.activity).load(image.getUri()).into(imageView);
                        }
                    } else {
                        dealHwSelfExpressError(loadConfig, "\u56fe\u7247\u7c7b\u578b\u4f46\u6570\u636e\u4e0d\u6b63\u786e", position, igExpressCallback, nativeAd, creativeType);
                        return;
                    }
                } else {
                    //video
                    if (nativeAd.getVideoOperator() != null && nativeAd.getVideoOperator().hasVideo()) {
                        mediaView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                        int dWidth = BusDensityUtils.dpToPx(config.viewWidth - 20f);
                        // The container is forced to 16:9. A width of 640 px gives a height of 360
                        // px.
                        layoutParams.height = (int) (dWidth / 16f * 9f);
                        layoutParams.width = dWidth;
                        imageContainer.setLayoutParams(layoutParams);
                        // The MediaView is registered on the NativeView before the ad's media
                        // content is attached through it.
                        nativeView.setMediaView(mediaView);
                        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                    } else {
                        //数据原因，不能返回
                        dealHwSelfExpressError(loadConfig, "\u89c6\u9891\u7c7b\u578b\u4f46\u6570\u636e\u4e0d\u6b63\u786e", position, igExpressCallback, nativeAd, creativeType);
                        return;
                    }
                }
            }

        } else if (creativeType == 7 || creativeType == 107) {
            //小图
            //补充一个描述，没有就返回错误
            boolean hasDesc = !TextUtils.isEmpty(nativeAd.getDescription()) || !TextUtils.isEmpty(nativeAd.getTitle());
            // Small-image types must carry a title or description. Without one, the ad is failed
            // before any layout is inflated.
            if (!hasDesc) {
                dealHwSelfExpressError(loadConfig, "\u5c0f\u56fe\u7c7b\u578b\u4f46\u6ca1\u6709\u63cf\u8ff0", position, igExpressCallback, nativeAd, creativeType);
                return;
            }
            if (creativeType == 107) {
                buttonTxt = "\u7acb\u5373\u4e0b\u8f7d";
            }
            view = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_hw_xxl_small, null);
            nativeView = view.findViewById(R.id.hw_nativeview);
            {

                ViewGroup imageContainer = view.findViewById(R.id.image_container);
                tvDesc = view.findViewById(R.id.tv_desc);
                ImageView imageView = view.findViewById(R.id.ad_image);
                List<Image> rawLists = nativeAd.getImages();
                Image image = getValidImage(rawLists);
                if (null != image) {
                    ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                    // The height is fixed at 75 dp, and the width follows the image ratio. At 150
                    // px height and scale 1.5, the width is 225 px.
                    layoutParams.height = BusDensityUtils.dpToPx(75);
                    layoutParams.width = (int) (layoutParams.height * image.getScale());
                    imageContainer.setLayoutParams(layoutParams);
                    Glide.with(config.activity).load(image.getUri()).into(imageView);
                } else {
                    //数据原因，不能返回
                    dealHwSelfExpressError(loadConfig, "\u56fe\u7247\u7c7b\u578b\u4f46\u6570\u636e\u4e0d\u6b63\u786e", position, igExpressCallback, nativeAd, creativeType);
                    return;
                }
            }


        } else if (creativeType == 8 || creativeType == 108) {
            if (creativeType == 108) {
                buttonTxt = "\u7acb\u5373\u4e0b\u8f7d";
            }
            //组图部分
            boolean hasDesc = !TextUtils.isEmpty(nativeAd.getDescription()) || !TextUtils.isEmpty(nativeAd.getTitle());
            view = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_hw_xxl_group, null);
            nativeView = view.findViewById(R.id.hw_nativeview);
            {

                ViewGroup imageContainer = view.findViewById(R.id.image_container);
                tvDesc = view.findViewById(R.id.tv_desc);
                ImageView imageView1 = view.findViewById(R.id.ad_image1);
                ImageView imageView2 = view.findViewById(R.id.ad_image2);
                ImageView imageView3 = view.findViewById(R.id.ad_image3);
                //数据原因，不能返回
                List<Image> rawLists = nativeAd.getImages();
                // A null image list or fewer than three images fail the ad before the three fixed
                // image slots are read by index below.
                if (null == rawLists || rawLists.size() < 3) {
                    dealHwSelfExpressError(loadConfig, "\u7ec4\u56fe\u7c7b\u578b\u4f46\u672a\u4e0b\u53d1\u6761\u6570\u4e0d\u8db33\u6761", position, igExpressCallback, nativeAd, creativeType);
                    return;
                }
                Image image = getValidImage(rawLists);
                if (null != image) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                    // Each of the three cells is one third of the width after 24 dp is removed. A
                    // viewWidth of 360 gives 112 dp per cell, converted to px and divided by the
                    // scale of the first valid image.
                    layoutParams.height = (int) (BusDensityUtils.dpToPx((config.viewWidth - 24) / 3f) / image.getScale());
                    // The 5 dp top margin applies only when neither a title nor a description
                    // exists.
                    if (!hasDesc) {
                        layoutParams.topMargin = BusDensityUtils.dpToPx(5f);
                    }
                    imageContainer.setLayoutParams(layoutParams);
                    // Slots are filled from indexes 0 to 2, even if the image chosen for sizing
                    // came from a different index.
                    Image image1 = rawLists.get(0);
                    Image image2 = rawLists.get(1);
                    Image image3 = rawLists.get(2);
                    // If any of the first three images or their URIs is null, none of the slots is
                    // loaded. Rendering then continues and still reports success.
                    if (null != image1 && null != image1.getUri() && null != image2 && null != image2.getUri()
                            && null != image3 && null != image3.getUri()) {
                        //都不为空才处理
                        Glide.with(config.activity).load(image1.getUri()).into(imageView1);
                        Glide.with(config.activity).load(image2.getUri()).into(imageView2);
                        Glide.with(config.activity).load(image3.getUri()).into(imageView3);
                    }
                } else {
                    //数据原因，不能返回
                    dealHwSelfExpressError(loadConfig, "\u7ec4\u56fe\u4e0b\u53d1\u7684\u6570\u636e\u4e2d\u6709\u7a7a\u503c", position, igExpressCallback, nativeAd, creativeType);
                    return;
                }
            }


        } else {
            //其它类型，无法处理
            dealHwSelfExpressError(loadConfig, "\u534e\u4e3a\u4fe1\u606f\u6d41\u81ea\u6e32\u67d3\u4e0b\u53d1\u7c7b\u578b\u4e0d\u6b63\u786e", position, igExpressCallback, nativeAd, creativeType);
            return;
        }
        // From here on, the code is shared by the three branches that did not return. view and
        // nativeView are set, and tvDesc is null only for the big-image layout without text.
        String title = "";
        String description = "";
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvAdLogo = view.findViewById(R.id.tv_ad_logo);
        TextView tvCtv = view.findViewById(R.id.tv_click);
        ViewGroup icoContainer = view.findViewById(R.id.vg_icon);
        ImageView infoView = view.findViewById(R.id.iv_icon);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // The label is the default unless a 1xx creative type replaced it earlier.
        tvCtv.setText(buttonTxt);
        // Tapping the close icon only notifies the wrapper. Removing the view is left to the
        // caller.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWrapper.onClickAdClose("huawei");
            }
        });
        // The description falls back to the title. With an empty description and the title "Game",
        // both text views show "Game".
        if (!TextUtils.isEmpty(nativeAd.getDescription())) {
            description = nativeAd.getDescription();
        } else if (!TextUtils.isEmpty(nativeAd.getTitle())) {
            description = nativeAd.getTitle();
        }

        // The title falls back to the ad source name, and stays empty when both are missing.
        if (!TextUtils.isEmpty(nativeAd.getTitle())) {
            title = nativeAd.getTitle();
        } else if (!TextUtils.isEmpty(nativeAd.getAdSource())) {
            title = nativeAd.getAdSource();
        }
        tvTitle.setText(title);
        nativeView.setTitleView(tvTitle);
        // The description view is registered only when the chosen layout has one.
        if (null != tvDesc) {
            tvDesc.setText(description);
            nativeView.setDescriptionView(tvDesc);
        }
        // The ad-source view is always registered, but its text is replaced only when the ad
        // supplies a non-empty source.
        nativeView.setAdSourceView(tvAdLogo);
        if (!TextUtils.isEmpty(nativeAd.getAdSource())) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }

        // The icon loads only when the ad has an icon with a URI. Otherwise its whole container is
        // hidden. The icon view is registered either way.
        if (null != nativeAd.getIcon() && null != nativeAd.getIcon().getUri()) {
            Glide.with(config.activity).load(nativeAd.getIcon().getUri()).into(infoView);
        } else {
            icoContainer.setVisibility(View.GONE);
        }

        nativeView.setIconView(infoView);
        // The view goes to the caller first. The NativeView is then bound to the ad, after all
        // asset views are registered, and a show count of 1 is reported to the wrapper.
        igExpressCallback.onSuccess(view, -1, position, nativeAd.getVideoOperator() != null && nativeAd.getVideoOperator().hasVideo(), "huawei");
        nativeView.setNativeAd(nativeAd);
        callbackWrapper.onAdShow("huawei", 1, loadConfig.codeId);
    }

    /**
     * Shared failure path for rendering. It reports the fixed code -8800001 with the creative type
     * appended to the message, then destroys the ad.
     */
    private void dealHwSelfExpressError(ExpressLoadAdConfig loadConfig, String errMsg, int position, IGExpressCallback igExpressCallback, NativeAd nativeAd, int creativeType) {
        igExpressCallback.onFail(-8800001, errMsg + creativeType, loadConfig.codeId, position);
        // Exceptions from destroy are printed and swallowed, so the failure already sent to the
        // caller stands.
        try {
            nativeAd.destroy();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    /**
     * 混合插屏的自渲染加载
     *
     * @param loadConfig
     * @param config
     * @param position
     * @param mCallback
     */
    public void loadMixRenderAd(MixInteractionLoadAdConfig loadConfig, MixInteractionConfig config, int position,
                                IGSelfRenderCallback<NativeAd> mCallback, IGSelfAdClickCallback clickListener) {

        // Adapts the plain Huawei callback to the caller's typed callback. Position is added on
        // success, and both slot id and position on failure.
        loadSelfRenderAd(config.activity, loadConfig.codeId, new IHwSelfRenderCallback() {
            @Override
            public void onAdClick() {
                // The click listener is optional. A null listener means clicks are dropped.
                if (null != clickListener) {
                    clickListener.onAdClick();
                }
            }

            @Override
            public void onSuccess(NativeAd info) {
                mCallback.onSuccess(info, position);
            }

            @Override
            public void onFail(int code, String msg) {
                mCallback.onFail(code, msg, loadConfig.codeId, position);
            }
        });
    }

    /**
     * 通用的加载，直接返回NativeAd
     *
     * @param activity
     * @param codeId
     */
    public void loadSelfRenderAd(Activity activity, String codeId, IHwSelfRenderCallback callback) {


        try {
            // Uses the same loader settings as the feed path but performs no rendering. The
            // NativeAd itself is returned for the caller to display.
            final NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, codeId);

            // An ad is accepted if it has a video, or failing that, if getHwImageUrl finds an
            // image URL in its list.
            builder.setNativeAdLoadedListener(nativeAd -> {
                VideoOperator videoOperator = nativeAd.getVideoOperator();
                // Determine whether a native ad contains a video asset.
                if (null != videoOperator && videoOperator.hasVideo()) {
                    callback.onSuccess(nativeAd);
                } else {
                    //没有视频时判断是否有图片，没有图片则不返回
                    List<Image> images = nativeAd.getImages();
                    // Without a video, the ad is usable only when an image URL is found. A null
                    // result fails the ad with the creative type in the message and destroys it.
                    Uri url = BusBaseDialog.getHwImageUrl(images);
                    if (null != url) {
                        callback.onSuccess(nativeAd);
                    } else {
                        callback.onFail(-8800001, "\u534e\u4e3a\u672a\u8fd4\u56de\u56fe\u7247\u7d20\u6750" + nativeAd.getCreativeType());
                        try {
                            nativeAd.destroy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailed(int errorCode) {
                    // SDK load failures keep Huawei's error code, with a fixed message.
                    callback.onFail(errorCode, "no message");
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                    // Clicks go to the callback. loadMixRenderAd relays them to its optional
                    // listener.
                    callback.onAdClick();
                }

                @Override
                public void onAdLeave() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdImpression() {
                }
            });


            // Configure video playback settings.
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
            NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                    // Configure ad choices placement.  设置广告标签在界面的位置
                    .setChoicesPosition(2)

                    // Configure video playback settings.
                    .setVideoConfiguration(videoConfiguration)

                    // Request multi-image ads.
                    .setRequestMultiImages(true)
                    .build();

            // Create an ad loader.
            NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();

            // Request an ad.
            nativeAdLoader.loadAd(new AdParam.Builder().build());
        } catch (Exception e) {
            // Exceptions thrown while setting up or starting the request are reported with code
            // 6789 and the exception message.
            callback.onFail(6789, "hw\u5f02\u5e38" + e.getMessage());
        }

    }


}
