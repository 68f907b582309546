/*
 * Loads ads from the vivo ad SDK in three forms and forwards each result, error, and click, show
 * or close event to the caller's callback objects. The three forms are template feed views,
 * interstitials, and native self-render responses, which are either handed back raw or inflated
 * into a finished feed view. Template views loaded with a non-empty tag are kept in a shared map
 * so destroyExpressAd can release them per tag, while untagged ones destroy themselves when
 * detached from the window. All self-render loading goes through loadSelfRenderAd, which filters
 * by title and description and checks the material mode chosen by its type argument before the mix
 * (type 2) and feed-view (type 3) paths see the response.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.helper.VivoDataStore;
import com.drarorix.business.helper.VivoHelper;
import com.drarorix.business.interaction.IGVivoInteractionCallback;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.IGSelfAdClickCallback;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.selfrender.IVivoSelfRenderCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances come only from getInstance because the constructor is private, so the tag map below is
 * shared by every caller in the process.
 */
public class VivoAdLoader {
    /**
     * Lazily created on the first getInstance call and never cleared afterwards.
     */
    private static VivoAdLoader mLoader;

    private VivoAdLoader() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two racing first callers from each building one.
     */
    public static VivoAdLoader getInstance() {
        if (mLoader == null) {
            synchronized (VivoAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new VivoAdLoader();
                }
            }
        }
        return mLoader;
    }

    /**
     * Maps a caller-supplied tag to every template view loaded under it; views are added in
     * onAdReady and only leave the map through destroyExpressAd.
     */
    private Map<String, List<VivoNativeExpressView>> vivoNativeExpressAdMap = new HashMap<>();

    /**
     * Destroys every view recorded under the tag and then drops the entry, so a later call with
     * the same tag finds nothing. An unknown or null tag just removes nothing, and any exception
     * thrown by a destroy call is printed, which also skips the remaining views and the removal.
     */
    public void destroyExpressAd(String tag) {
        try {
            if (vivoNativeExpressAdMap != null) {
                List<VivoNativeExpressView> vivoNativeExpressViews = vivoNativeExpressAdMap.get(tag);
                if (vivoNativeExpressViews != null) {
                    for (VivoNativeExpressView vivoNativeExpressView : vivoNativeExpressViews) {
                        BusLogUtils.i("释放VIVO模板广告资源");
                        vivoNativeExpressView.destroy();
                    }
                }
                // Removal happens even when no list existed, which is harmless, and keeps the map
                // from holding destroyed views.
                vivoNativeExpressAdMap.remove(tag);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds vivo template feed parameters from the config's dp width and starts a load. The
     * listener then registers the ready view for cleanup and forwards failures, clicks, closes and
     * shows to callback or callbackWrapper, tagging each event with "vivo" and the code id.
     */
    public void loadExpressAdForG(ExpressLoadAdConfig loadAdConfig, final ExpressConfig expressConfig, ExpressCallbackWrapper callbackWrapper, int retryCount, final IGExpressCallback callback) {
        try {
            AdParams.Builder builder = new AdParams.Builder(loadAdConfig.codeId);
            builder.setVideoPolicy(1);
            // The width is converted from dp because the builder takes pixels; the height of -1 is
            // passed through as given rather than computed from the width.
            int expectedWidth = BusDensityUtils.dpToPx(expressConfig.viewWidth);
            builder.setNativeExpressWidth(expectedWidth);
            int expectedHeight = -1;
            builder.setNativeExpressHegiht(expectedHeight);
            builder.setWxAppid(BusinessSdk.wxAppId);
            UnifiedVivoNativeExpressAd unifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(expressConfig.activity, builder.build(),
                    new UnifiedVivoNativeExpressAdListener() {
                        @Override
                        public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                            // Cleanup on detach applies only to untagged views; tagged ones stay
                            // alive after detaching so they can be re-attached, and must be
                            // released through destroyExpressAd.
                            vivoNativeExpressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View v) {

                                }

                                @Override
                                public void onViewDetachedFromWindow(View v) {
                                    try {
                                        // The tag is read when the detach happens, not when the
                                        // view was loaded, so expressConfig.tag must not change
                                        // between load and detach.
                                        if (TextUtils.isEmpty(expressConfig.tag)) {
                                            vivoNativeExpressView.destroy();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // A new list is created the first time a tag is seen, so several loads
                            // under one tag accumulate in the same list and are destroyed
                            // together.
                            if (!TextUtils.isEmpty(expressConfig.tag)) {
                                List<VivoNativeExpressView> vivoNativeExpressViews = vivoNativeExpressAdMap.get(expressConfig.tag);
                                if (vivoNativeExpressViews == null) {
                                    vivoNativeExpressViews = new ArrayList<>();
                                    vivoNativeExpressAdMap.put(expressConfig.tag, vivoNativeExpressViews);
                                }
                                vivoNativeExpressViews.add(vivoNativeExpressView);
                            }
                            // Registration happens before onSuccess, so a caller that immediately
                            // calls destroyExpressAd for this tag from inside onSuccess already
                            // finds the view.
                            callback.onSuccess(vivoNativeExpressView, -1, retryCount, false, "vivo");

                        }

                        @Override
                        public void onAdFailed(VivoAdError adError) {
                            // A null error still produces a failure with a fixed code and message,
                            // so the caller always gets exactly one onFail for a failed load.
                            if (adError != null) {
                                callback.onFail(adError.getCode(), adError.getMsg(), loadAdConfig.codeId, retryCount);
                            } else {
                                callback.onFail(-234, "VIVO信息流错误", loadAdConfig.codeId, retryCount);
                            }
                        }

                        @Override
                        public void onAdClick(VivoNativeExpressView view) {
                            callbackWrapper.onAdClick("vivo", loadAdConfig.codeId);
                        }

                        @Override
                        public void onAdClose(VivoNativeExpressView view) {
                            callbackWrapper.onClickAdClose("vivo");
                        }

                        @Override
                        public void onAdShow(VivoNativeExpressView view) {
                            callbackWrapper.onAdShow("vivo", 1, loadAdConfig.codeId);
                        }

                    });
            // Only the load is started here; every outcome arrives later through the listener
            // above.
            unifiedVivoNativeExpressAd.loadAd();
        } catch (Exception e) {
            // Catches exceptions raised while building parameters, creating the ad or starting the
            // load, and reports them with code 6789 and the exception message.
            callback.onFail(6789, "vivo异常->" + e.getMessage(), loadAdConfig.codeId, retryCount);
        }
    }

    /**
     * Loads a vivo interstitial and hands the loaded ad object to callback.onSuccess; show, close
     * and click events go to callbackWrapper, and failures go to callback.onFail.
     */
    public void loadMixInteractionAd(MixInteractionLoadAdConfig loadAdConfig, final MixInteractionConfig mixInteractionConfig, MixInteractionCallbackWrapper callbackWrapper, int retryCount, final IGVivoInteractionCallback callback) {
        try {
            // The listener must exist before the ad object can be built, so it reaches the ad
            // through this holder, which is filled in just below.
            VivoDataStore dataStore = new VivoDataStore();
            AdParams.Builder builder = new AdParams.Builder(loadAdConfig.codeId);
            builder.setWxAppid(BusinessSdk.wxAppId);
            UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    // Reads the holder when the ad is ready, by which time the assignment on the
                    // construction line has already run.
                    callback.onSuccess(dataStore.unifiedVivoInterstitialAd, retryCount);
                }

                @Override
                public void onAdShow() {
                    callbackWrapper.onAdShow("vivo", 1, loadAdConfig.codeId);
                }

                @Override
                public void onAdClose() {
                    callbackWrapper.onClickAdClose("vivo");
                }

                @Override
                public void onAdFailed(VivoAdError adError) {
                    if (adError != null) {
                        callback.onFail(adError.getCode(), adError.getMsg(), loadAdConfig.codeId, retryCount);
                    } else {
                        callback.onFail(-8875, "no message", loadAdConfig.codeId, retryCount);
                    }
                }

                @Override
                public void onAdClick() {
                    callbackWrapper.onAdClick("vivo", loadAdConfig.codeId);
                }
            };
            // The field is assigned before loadAd is called so that onAdReady never sees an empty
            // holder.
            dataStore.unifiedVivoInterstitialAd = new UnifiedVivoInterstitialAd(mixInteractionConfig.activity, builder.build(), listener);
            dataStore.unifiedVivoInterstitialAd.loadAd();
        } catch (Exception e) {
            callback.onFail(6789, "vivo异常" + e.getMessage(), loadAdConfig.codeId, retryCount);
        }
    }

    /**
     * Wraps loadSelfRenderAd with type 2 and converts its two-argument results into the
     * retry-aware callback signatures. Clicks go to clickCallback only when it is non-null, and no
     * show event is reported on this path.
     */
    public void loadMixRenderAd(MixInteractionLoadAdConfig loadAdConfig, final MixInteractionConfig mixInteractionConfig, int retryCount, final IGSelfRenderCallback<NativeResponse> callback, IGSelfAdClickCallback clickCallback) {

        // Type 2 makes loadSelfRenderAd accept only material modes 4, 2, 3 and 1, and it requires
        // an image URL for modes 2, 3 and 1.
        loadSelfRenderAd(mixInteractionConfig.activity, loadAdConfig.codeId, new IVivoSelfRenderCallback() {
            @Override
            public void onAdClick() {
                if (clickCallback != null) {
                    clickCallback.onAdClick();
                }
            }

            @Override
            public void onSuccess(NativeResponse nativeResponse) {
                callback.onSuccess(nativeResponse, retryCount);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                callback.onFail(errorCode, errorMsg, loadAdConfig.codeId, retryCount);
            }
        }, 2);

    }

    /**
     * Requests one native ad and, when it arrives, runs it through the log filter and then the
     * material-mode rules for the given type before calling callback.onSuccess. Every rejection
     * and SDK error goes to callback.onFail with its own code, so a load ends in exactly one
     * success or one failure.
     */
    public void loadSelfRenderAd(Activity activity, String codeId, final IVivoSelfRenderCallback callback, int type) {
        try {
            NativeAdParams.Builder builder = new NativeAdParams.Builder(codeId);
            // Only one ad is requested, and the loaded handler only ever reads the first list
            // element.
            builder.setAdCount(1);
            builder.setWxAppId(BusinessSdk.wxAppId);
            NativeAdListener adListener = new NativeAdListener() {


                @Override
                public void onADLoaded(List<NativeResponse> list) {
                    // An empty list and a null first element are reported the same way, as "no ad
                    // data" with code -1111.
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        callback.onFail(-1111, "vivo未返回广告数据");
                        return;
                    }
                    NativeResponse nativeResponse = list.get(0);
                    // These keys form the input that StringHelper.checkAdLogAndFilter reads to
                    // decide logging and filtering. For example, an ad type of 2 is recorded with
                    // the jump type "app".
                    Map<String, String> extras = new HashMap<>();
                    extras.put("bus_filter_title", nativeResponse.getTitle());
                    extras.put("bus_filter_desc", nativeResponse.getDesc());
                    extras.put("bus_filter_advertise", "vivo");
                    switch (nativeResponse.getAdType()) {
                        case 1:
                            extras.put("bus_filter_ad_jump_type", "h5");
                            break;
                        case 2:
                            extras.put("bus_filter_ad_jump_type", "app");
                            break;
                        default:
                            extras.put("bus_filter_ad_jump_type", "unknown");
                            break;
                    }

                    AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(extras);
                    // The log is sent before the filter decision, so filtered ads are still
                    // reported, and a null entity is passed on unchanged.
                    BusStaticsUtils.sendLogAndFilter("vivo", codeId, entity);
                    // A filtered ad fails with code -110110, and the filter key is used as the
                    // error message.
                    if (entity != null && entity.needFilter) {
                        callback.onFail(-110110, entity.filter_key_guolv);
                        return;
                    }
                    int materialMode = nativeResponse.getMaterialMode();
                    // Type 1 accepts modes 4, 5, 2 and 6 and needs an image URL for 2 and 6. Any
                    // other type value, such as the 3 used by the feed-view path, skips all mode
                    // checks and succeeds directly.
                    if (type == 1) {
                        // For example, mode 2 with an empty first image URL fails with code
                        // -8800001, while mode 4 succeeds without any image check.
                        if (materialMode == 4 || materialMode == 5 || materialMode == 2 || materialMode == 6) {
                            if (materialMode == 2 || materialMode == 6) {
                                if (TextUtils.isEmpty(BusBaseDialog.getStrImageUrl(nativeResponse.getImgUrl()))) {
                                    callback.onFail(-8800001, "VIVO未返回图片素材");
                                    return;
                                }
                            }
                            callback.onSuccess(nativeResponse);
                        } else {
                            callback.onFail(-8800001, "VIVO自渲染下发类型不正确" + materialMode);
                            return;
                        }
                    } else if (type == 2) {
                        // Unlike type 1, type 2 also accepts modes 3 and 1 but rejects 5 and 6. A
                        // rejected mode fails with its number appended to the message, so mode 6
                        // yields a message that ends in "6".
                        if (materialMode == 4 || materialMode == 2 || materialMode == 3 || materialMode == 1) {
                            if (materialMode == 2 || materialMode == 3 || materialMode == 1) {
                                if (TextUtils.isEmpty(BusBaseDialog.getStrImageUrl(nativeResponse.getImgUrl()))) {
                                    callback.onFail(-8800001, "VIVO未返回图片素材");
                                    return;
                                }
                            }
                            callback.onSuccess(nativeResponse);
                        } else {
                            callback.onFail(-8800001, "VIVO自渲染下发类型不正确" + materialMode);
                            return;
                        }
                    } else {
                        // Type 3 lands here, and the feed-view callback performs its own mode and
                        // image validation.
                        callback.onSuccess(nativeResponse);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // A null error becomes code -1113, so onFail still gets a code and a message.
                    if (adError != null) {
                        callback.onFail(adError.getErrorCode(), adError.getErrorMsg());
                    } else {
                        callback.onFail(-1113, "vivo无错误信息");
                    }
                }

                @Override
                public void onClick(NativeResponse response) {
                    // Clicks are forwarded without the response, because the callback interface
                    // only has a no-argument onAdClick.
                    callback.onAdClick();
                }
                @Override
                public void onAdShow(NativeResponse response) {

                }
            };

            // The activity is passed straight to the SDK and is not checked here; the feed-view
            // path checks that it is still usable only when the ad arrives.
            VivoNativeAd vivoNativeAd = new VivoNativeAd(activity, builder.build(), adListener);
            vivoNativeAd.loadAd();
        } catch (Exception e) {
            // Only exceptions thrown while building and starting the load are caught here, and
            // they are reported with code 6789.
            callback.onFail(6789, "vivo异常->" + e.getMessage());
        }
    }

    /**
     * Reports a feed-view rejection with code -8800001 and the mode number appended to msg. For
     * example, "…" plus mode 3 gives a message ending in "3".
     */
    private void dealVivoSelfExpressError(ExpressLoadAdConfig loadAdConfig, String msg, int retryCount, IGExpressCallback callback, int materialMode) {
        callback.onFail(-8800001, msg + materialMode, loadAdConfig.codeId, retryCount);
    }

    /**
     * Loads a self-render ad with type 3, inflates one of several layouts depending on its
     * material mode, fills in the text, images, logo and icon, and registers the view with the
     * SDK. The finished view is delivered through callback.onSuccess, and a show is reported right
     * after that.
     */
    public void loadSelfRenderExpressAdForG(ExpressLoadAdConfig loadAdConfig, final ExpressConfig expressConfig, ExpressCallbackWrapper callbackWrapper, int retryCount, final IGExpressCallback callback) {

        loadSelfRenderAd(expressConfig.activity, loadAdConfig.codeId, new IVivoSelfRenderCallback() {

            @Override
            public void onAdClick() {
                callbackWrapper.onAdClick("vivo", loadAdConfig.codeId);
            }

            @Override
            public void onSuccess(NativeResponse nativeResponse) {
                View realView;
                String title;
                String desc;
                String button;
                boolean hasDesc;
                // When the activity is no longer usable, an empty View is delivered as a success
                // instead of a failure, so the caller still sees a completed load but has nothing
                // to display.
                if (!BusCheckUtils.isActivityAva(expressConfig.activity)) {
                    View view = new View(BusinessSdk.context);
                    callback.onSuccess(view, -1, retryCount, false, "vivo");
                    return;
                }
                int materialMode = nativeResponse.getMaterialMode();//2 大图  3小图   4视频
                // An ad type of 2 is the same value the filter step labels as an "app" jump, and
                // here it selects the download-style button text.
                boolean isDownload = nativeResponse.getAdType() == 2;
                boolean isVideo = materialMode == 4;
                // Because type 3 skipped mode checks in loadSelfRenderAd, this is where the
                // accepted modes are enforced: 4, 3, 1 and 2, with every other mode rejected.
                if (!(materialMode == 4 || materialMode == 3 || materialMode == 1 || materialMode == 2)) {
                    dealVivoSelfExpressError(loadAdConfig, "VIVO信息流自渲染下发类型不正确", retryCount, callback, materialMode);
                    return;
                }
                // The description falls back to the title, so hasDesc is false only when both are
                // empty; in that case the title view below is also set to that empty title.
                if (!TextUtils.isEmpty(nativeResponse.getDesc())) {
                    desc = nativeResponse.getDesc();
                    hasDesc = true;
                } else if (!TextUtils.isEmpty(nativeResponse.getTitle())) {
                    desc = nativeResponse.getTitle();
                    hasDesc = true;
                } else {
                    desc = "";
                    hasDesc = false;
                }
                title = nativeResponse.getTitle();
                button = isDownload ? "立即下载" : "查看详情";
                TextView mDescView = null;
                NativeVideoView mVideoView = null;
                // Mode 3 uses a compact layout and requires a description, because that layout
                // always has a description view.
                if (materialMode == 3) {
                    if (!hasDesc) {
                        dealVivoSelfExpressError(loadAdConfig, "小图类型但没有描述", retryCount, callback, materialMode);
                        return;
                    }
                    realView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_vivo_xxl_small, null);
                    ViewGroup imageContainer = realView.findViewById(R.id.image_container);
                    mDescView = realView.findViewById(R.id.tv_desc);
                    ImageView imageView = realView.findViewById(R.id.ad_image);
                    String url = BusBaseDialog.getStrImageUrl(nativeResponse.getImgUrl());
                    if (TextUtils.isEmpty(url)) {
                        dealVivoSelfExpressError(loadAdConfig, "图片类型但数据不正确", retryCount, callback, materialMode);
                        return;
                    }
                    // The image aspect ratio defaults to 4:3 and is replaced only when the SDK
                    // gives two positive dimensions. The try block guards against an array that
                    // has fewer than two entries.
                    int we = 4;
                    int he = 3;
                    int[] sizes = nativeResponse.getImgDimensions();
                    try {
                        if (sizes != null && sizes[0] > 0 && sizes[1] > 0) {
                            we = sizes[0];
                            he = sizes[1];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
                    // The height is fixed at 75dp and the width follows the image's aspect ratio.
                    // For example, with a dpToPx result of 225 and the default 4:3 ratio, the
                    // width is 225 / 3 * 4 = 300.
                    params.height = BusDensityUtils.dpToPx(75);
                    params.width = (int) (params.height * 1.0f / he * we);
                    imageContainer.setLayoutParams(params);
                    Glide.with(expressConfig.activity).load(url).into(imageView);
                } else if (materialMode == 4 || materialMode == 2) {
                    if (hasDesc) {
                        realView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_vivo_xxl_big_text, null);
                        mDescView = realView.findViewById(R.id.tv_desc);
                    } else {
                        realView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_vivo_xxl_big_notext, null);
                    }
                    ViewGroup imageContainer = realView.findViewById(R.id.image_container);
                    ImageView imageView = realView.findViewById(R.id.ad_image);
                    mVideoView = realView.findViewById(R.id.ad_video);
                    if (materialMode == 2) {
                        String url = BusBaseDialog.getStrImageUrl(nativeResponse.getImgUrl());
                        if (TextUtils.isEmpty(url)) {
                            dealVivoSelfExpressError(loadAdConfig, "图片类型但数据不正确", retryCount, callback, materialMode);
                            return;
                        }
                        // The large image defaults to a 16:9 ratio unless the SDK supplies
                        // positive dimensions.
                        int we = 16;
                        int he = 9;
                        int[] sizes = nativeResponse.getImgDimensions();
                        try {
                            if (sizes != null && sizes[0] > 0 && sizes[1] > 0) {
                                we = sizes[0];
                                he = sizes[1];
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        imageView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
                        // The image spans the view width minus 20dp, and the height follows the
                        // ratio. For example, with a view width of 360dp and a dpToPx result of
                        // 1020, the default 16:9 ratio gives a height of (int)(1020 / 16 * 9) =
                        // 573.
                        int dp = expressConfig.viewWidth - 20;
                        int px = BusDensityUtils.dpToPx(dp);
                        params.height = (int) (px * 1.0f / we * he);
                        params.width = px;
                        imageContainer.setLayoutParams(params);
                        Glide.with(expressConfig.activity).load(url).into(imageView);
                    } else {
                        // For video, the image view is left as the layout defines it, and only the
                        // video view is made visible; playback starts after registration further
                        // down.
                        mVideoView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Any remaining accepted mode, which can only be 1, reaches this branch and is
                    // laid out as a three-image group.
                    realView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_vivo_xxl_group, null);
                    ViewGroup imageContainer = realView.findViewById(R.id.image_container);
                    mDescView = realView.findViewById(R.id.tv_desc);
                    ImageView imageView1 = realView.findViewById(R.id.ad_image1);
                    ImageView imageView2 = realView.findViewById(R.id.ad_image2);
                    ImageView imageView3 = realView.findViewById(R.id.ad_image3);
                    List<String> imageList = nativeResponse.getImgUrl();
                    // At least three URLs are needed to fill the three image views, and any extra
                    // URLs are ignored.
                    if (imageList.size() < 3) {
                        dealVivoSelfExpressError(loadAdConfig, "组图类型但未下发条数不足3条", retryCount, callback, materialMode);
                        return;
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                    // Each image gets a third of the view width after reserving 24dp. For example,
                    // a view width of 360dp gives 112dp each, and with a dpToPx result of 336 and
                    // a 4:3 ratio, the container height becomes 252.
                    float dp = (expressConfig.viewWidth - 24) / 3.0F;
                    int width = BusDensityUtils.dpToPx(dp);
                    int we = 4;
                    int he = 3;
                    int[] sizes = nativeResponse.getImgDimensions();
                    try {
                        if (sizes != null && sizes[0] > 0 && sizes[1] > 0) {
                            we = sizes[0];
                            he = sizes[1];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    params.height = (int) (width * 1.0f / we * he);
                    // Without a description, a 5dp top margin is added above the image row.
                    if (!hasDesc)
                        params.topMargin = BusDensityUtils.dpToPx(5);
                    imageContainer.setLayoutParams(params);

                    String url1 = imageList.get(0);
                    String url2 = imageList.get(1);
                    String url3 = imageList.get(2);
                    // The empty-URL check comes after the container is resized, but returning here
                    // still means the view is never delivered.
                    if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2) || TextUtils.isEmpty(url3)) {
                        dealVivoSelfExpressError(loadAdConfig, "组图下发的数据中有空值", retryCount, callback, materialMode);
                        return;
                    }
                    Glide.with(expressConfig.activity).load(url1).into(imageView1);
                    Glide.with(expressConfig.activity).load(url2).into(imageView2);
                    Glide.with(expressConfig.activity).load(url3).into(imageView3);
                }
                // These views are looked up by IDs that every layout above must provide; a layout
                // missing one of them would fail when the view is filled in.
                VivoNativeAdContainer nativeAdContainer = realView.findViewById(R.id.vivo_nativeview);
                TextView titleView = realView.findViewById(R.id.tv_title);
                TextView logTextView = realView.findViewById(R.id.tv_ad_logo);
                ImageView logImageView = realView.findViewById(R.id.iv_ad_logo);
                TextView btn = realView.findViewById(R.id.tv_click);
                ViewGroup vg_icon = realView.findViewById(R.id.vg_icon);
                ImageView iconView = realView.findViewById(R.id.iv_icon);
                ImageView mCanDelete = realView.findViewById(R.id.iv_close);

                btn.setText(button);


                // The close icon only reports the close through callbackWrapper and does not
                // remove or hide the view itself.
                mCanDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackWrapper.onClickAdClose("vivo");
                    }
                });
                titleView.setText(title);
                if (mDescView != null) {
                    mDescView.setText(desc);
                }

                //广告logo优先顺序
                if (nativeResponse.getAdLogo() != null) {
                    logImageView.setVisibility(View.VISIBLE);
                    logTextView.setVisibility(View.GONE);
                    logImageView.setImageBitmap(nativeResponse.getAdLogo());
                } else if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl())) {
                    logImageView.setVisibility(View.VISIBLE);
                    logTextView.setVisibility(View.GONE);
                    Glide.with(expressConfig.activity).asBitmap().load(nativeResponse.getAdMarkUrl()).into(new GlideRatioScaleTransForm(logImageView));

                } else {
                    // When neither a logo bitmap nor a mark URL is present, the text label prefers
                    // the mark text, then the ad tag, and otherwise uses the default label.
                    String mark = "广告";
                    if (!TextUtils.isEmpty(nativeResponse.getAdMarkText())) {
                        mark = nativeResponse.getAdMarkText();
                    } else if (!TextUtils.isEmpty(nativeResponse.getAdTag())) {
                        mark = nativeResponse.getAdTag();
                    }
                    logTextView.setVisibility(View.VISIBLE);
                    logImageView.setVisibility(View.GONE);
                    logTextView.setText(mark);
                }

                // A separate logo layout is created and bound through the SDK, independent of the
                // logo views filled in above.
                ViewGroup logoView = VivoHelper.createLogoLayout();
                nativeResponse.bindLogoView(logoView);
                // Without an icon URL, the whole icon group is hidden rather than showing an empty
                // image.
                if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
                    Glide.with(expressConfig.activity).load(nativeResponse.getIconUrl()).into(iconView);
                } else {
                    vg_icon.setVisibility(View.GONE);
                }

                // A video ad must be registered with its video view so the SDK can drive playback,
                // and it is started right after registration. An image ad is registered with the
                // container alone.
                if (isVideo) {
                    //视频广告注册时传入视频View
                    nativeResponse.registerView(nativeAdContainer, null, mVideoView);
                    VivoHelper.removeFeedback(mVideoView);
                    mVideoView.start();
                } else {
                    nativeResponse.registerView(nativeAdContainer, null, null);
                    VivoHelper.removeFeedback(nativeAdContainer);
                }

                // The show event is reported as soon as the view is delivered, not when it
                // actually appears on screen, and the isVideo flag tells the caller which kind of
                // view it received.
                callback.onSuccess(realView, -1, retryCount, isVideo, "vivo");
                //上报
                callbackWrapper.onAdShow("vivo", 1, loadAdConfig.codeId);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // SDK and validation errors from loadSelfRenderAd are passed through with their
                // original codes, and the code id and retry count are added.
                callback.onFail(errorCode, errorMsg, loadAdConfig.codeId, retryCount);
            }
        }, 3);

    }
}
