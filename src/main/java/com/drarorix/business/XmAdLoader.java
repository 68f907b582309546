/*
 * Loads native ads through the ad SDK and screens them before they reach a renderer. One shared
 * instance from getInstance serves both entry points. loadExpressAdForG renders through
 * ExpressSelfRenderCallback, while loadMixRenderAd hands the raw data and position to its
 * callback. Both go through loadSelfRenderAd, which logs and filters each loaded ad, checks its
 * material by style and destroys ads rejected by the filter or the material checks. Ads rendered
 * under a tag stay in nativeAdMap until destroyExpressAd is called with that tag.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;

import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.selfrender.XmSelfData;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmAdLoader {
    /**
     * Created lazily on the first getInstance call.
     */
    private static XmAdLoader mLoader;

    /**
     * Package-private so ExpressSelfRenderCallback can add ads under a config tag; each list holds
     * the ads rendered for that tag that destroyExpressAd has not yet released.
     */
    Map<String, List<NativeAd>> nativeAdMap = new HashMap<>();

    private XmAdLoader() {
    }

    public static XmAdLoader getInstance() {
        //双重检验锁
        if (mLoader == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (XmAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new XmAdLoader();
                }
            }
        }
        return mLoader;
    }

    public void destroyExpressAd(String tag) {
        // For an unknown tag nothing is destroyed and the remove is a no-op. If one destroy
        // throws, the catch ends the loop, so later ads in the list are not destroyed and the key
        // stays in the map.
        try {
            if (nativeAdMap != null) {
                List<NativeAd> nativeAda = nativeAdMap.get(tag);
                if (nativeAda != null) {
                    for (NativeAd nativeAd : nativeAda) {
                        BusLogUtils.i("释放小米自渲染广告资源");
                        nativeAd.destroy();
                    }
                }
                nativeAdMap.remove(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadExpressAdForG(ExpressLoadAdConfig xmLoadAdParam, ExpressConfig scene, ExpressCallbackWrapper wrapper, int position, IGExpressCallback callback) {
        // Type 1 applies the express material rules in loadSelfRenderAd, where image styles need
        // an image URL.
        loadSelfRenderAd(scene.activity, xmLoadAdParam.codeId, new ExpressSelfRenderCallback(this,
                scene, callback, position, xmLoadAdParam, wrapper), 1);
    }

    public void loadMixRenderAd(MixInteractionLoadAdConfig xmLoadAdParam, MixInteractionConfig scene, int position, IGSelfRenderCallback<XmSelfData> callback) {
        // Type 2 lets image styles pass with only an icon URL; the anonymous callback adds the
        // position, and on failure the code id, before forwarding.
        loadSelfRenderAd(scene.activity, xmLoadAdParam.codeId, new ISelfRenderCallback<XmSelfData>() {
            @Override
            public void onSuccess(XmSelfData xmSelfData) {
                callback.onSuccess(xmSelfData, position);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message, xmLoadAdParam.codeId, position);
            }
        }, 2);
    }

    public void loadSelfRenderAd(Activity activity, String codeId, ISelfRenderCallback<XmSelfData> callback, int type) {
        try {
            // A new NativeAd is created per call; type is 1 for express loads and 2 for mix loads
            // and changes only how image styles without an image URL are handled.
            XmSelfData xmSelfData = new XmSelfData();
            xmSelfData.nativeAd = new NativeAd();
            xmSelfData.nativeAd.load(codeId, new NativeAd.NativeAdLoadListener() {
                @Override
                public void onAdLoadSuccess(NativeAdData nativeAdData) {
                    // Null data fails with -1116 and the ad is not destroyed on that path.
                    if (nativeAdData != null) {
                        xmSelfData.nativeAdData = nativeAdData;

                        // The filter map carries title, description, the literal advertiser
                        // "xiaomi", the package name when present, and a jump type mapped from ad
                        // type: 1 to h5, 2 to app, anything else unknown.
                        Map<String, String> info = new HashMap<>();

                        info.put("bus_filter_title", nativeAdData.getTitle());
                        info.put("bus_filter_desc", nativeAdData.getDesc());
                        info.put("bus_filter_advertise", "xiaomi");

                        String packageName = StringHelper.getXmPackageName(xmSelfData.nativeAdData);

                        if (!TextUtils.isEmpty(packageName)) {
                            info.put("bus_filter_package_name", packageName);
                        }

                        int adType = nativeAdData.getAdType();

                        if (adType == 1) {
                            info.put("bus_filter_ad_jump_type", "h5");
                        } else if (adType == 2) {
                            info.put("bus_filter_ad_jump_type", "app");
                        } else {
                            info.put("bus_filter_ad_jump_type", "unknown");
                        }
                        AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(info);
                        // The log is sent before the filter decision, so filtered ads are logged
                        // too.
                        BusStaticsUtils.sendLogAndFilter("xiaomi", codeId, entity);

                        // A filtered ad fails with -110110, using the entity's filter key as the
                        // message, and is then destroyed; a null entity means no filtering.
                        if (entity != null && entity.needFilter) {
                            callback.onFail(-110110, entity.filter_key_guolv);

                            try {
                                xmSelfData.nativeAd.destroy();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return;
                        }

                        // Material checks by style: video styles need a video URL; image styles
                        // need getStrImageUrl to return a non-empty URL, or for type 2 an icon
                        // URL; any other style fails. Each failed check reports -8800001 with the
                        // style appended, e.g. style 212 with no image on an express load gives
                        // the image-material message followed by 212, and then destroys the ad.
                        int adStyle = nativeAdData.getAdStyle();
                        if (adStyle == 214 || adStyle == 215) {
                            if (TextUtils.isEmpty(nativeAdData.getVideoUrl())) {
                                callback.onFail(-8800001, "小米未返回视频素材" + adStyle);

                                try {
                                    xmSelfData.nativeAd.destroy();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return;
                            }

                            callback.onSuccess(xmSelfData);
                        } else if (adStyle == 211 || adStyle == 212 || adStyle == 213) {
                            String strImageUrl = BusBaseDialog.getStrImageUrl(nativeAdData.getImageList());

                            if (TextUtils.isEmpty(strImageUrl)) {
                                if (type == 2) {
                                    if (TextUtils.isEmpty(nativeAdData.getIconUrl())) {
                                        callback.onFail(-8800001, "小米未返回ICON_URL" + adStyle);

                                        try {
                                            xmSelfData.nativeAd.destroy();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        callback.onSuccess(xmSelfData);
                                    }
                                } else {
                                    callback.onFail(-8800001, "小米未返回图片素材" + adStyle);

                                    try {
                                        xmSelfData.nativeAd.destroy();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                callback.onSuccess(xmSelfData);
                            }
                        } else {
                            callback.onFail(-8800001, "小米自渲染下发类型不正确" + adStyle);

                            try {
                                xmSelfData.nativeAd.destroy();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        callback.onFail(-1116, "小米广告对象为空");
                    }
                }

                @Override
                public void onAdLoadFailed(int i, String s) {
                    // SDK load errors pass through with the SDK's own code and message, and no
                    // destroy is called.
                    callback.onFail(i, s);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while creating the ad or starting the load are reported as 6789
            // with the exception message appended.
            callback.onFail(6789, "xm异常" + e.getMessage());
        }
    }

    final void dealXmSelfExpressError(ExpressLoadAdConfig adConfig, String s, int position, IGExpressCallback callback, NativeAd nativeAd, int adStyle) {
        // Callers pass a message without the style, so 212 after the small-image message yields
        // that text followed by 212; the failure goes out before destroy, and destroy errors are
        // printed, not rethrown.
        callback.onFail(-8800001, s + adStyle, adConfig.codeId, position);

        try {
            nativeAd.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
