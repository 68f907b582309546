/*
 * Runs one feed-ad request for a single config item and shows whichever ad ends the round. loadAd
 * picks an SDK loader from the item's advertiser string and ad type. For every advertiser except
 * the mediation one it also starts a main-thread countdown, and it routes each loader callback
 * into dealGetAd or dealFail. Per call, those methods share one store entity, one GAdHelper and
 * one AtomicInteger, and they decide when the round ends before calling dealResult. dealResult
 * attaches the view or hands it to the wrapper, then fills the statistics. State that outlives one
 * call lives on the ExpressCallbackWrapper: isFinish, currentGroup, the timer list and the request
 * counter.
 */
package com.drarorix.business.express;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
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
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.helper.GAdHelper;
import com.drarorix.business.helper.OppoHelper;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.ConsumeUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告信息流的加载工厂
 */
public class ExpressAdLoader {

    /**
     * Shared instance created on first use by getInstance. Every synchronized method below locks
     * on this one object, so SDK callbacks arriving on different threads run dealGetAd, dealFail,
     * dealSuccess and dealResult one at a time and never interleave their reads of the shared
     * counter and store.
     */
    private static ExpressAdLoader mLoader;

    /**
     * Mediation config listeners created while the mediation SDK had not finished loading its
     * config, grouped by ExpressConfig.tag so releaseGmConfigCallback can unregister every
     * listener for one tag together. A null tag is a legal HashMap key and simply gets its own
     * list.
     */
    private Map<String, List<GMSettingConfigCallback>> callbacksMap = new HashMap<>();

    /**
     * Private so the only instance is the one handed out by getInstance.
     */
    private ExpressAdLoader() {
    }

    /**
     * Double-checked creation: the outer null test skips the class lock once the instance exists,
     * and the inner test, run while holding the lock, stops two first callers racing here from
     * each building an instance.
     */
    public static ExpressAdLoader getInstance() {
        if (mLoader == null) {
            synchronized (ExpressAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new ExpressAdLoader();
                }
            }
        }

        return mLoader;
    }

    /**
     * 存储一条广告信息
     *
     * @param view            广告view
     * @param height          广告高度
     * @param expressStoreEntity 缓存实体
     * @param item            配置表实体
     * @param isVideo         是否视频广告
     * @param videoAdvertise  若为视频广告，视频广告的广告商
     */
    private void createStore(View view,
                             int height,
                             ExpressStoreEntity expressStoreEntity,
                             AdConfigEntity.AdConfigItem item,
                             boolean isVideo,
                             String videoAdvertise) {
        // Overwrites every field that ranking and display read, so the store always describes
        // exactly one ad and never mixes fields from two replies. Callers decide beforehand, by
        // price or priority, whether the new reply may replace what is stored.
        expressStoreEntity.price = item.price;
        expressStoreEntity.priority = item.priority;
        expressStoreEntity.view = view;
        expressStoreEntity.height = height;
        // codeId is the ad slot id from the config item. dealResult copies it into the statistics
        // and uses it as the id on the shown event and on the page-destroyed event.
        expressStoreEntity.codeId = item.adId;
        // type and advertiser both receive item.advertiser. dealResult reports type as the
        // statistics advertiser and tests advertiser to decide whether logging must wait two
        // seconds.
        expressStoreEntity.type = item.advertiser;
        expressStoreEntity.adType = item.adType;
        expressStoreEntity.advertiser = item.advertiser;
        // Unlike the other fields, isVideo and videoAdvertise come from the loader callback and
        // not the config item. dealResult passes them to staticsEntity.setVideo when the ad is
        // shown.
        expressStoreEntity.isVideo = isVideo;
        expressStoreEntity.videoAdvertise = videoAdvertise;
    }

    /**
     * 处理失败请求
     *
     * @param gAdHelper             配置表工具类
     * @param expressCallbackWrapper             回调包装类
     * @param expressConfig         配置参数
     * @param errorCode             错误码
     * @param errorMsg              错误信息
     * @param errorDetail           错误详情
     * @param bThreadCnt            并行线程数量瞬时值
     * @param expressStoreEntity    缓存实体
     */
    synchronized private void dealFail(GAdHelper gAdHelper,
                                       ExpressCallbackWrapper expressCallbackWrapper,
                                       ExpressConfig expressConfig,
                                       int errorCode,
                                       String errorMsg,
                                       String errorDetail,
                                       AtomicInteger bThreadCnt,
                                       ExpressStoreEntity expressStoreEntity) {

        // 错误回调
        expressCallbackWrapper.onFail(errorCode, errorMsg, errorDetail);

        // 如果当前没有超过规定的时间 在判断是否需要返回已缓存的信息流广告
        if (!gAdHelper.timeout) {
            // The counter starts at 1 for the single request loadAd issues, so a failure normally
            // moves it 1 → 0 and closes the round. When gAdHelper.timeout is already true, the
            // counter is left alone and no error is raised here. That flag is set by the timer,
            // which has already run dealResult and its own onError, or by dealSuccess after
            // showing the best ad.
            if (bThreadCnt.decrementAndGet() == 0) {
                BusLogUtils.ig("并行结束-处理信息流失败");

                // 判断定时任务是否为空
                if (gAdHelper.countdown != null && !gAdHelper.countdown.isDisposed()) {
                    // Stopping the group timer keeps its completion handler from running the
                    // timeout path and reporting a second onError after the one below.
                    gAdHelper.countdown.dispose();
                }

                // dealResult returns true whenever a view is stored, even if the page is gone or
                // the flow already finished. onError is therefore raised only when no loader has
                // delivered a view for this round.
                if (!dealResult(expressStoreEntity, expressCallbackWrapper, expressConfig)) {

                    // 如果没有可返回的广告 判断需要返回错误信息
                    BusLogUtils.ig("并行结束-处理信息流失败-无广告需要展示");
                    expressCallbackWrapper.onError(errorCode, errorMsg, errorDetail);
                }
            }
        }

        // Runs on every failure, timed out or not, balancing the increment made in loadAd;
        // sendStatics is called after every result so the wrapper sees the updated count.
        expressCallbackWrapper.requestCnt--;
        expressCallbackWrapper.sendStatics();
    }

    /**
     * 处理获取到的信息流
     *
     * @param gAdHelper             配置表工具类
     * @param expressStoreEntity    临时缓存
     * @param adTemp                当前的配置
     * @param expressCallbackWrapper             回调包装类
     * @param expressConfig         配置
     * @param bThreadCnt            并发数量的瞬时值
     * @param maxPriority           获取到的最大信息流优先级
     * @param fMaxPrice             获取到的最大信息流价格
     * @param requestedGroup        返回的是哪个组的信息流
     * @param isVideo               是否为视频广告
     * @param videoAdvertise        视频广告提供商
     */
    synchronized private void dealGetAd(View view,
                              int height,
                              GAdHelper gAdHelper,
                              ExpressStoreEntity expressStoreEntity,
                              AdConfigEntity.AdConfigItem adTemp,
                              ExpressCallbackWrapper expressCallbackWrapper,
                              ExpressConfig expressConfig,
                              AtomicInteger bThreadCnt,
                              int maxPriority,
                              float fMaxPrice,
                              int requestedGroup,
                              boolean isVideo, String videoAdvertise) {

        // 如果当前已经拿到可以展示的广告，后续的信息流回来直接忽略不再缓存与展示
        if (!expressCallbackWrapper.isFinish) {

            // 如果所有组都已经返回超时，在这期间返回的第一条广告也直接进行展示
            if (expressCallbackWrapper.isAllGroupTimeOut) {
                // Clearing the flag first means only the first reply after an all-group timeout
                // takes this shortcut. Once dealResult shows it, isFinish is set and the outer
                // check drops every later reply. The counter and timer are not touched: the timer
                // already zeroed the counter, and dealResult disposes every countdown in the
                // wrapper list.
                expressCallbackWrapper.isAllGroupTimeOut = false;

                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("all_timeout_ad_return", adTemp.adId));
                BusLogUtils.ig("所有组都已经超时，此时返回了广告，直接展示");

                // No ranking happens on this path; whatever arrives first is stored and shown at
                // once, even if a better-ranked request of another group is still pending.
                createStore(view, height, expressStoreEntity, adTemp, isVideo, videoAdvertise);

                // 直接将数据进行展示
                dealResult(expressStoreEntity, expressCallbackWrapper, expressConfig);
            } else {
                // 如果这条信息流不是当前组请求的信息流-信息流为分组请求
                if (requestedGroup != expressCallbackWrapper.currentGroup) {
                    // requestedGroup is the group argument the loader callback delivers, and
                    // loadAd gave the loader the currentGroup value when it made the request. When
                    // the wrapper has since moved to another group, this reply skips ranking and
                    // is shown directly rather than competing with the current group.
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("other_group_return", adTemp.adId));

                    BusLogUtils.ig("信息流请求第" + expressCallbackWrapper.currentGroup + "组数据时第" + requestedGroup + "组数据返回，直接使用第" + requestedGroup + "组数据，因为优先级肯定比当前高");

                    // The store passed in belongs to the round that made this request. Replacing
                    // its contents here does not affect the store of the group now running.
                    createStore(view, height, expressStoreEntity, adTemp, isVideo, videoAdvertise);

                    // 直接将数据进行展示
                    dealResult(expressStoreEntity, expressCallbackWrapper, expressConfig);

                } else {
                    // 如果暂存借口里为空 直接放一份
                    if (expressCallbackWrapper.usePriceCompare) {
                        // Price mode: an empty store (price null) always takes the reply, and
                        // otherwise only a strictly higher price replaces it, so a tie keeps the
                        // earlier arrival. Example: stored 3.0 and new 3.0 keeps the old view,
                        // while new 3.5 replaces it.
                        if (expressStoreEntity.price == null) {
                            createStore(view, height, expressStoreEntity, adTemp, isVideo, videoAdvertise);
                        } else {
                            // 如果当前的信息流价格大于之前存储的价格 直接存储当前的
                            if (expressStoreEntity.price < adTemp.price) {
                                createStore(view, height, expressStoreEntity, adTemp, isVideo, videoAdvertise);
                            }
                        }
                    } else {
                        // Priority mode follows the same rule on priority: a null store takes the
                        // reply, a strictly larger priority replaces it, and an equal one keeps
                        // the ad already stored.
                        if (expressStoreEntity.priority == null) {
                            createStore(view, height, expressStoreEntity, adTemp, isVideo, videoAdvertise);
                        } else {
                            // 如果当前的信息流优先级大于之前存储的 直接存储当前
                            if (expressStoreEntity.priority < adTemp.priority) {
                                createStore(view, height, expressStoreEntity, adTemp, isVideo, videoAdvertise);
                            }
                        }
                    }

                    // Only replies of the current group reach dealSuccess, which decides whether
                    // this reply ends the round now or waits for the counter.
                    dealSuccess(gAdHelper, expressCallbackWrapper, expressConfig, bThreadCnt, expressStoreEntity, maxPriority, fMaxPrice);
                }
            }
        }

        // Runs for every success callback, including those ignored after isFinish, so requestCnt
        // falls back by exactly one per loader answer.
        expressCallbackWrapper.requestCnt--;
        expressCallbackWrapper.sendStatics();
    }

    /**
     * Decides whether the stored ad ends the round. Price mode compares the stored price with
     * fMaxPrice; priority mode compares the stored priority with maxPriority. A match sets
     * timeout, zeroes the counter, stops the timer and shows at once. Otherwise the counter is
     * decremented and the ad is shown only at 0. With loadAd's single request and maxima taken
     * from that same item, one reply ends it either way: priority 5 gives max 5 and matches.
     * Priority -2 gives max 0 after clamping, misses, and the decrement 1 → 0 shows it.
     */
    synchronized private void dealSuccess(GAdHelper gAdHelper,
                            ExpressCallbackWrapper expressCallbackWrapper,
                            ExpressConfig expressConfig,
                            AtomicInteger bThreadCnt,
                            ExpressStoreEntity expressStoreEntity,
                            int maxPriority,
                            float fMaxPrice) {

        // 如果使用价格比较的方式
        if (expressCallbackWrapper.usePriceCompare) {
            // 返回了最大价格，超时+更新返回为true
            if (expressStoreEntity.price == fMaxPrice) {
                // 更新已超时/完成
                gAdHelper.timeout = true;
                // Setting timeout before dealResult runs makes any later dealFail of this round
                // skip its decrement and its onError, because the round already has its answer.
                BusLogUtils.ig("信息流并行结束-返回了最大价格的广告");

                // 线程数量全部归0
                bThreadCnt.set(0);

                // 关闭定时任务
                if (gAdHelper.countdown != null && !gAdHelper.countdown.isDisposed()) {
                    // Disposing here keeps the timer's completion from calling dealResult again
                    // and possibly raising the timeout error afterwards.
                    gAdHelper.countdown.dispose();
                }

                dealResult(expressStoreEntity, expressCallbackWrapper, expressConfig);
            } else {
                // Reaching 0 means no request of this round is still pending. Any other value
                // leaves the ad stored until another reply or the timer shows it.
                if (bThreadCnt.decrementAndGet() == 0) {

                    // 关闭定时任务
                    if (gAdHelper.countdown != null && !gAdHelper.countdown.isDisposed()) {
                        gAdHelper.countdown.dispose();
                    }

                    BusLogUtils.ig("并行结束-处理信息流成功");

                    // The stored ad at this point is the best one seen, because dealGetAd only
                    // replaced it on a strictly better price.
                    dealResult(expressStoreEntity, expressCallbackWrapper, expressConfig);
                }
            }
        } else {
            // 返回了最大优先级，超时+更新返回为true
            if (expressStoreEntity.priority == maxPriority) {
                // 标记当前流程已超时
                gAdHelper.timeout = true;
                // Mirror of the price branch using priority. The stored Integer is unboxed for the
                // comparison with the int maximum.
                BusLogUtils.ig("信息流并行结束-返回了最大优先级的广告");

                // 线程数量全部归0
                bThreadCnt.set(0);

                // 关闭定时任务
                if (gAdHelper.countdown != null && !gAdHelper.countdown.isDisposed()) {
                    gAdHelper.countdown.dispose();
                }

                dealResult(expressStoreEntity, expressCallbackWrapper, expressConfig);
            } else {
                // Same count-down-to-zero rule as the price branch, shown with the highest
                // priority stored so far.
                if (bThreadCnt.decrementAndGet() == 0) {

                    // 关闭定时任务
                    if (gAdHelper.countdown != null && !gAdHelper.countdown.isDisposed()) {
                        gAdHelper.countdown.dispose();
                    }

                    BusLogUtils.ig("并行结束-处理信息流成功");

                    dealResult(expressStoreEntity, expressCallbackWrapper, expressConfig);
                }
            }
        }
    }

    /**
     * 处理广告填充到容器
     *
     * @param expressStoreEntity    缓存了数据的实体
     * @param expressCallbackWrapper             回调
     * @return false-当前没有可以填充的广告 true-已经填充了广告
     */
    public synchronized boolean dealResult(ExpressStoreEntity expressStoreEntity,
                                           ExpressCallbackWrapper expressCallbackWrapper,
                                           ExpressConfig expressConfig) {
        // A null view means no loader has delivered anything yet. That is the false result
        // dealFail and the timer use to decide on onError; any stored view yields true, even when
        // nothing is actually displayed.
        if (expressStoreEntity.view != null) {
            // 如果当前页面退出了，不在执行后续逻辑
            if (!BusCheckUtils.isActivityAva(expressStoreEntity.activity)) {
                // When the activity saved from ExpressConfig is no longer usable, only an event is
                // recorded and no view is attached. Returning true still stops callers from
                // raising an error for an ad that did load.
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_pdestroy", expressStoreEntity.codeId));
                return true;
            }

            // isFinish lives on the wrapper, so display happens once per wrapper across all
            // groups. The timer, dealFail, dealSuccess or the shortcuts in dealGetAd, whichever
            // arrives second, finds it set and stops here.
            if (expressCallbackWrapper.isFinish) {
                BusLogUtils.ig("信息流流程已结束，无需再展示");
                return true;
            } else {
                // 设置当前为结束
                expressCallbackWrapper.isFinish = true;

                // Disposes every countdown collected in the wrapper, not only this round's, so the
                // timers of other groups cannot fire onError after an ad is on screen. Null
                // entries are skipped, and already disposed ones are left as they are.
                List<Disposable> countDowns = expressCallbackWrapper.countDowns;
                if (countDowns != null && !countDowns.isEmpty()) {
                    for (Disposable disposable : expressCallbackWrapper.countDowns) {
                        if (disposable == null) {
                            continue;
                        }
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                }

                if (expressCallbackWrapper.usePriceCompare) {
                    BusLogUtils.ig("显示信息流广告->价格 " + expressStoreEntity.price);
                } else {
                    BusLogUtils.ig("显示信息流广告->优先级 " + expressStoreEntity.priority);
                }

                // 设置广告视频参数
                expressCallbackWrapper.staticsEntity.setVideo(expressStoreEntity.isVideo, expressStoreEntity.videoAdvertise);

                // An empty tag means the caller supplied a container to be filled here. With a
                // tag, the view goes back through onAdLoaded with its height, and the container is
                // not touched at all.
                if (TextUtils.isEmpty(expressConfig.tag)) {
                    // Clearing first guarantees the container holds this ad only, replacing
                    // anything shown before.
                    expressConfig.container.removeAllViews();
                    expressConfig.container.addView(expressStoreEntity.view);
                    ViewGroup.LayoutParams lp = expressConfig.container.getLayoutParams();
                    // A positive height reported by the loader is used directly: 360 makes the
                    // container 360 px tall before the params are set below.
                    if (expressStoreEntity.height > 0) {
                        lp.height = expressStoreEntity.height;
                    } else {
                        // With a height of 0 or less, the real height is known only after layout,
                        // so it is read in a runnable posted to the view. A still-zero measurement
                        // falls back to WRAP_CONTENT so the container is not left collapsed.
                        View view = expressStoreEntity.view;
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                int height = view.getHeight();
                                ViewGroup.LayoutParams lp = expressConfig.container.getLayoutParams();
                                if (height > 0) {
                                    lp.height = height;
                                } else {
                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }

                                expressConfig.container.setLayoutParams(lp);
                            }
                        });
                    }
                    // Runs in both cases. When the height is deferred, it reapplies the unchanged
                    // params now, and the posted runnable applies them again once measured.
                    expressConfig.container.setLayoutParams(lp);
                } else {
                    expressCallbackWrapper.onAdLoaded(expressStoreEntity.view, expressStoreEntity.height);
                }

                // By default statistics may be sent straight away. Only the two aggregating
                // advertisers tested next hold sending back.
                expressCallbackWrapper.canSendStaticsLog = true;
                // 如果是聚合的广告 需要等待埋点回来再进行流程
                if ("groMore".equals(expressStoreEntity.advertiser) || "topon".equals(expressStoreEntity.advertiser)) {
                    expressCallbackWrapper.canSendStaticsLog = false;
                }

                // The interval emits 0, 1 and 2 at 0 s, 1 s and 2 s and completes after the third
                // tick. About two seconds after display, on the main thread, the flag is set back
                // to true and sendStatics is called once. The Disposable is kept in
                // expressSendLogCountDown, not in countDowns, so the dispose loop above never
                // stops it.
                if (!expressCallbackWrapper.canSendStaticsLog) {
                    // 启动计时 两秒内回来的曝光把时间内的等待结束再发送
                    expressCallbackWrapper.expressSendLogCountDown = Flowable
                            .intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    expressCallbackWrapper.canSendStaticsLog = true;
                                    expressCallbackWrapper.sendStatics();
                                }
                            }).subscribe();
                }

                // showAdType and the statistics fields below describe the ad actually shown, taken
                // from the store rather than from any config item.
                expressCallbackWrapper.showAdType = expressStoreEntity.adType;

                // consume is the elapsed milliseconds since startRequestTime: a start of 1000 and
                // a current time of 2500 give 1500. The label appends ConsumeUtils.getRange of
                // that number to a fixed prefix.
                expressCallbackWrapper.staticsEntity.consume = System.currentTimeMillis() - expressCallbackWrapper.startRequestTime;

                expressCallbackWrapper.staticsEntity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(expressCallbackWrapper.staticsEntity.consume);
                expressCallbackWrapper.staticsEntity.advertise = expressStoreEntity.type;
                expressCallbackWrapper.staticsEntity.codeId = expressStoreEntity.codeId;
                expressCallbackWrapper.staticsEntity.adType = expressStoreEntity.adType;
                // The shown event carries a float price in price mode and an int priority
                // otherwise, read from the boxed store fields via floatValue and intValue.
                if (expressCallbackWrapper.usePriceCompare) {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", expressStoreEntity.codeId, expressStoreEntity.price.floatValue()));
                } else {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", expressStoreEntity.codeId, expressStoreEntity.priority.intValue()));
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 刷新广告信息流
     *
     * @param adTemp          配置表某条广告配置
     * @param expressConfig            请求参数
     * @param expressCallbackWrapper              回调包装类
     * @param entity          总的配置表数据
     * @param isAllGroup      是否为请求的是全体组的 超时逻辑不同
     */
    public void loadAd(AdConfigEntity.AdConfigItem adTemp,
                       ExpressConfig expressConfig,
                       ExpressCallbackWrapper expressCallbackWrapper,
                       AdConfigEntity entity,
                       boolean isAllGroup) {
        BusLogUtils.ig("加载第" + expressCallbackWrapper.currentGroup + "组信息流，一次加载1个，总超时" + entity.outTime + "ms");

        // Counts this request as outstanding. dealGetAd or dealFail takes it back once the loader
        // answers, and a local rejection below takes it back at once through dealFail.
        expressCallbackWrapper.requestCnt++;

        // Only the maximum for the active mode is set, from this single item and clamped at 0:
        // price 2.5 gives fMaxPrice 2.5 and price -1 gives 0. The other maximum stays 0 and
        // dealSuccess never reads it in this mode.
        int maxPriority = 0;
        float fMaxPrice = 0;

        // 如果当前使用的是比价的形式需要初始化比价的形式
        if (expressCallbackWrapper.usePriceCompare) {
            BusLogUtils.ig("加载的信息流价格->" + adTemp.price);
            fMaxPrice = Math.max(0, adTemp.price);
        } else {
            BusLogUtils.ig("加载的信息流优先级->" + adTemp.priority);
            maxPriority = Math.max(0, adTemp.priority);
        }

        if (expressCallbackWrapper.usePriceCompare) {
            BusLogUtils.ig("加载的信息流最大价格->" + fMaxPrice);
        } else {
            BusLogUtils.ig("加载的信息流最大优先级->" + maxPriority);
        }

        // The start event is tagged with the group number as it is at request time, matching the
        // group value later handed to the loader.
        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("start_load_group_" + expressCallbackWrapper.currentGroup, ""));

        // 此次流程并行开始 请求数量+1
        final AtomicInteger bThreadCnt = new AtomicInteger(1);

        // The counter above starts at 1 because exactly one loader request is made per call. The
        // final copies let the anonymous callbacks and the timer read these values.
        final int finalMaxPriority = maxPriority;
        final float finalFMaxPrice = fMaxPrice;
        // A fresh store and GAdHelper per call keep rounds independent. The activity is copied in
        // so dealResult can check the page before attaching anything.
        final ExpressStoreEntity expressStoreEntity = new ExpressStoreEntity();
        expressStoreEntity.activity = expressConfig.activity;
        final GAdHelper gAdHelper = new GAdHelper();

        // 如果不是gromore广告需要控制总共的请求时间
        if (!"groMore".equals(adTemp.advertiser)) {
            // Countdown of outTime / 100 ticks (integer division), 100 ms apart and starting at
            // once; it completes after the last tick, on the main thread. An outTime of 3050 gives
            // 30 ticks and completion about 2900 ms in. Values under 100 give zero ticks, so the
            // timeout path runs almost immediately.
            Flowable<Long> timer = Flowable.intervalRange(0
                    , entity.outTime / 100
                    , 0
                    , 100
                    , TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread());

            // The completion handler is this round's timeout path. It never runs if dealFail,
            // dealSuccess or dealResult disposed the countdown first.
            gAdHelper.countdown = timer.doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    // In all-group mode the timeout also arms isAllGroupTimeOut, so dealGetAd
                    // shows the next reply of any group the moment it arrives instead of ranking
                    // it.
                    if (isAllGroup) {
                        // 获取的是所有组的广告只要有返回就直接给展示出去
                        expressCallbackWrapper.isAllGroupTimeOut = true;
                    }

                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("group_out_time_" + expressCallbackWrapper.currentGroup, ""));

                    // Marking timeout and zeroing the counter stops a late dealFail from
                    // decrementing or raising a second error; the timeout's own onError, with code
                    // 90000, is raised just below when nothing is stored.
                    gAdHelper.timeout = true;
                    bThreadCnt.set(0);

                    BusLogUtils.ig("加载并行信息流超时");
                    // 执行最后的处理缓存广告逻辑
                    if (!dealResult(expressStoreEntity, expressCallbackWrapper, expressConfig)) {
                        BusLogUtils.ig("超时情况-无信息流广告显示");
                        // 如果没有可返回的广告
                        expressCallbackWrapper.onError(90000
                                , "加载并行信息流超时"
                                , "");
                    }
                }
            }).subscribe();

            // Registered with the wrapper so dealResult can stop it as soon as an ad from any
            // group is shown.
            expressCallbackWrapper.countDowns.add(gAdHelper.countdown);
        }

        // Per-request settings for the loader: the ad slot id, outTime as the request time, and,
        // just below, the download type from the full config.
        ExpressLoadAdConfig loadAdConfig = new ExpressLoadAdConfig
                .Builder()
                .setCodeId(adTemp.adId)
                .setRequestTime(entity.outTime)
                .build();

        loadAdConfig.adDownloadType = entity.adDownloadType;

        // Branches on the advertiser string. Each branch records a start event and calls its
        // loader with a callback that records an event and forwards to dealGetAd or dealFail. When
        // the SDK switch in BusinessSdk is off, or a device or ad-type check fails, the branch
        // calls dealFail with code -556 at once. That local call runs synchronously with the
        // counter at 1, so it closes the round and raises onError unless the store already holds a
        // view.
        if ("bytedance".equals(adTemp.advertiser)) {
            // 控制穿山甲SDK
            if (BusinessSdk.supportCsjAd) {
                BusLogUtils.ig("加载穿山甲信息流");

                if (expressCallbackWrapper.usePriceCompare) {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", adTemp.adId, adTemp.price));
                } else {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", adTemp.adId, adTemp.priority));
                }
                // In this branch, as in most, events record price or priority according to
                // usePriceCompare. The group number passed is the wrapper's currentGroup at
                // request time.
                CsjAdLoader.getInstance().loadExpressAdForG(loadAdConfig
                        , expressConfig
                        , expressCallbackWrapper
                        , expressCallbackWrapper.currentGroup
                        , new IGExpressCallback() {
                    @Override
                    public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                        if (expressCallbackWrapper.usePriceCompare) {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", adTemp.adId, adTemp.price));
                        } else {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", adTemp.adId, adTemp.priority));
                        }
                        BusLogUtils.ig("加载穿山甲信息流-成功");
                        // Each success callback passes the loader's view, height, group and video
                        // details straight to dealGetAd, together with this call's shared store,
                        // helper, counter and maxima.
                        dealGetAd(view,
                                height,
                                gAdHelper,
                                expressStoreEntity,
                                adTemp,
                                expressCallbackWrapper,
                                expressConfig,
                                bThreadCnt,
                                finalMaxPriority,
                                finalFMaxPrice,
                                group,
                                isVideo,
                                videoAdvertise);
                    }

                    @Override
                    public void onFail(int code, String msg, String csjError, int group) {
                        if (expressCallbackWrapper.usePriceCompare) {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", adTemp.adId, adTemp.price).setErrorCode(code).setErrorMsg(msg));
                        } else {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", adTemp.adId, adTemp.priority).setErrorCode(code).setErrorMsg(msg));
                        }
                        BusLogUtils.ig("加载穿山甲信息流-失败");

                        // The raw error is not passed on directly; FilterHelper.csjFilter, given
                        // the code and the error, produces the detail string handed to dealFail.
                        dealFail(gAdHelper, expressCallbackWrapper, expressConfig, code, msg, FilterHelper.csjFilter(code, csjError), bThreadCnt, expressStoreEntity);
                    }
                });
            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_csj_ad", ""));
                // Code -556 with an empty detail marks a rejection made before any SDK request,
                // here because the SDK switch is off.
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持csj", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("tencent".equals(adTemp.advertiser)) {
            // 控制广点通SDK
            if (BusinessSdk.supportGdtAd) {
                BusLogUtils.ig("加载广点通信息流");
                if (expressCallbackWrapper.usePriceCompare) {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", adTemp.adId, adTemp.price));
                } else {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", adTemp.adId, adTemp.priority));
                }
                // Same flow as the previous branch with its own loader and event names.
                GdtAdLoader.getInstance().loadExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                    @Override
                    public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                        BusLogUtils.ig("加载广点通信息流-成功");

                        if (expressCallbackWrapper.usePriceCompare) {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_success", adTemp.adId, adTemp.price));
                        } else {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_success", adTemp.adId, adTemp.priority));
                        }

                        dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                        BusLogUtils.ig("加载广点通信息流-失败");

                        if (expressCallbackWrapper.usePriceCompare) {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                        } else {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                        }

                        // The detail here is built from errorMsg and the advertiser message, not
                        // from the error code as in the previous branch.
                        dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.gdtFilter(errorMsg, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                    }
                });
            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_gdt_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持gdt", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("kuaishou".equals(adTemp.advertiser)) {
            // 控制快手SDK
            if (BusinessSdk.supportKsAd) {
                BusLogUtils.ig("加载快手信息流");
                if (expressCallbackWrapper.usePriceCompare) {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", adTemp.adId, adTemp.price));
                } else {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", adTemp.adId, adTemp.priority));
                }
                // Success and failure follow the common shape, with this branch's own event names.
                KsAdLoader.getInstance().loadExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                    @Override
                    public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                        BusLogUtils.ig("加载快手信息流-成功");

                        if (expressCallbackWrapper.usePriceCompare) {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_success", adTemp.adId, adTemp.price));
                        } else {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_success", adTemp.adId, adTemp.priority));
                        }

                        dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                        BusLogUtils.ig("加载快手信息流-失败");

                        if (expressCallbackWrapper.usePriceCompare) {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                        } else {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                        }

                        // The advertiser message goes through as the detail unchanged; this branch
                        // uses no filter helper.
                        dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, advertiseErrorMsg, bThreadCnt, expressStoreEntity);
                    }
                });
            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_ks_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持ks", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("baidu".equals(adTemp.advertiser)) {
            // 控制百度SDK
            if (BusinessSdk.supportBdAd) {
                BusLogUtils.ig("加载百度信息流");
                if (expressCallbackWrapper.usePriceCompare) {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", adTemp.adId, adTemp.price));
                } else {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", adTemp.adId, adTemp.priority));
                }

                // Two ad types share loadExpressAdForG, which also receives adType so the loader
                // can tell them apart. zxr uses the self-render loader, and any other type is
                // rejected locally.
                if ("info_flow".equals(adTemp.adType) || "bdyxmb".equals(adTemp.adType)) {
                    BdAdLoader.getInstance().loadExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, adTemp.adType, new IGExpressCallback() {
                        @Override
                        public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                            BusLogUtils.ig("加载百度信息流-成功");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", adTemp.adId, adTemp.price));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", adTemp.adId, adTemp.priority));
                            }
                            dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                            BusLogUtils.ig("加载百度信息流-失败");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            }

                            dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.bdFilter(errorCode, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                        }
                    });
                } else if ("zxr".equals(adTemp.adType)) {
                    // The self-render path records the same success and failure event names as the
                    // template path, so the statistics cannot tell them apart.
                    BdAdLoader.getInstance().loadSelfRenderExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                        @Override
                        public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                            BusLogUtils.ig("加载百度自渲染信息流-成功");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", adTemp.adId, adTemp.price));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", adTemp.adId, adTemp.priority));
                            }

                            dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                            BusLogUtils.ig("加载百度自渲染信息流-失败");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            }

                            dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.bdFilter(errorCode, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                        }
                    });
                } else {
                    // The SDK is enabled, but the configured ad type matches neither loader, so
                    // the round ends locally.
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_bd_adtype", ""));
                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持的bd类型", "", bThreadCnt, expressStoreEntity);
                }

            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_bd_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持bd", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("oppo".equals(adTemp.advertiser)) {
            // 控制OPPO SDk
            if (BusinessSdk.supportOppoAd) {
                // 判断是否OPPO手机
                if (BusBrandUtils.isOppo()) {
                    // 判断是否获取到oppo必须要的权限
                    if (OppoHelper.hasNecessaryPMSGranted()) {
                        // Reached only after three gates pass: the SDK switch, the device brand
                        // check and the helper's permission check. Each failing gate records its
                        // own event before calling dealFail, so statistics show which gate stopped
                        // the request.
                        BusLogUtils.ig("加载OPPO信息流");
                        if (expressCallbackWrapper.usePriceCompare) {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_jiazai", adTemp.adId, adTemp.price));
                        } else {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_jiazai", adTemp.adId, adTemp.priority));
                        }
                        // Only info_flow and zxr are loaded. For any other type, the locally built
                        // message includes adType.
                        if ("info_flow".equals(adTemp.adType)) {
                            OppoAdLoader.getInstance().loadExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                                @Override
                                public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                                    BusLogUtils.ig("加载OPPO信息流-成功");

                                    if (expressCallbackWrapper.usePriceCompare) {
                                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_success", adTemp.adId, adTemp.price));
                                    } else {
                                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_success", adTemp.adId, adTemp.priority));
                                    }

                                    dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                                    BusLogUtils.ig("加载OPPO信息流-失败");

                                    if (expressCallbackWrapper.usePriceCompare) {
                                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                                    } else {
                                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                                    }

                                    // Failure detail comes from this advertiser's filter helper,
                                    // given the code and the advertiser message.
                                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.oppoFilter(errorCode, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                                }
                            });
                        } else if ("zxr".equals(adTemp.adType)) {
                            OppoAdLoader.getInstance().loadSelfRenderExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                                @Override
                                public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                                    BusLogUtils.ig("加载OPPO信息流-成功");

                                    if (expressCallbackWrapper.usePriceCompare) {
                                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_success", adTemp.adId, adTemp.price));
                                    } else {
                                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_success", adTemp.adId, adTemp.priority));
                                    }

                                    dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                                    BusLogUtils.ig("加载OPPO信息流-失败");

                                    if (expressCallbackWrapper.usePriceCompare) {
                                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                                    } else {
                                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                                    }

                                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.oppoFilter(errorCode, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                                }
                            });
                        } else {
                            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_oppo_adtype", ""));
                            dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持的OPPO类型" + adTemp.adType, "", bThreadCnt, expressStoreEntity);
                        }
                    } else {
                        // Permission gate failure: the SDK is on and the brand matches, but no
                        // request is made.
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("oppo_no_permission", ""));
                        dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "OPPO权限不足", "", bThreadCnt, expressStoreEntity);
                    }
                } else {
                    // Brand gate failure: on other devices this advertiser is never requested, and
                    // the round fails at once.
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("not_oppo_phone", ""));
                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不是OPPO手机", "", bThreadCnt, expressStoreEntity);
                }
            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_oppo_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持OPPO", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("vivo".equals(adTemp.advertiser)) {
            // 控制VIVO的SDK
            if (BusinessSdk.supportVivoAd) {
                // 判断是否VIVO手机
                if (BusBrandUtils.isVivo()) {
                    // Same gate structure as the previous branch, minus the permission check: SDK
                    // switch, then device brand, then ad type.
                    BusLogUtils.ig("加载VIVO信息流");
                    if (expressCallbackWrapper.usePriceCompare) {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", adTemp.adId, adTemp.price));
                    } else {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", adTemp.adId, adTemp.priority));
                    }
                    if ("info_flow".equals(adTemp.adType)) {
                        VivoAdLoader.getInstance().loadExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                            @Override
                            public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                                BusLogUtils.ig("加载VIVO信息流-成功");

                                if (expressCallbackWrapper.usePriceCompare) {
                                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_success", adTemp.adId, adTemp.price));
                                } else {
                                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_success", adTemp.adId, adTemp.priority));
                                }

                                dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                                BusLogUtils.ig("加载VIVO信息流-失败");

                                if (expressCallbackWrapper.usePriceCompare) {
                                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                                } else {
                                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                                }

                                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.vivoFilter(errorCode, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                            }
                        });
                    } else if ("zxr".equals(adTemp.adType)) {
                        // Self-render variant; it records the same event names and uses the same
                        // filter as the template path.
                        VivoAdLoader.getInstance().loadSelfRenderExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                            @Override
                            public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                                BusLogUtils.ig("加载VIVO信息流-成功");

                                if (expressCallbackWrapper.usePriceCompare) {
                                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_success", adTemp.adId, adTemp.price));
                                } else {
                                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_success", adTemp.adId, adTemp.priority));
                                }

                                dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                                BusLogUtils.ig("加载VIVO信息流-失败");

                                if (expressCallbackWrapper.usePriceCompare) {
                                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                                } else {
                                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                                }

                                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.vivoFilter(errorCode, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                            }
                        });
                    } else {
                        // The type message includes adType, as in the branch above.
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_vivo_adtype", ""));
                        dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持的VIVO类型" + adTemp.adType, "", bThreadCnt, expressStoreEntity);
                    }
                } else {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("not_vivo_phone", ""));
                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不是VIVO手机", "", bThreadCnt, expressStoreEntity);
                }
            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_vivo_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持VIVO", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("huawei".equals(adTemp.advertiser)) {
            // 控制华为SDK
            if (BusinessSdk.supportHwAd) {
                // 判断是否是华为手机
                if (BusBrandUtils.isHuawei()) {
                    // A single loader call with no ad-type switch, so any adType configured for
                    // this advertiser is requested the same way.
                    BusLogUtils.ig("加载华为信息流");
                    if (expressCallbackWrapper.usePriceCompare) {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_jiazai", adTemp.adId, adTemp.price));
                    } else {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_jiazai", adTemp.adId, adTemp.priority));
                    }
                    HwAdLoader.getInstance().loadExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                        @Override
                        public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                            BusLogUtils.ig("加载华为信息流-成功");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_success", adTemp.adId, adTemp.price));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_success", adTemp.adId, adTemp.priority));
                            }

                            dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                            BusLogUtils.ig("加载华为信息流-失败");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            }

                            // Detail comes from FilterHelper.hwFilter with the code and advertiser
                            // message.
                            dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.hwFilter(errorCode, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                        }
                    });
                } else {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("not_huawei_phone", ""));
                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不是华为手机", "", bThreadCnt, expressStoreEntity);
                }
            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_huawei_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持华为", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("xiaomi".equals(adTemp.advertiser)) {
            // 控制小米SDK
            if (BusinessSdk.supportXmAd) {
                // 判断是否是小米手机
                if (BusBrandUtils.isXiaoMi()) {
                    // Brand-gated like the branches above, with no ad-type switch.
                    BusLogUtils.ig("加载小米信息流");
                    if (expressCallbackWrapper.usePriceCompare) {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_jiazai", adTemp.adId, adTemp.price));
                    } else {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_jiazai", adTemp.adId, adTemp.priority));
                    }
                    XmAdLoader.getInstance().loadExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                        @Override
                        public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                            BusLogUtils.ig("加载小米信息流-成功");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_success", adTemp.adId, adTemp.price));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_success", adTemp.adId, adTemp.priority));
                            }

                            dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                            BusLogUtils.ig("加载小米信息流-失败");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_xiaomi_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            }

                            // The advertiser message passes through as the detail with no filter
                            // helper.
                            dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, advertiseErrorMsg, bThreadCnt, expressStoreEntity);
                        }
                    });
                } else {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("not_xiaomi_phone", ""));
                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不是小米手机", "", bThreadCnt, expressStoreEntity);
                }
            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_xm_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持小米", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("pdd".equals(adTemp.advertiser)) {
            // 控制拼多多SDK
            if (BusinessSdk.supportPddAd) {
                // Events here carry an empty string instead of price or priority. Only the
                // self-render loader is called, whatever adType says.
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_pdd_jiazai", adTemp.adId, ""));
                PddAdLoader.getInstance().loadSelfRenderExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                    @Override
                    public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_pdd_success", adTemp.adId, ""));
                        dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_pdd_fail", adTemp.adId, "").setErrorCode(errorCode).setErrorMsg(errorMsg));

                        // The unfiltered advertiser message becomes the error detail.
                        dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, advertiseErrorMsg, bThreadCnt, expressStoreEntity);
                    }
                });
            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_pdd_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持Pdd", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("groMore".equals(adTemp.advertiser)) {
            // 控制GroMore的SDK
            if (BusinessSdk.supportGmAd) {
                // If the mediation SDK's config is not ready, loading is deferred: a listener is
                // stored under the caller's tag and registered, and its configLoad starts
                // loadGmExpress later. This advertiser gets no countdown, so until then this round
                // has no timer and the counter stays at 1.
                if (!GMMediationAdSdk.configLoadSuccess()) {
                    // 监听配置文件获取成功
                    final GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
                        @Override
                        public void configLoad() {
                            BusLogUtils.i("获取信息流配置成功");
                            loadGmExpress(adTemp, expressConfig, expressCallbackWrapper, expressStoreEntity, loadAdConfig, gAdHelper, bThreadCnt, finalMaxPriority, finalFMaxPrice);
                        }
                    };

                    // Listeners pile up per tag across calls until releaseGmConfigCallback removes
                    // them. The same listener objects are kept so they can later be unregistered
                    // one by one.
                    List<GMSettingConfigCallback> arrayList = callbacksMap.get(expressConfig.tag);
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                        callbacksMap.put(expressConfig.tag, arrayList);
                    }
                    arrayList.add(mSettingConfigCallback);
                    GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
                } else {
                    // Config already loaded: load straight away with the same round state the
                    // deferred path would capture.
                    loadGmExpress(adTemp, expressConfig, expressCallbackWrapper, expressStoreEntity, loadAdConfig, gAdHelper, bThreadCnt, finalMaxPriority, finalFMaxPrice);
                }
            } else {
                // SDK switch off: fail locally, as for the other advertisers.
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_gromore_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持GroMore", "", bThreadCnt, expressStoreEntity);
            }
        } else if ("topon".equals(adTemp.advertiser)) {
            // 控制TopOn的SDK
            if (BusinessSdk.supportTopOnAd) {
                // Only info_flow is accepted. Because this advertiser is one of the two that
                // dealResult singles out, its shown ad's statistics wait two seconds before
                // sending.
                if ("info_flow".equals(adTemp.adType)) {
                    if (expressCallbackWrapper.usePriceCompare) {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_jiazai", adTemp.adId, adTemp.price));
                    } else {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_jiazai", adTemp.adId, adTemp.priority));
                    }
                    // Events follow usePriceCompare like most branches, and the detail on failure
                    // is the raw advertiser message.
                    TopOnAdLoader.getInstance().loadExpressAdForG(loadAdConfig, expressConfig, expressCallbackWrapper, expressCallbackWrapper.currentGroup, new IGExpressCallback() {
                        @Override
                        public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                            BusLogUtils.ig("加载TopOn信息流-成功");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_success", adTemp.adId, adTemp.price));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_success", adTemp.adId, adTemp.priority));
                            }

                            dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                            BusLogUtils.ig("加载TopOn信息流-失败");

                            if (expressCallbackWrapper.usePriceCompare) {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            } else {
                                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                            }

                            dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, advertiseErrorMsg, bThreadCnt, expressStoreEntity);
                        }
                    });
                } else {
                    // Unsupported type for this SDK; the message includes adType.
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_topon_adtype", ""));
                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持的TopOn类型" + adTemp.adType, "", bThreadCnt, expressStoreEntity);
                }
            } else {
                expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_topon_ad", ""));
                dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持TopOn", "", bThreadCnt, expressStoreEntity);
            }
        } else {
            // An advertiser string matching no branch ends the round through the same local
            // failure path, with its own event name.
            BusLogUtils.ig("广告类型配置错误");
            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_unsupport_type", ""));
            dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "广告类型配置错误", "", bThreadCnt, expressStoreEntity);
        }
    }

    /**
     * Loads through the mediation loader once its config is ready, reusing the round state built
     * in loadAd so dealGetAd and dealFail act on the same counter, store and helper. The template
     * type uses loadExpressAdForG. The self-render type also passes a width, a height derived from
     * it and the download type. Any other type fails locally with -556. Called either directly
     * from loadAd or later from a registered config listener.
     */
    private void loadGmExpress(AdConfigEntity.AdConfigItem adTemp,
                               ExpressConfig expressConfig,
                               ExpressCallbackWrapper expressCallbackWrapper,
                               ExpressStoreEntity expressStoreEntity,
                               ExpressLoadAdConfig loadAdConfig,
                               GAdHelper gAdHelper,
                               AtomicInteger bThreadCnt,
                               int finalMaxPriority,
                               float finalFMaxPrice) {
        // The start event carries an empty string rather than a price or priority, whichever mode
        // is active.
        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_jiazai", adTemp.adId, ""));
        if ("info_flow".equals(adTemp.adType)) {
            GroMoreAdLoader.getInstance().loadExpressAdForG(loadAdConfig
                    , expressConfig
                    , expressCallbackWrapper
                    , expressCallbackWrapper.currentGroup
                    , new IGExpressCallback() {
                @Override
                public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                    // The template path records success without price or priority, unlike the
                    // self-render path below.
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_success", adTemp.adId, ""));
                    dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                }

                @Override
                public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                    expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_fail", adTemp.adId, "").setErrorCode(errorCode).setErrorMsg(errorMsg));
                    // The detail comes from FilterHelper.gmFilter with the error code and
                    // advertiser message.
                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.gmFilter(errorCode, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                }
            });
        } else if ("zxr".equals(adTemp.adType)) {
            // The requested height is viewWidth scaled by 9/16 and truncated: 1080 → 607.5 → 607.
            // Dividing by 16f keeps the fraction until the final int cast.
            GroMoreAdLoader.getInstance().loadSelfRenderExpressAdForG(loadAdConfig
                    , expressConfig
                    , expressCallbackWrapper
                    , expressConfig.viewWidth
                    , (int) (expressConfig.viewWidth / 16f * 9)
                    , loadAdConfig.adDownloadType
                    , expressCallbackWrapper.currentGroup
                    , new IGExpressCallback() {
                @Override
                public void onSuccess(View view, int height, int group, boolean isVideo, String videoAdvertise) {
                    BusLogUtils.ig("加载GM自渲染信息流-成功");

                    // In this path events follow usePriceCompare, as in the other SDK branches.
                    if (expressCallbackWrapper.usePriceCompare) {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_success", adTemp.adId, adTemp.price));
                    } else {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_success", adTemp.adId, adTemp.priority));
                    }

                    dealGetAd(view, height, gAdHelper, expressStoreEntity, adTemp, expressCallbackWrapper, expressConfig, bThreadCnt, finalMaxPriority, finalFMaxPrice, group, isVideo, videoAdvertise);
                }

                @Override
                public void onFail(int errorCode, String errorMsg, String advertiseErrorMsg, int group) {
                    BusLogUtils.ig("加载GM自渲染信息流-失败");

                    if (expressCallbackWrapper.usePriceCompare) {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_fail", adTemp.adId, adTemp.price).setErrorCode(errorCode).setErrorMsg(errorMsg));
                    } else {
                        expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_fail", adTemp.adId, adTemp.priority).setErrorCode(errorCode).setErrorMsg(errorMsg));
                    }

                    dealFail(gAdHelper, expressCallbackWrapper, expressConfig, errorCode, errorMsg, FilterHelper.gmFilter(errorCode, advertiseErrorMsg), bThreadCnt, expressStoreEntity);
                }
            });
        } else {
            // Any adType other than the two above ends the round locally, with adType included in
            // the message.
            expressCallbackWrapper.staticsEntity.events.add(new StaticsEntity.EventEntity("unsupport_gm_adtype", ""));
            dealFail(gAdHelper, expressCallbackWrapper, expressConfig, -556, "不支持的GM类型" + adTemp.adType, "", bThreadCnt, expressStoreEntity);
        }
    }

    /**
     * Unregisters every mediation config listener stored for the tag and then drops the entry. A
     * deferred load for that tag then no longer starts from those listeners, while an unknown tag
     * does nothing. Until this runs, the listeners stay registered together with the round state
     * their closures hold.
     */
    public void releaseGmConfigCallback(String adConfigTag) {
        try {
            List<GMSettingConfigCallback> arrayList = callbacksMap.get(adConfigTag);
            if (arrayList != null) {
                for (GMSettingConfigCallback callback : arrayList) {
                    BusLogUtils.i("移除GM配置监听");
                    GMMediationAdSdk.unregisterConfigCallback(callback);
                }
                // The entry is removed only after all its listeners have been unregistered, so a
                // second call for the same tag finds nothing.
                callbacksMap.remove(adConfigTag);
            }
        } catch (Exception exception) {
            // Any exception from the lookup or from unregistering is printed and swallowed, so
            // this method never throws to its caller.
            exception.printStackTrace();
        }
    }

}
