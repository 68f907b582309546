/*
 * Builds one statistics record for a splash-ad load and reports it through BusStaticsUtils. A
 * caller creates an instance when loading begins, which fixes startTime, then reports config
 * loading, each network's load start, failure or success, a global timeout, and finally the shown
 * ad, and each call appends an event to staticsEntity.events. The record is uploaded at several
 * points: a failed config when isShowLast is true, and a failed or successful load once isFinish
 * is set. For a shown ad it is uploaded when the show is reported. For groMore and TopOn,
 * startGmShow or startTopOnShow starts a timer that uploads after about two seconds. If the show
 * callback arrives after that, it uploads the enriched record through the network-specific entry
 * point.
 */
package com.drarorix.business.splash;

import com.anythink.core.api.ATAdInfo;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.ConsumeUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Xxl3SplashStatics {

    /**
     * Set by setFinish or setAllTimeOut and never reset, so every later load failure or success
     * goes through the upload path again.
     */
    public boolean isFinish;

    /**
     * The single mutable record every method writes into; each upload sends this same object,
     * including events added since an earlier upload.
     */
    public StaticsEntity staticsEntity;

    /**
     * Baseline for every consume value below, so all durations are milliseconds since
     * construction.
     */
    public long startTime;

    /**
     * Incremented for each per-platform load start and decremented for each failure or success, so
     * it counts loads still pending.
     */
    public AtomicInteger atomicInteger;


    /**
     * Holds the subscription of the show timer so the show callback can cancel it before
     * uploading.
     */
    public Disposable disposabe;// 定时器任务


    // 用于判断在 gromoreShow 回调前 是否已经上报了统计日志
    public boolean hasSendLog;

    /**
     * Starts timing here, so the instance should be created when the splash flow begins.
     */
    public Xxl3SplashStatics() {
        staticsEntity = new StaticsEntity();
        staticsEntity.adName = "kp_show_xxl_three";
        staticsEntity.events = new ArrayList<>();
        startTime = System.currentTimeMillis();
        atomicInteger = new AtomicInteger(0);
    }

    public void setVideoAd(boolean videoAd, String videoId) {
        staticsEntity.setVideo(videoAd, videoId);
    }

    public void setFinish() {
        isFinish = true;
    }

    /**
     * Records how long after construction ad loading began, e.g. started 350 ms after startTime
     * gives loadAdTime 350.
     */
    public void startLoadAd() {
        staticsEntity.loadAdTime = System.currentTimeMillis() - startTime;
    }

    public void topOnShowError(String ad_unit_id) {
        staticsEntity.events.add(new StaticsEntity.EventEntity("topon_show_error", ad_unit_id));
    }

    public void topOnNotReady(String ad_unit_id) {
        staticsEntity.events.add(new StaticsEntity.EventEntity("topon_not_ready", ad_unit_id));
    }


    public void send() {
        BusStaticsUtils.onAdLoadEnd(staticsEntity);
    }

    /**
     * Maps the platform string to an event key by exact, case-sensitive match; any unmatched
     * value, including null, is logged under the gromore key.
     */
    public void startLoadAd(String platform, String codeId) {
        atomicInteger.incrementAndGet();
        if ("tencent".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", codeId));
        } else if ("baidu".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", codeId));
        } else if ("kuaishou".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", codeId));
        } else if ("vivo".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", codeId));
        } else if ("bytedance".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", codeId));
        } else if ("huawei".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_jiazai", codeId));
        } else if ("oppo".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_jiazai", codeId));
        } else if ("topon".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_jiazai", codeId));
        } else {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_jiazai", codeId));
        }
    }

    /**
     * Sets the total consume but not selfConsume, unlike the config-success path.
     */
    public void noLocalConfig() {
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.events.add(new StaticsEntity.EventEntity("no_local_config", ""));
    }

    public void loadConfig() {
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_config_jiazai", ""));
    }

    /**
     * Only selfConsume is set here; consume is filled later by a load result or a show.
     */
    public void loadConfigSuccess() {
        staticsEntity.selfConsume = System.currentTimeMillis() - startTime;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_config_success", ""));
    }

    public void useLocalConfig() {
        staticsEntity.events.add(new StaticsEntity.EventEntity("use_local_config", ""));
    }

    /**
     * A failed config ends the config phase, so both durations get the same value, and the record
     * is uploaded at once only when isShowLast is true.
     */
    public void loadConfigFail(String errorMsg, boolean isShowLast) {
        long currentTime = System.currentTimeMillis();
        long consume = currentTime - startTime;
        staticsEntity.selfConsume = consume;
        staticsEntity.consume = consume;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_config_fail", "").setErrorMsg(errorMsg));
        if (isShowLast) {
            BusStaticsUtils.onAdLoadEnd(staticsEntity);
        }
    }


    /**
     * Same platform mapping as the load start, with the error code and message attached; the
     * counter decrement pairs with the increment in startLoadAd.
     */
    public void loadAdFail(String platform, int errorCode, String errorMsg, String codeId, boolean isShowLast) {
        atomicInteger.decrementAndGet();
        if ("tencent".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_fail", codeId).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } else if ("baidu".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", codeId).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } else if ("kuaishou".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_fail", codeId).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } else if ("vivo".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", codeId).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } else if ("bytedance".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", codeId).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } else if ("huawei".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_fail", codeId).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } else if ("oppo".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_fail", codeId).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } else if ("topon".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_top_fail", codeId).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } else {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_fail", codeId).setErrorCode(errorCode).setErrorMsg(errorMsg));
        }

        checkSend(isShowLast);
    }

    /**
     * Uploads when loading has finished or when there is no earlier ad to fall back on, tagging
     * the duration bucket with a show_fail prefix; otherwise nothing is sent and the events wait
     * for a later upload.
     */
    public void checkSend(boolean isShowLast) {
        long consume = System.currentTimeMillis() - startTime;
        // 加载已结束或 isShowLast 为 false 时上报统计
        if (isFinish || !isShowLast) {
            staticsEntity.consume = consume;
            staticsEntity.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(staticsEntity.consume);
            BusStaticsUtils.onAdLoadEnd(staticsEntity);

        }
    }

    /**
     * Unlike a failure, a success does not set consume or a result bucket; the record is uploaded
     * only after loading was marked finished.
     */
    public void loadAdSuc(String platform, String codeId) {
        atomicInteger.decrementAndGet();
        if ("tencent".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_success", codeId));
        } else if ("baidu".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", codeId));
        } else if ("kuaishou".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_success", codeId));
        } else if ("vivo".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_vivo_success", codeId));
        } else if ("bytedance".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", codeId));
        } else if ("huawei".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_success", codeId));
        } else if ("oppo".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_success", codeId));
        } else if ("topon".equals(platform)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_topon_success", codeId));
        } else {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_success", codeId));
        }

        // 全部加载完成的 统计
        if (isFinish) {
            BusStaticsUtils.onAdLoadEnd(staticsEntity);
        }
    }

    /**
     * Marks loading as finished, so later load results trigger uploads through checkSend and
     * loadAdSuc.
     */
    public void setAllTimeOut() {
        isFinish = true;
        staticsEntity.isOutTime = true;
        staticsEntity.events.add(new StaticsEntity.EventEntity(StaticsConstants.KP_OUT_TIME, ""));
    }

    /**
     * 广告展示了, 需要尽快 上报了 统计
     */
    public void loadAdShow(String platform, String codeId, GMAdEcpmInfo gmadEcpmInfo, double multiple) {

        // Only the exact string groMore takes this branch; every other platform value, including
        // topon, falls to the direct-upload branch below.
        if ("groMore".equals(platform)) {
            if (gmadEcpmInfo != null) {
                staticsEntity.gmadvertise = StringHelper.getGmAdvertise(gmadEcpmInfo.getAdNetworkPlatformName());
                staticsEntity.gmcodeId = gmadEcpmInfo.getAdNetworkRitId();


                // A positive multiple scales the pre-ECPM down, e.g. preEcpm "1500" with multiple
                // 100 gives 15.0, formatted as "15.000"; a value below one such as 0.5 formats as
                // ".500".
                if (multiple > 0) {
                    String preEcpm = gmadEcpmInfo.getPreEcpm();
                    // If preEcpm cannot be parsed, the exception is swallowed and the raw string
                    // is logged and stored unchanged.
                    try {
                        Double aDouble = Double.parseDouble(preEcpm);
                        double price = aDouble / multiple;
                        // 保留三位
                        preEcpm = new DecimalFormat("#.000").format(price);
                    } catch (Exception e) {
                    }
                    BusLogUtils.i("biddingPrice " + preEcpm);
                    staticsEntity.biddingPrice = preEcpm;
                } else {
                    staticsEntity.biddingPrice = gmadEcpmInfo.getPreEcpm();
                }

                staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", gmadEcpmInfo.getAdNetworkRitId())
                        .setAdvertise(StringHelper.getGmAdvertise(gmadEcpmInfo.getAdNetworkPlatformName())));
            }

            // 如果日志已经提交了 就在这里直接提交
            if (hasSendLog) {
                // The timer already sent the base record, so this second upload goes through the
                // groMore-specific entry point with the network, code id and price added.
                BusStaticsUtils.onAdLoadEndForGm(staticsEntity);
            } else {
                // 如果  disposabe 任务还没执行结束的话  在这里关闭任务
                if (disposabe != null && !disposabe.isDisposed()) {
                    disposabe.dispose();
                }
                // The timer has not fired yet, so cancelling it first keeps this call as the only
                // upload for the show.
                BusStaticsUtils.onAdLoadEnd(staticsEntity);
            }

        } else {
            // Networks without a show timer compute their timing and upload directly here, using
            // the show_success bucket prefix.
            long currentTime = System.currentTimeMillis();
            long consume = currentTime - startTime;
            staticsEntity.consume = consume;
            staticsEntity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity.consume);
            staticsEntity.advertise = platform;
            staticsEntity.codeId = codeId;
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId).setAdvertise(platform));
            BusStaticsUtils.onAdLoadEnd(staticsEntity);
        }


    }

    /**
     * TopOn counterpart of the groMore show path, taking network, placement and price from the
     * ATAdInfo when it is present.
     */
    public void loadAdShowTopOn(String platform, String codeId, ATAdInfo atAdInfo, double multiple) {
        if (atAdInfo != null) {
            staticsEntity.topOnAdvertise = StringHelper.getTopOnAdvertise(atAdInfo.getNetworkFirmId());
            staticsEntity.topOnCodeId = atAdInfo.getNetworkPlacementId();
            double ecpm = atAdInfo.getEcpm();
            // The ECPM is rounded to the nearest whole number, e.g. 12.6 becomes "13".
            staticsEntity.biddingPrice = String.valueOf(Math.round(ecpm));
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", atAdInfo.getNetworkPlacementId())
                    .setAdvertise(StringHelper.getTopOnAdvertise(atAdInfo.getNetworkFirmId())));
        }

        // 如果日志已经提交了 就在这里直接提交
        if (hasSendLog) {
            // Used only when the timer already uploaded, mirroring the groMore late-callback case.
            BusStaticsUtils.onAdLoadEndForTopOn(staticsEntity);
        } else {
            // 如果  disposabe 任务还没执行结束的话  在这里关闭任务
            if (disposabe != null && !disposabe.isDisposed()) {
                disposabe.dispose();
            }
            BusStaticsUtils.onAdLoadEnd(staticsEntity);
        }
    }

    /**
     * gm 展示开始时 更新统计, 定时器结束后 上报日志
     *
     * @param codeId 广告位 id
     */
    public void startGmShow(String codeId) {
        // Fixes the success timing and a groMore show event at show start, then arms the timer
        // that uploads the record if the show callback is slow.
        long currentTime = System.currentTimeMillis();
        long consume = currentTime - startTime;
        staticsEntity.consume = consume;
        staticsEntity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity.consume);
        staticsEntity.advertise = "groMore";
        staticsEntity.codeId = codeId;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId).setAdvertise("groMore"));

        // intervalRange emits 0, 1 and 2 at 0, 1000 and 2000 ms and completes after the last, so
        // the upload runs about two seconds later, on the main thread.
        disposabe = Flowable.intervalRange(0, 3, 0, 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Set before uploading so a later show callback knows to send through the
                        // network-specific entry point instead of cancelling the timer.
                        hasSendLog = true;
                        BusStaticsUtils.onAdLoadEnd(staticsEntity);
                    }
                }).subscribe();
    }


    /**
     * Same flow as startGmShow, but labels the show topon; loadAdShowTopOn checks hasSendLog and
     * the timer it arms.
     */
    public void startTopOnShow(String codeId) {

        long currentTime = System.currentTimeMillis();
        long consume = currentTime - startTime;
        staticsEntity.consume = consume;
        staticsEntity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity.consume);
        staticsEntity.advertise = "topon";
        staticsEntity.codeId = codeId;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId).setAdvertise("topon"));

        disposabe = Flowable.intervalRange(0, 3, 0, 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        hasSendLog = true;
                        BusStaticsUtils.onAdLoadEnd(staticsEntity);
                    }
                }).subscribe();
    }
}
