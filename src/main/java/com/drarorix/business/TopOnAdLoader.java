/*
 * Loads TopOn ads through the AnyThink SDK for three kinds of placement: template feed ads
 * rendered into an ATNativeAdView, splash ads, and self-render native ads filtered by image mode.
 * Each method that talks to the SDK first checks the activity and builds the SDK object with a
 * listener. It then stores that object in a fresh AdHelper, because the asynchronous load callback
 * reads the result back from it. Results and errors go to caller callbacks; SDK error codes are
 * parsed to ints, with fixed negative codes used when that fails. Feed ads loaded with a tag are
 * kept per tag in a shared map until destroyExpressAd releases them.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.drarorix.business.constant.AdConstants;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.mix.IGMixInteractionCallback;
import com.drarorix.business.interfaces.ITopOnExpressCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.splash.mix.ITopMixOpenScreenCallback;
import com.drarorix.business.splash.twice.TwiceSplashConfig;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TopOn广告加载类
 */
public class TopOnAdLoader {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static TopOnAdLoader mLoader;

    /**
     * Private, so instances come only from getInstance.
     */
    private TopOnAdLoader() {
    }

    /**
     * 保存信息流广告对象，用于销毁
     */
    Map<String, List<NativeAd>> nativeExpressAdMap = new HashMap<>();

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check under the class lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static TopOnAdLoader getInstance() {
        if (mLoader == null) {
            synchronized (TopOnAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new TopOnAdLoader();
                }
            }
        }
        return mLoader;
    }

    /**
     * Destroys every NativeAd that loadExpressAdForG recorded under this tag, then drops the tag's
     * list so a second call finds nothing. An unknown tag does nothing, and exceptions are printed
     * rather than thrown.
     */
    public void destroyExpressAd(String tag) {
        try {
            List<NativeAd> nativeAds = nativeExpressAdMap.get(tag);
            if (nativeAds != null) {
                for (NativeAd nativeAd : nativeAds) {
                    BusLogUtils.i("释放TopOn信息流广告资源");
                    nativeAd.destory();
                }
                nativeExpressAdMap.remove(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one template feed ad and reports the rendered view and its scaled height through
     * callback. The given position is passed back unchanged on every success and failure, so
     * callers can match each result to its slot. close, impression and click events are forwarded
     * to wrapper.
     */
    public void loadExpressAdForG(final ExpressLoadAdConfig config, final ExpressConfig expressConfig, final ExpressCallbackWrapper wrapper, final int position, final IGExpressCallback callback) {
        if (expressConfig.activity == null) {
            callback.onFail(-1111, "Activity为空", "", position);
            return;
        }
        final AdHelper helper = new AdHelper();
        // The listener reads the loaded ad through helper.topOnAtNative, which is only assigned
        // after this constructor returns.
        ATNative atNative = new ATNative(expressConfig.activity, config.codeId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                BusLogUtils.i("TO_ADN", "收到TO模板信息流回调");
                NativeAd nativeAd = helper.topOnAtNative.getNativeAd();
                if (nativeAd == null) {
                    // The ATNative reported a load but held no ad, so this is reported as its own
                    // failure code.
                    callback.onFail(-2276, "TopOn信息流返回的错误对象为空", config.codeId, position);
                    return;
                }
                // Only tagged ads are kept for destroyExpressAd; untagged ones are instead
                // destroyed when their container detaches from the window (see onRenderSuccess).
                if (!TextUtils.isEmpty(expressConfig.tag)) {
                    List<NativeAd> nativeAds = nativeExpressAdMap.get(expressConfig.tag);
                    if (nativeAds == null) {
                        nativeAds = new ArrayList<>();
                        nativeExpressAdMap.put(expressConfig.tag, nativeAds);
                    }
                    nativeAds.add(nativeAd);
                }
                nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        wrapper.onClickAdClose("topon");
                        // For untagged ads the container is emptied and hidden here; for tagged
                        // ads only wrapper is told and the container is left alone.
                        if (TextUtils.isEmpty(expressConfig.tag)) {
                            expressConfig.container.removeAllViews();
                            expressConfig.container.setVisibility(View.GONE);
                        }
                    }
                });
                nativeAd.setNativeEventListener(new ATNativeEventExListener() {

                    @Override
                    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        // hasSendShowStatics makes the statistics block run once per wrapper, even
                        // if impressions repeat, while onAdShow below still fires every time. The
                        // eCPM is rounded to a whole number: 12.6 is recorded as "13".
                        if (!wrapper.hasSendShowStatics) {
                            wrapper.hasSendShowStatics = true;
                            if (atAdInfo != null) {
                                wrapper.staticsEntity.topOnAdvertise = StringHelper.getTopOnAdvertise(atAdInfo.getNetworkFirmId());
                                wrapper.staticsEntity.topOnCodeId = atAdInfo.getNetworkPlacementId();
                                wrapper.staticsEntity.biddingPrice = String.valueOf(Math.round(atAdInfo.getEcpm()));
                                wrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", atAdInfo.getNetworkPlacementId(), "").setAdvertise(StringHelper.getTopOnAdvertise(atAdInfo.getNetworkFirmId())));
                                wrapper.setTOpOnAdvertiseAndCode(atAdInfo.getNetworkFirmId(), atAdInfo.getNetworkPlacementId());
                            }
                            // If logging is already allowed, the load-end statistics go out
                            // directly. Otherwise the wrapper's countdown is cancelled, logging is
                            // enabled, and sendStatics is called at once.
                            if (wrapper.canSendStaticsLog) {
                                BusStaticsUtils.onAdLoadEndForTopOn(wrapper.staticsEntity);
                            } else {
                                wrapper.cancelExpressSendLogCountDown();
                                wrapper.canSendStaticsLog = true;
                                wrapper.sendStatics();
                            }
                        }                        wrapper.onAdShow("topon", 1, config.codeId);
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        wrapper.onAdClick("topon", config.codeId);
                    }

                    // Video and deeplink events are not acted on.
                    @Override
                    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

                    }
                });

                // The view is built with BusinessSdk.context rather than the activity. The render
                // outcome is handled by the ITopOnExpressCallback stored as a tag on this view
                // under R.id.bus_top_on_express_callback.
                final ATNativeAdView mImageView = new ATNativeAdView(BusinessSdk.context);
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setTag(R.id.bus_top_on_express_callback, new ITopOnExpressCallback() {

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (expressConfig.container == null) {
                            callback.onFail(-5673, "container is null", config.codeId, position);
                            return;
                        }
                        int currentHeight;
                        // A width of -1 with a height of -2 (match parent and wrap content) keeps
                        // wrap content. Any other size is scaled to the configured width. For
                        // example, a 300x250 render with viewWidth 360 at density 2 gives 250 *
                        // 720 / 300 = 600, and the int cast truncates any fraction.
                        if (width == -1 && height == -2) {
                            currentHeight = -2;
                        } else {
                            currentHeight = (int) (height * BusDensityUtils.dpToPx(expressConfig.viewWidth) / width);
                        }
                        BusLogUtils.i("返回模板广告计算后高度->" + currentHeight);
                        if (view != null) {
                            // Untagged ads are not in the map, so the container's detach from the
                            // window is what destroys them.
                            if (TextUtils.isEmpty(expressConfig.tag)) {
                                expressConfig.container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                    @Override
                                    public void onViewAttachedToWindow(View view) {

                                    }

                                    @Override
                                    public void onViewDetachedFromWindow(View view) {
                                        BusLogUtils.i("模板容器移除，释放穿山甲资源");
                                        if (nativeAd != null) {
                                            nativeAd.destory();
                                        }
                                    }
                                });
                            }
                            // The boolean and string arguments are fixed to false and an empty
                            // string for TopOn feed ads.
                            callback.onSuccess(view, currentHeight, position, false, "");
                        } else {
                            callback.onFail(-5672, "view is null", config.codeId, position);
                        }
                    }

                    @Override
                    public void onRenderFail(int type, String msg) {
                        callback.onFail(type, msg, config.codeId, position);
                    }
                });
                // The tag callback is set before rendering so it is in place when the result is
                // reported; the ad is rendered into the view and then prepared on the same view.
                nativeAd.renderAdContainer(mImageView, null);
                nativeAd.prepare(mImageView, null);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // SDK error codes arrive as strings. A non-numeric code throws while being parsed
                // and is reported as -2112, so its description is lost.
                if (adError == null) {
                    callback.onFail(-2111, "adError is null", config.codeId, position);
                } else {
                    try {
                        callback.onFail(Integer.parseInt(adError.getCode()), adError.getDesc(), config.codeId, position);
                    } catch (Exception e) {
                        callback.onFail(-2112, "exception", config.codeId, position);
                    }
                }
            }
        });
        // Stored here so the load listener can fetch the ad. The request is sent only after this
        // step and after the width extra is set.
        helper.topOnAtNative = atNative;
        Map<String, Object> mapInfo = new HashMap<>();
        // The requested feed width travels with the request as a local extra.
        mapInfo.put(AdConstants.TOP_ON_XXL_WIDTH, expressConfig.viewWidth);
        atNative.setLocalExtra(mapInfo);
        atNative.makeAdRequest();
    }

    /**
     * 加载TopOn开屏广告
     */
    public void loadMixOpenScreen(String codeId, TwiceSplashConfig splashConfig, final ITopMixOpenScreenCallback topCallback) {
        // Without an activity nothing is requested, and the error is reported synchronously.
        if (splashConfig.activity == null) {
            topCallback.onError(-1111, "Activity为空");
            return;
        }

        final AdHelper adHelper = new AdHelper();
        // The request uses a 6000 ms fetch timeout, with topDefaultConfig as the fallback source
        // configuration.
        ATSplashAd splashAd = new ATSplashAd(splashConfig.activity, codeId, new ATSplashAdListener() {
            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                topCallback.onAdClick();
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                // Every dismissal is reported as a skip; the extra info is not examined.
                topCallback.onAdSkip();
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is reported as its own error code and does not go through onNoAdError.
                topCallback.onError(-1087, "onAdLoadTimeout");
            }

            @Override
            public void onAdLoaded(boolean b) {
                BusLogUtils.i("TO_ADN", "收到TO开屏回调");
                // Hands back the splash object held in adHelper, assigned just after construction;
                // the boolean argument is ignored.
                topCallback.onAdLoad(adHelper.atSplashAd);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                topCallback.onAdShow(atAdInfo);
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (adError != null) {
                    try {
                        // A non-numeric error code falls back to -111111 but keeps the SDK
                        // description; a null error becomes -1089.
                        topCallback.onError(Integer.parseInt(adError.getCode()), adError.getDesc());
                    } catch (Exception e) {
                        topCallback.onError(-111111, adError.getDesc());
                    }
                } else {
                    topCallback.onError(-1089, "onSplashAdLoadFail");
                }
            }
        }, 6000, splashConfig.topDefaultConfig);
        adHelper.atSplashAd = splashAd;

        Map<String, Object> localMap = new HashMap<>();
        // The container size is passed to the SDK as width and height local extras before loading.
        localMap.put(AdConstants.TOP_ON_SPLASH_WIDTH, splashConfig.containerWidth);
        localMap.put(AdConstants.TOP_ON_SPLASH_HEIGHT, splashConfig.containerHeight);
        splashAd.setLocalExtra(localMap);
        splashAd.loadAd();
    }

    /**
     * 加载TopOn自渲染广告
     */
    public void loadMixRenderAd(Activity activity, String codeId, final int type, final IGMixInteractionCallback<NativeAd> callback) {
        // Always delegates with type 2, so ads with image modes 15 and 16 are rejected. The
        // caller's own type is only echoed back, and codeId is added to failure reports.
        loadSelfRender(activity, codeId, new ISelfRenderCallback<NativeAd>() {

            @Override
            public void onSuccess(NativeAd nativeAd) {
                callback.onSuccess(nativeAd, type);
            }

            @Override
            public void onFail(int i, String s) {
                callback.onFail(i, s, codeId, type);
            }
        }, 2);
    }

    /**
     * 自渲染
     *
     * @param type 类型，为2时不接受返回类型为15或16的广告
     */
    public void loadSelfRender(Activity activity, String codeId, final ISelfRenderCallback<NativeAd> callback, final int type) {
        if (activity == null) {
            callback.onFail(-1111, "Activity为空");
            return;
        }
        final AdHelper adHelper = new AdHelper();
        ATNative baiduNativeAd = new ATNative(activity, codeId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                BusLogUtils.i("TO_ADN", "收到TO自渲染回调");
                NativeAd adBean = adHelper.topOnAtNative.getNativeAd();
                // Both the ad and its material must be present; otherwise it fails with -2276.
                if (adBean == null || adBean.getAdMaterial() == null) {
                    BusLogUtils.i("TO_ADN", "TopOn自渲染返回的对象为空");
                    callback.onFail(-2276, "TopOn自渲染返回的对象为空");
                    return;
                }
                Map<String, Object> adMap = adBean.getAdMaterial().getNetworkInfoMap();
                // cusAdImageMode from the network info map decides the outcome. A missing key
                // gives -2277 and -1 gives -8800001. Modes 15 or 16 under type 2 give -8800001
                // with the mode appended, so mode 16 fails with type 2 but succeeds with type 1.
                // All other cases succeed.
                if (adMap != null && adMap.containsKey("cusAdImageMode")) {
                    int adType = (int) adMap.get("cusAdImageMode");
                    if (adType == -1) {
                        BusLogUtils.i("TO_ADN", "TopOn返回类型未知");
                        callback.onFail(-8800001, "TopOn返回类型未知");
                    } else {
                        if (type == 2 && (adType == 16 || adType == 15)) {
                            BusLogUtils.i("TO_ADN", "TopOn返回类型错误");
                            callback.onFail(-8800001, "TopOn返回类型错误" + adType);
                            return;
                        }
                        callback.onSuccess(adBean);
                    }
                } else {
                    BusLogUtils.i("TO_ADN", "TopOn自渲染返回数据异常");
                    callback.onFail(-2277, "TopOn自渲染返回数据异常");
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                if (adError == null) {
                    callback.onFail(-2111, "adError is null");
                } else {
                    try {
                        callback.onFail(Integer.parseInt(adError.getCode()), adError.getDesc());
                    } catch (Exception e) {
                        callback.onFail(-2112, "exception");
                    }
                }
            }
        });
        // Assigned before makeAdRequest so onNativeAdLoaded can read the ad from adHelper.
        adHelper.topOnAtNative = baiduNativeAd;
        baiduNativeAd.makeAdRequest();
    }


}
