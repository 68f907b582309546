/*
 * Collects splash-ad statistics into two StaticsEntity records, one per load attempt, and reports
 * each one through BusStaticsUtils.onAdLoadEnd. Callers pass a loadOrder to pick a record: 1
 * targets the first and 2 the second. Most event methods send any other value to both records,
 * while the plain field setters send every value other than 1 to the second record only. A record
 * is nulled once it has been sent, so later calls for it are ignored. startCountDown is a fallback
 * that flushes whatever is still unsent after about 19 seconds, and send cancels that timer once
 * both records are gone.
 */
package com.drarorix.business.splash;

import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.utils.BusJsonUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SplashAdTackStatistics {

    /**
     * Suffixes joined as COMMON_PREFIX + codeId + suffix to name per-slot events, so codeId "123"
     * with SUCCESS gives "load_123_success".
     */
    private static final String LOAD = "_jiazai";
    private static final String SUCCESS = "_success";
    private static final String FAILED = "_fail";
    private static final String START = "_start";
    private static final String TIME_OUT = "_timeout";
    private static final String COMMON_PREFIX = "load_";

    /**
     * Fixed event names that carry no slot id.
     */
    private static final String AD_START = "splash_ad_start";
    private static final String SPLASH_TIME_OUT = "splash_time_out";
    private static final String SHOW = "load_ad_show";
    private static final String AD_SKIP = "splash_ad_skip";
    private static final String AD_START_LOAD_GROUP_PREFIX = "start_load_group_";
    /**
     * Followed by the whole-second bucket computed in setAdShow and stored by setAdResultConsume.
     */
    private static final String AD_RESULT_CONSUME_PREFIX = "range_show_success_";
    private static final String AD_NO_SHOW = "ad_not_showed";

    /**
     * First-attempt record; it becomes null once send has reported it, and every mutator checks
     * for that.
     */
    public StaticsEntity staticsEntity;                          // 第一次统计
    /**
     * Second-attempt record, created by openTwice and nulled when it is sent.
     */
    public StaticsEntity staticsEntityTwice;                     // 第二次统计
    /**
     * Fallback timer from startCountDown; send disposes it once both records are null.
     */
    private Disposable disposable;

    /**
     * Construction time in ms, the base for loadAdTime, consume and the result-consume bucket.
     */
    public long startTime;

    /**
     * loadOrder value that selects the first record only.
     */
    private static final int ONCE = 1;

    /**
     * loadOrder value that selects the second record only; in send and most event methods any
     * value other than these two means both records.
     */
    private static final int TWICE = 2;

    public static final String CONFIG = "ad_config";
    public static final String ADVERTISE_CSJ = "csj";
    public static final String ADVERTISE_GDT = "gdt";
    public static final String ADVERTISE_BD = "bd";
    public static final String ADVERTISE_KS = "ks";

    /**
     * startTime is stamped here, so every elapsed value counts from when this object is created.
     */
    public SplashAdTackStatistics() {
        staticsEntity = new StaticsEntity();
        staticsEntity.events = new ArrayList<>();
        startTime = System.currentTimeMillis();
        // Both records therefore exist before the first event is logged.
        openTwice();
    }

    /**
     * 广告结果消耗
     * @param time 广告结果消耗
     * @param loadOrder 加载顺序
     */
    private void setAdResultConsume(int time, int loadOrder) {
        // Only 1 selects the first record; every other loadOrder, including values the public
        // methods treat as both, writes the second record only.
        if (loadOrder == 1) {
            if (staticsEntity != null) {
                staticsEntity.adResultConsume = AD_RESULT_CONSUME_PREFIX + time;
            }
        } else {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.adResultConsume = AD_RESULT_CONSUME_PREFIX + time;
            }
        }
    }

    /**
     * 真正的消耗时间
     *
     * @param consume 消耗时间
     * @param loadOrder 加载顺序
     */
    private void setConsume(long consume, int loadOrder) {
        // Same split as setAdResultConsume: 1 picks the first record, anything else the second.
        if (loadOrder == 1) {
            if (staticsEntity != null) {
                staticsEntity.consume = consume;
            }
        } else {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.consume = consume;
            }
        }
    }

    /**
     * 广告开始请求
     */
    public void adStart() {
        // There is no loadOrder here, so the event goes to every record that has not been sent
        // yet.
        if (staticsEntity != null) {
            staticsEntity.events.add(new StaticsEntity.EventEntity(AD_START, ""));
        }
        if (staticsEntityTwice != null) {
            staticsEntityTwice.events.add(new StaticsEntity.EventEntity(AD_START, ""));
        }
    }

    /**
     * 所有的超时
     */
    public void onAllTimeOut() {
        if (staticsEntity != null) {
            // Both records are flagged as timed out as well as getting the KP_OUT_TIME event.
            staticsEntity.isOutTime = true;
            staticsEntity.events.add(new StaticsEntity.EventEntity(StaticsConstants.KP_OUT_TIME, ""));
        }
        if (staticsEntityTwice != null) {
            staticsEntityTwice.isOutTime = true;
            staticsEntityTwice.events.add(new StaticsEntity.EventEntity(StaticsConstants.KP_OUT_TIME, ""));
        }
    }

    /**
     * 开启二次统计
     */
    public void openTwice() {
        // Replaces any existing second record, dropping its collected events without sending them.
        staticsEntityTwice = new StaticsEntity();
        staticsEntityTwice.events = new ArrayList<>();
    }

    /**
     * 发送统计数据
     * @param loadOrder 加载顺序
     */
    public void send(int loadOrder) {
        // Each branch logs the record as JSON, reports it, then nulls it, so it is not sent again
        // and later events for it are dropped.
        if (loadOrder == ONCE) {
            BusLogUtils.e("SplashAdTackStatistics staticsEntity:" + BusJsonUtils.toJson(staticsEntity));
            BusStaticsUtils.onAdLoadEnd(staticsEntity);
            staticsEntity = null;
        } else if (loadOrder == TWICE) {
            // The null check makes a repeated send(2) do nothing.
            if (staticsEntityTwice != null) {
                BusLogUtils.e("SplashAdTackStatistics staticsEntityTwice:" + BusJsonUtils.toJson(staticsEntityTwice));
                BusStaticsUtils.onAdLoadEnd(staticsEntityTwice);
                staticsEntityTwice = null;
            }
        } else {
            // Any other loadOrder sends both records, the first before the second.
            BusLogUtils.e("SplashAdTackStatistics staticsEntity:" + BusJsonUtils.toJson(staticsEntity));
            BusStaticsUtils.onAdLoadEnd(staticsEntity);
            staticsEntity = null;
            if (staticsEntityTwice != null) {
                BusLogUtils.e("SplashAdTackStatistics staticsEntityTwice:" + BusJsonUtils.toJson(staticsEntityTwice));
                BusStaticsUtils.onAdLoadEnd(staticsEntityTwice);
                staticsEntityTwice = null;
            }
        }
        // The timer is cancelled only when both records are gone; sending just one leaves it
        // running so it can still flush the other.
        if (staticsEntity == null && staticsEntityTwice == null
            && disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 广告加载
     * @param adType 广告类型
     * @param loadOrder 加载顺序
     */
    public void setAdLoad(String adType, String codeId, int loadOrder) {
        // 1 or 2 picks one record and any other value logs the event on both; the event name is
        // COMMON_PREFIX + codeId + LOAD.
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId + LOAD, adType));
            }
        } else if (loadOrder == TWICE) {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId + LOAD, adType));
            }
        } else {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId + LOAD, adType));
            }
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId + LOAD, adType));
            }
        }
    }

    /**
     * 广告加载失败
     */
    public void setAdLoadFailed(String adType, String codeId, int loadOrder, int errorCode, String errorMsg) {
        // Unlike setAdLoad, any loadOrder other than 1 goes to the second record only; the event
        // also carries errorCode and errorMsg.
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        FAILED, adType).setErrorCode(errorCode).setErrorMsg(errorMsg));
            }
        } else {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        FAILED, adType).setErrorCode(errorCode).setErrorMsg(errorMsg));
            }
        }
    }

    /**
     * 广告加载成功
     */
    public void setAdLoadSuccess(String adType, String codeId, int loadOrder) {
        // Same three-way split as setAdLoad, with the event named using the SUCCESS suffix.
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        SUCCESS, adType));
            }
        } else if (loadOrder == TWICE) {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        SUCCESS, adType));
            }
        } else {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        SUCCESS, adType));
            }
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        SUCCESS, adType));
            }
        }
    }

    /**
     * 设置广告名称
     * @param adName 广告名称
     * @param loadOrder 加载顺序
     */
    public void setAdName(String adName, int loadOrder) {
        // Any loadOrder other than 1 sets the name on the second record.
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.adName = adName;
            }
        } else {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.adName = adName;
            }
        }
    }

    /**
     * 广告展示失败
     */
    public void setAdNotShowed(int loadOrder) {
        // Three-way split: 1, 2, or both records for any other value.
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(AD_NO_SHOW, ""));
            }
        } else if (loadOrder == TWICE) {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(AD_NO_SHOW, ""));
            }
        } else {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(AD_NO_SHOW, ""));
            }
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(AD_NO_SHOW, ""));
            }
        }
    }

    /**
     * 广告展示
     * @param codeId 广告位
     * @param advertise 渠道
     * @param loadOrder 加载顺序
     */
    public void setAdShow(String codeId, String advertise, int loadOrder) {
        // Stores the shown slot on the chosen record or records and appends a show event tagged
        // with the channel.
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.codeId = codeId;
                staticsEntity.events.add(new StaticsEntity.EventEntity(SHOW, codeId).setAdvertise(advertise));
            }
        } else if (loadOrder == TWICE) {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.codeId = codeId;
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(SHOW, codeId).setAdvertise(advertise));
            }
        } else {
            if (staticsEntity != null) {
                staticsEntity.codeId = codeId;
                staticsEntity.events.add(new StaticsEntity.EventEntity(SHOW, codeId).setAdvertise(advertise));
            }
            if (staticsEntityTwice != null) {
                staticsEntityTwice.codeId = codeId;
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(SHOW, codeId).setAdvertise(advertise));
            }
        }
        // Elapsed ms since construction; this goes to the first record for loadOrder 1 and
        // otherwise only to the second, even when the events above went to both.
        setConsume(System.currentTimeMillis() - startTime, loadOrder);
        // Whole elapsed seconds plus one: 2300 ms gives 2300 / 1000 + 1 = 3, stored as
        // "range_show_success_3", and exactly 2000 ms also gives 3. The clock is read again here,
        // so this can differ slightly from consume.
        setAdResultConsume((int) ((System.currentTimeMillis() - startTime) / 1000 + 1), loadOrder);
    }

    /**
     * Same as the three-argument setAdShow, except that the show event also carries waitTime.
     */
    public void setAdShow(String codeId, String advertise, long waitTime, int loadOrder) {
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.codeId = codeId;
                staticsEntity.events.add(new StaticsEntity.EventEntity(SHOW, codeId).
                        setAdvertise(advertise).setWaitTime(waitTime));
            }
        } else if (loadOrder == TWICE) {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.codeId = codeId;
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(SHOW, codeId).
                        setAdvertise(advertise).setWaitTime(waitTime));
            }
        } else {
            if (staticsEntity != null) {
                staticsEntity.codeId = codeId;
                staticsEntity.events.add(new StaticsEntity.EventEntity(SHOW, codeId).
                        setAdvertise(advertise).setWaitTime(waitTime));
            }
            if (staticsEntityTwice != null) {
                staticsEntityTwice.codeId = codeId;
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(SHOW, codeId).
                        setAdvertise(advertise).setWaitTime(waitTime));
            }
        }
        // Timing is computed the same way as in the other overload, including its loadOrder split.
        setConsume(System.currentTimeMillis() - startTime, loadOrder);
        setAdResultConsume((int) ((System.currentTimeMillis() - startTime) / 1000 + 1), loadOrder);
    }

    /**
     * 跳过广告
     * @param advertise 渠道
     */
    public void setAdSkip(String advertise) {
        // There is no loadOrder, so the skip is logged on every record not yet sent.
        if (staticsEntity != null) {
            staticsEntity.events.add(new StaticsEntity.EventEntity(AD_SKIP, "").setAdvertise(advertise));
        }
        if (staticsEntityTwice != null) {
            staticsEntityTwice.events.add(new StaticsEntity.EventEntity(AD_SKIP, "").setAdvertise(advertise));
        }
    }

    /**
     * 广告开始加载
     * @param adType 广告类型
     * @param loadOrder 加载顺序
     */
    public void setAdStart(String adType, String codeId, int loadOrder) {
        // Start event named COMMON_PREFIX + codeId + START, routed with the same three-way split
        // as setAdLoad.
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        START, adType));
            }
        } else if (loadOrder == TWICE) {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        START, adType));
            }
        } else {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        START, adType));
            }
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(COMMON_PREFIX + codeId +
                        START, adType));
            }
        }
    }

    /**
     * 设置广告商
     * @param advertise 广告商
     * @param loadOrder 加载顺序
     */
    public void setAdvertise(String advertise, int loadOrder) {
        // Any loadOrder other than 1 sets the channel on the second record.
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.advertise = advertise;
            }
        } else {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.advertise = advertise;
            }
        }
    }

    /**
     * 设置自消耗
     * @param selfConsume 自消耗
     */
    public void setSelfConsume(long selfConsume) {
        // The same value is applied to every unsent record.
        if (staticsEntity != null) {
            staticsEntity.selfConsume = selfConsume;
        }
        if (staticsEntityTwice != null) {
            staticsEntityTwice.selfConsume = selfConsume;
        }
    }

    /**
     * 开屏超时
     */
    public void setSplashTimeOut(int loadOrder) {
        // Three-way split as in setAdLoad.
        if (loadOrder == ONCE) {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(SPLASH_TIME_OUT, ""));
            }
        } else if (loadOrder == TWICE) {
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(SPLASH_TIME_OUT, ""));
            }
        } else {
            if (staticsEntity != null) {
                staticsEntity.events.add(new StaticsEntity.EventEntity(SPLASH_TIME_OUT, ""));
            }
            if (staticsEntityTwice != null) {
                staticsEntityTwice.events.add(new StaticsEntity.EventEntity(SPLASH_TIME_OUT, ""));
            }
        }
    }

    /**
     * 开始倒计时，防止发送丢失了
     */
    public void startCountDown() {
        // Emits 20 ticks one second apart starting immediately, so it completes right after the
        // tick at 19 s; the ticks themselves are ignored and only completion matters.
        disposable = Flowable.intervalRange(0, 20, 0, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(new Action() {
                // Runs on the main thread at completion and sends each record still unsent. If
                // both were already sent, send has disposed the timer and this never runs.
                @Override
                public void run() throws Exception {
                    if (staticsEntity != null) {
                        send(ONCE);
                    }
                    if (staticsEntityTwice != null) {
                        send(TWICE);
                    }
                }
            }).subscribe();
    }

    /**
     * 开始加载广告
     */
    public void startLoadAd() {
        if (staticsEntity != null) {
            // Delay between construction and the start of ad loading, in ms.
            staticsEntity.loadAdTime = System.currentTimeMillis() - startTime;
        }
        if (staticsEntityTwice != null) {
            staticsEntityTwice.loadAdTime =
                    System.currentTimeMillis() - startTime;
        }
    }

    /**
     * 使用本地数据
     */
    public void useLocalData() {
        if (staticsEntity != null) {
            // Logs a fixed event on every unsent record.
            staticsEntity.events.add(new StaticsEntity.EventEntity("use_local_data", ""));
        }
        if (staticsEntityTwice != null) {
            staticsEntityTwice.events.add(new StaticsEntity.EventEntity("use_local_data", ""));
        }
    }

}
