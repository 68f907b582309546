/*
 * Loads native ads from the ad SDK for several placements and keeps the objects it creates so they
 * can be released later. Template ads come from loadExpressAdForG; self-rendered data is either
 * handed back as OppoSelfData by loadSelfRenderAd, loadMixRenderAd and loadSelfRenderAdForSplash,
 * or built into a view by ExpressAdLoadListener through loadSelfRenderExpressAdForG. When
 * ExpressConfig.tag is non-empty, created objects are appended to per-tag lists in four maps, and
 * destroyExpressAd(tag) destroys them and drops the tag. Failures reach callers as onFail with a
 * code and message.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.OppoDataHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance holds the tag maps, so a tag used when loading can be destroyed from any
 * caller that reaches getInstance.
 */
public class OppoAdLoader {

    private static OppoAdLoader mLoader;
    /**
     * Template ad loaders per tag, destroyed with destroyAd.
     */
    private Map<String, List<NativeTempletAd>> nativeExpressAdMap = new HashMap<>();
    /**
     * Rendered template views per tag, destroyed with destroy.
     */
    private Map<String, List<INativeTempletAdView>> iNativeTempletAdViewAdMap = new HashMap<>();
    //信息流
    private Map<String,List<NativeAdvanceAd>> nativeAdvanceAdMap=new HashMap<>();
    /**
     * Self-rendered ad data per tag, released with release; package-visible because
     * ExpressAdLoadListener adds to it, while the self-rendered ad objects in the map above are
     * added by loadSelfRenderExpressAdForG.
     */
    Map<String, List<INativeAdvanceData>> iNativeAdvanceDataAdMap = new HashMap<>();


    /**
     * Private so the only instance comes from getInstance.
     */
    private OppoAdLoader() {
    }


    /**
     * The first null check skips locking once the instance exists; the second, under the class
     * lock, stops two threads that both saw null from each creating one.
     */
    public static OppoAdLoader getInstance() {
        if (mLoader == null) {
            synchronized (OppoAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new OppoAdLoader();
                }
            }
        }
        return mLoader;
    }

    /**
     * Tears down everything recorded under downloadTag: template ads, template views,
     * self-rendered data and self-rendered ads, in that order. An unknown tag finds no lists and
     * removes nothing. One try covers all four passes, so an exception from any destroy call skips
     * the rest and is only printed.
     */
    public void destroyExpressAd(String downloadTag) {
        try {
            if (nativeExpressAdMap != null) {
                List<NativeTempletAd> nativeExpressView = nativeExpressAdMap.get(downloadTag);
                if (nativeExpressView != null) {
                    for (NativeTempletAd adView : nativeExpressView) {
                        BusLogUtils.i("释放OPPO模板广告资源");
                        adView.destroyAd();
                    }
                }
                // Removing the key drops the list too, so this method never reaches the same
                // objects twice.
                nativeExpressAdMap.remove(downloadTag);
            }

            if (iNativeTempletAdViewAdMap != null) {
                List<INativeTempletAdView> nativeExpressView = iNativeTempletAdViewAdMap.get(downloadTag);
                if (nativeExpressView != null) {
                    for (INativeTempletAdView adView : nativeExpressView) {
                        BusLogUtils.i("释放OPPO模板广告View资源");
                        adView.destroy();
                    }
                }
                iNativeTempletAdViewAdMap.remove(downloadTag);
            }

            if (iNativeAdvanceDataAdMap != null) {
                List<INativeAdvanceData> nativeExpressView = iNativeAdvanceDataAdMap.get(downloadTag);
                if (nativeExpressView != null) {
                    for (INativeAdvanceData adView : nativeExpressView) {
                        BusLogUtils.i("释放OPPO自渲染广告数据资源");
                        adView.release();
                    }
                }
                iNativeAdvanceDataAdMap.remove(downloadTag);
            }

            if (nativeAdvanceAdMap != null) {
                List<NativeAdvanceAd> nativeExpressView = nativeAdvanceAdMap.get(downloadTag);
                if (nativeExpressView != null) {
                    for (NativeAdvanceAd adView : nativeExpressView) {
                        BusLogUtils.i("释放OPPO自渲染广告View资源");
                        adView.destroyAd();
                    }
                }
                nativeAdvanceAdMap.remove(downloadTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Loads one template ad sized to the slot width; the view reaches callback.onSuccess only
     * after rendering succeeds, and load or render failures go to callback.onFail with the SDK's
     * code, or -234 when the SDK gives no error object.
     */
    public void loadExpressAdForG(ExpressLoadAdConfig config, ExpressConfig mConfig, ExpressCallbackWrapper wrap, int index, IGExpressCallback callback) {
        // Holder for the template ad: the anonymous listener cannot capture nativeTempletAd while
        // that variable is still being initialized, so it reads the ad from this helper, filled in
        // after loadAd.
        OppoDataHelper dataHelper=new OppoDataHelper();
        // Only the width is set, taken as dp from mConfig.viewWidth.
        NativeAdSize size = new NativeAdSize.Builder().setWidthInDp(mConfig.viewWidth).build();
        NativeTempletAd nativeTempletAd = new NativeTempletAd(mConfig.activity, config.codeId, size,
                new INativeTempletAdListener() {
                    @Override
                    public void onAdFailed(NativeAdError nativeAdError) {
                        if (nativeAdError != null) {
                            callback.onFail(nativeAdError.code, nativeAdError.msg, config.codeId, index);
                        } else {
                            callback.onFail(-234, "OPPO信息流错误",config.codeId,index);
                        }
                    }

                    @Override
                    public void onAdSuccess(List<INativeTempletAdView> list) {
                        if (list == null || list.size() == 0) {
                            callback.onFail(-234, "OPPO信息流广告对象为空",config.codeId,index);
                            return;
                        }
                        // Only the first view is used; with a tag it is recorded so
                        // destroyExpressAd can destroy it.
                        final INativeTempletAdView ad = list.get(0);
                        if (!TextUtils.isEmpty(mConfig.tag)) {
                            List<INativeTempletAdView> nativeExpressView = iNativeTempletAdViewAdMap.get(mConfig.tag);
                            if (nativeExpressView == null) {
                                nativeExpressView = new ArrayList<>();
                                iNativeTempletAdViewAdMap.put(mConfig.tag, nativeExpressView);
                            }
                            nativeExpressView.add(ad);
                        }
                        // Rendering is started here; the view is delivered from onRenderSuccess,
                        // not from this method.
                        ad.render();
                    }

                    @Override
                    public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
                        // Click, close and show go to wrap with the network label, as the
                        // self-rendered path does through its helper listeners.
                        wrap.onAdClick("oppo",config.codeId);
                    }

                    @Override
                    public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                        wrap.onClickAdClose("oppo");
                    }

                    @Override
                    public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
                        wrap.onAdShow("oppo",1,config.codeId);
                    }

                    @Override
                    public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                        if (nativeAdError != null) {
                            callback.onFail(nativeAdError.code, nativeAdError.msg,config.codeId,index);
                        } else {
                            callback.onFail(-234, "onRenderFailed",config.codeId,index);
                        }
                    }

                    @Override
                    public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
                        View expressView = iNativeTempletAdView.getAdView();
                        // Ads loaded with an empty tag are untracked, so their view and template
                        // ad are destroyed when the view leaves its window; tagged ads wait for
                        // destroyExpressAd instead.
                        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {

                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                try {
                                    if (TextUtils.isEmpty(mConfig.tag)) {
                                        iNativeTempletAdView.destroy();
                                        NativeTempletAd nativeAd = dataHelper.nativeTempletAd;
                                        if (nativeAd != null) {
                                            nativeAd.destroyAd();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The view is delivered as non-video with -1 in the second position.
                        callback.onSuccess(expressView, -1, index,false, "oppo");
                    }
                });
        nativeTempletAd.loadAd();
        dataHelper.nativeTempletAd=nativeTempletAd;
        // With a tag the template ad is recorded; with an empty tag it is released only through
        // the detach listener above.
        if (!TextUtils.isEmpty(mConfig.tag)) {
            List<NativeTempletAd> ads = nativeExpressAdMap.get(mConfig.tag);
            if (ads == null) {
                ads = new ArrayList<>();
                nativeExpressAdMap.put(mConfig.tag, ads);
            }
            ads.add(nativeTempletAd);
        }

    }

    //oppo自渲染广告
    public void loadMixRenderAd(final MixInteractionLoadAdConfig config, final MixInteractionConfig mixConfig, final int index, final IGSelfRenderCallback<OppoSelfData> callback) {
        // Reuses loadSelfRenderAd and adapts its callback, adding index on success and the code id
        // and index on failure.
        loadSelfRenderAd(mixConfig.activity, config.codeId, new ISelfRenderCallback<OppoSelfData>() {
            @Override
            public void onSuccess(OppoSelfData data) {
                callback.onSuccess(data, index);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg,config.codeId,index);
            }
        });
    }

    //oppo自渲染广告
    public void loadSelfRenderAd(Activity activity, String codeId, final ISelfRenderCallback<OppoSelfData> callback) {
        // Loads one self-rendered ad and returns OppoSelfData holding both the data and the
        // NativeAdvanceAd, leaving rendering and release to the caller. Filtered ads fail with
        // -110110; types 13 and 3 succeed as they are; any other type needs a non-empty image URL
        // or fails with -8800001. Each rejection releases the data and destroys the ad, and
        // nothing is tracked by tag here.
        try {
            // Created before the SDK object so the anonymous listener can capture it and store the
            // data when it arrives.
            final OppoSelfData oppoSelfData = new OppoSelfData();
            NativeAdvanceAd mNativeAdvanceAd = new NativeAdvanceAd(activity,
                    codeId, new INativeAdvanceLoadListener() {
                @Override
                public void onAdFailed(int code, String msg) {
                    callback.onFail(code, msg);
                }

                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {
                    // A missing list or a null first entry fails with -1111; extra entries are
                    // ignored.
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        callback.onFail(-1111, "oppo未返回广告数据");
                        return;
                    }
                    oppoSelfData.iNativeAdvanceData = list.get(0);

                    Map<String,String> filterMap=new HashMap<>();
                    filterMap.put("bus_filter_title",oppoSelfData.iNativeAdvanceData.getTitle());
                    filterMap.put("bus_filter_desc",oppoSelfData.iNativeAdvanceData.getDesc());
                    Map<String,String> oppoMap=StringHelper.getOppoData(oppoSelfData.iNativeAdvanceData);
                    if (oppoMap!=null){
                        filterMap.putAll(oppoMap);
                    }
                    // The advertiser key is set last so the extra fields cannot overwrite it.
                    filterMap.put("bus_filter_advertise","oppo");
                    AdLogFilterEntity entity= StringHelper.checkAdLogAndFilter(filterMap);
                    BusStaticsUtils.sendLogAndFilter("oppo", codeId, entity);
                    if (entity!=null&&entity.needFilter){
                        callback.onFail(-110110,entity.filter_key_guolv);
                        try {
                            oppoSelfData.iNativeAdvanceData.release();
                            oppoSelfData.nativeAdvanceAd.destroyAd();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return;
                    }
                    int imageType = oppoSelfData.iNativeAdvanceData.getCreativeType();
                    //视频
                    if (imageType == 13) {
                        // Video and type 3 skip the image URL check that every other type goes
                        // through.
                        callback.onSuccess(oppoSelfData);
                    } else if (imageType==3){
                        callback.onSuccess(oppoSelfData);
                    }else {
                        //其他类型
                        if (TextUtils.isEmpty(BusBaseDialog.getOppoImageUrl(oppoSelfData.iNativeAdvanceData.getImgFiles()))) {
                            // The message ends with the creative type, so type 7 appends 7, and
                            // the data and ad are then released.
                            callback.onFail(-8800001, "oppo未返回图片素材" + oppoSelfData.iNativeAdvanceData.getCreativeType());
                            try {
                                oppoSelfData.iNativeAdvanceData.release();
                                oppoSelfData.nativeAdvanceAd.destroyAd();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            callback.onSuccess(oppoSelfData);
                        }
                    }
                }
            });
            // Set before loadAd so the listener's rejection paths, which call destroyAd on it,
            // find it in place.
            oppoSelfData.nativeAdvanceAd = mNativeAdvanceAd;
            mNativeAdvanceAd.loadAd();
        } catch (Exception e) {
            // Exceptions from creating or starting the load fail with 6789 and the exception's
            // message appended.
            callback.onFail(6789, "oppo异常" + e.getMessage());
        }
    }
    //oppo自渲染广告
    public void loadSelfRenderAdForSplash(Activity activity, String codeId, final ISelfRenderCallback<OppoSelfData> callback) {
        // Splash variant: after the same emptiness check and content filter, it accepts only types
        // 13 or 6 whose data reports isAdValid; anything else fails with -8800001 plus the type
        // and releases the data and ad.
        try {
            final OppoSelfData oppoSelfData = new OppoSelfData();
            NativeAdvanceAd mNativeAdvanceAd = new NativeAdvanceAd(activity,
                    codeId, new INativeAdvanceLoadListener() {
                @Override
                public void onAdFailed(int code, String msg) {
                    callback.onFail(code, msg);
                }

                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        callback.onFail(-1111, "oppo未返回广告数据");
                        return;
                    }
                    oppoSelfData.iNativeAdvanceData = list.get(0);

                    Map<String,String> filterMap=new HashMap<>();
                    filterMap.put("bus_filter_title",oppoSelfData.iNativeAdvanceData.getTitle());
                    filterMap.put("bus_filter_desc",oppoSelfData.iNativeAdvanceData.getDesc());
                    Map<String,String> oppoMap=StringHelper.getOppoData(oppoSelfData.iNativeAdvanceData);
                    if (oppoMap!=null){
                        filterMap.putAll(oppoMap);
                    }
                    filterMap.put("bus_filter_advertise","oppo");
                    AdLogFilterEntity entity= StringHelper.checkAdLogAndFilter(filterMap);
                    BusStaticsUtils.sendLogAndFilter("oppo", codeId, entity);
                    if (entity!=null&&entity.needFilter){
                        callback.onFail(-110110,entity.filter_key_guolv);
                        try {
                            oppoSelfData.iNativeAdvanceData.release();
                            oppoSelfData.nativeAdvanceAd.destroyAd();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return;
                    }
                    int imageType = oppoSelfData.iNativeAdvanceData.getCreativeType();
                    // Both conditions must hold; for example, a type 6 ad that is no longer valid
                    // is rejected just like a type 7 ad.
                    if ((imageType == 13||imageType == 6)&&oppoSelfData.iNativeAdvanceData.isAdValid()){
                        callback.onSuccess(oppoSelfData);
                    }else {
                        callback.onFail(-8800001, "oppo自渲染开屏返回类型不正确" + imageType);
                        try {
                            oppoSelfData.iNativeAdvanceData.release();
                            oppoSelfData.nativeAdvanceAd.destroyAd();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Assigned before loadAd so the rejection paths can destroy it.
            oppoSelfData.nativeAdvanceAd = mNativeAdvanceAd;
            mNativeAdvanceAd.loadAd();
        } catch (Exception e) {
            callback.onFail(6789, "oppo异常" + e.getMessage());
        }
    }

    /**
     * Starts a self-rendered load whose result ExpressAdLoadListener turns into a view; this
     * method only creates, tracks and starts the SDK object.
     */
    public void loadSelfRenderExpressAdForG(ExpressLoadAdConfig config,ExpressConfig mConfig, ExpressCallbackWrapper wrap, int index, final IGExpressCallback callback) {
        try {
            // Shared with the listener, which destroys the ad held here on its failure paths.
            OppoSelfData oppoSelfData = new OppoSelfData();
            ExpressAdLoadListener listener = new ExpressAdLoadListener(this, callback, config, index, oppoSelfData, mConfig, wrap);
            NativeAdvanceAd mNativeAdvanceAd = new NativeAdvanceAd(mConfig.activity,
                    config.codeId, listener);
            // With a tag the ad is recorded for destroyExpressAd; the listener records the data
            // itself in iNativeAdvanceDataAdMap.
            if (!TextUtils.isEmpty(mConfig.tag)) {
                List<NativeAdvanceAd> ads = nativeAdvanceAdMap.get(mConfig.tag);
                if (ads == null) {
                    ads = new ArrayList<>();
                    nativeAdvanceAdMap.put(mConfig.tag, ads);
                }
                ads.add(mNativeAdvanceAd);
            }
            // Set before loadAd so the listener finds it when results arrive.
            oppoSelfData.nativeAdvanceAd=mNativeAdvanceAd;
            mNativeAdvanceAd.loadAd();
        } catch (Exception e) {
            // Any exception while creating or starting the load fails with -102921.
            callback.onFail(-102921, "OPPO自渲染异常",config.codeId,index);
        }
    }



    /**
     * Failure path for a delivered ad that cannot be shown: reports -10239 first, so a throwing
     * release cannot suppress the report, then releases the data and destroys the ad, each only
     * when non-null.
     */
    final void dealOppoSelfExpressError(ExpressLoadAdConfig config,String msg, int index, IGExpressCallback callback, NativeAdvanceAd nativeAdvanceAd, INativeAdvanceData data) {
        callback.onFail(-10239, msg, config.codeId, index);
        try {
            if (data != null) {
                data.release();
            }
            if (nativeAdvanceAd != null) {
                nativeAdvanceAd.destroyAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Failure path for an unsupported creative type: reports -8800001 with the type appended to
     * msg and releases nothing; for example, type 3 appends 3 to the message.
     */
    final void dealOppoSelfExpressError(ExpressLoadAdConfig config,String msg, int index, IGExpressCallback callback, int type) {
        callback.onFail(-8800001, msg+type, config.codeId, index);
    }
}
