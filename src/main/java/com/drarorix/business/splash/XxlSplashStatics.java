/*
 * Collects load and show statistics for a splash ad flow with two slots, and hands each slot's
 * record to BusStaticsUtils once that slot's outcome is known. Each slot is selected by index 1 or
 * 2 and owns a StaticsEntity, an in-flight load counter, a finish flag and a delayed-report timer;
 * the StaticsEntity gathers named events and elapsed times measured from construction. Config
 * callbacks write to both records, while load, show and click callbacks write to one slot and
 * decide whether to report now or leave it to a later callback. Reporting depends on call order: a
 * load result reports only after its slot is marked finished, and a show either reports at once or
 * starts a timer that a later auction result may cancel.
 */
package com.drarorix.business.splash;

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

/**
 * Instances are single-use: the load gate in canContiLoadAd closes for good after its first true
 * result, and nothing resets the counters or flags.
 */
public class XxlSplashStatics {
    /**
     * Record for slot 1, filled by every callback with index 1 and reported through
     * BusStaticsUtils.onAdLoadEnd.
     */
    public StaticsEntity staticsEntity1;
    /**
     * Record for slot 2; startLoadAd, loadAdSuc, loadAdFail and loadAdShow also write here for any
     * index other than 1.
     */
    public StaticsEntity staticsEntity2;
    /**
     * Construction time in ms; every consume, selfConsume and loadAdTime value is an offset from
     * it, e.g. a callback 850 ms after construction records 850.
     */
    public long startTime;
    /**
     * Cleared by the first successful canContiLoadAd check and never set back, so that check
     * passes at most once.
     */
    private boolean canContinueLoadAd = true;
    /**
     * Number of slot-1 loads started but not yet answered: startLoadAd adds one, loadAdSuc and
     * loadAdFail take one away, and zero means nothing is in flight.
     */
    public AtomicInteger atomicInteger1;
    /**
     * Same in-flight count for slot 2.
     */
    public AtomicInteger atomicInteger2;
    /**
     * Set by setAllTimeOut, setFinish or a click; once true, a later load success or failure on
     * slot 1 reports the record immediately.
     */
    public boolean isFinish1;
    public boolean isFinish2;
    /**
     * Set by any loadAdSuc and never cleared; once true, canContiLoadAd returns false.
     */
    public boolean existSuc;
    /**
     * Handle to the delayed slot-1 report started by startGmShow; loadAdShow disposes it when an
     * auction result arrives before the timer completes.
     */
    public Disposable xxl1Disposabe;
    public Disposable xxl2Disposabe;
    /**
     * Set when the slot-1 timer has already reported, so loadAdShow sends auction details through
     * onAdLoadEndForGm instead of a first report.
     */
    public boolean hasSendXxl1Log;
    public boolean hasSendXxl2Log;

    /**
     * The two records get different adName values and their own empty event lists, so they can be
     * reported separately.
     */
    public XxlSplashStatics() {
        staticsEntity1 = new StaticsEntity();
        staticsEntity1.adName = "kp_show_xxl";

        staticsEntity1.events = new ArrayList<>();

        staticsEntity2 = new StaticsEntity();
        staticsEntity2.adName = "kp_show_xxl_two";

        staticsEntity2.events = new ArrayList<>();

        startTime = System.currentTimeMillis();
        atomicInteger1 = new AtomicInteger(0);
        atomicInteger2 = new AtomicInteger(0);
    }

    /**
     *
     * @return true:可以继续加载广告
     */
    public boolean canContiLoadAd() {
        // All four conditions must hold: no load in flight in either slot, the gate still open,
        // and no success seen. Example: after startLoadAd(..., 1) with no reply yet,
        // atomicInteger1 is 1 and the result is false.
        boolean can = atomicInteger1.get() == 0 && atomicInteger2.get() == 0 && canContinueLoadAd && !existSuc;
        if (can) {
            // Closing the gate here makes a second call return false even if every other condition
            // still holds.
            canContinueLoadAd = false;
        }
        return can;
    }

    public void adCountDownEnd() {

    }

    public void loadConfigSuccess() {
        // A config success sets only selfConsume; consume is left for the show or failure
        // callbacks to fill.
        staticsEntity1.selfConsume = System.currentTimeMillis() - startTime;
        staticsEntity1.events.add(new StaticsEntity.EventEntity("load_ad_config_success", ""));
        staticsEntity2.selfConsume = System.currentTimeMillis() - startTime;
        staticsEntity2.events.add(new StaticsEntity.EventEntity("load_ad_config_success", ""));
    }

    public void startLoadAd() {
        staticsEntity1.loadAdTime = System.currentTimeMillis() - startTime;
        // The clock is read twice, so the two slots' loadAdTime values can differ by a
        // millisecond.
        staticsEntity2.loadAdTime = System.currentTimeMillis() - startTime;
    }

    public void loadConfig() {
        // Logs the start of the config load for both slots without touching any timing.
        staticsEntity1.events.add(new StaticsEntity.EventEntity("load_ad_config_jiazai", ""));
        staticsEntity2.events.add(new StaticsEntity.EventEntity("load_ad_config_jiazai", ""));
    }

    /**
     * One clock reading is shared, so both elapsed fields of both records get the same value.
     */
    public void loadConfigFail(String msg, boolean hasContinue) {
        long consume = System.currentTimeMillis() - startTime;
        staticsEntity1.selfConsume = consume;
        staticsEntity1.consume = consume;
        staticsEntity1.events.add(new StaticsEntity.EventEntity("load_ad_config_fail", "").setErrorMsg(msg));
        staticsEntity2.selfConsume = consume;
        staticsEntity2.consume = consume;
        staticsEntity2.events.add(new StaticsEntity.EventEntity("load_ad_config_fail", "").setErrorMsg(msg));
        // Only slot 1's record is reported when hasContinue is true; slot 2's record is not
        // reported here.
        if (hasContinue) {
            BusStaticsUtils.onAdLoadEnd(staticsEntity1);
        }
    }

    public void useLocalConfig() {
        // Only an event is added; unlike noLocalConfig, no elapsed time is recorded.
        staticsEntity1.events.add(new StaticsEntity.EventEntity("use_local_config", ""));
        staticsEntity2.events.add(new StaticsEntity.EventEntity("use_local_config", ""));

    }

    public void noLocalConfig() {
        // A missing local config is treated as an end point, so consume is set for both slots.
        staticsEntity1.consume = System.currentTimeMillis() - startTime;

        staticsEntity1.events.add(new StaticsEntity.EventEntity("no_local_config", ""));

        staticsEntity2.consume = System.currentTimeMillis() - startTime;

        staticsEntity2.events.add(new StaticsEntity.EventEntity("no_local_config", ""));
    }

    /**
     * The slot's in-flight counter is incremented before logging. The counter moves even for an
     * unrecognised tag, but an event is added only for the eight listed tags.
     */
    public void startLoadAd(String adTag, String adid, int index) {
        if (index == 1) {
            atomicInteger1.incrementAndGet();
        } else if (index == 2) {
            atomicInteger2.incrementAndGet();
        }
        if ("tencent".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", adid));
            }
        } else if ("baidu".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", adid));
            }
        } else if ("kuaishou".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", adid));
            }
        } else if ("vivo".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", adid));
            }
        } else if ("bytedance".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", adid));
            }
        } else if ("huawei".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_huawei_jiazai", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_huawei_jiazai", adid));
            }
        } else if ("oppo".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_oppo_jiazai", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_oppo_jiazai", adid));
            }
        } else if ("groMore".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_gromore_jiazai", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_gromore_jiazai", adid));
            }
        }
    }


    public void loadAdSuc(String adTag, String adid, int index) {
        // The success is marked before anything else, which blocks canContiLoadAd for both slots
        // from now on.
        existSuc = true;
        if (index == 1) {
            atomicInteger1.decrementAndGet();
        } else if (index == 2) {
            atomicInteger2.decrementAndGet();
        }
        if ("tencent".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_gdt_success", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_gdt_success", adid));
            }
        } else if ("baidu".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_bd_success", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_bd_success", adid));
            }
        } else if ("kuaishou".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_ks_success", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_ks_success", adid));
            }
        } else if ("vivo".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_vivo_success", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_vivo_success", adid));
            }
        } else if ("bytedance".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_csj_success", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_csj_success", adid));
            }
        } else if ("huawei".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_huawei_success", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_huawei_success", adid));
            }
        } else if ("oppo".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_oppo_success", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_oppo_success", adid));
            }
        } else if ("groMore".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_gromore_success", adid));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_gromore_success", adid));
            }
        }
        // A success reports only when its slot is already finished; otherwise the record is left
        // for a later callback such as loadAdShow or clickSkip to send.
        if (index == 1 && isFinish1) {
            BusStaticsUtils.onAdLoadEnd(staticsEntity1);
        }
        if (index == 2 && isFinish2) {
            BusStaticsUtils.onAdLoadEnd(staticsEntity2);
        }
    }

    /**
     * The counter is decremented and a failure event with code and message is logged. When finish
     * is false the record is reported at once; when it is true, the record is reported only if the
     * slot is already finished.
     */
    public void loadAdFail(String adTag, int code, String msg, String adid, int index, boolean finish) {
        if (index == 1) {
            atomicInteger1.decrementAndGet();
        } else if (index == 2) {
            atomicInteger2.decrementAndGet();
        }
        if ("tencent".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_gdt_fail", adid).setErrorCode(code).setErrorMsg(msg));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_gdt_fail", adid).setErrorCode(code).setErrorMsg(msg));
            }
        } else if ("baidu".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_bd_fail", adid).setErrorCode(code).setErrorMsg(msg));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_bd_fail", adid).setErrorCode(code).setErrorMsg(msg));
            }
        } else if ("kuaishou".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_ks_fail", adid).setErrorCode(code).setErrorMsg(msg));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_ks_fail", adid).setErrorCode(code).setErrorMsg(msg));
            }
        } else if ("vivo".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_vivo_fail", adid).setErrorCode(code).setErrorMsg(msg));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_vivo_fail", adid).setErrorCode(code).setErrorMsg(msg));
            }
        } else if ("bytedance".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_csj_fail", adid).setErrorCode(code).setErrorMsg(msg));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_csj_fail", adid).setErrorCode(code).setErrorMsg(msg));
            }
        } else if ("huawei".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_huawei_fail", adid).setErrorCode(code).setErrorMsg(msg));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_huawei_fail", adid).setErrorCode(code).setErrorMsg(msg));
            }
        } else if ("oppo".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_oppo_fail", adid).setErrorCode(code).setErrorMsg(msg));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_oppo_fail", adid).setErrorCode(code).setErrorMsg(msg));
            }
        } else if ("groMore".equals(adTag)) {
            if (index == 1) {
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_gromore_fail", adid).setErrorCode(code).setErrorMsg(msg));
            } else {
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_gromore_fail", adid).setErrorCode(code).setErrorMsg(msg));
            }
        }
        // Elapsed time is read after logging. For example, 2300 ms since construction gives
        // consume 2300 and an adResultConsume of range_show_fail_ followed by
        // ConsumeUtils.getRange(2300).
        long consume = System.currentTimeMillis() - startTime;
        if (index == 1) {
            if (isFinish1 || !finish) {
                staticsEntity1.consume = consume;
                staticsEntity1.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(staticsEntity1.consume);

                BusStaticsUtils.onAdLoadEnd(staticsEntity1);
            }
        }
        if (index == 2) {
            if (isFinish2 || !finish) {
                staticsEntity2.consume = consume;
                staticsEntity2.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(staticsEntity2.consume);
                BusStaticsUtils.onAdLoadEnd(staticsEntity2);
            }

        }
    }


    /**
     * Records a show with the fixed advertise value, but defers the report instead of sending it,
     * so that loadAdShow can cancel the timer and report auction details together.
     */
    public void startGmShow(int index, String codeId) {
        if (index == 1) {
            staticsEntity1.consume = System.currentTimeMillis() - startTime;
            staticsEntity1.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity1.consume);
            staticsEntity1.advertise = "groMore";
            staticsEntity1.codeId = codeId;

            staticsEntity1.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId).setAdvertise("groMore"));
            // intervalRange emits 0, 1 and 2 at 0, 1000 and 2000 ms, so completion and the report
            // come about 2 s after this call, on the main thread. The handle is kept so loadAdShow
            // can cancel it.
            xxl1Disposabe = Flowable.intervalRange(0, 3, 0, 1000, TimeUnit.MILLISECONDS)  //每1000ms发射一次，结束后上报
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // This flag is set before reporting so a later loadAdShow knows the
                            // first report has already gone out.
                            hasSendXxl1Log = true;
                            BusStaticsUtils.onAdLoadEnd(staticsEntity1);
                        }
                    })
                    .subscribe();
        }
        if (index == 2) {
            staticsEntity2.consume = System.currentTimeMillis() - startTime;
            staticsEntity2.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity2.consume);
            staticsEntity2.advertise = "groMore";
            staticsEntity2.codeId = codeId;

            staticsEntity2.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId).setAdvertise("groMore"));
            // Same two-second deferred report for slot 2, which can be cancelled through
            // xxl2Disposabe.
            xxl2Disposabe = Flowable.intervalRange(0, 3, 0, 1000, TimeUnit.MILLISECONDS)  //每1000ms发射一次，结束后上报
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            hasSendXxl2Log = true;
                            BusStaticsUtils.onAdLoadEnd(staticsEntity2);
                        }
                    })
                    .subscribe();
        }
    }

    /**
     * Both slots are marked finished, so any later load success or failure reports at once, and
     * both records are tagged as timed out; nothing is reported here.
     */
    public void setAllTimeOut() {
        isFinish1 = true;
        isFinish2 = true;

        staticsEntity1.isOutTime = true;
        staticsEntity1.events.add(new StaticsEntity.EventEntity(StaticsConstants.KP_OUT_TIME, ""));
        staticsEntity2.isOutTime = true;
        staticsEntity2.events.add(new StaticsEntity.EventEntity(StaticsConstants.KP_OUT_TIME, ""));
    }

    public void showNextAd(String tag, String adid, int index) {
    }

    public void loadAdShow(String adTag, int index, String codeId) {
        // Delegates as a non-auction show with no eCPM info, which reports immediately.
        loadAdShow(adTag, index, codeId, null, false, 0);

    }

    /**
     * isAuction chooses between a direct show report and adding auction details, whose report
     * depends on whether the startGmShow timer has fired.
     */
    public void loadAdShow(String adTag, int index, String codeId, GMAdEcpmInfo gmAdEcpmInfo, boolean isAuction, double ration) {
        if (index == 1) {
            if (!isAuction) {
                staticsEntity1.consume = System.currentTimeMillis() - startTime;
                staticsEntity1.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity1.consume);
                staticsEntity1.advertise = adTag;
                staticsEntity1.codeId = codeId;
                staticsEntity1.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId).setAdvertise(adTag));
                // A non-auction show reports at once with the elapsed time computed just above.
                BusStaticsUtils.onAdLoadEnd(staticsEntity1);
            } else {
                // Null eCPM info skips the detail fields, but the report below still happens.
                if (gmAdEcpmInfo != null) {
                    staticsEntity1.gmadvertise = StringHelper.getGmAdvertise(gmAdEcpmInfo.getAdNetworkPlatformName());
                    staticsEntity1.gmcodeId = gmAdEcpmInfo.getAdNetworkRitId();
                    // A ration above zero divides the price. For example, preEcpm "1234.5" with
                    // ration 100 gives 12.345, formatted as "12.345"; a result below one, such as
                    // 0.5, becomes ".500" because the pattern has no required integer digit.
                    if (ration > 0) {
                        String price = gmAdEcpmInfo.getPreEcpm();
                        DecimalFormat df = new DecimalFormat("#.000");
                        // A non-numeric or null price makes parsing throw, and the catch leaves
                        // the raw string unchanged.
                        try {
                            double d = Double.parseDouble(price);
                            d = d / ration;
                            price = df.format(d);
                        } catch (Exception e) {
                        }
                        BusLogUtils.i("biddingPrice " + price);
                        staticsEntity1.biddingPrice = price;
                    } else {
                        // With a ration of zero or less, the raw string is stored without scaling.
                        staticsEntity1.biddingPrice = gmAdEcpmInfo.getPreEcpm();
                    }

                    // This event uses the network id and mapped platform name from the auction
                    // info, not the codeId argument.
                    staticsEntity1.events.add(new StaticsEntity.EventEntity("load_ad_show", gmAdEcpmInfo.getAdNetworkRitId()).setAdvertise(StringHelper.getGmAdvertise(gmAdEcpmInfo.getAdNetworkPlatformName())));
                }
                // If the timer has already reported, only the extra auction data is sent, through
                // onAdLoadEndForGm. Otherwise the pending timer is cancelled and this single
                // report takes its place, so the timer does not send the record again.
                if (hasSendXxl1Log) {
                    BusStaticsUtils.onAdLoadEndForGm(staticsEntity1);
                } else {
                    if (xxl1Disposabe != null && !xxl1Disposabe.isDisposed()) {
                        xxl1Disposabe.dispose();
                    }
                    BusStaticsUtils.onAdLoadEnd(staticsEntity1);
                }
            }

        } else {
            if (!isAuction) {
                staticsEntity2.consume = System.currentTimeMillis() - startTime;
                staticsEntity2.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity2.consume);
                staticsEntity2.advertise = adTag;
                staticsEntity2.codeId = codeId;
                staticsEntity2.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId).setAdvertise(adTag));
                BusStaticsUtils.onAdLoadEnd(staticsEntity2);
            } else {
                if (gmAdEcpmInfo != null) {
                    staticsEntity2.gmadvertise = StringHelper.getGmAdvertise(gmAdEcpmInfo.getAdNetworkPlatformName());
                    staticsEntity2.gmcodeId = gmAdEcpmInfo.getAdNetworkRitId();
                    if (ration > 0) {
                        String price = gmAdEcpmInfo.getPreEcpm();
                        DecimalFormat df = new DecimalFormat("#.000");
                        try {
                            double d = Double.parseDouble(price);
                            d = d / ration;
                            price = df.format(d);
                        } catch (Exception e) {
                        }
                        BusLogUtils.i("biddingPrice " + price);
                        staticsEntity2.biddingPrice = price;
                    } else {
                        staticsEntity2.biddingPrice = gmAdEcpmInfo.getPreEcpm();
                    }

                    staticsEntity2.events.add(new StaticsEntity.EventEntity("load_ad_show", gmAdEcpmInfo.getAdNetworkRitId()).setAdvertise(StringHelper.getGmAdvertise(gmAdEcpmInfo.getAdNetworkPlatformName())));
                }
                if (hasSendXxl2Log) {
                    BusStaticsUtils.onAdLoadEndForGm(staticsEntity2);
                } else {
                    if (xxl2Disposabe != null && !xxl2Disposabe.isDisposed()) {
                        xxl2Disposabe.dispose();
                    }
                    BusStaticsUtils.onAdLoadEnd(staticsEntity2);
                }
            }

        }
    }

    /**
     * The tag is ignored; a click is handled exactly like a skip.
     */
    public void clickAd(String adTag, int index, int splashEvent) {
        clickSkip(index, splashEvent);
    }

    public void clickSkip(int index, int splashEvent) {
        // Both slots are marked finished first, so any load still in flight reports itself when it
        // answers.
        setFinish();
        // Only splashEvent 0 triggers an extra report, and it is for the other slot. Clicking slot
        // 1 reports slot 2's record when nothing is loading there, since no later load callback
        // would send it.
        if (splashEvent == 0) {
            if (index == 1) {
                if (atomicInteger2.get() == 0) {//第二个广位没有广告在加载
                    BusStaticsUtils.onAdLoadEnd(staticsEntity2);
                }
            } else {
                if (atomicInteger1.get() == 0) {//第1个广位没有广告在加载
                    BusStaticsUtils.onAdLoadEnd(staticsEntity1);
                }
            }

        }
    }

    public void setFinish() {
        isFinish1 = true;
        isFinish2 = true;
    }

    /**
     * Values other than 1 or 2 change nothing.
     */
    public void setFinish(int index) {
        if (index == 1) {
            isFinish1 = true;
        }
        if (index == 2) {
            isFinish2 = true;

        }
    }

    /**
     * Reports slot 1's record only; slot 2 is never sent from here.
     */
    public void send() {
        BusStaticsUtils.onAdLoadEnd(staticsEntity1);

    }
}
