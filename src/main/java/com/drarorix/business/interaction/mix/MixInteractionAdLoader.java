/*
 * Requests one group of interstitial ads from several ad networks at once, keeps the best response
 * by price or by priority, and shows it as the network's own interstitial or as a self-rendered
 * dialog. loadAd starts each configured request, and the callbacks feed dealGetAd, dealSuccess or
 * dealFail. Those methods share a per-call store entity, an AtomicInteger of outstanding requests
 * and a GAdHelper holding the group timeout. Any of three events can call dealResult: the
 * top-ranked ad arriving, all requests settling, or the countdown completing. dealResult applies
 * home-page frequency gates, marks the wrapper finished and displays the winner, and its isFinish
 * check stops a second display.
 */
package com.drarorix.business.interaction.mix;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.BdAdLoader;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.CsjAdLoader;
import com.drarorix.business.GdtAdLoader;
import com.drarorix.business.GroMoreAdLoader;
import com.drarorix.business.HwAdLoader;
import com.drarorix.business.KsAdLoader;
import com.drarorix.business.OppoAdLoader;
import com.drarorix.business.PddAdLoader;
import com.drarorix.business.TopOnAdLoader;
import com.drarorix.business.VivoAdLoader;
import com.drarorix.business.XmAdLoader;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.helper.GAdHelper;
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.interaction.IGBDInteractionCallback;
import com.drarorix.business.interaction.IGCSJInteractionCallback;
import com.drarorix.business.interaction.IGGDTInteractionCallback;
import com.drarorix.business.interaction.IGKSInteractionCallback;
import com.drarorix.business.interaction.IGVivoInteractionCallback;
import com.drarorix.business.selfrender.IGSelfAdClickCallback;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.selfrender.XmSelfData;
import com.drarorix.business.selfrender.interaction.BdSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.selfrender.interaction.CsjSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.GdtSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.GmSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.HwSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.KsSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.OppoSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.PddSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.TopOnSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.VivoSelfRenderDialog;
import com.drarorix.business.selfrender.interaction.XmSelfRenderDialog;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusScreenUtils;
import com.drarorix.business.utils.BusSpUtils;
import com.drarorix.business.utils.ConsumeUtils;
import com.huawei.hms.ads.nativead.NativeAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import pdd.union.sdk.ad.model.PddAdData;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps only two pieces of state across calls: the last shown self-render dialog and the pending
 * GM config listeners. Group state lives in objects that loadAd creates or receives and that the
 * anonymous callbacks capture.
 */
public class MixInteractionAdLoader {

    /**
     * Created lazily by getInstance. When callers go through getInstance, the synchronized deal
     * methods of every group lock on this one object, so ranking, counting and display for
     * different groups run one at a time.
     */
    private static MixInteractionAdLoader mLoader;
    /**
     * The self-render dialog most recently shown by dealResult. dealResult dismisses it and clears
     * the reference before the next display. The huawei and vivo click callbacks forward SDK
     * clicks to it while it is showing and has the matching dialog class. It stays referenced
     * after the user closes the dialog, until the next display clears or replaces it.
     */
    private BusBaseDialog mLastShowSelfDialog;
    /**
     * GM setting-config listeners that loadAd registers while GMMediationAdSdk has not yet loaded
     * its configuration. An entry is not removed when its listener fires, so it stays registered
     * until releaseGmConfigCallback unregisters the whole list and empties it.
     */
    private List<GMSettingConfigCallback> callbacksList = new ArrayList<>();

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test keeps two threads that both saw null from creating two loaders.
     */
    public static MixInteractionAdLoader getInstance() {
        if (mLoader == null) {
            synchronized (MixInteractionAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new MixInteractionAdLoader();
                }
            }
        }
        return mLoader;
    }

    /**
     * Starts one group of requests and returns once they are dispatched; results arrive later
     * through callbacks. configList holds the group's items. isLast marks the group whose timeout
     * sets isAllGroupTimeOut. callbackWrapper carries state that outlives the group: current group
     * number, finish flag, comparison mode, statistics and countdown list. If every item is
     * rejected synchronously (SDK disabled, wrong brand or unknown type), the counter reaches 0
     * inside the loop, so the group can end and report onError before this method returns.
     */
    public void loadAd(List<AdConfigEntity.AdConfigItem> configList, MixInteractionConfig config, MixInteractionCallbackWrapper callbackWrapper, AdConfigEntity adConfigEntity, boolean isLast) {
        BusLogUtils.ig(("加载第" + callbackWrapper.currentGroup + "组混合插屏，一次加载" + configList.size() + "个，总超时" + adConfigEntity.outTime + "ms"));
        // requestCnt counts requests still waiting for an answer across all groups. It is raised
        // by the group size before any request starts and lowered once on each success or failure
        // path. It has to be raised first because an unsupported item calls dealFail synchronously
        // inside the loop below, and dealFail decrements it.
        callbackWrapper.requestCnt += configList.size();
        // The loop finds the group's ranking ceiling: the highest price when usePriceCompare is
        // set, otherwise the highest priority. For prices 5.0, 3.0 and 8.0, maxPrice becomes 8.0.
        // Starting from 0 means a group whose values are all zero or negative gets a ceiling of 0,
        // which a negative winner never equals. Such a group then ends only when the count runs
        // out or the countdown completes.
        float highestPrice = 0.0f;
        int highestPriority = 0;
        for (AdConfigEntity.AdConfigItem item : configList) {
            if (callbackWrapper.usePriceCompare) {
                BusLogUtils.ig(("加载的混合插屏价格->" + item.price));
                highestPrice = Math.max(highestPrice, item.price);
            } else {
                BusLogUtils.ig(("加载的混合插屏优先级->" + item.priority));
                highestPriority = Math.max(highestPriority, item.priority);
            }
        }
        // These are copied into effectively final locals so the anonymous callbacks below can
        // capture them. dealSuccess compares the stored winner against them to end the group
        // early.
        final float maxPrice = highestPrice;
        final int maxPriority = highestPriority;
        if (callbackWrapper.usePriceCompare) {
            BusLogUtils.ig(("加载的混合插屏最大价格->" + maxPrice));
        } else {
            BusLogUtils.ig(("加载的混合插屏最大优先级->" + maxPriority));
        }
        // Records the start of this group in the wrapper's event list. The timeout handler adds
        // the matching group_out_time event with the same group number.
        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("start_load_group_" + callbackWrapper.currentGroup, ""));
        // Counts this group's outstanding requests. Same-group failures decrement it through
        // dealFail and successes through dealSuccess, and whichever call brings it to 0 disposes
        // the countdown and calls dealResult. The timeout and a top-ranked ad set it straight to
        // 0. After that, dealFail stops counting because timeout is set, and dealSuccess
        // decrements into negative numbers that never equal 0 again.
        AtomicInteger counter = new AtomicInteger(configList.size());
        // Holds the group's current winner. It starts with no ad, so dealResult returns false for
        // it until a response is stored, and each ranked callback compares against it and may
        // overwrite it. The activity, off-area, style and download settings copied here from the
        // group config are read by dealResult when it shows the ad or builds a dialog.
        final MixInteractionStoreEntity storeEntity = new MixInteractionStoreEntity();
        storeEntity.activity = config.activity;
        storeEntity.zxrCpOffArea = adConfigEntity.zxrCpOffArea;
        storeEntity.zxrStyle = adConfigEntity.zxrStyle;
        storeEntity.adDownloadType = adConfigEntity.adDownloadType;

        // Per-group holder for the countdown Disposable and the timeout flag. Two events set the
        // flag: the countdown completing, and dealSuccess seeing a top-ranked ad. dealFail checks
        // it, so a failure that arrives after the group has ended no longer touches the counter.
        GAdHelper groupData = new GAdHelper();
        // Timer for the whole group: outTime/100 ticks, one every 100 ms, the first at once,
        // completing after the last tick. With outTime 3000 there are 30 ticks and the last is at
        // 2900 ms, so completion comes about 2.9 s after the start. An outTime below 100 gives
        // zero ticks and completes at once. Completion is handled on the main thread. It is
        // subscribed before the loop so groupData.countdown already exists when a synchronous
        // dealFail needs to dispose it.
        Disposable countDown = groupData.countdown = Flowable.intervalRange(0, adConfigEntity.outTime / 100,
                        0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Only the last group's timeout sets isAllGroupTimeOut. A response from
                        // any group that arrives after this is handed straight to dealResult by
                        // the success handlers instead of being ranked.
                        if (isLast) {
                            callbackWrapper.isAllGroupTimeOut = true;
                        }
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("group_out_time_" + callbackWrapper.currentGroup, ""));
                        // Setting the flag and zeroing the counter ends the group. dealFail stops
                        // counting once timeout is set, and dealSuccess can no longer reach 0 by
                        // decrementing.
                        groupData.timeout = true;
                        counter.set(0);
                        BusLogUtils.ig(("加载并行混合插屏超时"));
                        // Shows whatever the group stored before the timeout. false means nothing
                        // was stored, and it becomes onError with code 90000. true covers a
                        // display and also the cases where dealResult declines to show anything,
                        // so no error follows those.
                        boolean isReturn = dealResult(storeEntity, callbackWrapper, config);
                        if (!isReturn) {
                            BusLogUtils.ig(("超时情况-无混合插屏广告显示"));
                            callbackWrapper.onError(90000, "加载并行混合插屏超时", "");
                        }
                    }
                })
                .subscribe();
        // Registered on the wrapper so dealResult can dispose the countdowns of all registered
        // groups once it displays an ad. This stops a later group's timeout from reporting an
        // error after a show.
        callbackWrapper.countDowns.add(countDown);
        // Each item is dispatched first by advertiser string, then by adType. A branch either
        // starts an asynchronous request whose callbacks end in dealGetAd, dealSuccess or
        // dealFail, or calls dealFail at once with code -556 and its own statistics event, so the
        // item still counts down the group.
        for (AdConfigEntity.AdConfigItem configItem : configList) {
            // Only the code id goes through the builder. adDownloadType is set afterwards on the
            // built object and is read by the GM path to choose its download flag.
            MixInteractionLoadAdConfig loadAdConfig = new MixInteractionLoadAdConfig.Builder()
                    .setCodeId(configItem.adId)
                    .build();
            loadAdConfig.adDownloadType = adConfigEntity.adDownloadType;
            // The "bytedance" branch handles three ad types. new_insert_screen and insert_screen
            // load SDK interstitials, which are ranked inline and stored through a fillStoreEntity
            // helper. zxr loads a feed ad that goes through dealGetAd and is shown in
            // CsjSelfRenderDialog.
            if ("bytedance".equals(configItem.advertiser)) {
                if (BusinessSdk.supportCsjAd) {
                    //穿山甲
                    if ("new_insert_screen".equals(configItem.adType)) {
                        //穿山甲新插屏
                        BusLogUtils.ig(("加载穿山甲新插屏"));
                        // The load event records the item's price in price mode and its priority
                        // otherwise, so statistics carry the value actually used for ranking. The
                        // same split repeats for the success and failure events of each network
                        // below, except the pdd, groMore and topon branches, which pass an empty
                        // string.
                        if(callbackWrapper.usePriceCompare){
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                        }else{
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                        }
                        // The loader receives the wrapper and the current group number. The group
                        // it reports back is compared with callbackWrapper.currentGroup to tell a
                        // same-group answer from one belonging to another group.
                        CsjAdLoader.getInstance().loadMixInteractionAdNew(loadAdConfig, config, callbackWrapper, callbackWrapper.currentGroup, new IGCSJInteractionCallback() {
                            // Left empty; this branch stores its ad in onNewCpSuccess.
                            @Override
                            public void onOldCpSuccess(TTNativeExpressAd ad, int group) {

                            }

                            @Override
                            public void onNewCpSuccess(TTFullScreenVideoAd ad, int group) {
                                BusLogUtils.ig(("加载穿山甲新插屏-成功"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                // The three cases are checked in order. After the last group timed
                                // out, the first ad to arrive clears the flag and goes straight to
                                // dealResult. An ad reporting a group other than the current one
                                // also goes straight to dealResult. Only a same-group ad is
                                // ranked. Clearing the flag first stops a second late ad from
                                // taking this path.
                                if (callbackWrapper.isAllGroupTimeOut) {
                                    callbackWrapper.isAllGroupTimeOut = false;
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("all_timeout_ad_return", configItem.adId));
                                    BusLogUtils.ig(("所有组都已经超时，此时返回了广告，直接展示"));
                                    fillStoreEntity(ad);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else if (group != callbackWrapper.currentGroup) {
                                    // The reported group differs from
                                    // callbackWrapper.currentGroup. Without ranking, the ad
                                    // replaces the winner in the store entity of the loadAd call
                                    // that requested it and goes straight to dealResult. If
                                    // another ad was already displayed, dealResult's isFinish
                                    // check stops it.
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("other_group_return", configItem.adId));
                                    BusLogUtils.ig(("插屏请求第" + callbackWrapper.currentGroup + "组数据时第" + group + "组数据返回，直接使用第" + group + "组数据，因为优先级肯定比当前高"));
                                    fillStoreEntity(ad);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else {
                                    // Ranking within the group: the first ad fills the empty
                                    // entity, and a later one replaces it only if its value is
                                    // strictly higher. With a stored price of 5.0, an arriving 8.0
                                    // replaces it, while 3.0 or another 5.0 does not, so ties keep
                                    // the earlier arrival.
                                    if (callbackWrapper.usePriceCompare) {
                                        if (storeEntity.price == null) {
                                            fillStoreEntity(ad);
                                        } else {
                                            if (storeEntity.price < configItem.price) {
                                                fillStoreEntity(ad);
                                            }
                                        }
                                    } else {
                                        if (storeEntity.priority == null) {
                                            fillStoreEntity(ad);
                                        } else {
                                            if (storeEntity.priority < configItem.priority) {
                                                fillStoreEntity(ad);
                                            }
                                        }
                                    }
                                    // dealSuccess is called even when this ad did not replace the
                                    // winner, because it also counts this response toward ending
                                    // the group.
                                    dealSuccess(groupData, callbackWrapper, config, counter, storeEntity, maxPriority, maxPrice);
                                }
                                // requestCnt falls once for this answered request, whichever of
                                // the three paths ran. sendStatics follows so the wrapper sees the
                                // updated count.
                                callbackWrapper.requestCnt--;
                                callbackWrapper.sendStatics();
                            }


                            // currentType 2 marks a full-screen video interstitial, which
                            // dealResult shows with showFullScreenVideoAd on the stored activity.
                            // Self-render fields are left as they are, but dealResult checks
                            // currentType before them, so the interstitial is the one displayed.
                            private void fillStoreEntity(TTFullScreenVideoAd ad) {
                                storeEntity.currentType = 2;
                                storeEntity.price = configItem.price;
                                storeEntity.priority = configItem.priority;
                                storeEntity.ttFullScreenVideoAd = ad;
                                storeEntity.type = configItem.advertiser;
                                storeEntity.codeId = configItem.adId;
                                storeEntity.isBottom = "bottom".equals(configItem.biddingType);
                                storeEntity.adType = configItem.adType;
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载穿山甲新插屏-失败"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                }
                                // csjFilter turns the numeric code and the SDK sub message into
                                // the sub message passed to the wrapper's onFail. If this failure
                                // ends the group with nothing stored, the same text goes to
                                // onError.
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.csjFilter(errorCode, errorSubMsg), counter, storeEntity);
                            }
                        });
                    } else if ("insert_screen".equals(configItem.adType)) {
                        //穿山甲老插屏
                        BusLogUtils.ig(("加载穿山甲老插屏"));
                        if(callbackWrapper.usePriceCompare){
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                        }else{
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));

                        }
                        // The template interstitial path mirrors the full-screen one above. It
                        // stores a TTNativeExpressAd under currentType 1 instead.
                        CsjAdLoader.getInstance().loadMixInteractionAdOld(loadAdConfig, config, callbackWrapper, callbackWrapper.currentGroup, new IGCSJInteractionCallback() {
                            @Override
                            public void onOldCpSuccess(TTNativeExpressAd ad, int group) {
                                BusLogUtils.ig(("加载穿山甲老插屏-成功"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                if (callbackWrapper.isAllGroupTimeOut) {
                                    callbackWrapper.isAllGroupTimeOut = false;
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("all_timeout_ad_return", configItem.adId));
                                    BusLogUtils.ig(("所有组都已经超时，此时返回了广告，直接展示"));
                                    fillStoreEntity(ad);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else if (group != callbackWrapper.currentGroup) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("other_group_return", configItem.adId));
                                    BusLogUtils.ig(("插屏请求第" + callbackWrapper.currentGroup + "组数据时第" + group + "组数据返回，直接使用第" + group + "组数据，因为优先级肯定比当前高"));
                                    fillStoreEntity(ad);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else {
                                    if (callbackWrapper.usePriceCompare) {
                                        if (storeEntity.price == null) {
                                            fillStoreEntity(ad);
                                        } else {
                                            if (storeEntity.price < configItem.price) {
                                                fillStoreEntity(ad);
                                            }
                                        }
                                    } else {
                                        if (storeEntity.priority == null) {
                                            fillStoreEntity(ad);
                                        } else {
                                            if (storeEntity.priority < configItem.priority) {
                                                fillStoreEntity(ad);
                                            }
                                        }
                                    }
                                    dealSuccess(groupData, callbackWrapper, config, counter, storeEntity, maxPriority, maxPrice);

                                }
                                callbackWrapper.requestCnt--;
                                callbackWrapper.sendStatics();
                            }

                            // Left empty; this branch stores its ad in onOldCpSuccess.
                            @Override
                            public void onNewCpSuccess(TTFullScreenVideoAd ad, int group) {

                            }

                            // currentType 1 makes dealResult call showInteractionExpressAd with
                            // the stored activity.
                            private void fillStoreEntity(TTNativeExpressAd ad) {
                                storeEntity.currentType = 1;
                                storeEntity.price = configItem.price;
                                storeEntity.priority = configItem.priority;
                                storeEntity.ttNativeExpressAd = ad;
                                storeEntity.type = configItem.advertiser;
                                storeEntity.codeId = configItem.adId;
                                storeEntity.isBottom = "bottom".equals(configItem.biddingType);
                                storeEntity.adType = configItem.adType;
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载穿山甲老插屏-失败"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                }
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.csjFilter(errorCode, errorSubMsg), counter, storeEntity);
                            }
                        });
                    } else if ("zxr".equals(configItem.adType)) {
                        //穿山甲自渲染
                        if(callbackWrapper.usePriceCompare){
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                        }else{
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                        }
                        // Self-render loaders receive only the load config, the request config,
                        // the group number and a typed callback. The result is wrapped in a
                        // MixAdData and passed to dealGetAd, which handles late, other-group and
                        // same-group answers itself, so these callbacks contain no branching.
                        CsjAdLoader.getInstance().loadMixRenderAd(loadAdConfig, config, callbackWrapper.currentGroup, new IGMixInteractionCallback<TTFeedAd>() {
                            @Override
                            public void onSuccess(TTFeedAd ad, int group) {
                                BusLogUtils.ig(("加载穿山甲混合插屏-成功"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                // Only ttFeedAd is set here. When createStore copies this object
                                // into the store entity, dealResult reaches the feed-ad branch and
                                // builds CsjSelfRenderDialog.
                                MixAdData adData = new MixAdData();
                                adData.ttFeedAd = ad;
                                dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载穿山甲混合插屏-失败"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                }
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.csjFilter(errorCode, errorSubMsg), counter, storeEntity);

                            }
                        });
                    } else {
                        //其它
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_csj_adtype", ""));
                        // An adType the branch does not handle still has to count down the group.
                        // It is reported as a failure with code -556 and the ad id as sub message,
                        // and the other unsupported-type branches follow the same pattern.
                        dealFail(groupData, callbackWrapper, config, -556, "不支持的穿山甲类型" + configItem.adType, configItem.adId, counter, storeEntity);
                    }
                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_csj_ad", ""));
                    // When the BusinessSdk support flag for this network is off, the item fails at
                    // once with -556 and an empty sub message, using up its share of the counter.
                    dealFail(groupData, callbackWrapper, config, -556, "不支持穿山甲", "", counter, storeEntity);
                }

            } else if ("tencent".equals(configItem.advertiser)) {
                // The "tencent" branch supports zxr, shown through GdtSelfRenderDialog, and
                // insert_screen, stored as a UnifiedInterstitialAD under currentType 3.
                if (BusinessSdk.supportGdtAd) {
                    BusLogUtils.ig(("加载广点通混合插屏"));
                    //广点通混合插屏
                    if ("zxr".equals(configItem.adType)) {
                        if(callbackWrapper.usePriceCompare){
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                        }else{
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                        }
                        // The tencent loaders take the activity and the ad id directly rather than
                        // the built loadAdConfig.
                        GdtAdLoader.getInstance().loadMixRenderAd(config.activity, configItem.adId, callbackWrapper.currentGroup, new IGMixInteractionCallback<NativeUnifiedADData>() {
                            @Override
                            public void onSuccess(NativeUnifiedADData ad, int group) {
                                BusLogUtils.ig(("加载广点通混合插屏-成功"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                MixAdData adData = new MixAdData();
                                adData.gdtAdData = ad;
                                dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);

                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载广点通混合插屏-失败"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                }
                                // Unlike csjFilter, gdtFilter receives the message text rather
                                // than the numeric error code.
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.gdtFilter(errorMsg, errorSubMsg), counter, storeEntity);
                            }
                        });
                    } else if ("insert_screen".equals(configItem.adType)) {
                        if(callbackWrapper.usePriceCompare){
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                        }else{
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                        }
                        // The wrapper is passed to this loader, as it is to the other
                        // SDK-interstitial loaders. The self-render loaders do not receive it.
                        GdtAdLoader.getInstance().loadMixInteractionAd(config.activity, configItem.adId, callbackWrapper, callbackWrapper.currentGroup, new IGGDTInteractionCallback() {
                            @Override
                            public void onSuccess(UnifiedInterstitialAD ad, int group) {
                                BusLogUtils.ig(("加载广点通插屏-成功"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                if (callbackWrapper.isAllGroupTimeOut) {
                                    callbackWrapper.isAllGroupTimeOut = false;
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("all_timeout_ad_return", configItem.adId));
                                    BusLogUtils.ig(("所有组都已经超时，此时返回了广告，直接展示"));
                                    fillStoreEntity(ad);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else if (group != callbackWrapper.currentGroup) {
                                    BusLogUtils.ig(("插屏请求第" + callbackWrapper.currentGroup + "组数据时第" + group + "组数据返回，直接使用第" + group + "组数据，因为优先级肯定比当前高"));
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("other_group_return", configItem.adId));
                                    fillStoreEntity(ad);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else {
                                    if (callbackWrapper.usePriceCompare) {
                                        if (storeEntity.price == null) {
                                            fillStoreEntity(ad);
                                        } else {
                                            if (storeEntity.price < configItem.price) {
                                                fillStoreEntity(ad);
                                            }
                                        }
                                    } else {
                                        if (storeEntity.priority == null) {
                                            fillStoreEntity(ad);
                                        } else {
                                            if (storeEntity.priority < configItem.priority) {
                                                fillStoreEntity(ad);
                                            }
                                        }
                                    }
                                    dealSuccess(groupData, callbackWrapper, config, counter, storeEntity, maxPriority, maxPrice);
                                }
                                callbackWrapper.requestCnt--;
                                callbackWrapper.sendStatics();
                            }


                            // currentType 3 makes dealResult call show() on the
                            // UnifiedInterstitialAD, which takes no activity argument.
                            private void fillStoreEntity(UnifiedInterstitialAD ad) {
                                storeEntity.currentType = 3;
                                storeEntity.price = configItem.price;
                                storeEntity.priority = configItem.priority;
                                storeEntity.unifiedInterstitialAD = ad;
                                storeEntity.type = configItem.advertiser;
                                storeEntity.codeId = configItem.adId;
                                storeEntity.isBottom = "bottom".equals(configItem.biddingType);
                                storeEntity.adType = configItem.adType;
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载广点通插屏-失败"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));
                                }
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.gdtFilter(errorMsg, errorSubMsg), counter, storeEntity);
                            }
                        });
                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_gdt_adtype", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不支持的广点通类型" + configItem.adType, configItem.adId, counter, storeEntity);
                    }
                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_gdt_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持广点通", "", counter, storeEntity);
                }

            } else if ("baidu".equals(configItem.advertiser)) {
                // The "baidu" branch mirrors the tencent one. zxr yields a NativeResponse for
                // BdSelfRenderDialog, and insert_screen an ExpressInterstitialAd stored under
                // currentType 5.
                if (BusinessSdk.supportBdAd) {
                    //百度
                    if ("zxr".equals(configItem.adType)) {
                        BusLogUtils.ig(("加载百度混合插屏"));
                        //百度混合插屏
                        if(callbackWrapper.usePriceCompare){
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                        }else{
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                        }
                        BdAdLoader.getInstance().loadMixRenderAd(loadAdConfig, config, callbackWrapper.currentGroup, new IGSelfRenderCallback<NativeResponse>() {
                            @Override
                            public void onSuccess(NativeResponse ad, int group) {
                                BusLogUtils.ig(("加载百度混合插屏-成功"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                MixAdData adData = new MixAdData();
                                adData.bdAdData = ad;
                                dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载百度混合插屏-失败"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));
                                }
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.bdFilter(errorCode, errorSubMsg), counter, storeEntity);
                            }
                        });
                    } else if ("insert_screen".equals(configItem.adType)) {
                        BusLogUtils.ig(("加载百度插屏"));
                        //百度插屏
                        if(callbackWrapper.usePriceCompare){
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                        }else{
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                        }
                        BdAdLoader.getInstance().loadMixInteractionAd(loadAdConfig, config, callbackWrapper, callbackWrapper.currentGroup, new IGBDInteractionCallback() {
                            @Override
                            public void onSuccess(ExpressInterstitialAd ad, int group) {
                                BusLogUtils.ig(("加载百度插屏-成功"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                if (callbackWrapper.isAllGroupTimeOut) {
                                    callbackWrapper.isAllGroupTimeOut = false;
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("all_timeout_ad_return", configItem.adId));
                                    BusLogUtils.ig(("所有组都已经超时，此时返回了广告，直接展示"));
                                    fillStoreEntity(ad);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else if (group != callbackWrapper.currentGroup) {
                                    BusLogUtils.ig(("插屏请求第" + callbackWrapper.currentGroup + "组数据时第" + group + "组数据返回，直接使用第" + group + "组数据，因为优先级肯定比当前高"));
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("other_group_return", configItem.adId));
                                    fillStoreEntity(ad);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else {
                                    if (callbackWrapper.usePriceCompare) {
                                        if (storeEntity.price == null) {
                                            fillStoreEntity(ad);
                                        } else {
                                            if (storeEntity.price < configItem.price) {
                                                fillStoreEntity(ad);
                                            }
                                        }
                                    } else {
                                        if (storeEntity.priority == null) {
                                            fillStoreEntity(ad);
                                        } else {
                                            if (storeEntity.priority < configItem.priority) {
                                                fillStoreEntity(ad);
                                            }
                                        }
                                    }
                                    dealSuccess(groupData, callbackWrapper, config, counter, storeEntity, maxPriority, maxPrice);

                                }
                                callbackWrapper.requestCnt--;
                                callbackWrapper.sendStatics();
                            }

                            // currentType 5 makes dealResult call show() on the
                            // ExpressInterstitialAd.
                            private void fillStoreEntity(ExpressInterstitialAd ad) {
                                storeEntity.currentType = 5;
                                storeEntity.price = configItem.price;
                                storeEntity.priority = configItem.priority;
                                storeEntity.expressInterstitialAd = ad;
                                storeEntity.type = configItem.advertiser;
                                storeEntity.codeId = configItem.adId;
                                storeEntity.isBottom = "bottom".equals(configItem.biddingType);
                                storeEntity.adType = configItem.adType;
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载百度插屏-失败"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                }
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.bdFilter(errorCode, errorSubMsg), counter, storeEntity);
                            }

                        });

                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_bd_adtype", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不支持的百度类型" + configItem.adType, configItem.adId, counter, storeEntity);
                    }

                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_bd_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持百度", "", counter, storeEntity);
                }
            } else if ("kuaishou".equals(configItem.advertiser)) {
                // The "kuaishou" branch handles two types. zxr yields a KsNativeAd for
                // KsSelfRenderDialog. insert_screen yields a KsInterstitialAd together with the
                // KsVideoPlayConfig it is later shown with.
                if (BusinessSdk.supportKsAd) {
                    //快手
                    if ("zxr".equals(configItem.adType)) {
                        BusLogUtils.ig(("加载快手混合插屏"));
                        //快手混合插屏
                        if(callbackWrapper.usePriceCompare){
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                        }else{
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                        }
                        KsAdLoader.getInstance().loadMixRenderAd(loadAdConfig, config, callbackWrapper.currentGroup, new IGSelfRenderCallback<KsNativeAd>() {
                            @Override
                            public void onSuccess(KsNativeAd ad, int group) {
                                BusLogUtils.ig(("加载快手混合插屏-成功"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                MixAdData adData = new MixAdData();
                                adData.ksNativeAd = ad;
                                dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载快手混合插屏-失败"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                }
                                // Kuaishou failures pass errorSubMsg through unchanged, with no
                                // FilterHelper step.
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, errorSubMsg, counter, storeEntity);
                            }
                        });
                    } else if ("insert_screen".equals(configItem.adType)) {
                        BusLogUtils.ig(("加载快手模板插屏"));
                        //快手模板插屏
                        if(callbackWrapper.usePriceCompare){
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                        }else{
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                        }
                        KsAdLoader.getInstance().loadMixInteractionAd(loadAdConfig, config, callbackWrapper, callbackWrapper.currentGroup, new IGKSInteractionCallback() {
                            @Override
                            public void onSuccess(KsInterstitialAd ad, KsVideoPlayConfig ksVideoPlayConfig, int group) {
                                BusLogUtils.ig(("加载快手插屏-成功"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                if (callbackWrapper.isAllGroupTimeOut) {
                                    callbackWrapper.isAllGroupTimeOut = false;
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("all_timeout_ad_return", configItem.adId));
                                    BusLogUtils.ig(("所有组都已经超时，此时返回了广告，直接展示"));
                                    fillStoreEntity(ad, ksVideoPlayConfig);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else if (group != callbackWrapper.currentGroup) {
                                    BusLogUtils.ig(("插屏请求第" + callbackWrapper.currentGroup + "组数据时第" + group + "组数据返回，直接使用第" + group + "组数据，因为优先级肯定比当前高"));
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("other_group_return", configItem.adId));
                                    fillStoreEntity(ad, ksVideoPlayConfig);
                                    dealResult(storeEntity, callbackWrapper, config);
                                } else {
                                    if (callbackWrapper.usePriceCompare) {
                                        if (storeEntity.price == null) {
                                            fillStoreEntity(ad, ksVideoPlayConfig);
                                        } else {
                                            if (storeEntity.price < configItem.price) {
                                                fillStoreEntity(ad, ksVideoPlayConfig);
                                            }
                                        }
                                    } else {
                                        if (storeEntity.priority == null) {
                                            fillStoreEntity(ad, ksVideoPlayConfig);
                                        } else {
                                            if (storeEntity.priority < configItem.priority) {
                                                fillStoreEntity(ad, ksVideoPlayConfig);
                                            }
                                        }
                                    }
                                    dealSuccess(groupData, callbackWrapper, config, counter, storeEntity, maxPriority, maxPrice);
                                }
                                callbackWrapper.requestCnt--;
                                callbackWrapper.sendStatics();
                            }

                            // currentType 4 needs both objects, because dealResult calls
                            // showInterstitialAd with the activity and the stored play config.
                            // This helper therefore writes them together.
                            private void fillStoreEntity(KsInterstitialAd ad, KsVideoPlayConfig ksVideoPlayConfig) {
                                storeEntity.currentType = 4;
                                storeEntity.price = configItem.price;
                                storeEntity.priority = configItem.priority;
                                storeEntity.ksInterstitialAd = ad;
                                storeEntity.ksVideoPlayConfig = ksVideoPlayConfig;
                                storeEntity.type = configItem.advertiser;
                                storeEntity.codeId = configItem.adId;
                                storeEntity.isBottom = "bottom".equals(configItem.biddingType);
                                storeEntity.adType = configItem.adType;
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载快手插屏-失败"));
                                if (callbackWrapper.usePriceCompare) {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                } else {
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                }
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, errorSubMsg, counter, storeEntity);
                            }
                        });
                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_ks_adtype", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不支持的快手类型" + configItem.adType, configItem.adId, counter, storeEntity);
                    }
                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_ks_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持快手", "", counter, storeEntity);
                }

            } else if ("huawei".equals(configItem.advertiser)) {
                //华为广告
                if (BusinessSdk.supportHwAd) {
                    // The huawei request is made only when BusBrandUtils.isHuawei() holds.
                    // Otherwise the item fails at once with -556 and the not_hw_phone event.
                    if (BusBrandUtils.isHuawei()) {
                        if ("zxr".equals(configItem.adType)) {
                            BusLogUtils.ig(("加载华为混合插屏"));
                            //华为混合插屏
                            if(callbackWrapper.usePriceCompare){
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                            }else{
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                            }
                            // Besides the result callback, the huawei self-render loader takes a
                            // click callback through which SDK clicks reach the dialog currently
                            // on screen.
                            HwAdLoader.getInstance().loadMixRenderAd(loadAdConfig, config, callbackWrapper.currentGroup, new IGSelfRenderCallback<NativeAd>() {
                                @Override
                                public void onSuccess(NativeAd ad, int group) {
                                    BusLogUtils.ig(("加载华为混合插屏-成功"));
                                    if (callbackWrapper.usePriceCompare) {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                    } else {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                    }
                                    MixAdData adData = new MixAdData();
                                    adData.nativeAd = ad;
                                    dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                    BusLogUtils.ig(("加载华为混合插屏-失败"));
                                    if (callbackWrapper.usePriceCompare) {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                    } else {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                    }
                                    dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.hwFilter(errorCode, errorSubMsg), counter, storeEntity);
                                }
                            }, new IGSelfAdClickCallback() {
                                @Override
                                public void onAdClick() {
                                    // The click is forwarded only if the last shown dialog is
                                    // still showing and is a HwSelfRenderDialog. A click that
                                    // arrives after the dialog closed, or after another network's
                                    // dialog replaced it, is dropped. Exceptions are caught and
                                    // printed so the callback does not throw.
                                    try {
                                        if (mLastShowSelfDialog != null && mLastShowSelfDialog.isShowing()) {
                                            if (mLastShowSelfDialog instanceof HwSelfRenderDialog) {
                                                ((HwSelfRenderDialog) mLastShowSelfDialog).onAdClick();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else {
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_huawei_adtype", ""));
                            dealFail(groupData, callbackWrapper, config, -556, "不支持的华为类型" + configItem.adType, configItem.adId, counter, storeEntity);
                        }
                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("not_hw_phone", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不是华为手机", "", counter, storeEntity);
                    }
                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_hw_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持华为", "", counter, storeEntity);
                }
            } else if ("oppo".equals(configItem.advertiser)) {
                //OPPO广告
                if (BusinessSdk.supportOppoAd) {
                    // The oppo path has three gates before it loads: the SDK flag,
                    // BusBrandUtils.isOppo() and OppoHelper.hasNecessaryPMSGranted(). A failing
                    // gate fails the item with -556 and its own event.
                    if (BusBrandUtils.isOppo()) {
                        if (OppoHelper.hasNecessaryPMSGranted()) {
                            if ("zxr".equals(configItem.adType)) {
                                BusLogUtils.ig(("加载Oppo混合插屏"));
                                //Oppo混合插屏
                                if(callbackWrapper.usePriceCompare){
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                                }else{
                                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                }
                                OppoAdLoader.getInstance().loadMixRenderAd(loadAdConfig, config, callbackWrapper.currentGroup, new IGSelfRenderCallback<OppoSelfData>() {
                                    @Override
                                    public void onSuccess(OppoSelfData ad, int group) {
                                        BusLogUtils.ig(("加载oppo混合插屏-成功"));
                                        if (callbackWrapper.usePriceCompare) {
                                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                        } else {
                                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                        }
                                        // Copies the enableOppoStyleStatics switch from the
                                        // request config onto the returned data. The data is then
                                        // stored and later handed to OppoSelfRenderDialog.
                                        ad.enableOppoStyleStatics = config.enableOppoStyleStatics;
                                        MixAdData adData = new MixAdData();
                                        adData.oppoSelfData = ad;
                                        dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                                    }

                                    @Override
                                    public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                        BusLogUtils.ig(("加载oppo混合插屏-失败"));
                                        if (callbackWrapper.usePriceCompare) {
                                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                        } else {
                                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                        }
                                        dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.oppoFilter(errorCode, errorSubMsg), counter, storeEntity);
                                    }
                                });
                            } else {
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_oppo_adtype", ""));
                                dealFail(groupData, callbackWrapper, config, -556, "不支持的OPPO类型" + configItem.adType, configItem.adId, counter, storeEntity);
                            }
                        } else {
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("oppo_no_permission", ""));
                            dealFail(groupData, callbackWrapper, config, -556, "OPPO权限不足", "", counter, storeEntity);
                        }
                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("not_oppo_phone", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不是OPPO手机", "", counter, storeEntity);
                    }

                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_oppo_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持OPPO", "", counter, storeEntity);
                }
            } else if ("xiaomi".equals(configItem.advertiser)) {
                //小米广告
                if (BusinessSdk.supportXmAd) {
                    // The "xiaomi" branch requires BusBrandUtils.isXiaoMi() and accepts only zxr,
                    // stored as XmSelfData. Its failures pass errorSubMsg through without a
                    // filter.
                    if (BusBrandUtils.isXiaoMi()) {
                        if ("zxr".equals(configItem.adType)) {
                            //原生
                            BusLogUtils.ig(("加载小米原生广告"));
                            if(callbackWrapper.usePriceCompare){
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                            }else{
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                            }
                            XmAdLoader.getInstance().loadMixRenderAd(loadAdConfig, config, callbackWrapper.currentGroup, new IGSelfRenderCallback<XmSelfData>() {
                                @Override
                                public void onSuccess(XmSelfData ad, int group) {
                                    BusLogUtils.ig(("加载小米原生广告-成功"));
                                    if (callbackWrapper.usePriceCompare) {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                    } else {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                    }
                                    MixAdData adData = new MixAdData();
                                    adData.xmSelfData = ad;
                                    dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                    BusLogUtils.ig(("加载小米原生广告-失败"));
                                    if (callbackWrapper.usePriceCompare) {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                    } else {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                    }
                                    dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, errorSubMsg, counter, storeEntity);
                                }
                            });
                        } else {
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_xiaomi_adtype", ""));
                            dealFail(groupData, callbackWrapper, config, -556, "不支持的小米类型" + configItem.adType, configItem.adId, counter, storeEntity);
                        }
                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("not_xiaomi_phone", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不是小米手机", "", counter, storeEntity);
                    }
                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_xm_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持小米", "", counter, storeEntity);
                }

            } else if ("vivo".equals(configItem.advertiser)) {
                //VIVO广告
                if (BusinessSdk.supportVivoAd) {
                    // The "vivo" branch requires BusBrandUtils.isVivo(). zxr yields a vivo
                    // NativeResponse with a click-forwarding callback like the huawei one.
                    // insert_screen yields a UnifiedVivoInterstitialAd stored under currentType 6.
                    if (BusBrandUtils.isVivo()) {
                        if ("zxr".equals(configItem.adType)) {
                            BusLogUtils.ig(("加载VIVO混合插屏"));
                            //VIVO混合插屏
                            if(callbackWrapper.usePriceCompare){
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                            }else{
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                            }
                            VivoAdLoader.getInstance().loadMixRenderAd(loadAdConfig, config, callbackWrapper.currentGroup, new IGSelfRenderCallback<com.vivo.ad.nativead.NativeResponse>() {
                                @Override
                                public void onSuccess(com.vivo.ad.nativead.NativeResponse ad, int group) {
                                    BusLogUtils.ig(("加载VIVO混合插屏-成功"));
                                    if (callbackWrapper.usePriceCompare) {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                    } else {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                    }
                                    MixAdData adData = new MixAdData();
                                    adData.vivoNativeResponse = ad;
                                    dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                    BusLogUtils.ig(("加载VIVO混合插屏-失败"));
                                    if (callbackWrapper.usePriceCompare) {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                    } else {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                    }
                                    dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.vivoFilter(errorCode, errorSubMsg), counter, storeEntity);
                                }
                            }, new IGSelfAdClickCallback() {
                                @Override
                                public void onAdClick() {
                                    try {
                                        // Forwards the SDK click only to a VivoSelfRenderDialog
                                        // that is still on screen; anything else drops it.
                                        if (mLastShowSelfDialog != null && mLastShowSelfDialog.isShowing()) {
                                            if (mLastShowSelfDialog instanceof VivoSelfRenderDialog) {
                                                ((VivoSelfRenderDialog) mLastShowSelfDialog).onAdClick();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if ("insert_screen".equals(configItem.adType)) {
                            //VIVO插屏
                            BusLogUtils.ig(("加载VIVO插屏"));
                            if(callbackWrapper.usePriceCompare){
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", configItem.adId, configItem.price).setAdType(configItem.adType));
                            }else{
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", configItem.adId, configItem.priority).setAdType(configItem.adType));
                            }
                            VivoAdLoader.getInstance().loadMixInteractionAd(loadAdConfig, config, callbackWrapper, callbackWrapper.currentGroup, new IGVivoInteractionCallback() {

                                @Override
                                public void onSuccess(UnifiedVivoInterstitialAd ad, int group) {
                                    BusLogUtils.ig(("加载VIVO插屏-成功"));
                                    if (callbackWrapper.usePriceCompare) {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_success", configItem.adId, configItem.price).setAdType(configItem.adType));
                                    } else {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_success", configItem.adId, configItem.priority).setAdType(configItem.adType));
                                    }
                                    if (callbackWrapper.isAllGroupTimeOut) {
                                        callbackWrapper.isAllGroupTimeOut = false;
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("all_timeout_ad_return", configItem.adId));
                                        BusLogUtils.ig(("所有组都已经超时，此时返回了广告，直接展示"));
                                        fillStoreEntity(ad);
                                        dealResult(storeEntity, callbackWrapper, config);
                                    } else if (group != callbackWrapper.currentGroup) {
                                        BusLogUtils.ig(("插屏请求第" + callbackWrapper.currentGroup + "组数据时第" + group + "组数据返回，直接使用第" + group + "组数据，因为优先级肯定比当前高"));
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("other_group_return", configItem.adId));
                                        fillStoreEntity(ad);
                                        dealResult(storeEntity, callbackWrapper, config);
                                    } else {
                                        if (callbackWrapper.usePriceCompare) {
                                            if (storeEntity.price == null) {
                                                fillStoreEntity(ad);
                                            } else {
                                                if (storeEntity.price < configItem.price) {
                                                    fillStoreEntity(ad);
                                                }
                                            }
                                        } else {
                                            if (storeEntity.priority == null) {
                                                fillStoreEntity(ad);
                                            } else {
                                                if (storeEntity.priority < configItem.priority) {
                                                    fillStoreEntity(ad);
                                                }
                                            }
                                        }
                                        dealSuccess(groupData, callbackWrapper, config, counter, storeEntity, maxPriority, maxPrice);

                                    }
                                    callbackWrapper.requestCnt--;
                                    callbackWrapper.sendStatics();
                                }


                                // currentType 6 makes dealResult call showAd() on the stored vivo
                                // interstitial.
                                private void fillStoreEntity(UnifiedVivoInterstitialAd ad) {
                                    storeEntity.currentType = 6;
                                    storeEntity.price = configItem.price;
                                    storeEntity.priority = configItem.priority;
                                    storeEntity.vivoInterstitialAd = ad;
                                    storeEntity.type = configItem.advertiser;
                                    storeEntity.codeId = configItem.adId;
                                    storeEntity.isBottom = "bottom".equals(configItem.biddingType);
                                    storeEntity.adType = configItem.adType;
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                    BusLogUtils.ig(("加载VIVO插屏-失败"));
                                    if (callbackWrapper.usePriceCompare) {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", configItem.adId, configItem.price).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                    } else {
                                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", configItem.adId, configItem.priority).setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));

                                    }
                                    dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.bdFilter(errorCode, errorSubMsg), counter, storeEntity);
                                }
                            });
                        } else {
                            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_vivo_adtype", ""));
                            dealFail(groupData, callbackWrapper, config, -556, "不支持的VIVO类型" + configItem.adType, configItem.adId, counter, storeEntity);
                        }
                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("not_vivo_phone", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不是VIVO手机", "", counter, storeEntity);
                    }
                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_vivo_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持VIVO", "", counter, storeEntity);
                }
            } else if ("pdd".equals(configItem.advertiser)) {
                //PDD广告
                if (BusinessSdk.supportPddAd) {
                    // The "pdd", "groMore" and "topon" branches record statistics with an empty
                    // third argument instead of a price or priority, and they accept only zxr.
                    if ("zxr".equals(configItem.adType)) {
                        BusLogUtils.i(("加载pdd混合插屏"));
                        //多多程序化
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_pdd_jiazai", configItem.adId, "").setAdType(configItem.adType));
                        // Sets the requested ad size on the shared request config: 290 by 335 dp,
                        // converted to pixels. The values stay on config after this call, and
                        // dealResult also hands config to PddSelfRenderDialog.
                        config.pddPosWidth = BusDensityUtils.dpToPx(290.0F);
                        config.pddPosHeight = BusDensityUtils.dpToPx(335.0F);
                        PddAdLoader.getInstance().loadMixRenderAd(loadAdConfig, config, callbackWrapper.currentGroup, new IGSelfRenderCallback<PddAdData>() {
                            @Override
                            public void onSuccess(PddAdData ad, int group) {
                                BusLogUtils.i(("加载pdd混合插屏-成功"));
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_pdd_success", configItem.adId, "").setAdType(configItem.adType));
                                MixAdData adData = new MixAdData();
                                adData.pddAdData = ad;
                                dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.i(("加载pdd混合插屏-失败"));
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_pdd_fail", configItem.adId, "").setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, FilterHelper.pddFilter(errorMsg, errorSubMsg), counter, storeEntity);
                            }
                        });
                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_pdd_adtype", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不支持的pdd类型" + configItem.adType, configItem.adId, counter, storeEntity);
                    }
                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_pdd_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持pdd", "", counter, storeEntity);
                }
            } else if ("groMore".equals(configItem.advertiser)) {
                //GM广告
                if (BusinessSdk.supportGmAd) {
                    if ("zxr".equals(configItem.adType)) {
                        // If the GM configuration has not loaded yet, the request is deferred: a
                        // listener is registered that calls loadGmCp when configLoad fires. The
                        // group number passed then is read from the wrapper when configLoad runs,
                        // not when the listener is registered.
                        if (!GMMediationAdSdk.configLoadSuccess()) {
                            GMSettingConfigCallback callback = new GMSettingConfigCallback() {
                                @Override
                                public void configLoad() {
                                    BusLogUtils.i(("获取GM配置成功"));
                                    loadGmCp(groupData, configItem, config, callbackWrapper, storeEntity, loadAdConfig, counter, maxPriority, maxPrice, callbackWrapper.currentGroup);
                                }
                            };
                            // Kept in callbacksList so releaseGmConfigCallback can unregister it.
                            // Until then the listener holds the group's store entity, counter and
                            // callbacks.
                            callbacksList.add(callback);
                            GMMediationAdSdk.registerConfigCallback(callback);
                            return;
                        } else {
                            // The configuration is already loaded, so the GM request starts
                            // immediately with the current group number.
                            loadGmCp(groupData, configItem, config, callbackWrapper, storeEntity, loadAdConfig, counter, maxPriority, maxPrice, callbackWrapper.currentGroup);
                        }
                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_gromore_adtype", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不支持的GM类型" + configItem.adType, configItem.adId, counter, storeEntity);
                    }
                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_gromore_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持GM", "", counter, storeEntity);
                }
            } else if ("topon".equals(configItem.advertiser)) {
                //TopOn广告
                if (BusinessSdk.supportTopOnAd) {
                    if ("zxr".equals(configItem.adType)) {
                        //topon自渲染
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_jiazai", configItem.adId, "").setAdType(configItem.adType));
                        // The topon loader receives the activity and loadAdConfig.codeId. Its
                        // failure path passes errorSubMsg through unfiltered.
                        TopOnAdLoader.getInstance().loadMixRenderAd(config.activity, loadAdConfig.codeId, callbackWrapper.currentGroup, new IGMixInteractionCallback<com.anythink.nativead.api.NativeAd>() {
                            @Override
                            public void onSuccess(com.anythink.nativead.api.NativeAd ad, int group) {
                                BusLogUtils.ig(("加载TopOn混合插屏-成功"));
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_success", configItem.adId, "").setAdType(configItem.adType));
                                MixAdData adData = new MixAdData();
                                adData.topOnNativeAd = ad;
                                dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                                BusLogUtils.ig(("加载TopOn混合插屏-失败"));
                                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_fail", configItem.adId, "").setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));
                                dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, errorSubMsg, counter, storeEntity);
                            }
                        });
                    } else {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_topon_adtype", ""));
                        dealFail(groupData, callbackWrapper, config, -556, "不支持的TopOn类型" + configItem.adType, configItem.adId, counter, storeEntity);
                    }
                } else {
                    callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_topon_ad", ""));
                    dealFail(groupData, callbackWrapper, config, -556, "不支持TopOn", "", counter, storeEntity);
                }
            } else {
                // An advertiser string that matches none of the branches fails the item with -556
                // and the load_unsupport_type event, so the group still counts down.
                BusLogUtils.ig(("广告类型配置错误"));
                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_unsupport_type", ""));
                dealFail(groupData, callbackWrapper, config, -556, "广告类型配置错误", "", counter, storeEntity);
            }
        }
    }

    /**
     * Requests a GM self-render ad sized to the screen and feeds the result to dealGetAd or
     * dealFail, as the other self-render networks do. It runs either directly from loadAd or later
     * from the config listener. The group argument is the one used to tag the request.
     */
    private void loadGmCp(GAdHelper groupData, AdConfigEntity.AdConfigItem configItem, MixInteractionConfig config, MixInteractionCallbackWrapper callbackWrapper, MixInteractionStoreEntity storeEntity, MixInteractionLoadAdConfig loadAdConfig, AtomicInteger counter, int maxPriority, float maxPrice, int group) {
        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_jiazai", configItem.adId, "").setAdType(configItem.adType));
        // Width is the screen width in dp minus 40, and height is 9/16 of it. For a screen that
        // pxToDp reports as 360 dp, width is 320 and height is (int)(320/16f*9) = 180.
        int width = (int) (BusDensityUtils.pxToDp(BusScreenUtils.getScreenWidth()) - 40.0F);
        int height = (int) (width / 16f * 9);
        // The download flag given to the loader is true only when adDownloadType is 1, the value
        // copied onto loadAdConfig from the group config.
        GroMoreAdLoader.getInstance().loadMixRenderAd(config.activity, loadAdConfig.codeId, width,
                height, loadAdConfig.adDownloadType == 1, group, new IGMixInteractionCallback<GMNativeAd>() {
                    @Override
                    public void onSuccess(GMNativeAd ad, int group) {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_success", configItem.adId, "").setAdType(configItem.adType));
                        MixAdData adData = new MixAdData();
                        adData.gmNativeAd = ad;
                        dealGetAd(adData, groupData, storeEntity, configItem, callbackWrapper, config, counter, maxPriority, maxPrice, group);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String errorSubMsg, int group) {
                        callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_fail", configItem.adId, "").setErrorCode(errorCode).setErrorMsg(errorMsg).setAdType(configItem.adType));
                        // A GM failure reports the code id as the sub message, in place of the
                        // SDK's own sub message.
                        dealFail(groupData, callbackWrapper, config, errorCode, errorMsg, loadAdConfig.codeId, counter, storeEntity);
                    }
                });
    }

    /**
     * Unregisters the GM config listeners collected by loadAd and empties the list; any exception
     * is printed and swallowed. A listener removed here before the configuration loads will not
     * start its deferred request. That request's share of the group counter is then left to the
     * group timeout.
     */
    public void releaseGmConfigCallback() {
        try {
            if (callbacksList != null) {
                for (GMSettingConfigCallback callback : callbacksList) {
                    BusLogUtils.i("移除配置监听");
                    GMMediationAdSdk.unregisterConfigCallback(callback);
                }
                callbacksList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one failed or rejected request. It is synchronized on the loader, so its counter
     * check and final dealResult cannot interleave with dealGetAd, dealSuccess or another
     * dealResult on the same instance.
     */
    private synchronized void
    dealFail(GAdHelper groupData, MixInteractionCallbackWrapper callbackWrapper, MixInteractionConfig config, int errorCode, String errorMsg, String errorSubMsg, AtomicInteger counter, MixInteractionStoreEntity storeEntity) {
        // onFail is reported for every failure, including those that arrive after the group has
        // ended. onError is raised only when the group ends with nothing to show.
        callbackWrapper.onFail(errorCode, errorMsg, errorSubMsg);
        if (!groupData.timeout) {
            // With three requests the counter goes 3, 2, 1, 0, and the response that reaches 0
            // ends the group. If an earlier success stored an ad, dealResult shows it and no error
            // is raised even though this last response failed.
            if (counter.decrementAndGet() == 0) {
                BusLogUtils.ig(("并行结束-处理混合插屏失败"));
                // The countdown is disposed before dealResult so its completion cannot also run
                // the timeout handler and report a second result for the same group.
                if (groupData.countdown != null && !groupData.countdown.isDisposed()) {
                    groupData.countdown.dispose();
                }
                boolean isReturn = dealResult(storeEntity, callbackWrapper, config);
                if (!isReturn) {
                    BusLogUtils.ig(("并行结束-处理混合插屏失败-无广告需要展示"));
                    // The error carries this last failure's code and messages, not those of
                    // earlier failures in the group.
                    callbackWrapper.onError(errorCode, errorMsg, errorSubMsg);
                }

            }
        }
        // Runs even when the group had already ended, because requestCnt tracks answered requests
        // across groups rather than the group's outcome.
        callbackWrapper.requestCnt--;
        callbackWrapper.sendStatics();
    }

    /**
     * Ranks a self-render response. The SDK-interstitial callbacks rank inline. This method also
     * skips all ranking once the wrapper is finished, so a late response leaves the displayed
     * winner and its store entity untouched and only counts as answered.
     */
    private synchronized void dealGetAd(MixAdData adData, GAdHelper groupData, MixInteractionStoreEntity storeEntity, AdConfigEntity.AdConfigItem item, MixInteractionCallbackWrapper callbackWrapper, MixInteractionConfig config, AtomicInteger counter, int maxPriority, float maxPrice, int group) {
        if (!callbackWrapper.isFinish) {
            // The all-groups-timed-out case comes first. The ad is stored and displayed without
            // ranking, and clearing the flag makes this path apply to one response only.
            if (callbackWrapper.isAllGroupTimeOut) {
                callbackWrapper.isAllGroupTimeOut = false;
                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("all_timeout_ad_return", item.adId));
                BusLogUtils.ig(("所有组都已经超时，此时返回了广告，直接展示"));
                createStore(adData, storeEntity, item);
                dealResult(storeEntity, callbackWrapper, config);
            } else if (group != callbackWrapper.currentGroup) {
                //不是当前组返回的广告
                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("other_group_return", item.adId));
                BusLogUtils.ig(("混合插屏请求第" + callbackWrapper.currentGroup + "组数据时第" + group + "组数据返回，直接使用第" + group + "组数据，因为优先级肯定比当前高"));
                createStore(adData, storeEntity, item);
                dealResult(storeEntity, callbackWrapper, config);
            } else {
                // Same strict comparison as the inline handlers: replace only when the entity is
                // empty or the new value is strictly higher. createStore copies the item's price
                // and priority too, so the next comparison uses the new winner's values.
                if (callbackWrapper.usePriceCompare) {
                    if (storeEntity.price == null) {
                        createStore(adData, storeEntity, item);
                    } else {
                        if (storeEntity.price < item.price) {
                            createStore(adData, storeEntity, item);
                        }
                    }
                } else {
                    if (storeEntity.priority == null) {
                        createStore(adData, storeEntity, item);
                    } else {
                        if (storeEntity.priority < item.priority) {
                            createStore(adData, storeEntity, item);
                        }
                    }
                }

                // Called whether or not this ad replaced the winner, because dealSuccess does the
                // counting for the response.
                dealSuccess(groupData, callbackWrapper, config, counter, storeEntity, maxPriority, maxPrice);
            }
        }
        // Decremented even when isFinish skipped the ranking, so a response that arrives after a
        // display is still counted as answered.
        callbackWrapper.requestCnt--;
        callbackWrapper.sendStatics();
    }

    /**
     * Every ad field is copied from adData, including the null ones, so a new winner also clears
     * the previous winner's ad. currentType is cleared, so a stored SDK interstitial is replaced.
     */
    private void createStore(MixAdData adData, MixInteractionStoreEntity storeEntity,
                             AdConfigEntity.AdConfigItem configItem) {
        storeEntity.currentType = null;
        // Both ranking values are copied whatever the mode. dealSuccess and the show statistics
        // read whichever one usePriceCompare selects.
        storeEntity.price = configItem.price;
        storeEntity.priority = configItem.priority;
        storeEntity.gdtAdData = adData.gdtAdData;
        storeEntity.bdAdData = adData.bdAdData;
        storeEntity.ksNativeAd = adData.ksNativeAd;
        storeEntity.nativeAd = adData.nativeAd;
        storeEntity.oppoSelfData = adData.oppoSelfData;
        storeEntity.xmSelfData = adData.xmSelfData;
        storeEntity.vivoAdData = adData.vivoNativeResponse;
        storeEntity.ttFeedAd = adData.ttFeedAd;
        storeEntity.codeId = configItem.adId;
        storeEntity.type = configItem.advertiser;
        storeEntity.adType = configItem.adType;
        // Only self-render winners receive expandZxrAdClick; the SDK-interstitial helpers do not
        // set it. dealResult passes it into each self-render dialog it builds.
        storeEntity.expandZxrAdClick = configItem.expandZxrAdClick;
        storeEntity.pddAdvertData = adData.pddAdData;
        storeEntity.gmNativeAd = adData.gmNativeAd;
        storeEntity.topOnNativeAd = adData.topOnNativeAd;
    }


    /**
     * Decides after a same-group success whether the group can end. If the stored winner already
     * equals the group's ceiling, nothing better can come, so the group ends at once. Otherwise it
     * counts this response and ends the group when the count reaches 0. With prices 5, 3 and 8: 3
     * arrives, stored 3 is not 8, counter goes 3 to 2; then 8 arrives, stored 8 equals 8, and the
     * group ends without waiting for 5.
     */
    private synchronized void dealSuccess(GAdHelper groupData, MixInteractionCallbackWrapper callbackWrapper,
                                          MixInteractionConfig config, AtomicInteger counter,
                                          MixInteractionStoreEntity storeEntity, int maxPriority, float maxPrice) {
        if (callbackWrapper.usePriceCompare) {
            // The stored winner is compared, not the arriving item. Its boxed price unboxes to
            // float for the == test against the ceiling that loadAd computed from the same config
            // prices.
            if (storeEntity.price == maxPrice) {
                // Setting timeout makes dealFail ignore this group's remaining failures. Zeroing
                // the counter keeps dealSuccess from reaching 0 again on later arrivals.
                groupData.timeout = true;
                BusLogUtils.ig(("混合插屏并行结束-返回了最大价格的广告"));
                counter.set(0);
                if (groupData.countdown != null && !groupData.countdown.isDisposed()) {
                    groupData.countdown.dispose();
                }
                dealResult(storeEntity, callbackWrapper, config);
            } else if (counter.decrementAndGet() == 0) {
                if (groupData.countdown != null && !groupData.countdown.isDisposed()) {
                    groupData.countdown.dispose();
                }
                BusLogUtils.ig(("并行结束-处理混合插屏成功"));
                dealResult(storeEntity, callbackWrapper, config);
            }
        } else {
            // Priority mode uses the same two exits with the highest priority as the ceiling. The
            // Integer priority is unboxed for the comparison.
            if (storeEntity.priority == maxPriority) {
                groupData.timeout = true;
                BusLogUtils.ig(("混合插屏并行结束-返回了最大优先级的广告"));
                counter.set(0);
                if (groupData.countdown != null && !groupData.countdown.isDisposed()) {
                    groupData.countdown.dispose();
                }
                dealResult(storeEntity, callbackWrapper, config);
            } else if (counter.decrementAndGet() == 0) {
                if (groupData.countdown != null && !groupData.countdown.isDisposed()) {
                    groupData.countdown.dispose();
                }
                BusLogUtils.ig(("并行结束-处理混合插屏成功"));
                dealResult(storeEntity, callbackWrapper, config);
            }
        }

    }


    /**
     * Shows the stored winner and reports whether the result was handled. false means the entity
     * holds no ad, so the caller may raise an error. true covers a display and also the cases
     * where display is declined: activity gone, wrapper already finished, home interval not
     * elapsed, or a recent dialog dismissal. It is public and synchronized, sharing the loader's
     * monitor with the deal methods.
     */
    public synchronized boolean dealResult(MixInteractionStoreEntity storeEntity, MixInteractionCallbackWrapper callbackWrapper, MixInteractionConfig config) {

        // An entity counts as empty when no self-render field is set and currentType is null. SDK
        // interstitials are recognised by currentType alone.
        if (storeEntity.gdtAdData == null
                && storeEntity.bdAdData == null
                && storeEntity.ksNativeAd == null
                && storeEntity.nativeAd == null
                && storeEntity.oppoSelfData == null
                && storeEntity.xmSelfData == null
                && storeEntity.vivoAdData == null
                && storeEntity.ttFeedAd == null
                && storeEntity.pddAdvertData == null
                && storeEntity.gmNativeAd == null
                && storeEntity.topOnNativeAd == null
                && storeEntity.currentType == null) {
            return false;
        }

        // The activity is no longer usable, so the event is recorded and true returned and no
        // error follows. isFinish stays false and the countdowns are not disposed, so a later
        // timeout calls this method again and takes the same path.
        if (!BusCheckUtils.isActivityAva(storeEntity.activity)) {
            callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_pdestroy", storeEntity.codeId));
            //页面销毁

            return true;

        } else if (callbackWrapper.isFinish) {
            // Another response has already led to a display, so this one is dropped. Returning
            // true keeps the caller from raising an error.
            BusLogUtils.ig(("混合插屏流程已结束，无需再展示"));

            return true;

        } else {
            // Set when a home request falls within the interval after a dialog was dismissed. The
            // wrapper is still marked finished and its countdowns disposed, but nothing is shown.
            boolean isDisMiss = false;
            // The frequency gates apply only when the wrapper's own config has isHome set. Other
            // requests go straight on to display.
            if (callbackWrapper.config.isHome) {
                // The interval is in minutes, read from MMKV. It defaults to 10 when the key is
                // missing and is reset to 10 when the stored value is zero or negative.
                int timeInterval = BusMMKVHelper.getDefaultMMKV().getInt("cp_show_interval", 10);
                if (timeInterval <= 0) {
                    timeInterval = 10;
                }

                // With an interval of 10 the window is 600000 ms. If the last recorded home show
                // was 400000 ms ago, the request returns true without a display. At 700000 ms the
                // current time is stored and display continues. A missing key reads as 0, so the
                // elapsed time is far above any window and the first request passes.
                long lastShowTime = BusMMKVHelper.getDefaultMMKV().getLong("cache_home_inter_last_load_show", 0);
                long outTime = (System.currentTimeMillis() - lastShowTime);
                long min = (long) timeInterval * 60 * 1000; //分钟
                if (outTime > min) {

                    // The time is stored before the dismissal check below. A request that then
                    // stops at that check still counts as a show for the next interval test.
                    BusMMKVHelper.getDefaultMMKV().putLong("cache_home_inter_last_load_show", System.currentTimeMillis());
                } else {

                    // Like the activity check above, this return leaves isFinish false and the
                    // countdowns running.
                    return true;
                }

                // A second gate uses the same interval: if a dialog was dismissed within it,
                // isDisMiss is set. The default of -1 makes the elapsed time larger than any
                // window, so a missing key never blocks.
                long dialogDismissTime = BusMMKVHelper.getDefaultMMKV().getLong("bus_dialog_dismiss_time", -1);
                outTime = (System.currentTimeMillis() - dialogDismissTime);
                min = (long) timeInterval * 60 * 1000; //分钟
                if (outTime <= min) {
                    //弹框关闭不可展示

                    isDisMiss = true;
                }
            }


            // From here on the request counts as finished. dealGetAd and the isFinish check above
            // drop later responses. The loop disposes each registered countdown that is still
            // live, so no later group timeout can raise an error.
            callbackWrapper.isFinish = true;
            if (callbackWrapper.countDowns != null && !callbackWrapper.countDowns.isEmpty()) {
                for (Disposable disposable : callbackWrapper.countDowns) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            if (callbackWrapper.usePriceCompare) {
                BusLogUtils.ig(("显示混合插屏广告->价格 " + storeEntity.price));
            } else {
                BusLogUtils.ig(("显示混合插屏广告->优先级 " + storeEntity.priority));
            }

            // The dismissal gate stops after the request is finished. It writes
            // cache_home_inter_last_show through BusSpUtils, a different key and store from the
            // MMKV key used above, records an event and shows nothing.
            if (isDisMiss) {
                BusSpUtils.getInstance().setLong("cache_home_inter_last_show", System.currentTimeMillis());
                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_in_dismiss", storeEntity.codeId));
                return true;
            }

            // A previous self-render dialog still on screen is closed before the new winner
            // appears. The reference is cleared so an SDK-interstitial winner leaves none behind.
            // A failure while dismissing is printed and ignored.
            try {
                if (mLastShowSelfDialog != null) {
                    if (mLastShowSelfDialog.isShowing()) {
                        mLastShowSelfDialog.dismiss();
                    }
                    mLastShowSelfDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //GM与TopOn展示后延时发送统计
            boolean canSendStaticsLog = true;
            callbackWrapper.showAdType = storeEntity.adType;
            // The self-render branches that expose a title and description fill this from them. It
            // stays empty for SDK interstitials and for pdd, groMore and topon, and it is copied
            // into statistics only when non-empty.
            String weatherAppName = "";
            // currentType is checked first, so an SDK interstitial stored by an inline helper is
            // shown even if a self-render field is also set. Its value picks the show call: 1
            // template interstitial, 2 full-screen video, 3 and 5 a plain show(), 4 with the play
            // config, 6 showAd(). These branches make no onAdShow call here and keep no dialog
            // reference.
            if (storeEntity.currentType != null) {
                if (storeEntity.currentType == 1) {
                    BusLogUtils.ig(("展示穿山甲老插屏"));
                    // SDK interstitials are shown on storeEntity.activity, copied from the request
                    // config in loadAd. The self-render dialogs below are built with
                    // config.activity.
                    storeEntity.ttNativeExpressAd.showInteractionExpressAd(storeEntity.activity);
                } else if (storeEntity.currentType == 2) {
                    BusLogUtils.ig(("展示穿山甲新插屏"));
                    storeEntity.ttFullScreenVideoAd.showFullScreenVideoAd(storeEntity.activity);
                } else if (storeEntity.currentType == 3) {
                    BusLogUtils.ig(("展示广点通插屏"));
                    storeEntity.unifiedInterstitialAD.show();
                } else if (storeEntity.currentType == 4) {
                    BusLogUtils.ig(("展示快手插屏"));
                    storeEntity.ksInterstitialAd.showInterstitialAd(storeEntity.activity, storeEntity.ksVideoPlayConfig);
                } else if (storeEntity.currentType == 5) {
                    BusLogUtils.ig(("展示百度插屏"));
                    storeEntity.expressInterstitialAd.show();
                } else if (storeEntity.currentType == 6) {
                    BusLogUtils.ig(("展示VIVO插屏"));
                    storeEntity.vivoInterstitialAd.showAd();
                }

            } else if (storeEntity.gdtAdData != null) {
                // The self-render branches share one pattern. They derive the app name and a video
                // flag for statistics, then build the network's dialog from the activity, ad,
                // wrapper, code id, click-expansion flag and off-area setting. Each shows the
                // dialog, keeps it in mLastShowSelfDialog, and reports onAdShow with the
                // advertiser string and 1. createStore overwrites every self-render field, so at
                // most one of these branches matches.
                weatherAppName = StringHelper.getWeatherAppName(storeEntity.gdtAdData.getTitle(), storeEntity.gdtAdData.getDesc());
                callbackWrapper.staticsEntity.setVideo(storeEntity.gdtAdData.getAdPatternType() == 2, "tencent");
                BusBaseDialog gdtSelfRenderDialog = new GdtSelfRenderDialog(config.activity, storeEntity.gdtAdData, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea);
                gdtSelfRenderDialog.show();
                mLastShowSelfDialog = gdtSelfRenderDialog;
                callbackWrapper.onAdShow("tencent", 1, storeEntity.codeId);
            } else if (storeEntity.bdAdData != null) {
                weatherAppName = StringHelper.getWeatherAppName(storeEntity.bdAdData.getTitle(), storeEntity.bdAdData.getDesc());
                callbackWrapper.staticsEntity.setVideo(storeEntity.bdAdData.getMaterialType() == NativeResponse.MaterialType.VIDEO, "baidu");
                // The baidu dialog also receives a download flag, true when the group's
                // adDownloadType is 1.
                BusBaseDialog bdSelfRenderDialog = new BdSelfRenderDialog(config.activity, storeEntity.bdAdData, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea, storeEntity.adDownloadType == 1);
                bdSelfRenderDialog.show();
                mLastShowSelfDialog = bdSelfRenderDialog;
                callbackWrapper.onAdShow("baidu", 1, storeEntity.codeId);

            } else if (storeEntity.ksNativeAd != null) {
                weatherAppName = StringHelper.getWeatherAppName(storeEntity.ksNativeAd.getAppName(), storeEntity.ksNativeAd.getAdDescription());
                callbackWrapper.staticsEntity.setVideo(storeEntity.ksNativeAd.getMaterialType() == 1, "kuaishou");
                BusBaseDialog ksSelfRenderDialog = new KsSelfRenderDialog(config.activity, storeEntity.ksNativeAd, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea);
                ksSelfRenderDialog.show();
                mLastShowSelfDialog = ksSelfRenderDialog;
                callbackWrapper.onAdShow("kuaishou", 1, storeEntity.codeId);

            } else if (storeEntity.nativeAd != null) {
                weatherAppName = StringHelper.getWeatherAppName(storeEntity.nativeAd.getTitle(), storeEntity.nativeAd.getDescription());
                // The huawei video flag needs a video operator that reports hasVideo; a null
                // operator counts as no video.
                callbackWrapper.staticsEntity.setVideo(storeEntity.nativeAd.getVideoOperator() != null && storeEntity.nativeAd.getVideoOperator().hasVideo(), "huawei");
                BusBaseDialog hwSelfRenderDialog = new HwSelfRenderDialog(config.activity, storeEntity.nativeAd, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea);
                hwSelfRenderDialog.show();
                mLastShowSelfDialog = hwSelfRenderDialog;
                callbackWrapper.onAdShow("huawei", 1, storeEntity.codeId);

            } else if (storeEntity.oppoSelfData != null) {
                weatherAppName = StringHelper.getWeatherAppName(storeEntity.oppoSelfData.iNativeAdvanceData.getTitle(), storeEntity.oppoSelfData.iNativeAdvanceData.getDesc());
                callbackWrapper.staticsEntity.setVideo(storeEntity.oppoSelfData.iNativeAdvanceData.getCreativeType() == 13, "oppo");
                OppoSelfRenderDialog oppoSelfRenderDialog = new OppoSelfRenderDialog(config.activity, storeEntity.oppoSelfData, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea);
                oppoSelfRenderDialog.show();
                mLastShowSelfDialog = oppoSelfRenderDialog;
                callbackWrapper.onAdShow("oppo", 1, storeEntity.codeId);

            } else if (storeEntity.xmSelfData != null) {
                // The xiaomi app-name lookup also receives the native data object itself, besides
                // its title and description.
                weatherAppName = StringHelper.getWeatherAppName(storeEntity.xmSelfData.nativeAdData.getTitle(), storeEntity.xmSelfData.nativeAdData.getDesc(), storeEntity.xmSelfData.nativeAdData);
                callbackWrapper.staticsEntity.setVideo(storeEntity.xmSelfData.nativeAdData.getAdStyle() == 214 || storeEntity.xmSelfData.nativeAdData.getAdStyle() == 215, "xiaomi");
                XmSelfRenderDialog xmSelfRenderDialog = new XmSelfRenderDialog(config.activity, storeEntity.xmSelfData, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea);
                xmSelfRenderDialog.show();
                mLastShowSelfDialog = xmSelfRenderDialog;
                callbackWrapper.onAdShow("xiaomi", 1, storeEntity.codeId);

            } else if (storeEntity.vivoAdData != null) {
                weatherAppName = StringHelper.getWeatherAppName(storeEntity.vivoAdData.getTitle(), storeEntity.vivoAdData.getDesc());
                callbackWrapper.staticsEntity.setVideo(storeEntity.vivoAdData.getMaterialMode() == 4, "vivo");
                VivoSelfRenderDialog vivoSelfRenderDialog = new VivoSelfRenderDialog(config.activity, storeEntity.vivoAdData, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea);
                vivoSelfRenderDialog.show();
                mLastShowSelfDialog = vivoSelfRenderDialog;
                callbackWrapper.onAdShow("vivo", 1, storeEntity.codeId);

            } else if (storeEntity.ttFeedAd != null) {
                weatherAppName = StringHelper.getWeatherAppName(storeEntity.ttFeedAd.getTitle(), storeEntity.ttFeedAd.getDescription());
                callbackWrapper.staticsEntity.setVideo(storeEntity.ttFeedAd.getImageMode() == 5 || storeEntity.ttFeedAd.getImageMode() == 15, "bytedance");
                BusBaseDialog mCsjSelfRenderDialog = new CsjSelfRenderDialog(config.activity, storeEntity.ttFeedAd, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea);
                mCsjSelfRenderDialog.show();
                mLastShowSelfDialog = mCsjSelfRenderDialog;
                callbackWrapper.onAdShow("bytedance", 1, storeEntity.codeId);

            } else if (storeEntity.pddAdvertData != null) {
                // The pdd branch fills statistics differently. The price from getAdInfo is written
                // to biddingPrice and handed back to the ad with setBiddingPrice before the dialog
                // is built. No app name or video flag is set.
                int duration = storeEntity.pddAdvertData.getAdInfo().getPrice();
                callbackWrapper.staticsEntity.biddingPrice = String.valueOf(duration);
                storeEntity.pddAdvertData.setBiddingPrice(duration);
                PddSelfRenderDialog pddSelfRenderDialog = new PddSelfRenderDialog(config.activity, storeEntity.pddAdvertData, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea, config);
                pddSelfRenderDialog.show();
                mLastShowSelfDialog = pddSelfRenderDialog;
                callbackWrapper.onAdShow("pdd", 1, storeEntity.codeId);

            } else if (storeEntity.gmNativeAd != null) {
                // For groMore and topon winners, statistics are held back. The wrapper's
                // canSendStaticsLog is cleared here and reopened by the delayed timer set up at
                // the end.
                callbackWrapper.canSendStaticsLog = false;
                canSendStaticsLog = false;
                String advertise = "bytedance";
                // The advertiser label for statistics defaults to bytedance and is replaced by the
                // advertise entry of the ad's extra message when present. A null map or a
                // non-String value throws, the exception is printed, and the label keeps its last
                // assigned value.
                try {
                    Map<String, Object> extraInfo = storeEntity.gmNativeAd.getExtraMsg();
                    if (extraInfo.containsKey("advertise")) {
                        advertise = (String) extraInfo.get("advertise");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callbackWrapper.staticsEntity.setVideo(storeEntity.gmNativeAd.getAdImageMode() == 5 || storeEntity.gmNativeAd.getAdImageMode() == 15, advertise);
                BusBaseDialog mGmSelfRenderDialog = new GmSelfRenderDialog(config.activity, storeEntity.gmNativeAd, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea);
                mGmSelfRenderDialog.show();
                mLastShowSelfDialog = mGmSelfRenderDialog;
                callbackWrapper.onAdShow("groMore", 1, storeEntity.codeId);

            } else if (storeEntity.topOnNativeAd != null) {
                // topon winners record no video and an empty advertiser label.
                callbackWrapper.canSendStaticsLog = false;
                canSendStaticsLog = false;
                callbackWrapper.staticsEntity.setVideo(false, "");
                BusBaseDialog mTopOnSelfRenderDialog = new TopOnSelfRenderDialog(config.activity, storeEntity.topOnNativeAd, callbackWrapper, storeEntity.codeId, storeEntity.expandZxrAdClick, storeEntity.zxrCpOffArea);
                mTopOnSelfRenderDialog.show();
                mLastShowSelfDialog = mTopOnSelfRenderDialog;
                callbackWrapper.onAdShow("topon", 1, storeEntity.codeId);

            }

            // Time from the wrapper's startRequestTime to this display, for SDK interstitials and
            // dialogs alike. ConsumeUtils.getRange turns it into the bucket appended to
            // range_show_success_.
            callbackWrapper.staticsEntity.consume = System.currentTimeMillis() - callbackWrapper.startRequestTime;
            callbackWrapper.staticsEntity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(callbackWrapper.staticsEntity.consume);
            // Advertiser, ad type and code id come from the store entity, so they describe the ad
            // actually shown, even when it came from another group or from a response after the
            // final timeout.
            callbackWrapper.staticsEntity.advertise = storeEntity.type;
            callbackWrapper.staticsEntity.adType = storeEntity.adType;
            callbackWrapper.staticsEntity.codeId = storeEntity.codeId;
            if (!TextUtils.isEmpty(weatherAppName)) {
                callbackWrapper.staticsEntity.weatherAppName = weatherAppName;
            }
            // The show event carries the winner's ranking value. Unboxing works because each store
            // helper fills price and priority together with the ad.
            if (callbackWrapper.usePriceCompare) {
                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", storeEntity.codeId, storeEntity.price.floatValue()).setAdType(storeEntity.adType));
            } else {
                callbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", storeEntity.codeId, storeEntity.priority.intValue()).setAdType(storeEntity.adType));

            }
            // Delayed release for groMore and topon: three ticks at 0, 1000 and 2000 ms, so
            // completion comes about 2 s after display. canSendStaticsLog is then reopened and
            // sendStatics called on the main thread. This disposable is kept on the wrapper, not
            // in countDowns, so the disposal loop above does not touch it.
            if (!canSendStaticsLog) {
                callbackWrapper.expressSendLogCountDown = Flowable.intervalRange(0, 3, 0, 1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                callbackWrapper.canSendStaticsLog = true;
                                callbackWrapper.sendStatics();
                            }
                        })
                        .subscribe();
            }

            // Returns true after any display attempt, so the timeout and failure paths that called
            // this method raise no error.
            return true;
        }
    }

}
